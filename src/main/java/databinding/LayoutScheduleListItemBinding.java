/*
 * Binds one schedule row, either by inflating layout_schedule_list_item or by wrapping an already
 * inflated row through bind. bind looks up the ten children in a fixed order inside a labelled
 * block. A null lookup breaks out with id still holding that child's ID, and the code after the
 * block turns it into an exception naming the resource. The constructor runs only when every
 * lookup succeeds, so no public field of a built binding is null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.landalin.axiata.iotapp.R;

/**
 * Binds layout_schedule_list_item, one row of the switch board's schedule list: the schedule's
 * texts and its action (pause/resume), edit and remove buttons.
 */
public final class LayoutScheduleListItemBinding {
  private final CardView rootView;

  public final TextView scheduleNameView;

  public final TextView timeDayView;

  public final TextView repeatTypeView;

  public final TextView createdAtView;

  public final TextView statusView;

  public final TextView actionText;

  public final ImageView actionIcon;

  public final View btnActionView;

  public final View btnEditView;

  public final View btnRemoveView;

  /**
   * Called only from bind, after all ten lookups have returned non-null views.
   */
  private LayoutScheduleListItemBinding(CardView rootView, TextView scheduleNameView,
      TextView timeDayView, TextView repeatTypeView, TextView createdAtView, TextView statusView,
      TextView actionText, ImageView actionIcon, View btnActionView, View btnEditView,
      View btnRemoveView) {
    this.rootView = rootView;
    this.scheduleNameView = scheduleNameView;
    this.timeDayView = timeDayView;
    this.repeatTypeView = repeatTypeView;
    this.createdAtView = createdAtView;
    this.statusView = statusView;
    this.actionText = actionText;
    this.actionIcon = actionIcon;
    this.btnActionView = btnActionView;
    this.btnEditView = btnEditView;
    this.btnRemoveView = btnRemoveView;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static LayoutScheduleListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and then adds the row if asked, so bind receives the row itself and
    // searches its children. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.layout_schedule_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Every child is required: the first missing one throws with its resource name. */
  public static LayoutScheduleListItemBinding bind(View rootView) {
    // id records the child being searched, and its value on leaving the block is the missing one.
    // Example: if scheduleNameView and timeDayView are found but repeatTypeView is null, id is
    // R.id.repeatTypeView and the message names that resource.
    int id;
    missingId: {
      id = R.id.scheduleNameView;
      // findChildViewById searches the children of rootView, not rootView itself. A child of the
      // wrong class fails here with ClassCastException rather than with the missing-view message.
      TextView scheduleNameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scheduleNameView == null) {
        break missingId;
      }
      id = R.id.timeDayView;
      TextView timeDayView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeDayView == null) {
        break missingId;
      }
      id = R.id.repeatTypeView;
      TextView repeatTypeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (repeatTypeView == null) {
        break missingId;
      }
      id = R.id.createdAtView;
      TextView createdAtView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createdAtView == null) {
        break missingId;
      }
      id = R.id.statusView;
      TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }
      id = R.id.actionText;
      TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }
      id = R.id.actionIcon;
      ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }
      id = R.id.btnActionView;
      // The three buttons are kept as plain View, so any view class with these IDs binds.
      View btnActionView = ViewBindings.findChildViewById(rootView, id);
      if (btnActionView == null) {
        break missingId;
      }
      id = R.id.btnEditView;
      View btnEditView = ViewBindings.findChildViewById(rootView, id);
      if (btnEditView == null) {
        break missingId;
      }
      id = R.id.btnRemoveView;
      View btnRemoveView = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveView == null) {
        break missingId;
      }
      // Casting the root to CardView throws ClassCastException when bind is given a row whose root
      // is another type, even though all children were found.
      return new LayoutScheduleListItemBinding((CardView) rootView, scheduleNameView, timeDayView,
          repeatTypeView, createdAtView, statusView, actionText, actionIcon, btnActionView,
          btnEditView, btnRemoveView);
    }
    // Reached only by a break from the block above, when id names a child whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
