/*
 * Fills a RegistrationActivity's appComponent, viewModel and compositeDisposable from a
 * RegistrationModule and the AppComponent. The Builder rejects null arguments at once and refuses
 * to build until both have been set. Nothing is cached: each inject call asks the module for the
 * view model, which comes from the activity's ViewModelProvider, and for a new
 * CompositeDisposable.
 */
package injection;

import app.di.AppComponent;
import com.landalin.axiata.iotapp.login.registration.RegistrationActivity;

import java.util.Objects;

/** Hand-written component of RegistrationActivity: app component, view model, disposables. */
public final class DaggerRegistrationComponent {
  private final RegistrationModule registrationModule;
  private final AppComponent appComponent;

  DaggerRegistrationComponent(Builder builder) {
    this.registrationModule = builder.registrationModule;
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(RegistrationActivity activity) {
    activity.appComponent = appComponent;
    activity.viewModel = registrationModule.provideRegistrationViewModel();
    // On a repeat inject the field gets a new container, and the earlier one is no longer
    // referenced from the activity.
    activity.compositeDisposable = registrationModule.provideCompositeDisposable();
  }

  public static final class Builder {
    private RegistrationModule registrationModule;
    private AppComponent appComponent;

    Builder() {}

    public Builder registrationModule(RegistrationModule registrationModule) {
      this.registrationModule = Objects.requireNonNull(registrationModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public DaggerRegistrationComponent build() {
      // Only reached when registrationModule(...) was never called, since that setter throws on
      // null.
      if (registrationModule == null) {
        throw new IllegalStateException(RegistrationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegistrationComponent(this);
    }
  }
}
