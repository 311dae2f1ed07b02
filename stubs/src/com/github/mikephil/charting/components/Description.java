// Stand-in for MPAndroidChart's Description (not served here): the chart's caption.
package com.github.mikephil.charting.components;

public class Description {
    private String text = "Description Label";
    private float textSize = 8f;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
