/*
 * Inflates the tracker device screen without a parent and exposes its bottom navigation view.
 * inflate also requires a FrameLayout container, and either view missing throws a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

public final class TrackerDeviceActivityBinding {
  private final ConstraintLayout rootView;

  public final BottomNavigationView bottomNav;

  private TrackerDeviceActivityBinding(ConstraintLayout rootView,
      BottomNavigationView bottomNav) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
  }

  public final ConstraintLayout getRoot() {
    return rootView;
  }

  public static TrackerDeviceActivityBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_tracker_device, null, false);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomNavTracker;
      BottomNavigationView bottomNavTracker = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavTracker == null) {
        break missingId;
      }

      // This id is read from the R class of the imported SDK log package rather than the app's R,
      // so the layout's FrameLayout has to carry that same resource id. The container is checked
      // but never stored.
      id = com.tuya.sdk.log.R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new TrackerDeviceActivityBinding((ConstraintLayout) rootView, bottomNavTracker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
