/*
 * Inflates layout_expense_list_item, whose top element is a CardView, and binds its five text
 * views for amount, category, entry date, expense date and remarks. inflate checks each view in
 * turn and throws a NullPointerException naming the first missing id, or returns a binding whose
 * root is the card.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the layout_expense_list_item layout.
 */
public final class ExpenseListItemBinding {

    public final TextView tvAmount;

    public final TextView tvCategoryName;

    public final TextView tvEntryDate;

    public final TextView tvExpenseDate;

    public final TextView tvRemarks;

    private final CardView rootView;

    private ExpenseListItemBinding(CardView rootView, TextView tvAmount, TextView tvCategoryName,
                                   TextView tvEntryDate, TextView tvExpenseDate, TextView tvRemarks) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.tvCategoryName = tvCategoryName;
        this.tvEntryDate = tvEntryDate;
        this.tvExpenseDate = tvExpenseDate;
        this.tvRemarks = tvRemarks;
    }

    public static ExpenseListItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent supplies layout parameters only; with attachToRoot false the card is returned
        // unattached.
        View root = inflater.inflate(R.layout.layout_expense_list_item, parent, false);
        int id;
        missingId: {
            // The card is the root itself, so it is taken by cast rather than lookup, because
            // findChildViewById only searches below root. The cast runs before any id is checked,
            // so a root of another type fails with ClassCastException first.
            CardView cvExpense = (CardView) root;

            // Each lookup sets id before searching so the error path can name the view; the first
            // absent one in this order is the one reported.
            id = R.id.tvAmount;
            TextView tvAmount = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvCategoryName;
            TextView tvCategoryName = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvCategoryName == null) {
                break missingId;
            }

            id = R.id.tvEntryDate;
            TextView tvEntryDate = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvEntryDate == null) {
                break missingId;
            }

            id = R.id.tvExpenseDate;
            TextView tvExpenseDate = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvExpenseDate == null) {
                break missingId;
            }

            id = R.id.tvRemarks;
            TextView tvRemarks = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvRemarks == null) {
                break missingId;
            }

            return new ExpenseListItemBinding(cvExpense, tvAmount, tvCategoryName, tvEntryDate,
                    tvExpenseDate, tvRemarks);
        }
        // id holds the last id tried, which is the one whose lookup returned null.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final CardView getRoot() {
        return rootView;
    }
}
