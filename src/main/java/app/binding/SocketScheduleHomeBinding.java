/*
 * Inflates the socket schedule home layout without a parent and binds it: eight children are
 * looked up in order, then the SwipeRefreshLayout root is stored in both rootView and
 * refreshLayout. The included title view is wrapped through ToolbarBinding.bind and kept as a
 * nested binding. The create-tips layout, the tips text and the tips icon are required by the
 * checks but are not exposed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

public final class SocketScheduleHomeBinding {
  private final SwipeRefreshLayout rootView;

  public final Button scheduleTipsButton;

  public final TextView noScheduleText;

  public final ProgressBar progressBar;

  public final ToolbarBinding scheduleListTitle;

  public final RecyclerView scheduleListView;

  public final SwipeRefreshLayout refreshLayout;

  private SocketScheduleHomeBinding(SwipeRefreshLayout rootView,
      Button scheduleTipsButton, TextView noScheduleText,
      ProgressBar progressBar, ToolbarBinding scheduleListTitle,
      RecyclerView scheduleListView, SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.scheduleTipsButton = scheduleTipsButton;
    this.noScheduleText = noScheduleText;
    this.progressBar = progressBar;
    this.scheduleListTitle = scheduleListTitle;
    this.scheduleListView = scheduleListView;
    this.refreshLayout = refreshLayout;
  }

  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static SocketScheduleHomeBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the layout's root comes back unattached, and its
    // layout_ attributes are not applied until the caller adds it to a container.
    View rootView = inflater.inflate(R.layout.activity_socket_schedule_home, null, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btnScheduleTips;
      Button scheduleTipsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (scheduleTipsButton == null) {
        break missingId;
      }

      id = R.id.createScheduleTips;
      LinearLayout createScheduleTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (createScheduleTips == null) {
        break missingId;
      }

      id = R.id.noScheduleTV;
      TextView noScheduleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noScheduleText == null) {
        break missingId;
      }

      id = R.id.pbSwitchDetails;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scheduleTipsTV;
      TextView scheduleTipsTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scheduleTipsTV == null) {
        break missingId;
      }

      // The title is an included layout, so it is fetched as a plain View and handed to
      // ToolbarBinding.bind only after the null check; bind never receives null from here.
      id = R.id.socketScheduleListTitle;
      View socketScheduleListTitle = ViewBindings.findChildViewById(rootView, id);
      if (socketScheduleListTitle == null) {
        break missingId;
      }
      ToolbarBinding scheduleListTitle = ToolbarBinding.bind(socketScheduleListTitle);

      id = R.id.socketScheduleListView;
      RecyclerView scheduleListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (scheduleListView == null) {
        break missingId;
      }

      // This is the same object as rootView; passing it again below makes refreshLayout and
      // getRoot return one instance. The cast runs before the tipsIcon lookup, so a root of
      // another type throws ClassCastException even when tipsIcon is missing.
      SwipeRefreshLayout rootView1 = (SwipeRefreshLayout) rootView;

      id = R.id.tipsIcon;
      ImageView tipsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tipsIcon == null) {
        break missingId;
      }

      // This cast repeats the one above on the same view.
      return new SocketScheduleHomeBinding((SwipeRefreshLayout) rootView, scheduleTipsButton,
          noScheduleText, progressBar, scheduleListTitle, scheduleListView, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
