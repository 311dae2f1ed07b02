/*
 * Inflates the distance history fragment layout and exposes a bar chart, two cards, a floating
 * action button, four text views and the root SwipeRefreshLayout. inflate takes an optional parent
 * that supplies only layout parameters and is never attached to. It then looks up eight children
 * below the root in order. The root is not searched for but cast directly, and it is passed to the
 * constructor twice, as rootView and as swipeRefresh. The first missing child stops the lookup,
 * and a NullPointerException names it.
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

/**
 * TrackerDistanceHistoryBinding — view binding for fragment_tracker_distance_history.xml.
 *
 * Views exposed:
 *   swipeRefresh       — SwipeRefreshLayout that is also the root view.
 *   distanceChart      — BarChart with the id barChartDistanceHistory.
 *   carDistanceDetails — CardView with the id carDistanceDetails.
 *   carDistanceHistory — CardView with the id carDistanceHistory.
 *   fabDateTime        — FloatingActionButton with the id fabDateTime.
 *   reportDistance     — TextView with the id reportDistance.
 *   reportMonth        — TextView with the id reportMonth.
 *   xAxisLabel         — TextView with the id xAxisLabel.
 *   yAxisLabel         — TextView with the id yAxisLabel.
 */
public final class TrackerDistanceHistoryBinding {
  /**
   * Holds the same object as swipeRefresh, so getRoot() and that field return one instance.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final BarChart distanceChart;

  @NonNull
  public final CardView carDistanceDetails;

  @NonNull
  public final CardView carDistanceHistory;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final FloatingActionButton fabDateTime;

  @NonNull
  public final TextView reportDistance;

  @NonNull
  public final TextView reportMonth;

  @NonNull
  public final TextView xAxisLabel;

  @NonNull
  public final TextView yAxisLabel;

  private TrackerDistanceHistoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull BarChart distanceChart, @NonNull CardView carDistanceDetails,
      @NonNull CardView carDistanceHistory, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull FloatingActionButton fabDateTime, @NonNull TextView reportDistance,
      @NonNull TextView reportMonth, @NonNull TextView xAxisLabel, @NonNull TextView yAxisLabel) {
    this.rootView = rootView;
    this.distanceChart = distanceChart;
    this.carDistanceDetails = carDistanceDetails;
    this.carDistanceHistory = carDistanceHistory;
    this.swipeRefresh = swipeRefresh;
    this.fabDateTime = fabDateTime;
    this.reportDistance = reportDistance;
    this.reportMonth = reportMonth;
    this.xAxisLabel = xAxisLabel;
    this.yAxisLabel = yAxisLabel;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackerDistanceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so even a non-null parent only supplies layout parameters and the
    // caller adds getRoot() to the hierarchy itself; a null parent is accepted and leaves the
    // root's layout_ attributes unresolved.
    View rootView = inflater.inflate(R.layout.fragment_tracker_distance_history, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.barChartDistanceHistory;
      BarChart distanceChart = (BarChart) ViewBindings.findChildViewById(rootView, id);
      if (distanceChart == null) {
        break missingId;
      }

      id = R.id.carDistanceDetails;
      CardView carDistanceDetails = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (carDistanceDetails == null) {
        break missingId;
      }

      id = R.id.carDistanceHistory;
      CardView carDistanceHistory = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (carDistanceHistory == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up, because findChildViewById searches only
      // below the root; if the layout's root is not a SwipeRefreshLayout, this cast throws
      // ClassCastException instead of reporting a missing id.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.fabDateTime;
      FloatingActionButton fabDateTime =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabDateTime == null) {
        break missingId;
      }

      id = R.id.reportDistance;
      TextView reportDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportDistance == null) {
        break missingId;
      }

      id = R.id.reportMonth;
      TextView reportMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportMonth == null) {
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

      // swipeRefresh is passed twice because the constructor takes the root and the swipeRefresh
      // field as separate parameters.
      return new TrackerDistanceHistoryBinding(swipeRefresh, distanceChart,
          carDistanceDetails, carDistanceHistory, swipeRefresh, fabDateTime, reportDistance,
          reportMonth, xAxisLabel, yAxisLabel);
    }
    // id is still the one assigned just before the failed lookup; casting the root never changes
    // it, so a failure after that step names fabDateTime or a later id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
