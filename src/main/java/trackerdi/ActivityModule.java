package trackerdi;

import androidx.lifecycle.ViewModelProvider;

import com.landalin.axiata.iotapp.trackerDevice.TrackerDeviceActivity;
import com.landalin.axiata.iotapp.trackerDevice.TrackerDeviceActivityVM;

/**
 * Gives the tracker screen its view model, scoped to the activity.
 */
public final class ActivityModule {
  private final TrackerDeviceActivity activity;

  public ActivityModule(TrackerDeviceActivity activity) {
    this.activity = activity;
  }

  public TrackerDeviceActivityVM provideViewModel() {
    return new ViewModelProvider(activity).get(TrackerDeviceActivityVM.class);
  }
}
