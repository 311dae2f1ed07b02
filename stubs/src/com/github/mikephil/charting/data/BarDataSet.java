// Stand-in for MPAndroidChart (not served here; see README): keeps what the app hands the chart and draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarDataSet implements IBarDataSet {
  private final List<BarEntry> entries;
  private final String label;
  private List<Integer> colors = new ArrayList<>(Collections.singletonList(0xFF8CEAFF));
  private boolean drawValues = true;

  public BarDataSet(List<BarEntry> entries, String label) {
    // A null list is kept as null here, so getEntryCount fails; MPAndroidChart replaces null with
    // an empty list.
    this.entries = entries;
    this.label = label;
  }

  @Override
  public String getLabel() {
    return label;
  }

  @Override
  public int getEntryCount() {
    return entries.size();
  }

  @Override
  public BarEntry getEntryForIndex(int index) {
    return entries.get(index);
  }

  public void setColors(List<Integer> colors) {
    this.colors = colors;
  }

  public void setColor(int color) {
    colors = new ArrayList<>(Collections.singletonList(color));
  }

  public List<Integer> getColors() {
    return colors;
  }

  public void setDrawValues(boolean drawValues) {
    this.drawValues = drawValues;
  }

  public boolean isDrawValuesEnabled() {
    return drawValues;
  }
}
