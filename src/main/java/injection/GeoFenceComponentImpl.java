/*
 * Fills a GeoFenceDetailsActivity's appComponent, viewModel and compositeDisposable fields. The
 * Builder takes a GeoFenceViewModelProvider and the AppComponent, and build() returns the instance
 * typed as the GeoFenceComponent interface. The constructor wraps the provider's getViewModel()
 * and the CompositeDisposable constructor in Dagger DoubleCheck providers. Each value is then
 * created at the first inject and reused by every later inject on the same component.
 */
package injection;

import javax.inject.Provider;

import app.di.AppComponent;
import com.landalin.axiata.iotapp.geofence.geofencedetails.GeoFenceDetailsActivity;
import com.landalin.axiata.iotapp.geofence.geofencedetails.GeoFenceDetailsDefaults;
import geofence.viewmodel.GeoFenceViewModelProvider;

import java.util.Objects;

/**
 * Fills the fields of a GeoFenceDetailsActivity from its view model provider and the app component.
 */
public final class GeoFenceComponentImpl implements GeoFenceComponent {
  private AppComponent appComponent;

  private Provider<GeoFenceDetailsDefaults> viewModelProvider;

  private Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

  GeoFenceComponentImpl(Builder builder) {
    this.appComponent = builder.appComponent;
    GeoFenceViewModelProvider module = builder.viewModelProvider;
    // The lambda captures the provider object; getViewModel() first runs inside inject, not here.
    this.viewModelProvider = dagger.internal.DoubleCheck.provider(() -> module.getViewModel());
    // One container per component; disposing it through one activity disposes it for any other
    // activity injected by this component.
    this.disposablesProvider = dagger.internal.DoubleCheck.provider(io.reactivex.disposables.CompositeDisposable::new);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(GeoFenceDetailsActivity instance) {
    instance.appComponent = appComponent;
    instance.viewModel = viewModelProvider.get();
    instance.compositeDisposable = disposablesProvider.get();
  }

  public static final class Builder {
    private GeoFenceViewModelProvider viewModelProvider;

    private AppComponent appComponent;

    Builder() {}

    public Builder viewModelProvider(GeoFenceViewModelProvider viewModelProvider) {
      // Null passes here and is refused by build().
      this.viewModelProvider = viewModelProvider;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public GeoFenceComponent build() {
      if (viewModelProvider == null) {
        throw new IllegalStateException(GeoFenceViewModelProvider.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new GeoFenceComponentImpl(this);
    }
  }
}
