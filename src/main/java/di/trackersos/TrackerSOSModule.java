package di.trackersos;

import androidx.lifecycle.ViewModelProvider;

import com.landalin.axiata.iotapp.trackerSOS.TrackerSOSActivity;
import com.landalin.axiata.iotapp.trackerSOS.TrackerSOSActivityVM;

/**
 * Gives the SOS screen its view model, scoped to the activity.
 */
public final class TrackerSOSModule {
  private final TrackerSOSActivity activity;

  public TrackerSOSModule(TrackerSOSActivity activity) {
    this.activity = activity;
  }

  public TrackerSOSActivityVM providePresenter() {
    return new ViewModelProvider(activity).get(TrackerSOSActivityVM.class);
  }
}
