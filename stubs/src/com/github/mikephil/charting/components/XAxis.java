// Stand-in for MPAndroidChart (not served here; see README): keeps what the app hands the chart and draws nothing.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
  public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

  private XAxisPosition position = XAxisPosition.TOP;

  public void setPosition(XAxisPosition position) { this.position = position; }
  public XAxisPosition getPosition() { return position; }
}
