/*
 * Inflates one row of the notification table layout and exposes its Material check box and
 * notification type label. inflate checks the action container, the check box and the label in
 * that order. The container is required but not stored. A missing child produces a
 * NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.landalin.axiata.iotapp.R;

public final class NotificationTableRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox actionCheckBox;

  @NonNull
  public final TextView notificationType;

  private NotificationTableRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox actionCheckBox, @NonNull TextView notificationType) {
    this.rootView = rootView;
    this.actionCheckBox = actionCheckBox;
    this.notificationType = notificationType;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters, and the row is attached by
    // whoever holds it.
    View rootView = inflater.inflate(R.layout.layout_notification_table_row, parent, false);
    // Each required child view is checked in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.actionCL;
      ConstraintLayout actionCL = ViewBindings.findChildViewById(rootView, id);
      if (actionCL == null) {
        break missingId;
      }

      id = R.id.actionCheckBox;
      // The generic lookup returns whatever view has this ID, and the assignment casts it to
      // MaterialCheckBox. The layout must therefore declare that class or a subclass at
      // actionCheckBox, or a ClassCastException follows.
      MaterialCheckBox actionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (actionCheckBox == null) {
        break missingId;
      }

      id = R.id.notificationTypeTV;
      TextView notificationType = ViewBindings.findChildViewById(rootView, id);
      if (notificationType == null) {
        break missingId;
      }

      return new NotificationTableRowBinding((ConstraintLayout) rootView, actionCheckBox,
          notificationType);
    }
    // id still holds the failed ID. For example, if notificationTypeTV is missing, the first two
    // checks passed and the message names notificationTypeTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
