/*
 * Fills a NotificationListActivity's appComponent, viewModel and compositeDisposable fields. The
 * Builder needs a NotificationListPresenterModule and the AppComponent before build(). The
 * constructor wraps the module's view model factory and a CompositeDisposable constructor in
 * Dagger DoubleCheck providers. Each provider creates its value on the first get() and returns
 * that same object afterwards, so one component instance hands identical objects to every activity
 * it injects.
 */
package inject;

import javax.inject.Provider;

import app.di.AppComponent;
import com.landalin.axiata.iotapp.notifications.notification_list.NotificationListActivity;
import com.landalin.axiata.iotapp.notifications.notification_list.NotificationListViewModel;

import java.util.Objects;

/**
 * Written by hand in the style of the other components: wires NotificationListActivity from a
 * NotificationListPresenterModule and the app component.
 */
public final class DaggerNotificationListComponent {
  private AppComponent appComponent;

  private Provider<NotificationListViewModel> viewModelProvider;

  private Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

  DaggerNotificationListComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    final NotificationListPresenterModule module = builder.module;
    // The method reference binds the module now; provideViewModel itself runs only on the first
    // get(), inside inject.
    this.viewModelProvider = dagger.internal.DoubleCheck.provider((Provider<NotificationListViewModel>) module::provideViewModel);
    // One CompositeDisposable per component: disposing it through one injected activity leaves it
    // disposed for any other activity injected by the same component.
    this.disposablesProvider = dagger.internal.DoubleCheck.provider((Provider<io.reactivex.disposables.CompositeDisposable>) io.reactivex.disposables.CompositeDisposable::new);
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(NotificationListActivity activity) {
    activity.appComponent = appComponent;
    activity.viewModel = viewModelProvider.get();
    activity.compositeDisposable = disposablesProvider.get();
  }

  public static final class Builder {
    private NotificationListPresenterModule module;

    private AppComponent appComponent;

    Builder() {}

    public Builder notificationListPresenterModule(NotificationListPresenterModule module) {
      // Unlike appComponent, null is accepted here and only rejected by build().
      this.module = module;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public DaggerNotificationListComponent build() {
      if (module == null) {
        throw new IllegalStateException(NotificationListPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotificationListComponent(this);
    }
  }
}
