/*
 * Inflates the BLE device home screen layout and holds typed references to its device list,
 * progress bar and three included sub-layouts. The static inflate method is the only way to build
 * an instance: it inflates the layout without a parent, checks each required child in a fixed
 * order, and wraps the included layouts in their own binding classes. It then passes everything to
 * the private constructor, so every field of an instance is set. If a required child is absent,
 * construction stops at the first gap and a NullPointerException names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

/**
 * BleDeviceHomeBinding — view binding for activity_ble_device_home.xml.
 *
 * Views exposed:
 *   deviceList    — RecyclerView with the id bleDeviceList.
 *   progressBar   — ProgressBar with the id ble_progress_bar.
 *   statusView    — binding of the included layout with the id bleStatusView.
 *   toolbar       — binding of the included layout with the id bleToolbar.
 *   deviceCount   — binding of the included layout with the id bleTotalDeviceCount.
 */
public final class BleDeviceHomeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TotalDeviceCountBinding deviceCount;

  @NonNull
  public final DetectionStatusBinding statusView;

  @NonNull
  public final ToolbarBinding toolbar;

  private BleDeviceHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deviceList, @NonNull ProgressBar progressBar,
      @NonNull DetectionStatusBinding statusView, @NonNull ToolbarBinding toolbar,
      @NonNull TotalDeviceCountBinding deviceCount) {
    this.rootView = rootView;
    this.deviceList = deviceList;
    this.progressBar = progressBar;
    this.deviceCount = deviceCount;
    this.statusView = statusView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleDeviceHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Because the parent is null, the root comes back detached and its own layout_ attributes have
    // no parent to resolve against; nothing shows until the caller adds getRoot() somewhere.
    View rootView = inflater.inflate(R.layout.activity_ble_device_home, null, false);
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.bleDeviceList;
      RecyclerView deviceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.ble_progress_bar;
      ProgressBar bleProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (bleProgressBar == null) {
        break missingId;
      }

      id = R.id.bleStatusView;
      View bleStatusView = ViewBindings.findChildViewById(rootView, id);
      if (bleStatusView == null) {
        break missingId;
      }
      // The bind call is reached only after the null check above, so it never receives a missing
      // view.
      DetectionStatusBinding binding_bleStatusView = DetectionStatusBinding.bind(bleStatusView);

      id = R.id.bleToolbar;
      View bleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bleToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_bleToolbar = ToolbarBinding.bind(bleToolbar);

      id = R.id.bleTotalDeviceCount;
      View bleTotalDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (bleTotalDeviceCount == null) {
        break missingId;
      }
      TotalDeviceCountBinding binding_bleTotalDeviceCount =
          TotalDeviceCountBinding.bind(bleTotalDeviceCount);

      // The layout must also contain bleTvDismissAll; if it is absent, inflate fails even when
      // every earlier view was found.
      id = R.id.bleTvDismissAll;
      TextView bleTvDismissAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bleTvDismissAll == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order (status view, toolbar, then count),
      // which differs from the field declaration order, so the two lists must be kept in step when
      // either changes.
      return new BleDeviceHomeBinding((ConstraintLayout) rootView, deviceList, bleProgressBar,
          binding_bleStatusView, binding_bleToolbar, binding_bleTotalDeviceCount);
    }
    // Here id still holds the id of the lookup that returned null; for example, a layout lacking
    // ble_progress_bar yields a message ending in ":id/ble_progress_bar", since getResourceName
    // returns package, type and entry together.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
