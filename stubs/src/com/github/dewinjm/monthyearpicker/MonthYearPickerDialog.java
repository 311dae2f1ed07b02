// Stand-in for the monthyear-picker library (not served here; see README): the picked month's
// listener.
package com.github.dewinjm.monthyearpicker;

public final class MonthYearPickerDialog {
  private MonthYearPickerDialog() {}

  public interface OnDateSetListener {
    /** monthOfYear counts from 0 (January). */
    void onDateSet(int year, int monthOfYear);
  }
}
