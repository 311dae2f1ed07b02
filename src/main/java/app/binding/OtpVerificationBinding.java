/*
 * Inflates the dialog_otp_verification layout and exposes its OTP input, progress bar, cancel text
 * and next text as non-null fields. inflate accepts an optional parent that supplies layout
 * parameters without attaching the view. bind then checks each required ID in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class OtpVerificationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText otpEditText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView nextText;

  private OtpVerificationBinding(@NonNull ConstraintLayout rootView, @NonNull EditText otpEditText,
      @NonNull ProgressBar progressBar, @NonNull TextView cancelText, @NonNull TextView nextText) {
    this.rootView = rootView;
    this.otpEditText = otpEditText;
    this.progressBar = progressBar;
    this.cancelText = cancelText;
    this.nextText = nextText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so even with a non-null parent the root is returned unattached and
    // the caller adds it itself. A null parent is allowed; it only leaves the root's layout_
    // attributes without parent LayoutParams.
    View root = inflater.inflate(R.layout.dialog_otp_verification, parent, false);
    return bind(root);
  }

  @NonNull
  private static OtpVerificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      // The field names differ from the IDs: otpET is stored as otpEditText, tvCancel as
      // cancelText and tvNext as nextText.
      id = R.id.otpET;
      EditText otpET = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (otpET == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // tvTitle is required but not stored, so bind fails if the layout lacks it even though no
      // field uses it.
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new OtpVerificationBinding((ConstraintLayout) rootView, otpET, progressBar, tvCancel,
          tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
