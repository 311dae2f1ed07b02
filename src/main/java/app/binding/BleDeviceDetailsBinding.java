package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

/**
 * BleDeviceDetailsBinding — view binding for activity_ble_device_details.xml.
 *
 * Views exposed:
 *   toolbar   — binding of the included layout with the id bleDetailsToolbar.
 *   tabs      — TabLayout with the id tabs.
 *   viewPager — ViewPager2 with the id view_pager.
 */
public final class BleDeviceDetailsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Built by ToolbarBinding.bind from the view found under the id bleDetailsToolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  private BleDeviceDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBinding toolbar, @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container. The caller attaches
    // the returned getRoot() itself.
    View rootView = inflater.inflate(R.layout.activity_ble_device_details, null, false);
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.bleDetailsToolbar;
      View bleDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bleDetailsToolbar == null) {
        break missingId;
      }
      // This runs only after the null check, so bind never receives null here.
      ToolbarBinding binding_bleDetailsToolbar = ToolbarBinding.bind(bleDetailsToolbar);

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

      return new BleDeviceDetailsBinding((CoordinatorLayout) rootView, binding_bleDetailsToolbar,
          tabs, viewPager);
    }
    // Lookups run bleDetailsToolbar, tabs, view_pager. When several are absent, the message names
    // the earliest one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
