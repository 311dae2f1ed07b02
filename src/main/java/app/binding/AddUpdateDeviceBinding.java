/*
 * Inflates the fragment_add_update_device layout and gathers its device form views into one holder
 * whose fields never change after construction. inflate is the only way to build it. It inflates
 * the layout and looks up each required child by id in a fixed order. It then passes the found
 * views to the private constructor. If a lookup fails, the id of the first missing view is turned
 * into its resource name and thrown in a NullPointerException, so a caller gets either a binding
 * with every field non-null or no binding at all.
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

/**
 * Holds the views of the fragment_add_update_device layout.
 */
public final class AddUpdateDeviceBinding {

    public final TextInputEditText etCarNumber;

    public final TextInputEditText etDeviceName;

    public final TextInputEditText etSimNumber;

    public final TextInputEditText etSmsKeyword;

    public final TextInputLayout tilCarNumber;

    public final TextInputLayout tilDeviceName;

    public final TextInputLayout tilSimNumber;

    public final TextView tvCancel;

    public final TextView tvNext;

    public final TextView tvTitle;

    private final ConstraintLayout rootView;

    /**
     * Private, so inflate is the only caller, and every argument it passes has already been
     * checked for null.
     */
    private AddUpdateDeviceBinding(ConstraintLayout rootView, TextInputEditText etCarNumber,
                                   TextInputEditText etDeviceName, TextInputEditText etSimNumber, TextInputEditText etSmsKeyword,
                                   TextInputLayout tilCarNumber, TextInputLayout tilDeviceName, TextInputLayout tilSimNumber,
                                   TextView tvCancel, TextView tvNext, TextView tvTitle) {
        this.rootView = rootView;
        this.etCarNumber = etCarNumber;
        this.etDeviceName = etDeviceName;
        this.etSimNumber = etSimNumber;
        this.etSmsKeyword = etSmsKeyword;
        this.tilCarNumber = tilCarNumber;
        this.tilDeviceName = tilDeviceName;
        this.tilSimNumber = tilSimNumber;
        this.tvCancel = tvCancel;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
    }

    /**
     * attachToRoot is false, so parent (which may be null) only supplies layout parameters and the
     * caller must attach the returned root itself. Example: if etCarNumber and etDeviceName are
     * found but etSimNumber is not, the block is left with id equal to R.id.etSimNumber, and the
     * exception message names that view.
     */
    public static AddUpdateDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_add_update_device, parent, false);
        int id;
        // Labeled block: any break skips the return and falls to the error path below, while id
        // still holds the id whose lookup failed.
        missingId: {
            id = R.id.etCarNumber;
            // findChildViewById searches beneath root, not root itself, and returns null when
            // nothing matches; a view with this id but another type fails the cast with
            // ClassCastException instead of reaching the null check.
            TextInputEditText etCarNumber = (TextInputEditText) ViewBindings.findChildViewById(root, id);
            if (etCarNumber == null) {
                break missingId;
            }

            id = R.id.etDeviceName;
            TextInputEditText etDeviceName = (TextInputEditText) ViewBindings.findChildViewById(root, id);
            if (etDeviceName == null) {
                break missingId;
            }

            id = R.id.etSimNumber;
            TextInputEditText etSimNumber = (TextInputEditText) ViewBindings.findChildViewById(root, id);
            if (etSimNumber == null) {
                break missingId;
            }

            id = R.id.etSmsKeyword;
            TextInputEditText etSmsKeyword = (TextInputEditText) ViewBindings.findChildViewById(root, id);
            if (etSmsKeyword == null) {
                break missingId;
            }

            id = R.id.tilCarNumber;
            TextInputLayout tilCarNumber = (TextInputLayout) ViewBindings.findChildViewById(root, id);
            if (tilCarNumber == null) {
                break missingId;
            }

            id = R.id.tilDeviceName;
            TextInputLayout tilDeviceName = (TextInputLayout) ViewBindings.findChildViewById(root, id);
            if (tilDeviceName == null) {
                break missingId;
            }

            id = R.id.tilSimNumber;
            TextInputLayout tilSimNumber = (TextInputLayout) ViewBindings.findChildViewById(root, id);
            if (tilSimNumber == null) {
                break missingId;
            }

            id = R.id.tilSmsKeyword;
            TextInputLayout tilSmsKeyword = (TextInputLayout) ViewBindings.findChildViewById(root, id);
            if (tilSmsKeyword == null) {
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

            // Reached only when every lookup succeeded; the cast requires the layout's top element
            // to be a ConstraintLayout.
            return new AddUpdateDeviceBinding((ConstraintLayout) root, etCarNumber, etDeviceName,
                    etSimNumber, etSmsKeyword, tilCarNumber, tilDeviceName, tilSimNumber, tvCancel, tvNext,
                    tvTitle);
        }
        // getResourceName yields the full package:type/entry name, so the message shows exactly
        // which id to restore in the layout.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
