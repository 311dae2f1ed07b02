/*
 * Inflates the BLE device list item layout and hands back typed references to four of its views:
 * an alarm image, and texts for connection state, device name and distance. The static inflate
 * call looks up eleven child views by id in a fixed order inside a labelled block. The first
 * absent view ends the block and becomes a NullPointerException naming that id, so a caller gets
 * either a fully populated binding or an exception, never a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chinodev.androidneomorphframelayout.NeomorphFrameLayout;
import com.landalin.axiata.iotapp.R;

public final class BleDevicesListItemBinding {
  private final ConstraintLayout rootView;

  public final ImageView alarmButton;

  public final TextView connectionStateText;

  public final TextView deviceNameText;

  public final TextView distanceText;

  private BleDevicesListItemBinding(ConstraintLayout rootView,
      ImageView alarmButton, TextView connectionStateText,
      TextView deviceNameText, TextView distanceText) {
    this.rootView = rootView;
    this.alarmButton = alarmButton;
    this.connectionStateText = connectionStateText;
    this.deviceNameText = deviceNameText;
    this.distanceText = distanceText;
  }

  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed with attachToRoot false, so the inflater uses it to build the root's
   * layout params but does not add the view; the caller attaches the root itself.
   */
  public static BleDevicesListItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.layout_ble_devices_list_item, parent, false);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bleAlarmButton;
      // findChildViewById searches the root's descendants and returns null when no view carries
      // the id. A view of another class under this id fails the cast with ClassCastException
      // before the null check is reached.
      ImageView bleAlarmButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bleAlarmButton == null) {
        break missingId;
      }

      id = R.id.bleConnectionState;
      TextView bleConnectionState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bleConnectionState == null) {
        break missingId;
      }

      id = R.id.bleDeviceName;
      TextView bleDeviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bleDeviceName == null) {
        break missingId;
      }

      id = R.id.bleDistance;
      TextView bleDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bleDistance == null) {
        break missingId;
      }

      // The root is cast only after the four stored views are found; a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view exception.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // The next seven lookups are never stored in the binding, but each is still required: a
      // layout without any one of them fails inflate just as a missing stored view does.
      id = R.id.chargeAndControlPanel;
      ConstraintLayout chargeAndControlPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (chargeAndControlPanel == null) {
        break missingId;
      }

      id = R.id.deviceDetails;
      ConstraintLayout deviceDetails = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceDetails == null) {
        break missingId;
      }

      id = R.id.deviceInfoPanel;
      ConstraintLayout deviceInfoPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoPanel == null) {
        break missingId;
      }

      id = R.id.sourceText;
      TextView sourceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.statusColor;
      ImageView statusColor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusColor == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      ConstraintLayout statusLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.statusView;
      NeomorphFrameLayout statusView = (NeomorphFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      return new BleDevicesListItemBinding(layout, bleAlarmButton, bleConnectionState, bleDeviceName, bleDistance);
    }
    // Only reached through a break, so id holds the first absent view. For example, if both
    // bleDeviceName and statusView were missing, the message names bleDeviceName because its check
    // runs earlier; getResourceName gives the name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
