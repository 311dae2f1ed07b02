/*
 * Inflates the notification list layout and checks, in a fixed order, that the list, the empty
 * view and the button are present. It wraps them, with the pull-to-refresh root, in a binding. A
 * missing view stops the inflate with an exception that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.landalin.axiata.iotapp.R;

/**
 * Binding of the notification list screen (activity_notification_list): the pull-to-refresh root,
 * the list, the empty view and the settings button.
 */
public final class ActivityNotificationListBinding {
  private final SwipeRefreshLayout rootView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final RecyclerView notificationListView;

  public final TextView noDataView;

  public final FloatingActionButton fabNotSettings;

  private ActivityNotificationListBinding(SwipeRefreshLayout rootView, RecyclerView notificationListView,
      TextView noDataView, FloatingActionButton fabNotSettings) {
    this.rootView = rootView;
    // The root serves twice: rootView and swipeRefreshLayout refer to the same object, so refresh
    // listeners set on either affect the one view.
    this.swipeRefreshLayout = rootView;
    this.notificationListView = notificationListView;
    this.noDataView = noDataView;
    this.fabNotSettings = fabNotSettings;
  }

  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static ActivityNotificationListBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_notification_list, null, false);
    // The id advances before each nested lookup, so when a check fails, id holds the first missing
    // view.
    int id = R.id.notificationListView;
    // The generic lookup takes its type from the assignment, so no explicit cast is written; a
    // view of another class fails with ClassCastException.
    RecyclerView list = ViewBindings.findChildViewById(rootView, id);
    if (list != null) {
      id = R.id.noDataView;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData != null) {
        id = R.id.fabNotSettings;
        FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
        if (fab != null) {
          return new ActivityNotificationListBinding((SwipeRefreshLayout) rootView, list, noData, fab);
        }
      }
    }
    // Reached only if one of the three nested checks failed, and names the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
