/*
 * Inflates the BLE activity layout and hands back typed references to its timeline list and its
 * notification radio controls. inflate is the only way to build an instance. It inflates the
 * layout unattached and checks each required child in a fixed order. It then either passes the
 * found views to the private constructor or throws, naming the first absent ID. getRoot returns
 * the inflated root so the caller can place it.
 */
package app.binding;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.landalin.axiata.iotapp.R;

public final class BleActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the child with ID bleActivityTimeline; the public field names in this class differ
   * from the layout IDs they come from, so trace a field by the ID passed in inflate, not by its
   * own name.
   */
  @NonNull
  public final RecyclerView activityTimeline;

  @NonNull
  public final RadioGroup notificationSwitching;

  @NonNull
  public final MaterialRadioButton turnOffNotificationButton;

  @NonNull
  public final MaterialRadioButton turnOnNotificationButton;

  private BleActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView activityTimeline, @NonNull RadioGroup notificationSwitching,
      @NonNull MaterialRadioButton turnOffNotificationButton,
      @NonNull MaterialRadioButton turnOnNotificationButton) {
    this.rootView = rootView;
    this.activityTimeline = activityTimeline;
    this.notificationSwitching = notificationSwitching;
    this.turnOffNotificationButton = turnOffNotificationButton;
    this.turnOnNotificationButton = turnOnNotificationButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false the view is not added to parent; a non-null parent only supplies
    // layout parameters for the root, and parent may be null.
    View rootView = inflater.inflate(R.layout.fragment_ble_activity, parent, false);
    // Every required child must be present; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bleActivityTimeline;
      RecyclerView activityTimeline = ViewBindings.findChildViewById(rootView, id);
      if (activityTimeline == null) {
        break missingId;
      }

      // The text labels, inner layouts and snooze views checked from here on are not kept in the
      // binding; they are looked up only so that a layout lacking any of them fails at inflation
      // instead of later.
      id = R.id.bleAlertSettingsText;
      TextView bleAlertSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (bleAlertSettingsText == null) {
        break missingId;
      }

      id = R.id.bleAlertTimelineText;
      ConstraintLayout bleAlertTimelineText = ViewBindings.findChildViewById(rootView, id);
      if (bleAlertTimelineText == null) {
        break missingId;
      }

      id = R.id.bleNotificationControlCenter;
      ConstraintLayout bleNotificationControlCenter = ViewBindings.findChildViewById(rootView, id);
      if (bleNotificationControlCenter == null) {
        break missingId;
      }

      id = R.id.notificationSwitchingRadio;
      RadioGroup notificationSwitchingRadio = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitchingRadio == null) {
        break missingId;
      }

      id = R.id.snoozeImage;
      ImageView snoozeImage = ViewBindings.findChildViewById(rootView, id);
      if (snoozeImage == null) {
        break missingId;
      }

      id = R.id.snoozeText;
      TextView snoozeText = ViewBindings.findChildViewById(rootView, id);
      if (snoozeText == null) {
        break missingId;
      }

      id = R.id.turnOffNotificationCheck;
      MaterialRadioButton turnOffNotificationCheck = ViewBindings.findChildViewById(rootView, id);
      if (turnOffNotificationCheck == null) {
        break missingId;
      }

      id = R.id.turnOnNotificationCheck;
      MaterialRadioButton turnOnNotificationCheck = ViewBindings.findChildViewById(rootView, id);
      if (turnOnNotificationCheck == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException even though every child was found.
      return new BleActivityBinding((ConstraintLayout) rootView, activityTimeline,
          notificationSwitchingRadio, turnOffNotificationCheck, turnOnNotificationCheck);
    }
    // Reached only through a break, with id still holding the ID that failed; getResourceName
    // turns it into its package:type/name form, so a missing snooze text gives a message ending in
    // id/snoozeText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
