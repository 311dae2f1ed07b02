/*
 * Inflates a small item layout for a found BLE device and exposes its name text view. inflate
 * requires that one child and throws, naming its ID, when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;

public final class FoundBleItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceName;

  private FoundBleItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.deviceName = deviceName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoundBleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The view is not attached to parent; the caller adds getRoot where it is needed.
    View rootView = inflater.inflate(R.layout.layout_found_ble_items, parent, false);
    // Every required child must be present; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.foundBleDeviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; the name view is the child
      // with ID foundBleDeviceName.
      return new FoundBleItemBinding((ConstraintLayout) rootView, deviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
