// Stand-in for MPAndroidChart (not served here; see README): keeps what the app hands the chart and draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData {
  private final List<IBarDataSet> dataSets;
  private float barWidth = 0.85f;

  public BarData(IBarDataSet... dataSets) {
    this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
  }

  public BarData(List<IBarDataSet> dataSets) {
    this.dataSets = new ArrayList<>(dataSets);
  }

  public int getDataSetCount() {
    return dataSets.size();
  }

  public IBarDataSet getDataSetByIndex(int index) {
    return dataSets.get(index);
  }

  public void setBarWidth(float barWidth) {
    this.barWidth = barWidth;
  }

  public float getBarWidth() {
    return barWidth;
  }

  /** Width one group of bars takes on the x axis: its bars and their spaces, plus the group space. */
  public float getGroupWidth(float groupSpace, float barSpace) {
    return dataSets.size() * (barWidth + barSpace) + groupSpace;
  }
}
