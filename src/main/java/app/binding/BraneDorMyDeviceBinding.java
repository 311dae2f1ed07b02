/*
 * Inflates the smart-socket device layout under an optional parent and wraps its views in typed
 * fields, including three nested bindings built from sub-views. inflate checks every required id
 * in a fixed order, builds the status, control and summary bindings through their own bind
 * methods, and hands the results to the private constructor. A missing view ends the search at
 * once and produces a NullPointerException naming that id, so a partly built binding is never
 * returned. The returned tree is not attached to the parent; callers attach getRoot() themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class BraneDorMyDeviceBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView deviceNameText;

    @NonNull
    public final ImageView deviceNameEditIcon;

    /**
     * Nested binding created by DetectionStatusBinding.bind from the view found under id
     * socketMyDeviceStatus.
     */
    @NonNull
    public final DetectionStatusBinding socketMyDeviceStatus;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Nested binding created by ControlButtonsBinding.bind from the view found under id
     * socketSummeryControlPanel.
     */
    @NonNull
    public final ControlButtonsBinding socketSummaryControlPanel;

    /**
     * Nested binding created by SummaryButtonsBinding.bind from the view found under id
     * socketSummeryPanel.
     */
    @NonNull
    public final SummaryButtonsBinding socketSummaryPanel;

    private BraneDorMyDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView deviceNameText, @NonNull ImageView deviceNameEditIcon,
            @NonNull DetectionStatusBinding socketMyDeviceStatus,
            @NonNull ProgressBar progressBar,
            @NonNull ControlButtonsBinding socketSummaryControlPanel,
            @NonNull SummaryButtonsBinding socketSummaryPanel) {
        this.rootView = rootView;
        this.deviceNameText = deviceNameText;
        this.deviceNameEditIcon = deviceNameEditIcon;
        this.socketMyDeviceStatus = socketMyDeviceStatus;
        this.progressBar = progressBar;
        this.socketSummaryControlPanel = socketSummaryControlPanel;
        this.socketSummaryPanel = socketSummaryPanel;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BraneDorMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // With attachToRoot false the parent only supplies layout parameters for the root; when
        // parent is null, the root's layout attributes from the XML are not resolved against a
        // container.
        View root = inflater.inflate(R.layout.fragment_smart_socket_my_device, parent, false);
        int id;
        // Every lookup sets id first, so a break exits with id holding the first missing view; the
        // order below decides which id is reported when several are absent.
        missingId: {
            id = R.id.controlText;
            TextView controlText = (TextView) ViewBindings.findChildViewById(root, id);
            if (controlText == null) {
                break missingId;
            }

            id = R.id.deviceName;
            TextView deviceNameText = (TextView) ViewBindings.findChildViewById(root, id);
            if (deviceNameText == null) {
                break missingId;
            }

            id = R.id.deviceNameEdit;
            ImageView deviceNameEditIcon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (deviceNameEditIcon == null) {
                break missingId;
            }

            id = R.id.myDeviceBottomText;
            TextView myDeviceBottomText = (TextView) ViewBindings.findChildViewById(root, id);
            if (myDeviceBottomText == null) {
                break missingId;
            }

            id = R.id.myDeviceControlPanel;
            ConstraintLayout myDeviceControlPanel = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (myDeviceControlPanel == null) {
                break missingId;
            }

            id = R.id.myDeviceNamePanel;
            ConstraintLayout myDeviceNamePanel = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (myDeviceNamePanel == null) {
                break missingId;
            }

            id = R.id.myDeviceSummaryPanel;
            ConstraintLayout myDeviceSummaryPanel = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (myDeviceSummaryPanel == null) {
                break missingId;
            }

            id = R.id.socketMyDeviceStatus;
            // Kept as a plain View and handed to DetectionStatusBinding.bind, which resolves the
            // views inside it rather than this method.
            View socketMyDeviceStatus = ViewBindings.findChildViewById(root, id);
            if (socketMyDeviceStatus == null) {
                break missingId;
            }
            DetectionStatusBinding binding_socketMyDeviceStatus = DetectionStatusBinding.bind(socketMyDeviceStatus);

            id = R.id.socketProgressBar;
            // Stored as the progressBar field.
            ProgressBar socketProgressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
            if (socketProgressBar == null) {
                break missingId;
            }

            id = R.id.socketSummeryControlPanel;
            View socketSummeryControlPanel = ViewBindings.findChildViewById(root, id);
            if (socketSummeryControlPanel == null) {
                break missingId;
            }
            ControlButtonsBinding binding_socketSummeryControlPanel = ControlButtonsBinding.bind(socketSummeryControlPanel);

            id = R.id.socketSummeryPanel;
            View socketSummeryPanel = ViewBindings.findChildViewById(root, id);
            if (socketSummeryPanel == null) {
                break missingId;
            }
            SummaryButtonsBinding binding_socketSummeryPanel = SummaryButtonsBinding.bind(socketSummeryPanel);

            id = R.id.summaryText;
            // summaryText, like controlText, myDeviceBottomText and the three panel layouts, is
            // required but not stored; its check only ensures the layout contains it.
            TextView summaryText = (TextView) ViewBindings.findChildViewById(root, id);
            if (summaryText == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout; any other root type
            // throws ClassCastException here after all checks have passed.
            return new BraneDorMyDeviceBinding((ConstraintLayout) root, deviceNameText, deviceNameEditIcon, binding_socketMyDeviceStatus, socketProgressBar, binding_socketSummeryControlPanel, binding_socketSummeryPanel);
        }
        // Only reached by a break; the resource name of the last id tried identifies the missing
        // view in the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
