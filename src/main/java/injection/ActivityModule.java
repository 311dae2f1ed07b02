package injection;

import androidx.lifecycle.ViewModelProvider;

import com.landalin.axiata.iotapp.map_extra_api.destination_api.SearchDestinationActivity;
import com.landalin.axiata.iotapp.map_extra_api.destination_api.SearchDestinationActivityVM;

/**
 * Gives the destination search screen its view model, scoped to the activity.
 */
public final class ActivityModule {
  private final SearchDestinationActivity activity;

  public ActivityModule(SearchDestinationActivity activity) {
    this.activity = activity;
  }

  public SearchDestinationActivityVM provideViewModel() {
    return new ViewModelProvider(activity).get(SearchDestinationActivityVM.class);
  }
}
