/*
 * Binds the dialog with a device name field plus first, second and third device fields, each edit
 * text paired with a TextInputLayout, and cancel and next text views. inflate inflates the layout
 * against the supplied parent without attaching it. It looks up the ten kept views in order, then
 * checks the title, and only then builds the binding. The title is required but not stored. Any
 * missing id ends in a NullPointerException naming that id, and getRoot exposes the
 * ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class DialogAddNGangDeviceBinding {
    private final ConstraintLayout rootView;
    public final TextInputEditText etDeviceName;
    public final TextInputEditText etFirstDevice;
    public final TextInputEditText etSecondDevice;
    public final TextInputEditText etThirdDevice;
    /**
     * The til fields are the TextInputLayout views, kept separately from the edit texts; this
     * class does nothing to pair them beyond their names.
     */
    public final TextInputLayout tilDeviceName;
    public final TextInputLayout tilFirstDevice;
    public final TextInputLayout tilSecondDevice;
    public final TextInputLayout tilThirdDevice;
    /**
     * Cancel and next are plain TextViews, not buttons, and this class sets no click handling on
     * them.
     */
    public final TextView tvCancel;
    public final TextView tvNext;

    /**
     * Four TextInputEditText and four TextInputLayout parameters share types, so their order must
     * match inflate's call exactly: device name, first, second, third in each group.
     */
    private DialogAddNGangDeviceBinding(ConstraintLayout constraintLayout, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, TextInputEditText textInputEditText4, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, TextInputLayout textInputLayout4, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.etDeviceName = textInputEditText;
        this.etFirstDevice = textInputEditText2;
        this.etSecondDevice = textInputEditText3;
        this.etThirdDevice = textInputEditText4;
        this.tilDeviceName = textInputLayout;
        this.tilFirstDevice = textInputLayout2;
        this.tilSecondDevice = textInputLayout3;
        this.tilThirdDevice = textInputLayout4;
        this.tvCancel = textView;
        this.tvNext = textView2;
    }

    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogAddNGangDeviceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // viewGroup supplies layout params for the root while attachToRoot false keeps it
        // detached; if viewGroup is null, the root's layout_ attributes are dropped.
        View inflate = layoutInflater.inflate(R.layout.dialog_add_n_gang_device, viewGroup, false);
        // i tracks the id of the lookup in progress so the throw can name it.
        int i = R.id.etDeviceName;
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, i);
        if (textInputEditText != null) {
            i = R.id.etFirstDevice;
            TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(inflate, i);
            if (textInputEditText2 != null) {
                i = R.id.etSecondDevice;
                TextInputEditText textInputEditText3 = (TextInputEditText) ViewBindings.findChildViewById(inflate, i);
                if (textInputEditText3 != null) {
                    i = R.id.etThirdDevice;
                    TextInputEditText textInputEditText4 = (TextInputEditText) ViewBindings.findChildViewById(inflate, i);
                    if (textInputEditText4 != null) {
                        i = R.id.tilDeviceName;
                        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, i);
                        if (textInputLayout != null) {
                            i = R.id.tilFirstDevice;
                            TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(inflate, i);
                            if (textInputLayout2 != null) {
                                i = R.id.tilSecondDevice;
                                TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(inflate, i);
                                if (textInputLayout3 != null) {
                                    i = R.id.tilThirdDevice;
                                    TextInputLayout textInputLayout4 = (TextInputLayout) ViewBindings.findChildViewById(inflate, i);
                                    if (textInputLayout4 != null) {
                                        i = R.id.tvCancel;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                                        if (textView != null) {
                                            i = R.id.tvNext;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                            if (textView2 != null) {
                                                // The title lookup uses R.id.tvTitle directly
                                                // without assigning i first, so at this point i
                                                // still holds R.id.tvNext.
                                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle)) != null) {
                                                    return new DialogAddNGangDeviceBinding((ConstraintLayout) inflate, textInputEditText, textInputEditText2, textInputEditText3, textInputEditText4, textInputLayout, textInputLayout2, textInputLayout3, textInputLayout4, textView, textView2);
                                                }
                                                // Assigned only after the title check fails, so the
                                                // message names tvTitle; a layout with every field
                                                // but no title throws with the tvTitle name, not
                                                // tvNext.
                                                i = R.id.tvTitle;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared exit for every failed lookup; a partial binding is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
