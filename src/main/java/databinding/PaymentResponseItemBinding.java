package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of one payment result row (adapter_payment_response), built by MessageAdapter after it
 * has looked up the views itself.
 */
public final class PaymentResponseItemBinding {
  private final ConstraintLayout rootView;

  public final TextView deviceName;

  public final TextView paymentStatus;

  public final TextView priceLabel;

  public final TextView priceValue;

  public final View view;

  public PaymentResponseItemBinding(ConstraintLayout rootView, TextView deviceName,
      TextView paymentStatus, TextView priceLabel, TextView priceValue, View view) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.paymentStatus = paymentStatus;
    this.priceLabel = priceLabel;
    this.priceValue = priceValue;
    this.view = view;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
