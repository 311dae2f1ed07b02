/*
 * One holder class serves two layouts. The private constructor, reached only through inflate,
 * fills the screen's button and progress bar; the public one takes the dialog's field, its
 * container and three texts. Whichever constructor is used, the fields it does not receive are set
 * to null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.landalin.axiata.iotapp.R;

/**
 * Binding of activity_configuration (ConfigurationActivity: btnRetry, pbAddDevice). SpeedLimitDialog
 * builds one by hand over the dialog_speed_limit views under the same name; each caller reads only
 * its own fields.
 */
public final class ActivityConfigurationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ProgressBar pbAddDevice;

  public final TextInputEditText etSpeed;
  public final TextInputLayout speedLimitContainer;
  public final TextView tvCancel;
  public final TextView tvNext;
  public final TextView tvTitle;

  private ActivityConfigurationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRetry,
      @NonNull ProgressBar pbAddDevice) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.pbAddDevice = pbAddDevice;
    this.etSpeed = null;
    this.speedLimitContainer = null;
    this.tvCancel = null;
    this.tvNext = null;
    this.tvTitle = null;
  }

  public ActivityConfigurationBinding(ConstraintLayout rootView, TextInputEditText etSpeed,
      TextInputLayout speedLimitContainer, TextView tvCancel, TextView tvNext, TextView tvTitle) {
    this.rootView = rootView;
    this.btnRetry = null;
    this.pbAddDevice = null;
    this.etSpeed = etSpeed;
    this.speedLimitContainer = speedLimitContainer;
    this.tvCancel = tvCancel;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent creates the root detached, so its layout parameters are not resolved
    // against any container.
    View root = inflater.inflate(R.layout.activity_configuration, null, false);
    // id always holds the last id looked up, so a failed check names that view. If btnRetry is
    // found and pbAddDevice is absent, the message carries pbAddDevice's resource name.
    int id = R.id.btnRetry;
    Button btnRetry = ViewBindings.findChildViewById(root, id);
    if (btnRetry != null) {
      id = R.id.pbAddDevice;
      ProgressBar pbAddDevice = ViewBindings.findChildViewById(root, id);
      if (pbAddDevice != null) {
        // The cast assumes the layout's root is a ConstraintLayout; any other root throws
        // ClassCastException.
        return new ActivityConfigurationBinding((ConstraintLayout) root, btnRetry, pbAddDevice);
      }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
