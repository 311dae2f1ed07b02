/*
 * Inflates a geofence list item whose root is a CardView and exposes the icon and the name,
 * radius, speed limit and status text views. inflate casts the root first and then checks each
 * required child in a fixed order. It builds the binding through the private constructor, or
 * throws with the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

public final class GeofenceListItemBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView; both are set from one object in inflate, so changes
   * through either affect the same view.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView geofenceIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView radiusText;

  @NonNull
  public final TextView speedLimitText;

  @NonNull
  public final TextView statusText;

  private GeofenceListItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView geofenceIcon, @NonNull TextView nameText, @NonNull TextView radiusText,
      @NonNull TextView speedLimitText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.geofenceIcon = geofenceIcon;
    this.nameText = nameText;
    this.radiusText = radiusText;
    this.speedLimitText = speedLimitText;
    this.statusText = statusText;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.layout_geofence_list_item, parent, false);
    // The cast happens before any child lookup, so a layout whose root is not a CardView throws
    // ClassCastException rather than the missing-view error.
    CardView cardView = (CardView) rootView;

    // Every required child must be present; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivGeofence;
      ImageView ivGeofence = ViewBindings.findChildViewById(rootView, id);
      if (ivGeofence == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.radius;
      TextView radius = ViewBindings.findChildViewById(rootView, id);
      if (radius == null) {
        break missingId;
      }

      id = R.id.speedLimit;
      TextView speedLimit = ViewBindings.findChildViewById(rootView, id);
      if (speedLimit == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The card is passed twice, filling both the private root and the public cardView field.
      return new GeofenceListItemBinding(cardView, cardView, ivGeofence, name, radius, speedLimit,
          status);
    }
    // id names whichever child was absent first in the order ivGeofence, name, radius, speedLimit,
    // status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
