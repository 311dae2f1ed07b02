// Stand-in for MPAndroidChart (not served here; see README): keeps what the app hands the chart and draws nothing.
package com.github.mikephil.charting.components;

public class Description {
  private String text = "Description Label";
  private float textSize = 8f;

  public void setText(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }

  public void setTextSize(float textSize) {
    this.textSize = textSize;
  }

  public float getTextSize() {
    return textSize;
  }
}
