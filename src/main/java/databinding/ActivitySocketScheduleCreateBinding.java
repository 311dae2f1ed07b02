/*
 * Inflates the socket schedule creation layout, wraps its included form in CreateScheduleBinding
 * and finds the progress bar. It fails with the missing view's resource name if either is absent.
 * Callers reach the form's own views through socketScheduleLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.binding.CreateScheduleBinding;

import com.landalin.axiata.iotapp.R;

/**
 * Binds activity_socket_schedule_create: the included schedule form and the progress bar.
 */
public final class ActivitySocketScheduleCreateBinding {
  private final ConstraintLayout rootView;

  public final CreateScheduleBinding socketScheduleLayout;

  public final ProgressBar pbSwitchDetails;

  private ActivitySocketScheduleCreateBinding(ConstraintLayout rootView,
      CreateScheduleBinding socketScheduleLayout, ProgressBar pbSwitchDetails) {
    this.rootView = rootView;
    this.socketScheduleLayout = socketScheduleLayout;
    this.pbSwitchDetails = pbSwitchDetails;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySocketScheduleCreateBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_socket_schedule_create, null, false);
    int id;
    missingId: {
      // The id is set before each lookup, so a break carries the failing id to the message below.
      id = R.id.socketScheduleLayout;
      View socketScheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (socketScheduleLayout == null) {
        break missingId;
      }
      // The include's root view is passed to CreateScheduleBinding.bind, and this happens before
      // the progress bar lookup.
      CreateScheduleBinding binding_socketScheduleLayout = CreateScheduleBinding.bind(socketScheduleLayout);
      id = R.id.pbSwitchDetails;
      ProgressBar pbSwitchDetails = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbSwitchDetails == null) {
        break missingId;
      }
      // The cast assumes a ConstraintLayout root. Both the form binding and the progress bar were
      // found before this point.
      return new ActivitySocketScheduleCreateBinding((ConstraintLayout) rootView,
          binding_socketScheduleLayout, pbSwitchDetails);
    }
    // Converts the recorded id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
