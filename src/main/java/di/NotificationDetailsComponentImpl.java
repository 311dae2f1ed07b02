/*
 * Gives NotificationDetailsDialogActivity the app component as its presenterFactory, together with
 * a CompositeDisposable. The builder requires only the app component.
 */
package di;

import javax.inject.Provider;

import app.di.AppComponent;
import com.landalin.axiata.iotapp.notifications.notification_details.NotificationDetailsDialogActivity;

import java.util.Objects;

/**
 * Written by hand in the style of the other components: gives NotificationDetailsDialogActivity
 * the app component and a disposables container.
 */
public final class NotificationDetailsComponentImpl {
  private AppComponent appComponent;

  private Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

  NotificationDetailsComponentImpl(Builder builder) {
    this.appComponent = builder.appComponent;
    // DoubleCheck creates the CompositeDisposable on the first inject and returns that same one
    // afterwards. Activities injected by one component instance share a container, so disposing it
    // ends the subscriptions of all of them.
    this.disposablesProvider = dagger.internal.DoubleCheck.provider((Provider<io.reactivex.disposables.CompositeDisposable>) io.reactivex.disposables.CompositeDisposable::new);
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(NotificationDetailsDialogActivity activity) {
    activity.presenterFactory = appComponent;
    activity.compositeDisposable = disposablesProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    Builder() {}

    public Builder setAppComponent(AppComponent appComponent) {
      // Null fails here at once, while build catches a component that was never set.
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public NotificationDetailsComponentImpl build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new NotificationDetailsComponentImpl(this);
    }
  }
}
