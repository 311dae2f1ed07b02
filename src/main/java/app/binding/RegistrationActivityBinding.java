/*
 * Inflates the activity_registration layout with no parent and exposes the registration form: the
 * name, email, number and OTP inputs, the OTP wrapper layout, the terms checkbox, the register and
 * resend buttons, the policy and terms texts, and a progress bar. inflate requires nineteen
 * children. Eight of them must exist but are not kept: the logo, the link and login containers,
 * the scroll view, the title, and the name, email and number wrappers. A returned binding
 * therefore has no null field. The root is cast to ConstraintLayout only after every lookup
 * succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class RegistrationActivityBinding {
    private final ConstraintLayout rootView;

    public final Button btnRegister;

    public final CheckBox cbTermsConditions;

    public final TextInputEditText etEmailField;

    public final TextInputEditText etNameField;

    public final TextInputEditText etNumberField;

    public final TextInputEditText etOTPField;

    /**
     * Of the four TextInputLayout wrappers, only the OTP one is stored; the name, email and number
     * wrappers are just checked for presence.
     */
    public final TextInputLayout otpField;

    public final ProgressBar progressBar;

    public final Button resendRegistrationOtp;

    public final TextView tvPrivacyPolicy;

    public final TextView tvTermsConditions;

    private RegistrationActivityBinding(ConstraintLayout rootView, Button btnRegister,
            CheckBox cbTermsConditions, TextInputEditText etEmailField,
            TextInputEditText etNameField, TextInputEditText etNumberField,
            TextInputEditText etOTPField, TextInputLayout otpField,
            ProgressBar progressBar, Button resendRegistrationOtp,
            TextView tvPrivacyPolicy, TextView tvTermsConditions) {
        this.rootView = rootView;
        this.btnRegister = btnRegister;
        this.cbTermsConditions = cbTermsConditions;
        this.etEmailField = etEmailField;
        this.etNameField = etNameField;
        this.etNumberField = etNumberField;
        this.etOTPField = etOTPField;
        this.otpField = otpField;
        this.progressBar = progressBar;
        this.resendRegistrationOtp = resendRegistrationOtp;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTermsConditions = tvTermsConditions;
    }

    public final ConstraintLayout getRoot() {
        return rootView;
    }

    public static RegistrationActivityBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved, so the caller attaches
        // getRoot() itself.
        View rootView = inflater.inflate(R.layout.activity_registration, null, false);
        // id holds the id of the lookup in progress, so after a break it still identifies the
        // missing view.
        int id;
        // Every required child is looked up in turn; the first missing id is reported below.
        missingId: {
            id = R.id.btnRegister;
            Button btnRegister = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            id = R.id.cbTermsConditions;
            CheckBox cbTermsConditions = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbTermsConditions == null) {
                break missingId;
            }

            // Each wrapper layout and its inner edit text are looked up separately, under
            // different ids, and both must be present.
            id = R.id.emailField;
            TextInputLayout emailField = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (emailField == null) {
                break missingId;
            }

            id = R.id.etEmailField;
            TextInputEditText etEmailField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (etEmailField == null) {
                break missingId;
            }

            id = R.id.etNameField;
            TextInputEditText etNameField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (etNameField == null) {
                break missingId;
            }

            id = R.id.etNumberField;
            TextInputEditText etNumberField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (etNumberField == null) {
                break missingId;
            }

            id = R.id.etOTPField;
            TextInputEditText etOTPField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (etOTPField == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.linkContainer;
            LinearLayout linkContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linkContainer == null) {
                break missingId;
            }

            id = R.id.loginContainer;
            LinearLayout loginContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (loginContainer == null) {
                break missingId;
            }

            id = R.id.nameField;
            TextInputLayout nameField = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (nameField == null) {
                break missingId;
            }

            id = R.id.numberField;
            TextInputLayout numberField = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (numberField == null) {
                break missingId;
            }

            id = R.id.otpField;
            TextInputLayout otpField = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (otpField == null) {
                break missingId;
            }

            // This id is taken from another package's R class. The search still runs over this
            // layout, so the progress bar here must carry that same id.
            id = com.tuya.sdk.log.R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.resendRegistrationOtp;
            Button resendRegistrationOtp = (Button) ViewBindings.findChildViewById(rootView, id);
            if (resendRegistrationOtp == null) {
                break missingId;
            }

            // The scroll view is required even though no field refers to it.
            id = R.id.scrollView2;
            ScrollView scrollView2 = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView2 == null) {
                break missingId;
            }

            id = R.id.tvPrivacyPolicy;
            TextView tvPrivacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tvTermsConditions;
            TextView tvTermsConditions = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTermsConditions == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root of another type fails this cast with ClassCastException rather than with the
            // missing-view message.
            return new RegistrationActivityBinding((ConstraintLayout) rootView, btnRegister, cbTermsConditions,
                    etEmailField, etNameField, etNumberField, etOTPField, otpField, progressBar,
                    resendRegistrationOtp, tvPrivacyPolicy, tvTermsConditions);
        }
        // For example, if scrollView2 is absent, all fifteen earlier checks pass, id holds
        // R.id.scrollView2 at the break, and the exception message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
