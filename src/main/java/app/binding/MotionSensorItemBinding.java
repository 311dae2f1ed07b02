/*
 * Inflates one row of the adapter_motion_sensor_manager layout and exposes its check box and
 * device name text. inflate requires three children: the check box, a guideline and the name text.
 * The guideline is only checked, not stored. A missing child ends in a NullPointerException naming
 * its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.landalin.axiata.iotapp.R;

public final class MotionSensorItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView deviceName;

  private MotionSensorItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.deviceName = deviceName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MotionSensorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the caller decides when the row joins parent. parent only supplies
    // layout parameters.
    View rootView = inflater.inflate(R.layout.adapter_motion_sensor_manager, parent, false);
    // Each required child view is checked in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.chkDevice;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root is cast between lookups. If chkDevice exists but the root is not a
      // ConstraintLayout, a ClassCastException is thrown before guideline7 or tvDeviceName are
      // checked. If chkDevice is missing, the missing-view error comes first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      // tvDeviceName is the last check, so this binding is built only when all three children were
      // found.
      id = R.id.tvDeviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      return new MotionSensorItemBinding(root, checkBox, deviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
