/*
 * Inflates the payment_confirmation_dialog layout and binds the terms checkbox and its text as
 * non-null fields. inflate creates a detached tree with no parent. bind verifies three child IDs
 * in a fixed order and throws a NullPointerException with the resource name of the first one it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class PaymentConfirmationDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbTermsConditions;

  @NonNull
  public final TextView tvTermsConditions;

  private PaymentConfirmationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbTermsConditions, @NonNull TextView tvTermsConditions) {
    this.rootView = rootView;
    this.cbTermsConditions = cbTermsConditions;
    this.tvTermsConditions = tvTermsConditions;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned unattached, and its layout_ attributes are not
    // turned into LayoutParams.
    View root = inflater.inflate(R.layout.payment_confirmation_dialog, null, false);
    return bind(root);
  }

  @NonNull
  private static PaymentConfirmationDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.cbTermsConditions;
      CheckBox cbTermsConditions = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbTermsConditions == null) {
        break missingId;
      }

      // termsContainer must exist for binding to succeed but is not kept. A layout without it
      // fails here, before tvTermsConditions is checked.
      id = R.id.termsContainer;
      LinearLayout termsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (termsContainer == null) {
        break missingId;
      }

      id = R.id.tvTermsConditions;
      TextView tvTermsConditions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      // The cast assumes the root element is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new PaymentConfirmationDialogBinding((ConstraintLayout) rootView, cbTermsConditions,
          tvTermsConditions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
