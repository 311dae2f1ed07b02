// Stand-in for MPAndroidChart (not served here; see README): keeps what the app hands the chart and draws nothing.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {
  private boolean enabled = true;
  private boolean drawGridLines = true;
  private boolean drawAxisLine = true;
  private boolean centerAxisLabels;
  private float granularity = 1f;
  private boolean granularityEnabled;
  private int labelCount = 6;
  private float textSize = 10f;
  private Float axisMinimum;
  private Float axisMaximum;
  private ValueFormatter valueFormatter;

  public void setEnabled(boolean enabled) { this.enabled = enabled; }
  public boolean isEnabled() { return enabled; }
  public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
  public boolean isDrawGridLinesEnabled() { return drawGridLines; }
  public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
  public void setCenterAxisLabels(boolean enabled) { centerAxisLabels = enabled; }
  public void setGranularity(float granularity) { this.granularity = granularity; granularityEnabled = true; }
  public void setGranularityEnabled(boolean enabled) { granularityEnabled = enabled; }
  /**
   * Stored as given; MPAndroidChart clamps the count to 2..25.
   */
  public void setLabelCount(int count) { labelCount = count; }
  public int getLabelCount() { return labelCount; }
  public void setTextSize(float size) { textSize = size; }
  public float getTextSize() { return textSize; }
  public void setAxisMinimum(float min) { axisMinimum = min; }
  public void setAxisMaximum(float max) { axisMaximum = max; }
  /**
   * Null until set; MPAndroidChart returns a float.
   */
  public Float getAxisMaximum() { return axisMaximum; }
  public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
  public ValueFormatter getValueFormatter() { return valueFormatter; }
}
