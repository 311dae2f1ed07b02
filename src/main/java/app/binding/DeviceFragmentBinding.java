/*
 * Inflates the device-list fragment layout and wraps it in typed references: a nested binding for
 * the empty state, a progress bar, a RecyclerView and the swipe-to-refresh root. inflate is the
 * only entry point. It looks up four children in order and builds the binding only when all are
 * found, otherwise reporting the missing one through a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.landalin.axiata.iotapp.R;

public final class DeviceFragmentBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final DeviceCategoryItemBinding emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private DeviceFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull DeviceCategoryItemBinding emptyView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView deviceList, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.deviceList = deviceList;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters, and the caller still adds
    // getRoot to a container itself.
    View rootView = inflater.inflate(R.layout.fragment_device, parent, false);
    // Each required child view is checked in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // deviceContainer is required for inflate to succeed, but it is not stored in any field.
      id = R.id.deviceContainer;
      ConstraintLayout deviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceContainer == null) {
        break missingId;
      }

      id = R.id.emptyViewHolder;
      View emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }
      // The holder view is null-checked here first, then handed to DeviceCategoryItemBinding.bind
      // to build the nested binding exposed as emptyView.
      DeviceCategoryItemBinding emptyView = DeviceCategoryItemBinding.bind(emptyViewHolder);

      id = R.id.pbLoadDevices;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvDevice;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      // The layout root is itself the refresh layout, so swipeRefresh and getRoot return the same
      // object. The cast throws a ClassCastException if the layout's root is a different type.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new DeviceFragmentBinding((SwipeRefreshLayout) rootView, emptyView, progressBar,
          deviceList, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
