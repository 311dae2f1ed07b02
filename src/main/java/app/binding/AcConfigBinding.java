/*
 * Inflates the activity_ac_config layout without a parent and wraps it in an object whose final
 * fields expose the mode and temperature spinners, the device switch, name and fan texts, and a
 * progress bar. inflate looks up each required child by id, in a fixed order, inside a labelled
 * block. The first lookup that returns null breaks out of the block. The id still held in the
 * shared local variable is then turned into a resource name for a NullPointerException. The
 * private constructor runs only after every lookup succeeds, so a returned binding holds no null
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class AcConfigBinding {
    private final SwipeRefreshLayout rootView;

    public final Spinner acModeSpinner;

    public final TextView deviceNameText;

    public final SwitchCompat deviceSwitch;

    public final TextView fanLevelText;

    public final ProgressBar progressBar;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final Spinner temperatureSpinner;

    private AcConfigBinding(SwipeRefreshLayout rootView, ProgressBar progressBar,
            Spinner acModeSpinner, Spinner temperatureSpinner,
            SwipeRefreshLayout swipeRefreshLayout, SwitchCompat deviceSwitch,
            TextView deviceNameText, TextView fanLevelText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.acModeSpinner = acModeSpinner;
        this.temperatureSpinner = temperatureSpinner;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.deviceSwitch = deviceSwitch;
        this.deviceNameText = deviceNameText;
        this.fanLevelText = fanLevelText;
    }

    public final SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static AcConfigBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes are not resolved against any
        // container, so the caller must attach getRoot() itself, for example as activity content.
        View rootView = inflater.inflate(R.layout.activity_ac_config, null, false);
        // id is reassigned before every lookup, so after a break it still names the view that was
        // not found.
        int id;
        missingId: {
            // The button, guideline, image and three row layouts must exist for inflation to
            // succeed, but the binding does not keep them.
            id = R.id.btnSetAcConfig;
            Button btnSetAcConfig = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnSetAcConfig == null) {
                break missingId;
            }

            // This id comes from another package's R class rather than this app's, but the search
            // still runs over this layout's tree, so the layout must use that same id.
            id = com.tuya.sdk.scene.R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.ivDevice;
            ImageView ivDevice = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDevice == null) {
                break missingId;
            }

            id = R.id.llMode;
            LinearLayout llMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMode == null) {
                break missingId;
            }

            id = R.id.llSwing;
            LinearLayout llSwing = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSwing == null) {
                break missingId;
            }

            id = R.id.llTemp;
            LinearLayout llTemp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTemp == null) {
                break missingId;
            }

            id = R.id.pbAcStatus;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.spAcMode;
            Spinner acModeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (acModeSpinner == null) {
                break missingId;
            }

            id = R.id.spTemperature;
            Spinner temperatureSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (temperatureSpinner == null) {
                break missingId;
            }

            // No lookup is done here because the root itself is the swipe layout; a root of
            // another type fails this cast with ClassCastException instead of the missing-view
            // message.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            id = R.id.switchDevice;
            SwitchCompat deviceSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (deviceSwitch == null) {
                break missingId;
            }

            id = R.id.tvDeviceName;
            TextView deviceNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deviceNameText == null) {
                break missingId;
            }

            id = R.id.tvFanLevel;
            TextView fanLevelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fanLevelText == null) {
                break missingId;
            }

            // The same root object fills both the private rootView and the public
            // swipeRefreshLayout field, so getRoot() and swipeRefreshLayout return one view.
            return new AcConfigBinding(swipeRefreshLayout, progressBar, acModeSpinner, temperatureSpinner,
                    swipeRefreshLayout, deviceSwitch, deviceNameText, fanLevelText);
        }
        // This is reached only through a break. For example, if tvFanLevel were absent, every
        // earlier check would pass, id would hold R.id.tvFanLevel, and getResourceName would give
        // that entry's package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
