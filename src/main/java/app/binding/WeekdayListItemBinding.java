package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

/**
 * WeekdayListItemBinding — view binding for layout_weekday_list_item.xml.
 *
 * Views exposed:
 *   container      — LinearLayout that is also the root view.
 *   weekName       — TextView with the id weekName.
 *   weekNameCont   — CardView with the id weekNameCont.
 */
public final class WeekdayListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView; both are filled from the inflated root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView weekName;

  @NonNull
  public final CardView weekNameCont;

  private WeekdayListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView weekName, @NonNull CardView weekNameCont) {
    this.rootView = rootView;
    this.container = container;
    this.weekName = weekName;
    this.weekNameCont = weekNameCont;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekdayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the item is returned detached for the caller to attach. parent may
    // be null and only provides layout params.
    View rootView = inflater.inflate(R.layout.layout_weekday_list_item, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.weekName;
      TextView weekName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekName == null) {
        break missingId;
      }

      id = R.id.weekNameCont;
      CardView weekNameCont = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (weekNameCont == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout throws
      // ClassCastException here, after both children were already found.
      LinearLayout container = (LinearLayout) rootView;

      // container is passed twice, once as rootView and once as the container field.
      return new WeekdayListItemBinding(container, container, weekName, weekNameCont);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
