/*
 * Inflates the fragment_smoke_detector_my_device layout and exposes the device name text, the edit
 * icon, a progress bar, and two nested bindings built from sub-layouts. inflate checks twelve ids
 * in order. For the sub-layouts it fetches the container as a plain View and passes it to that
 * nested binding's bind method. Besides the missing-view NullPointerException, any exception
 * thrown by a nested bind is not caught, so it escapes from inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class SmokeDetectorMyDeviceBinding {
    private final ConstraintLayout rootView;

    /**
     * Set from the view found under R.id.deviceName, not under an id that matches the field name.
     */
    public final TextView deviceNameText;

    public final ImageView deviceNameEdit;

    /**
     * Set from the view found under R.id.smokeMyDeviceStatus, after it has been wrapped by
     * DetectionStatusBinding.bind.
     */
    public final DetectionStatusBinding myDeviceStatus;

    /**
     * Set from the view found under R.id.smoke_progress_bar.
     */
    public final ProgressBar progressBar;

    /**
     * Set from the view found under R.id.smokeSummeryPanel, after it has been wrapped by
     * SummaryButtonsBinding.bind.
     */
    public final SummaryButtonsBinding summaryPanel;

    private SmokeDetectorMyDeviceBinding(ConstraintLayout rootView,
            TextView deviceNameText, ImageView deviceNameEdit,
            DetectionStatusBinding myDeviceStatus,
            ProgressBar progressBar,
            SummaryButtonsBinding summaryPanel) {
        this.rootView = rootView;
        this.deviceNameText = deviceNameText;
        this.deviceNameEdit = deviceNameEdit;
        this.myDeviceStatus = myDeviceStatus;
        this.progressBar = progressBar;
        this.summaryPanel = summaryPanel;
    }

    public final ConstraintLayout getRoot() {
        return rootView;
    }

    public static SmokeDetectorMyDeviceBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // parent only supplies layout params for the root; because attachToRoot is false, the
        // caller adds the view.
        View rootView = inflater.inflate(R.layout.fragment_smoke_detector_my_device, parent, false);
        int id;
        missingId: {
            id = R.id.controlText;
            TextView controlText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (controlText == null) {
                break missingId;
            }

            id = R.id.deviceName;
            TextView deviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.deviceNameEdit;
            ImageView deviceNameEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (deviceNameEdit == null) {
                break missingId;
            }

            // The bottom text and the three panel containers that follow are presence checks only,
            // with no field.
            id = R.id.myDeviceBottomText;
            TextView myDeviceBottomText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (myDeviceBottomText == null) {
                break missingId;
            }

            id = R.id.myDeviceControlPanel;
            ConstraintLayout myDeviceControlPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (myDeviceControlPanel == null) {
                break missingId;
            }

            id = R.id.myDeviceNamePanel;
            ConstraintLayout myDeviceNamePanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (myDeviceNamePanel == null) {
                break missingId;
            }

            id = R.id.myDeviceSummaryPanel;
            ConstraintLayout myDeviceSummaryPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (myDeviceSummaryPanel == null) {
                break missingId;
            }

            id = R.id.smokeMyDeviceStatus;
            // Fetched untyped, because the nested binding, not this method, works with the
            // included view's contents; only the resulting binding is stored.
            View smokeMyDeviceStatus = ViewBindings.findChildViewById(rootView, id);
            if (smokeMyDeviceStatus == null) {
                break missingId;
            }
            DetectionStatusBinding _smokeMyDeviceStatus = DetectionStatusBinding.bind(smokeMyDeviceStatus);

            // The view found here becomes the public progressBar field.
            id = R.id.smoke_progress_bar;
            ProgressBar smokeProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (smokeProgressBar == null) {
                break missingId;
            }

            id = R.id.smokeSummeryControlPanel;
            View smokeSummeryControlPanel = ViewBindings.findChildViewById(rootView, id);
            if (smokeSummeryControlPanel == null) {
                break missingId;
            }
            ControlPanelBinding.bind(smokeSummeryControlPanel);

            id = R.id.smokeSummeryPanel;
            View smokeSummeryPanel = ViewBindings.findChildViewById(rootView, id);
            if (smokeSummeryPanel == null) {
                break missingId;
            }
            SummaryButtonsBinding _smokeSummeryPanel = SummaryButtonsBinding.bind(smokeSummeryPanel);

            // summaryText is the last required id. If it is missing, the break happens after both
            // nested bind calls have already run.
            id = R.id.summaryText;
            TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            // The constructor gets the nested bindings, not the raw container views that were
            // found for them.
            return new SmokeDetectorMyDeviceBinding((ConstraintLayout) rootView, deviceName,
                    deviceNameEdit, _smokeMyDeviceStatus, smokeProgressBar, _smokeSummeryPanel);
        }
        // For example, if myDeviceNamePanel were absent, the first five checks would pass and the
        // message would name that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
