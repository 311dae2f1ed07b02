/*
 * Inflates fragment_smart_socket_analytics, looks up each required view by id and keeps them in
 * typed public fields; the summary panel is an included layout with its own nested binding.
 * Lookups run in a fixed order, and the first one that finds nothing ends the search with an
 * exception naming that view's resource. Callers use getRoot() to reach the inflated tree.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.landalin.axiata.iotapp.R;

/**
 * Binds fragment_smart_socket_analytics: period spinner, summary panel, online/offline hours, the
 * consumption chart, the toolbar and PDF buttons and the progress bar.
 */
public final class BraneDorAnalyticsBinding {
  private final ConstraintLayout rootView;

  public final ImageView toolbarButton;

  public final Spinner periodSpinner;

  /**
   * This is not a view but the nested binding over the included summary layout, whose children are
   * read through its own fields.
   */
  public final SummaryBinding summaryLayout;

  public final TextView onlineHoursText;

  public final TextView offlineHoursText;

  public final LineChart lineChart;

  public final Button exportPdfButton;

  public final ProgressBar progressBar;

  private BraneDorAnalyticsBinding(ConstraintLayout rootView, ImageView toolbarButton,
      Spinner periodSpinner, SummaryBinding summaryLayout, TextView onlineHoursText,
      TextView offlineHoursText, LineChart lineChart, Button exportPdfButton,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbarButton = toolbarButton;
    this.periodSpinner = periodSpinner;
    this.summaryLayout = summaryLayout;
    this.onlineHoursText = onlineHoursText;
    this.offlineHoursText = offlineHoursText;
    this.lineChart = lineChart;
    this.exportPdfButton = exportPdfButton;
    this.progressBar = progressBar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is false, so the parent only supplies layout params and the caller must add
   * getRoot() to a container itself.
   */
  public static BraneDorAnalyticsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.fragment_smart_socket_analytics, parent, false);
    int id;
    // In this labelled block each step sets id before its lookup, so a break leaves id on the
    // missing view and the code after the block reports it.
    missingId: {
      id = R.id.toolbarButton;
      // A null result means no view with this id was found under the root. A view of another type
      // makes the cast throw ClassCastException.
      ImageView toolbarButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarButton == null) {
        break missingId;
      }
      id = R.id.periodSpinner;
      Spinner periodSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (periodSpinner == null) {
        break missingId;
      }
      id = R.id.summaryLayout;
      // It is kept as a plain View because only its children matter; SummaryBinding.bind() looks
      // them up inside it.
      View summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }
      // If a summary child is missing, bind() throws its own NullPointerException, which leaves
      // inflate() naming that child rather than summaryLayout.
      SummaryBinding binding_summaryLayout = SummaryBinding.bind(summaryLayout);
      id = R.id.onlineHoursText;
      TextView onlineHoursText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onlineHoursText == null) {
        break missingId;
      }
      id = R.id.offlineHoursText;
      TextView offlineHoursText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offlineHoursText == null) {
        break missingId;
      }
      id = R.id.lineChart;
      LineChart lineChart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }
      id = R.id.exportPdfButton;
      Button exportPdfButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (exportPdfButton == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Reached only when all eight lookups succeed. The cast assumes the layout's top element is
      // a ConstraintLayout.
      return new BraneDorAnalyticsBinding((ConstraintLayout) rootView, toolbarButton,
          periodSpinner, binding_summaryLayout, onlineHoursText, offlineHoursText, lineChart,
          exportPdfButton, progressBar);
    }
    // getResourceName turns the int id back into its "package:type/entry" name, so a missing chart
    // puts an entry of id/lineChart in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The summary panel: title, usage and bill labels with their values. */
  public static final class SummaryBinding {
    private final ConstraintLayout rootView;

    public final TextView titleText;

    public final TextView usageLabel;

    public final TextView usageValue;

    public final TextView billLabel;

    public final TextView billValue;

    private SummaryBinding(ConstraintLayout rootView, TextView titleText, TextView usageLabel,
        TextView usageValue, TextView billLabel, TextView billValue) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.usageLabel = usageLabel;
      this.usageValue = usageValue;
      this.billLabel = billLabel;
      this.billValue = billValue;
    }

    public ConstraintLayout getRoot() {
      return rootView;
    }

    /**
     * Works like inflate() but over a view that is already inflated, so the caller keeps ownership
     * of rootView. The same labelled block tracks which of the five text views was missing.
     */
    public static SummaryBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.titleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }
        id = R.id.usageLabel;
        TextView usageLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (usageLabel == null) {
          break missingId;
        }
        id = R.id.usageValue;
        TextView usageValue = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (usageValue == null) {
          break missingId;
        }
        id = R.id.billLabel;
        TextView billLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (billLabel == null) {
          break missingId;
        }
        id = R.id.billValue;
        TextView billValue = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (billValue == null) {
          break missingId;
        }
        // rootView itself must be a ConstraintLayout, or this cast throws ClassCastException.
        return new SummaryBinding((ConstraintLayout) rootView, titleText, usageLabel, usageValue,
            billLabel, billValue);
      }
      // As in inflate(), the name of the first missing child goes into a NullPointerException.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
