/*
 * Inflates the fragment_tracker_speed_history layout, whose root is a SwipeRefreshLayout, and
 * binds a bar chart, two cards, a floating action button and four text views. inflate takes an
 * optional parent used only for layout parameters. bind checks the child IDs in order and throws a
 * NullPointerException naming the first absent one. The root is stored twice, as rootView behind
 * getRoot and as the public refreshLayout field, so both return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class TrackerSpeedHistoryBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Bound to the chart with ID barChartSpeedHistory, a BarChart from the MPAndroidChart library.
   * The binding sets no data or styling on it.
   */
  @NonNull
  public final BarChart speedHistoryChart;

  @NonNull
  public final CardView carSpeedDetails;

  @NonNull
  public final CardView cardSpeedHistory;

  /**
   * Bound to the view with ID fabDateTime; the next field, maxSpeedText, is bound to maxSpeedTV.
   */
  @NonNull
  public final FloatingActionButton dateTimeFab;

  @NonNull
  public final TextView maxSpeedText;

  /**
   * This is the same instance that getRoot() returns, exposed under its own name; bind looks up no
   * separate refresh layout inside the tree.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView speedHistoryDescription;

  @NonNull
  public final TextView xAxisLabel;

  @NonNull
  public final TextView yAxisLabel;

  private TrackerSpeedHistoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull BarChart speedHistoryChart, @NonNull CardView carSpeedDetails,
      @NonNull CardView cardSpeedHistory, @NonNull FloatingActionButton dateTimeFab,
      @NonNull TextView maxSpeedText, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView speedHistoryDescription, @NonNull TextView xAxisLabel,
      @NonNull TextView yAxisLabel) {
    this.rootView = rootView;
    this.speedHistoryChart = speedHistoryChart;
    this.carSpeedDetails = carSpeedDetails;
    this.cardSpeedHistory = cardSpeedHistory;
    this.dateTimeFab = dateTimeFab;
    this.maxSpeedText = maxSpeedText;
    this.refreshLayout = refreshLayout;
    this.speedHistoryDescription = speedHistoryDescription;
    this.xAxisLabel = xAxisLabel;
    this.yAxisLabel = yAxisLabel;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackerSpeedHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.fragment_tracker_speed_history, parent, false);
    return bind(root);
  }

  @NonNull
  private static TrackerSpeedHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.barChartSpeedHistory;
      BarChart speedHistoryChart = (BarChart) ViewBindings.findChildViewById(rootView, id);
      if (speedHistoryChart == null) {
        break missingId;
      }

      id = R.id.carSpeedDetails;
      CardView carSpeedDetails = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (carSpeedDetails == null) {
        break missingId;
      }

      id = R.id.cardSpeedHistory;
      CardView cardSpeedHistory = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardSpeedHistory == null) {
        break missingId;
      }

      id = R.id.fabDateTime;
      FloatingActionButton dateTimeFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (dateTimeFab == null) {
        break missingId;
      }

      id = R.id.maxSpeedTV;
      TextView maxSpeedTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxSpeedTV == null) {
        break missingId;
      }

      // No lookup happens here: the refresh layout is the root view itself, so this step cannot
      // fail on a missing ID. The cast follows the first five checks, so a root of another type
      // throws ClassCastException only after those five views were found.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.speedHistoryDescription;
      TextView speedHistoryDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (speedHistoryDescription == null) {
        break missingId;
      }

      id = R.id.xAxisLabel;
      TextView xAxisLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (xAxisLabel == null) {
        break missingId;
      }

      id = R.id.yAxisLabel;
      TextView yAxisLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yAxisLabel == null) {
        break missingId;
      }

      // refreshLayout is passed both as the root and as the refreshLayout field. Several
      // parameters share the type CardView or TextView, so reordering these arguments would still
      // compile but would store views in the wrong fields.
      return new TrackerSpeedHistoryBinding(refreshLayout, speedHistoryChart,
          carSpeedDetails, cardSpeedHistory, dateTimeFab, maxSpeedTV, refreshLayout,
          speedHistoryDescription, xAxisLabel, yAxisLabel);
    }
    // id holds the first absent ID. For example, if xAxisLabel is missing, the message ends in
    // id/xAxisLabel and yAxisLabel is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
