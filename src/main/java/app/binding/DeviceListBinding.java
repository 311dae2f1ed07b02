/*
 * Inflates the device-list layout with no parent and wraps its ConstraintLayout root, after
 * checking that the container child exists; the container view itself is not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

public final class DeviceListBinding {
  private final ConstraintLayout rootView;

  private DeviceListBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DeviceListBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_device_list, null, false);
    // The container id comes from the Tuya SDK's resources.
    int id;
    // Labeled block: a successful lookup returns from inside it, while break leaves id set to the
    // id that failed so the code below can name it in the exception.
    missingId: {
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView,
          com.tuya.sdk.log.R.id.container);
      if (container == null) {
        id = com.tuya.sdk.log.R.id.container;
        break missingId;
      }

      return new DeviceListBinding((ConstraintLayout) rootView);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
