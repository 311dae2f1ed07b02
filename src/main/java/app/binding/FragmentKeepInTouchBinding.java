/*
 * Stores the map, refresh button, no-data card and progress bar exactly as the caller passes them,
 * with no lookups or null checks of its own. getRoot returns the layout given as root.
 */
package app.binding;

import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Views of fragment_keep_in_touch, looked up by ZenviRenFragment. */
public final class FragmentKeepInTouchBinding {
  private final ConstraintLayout rootView;
  public final FloatingActionButton fabRefresh;
  public final MapView mapChildTracker;
  public final CardView noDataView;
  public final ProgressBar pbZenviRen;

  public FragmentKeepInTouchBinding(ConstraintLayout rootView, FloatingActionButton fabRefresh,
      MapView mapChildTracker, CardView noDataView, ProgressBar pbZenviRen) {
    this.rootView = rootView;
    this.fabRefresh = fabRefresh;
    this.mapChildTracker = mapChildTracker;
    this.noDataView = noDataView;
    this.pbZenviRen = pbZenviRen;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
