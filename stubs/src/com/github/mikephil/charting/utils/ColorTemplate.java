// Stand-in for MPAndroidChart (not served here; see README): keeps what the app hands the chart and draws nothing.
package com.github.mikephil.charting.utils;

public final class ColorTemplate {
  private ColorTemplate() {}

  public static final int[] MATERIAL_COLORS = {0xFF2ECC71, 0xFFF1C40F, 0xFFE74C3C, 0xFF3498DB};
}
