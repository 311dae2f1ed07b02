/*
 * Fills a LoginWithOTPActivity's appComponent, viewModel and compositeDisposable fields. Callers
 * take a Builder from builder(), set an ActivityModule and the AppComponent, call build() and then
 * inject(). The module is generic, so this class picks the view model type by passing its class.
 */
package injection;

import app.di.AppComponent;
import com.landalin.axiata.iotapp.login.login_with_otp.LoginWithOTPActivity;
import com.landalin.axiata.iotapp.login.login_with_otp.LoginWithOTPActivityVM;

import java.util.Objects;

/** Hand-written component of LoginWithOTPActivity: app component, view model, disposables. */
public final class ActivityInjector {
  private final ActivityModule activityModule;
  private final AppComponent appComponent;

  ActivityInjector(Builder builder) {
    this.activityModule = builder.activityModule;
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(LoginWithOTPActivity activity) {
    activity.appComponent = appComponent;
    // The view model comes from the ViewModelProvider of the activity the module was constructed
    // with, not from the argument, so it lives in that activity's store.
    activity.viewModel = activityModule.provideViewModel(LoginWithOTPActivityVM.class);
    // Each call yields a new empty CompositeDisposable, replacing the field's previous value.
    activity.compositeDisposable = activityModule.provideCompositeDisposable();
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private AppComponent appComponent;

    Builder() {}

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Objects.requireNonNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public ActivityInjector build() {
      // Setters reject null at once; these checks catch setters that were never called.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityInjector(this);
    }
  }
}
