/*
 * Inflates one Wi-Fi list row and exposes its SSID and BSSID labels; the row's guideline and
 * next-arrow image are checked for presence but not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.landalin.axiata.iotapp.R;

public final class WifiStepItemBinding {
    public final TextView bssidText;

    public final TextView ssidText;
    private final ConstraintLayout root;

    private WifiStepItemBinding(final ConstraintLayout root, final TextView bssidText, final TextView ssidText) {
        this.root = root;
        this.bssidText = bssidText;
        this.ssidText = ssidText;
    }

    public static WifiStepItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.adapter_wifi_step, parent, false);
        // The root is cast before any child lookup, so a root that is not a ConstraintLayout
        // throws ClassCastException before the missing-view checks run.
        ConstraintLayout root = (ConstraintLayout)view;
        int id;
        TextView bssidText;
        TextView ssidText;
        // The guideline ID comes from another library's R class rather than the app's own, and the
        // lookup searches this row by that integer. As in the other bindings, id keeps the last ID
        // tried, giving the resource name used in the exception below.
        if ((Guideline)ViewBindings.findChildViewById(view, (id = com.tuya.sdk.scene.R.id.guideline)) != null && (ImageView)ViewBindings.findChildViewById(view, (id = R.id.ivNext)) != null && (bssidText = (TextView) ViewBindings.findChildViewById(view, (id = R.id.tvBSSID))) != null && (ssidText = (TextView) ViewBindings.findChildViewById(view, (id = R.id.tvSSID))) != null) {
            return new WifiStepItemBinding(
                    root,
                    bssidText,
                    ssidText
            );
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }

    public final ConstraintLayout getRoot() {
        return this.root;
    }
}
