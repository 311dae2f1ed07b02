/*
 * Creates a view model and a CompositeDisposable at most once per component and copies them, with
 * the app component, into an activity's fields. The Builder collects the module and the app
 * component, and build() refuses to continue without either. The constructor wraps the module's
 * view-model lookup and the container's constructor in DoubleCheck providers, which inject()
 * reads.
 */
package component;

import javax.inject.Provider;

import app.di.AppComponent;
import com.landalin.axiata.iotapp.serviceRequest.ServiceRequestActivity;
import com.landalin.axiata.iotapp.serviceRequest.ServiceRequestViewModel;

import java.util.Objects;

/**
 * Written by hand in the style of the other components: wires ServiceRequestActivity from an
 * ActivityModule and the app component.
 */
public final class ActivityComponent {
  private AppComponent appComponent;

  private Provider<ServiceRequestViewModel> viewModelProvider;

  private Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

  ActivityComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    final ActivityModule module = builder.module;
    // DoubleCheck caches the first value, so the ViewModelProvider lookup runs only once per
    // component instance.
    this.viewModelProvider = dagger.internal.DoubleCheck.provider((Provider<ServiceRequestViewModel>) module::provideViewModel);
    // One shared container per component. If inject() is called again with the same component
    // after the container was disposed, the activity gets a container that is already disposed.
    this.disposablesProvider = dagger.internal.DoubleCheck.provider((Provider<io.reactivex.disposables.CompositeDisposable>) io.reactivex.disposables.CompositeDisposable::new);
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(ServiceRequestActivity activity) {
    activity.appComponent = appComponent;
    activity.viewModel = viewModelProvider.get();
    activity.compositeDisposable = disposablesProvider.get();
  }

  public static final class Builder {
    private ActivityModule module;

    private AppComponent appComponent;

    Builder() {}

    public Builder module(ActivityModule module) {
      this.module = module;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null app component fails here at once with a NullPointerException. A null module is
      // accepted by module() and only rejected in build().
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public ActivityComponent build() {
      if (module == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponent(this);
    }
  }
}
