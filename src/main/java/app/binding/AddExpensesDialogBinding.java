/*
 * Inflates the dialog_add_expenses layout against a given parent without attaching it, and exposes
 * the amount and remarks fields, the date control and its text, the category spinner, a progress
 * bar, and the cancel and next texts. inflate checks nine children in order. The first one that is
 * missing ends the search, and its resource name goes into a NullPointerException. The root is
 * cast to ConstraintLayout only after every check passes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class AddExpensesDialogBinding {
    private final ConstraintLayout rootView;

    public final EditText amountField;

    public final LinearLayout dateButton;

    public final TextView expenseDateText;

    public final AppCompatSpinner categorySpinner;

    public final TextView cancelText;

    public final ProgressBar progressBar;

    public final EditText remarksField;

    public final TextView nextText;

    private AddExpensesDialogBinding(ConstraintLayout rootView, EditText amountField,
            LinearLayout dateButton, AppCompatSpinner categorySpinner,
            ProgressBar progressBar, EditText remarksField,
            TextView expenseDateText, TextView cancelText, TextView nextText) {
        this.rootView = rootView;
        this.amountField = amountField;
        this.dateButton = dateButton;
        this.categorySpinner = categorySpinner;
        this.progressBar = progressBar;
        this.remarksField = remarksField;
        this.expenseDateText = expenseDateText;
        this.cancelText = cancelText;
        this.nextText = nextText;
    }

    public final ConstraintLayout getRoot() {
        return rootView;
    }

    public static AddExpensesDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // parent only supplies layout params for the root; because attachToRoot is false, the view
        // is not added to it, and the caller must still attach or display it.
        View rootView = inflater.inflate(R.layout.dialog_add_expenses, parent, false);
        int id;
        missingId: {
            id = R.id.amountET;
            EditText amountField = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (amountField == null) {
                break missingId;
            }

            // The date control is held as the LinearLayout found under btnSetDate, not as a
            // Button.
            id = R.id.btnSetDate;
            LinearLayout dateButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (dateButton == null) {
                break missingId;
            }

            id = R.id.expenseCategorySPNR;
            AppCompatSpinner categorySpinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
            if (categorySpinner == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.remarksET;
            EditText remarksField = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (remarksField == null) {
                break missingId;
            }

            id = R.id.tVExpenseDate;
            TextView expenseDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (expenseDateText == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tvNext;
            TextView nextText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nextText == null) {
                break missingId;
            }

            // tvTitle must be present or inflation throws, but it is not passed to the constructor
            // and has no field.
            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException, after all
            // children were already found.
            return new AddExpensesDialogBinding((ConstraintLayout) rootView, amountField, dateButton,
                    categorySpinner, progressBar, remarksField, expenseDateText, cancelText,
                    nextText);
        }
        // If amountET were absent, the very first check would break with id still set to
        // R.id.amountET, so the message would name that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
