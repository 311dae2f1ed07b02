/*
 * Fills MotionSensorManagerActivity's viewModel, adapter and appComponent fields. The module is
 * asked on every inject call, so the view model comes from the activity's ViewModelProvider each
 * time while the adapter is built new. The order of calls is builder(), module(...),
 * appComponent(...), build(), then inject().
 */
package injection;

import com.landalin.axiata.iotapp.motionSensor.MotionSensorManagerActivity;

import java.util.Objects;

import app.di.AppComponent;

/**
 * Injects MotionSensorManagerActivity from one MotionSensorModule and the AppComponent. Create
 * instances only through builder().
 */
public final class DaggerMotionSensorComponent {
  private final MotionSensorModule module;

  private final AppComponent appComponent;

  private DaggerMotionSensorComponent(Builder builder) {
    this.module = builder.module;
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(MotionSensorManagerActivity instance) {
    instance.viewModel = module.provideViewModel();
    // A second inject replaces the adapter field with a new DeviceListAdapter; anything already
    // holding the old one keeps the old instance.
    instance.adapter = module.provideAdapter();
    instance.appComponent = appComponent;
  }

  public static final class Builder {
    private MotionSensorModule module;

    private AppComponent appComponent;

    Builder() {}

    public Builder module(MotionSensorModule module) {
      // No null check here; build() rejects a module that is still null.
      this.module = module;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public DaggerMotionSensorComponent build() {
      if (module == null) {
        throw new IllegalStateException(MotionSensorModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMotionSensorComponent(this);
    }
  }
}
