/*
 * Inflates the activity_smart_socket_home layout and exposes its device list, swipe-refresh
 * container and five included sub-layouts as typed fields. inflate checks eight children in a
 * fixed order and turns each included layout into its own binding through that class's bind
 * method. It then hands the results to the private constructor, so an instance always has every
 * field set. The first child not found ends the lookup, and a NullPointerException reports it by
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

/**
 * BraneDorHomeBinding — view binding for activity_smart_socket_home.xml.
 *
 * Views exposed:
 *   allDeviceControl — binding of the included layout with the id allDeviceControl.
 *   instructionView  — binding of the included layout with the id instructionView.
 *   socketDeviceList — RecyclerView with the id socketDeviceList.
 *   socketListSwipe  — SwipeRefreshLayout with the id socketListSwipe.
 *   statusView       — binding of the included layout with the id socketStatusView.
 *   toolbar          — binding of the included layout with the id socketToolbar.
 *   deviceCount      — binding of the included layout with the id socketTotalDeviceCount.
 */
public final class BraneDorHomeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its inner views are reached through this nested binding, not through fields of this class.
   */
  @NonNull
  public final SwitchAllControlBinding allDeviceControl;

  @NonNull
  public final SocketConfigureBinding instructionView;

  @NonNull
  public final RecyclerView socketDeviceList;

  @NonNull
  public final SwipeRefreshLayout socketListSwipe;

  @NonNull
  public final DetectionStatusBinding statusView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TotalDeviceCountBinding deviceCount;

  private BraneDorHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchAllControlBinding allDeviceControl,
      @NonNull SocketConfigureBinding instructionView, @NonNull RecyclerView socketDeviceList,
      @NonNull SwipeRefreshLayout socketListSwipe, @NonNull DetectionStatusBinding statusView,
      @NonNull ToolbarBinding toolbar, @NonNull TotalDeviceCountBinding deviceCount) {
    this.rootView = rootView;
    this.allDeviceControl = allDeviceControl;
    this.instructionView = instructionView;
    this.socketDeviceList = socketDeviceList;
    this.socketListSwipe = socketListSwipe;
    this.statusView = statusView;
    this.toolbar = toolbar;
    this.deviceCount = deviceCount;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BraneDorHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root is detached and its layout_ attributes are not
    // applied until it is attached somewhere.
    View rootView = inflater.inflate(R.layout.activity_smart_socket_home, null, false);
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.allDeviceControl;
      View allDeviceControl = ViewBindings.findChildViewById(rootView, id);
      if (allDeviceControl == null) {
        break missingId;
      }
      // bind runs only after the null check, so a layout lacking allDeviceControl fails with that
      // id's name before anything else is bound.
      SwitchAllControlBinding binding_allDeviceControl = SwitchAllControlBinding.bind(allDeviceControl);

      id = R.id.instructionView;
      View instructionView = ViewBindings.findChildViewById(rootView, id);
      if (instructionView == null) {
        break missingId;
      }
      SocketConfigureBinding binding_instructionView = SocketConfigureBinding.bind(instructionView);

      id = R.id.socketDeviceList;
      RecyclerView socketDeviceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (socketDeviceList == null) {
        break missingId;
      }

      // The cast happens before the null check: a null result casts without error, but a view of
      // another type under this id throws ClassCastException rather than the missing-view message.
      id = R.id.socketListSwipe;
      SwipeRefreshLayout socketListSwipe =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (socketListSwipe == null) {
        break missingId;
      }

      id = R.id.socketStatusView;
      View socketStatusView = ViewBindings.findChildViewById(rootView, id);
      if (socketStatusView == null) {
        break missingId;
      }
      DetectionStatusBinding binding_socketStatusView = DetectionStatusBinding.bind(socketStatusView);

      id = R.id.socketToolbar;
      View socketToolbar = ViewBindings.findChildViewById(rootView, id);
      if (socketToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_socketToolbar = ToolbarBinding.bind(socketToolbar);

      id = R.id.socketTotalDeviceCount;
      View socketTotalDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (socketTotalDeviceCount == null) {
        break missingId;
      }
      TotalDeviceCountBinding binding_socketTotalDeviceCount =
          TotalDeviceCountBinding.bind(socketTotalDeviceCount);

      // socketTvDismissAll must be present for inflate to succeed, though only the seven views
      // found before it reach the constructor.
      id = R.id.socketTvDismissAll;
      TextView socketTvDismissAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (socketTvDismissAll == null) {
        break missingId;
      }

      // Here the argument order matches both the constructor's parameter list and the field
      // declaration order.
      return new BraneDorHomeBinding((ConstraintLayout) rootView, binding_allDeviceControl,
          binding_instructionView, socketDeviceList, socketListSwipe, binding_socketStatusView,
          binding_socketToolbar, binding_socketTotalDeviceCount);
    }
    // id still holds the id that failed; for instance, if the list is found but the swipe
    // container is not, the message names socketListSwipe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
