/*
 * Fills NotificationSettingsActivity's appComponent, viewModel and compositeDisposable fields. A
 * Builder collects a NotificationSettingsViewModelProvider and the AppComponent, and build()
 * rejects either one missing. The constructor wraps the provider's viewModel method and the
 * CompositeDisposable constructor in Dagger DoubleCheck providers. Each runs its factory on the
 * first get() and returns that object from then on, so all inject calls on one component share one
 * view model and one CompositeDisposable.
 */
package injection;

import javax.inject.Provider;

import app.di.AppComponent;
import app.notifications.viewmodel.NotificationSettingsViewModelProvider;
import com.landalin.axiata.iotapp.notifications.notification_settings.NotificationSettingsActivity;
import com.landalin.axiata.iotapp.notifications.notification_settings.NotificationSettingsViewModel;

import java.util.Objects;

/**
 * Written by hand in the style of the other components: wires NotificationSettingsActivity from its
 * view model provider and the app component.
 */
public final class DaggerNotificationSettingsComponent {
  private AppComponent appComponent;

  private Provider<NotificationSettingsViewModel> viewModelProvider;

  private Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

  DaggerNotificationSettingsComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    final NotificationSettingsViewModelProvider module = builder.module;
    // The method reference captures the module object now; viewModel() is first called during
    // inject.
    this.viewModelProvider = dagger.internal.DoubleCheck.provider((Provider<NotificationSettingsViewModel>) module::viewModel);
    // Shared container: disposing it in one injected activity leaves it disposed for any other
    // activity injected by this component.
    this.disposablesProvider = dagger.internal.DoubleCheck.provider((Provider<io.reactivex.disposables.CompositeDisposable>) io.reactivex.disposables.CompositeDisposable::new);
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(NotificationSettingsActivity activity) {
    activity.appComponent = appComponent;
    activity.viewModel = viewModelProvider.get();
    activity.compositeDisposable = disposablesProvider.get();
  }

  public static final class Builder {
    private NotificationSettingsViewModelProvider module;

    private AppComponent appComponent;

    Builder() {}

    public Builder notificationSettingsModule(NotificationSettingsViewModelProvider module) {
      // Null is stored as given and only caught in build().
      this.module = module;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public DaggerNotificationSettingsComponent build() {
      if (module == null) {
        throw new IllegalStateException(NotificationSettingsViewModelProvider.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotificationSettingsComponent(this);
    }
  }
}
