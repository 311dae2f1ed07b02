/*
 * Holds the views of a screen with a pay-bill card header, a progress bar and a list, together
 * with an integer variant chosen by the caller.
 */
package app.binding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class LayoutHolder {
    public final int variant;
    private final ConstraintLayout root;
    public final PayBillCardBinding header;
    public final ProgressBar progressBar;
    public final RecyclerView list;

    /**
     * Returns the same root for every value of variant; variant does not change the result.
     */
    public final ConstraintLayout getRoot() {
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }

    /**
     * Unlike the other bindings here, the constructor is public and does no checks, so it stores
     * whatever it is given, null included.
     */
    public LayoutHolder(final ConstraintLayout root, final PayBillCardBinding header, final ProgressBar progressBar, final RecyclerView list, final int variant) {
        this.variant = variant;
        this.root = root;
        this.header = header;
        this.progressBar = progressBar;
        this.list = list;
    }
}
