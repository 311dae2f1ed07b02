/*
 * Inflates the notification details dialog layout, whose root is a CardView, and exposes its
 * date-time, body and title texts plus the OK control. inflate checks four children in order and
 * keeps all four. The first missing one becomes a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.landalin.axiata.iotapp.R;

public final class NotificationDetailsDialogBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dateTimeText;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView okButton;

  private NotificationDetailsDialogBinding(@NonNull CardView rootView,
      @NonNull TextView dateTimeText, @NonNull TextView notificationText,
      @NonNull TextView titleText, @NonNull TextView okButton) {
    this.rootView = rootView;
    this.dateTimeText = dateTimeText;
    this.notificationText = notificationText;
    this.titleText = titleText;
    this.okButton = okButton;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout parameters and is attached nowhere, so
    // the caller places getRoot itself.
    View rootView = inflater.inflate(R.layout.activity_notification_details_dialog, null, false);
    // Each required child view is checked in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.dateTimeTV;
      TextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeText == null) {
        break missingId;
      }

      id = R.id.notificationTV;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.notificationTitleTV;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.okButton;
      // okButton is looked up and stored as a TextView. Any TextView subclass in the layout
      // passes, but callers get only TextView methods.
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The CardView cast happens after all four lookups, so a different root type throws a
      // ClassCastException instead of the missing-view message.
      return new NotificationDetailsDialogBinding((CardView) rootView, dateTimeText,
          notificationText, titleText, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
