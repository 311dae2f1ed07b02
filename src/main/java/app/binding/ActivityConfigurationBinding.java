package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of the dialog_speed_limit layout, which SpeedLimitDialog looks up itself.
 */
public final class ActivityConfigurationBinding {
    private final ConstraintLayout rootView;
    public final TextInputEditText etSpeed;
    public final TextInputLayout speedLimitContainer;
    public final TextView tvCancel;
    public final TextView tvNext;
    public final TextView tvTitle;

    public ActivityConfigurationBinding(ConstraintLayout rootView, TextInputEditText etSpeed,
                                        TextInputLayout speedLimitContainer, TextView tvCancel, TextView tvNext,
                                        TextView tvTitle) {
        this.rootView = rootView;
        this.etSpeed = etSpeed;
        this.speedLimitContainer = speedLimitContainer;
        this.tvCancel = tvCancel;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
