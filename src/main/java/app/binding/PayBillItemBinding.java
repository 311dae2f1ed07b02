/*
 * Inflates one pay-bill list row and exposes its selection check box and the device name, expiry
 * date and price value texts. inflate checks eleven children in a fixed order and keeps four of
 * them. The guideline, type image, title labels, status texts and a plain View must exist but are
 * unreachable afterwards. The first missing child produces a NullPointerException naming its
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.landalin.axiata.iotapp.R;

public final class PayBillItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView expiryDate;

  @NonNull
  public final TextView priceValue;

  private PayBillItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox selectCheckBox,
      @NonNull TextView deviceName, @NonNull TextView expiryDate, @NonNull TextView priceValue) {
    this.rootView = rootView;
    this.selectCheckBox = selectCheckBox;
    this.deviceName = deviceName;
    this.expiryDate = expiryDate;
    this.priceValue = priceValue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayBillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters for the row.
    View rootView = inflater.inflate(R.layout.adapter_pay_bill, parent, false);
    // Each required child view is checked in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cbSelectToPay;
      CheckBox selectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckBox == null) {
        break missingId;
      }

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
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      // tvExp and tvExpDate are separate views, and only tvExpDate is kept, as expiryDate.
      // Likewise, only tvPriceValue, not tvPrc, becomes priceValue.
      id = R.id.tvExp;
      TextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tvExpDate;
      TextView expiryDate = ViewBindings.findChildViewById(rootView, id);
      if (expiryDate == null) {
        break missingId;
      }

      id = R.id.tvPrc;
      TextView tvPrc = ViewBindings.findChildViewById(rootView, id);
      if (tvPrc == null) {
        break missingId;
      }

      id = R.id.tvPriceValue;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      // tvStatus and tvStatusTitle are checked but not stored, so status text cannot be set
      // through this binding.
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

      // This ID is looked up as a plain View, so any view type there satisfies the check.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Arguments are positional, and three of them are TextViews, so swapping deviceName,
      // expiryDate and priceValue here would compile and mislabel the fields.
      return new PayBillItemBinding((ConstraintLayout) rootView, selectCheckBox, deviceName,
          expiryDate, priceValue);
    }
    // id holds the ID of the failed lookup. For example, if tvStatus is missing, the first eight
    // checks have passed and the message names tvStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
