/*
 * Inflates the activity_smoke_detector_device_details layout and binds a nested toolbar binding, a
 * TabLayout and a ViewPager2 under a CoordinatorLayout root. bind looks up each child in order and
 * wraps the toolbar child with ToolbarBinding.bind, so the nested layout is handled before the
 * tabs and the pager are looked up. Any absent ID ends in a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class SmokeDetectorDeviceDetailsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Wraps the child view whose ID is smokeDetailsBar; its own children are bound by
   * ToolbarBinding.
   */
  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  private SmokeDetectorDeviceDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBinding appBar, @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmokeDetectorDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_smoke_detector_device_details, null, false);
    return bind(root);
  }

  @NonNull
  private static SmokeDetectorDeviceDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.smokeDetailsBar;
      View smokeDetailsBar = ViewBindings.findChildViewById(rootView, id);
      if (smokeDetailsBar == null) {
        break missingId;
      }
      // This runs before tabs and view_pager are looked up. Any exception from ToolbarBinding.bind
      // therefore leaves this method before those later IDs are checked.
      ToolbarBinding appBar = ToolbarBinding.bind(smokeDetailsBar);

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This cast succeeds only if the root element is a CoordinatorLayout.
      return new SmokeDetectorDeviceDetailsBinding((CoordinatorLayout) rootView, appBar, tabs,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
