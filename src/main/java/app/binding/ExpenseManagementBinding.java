/*
 * Inflates the expense screen and collects its eight required children in one pass over an id
 * array, failing on the first one absent. The root doubles as the pull-to-refresh view. The list,
 * empty card, summary, total, date range and floating menu with its two buttons are exposed as
 * fields for the screen to drive.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.landalin.axiata.iotapp.R;

/**
 * Holds the views of the activity_expense_management layout; the root is the refresh layout.
 */
public final class ExpenseManagementBinding {
    private final SwipeRefreshLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView expenseList;
    public final CardView noDataView;
    public final LinearLayout expenseSummery;
    public final TextView tvTotal;
    public final TextView tvDateRange;
    public final FloatingActionMenu fabMenu;
    public final FloatingActionButton fabAddExpense;
    public final FloatingActionButton fabSearchExpense;

    private ExpenseManagementBinding(SwipeRefreshLayout rootView, RecyclerView expenseList, CardView noDataView,
                                     LinearLayout expenseSummery, TextView tvTotal, TextView tvDateRange,
                                     FloatingActionMenu fabMenu, FloatingActionButton fabAddExpense,
                                     FloatingActionButton fabSearchExpense) {
        this.rootView = rootView;
        // swipeRefresh is the very same object as rootView, so refresh state set through either
        // field is shared.
        this.swipeRefresh = rootView;
        this.expenseList = expenseList;
        this.noDataView = noDataView;
        this.expenseSummery = expenseSummery;
        this.tvTotal = tvTotal;
        this.tvDateRange = tvDateRange;
        this.fabMenu = fabMenu;
        this.fabAddExpense = fabAddExpense;
        this.fabSearchExpense = fabSearchExpense;
    }

    public static ExpenseManagementBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_expense_management, null, false);
        // Order matters twice here. The loop reports the first missing id in this order, and the
        // constructor call below casts views by index. Reordering the array without the casts
        // would hand views to the wrong fields or throw ClassCastException.
        int[] ids = {R.id.expenseList, R.id.noDataView, R.id.expenseSummery, R.id.tvTotal, R.id.tvDateRange,
                R.id.fabMenu, R.id.fabAddExpense, R.id.fabSearchExpense};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast assumes the found view has the type of its field; for example, views[5] must
        // be a FloatingActionMenu.
        return new ExpenseManagementBinding((SwipeRefreshLayout) root, (RecyclerView) views[0], (CardView) views[1],
                (LinearLayout) views[2], (TextView) views[3], (TextView) views[4], (FloatingActionMenu) views[5],
                (FloatingActionButton) views[6], (FloatingActionButton) views[7]);
    }

    public SwipeRefreshLayout getRoot() {
        return rootView;
    }
}
