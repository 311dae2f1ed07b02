/*
 * Inflates the manage-device layout and exposes its device image, edit row, on/off switch and name
 * text as typed fields. inflate checks eight children in a fixed order and calls the private
 * constructor only when all are present. Otherwise it throws a NullPointerException naming the
 * first missing ID. The root must be a ConstraintLayout, or the final cast fails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.landalin.axiata.iotapp.R;

public final class ManageDeviceBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final SwitchCompat switchDevice;

  @NonNull
  public final TextView tvDeviceName;

  private ManageDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDevice,
      @NonNull LinearLayout llEdit, @NonNull SwitchCompat switchDevice,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.llEdit = llEdit;
    this.switchDevice = switchDevice;
    this.tvDeviceName = tvDeviceName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and is attached
    // nowhere, so the caller places getRoot itself.
    View rootView = inflater.inflate(R.layout.activity_manage_device, null, false);
    // Each required child view is checked in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This guideline ID comes from another package's R class rather than the app's. The lookup
      // succeeds only if the inflated layout has a child with that same integer ID.
      id = com.tuya.sdk.scene.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      // llDelete, llRoom and llSchedule, like the guideline, must be present for inflate to
      // succeed, but they are not passed to the constructor, so no field reaches them.
      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llEdit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.llRoom;
      LinearLayout llRoom = ViewBindings.findChildViewById(rootView, id);
      if (llRoom == null) {
        break missingId;
      }

      id = R.id.llSchedule;
      LinearLayout llSchedule = ViewBindings.findChildViewById(rootView, id);
      if (llSchedule == null) {
        break missingId;
      }

      id = R.id.switchDevice;
      SwitchCompat switchDevice = ViewBindings.findChildViewById(rootView, id);
      if (switchDevice == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ManageDeviceBinding((ConstraintLayout) rootView, ivDevice, llEdit, switchDevice,
          tvDeviceName);
    }
    // id holds the ID of the failed lookup. For example, if switchDevice is missing, the checks
    // from the guideline through llSchedule have passed and the message names switchDevice's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
