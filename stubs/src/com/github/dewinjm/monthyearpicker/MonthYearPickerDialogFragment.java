// Stand-in for the monthyear-picker library (not served here; see README): a dialog with a month
// and a year wheel, kept within the "min_date"/"max_date" arguments (-1: no limit), opened on the
// "month"/"year" arguments and titled by "title"; OK reports the pick.
package com.github.dewinjm.monthyearpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import androidx.fragment.app.DialogFragment;
import java.text.DateFormatSymbols;
import java.util.Calendar;

public class MonthYearPickerDialogFragment extends DialogFragment {
  private MonthYearPickerDialog.OnDateSetListener listener;
  private NumberPicker monthPicker;
  private NumberPicker yearPicker;

  public void setOnDateSetListener(MonthYearPickerDialog.OnDateSetListener listener) {
    this.listener = listener;
  }

  private static Calendar at(long millis) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(millis);
    return calendar;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle args = getArguments() != null ? getArguments() : new Bundle();
    Calendar now = Calendar.getInstance();
    long min = args.getLong("min_date", -1L);
    long max = args.getLong("max_date", -1L);
    MonthFormat format = (MonthFormat) args.getSerializable("monthFormat");
    String[] names = format == MonthFormat.LONG ? new DateFormatSymbols().getMonths() : new DateFormatSymbols().getShortMonths();

    monthPicker = new NumberPicker(requireContext());
    monthPicker.setMinValue(0);
    monthPicker.setMaxValue(11);
    String[] twelve = new String[12];
    System.arraycopy(names, 0, twelve, 0, 12);
    monthPicker.setDisplayedValues(twelve);
    monthPicker.setValue(args.getInt("month", now.get(Calendar.MONTH)));

    yearPicker = new NumberPicker(requireContext());
    yearPicker.setMinValue(min == -1L ? 1900 : at(min).get(Calendar.YEAR));
    yearPicker.setMaxValue(max == -1L ? 2100 : at(max).get(Calendar.YEAR));
    yearPicker.setValue(args.getInt("year", now.get(Calendar.YEAR)));

    LinearLayout wheels = new LinearLayout(requireContext());
    wheels.setOrientation(LinearLayout.HORIZONTAL);
    wheels.addView(monthPicker);
    wheels.addView(yearPicker);

    return new AlertDialog.Builder(requireContext())
        .setTitle(args.getString("title"))
        .setView(wheels)
        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
          int year = yearPicker.getValue();
          int month = monthPicker.getValue();
          if (min != -1L && (year < at(min).get(Calendar.YEAR) || (year == at(min).get(Calendar.YEAR) && month < at(min).get(Calendar.MONTH)))) {
            month = at(min).get(Calendar.MONTH);
          }
          if (max != -1L && (year > at(max).get(Calendar.YEAR) || (year == at(max).get(Calendar.YEAR) && month > at(max).get(Calendar.MONTH)))) {
            month = at(max).get(Calendar.MONTH);
          }
          if (listener != null) listener.onDateSet(year, month);
        })
        .setNegativeButton(android.R.string.cancel, null)
        .create();
  }
}
