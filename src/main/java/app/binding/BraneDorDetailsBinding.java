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
 * BraneDorDetailsBinding — view binding for activity_smart_socket_details.xml.
 *
 * Views exposed:
 *   toolbar   — binding of the included layout with the id socketDetailsToolbar.
 *   viewPager — ViewPager2 with the id socket_view_pager.
 *   tabs      — TabLayout with the id tabs.
 */
public final class BraneDorDetailsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Bound from the id socket_view_pager, not view_pager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabs;

  private BraneDorDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBinding toolbar, @NonNull ViewPager2 viewPager, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.tabs = tabs;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BraneDorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container. The caller attaches
    // the returned root.
    View rootView = inflater.inflate(R.layout.activity_smart_socket_details, null, false);
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.socketDetailsToolbar;
      View socketDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (socketDetailsToolbar == null) {
        break missingId;
      }
      // This runs only after the null check, so bind never receives null here.
      ToolbarBinding binding_socketDetailsToolbar = ToolbarBinding.bind(socketDetailsToolbar);

      id = R.id.socket_view_pager;
      ViewPager2 socketViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (socketViewPager == null) {
        break missingId;
      }

      // tabs is looked up after the pager. If both are absent, the message names
      // socket_view_pager.
      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The constructor takes the pager before tabs, matching the lookup order.
      return new BraneDorDetailsBinding((CoordinatorLayout) rootView,
          binding_socketDetailsToolbar, socketViewPager, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
