/*
 * Inflates activity_update_socket_schedule, binds its progress bar and hands the nested schedule
 * view to CreateScheduleBinding.bind, storing the result as a child binding. A missing view at
 * this level raises a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the activity_update_socket_schedule layout.
 */
public final class UpdateSocketScheduleBinding {

    public final ProgressBar progressBar;

    /**
     * Child binding for the view with id socketScheduleLayout; its inner views are reached through
     * this object.
     */
    public final CreateScheduleBinding scheduleLayout;

    private final ConstraintLayout rootView;

    private UpdateSocketScheduleBinding(ConstraintLayout rootView, ProgressBar progressBar,
                                        CreateScheduleBinding scheduleLayout) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.scheduleLayout = scheduleLayout;
    }

    public static UpdateSocketScheduleBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_update_socket_schedule, null, false);
        int id;
        missingId: {
            // The progress bar is bound to the id pbSwitchDetails.
            id = R.id.pbSwitchDetails;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.socketScheduleLayout;
            // Fetched as a plain View because it is only passed on to CreateScheduleBinding.bind,
            // which binds the nested layout's own views.
            View scheduleLayout = ViewBindings.findChildViewById(root, id);
            if (scheduleLayout == null) {
                break missingId;
            }
            // The checks for the nested layout's inner views are left to
            // CreateScheduleBinding.bind and are not made in this method.
            CreateScheduleBinding bindingScheduleLayout = CreateScheduleBinding.bind(scheduleLayout);

            return new UpdateSocketScheduleBinding((ConstraintLayout) root, progressBar,
                    bindingScheduleLayout);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
