/*
 * Inflates a dialog with two text input fields and three text views, checks that seven child views
 * exist, and returns a holder over six of them plus the root ConstraintLayout. The checks run in a
 * fixed order, and the first missing ID is reported in a NullPointerException. Because the
 * constructor is private, inflate() is the only way to get a holder.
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

public final class SetTrackerSosDialogBinding {
    public final TextView cancelButton;

    public final TextInputEditText mobileNoInput;

    public final TextInputLayout mobileNoLayout;

    public final TextView nextButton;

    public final TextInputEditText sosNameInput;

    public final TextView titleView;

    private final ConstraintLayout rootLayout;

    /**
     * Arguments follow inflate()'s lookup order rather than the field declaration order:
     * mobileNoInput comes from etMobileNo and sosNameInput comes from etSOSName. The three
     * TextViews share a type, so swapping them compiles but binds the wrong view.
     */
    private SetTrackerSosDialogBinding(final ConstraintLayout rootView,
            final TextInputEditText mobileNoInput, final TextInputEditText sosNameInput,
            final TextInputLayout mobileNoLayout,
            final TextView cancelButton, final TextView nextButton,
            final TextView titleView) {
        this.rootLayout = rootView;
        this.mobileNoInput = mobileNoInput;
        this.sosNameInput = sosNameInput;
        this.mobileNoLayout = mobileNoLayout;
        this.cancelButton = cancelButton;
        this.nextButton = nextButton;
        this.titleView = titleView;
    }

    public static SetTrackerSosDialogBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent) {
        // Inflated with the parent's layout params but not attached; the caller places getRoot().
        final View rootView = inflater.inflate(R.layout.dialog_set_tracker_sos, parent, false);
        int id;
        // Before each lookup, id is set to that lookup's ID; for example, if tvNext is missing
        // after five successful lookups, id is R.id.tvNext when control reaches the throw.
        missingId: {
            id = R.id.etMobileNo;
            final TextInputEditText etMobileNo = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.etMobileNo);
            if (etMobileNo != null) {
                id = R.id.etSOSName;
                final TextInputEditText etSOSName = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.etSOSName);
                if (etSOSName != null) {
                    id = R.id.tilMobileNo;
                    final TextInputLayout tilMobileNo = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.tilMobileNo);
                    if (tilMobileNo != null) {
                        id = R.id.tilSOSName;
                        // tilSOSName must exist, but it is not passed to the constructor, so the
                        // holder has no field for the SOS name layout.
                        final TextInputLayout tilSOSName = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.tilSOSName);
                        if (tilSOSName != null) {
                            id = R.id.tvCancel;
                            final TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCancel);
                            if (tvCancel != null) {
                                id = R.id.tvNext;
                                final TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvNext);
                                if (tvNext != null) {
                                    id = R.id.tvTitle;
                                    final TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                    // The root is cast only after all seven lookups succeed, and a
                                    // non-ConstraintLayout root throws ClassCastException.
                                    if (tvTitle != null) { return new SetTrackerSosDialogBinding(
                                            (ConstraintLayout) rootView, etMobileNo, etSOSName,
                                            tilMobileNo, tvCancel, tvNext,
                                            tvTitle); }
                                    break missingId;
                                }
                            }
                        }
                    }
                    break missingId;
                }
            }
        }
        final String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    public final ConstraintLayout getRoot() { return this.rootLayout;
    }
}
