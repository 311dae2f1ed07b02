/*
 * Binds the dialog for changing an admin number: one text field, its TextInputLayout, and cancel
 * and next text views under a ConstraintLayout root. inflate checks those four in order, then
 * requires the title without keeping it, and throws naming the first missing id.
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

public final class DialogAdminNumberChangeBinding {
    private final ConstraintLayout rootView;
    public final TextInputEditText etAdminNumber;
    public final TextInputLayout etAdminNumberContainer;
    public final TextView tvCancel;
    public final TextView tvNext;

    private DialogAdminNumberChangeBinding(ConstraintLayout constraintLayout, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.etAdminNumber = textInputEditText;
        this.etAdminNumberContainer = textInputLayout;
        this.tvCancel = textView;
        this.tvNext = textView2;
    }

    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent only shapes the root's layout params; the root is returned unattached.
     */
    public static DialogAdminNumberChangeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.dialog_admin_number_change, viewGroup, false);
        int i = R.id.etAdminNumber;
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, i);
        if (textInputEditText != null) {
            i = R.id.etAdminNumberContainer;
            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, i);
            if (textInputLayout != null) {
                i = R.id.tvCancel;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                if (textView != null) {
                    i = R.id.tvNext;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                    if (textView2 != null) {
                        // i is not set before this lookup, so it holds R.id.tvNext until the
                        // failure branch below assigns R.id.tvTitle, which keeps the exception
                        // message accurate.
                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle)) != null) {
                            return new DialogAdminNumberChangeBinding((ConstraintLayout) inflate, textInputEditText, textInputLayout, textView, textView2);
                        }
                        i = R.id.tvTitle;
                    }
                }
            }
        }
        // For example, if etAdminNumberContainer is missing, i holds that id and the message names
        // it.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
