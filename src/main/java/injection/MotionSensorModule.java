package injection;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.landalin.axiata.iotapp.motionSensor.DeviceListAdapter;
import com.landalin.axiata.iotapp.motionSensor.MotionSensorManagerActivityVM;

/**
 * The module of MotionSensorManagerActivity: its view model (scoped to the activity) and the
 * adapter of its device list.
 */
public final class MotionSensorModule {
  private final AppCompatActivity activity;

  public MotionSensorModule(AppCompatActivity activity) {
    this.activity = activity;
  }

  public MotionSensorManagerActivityVM provideViewModel() {
    return new ViewModelProvider(activity).get(MotionSensorManagerActivityVM.class);
  }

  public DeviceListAdapter provideAdapter() {
    return new DeviceListAdapter();
  }
}
