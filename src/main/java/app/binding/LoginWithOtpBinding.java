/*
 * Inflates the OTP login screen and exposes the phone number field and its input layout, the
 * login, register and resend buttons, the terms check box with its link container and two link
 * texts, and a progress bar. inflate inflates the layout with no parent and checks each required
 * child in a fixed order. It then either passes the exposed views to the private constructor or
 * throws with the first absent ID. Children such as the logo, title, scroll view and floating
 * action menu are checked but not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.landalin.axiata.iotapp.R;

public final class LoginWithOtpBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button goToRegisterButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  public final TextInputEditText numberInput;

  /**
   * termsLayout is filled from the view with ID linkContainer, and progressIndicator from the ID
   * progressBar; field names, constructor parameter names and layout IDs do not match, so trace
   * each field by ID.
   */
  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final TextInputLayout numberInputLayout;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final Button resendOtpButton;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermsConditions;

  /**
   * Private and reached only from inflate; privacyPolicyText and termsConditionsText are adjacent
   * TextView parameters, so swapping them at the call would compile and silently exchange the two
   * fields.
   */
  private LoginWithOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button goToRegisterButton, @NonNull Button loginButton,
      @NonNull CheckBox termsCheckBox, @NonNull TextInputEditText numberInput,
      @NonNull LinearLayout linkContainer, @NonNull TextInputLayout numberInputLayout,
      @NonNull ProgressBar progressBar, @NonNull Button resendOtpButton,
      @NonNull TextView privacyPolicyText, @NonNull TextView termsConditionsText) {
    this.rootView = rootView;
    this.goToRegisterButton = goToRegisterButton;
    this.loginButton = loginButton;
    this.termsCheckBox = termsCheckBox;
    this.numberInput = numberInput;
    this.termsLayout = linkContainer;
    this.numberInputLayout = numberInputLayout;
    this.progressIndicator = progressBar;
    this.resendOtpButton = resendOtpButton;
    this.tvPrivacyPolicy = privacyPolicyText;
    this.tvTermsConditions = termsConditionsText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginWithOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no layout parameters, and the view
    // stays detached until the caller attaches it.
    View rootView = inflater.inflate(R.layout.activity_login_with_otp, null, false);
    // Every required child must be present; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnGoToRegister;
      Button btnGoToRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToRegister == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cbTermsConditions;
      CheckBox cbTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (cbTermsConditions == null) {
        break missingId;
      }

      // donthavetext is required but not exposed, and the same holds for ivLogo, loginContainer,
      // scrollView2, tvTitle and both floating action views.
      id = R.id.donthavetext;
      TextView donthavetext = ViewBindings.findChildViewById(rootView, id);
      if (donthavetext == null) {
        break missingId;
      }

      id = R.id.etNumberField;
      TextInputEditText etNumberField = ViewBindings.findChildViewById(rootView, id);
      if (etNumberField == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.linkContainer;
      LinearLayout linkContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      id = R.id.loginContainer;
      LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      // The floating action menu and its item come from an external library; they must be present
      // in the layout even though the binding does not keep them.
      id = R.id.materialDesignAndroidFloatingActionMenu;
      FloatingActionMenu materialDesignAndroidFloatingActionMenu = ViewBindings.findChildViewById(rootView, id);
      if (materialDesignAndroidFloatingActionMenu == null) {
        break missingId;
      }

      id = R.id.materialDesignFloatingActionMenuItem2;
      FloatingActionButton materialDesignFloatingActionMenuItem2 = ViewBindings.findChildViewById(rootView, id);
      if (materialDesignFloatingActionMenuItem2 == null) {
        break missingId;
      }

      id = R.id.numberField;
      TextInputLayout numberField = ViewBindings.findChildViewById(rootView, id);
      if (numberField == null) {
        break missingId;
      }

      // This ID comes from another library's R class rather than the app's, so the lookup matches
      // a child carrying that library's progressBar resource ID; if no child carries it, the
      // lookup returns null and inflate throws naming this ID.
      id = com.tuya.sdk.log.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resendOtp;
      Button resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvTermsConditions;
      TextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; the argument order must follow the constructor,
      // which maps linkContainer to termsLayout and progressBar to progressIndicator.
      return new LoginWithOtpBinding((ConstraintLayout) rootView, btnGoToRegister, btnLogin,
          cbTermsConditions, etNumberField, linkContainer, numberField, progressBar, resendOtp,
          tvPrivacyPolicy, tvTermsConditions);
    }
    // id holds the first failing ID in lookup order; for example, with btnLogin missing the
    // message names btnLogin, and later IDs such as etNumberField are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
