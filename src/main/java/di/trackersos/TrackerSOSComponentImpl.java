/*
 * Injects TrackerSOSActivity from a builder-supplied TrackerSOSModule and AppComponent. initialize
 * wraps the view model, adapter and disposables providers in DoubleCheck, so each is created at
 * most once per component. inject then writes the app component and those three cached objects
 * into the activity's fields.
 */
package di.trackersos;

import javax.inject.Provider;

import app.di.AppComponent;
import com.landalin.axiata.iotapp.trackerSOS.TrackerSOSActivity;
import com.landalin.axiata.iotapp.trackerSOS.TrackerSOSActivityVM;
import com.landalin.axiata.iotapp.trackerSOS.TrackerSOSAdapter;

import java.util.Objects;

public final class TrackerSOSComponentImpl implements TrackerSOSComponent {
  private AppComponent appComponent;

  private Provider<TrackerSOSActivityVM> presenterProvider;

  private Provider<TrackerSOSAdapter> helperProvider;

  private Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

  TrackerSOSComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // DoubleCheck keeps the first view model it creates. Later injections through this component
    // reuse that same instance.
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(new PresenterProvider(builder.module));
    // The adapter is cached as well, so two activities injected by one component would share one
    // adapter.
    this.helperProvider = dagger.internal.DoubleCheck.provider(new HelperProvider(builder.module));
    this.disposablesProvider =
        dagger.internal.DoubleCheck.provider(new DisposablesProvider(builder.module));
  }

  @Override
  public void inject(TrackerSOSActivity activity) {
    injectTrackerSOSActivity(activity);
  }

  /**
   * The view model, adapter and disposables are assigned in that order. Each first call to get
   * creates and caches the object, and later calls only read it.
   */
  private TrackerSOSActivity injectTrackerSOSActivity(TrackerSOSActivity instance) {
    instance.appComponent = appComponent;
    instance.viewModel = presenterProvider.get();
    instance.mAdapter = helperProvider.get();
    instance.compositeDisposable = disposablesProvider.get();
    return instance;
  }

  public static final class Builder {
    private TrackerSOSModule module;

    private AppComponent appComponent;

    Builder() {}

    public Builder module(TrackerSOSModule module) {
      this.module = module;
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // Passing null throws a NullPointerException immediately, unlike module, which accepts null
      // and fails later in build.
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public TrackerSOSComponent build() {
      // Both checks run before construction, so a component is never built with a missing module
      // or app component. Each failure names the type that was not set.
      if (module == null) {
        throw new IllegalStateException(TrackerSOSModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new TrackerSOSComponentImpl(this);
    }
  }
}
