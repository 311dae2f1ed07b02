/*
 * Plain holder whose public constructor stores the dialog's views exactly as the caller passes
 * them, with no lookups or null checks of its own. Each text field comes with its TextInputLayout
 * container, alongside tvCancel and tvNext.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Views of dialog_personal_info_change, looked up by PersonalInfoDialog. */
public final class DialogPersonalInfoChangeBinding {
  private final ConstraintLayout rootView;
  public final TextInputEditText etNewEmail;
  public final TextInputLayout etNewEmailContainer;
  public final TextInputEditText etNewName;
  public final TextInputLayout etNewNameContainer;
  public final TextView tvCancel;
  public final TextView tvNext;

  public DialogPersonalInfoChangeBinding(ConstraintLayout rootView, TextInputEditText etNewEmail,
      TextInputLayout etNewEmailContainer, TextInputEditText etNewName,
      TextInputLayout etNewNameContainer, TextView tvCancel, TextView tvNext) {
    this.rootView = rootView;
    this.etNewEmail = etNewEmail;
    this.etNewEmailContainer = etNewEmailContainer;
    this.etNewName = etNewName;
    this.etNewNameContainer = etNewNameContainer;
    this.tvCancel = tvCancel;
    this.tvNext = tvNext;
  }

  /**
   * Returns the same layout the caller passed in as root.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
