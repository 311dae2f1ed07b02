/*
 * Inflates the activity_smoke_detector_home layout. Its LinearLayout root holds a device-count
 * child, a list, a progress bar, an install-direction child and a toolbar child. bind finds each
 * child in order and wraps each of the three nested children with its own binding class's bind as
 * soon as it is found, so those nested steps run between the outer checks. The first absent ID
 * ends in a NullPointerException that names that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class SmokeDetectorHomeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TotalDeviceCountBinding deviceInfo;

  @NonNull
  public final RecyclerView smokeDetectorsList;

  /**
   * Bound to the view with ID smoke_home_progress_bar.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SmokeConfigureBinding installDirection;

  @NonNull
  public final ToolbarBinding toolbar;

  private SmokeDetectorHomeBinding(@NonNull LinearLayout rootView,
      @NonNull TotalDeviceCountBinding deviceInfo, @NonNull RecyclerView smokeDetectorsList,
      @NonNull ProgressBar progressBar, @NonNull SmokeConfigureBinding installDirection,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.deviceInfo = deviceInfo;
    this.smokeDetectorsList = smokeDetectorsList;
    this.progressBar = progressBar;
    this.installDirection = installDirection;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmokeDetectorHomeBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_smoke_detector_home, null, false);
    return bind(root);
  }

  @NonNull
  private static SmokeDetectorHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.device_info;
      View deviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfo == null) {
        break missingId;
      }
      // The nested bind runs at once, so a problem inside the device_info child is raised before
      // smokeDetectorsList is looked up.
      TotalDeviceCountBinding deviceInfoBinding = TotalDeviceCountBinding.bind(deviceInfo);

      id = R.id.smokeDetectorsList;
      RecyclerView smokeDetectorsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (smokeDetectorsList == null) {
        break missingId;
      }

      id = R.id.smoke_home_progress_bar;
      ProgressBar smokeHomeProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (smokeHomeProgressBar == null) {
        break missingId;
      }

      id = R.id.smokeInstallDirection;
      View smokeInstallDirection = ViewBindings.findChildViewById(rootView, id);
      if (smokeInstallDirection == null) {
        break missingId;
      }
      SmokeConfigureBinding installDirectionBinding = SmokeConfigureBinding.bind(smokeInstallDirection);

      // This ID constant comes from an external library's R class, not from the app's R. The
      // layout's toolbar child must carry that same ID value for the lookup to find it.
      id = com.tuya.sdk.log.R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // The nested bindings are stored instead of their raw views, so callers reach the nested
      // children through deviceInfo, installDirection and toolbar.
      return new SmokeDetectorHomeBinding((LinearLayout) rootView, deviceInfoBinding,
          smokeDetectorsList, smokeHomeProgressBar, installDirectionBinding, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
