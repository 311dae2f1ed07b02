/*
 * Inflates one device billing row and exposes its auto-renew check box and the four text views
 * that show name, expiry, price and status values. inflate inflates the row layout unattached and
 * confirms, in a fixed order, that each required child exists. It then either builds the binding
 * through the private constructor or throws with the first absent ID. getRoot hands the row's root
 * view to the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.landalin.axiata.iotapp.R;

public final class DeviceBillItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox autoRenewCheckBox;

  @NonNull
  public final TextView deviceNameText;

  /**
   * Holds the view with ID tvExpDate; the neighbouring tvExp, like tvPrc and tvStatusTitle, is
   * checked during inflate but not kept.
   */
  @NonNull
  public final TextView expiryDateText;

  @NonNull
  public final TextView priceValueText;

  @NonNull
  public final TextView statusText;

  private DeviceBillItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox autoRenewCheckBox, @NonNull TextView deviceNameText,
      @NonNull TextView expiryDateText, @NonNull TextView priceValueText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.autoRenewCheckBox = autoRenewCheckBox;
    this.deviceNameText = deviceNameText;
    this.expiryDateText = expiryDateText;
    this.priceValueText = priceValueText;
    this.statusText = statusText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceBillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Because attachToRoot is false the row is not added to parent; parent, if given, only
    // supplies layout parameters for the row's root.
    View rootView = inflater.inflate(R.layout.adapter_device_bill, parent, false);
    // Every required child must be present; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cbAutoRenew;
      CheckBox cbAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoRenew == null) {
        break missingId;
      }

      // The guideline, the device type image and the generic view with ID view are never stored;
      // requiring them here means a layout edit that removes one fails at inflation with that ID
      // rather than passing silently.
      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.ivDeviceType;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvExp;
      TextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tvExpDate;
      TextView tvExpDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpDate == null) {
        break missingId;
      }

      id = R.id.tvPrc;
      TextView tvPrc = ViewBindings.findChildViewById(rootView, id);
      if (tvPrc == null) {
        break missingId;
      }

      id = R.id.tvPriceValue;
      TextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusTitle;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout, otherwise ClassCastException; only five of
      // the eleven children found are passed on, in the constructor's parameter order.
      return new DeviceBillItemBinding((ConstraintLayout) rootView, cbAutoRenew, tvDeviceName,
          tvExpDate, tvPriceValue, tvStatus);
    }
    // id holds the last ID tried, which is the missing one; for example, if tvPrc is absent the
    // message ends in id/tvPrc, and none of the later IDs are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
