/*
 * Holds a list row's ConstraintLayout root, two child views and an int type tag, all set once at
 * construction.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ListItemHolder {
    public final int type;

    private final ConstraintLayout root;

    public final View firstView;

    public final View secondView;

    @NonNull
    public ConstraintLayout getRoot() {
        // Both branches return the same root, so type does not change the result.
        switch (type) {
            case 0:
                return root;
            default:
                return root;
        }
    }

    public ListItemHolder(@NonNull ConstraintLayout rootView, View firstView, View secondView, int type) {
        this.type = type;
        this.root = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
    }
}
