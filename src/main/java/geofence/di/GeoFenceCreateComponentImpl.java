/*
 * Fills a GeoFenceCreateActivity's appComponent, viewModel and compositeDisposable fields from one
 * GeoFenceCreateModule and one AppComponent. build() throws IllegalStateException if either is
 * missing, and initialize() wraps GeoFenceCreateViewModelProvider and CompositeDisposableProvider
 * in DoubleCheck. Each injectMembers() call reads those cached providers, so the module's view
 * model is created at the first injection and shared by all activities injected through this
 * component.
 */
package geofence.di;

import com.landalin.axiata.iotapp.geofence.addgeofence.GeoFenceCreateActivity;
import com.landalin.axiata.iotapp.geofence.addgeofence.GeoFenceCreateViewModel;

import app.di.AppComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

public final class GeoFenceCreateComponentImpl implements GeoFenceCreateComponent {
  private Provider<CompositeDisposable> compositeDisposableProvider;

  private AppComponent appModule;

  /**
   * Through DoubleCheck, provideViewModel() is called once per component, at the first injection.
   */
  private Provider<GeoFenceCreateViewModel> geoFenceCreateViewModelProvider;

  GeoFenceCreateComponentImpl(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectMembers(GeoFenceCreateActivity activity) {
    injectGeoFenceCreateActivity(activity);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appModule = builder.appModule;
    this.geoFenceCreateViewModelProvider = DoubleCheck.provider(new GeoFenceCreateViewModelProvider(builder.geoFenceCreateModule));
    this.compositeDisposableProvider = DoubleCheck.provider(new CompositeDisposableProvider(builder.geoFenceCreateModule));
  }

  private GeoFenceCreateActivity injectGeoFenceCreateActivity(GeoFenceCreateActivity instance) {
    instance.appComponent = appModule;
    // Set before compositeDisposable, so if provideViewModel() returns null the
    // NullPointerException leaves only appComponent assigned in this call.
    instance.viewModel = geoFenceCreateViewModelProvider.get();
    instance.compositeDisposable = compositeDisposableProvider.get();
    return instance;
  }

  public static final class Builder {
    private GeoFenceCreateModule geoFenceCreateModule;

    private AppComponent appModule;

    Builder() {
    }

    public GeoFenceCreateComponent build() {
      // setGeoFenceCreateModule() does not reject null, so a null module is caught only by this
      // check.
      if (geoFenceCreateModule == null) {
        throw new IllegalStateException(GeoFenceCreateModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new GeoFenceCreateComponentImpl(this);
    }

    public Builder setGeoFenceCreateModule(GeoFenceCreateModule geoFenceCreateModule) {
      this.geoFenceCreateModule = geoFenceCreateModule;
      return this;
    }

    public Builder setAppModule(AppComponent appModule) {
      this.appModule = Objects.requireNonNull(appModule);
      return this;
    }
  }
}
