/*
 * Inflates the QR scanner screen and exposes the manual-entry panel, its button and text field,
 * and the code scanner view as typed fields. inflate looks up each required id in order, stops at
 * the first missing one with a NullPointerException naming it, and otherwise passes the found
 * views to the private constructor. The root comes back detached through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.budiyev.android.codescanner.CodeScannerView;
import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class QrScannerBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout manualInputLayout;

    @NonNull
    public final Button manualInputButton;

    @NonNull
    public final EditText manualInputEditText;

    /**
     * Scanner view from the codescanner library; this binding only holds it, and no scanning is
     * started here.
     */
    @NonNull
    public final CodeScannerView scannerView;

    private QrScannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout manualInputLayout, @NonNull Button manualInputButton,
            @NonNull EditText manualInputEditText, @NonNull CodeScannerView scannerView) {
        this.rootView = rootView;
        this.manualInputLayout = manualInputLayout;
        this.manualInputButton = manualInputButton;
        this.manualInputEditText = manualInputEditText;
        this.scannerView = scannerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QrScannerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached and its XML layout parameters are not
        // applied against a container.
        View view = inflater.inflate(R.layout.activity_qr_scanner, null, false);
        int id;
        missingId: {
            id = R.id.manualInput;
            ConstraintLayout manualInputLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (manualInputLayout == null) {
                break missingId;
            }

            id = R.id.manualInputBtn;
            Button manualInputButton = (Button) ViewBindings.findChildViewById(view, id);
            if (manualInputButton == null) {
                break missingId;
            }

            id = R.id.manualInputEditText;
            EditText manualInputEditText = (EditText) ViewBindings.findChildViewById(view, id);
            if (manualInputEditText == null) {
                break missingId;
            }

            id = R.id.pbQrScanner;
            // The progress bar is required but not stored; a layout without pbQrScanner makes
            // inflate fail.
            ProgressBar pbQrScanner = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (pbQrScanner == null) {
                break missingId;
            }

            // The cast runs before the scanner_view check, so a root that is not a
            // ConstraintLayout throws ClassCastException even when scanner_view is also missing.
            ConstraintLayout rootView = (ConstraintLayout) view;

            id = R.id.scanner_view;
            CodeScannerView scannerView = (CodeScannerView) ViewBindings.findChildViewById(view, id);
            if (scannerView == null) {
                break missingId;
            }

            return new QrScannerBinding(rootView, manualInputLayout, manualInputButton,
                    manualInputEditText, scannerView);
        }
        // Only reached by a break; the resource name of the last id tried names the missing view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
