/*
 * Inflates the gas sniffer history screen and returns handles to its history button, date texts,
 * line chart and progress bar. inflate requires twelve child views, checked in a fixed order, but
 * keeps only six of them in the binding. Any absent id aborts with a NullPointerException naming
 * the first one found missing. The layout is inflated without a parent, so the caller attaches the
 * root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.landalin.axiata.iotapp.R;

public final class GasSnifferHistoryActivityBinding {
  private final ConstraintLayout rootView;

  public final Button getHistoryButton;

  /**
   * Holds the view whose layout id is datePicker, despite the field name; endDatePicker and
   * startDatePicker keep their layout ids.
   */
  public final TextView datePickerText;

  public final TextView endDatePicker;

  /**
   * LineChart comes from the MPAndroidChart library; the binding only hands the view over and sets
   * no chart data.
   */
  public final LineChart historyChart;

  public final ProgressBar progressBar;

  public final TextView startDatePicker;

  private GasSnifferHistoryActivityBinding(ConstraintLayout rootView,
      Button getHistoryButton, TextView datePickerText,
      TextView endDatePicker, LineChart historyChart,
      ProgressBar progressBar, TextView startDatePicker) {
    this.rootView = rootView;
    this.getHistoryButton = getHistoryButton;
    this.datePickerText = datePickerText;
    this.endDatePicker = endDatePicker;
    this.historyChart = historyChart;
    this.progressBar = progressBar;
    this.startDatePicker = startDatePicker;
  }

  public final ConstraintLayout getRoot() {
    return rootView;
  }

  public static GasSnifferHistoryActivityBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_gas_sniffer_history, null, false);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnGetGasHistoryByDate;
      Button btnGetGasHistoryByDate = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGetGasHistoryByDate == null) {
        break missingId;
      }

      // datePanel, endDateText, pickDateText, setDateText, startDateText and timePanel are looked
      // up only to enforce their presence. Removing any one of them from the layout makes inflate
      // throw, even though no field refers to it.
      id = R.id.datePanel;
      ConstraintLayout datePanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (datePanel == null) {
        break missingId;
      }

      id = R.id.datePicker;
      TextView datePicker = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.endDatePicker;
      TextView endDatePicker = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endDatePicker == null) {
        break missingId;
      }

      id = R.id.endDateText;
      TextView endDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.historyByDateChart;
      // If the view under historyByDateChart is not a LineChart, the cast throws
      // ClassCastException before the null check, so that error carries no id name.
      LineChart historyByDateChart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (historyByDateChart == null) {
        break missingId;
      }

      id = R.id.pbSnifferHistory;
      ProgressBar pbSnifferHistory = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbSnifferHistory == null) {
        break missingId;
      }

      id = R.id.pickDateText;
      TextView pickDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pickDateText == null) {
        break missingId;
      }

      id = R.id.setDateText;
      TextView setDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setDateText == null) {
        break missingId;
      }

      id = R.id.startDatePicker;
      TextView startDatePicker = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startDatePicker == null) {
        break missingId;
      }

      id = R.id.startDateText;
      TextView startDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.timePanel;
      ConstraintLayout timePanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (timePanel == null) {
        break missingId;
      }

      return new GasSnifferHistoryActivityBinding((ConstraintLayout) rootView,
          btnGetGasHistoryByDate, datePicker, endDatePicker, historyByDateChart, pbSnifferHistory,
          startDatePicker);
    }
    // id is the last value assigned before the break; for example, a layout lacking only timePanel
    // yields a message naming timePanel, since all eleven earlier checks passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
