/*
 * Looks the NotificationListViewModel up in the given activity's ViewModelProvider, so calls made
 * while that activity's ViewModelStore lives return the same instance, and a new one is created
 * only after the store is cleared.
 */
package inject;

import androidx.lifecycle.ViewModelProvider;

import com.landalin.axiata.iotapp.notifications.notification_list.NotificationListActivity;
import com.landalin.axiata.iotapp.notifications.notification_list.NotificationListViewModel;

/**
 * Written by hand: provides NotificationListActivity's view model, scoped to the activity.
 */
public final class NotificationListPresenterModule {
  private final NotificationListActivity activity;

  public NotificationListPresenterModule(NotificationListActivity activity) {
    this.activity = activity;
  }

  public NotificationListViewModel provideViewModel() {
    return new ViewModelProvider(activity).get(NotificationListViewModel.class);
  }
}
