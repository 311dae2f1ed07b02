// Stand-in for MPAndroidChart (not served here; see README): keeps what the app hands the chart and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;

public class BarChart extends View {
  private BarData data;
  private Description description = new Description();
  private final XAxis xAxis = new XAxis();
  private final YAxis axisLeft = new YAxis();
  private final YAxis axisRight = new YAxis();
  private boolean pinchZoom;
  private boolean drawGridBackground;
  private boolean fitBars;
  private boolean drawBarShadow;
  private boolean drawValueAboveBar = true;
  private float groupFromX = Float.NaN;

  public BarChart(Context context) { super(context); }
  public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

  public void setData(BarData data) { this.data = data; }
  public BarData getData() { return data; }
  public BarData getBarData() { return data; }
  public void clear() { data = null; }
  public void setDescription(Description description) { this.description = description; }
  public Description getDescription() { return description; }
  public XAxis getXAxis() { return xAxis; }
  public YAxis getAxisLeft() { return axisLeft; }
  public YAxis getAxisRight() { return axisRight; }
  public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
  public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
  public void setFitBars(boolean enabled) { fitBars = enabled; }
  public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
  public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }

  /** Lays the data sets' bars side by side in groups starting at fromX. */
  public void groupBars(float fromX, float groupSpace, float barSpace) {
    if (data == null) throw new IllegalStateException("You need to set data for the chart before grouping bars.");
    // Only records fromX; MPAndroidChart moves every entry's x so the sets sit side by side.
    groupFromX = fromX;
  }

  /**
   * Empty here; MPAndroidChart animates the bars in over durationMillis.
   */
  public void animateY(int durationMillis) {}
}
