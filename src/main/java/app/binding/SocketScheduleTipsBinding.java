/*
 * Inflates the layout_socket_schedule_create_tips layout with no parent and wraps its
 * ConstraintLayout root. There are no child lookups, so the only checks are a null check on the
 * inflated view, with message "rootView", and the cast, which throws ClassCastException for a root
 * of another type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;

import java.util.Objects;

public final class SocketScheduleTipsBinding {
    private final ConstraintLayout rootView;

    private SocketScheduleTipsBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public final ConstraintLayout getRoot() {
        return rootView;
    }

    public static SocketScheduleTipsBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.layout_socket_schedule_create_tips, null, false);
        return new SocketScheduleTipsBinding((ConstraintLayout) Objects.requireNonNull(rootView, "rootView"));
    }
}
