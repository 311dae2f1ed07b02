/*
 * Holds typed references to the views of the BLE tag's device page once fragment_ble_my_device is
 * inflated. The constructor looks up each view through required. That helper throws on the first
 * missing ID, so a binding either holds every view or is never built. The status card and the
 * control panel are wrapped in the nested Status and ControlPanel holders, which search only under
 * their card's own root. The summary panel and the alert panel are handed to their own bindings'
 * bind methods.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;

import app.binding.AlertViewBinding;
import app.binding.SummaryButtonsBinding;

/**
 * Views of the BLE tag's "My device" page (fragment_ble_my_device): name row, connection status
 * card, summary panel (distance, status, battery), control panel (alert count, alarm, power) and
 * the full-screen alert panel.
 */
public final class FragmentBleMyDeviceBinding {
    private final ConstraintLayout rootView;
    public final TextView deviceName;
    public final ImageView deviceNameEdit;
    public final Status bleMyDeviceStatus;
    public final SummaryButtonsBinding bleSummeryPanel;
    public final ControlPanel bleSummeryControlPanel;
    public final AlertViewBinding alertView;

    /**
     * Casting the root to ConstraintLayout throws ClassCastException if the layout's root is
     * another type. Lookups run in field order, so the first missing ID in that order is the one
     * named in the exception.
     */
    private FragmentBleMyDeviceBinding(View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.deviceName = required(rootView, R.id.bleDeviceNameText);
        this.deviceNameEdit = required(rootView, R.id.bleDeviceNameEdit);
        this.bleMyDeviceStatus = new Status(required(rootView, R.id.bleMyDeviceStatus));
        this.bleSummeryPanel = SummaryButtonsBinding.bind(required(rootView, R.id.bleSummeryPanel));
        this.bleSummeryControlPanel = new ControlPanel(required(rootView, R.id.bleSummeryControlPanel));
        this.alertView = AlertViewBinding.bind(required(rootView, R.id.bleAlertView));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentBleMyDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand only when asked, so the binding always
        // wraps the inflated root rather than the parent. When attachToParent is true, parent must
        // not be null or addView throws.
        View root = inflater.inflate(R.layout.fragment_ble_my_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentBleMyDeviceBinding(root);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return (T) view;
    }

    /** The connection status card (layout_detection_status). */
    public static final class Status {
        public final TextView detectionMsg;
        public final TextView detectionRefreshDetails;
        public final View detectionStatusColor;
        public final ImageView detectionStatusIcon;
        public final ImageView refreshIcon;

        /**
         * Each child is searched under the card's root, so its ID only has to be unique within the
         * status card.
         */
        Status(View root) {
            detectionMsg = required(root, R.id.detectionMsg);
            detectionRefreshDetails = required(root, R.id.detectionRefreshDetails);
            detectionStatusColor = required(root, R.id.detectionStatusColor);
            detectionStatusIcon = required(root, R.id.detectionStatusIcon);
            refreshIcon = required(root, R.id.refreshIcon);
        }
    }

    /** The control panel (layout_control_panel): alert count, alarm button and power button. */
    public static final class ControlPanel {
        public final TextView firstButtonValue;
        public final View alarmButtonFrame;
        public final ImageView secondButtonValue;
        public final View powerButtonFrame;
        public final ImageView thirdButtonValue;

        /**
         * The two frame fields hold the containers of the second and third buttons, and the Value
         * fields hold the views inside them. The first button keeps only its value text.
         */
        ControlPanel(View root) {
            firstButtonValue = required(root, R.id.controlFirstButtonValue);
            alarmButtonFrame = required(root, R.id.controlSecondButton);
            secondButtonValue = required(root, R.id.controlSecondButtonValue);
            powerButtonFrame = required(root, R.id.controlThirdButton);
            thirdButtonValue = required(root, R.id.controlThirdButtonValue);
        }
    }
}
