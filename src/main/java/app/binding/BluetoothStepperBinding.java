/*
 * Inflates the activity_bluetooth_stepper layout and keeps typed references to its root and to its
 * one required child, a StepperLayout. inflate builds the view tree with no parent and passes it
 * to bind. bind looks the child up and throws a NullPointerException naming the resource if it is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;
import com.stepstone.stepper.StepperLayout;

import androidx.viewbinding.ViewBindings;

public final class BluetoothStepperBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StepperLayout stepperLayout;

  private BluetoothStepperBinding(@NonNull ConstraintLayout rootView,
      @NonNull StepperLayout stepperLayout) {
    this.rootView = rootView;
    this.stepperLayout = stepperLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothStepperBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back detached, and its layout_
    // attributes get no parent LayoutParams.
    View root = inflater.inflate(R.layout.activity_bluetooth_stepper, null, false);
    return bind(root);
  }

  @NonNull
  private static BluetoothStepperBinding bind(@NonNull View rootView) {
    // The required child is looked up; a missing ID is reported below.
    int id;
    missingId: {
      id = R.id.stepperLayout;
      StepperLayout stepperLayout = (StepperLayout) ViewBindings.findChildViewById(rootView, id);
      if (stepperLayout == null) {
        break missingId;
      }

      return new BluetoothStepperBinding((ConstraintLayout) rootView, stepperLayout);
    }
    // This line is reached only after the break, so id still holds R.id.stepperLayout and the
    // message ends in ":id/stepperLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
