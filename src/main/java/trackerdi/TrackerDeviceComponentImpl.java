/*
 * Gives TrackerDeviceActivity the app component, a view model from ActivityModule and a
 * CompositeDisposable. The builder must receive both parts before build(), and inject() then reads
 * each object through a caching provider.
 */
package trackerdi;

import javax.inject.Provider;

import app.di.AppComponent;
import com.landalin.axiata.iotapp.trackerDevice.TrackerDeviceActivity;
import com.landalin.axiata.iotapp.trackerDevice.TrackerDeviceActivityVM;

import java.util.Objects;

/**
 * Fills the fields of a TrackerDeviceActivity from its module and the app component.
 */
public final class TrackerDeviceComponentImpl {
  private AppComponent appComponent;

  private Provider<TrackerDeviceActivityVM> viewModelProvider;

  private Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

  TrackerDeviceComponentImpl(Builder builder) {
    this.appComponent = builder.appComponent;
    ActivityModule module = builder.module;
    // The lambda captures the module. The view model is created on the first get(), during
    // inject(), and is reused by later inject() calls on this component.
    this.viewModelProvider = dagger.internal.DoubleCheck.provider(() -> module.provideViewModel());
    // The disposables container comes from its own constructor, not from the module, and is
    // likewise created once and reused.
    this.disposablesProvider = dagger.internal.DoubleCheck.provider(io.reactivex.disposables.CompositeDisposable::new);
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(TrackerDeviceActivity instance) {
    instance.appComponent = appComponent;
    instance.viewModel = viewModelProvider.get();
    instance.compositeDisposable = disposablesProvider.get();
  }

  public static final class Builder {
    private ActivityModule module;

    private AppComponent appComponent;

    Builder() {}

    /**
     * Null is accepted here; only build() rejects it, with IllegalStateException.
     */
    public Builder activityModule(ActivityModule module) {
      this.module = module;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Throws NullPointerException straight away for null.
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public TrackerDeviceComponentImpl build() {
      if (module == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new TrackerDeviceComponentImpl(this);
    }
  }
}
