package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.landalin.axiata.iotapp.R;

/** Binding of activity_configuration (ConfigurationActivity). */
public final class ActivityConfigurationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ProgressBar pbAddDevice;

  private ActivityConfigurationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRetry,
      @NonNull ProgressBar pbAddDevice) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.pbAddDevice = pbAddDevice;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_configuration, null, false);
    int id = R.id.btnRetry;
    Button btnRetry = ViewBindings.findChildViewById(root, id);
    if (btnRetry != null) {
      id = R.id.pbAddDevice;
      ProgressBar pbAddDevice = ViewBindings.findChildViewById(root, id);
      if (pbAddDevice != null) {
        return new ActivityConfigurationBinding((ConstraintLayout) root, btnRetry, pbAddDevice);
      }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
