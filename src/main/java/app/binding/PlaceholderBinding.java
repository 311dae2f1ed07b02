/*
 * Wraps an already inflated view, exposing its ConstraintLayout root and one text view. The class
 * has a public bind and no inflate method, so callers must supply the view tree.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class PlaceholderBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView placeHolderText;

  private PlaceholderBinding(@NonNull ConstraintLayout root, @NonNull TextView placeHolderText) {
    this.root = root;
    this.placeHolderText = placeHolderText;
  }

  @NonNull
  public static PlaceholderBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when every child is present.
    ConstraintLayout root = (ConstraintLayout) rootView;

    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      // The ivDeviceCategory image is required for binding to succeed but is not kept in the
      // binding.
      id = R.id.ivDeviceCategory;
      ImageView ivDeviceCategory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceCategory == null) {
        break missingId;
      }

      id = R.id.tvPlaceHolderText;
      TextView tvPlaceHolderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceHolderText == null) {
        break missingId;
      }

      return new PlaceholderBinding(root, tvPlaceHolderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
