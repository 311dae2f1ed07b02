/*
 * Inflates one timeline entry from layout_timeline_list_item and exposes its colour marker,
 * description, status and time views. inflate requires five children in order and throws a
 * NullPointerException naming the first missing id. timelineInfo must exist but is not kept. A
 * returned binding therefore has no null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class TimelineListItemBinding {
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, and no cast is applied to it, so any view type under this id is
     * accepted.
     */
    public final View timelineItemColor;

    public final TextView timelineItemDesc;

    public final TextView timelineItemStatus;

    public final TextView timelineItemTime;

    private TimelineListItemBinding(ConstraintLayout rootView,
            View timelineItemColor, TextView timelineItemDesc,
            TextView timelineItemStatus, TextView timelineItemTime) {
        this.rootView = rootView;
        this.timelineItemColor = timelineItemColor;
        this.timelineItemDesc = timelineItemDesc;
        this.timelineItemStatus = timelineItemStatus;
        this.timelineItemTime = timelineItemTime;
    }

    public final ConstraintLayout getRoot() {
        return rootView;
    }

    public static TimelineListItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // parent only gives the root its layout params; the view is not attached, so the caller
        // adds it, and parent may be null.
        View rootView = inflater.inflate(R.layout.layout_timeline_list_item, parent, false);
        int id;
        missingId: {
            // This container is required, but it is dropped once it has been found.
            id = R.id.timelineInfo;
            ConstraintLayout timelineInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (timelineInfo == null) {
                break missingId;
            }

            id = R.id.timelineItemColor;
            View timelineItemColor = ViewBindings.findChildViewById(rootView, id);
            if (timelineItemColor == null) {
                break missingId;
            }

            id = R.id.timelineItemDesc;
            TextView timelineItemDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timelineItemDesc == null) {
                break missingId;
            }

            id = R.id.timelineItemStatus;
            TextView timelineItemStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timelineItemStatus == null) {
                break missingId;
            }

            id = R.id.timelineItemTime;
            TextView timelineItemTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timelineItemTime == null) {
                break missingId;
            }

            // The root cast happens after all five lookups, so a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new TimelineListItemBinding((ConstraintLayout) rootView, timelineItemColor,
                    timelineItemDesc, timelineItemStatus, timelineItemTime);
        }
        // For example, if timelineItemStatus were missing, the first three checks would pass, id
        // would hold R.id.timelineItemStatus, and the message would name it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
