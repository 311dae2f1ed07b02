/*
 * Gives typed access to the child views of an already inflated alert layout, so callers read
 * fields instead of looking views up by ID. bind is the only way to build one. It checks eight
 * children in a fixed order and passes seven of them, plus the root, to the private constructor.
 * If any child is absent, no binding is created: bind throws a NullPointerException that names
 * that child's resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.landalin.axiata.iotapp.R;

public final class AlertViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton callButton;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView ppmText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final AppCompatButton snoozeButton;

  @NonNull
  public final TextView alertTypeText;

  private AlertViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton callButton, @NonNull TextView deviceNameText,
      @NonNull TextView helpText, @NonNull TextView ppmText, @NonNull TextView secondText,
      @NonNull AppCompatButton snoozeButton, @NonNull TextView alertTypeText) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.deviceNameText = deviceNameText;
    this.helpText = helpText;
    this.ppmText = ppmText;
    this.secondText = secondText;
    this.snoozeButton = snoozeButton;
    this.alertTypeText = alertTypeText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout. The cast in the return statement runs only after every
   * lookup succeeds, so a wrong root type shows up as a ClassCastException, not as the
   * missing-view message.
   */
  @NonNull
  public static AlertViewBinding bind(@NonNull View rootView) {
    // Each required child view is checked in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.alertCallButton;
      AppCompatButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.alertDeviceName;
      TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.alertHelpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.alertPPMText;
      TextView ppmText = ViewBindings.findChildViewById(rootView, id);
      if (ppmText == null) {
        break missingId;
      }

      id = R.id.alertSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.alertSnoozeButton;
      AppCompatButton snoozeButton = ViewBindings.findChildViewById(rootView, id);
      if (snoozeButton == null) {
        break missingId;
      }

      id = R.id.alertType;
      TextView alertType = ViewBindings.findChildViewById(rootView, id);
      if (alertType == null) {
        break missingId;
      }

      // exclaimImage must exist for bind to succeed, but it is not passed to the constructor and
      // has no field, so callers cannot reach it through the binding.
      id = R.id.exclaimImage;
      ImageView exclaimImage = ViewBindings.findChildViewById(rootView, id);
      if (exclaimImage == null) {
        break missingId;
      }

      return new AlertViewBinding((ConstraintLayout) rootView, callButton, deviceNameText, helpText,
          ppmText, secondText, snoozeButton, alertType);
    }
    // When the break fires, id still holds the ID of the failed lookup. For example, if
    // alertPPMText is absent, the three earlier checks have passed and the message ends with that
    // ID's name in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
