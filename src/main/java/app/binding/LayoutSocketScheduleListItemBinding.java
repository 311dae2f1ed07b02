/*
 * Turns one schedule row layout into a typed holder. inflate creates the row and hands it to bind,
 * which finds the five texts and three image buttons by id in a fixed order. Callers can also call
 * bind directly on a row view they inflated themselves, so both paths go through the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.landalin.axiata.iotapp.R;

/**
 * Binds layout_socket_schedule_list_item, one row of a socket's schedule list: its texts and the
 * action (pause/resume), delete and edit buttons.
 */
public final class LayoutSocketScheduleListItemBinding {
  private final ConstraintLayout rootView;

  /**
   * Field names match the layout ids exactly as spelled, so renaming an id means changing the
   * matching R.id lookup in bind as well.
   */
  public final TextView scoketScheduleNameTV;

  public final TextView scoketScheduleDayTimeTV;

  public final TextView scoketScheduleRepeatTV;

  public final TextView scoketScheduleCreateTV;

  public final TextView scoketScheduleSatusTV;

  public final ImageView socketScheduleActionButton;

  public final ImageView socketScheduleDeleteButton;

  public final ImageView socketScheduleEditButton;

  private LayoutSocketScheduleListItemBinding(ConstraintLayout rootView,
      TextView scoketScheduleNameTV, TextView scoketScheduleDayTimeTV,
      TextView scoketScheduleRepeatTV, TextView scoketScheduleCreateTV,
      TextView scoketScheduleSatusTV, ImageView socketScheduleActionButton,
      ImageView socketScheduleDeleteButton, ImageView socketScheduleEditButton) {
    this.rootView = rootView;
    this.scoketScheduleNameTV = scoketScheduleNameTV;
    this.scoketScheduleDayTimeTV = scoketScheduleDayTimeTV;
    this.scoketScheduleRepeatTV = scoketScheduleRepeatTV;
    this.scoketScheduleCreateTV = scoketScheduleCreateTV;
    this.scoketScheduleSatusTV = scoketScheduleSatusTV;
    this.socketScheduleActionButton = socketScheduleActionButton;
    this.socketScheduleDeleteButton = socketScheduleDeleteButton;
    this.socketScheduleEditButton = socketScheduleEditButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it with
   * addView.
   */
  public static LayoutSocketScheduleListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters from that
    // parent, while the flag below decides whether it is actually added.
    View root = inflater.inflate(R.layout.layout_socket_schedule_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Every child is required: the first missing one throws with its resource name. */
  public static LayoutSocketScheduleListItemBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the missing view.
    // Reaching the end of the block means all eight views were found.
    missingId: {
      id = R.id.scoketScheduleNameTV;
      TextView scoketScheduleNameTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scoketScheduleNameTV == null) {
        break missingId;
      }
      id = R.id.scoketScheduleDayTimeTV;
      TextView scoketScheduleDayTimeTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scoketScheduleDayTimeTV == null) {
        break missingId;
      }
      id = R.id.scoketScheduleRepeatTV;
      TextView scoketScheduleRepeatTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scoketScheduleRepeatTV == null) {
        break missingId;
      }
      id = R.id.scoketScheduleCreateTV;
      TextView scoketScheduleCreateTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scoketScheduleCreateTV == null) {
        break missingId;
      }
      id = R.id.scoketScheduleSatusTV;
      TextView scoketScheduleSatusTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scoketScheduleSatusTV == null) {
        break missingId;
      }
      // The three image views are checked after the texts, so a row missing both a text and a
      // button reports the text.
      id = R.id.socketScheduleActionButton;
      ImageView socketScheduleActionButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (socketScheduleActionButton == null) {
        break missingId;
      }
      id = R.id.socketScheduleDeleteButton;
      ImageView socketScheduleDeleteButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (socketScheduleDeleteButton == null) {
        break missingId;
      }
      id = R.id.socketScheduleEditButton;
      ImageView socketScheduleEditButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (socketScheduleEditButton == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout, so bind on any other kind of root throws
      // ClassCastException even with every child present.
      return new LayoutSocketScheduleListItemBinding((ConstraintLayout) rootView,
          scoketScheduleNameTV, scoketScheduleDayTimeTV, scoketScheduleRepeatTV,
          scoketScheduleCreateTV, scoketScheduleSatusTV, socketScheduleActionButton,
          socketScheduleDeleteButton, socketScheduleEditButton);
    }
    // This point is only reached through a break, so id is always the view that failed. For
    // example, a row lacking scoketScheduleRepeatTV reports that name after the first two lookups
    // succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
