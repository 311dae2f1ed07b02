/*
 * Inflates dialog_wifi_password and binds the password field, its wrapping layout, a save-password
 * checkbox and three text views. inflate looks up each child in turn and throws a
 * NullPointerException naming the first id it cannot find. Otherwise it returns a binding whose
 * root is a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the dialog_wifi_password layout.
 */
public final class WifiPasswordDialogBinding {

    /**
     * An AppCompatCheckBox, so the cast at lookup fails if the layout declares a plain CheckBox
     * there.
     */
    public final AppCompatCheckBox cbSavePassword;

    /**
     * Paired with tilWiFiPassword, the TextInputLayout that wraps it.
     */
    public final TextInputEditText etWiFiPassword;

    public final TextInputLayout tilWiFiPassword;

    /**
     * tvCancel, tvNext and tvTitle use the same R.id values as AddUpdateDeviceBinding; the lookups
     * are scoped to this root, so the shared ids do not collide.
     */
    public final TextView tvCancel;

    public final TextView tvNext;

    public final TextView tvTitle;

    private final ConstraintLayout rootView;

    private WifiPasswordDialogBinding(ConstraintLayout rootView, AppCompatCheckBox cbSavePassword,
                                      TextInputEditText etWiFiPassword, TextInputLayout tilWiFiPassword, TextView tvCancel,
                                      TextView tvNext, TextView tvTitle) {
        this.rootView = rootView;
        this.cbSavePassword = cbSavePassword;
        this.etWiFiPassword = etWiFiPassword;
        this.tilWiFiPassword = tilWiFiPassword;
        this.tvCancel = tvCancel;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
    }

    public static WifiPasswordDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must
        // attach the returned root.
        View root = inflater.inflate(R.layout.dialog_wifi_password, parent, false);
        int id;
        missingId: {
            id = R.id.cbSavePassword;
            // findChildViewById searches beneath root and returns null when nothing matches, and a
            // null result sends control to the error path.
            AppCompatCheckBox cbSavePassword = (AppCompatCheckBox) ViewBindings.findChildViewById(root, id);
            if (cbSavePassword == null) {
                break missingId;
            }

            id = R.id.etWiFiPassword;
            TextInputEditText etWiFiPassword = (TextInputEditText) ViewBindings.findChildViewById(root, id);
            if (etWiFiPassword == null) {
                break missingId;
            }

            id = R.id.tilWiFiPassword;
            TextInputLayout tilWiFiPassword = (TextInputLayout) ViewBindings.findChildViewById(root, id);
            if (tilWiFiPassword == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvNext;
            TextView tvNext = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the cast requires the layout's top
            // element to be a ConstraintLayout.
            return new WifiPasswordDialogBinding((ConstraintLayout) root, cbSavePassword, etWiFiPassword,
                    tilWiFiPassword, tvCancel, tvNext, tvTitle);
        }
        // id still holds the id whose lookup failed, and its full resource name goes into the
        // message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root held since construction, the view to place on screen.
     */
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
