/*
 * Holds the activity and fetches its view model from that activity's ViewModelProvider.
 */
package component;

import androidx.lifecycle.ViewModelProvider;

import com.landalin.axiata.iotapp.serviceRequest.ServiceRequestActivity;
import com.landalin.axiata.iotapp.serviceRequest.ServiceRequestViewModel;

/**
 * Written by hand: provides ServiceRequestActivity's view model, scoped to the activity.
 */
public final class ActivityModule {
  private final ServiceRequestActivity activity;

  public ActivityModule(ServiceRequestActivity activity) {
    this.activity = activity;
  }

  public ServiceRequestViewModel provideViewModel() {
    // Returns the activity's existing instance if one is stored, and creates one only on the first
    // request.
    return new ViewModelProvider(activity).get(ServiceRequestViewModel.class);
  }
}
