/*
 * Holds the views of an info panel: an icon, title, label, value and status texts, three
 * sub-panels, a divider and a progress view. The class does no lookups itself, so callers pass
 * views they have already found to one of its two public constructors. The root is stored only as
 * a ViewGroup. asLinearLayout and asConstraintLayout each cast it back, and only the one that
 * matches the constructor used works.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

// The root is a LinearLayout or a ConstraintLayout, depending on the constructor used.
public final class InfoPanelBinding {
    private final ViewGroup rootView;

    public final ImageView icon;

    public final TextView titleText;

    public final TextView labelText;

    public final TextView valueText;

    public final TextView statusText;

    public final LinearLayout leftPanel;

    public final LinearLayout centerPanel;

    public final LinearLayout rightPanel;

    /**
     * divider and progressBar are typed as View because the two constructors pass different
     * concrete types for them.
     */
    public final View divider;

    public final View progressBar;

    /**
     * The two constructors take their arguments in different orders, so a call cannot be moved
     * from one to the other without mismatching the fields.
     */
    public InfoPanelBinding(LinearLayout rootView, ImageView icon, TextView titleText,
        LinearLayout leftPanel, LinearLayout centerPanel, LinearLayout rightPanel,
        TextView labelText, TextView valueText, TextView statusText, TextView divider,
        TextView progressBar
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.labelText = labelText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.divider = divider;
        this.progressBar = progressBar;
    }

    public InfoPanelBinding(ConstraintLayout rootView, LinearLayout leftPanel, TextView titleText,
                            TextView labelText, TextView valueText, ProgressBar progressBar,
                            LinearLayout centerPanel, LinearLayout rightPanel, ImageView icon,
                            LinearLayout divider, TextView statusText
    ) {
        this.rootView = rootView;
        this.leftPanel = leftPanel;
        this.titleText = titleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.progressBar = progressBar;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.icon = icon;
        this.divider = divider;
        this.statusText = statusText;
    }

    /**
     * Throws ClassCastException when the binding was built through the ConstraintLayout
     * constructor.
     */
    public final LinearLayout asLinearLayout() {
        return (LinearLayout) rootView;
    }

    /**
     * Throws ClassCastException when the binding was built through the LinearLayout constructor.
     */
    public final ConstraintLayout asConstraintLayout() {
        return (ConstraintLayout) rootView;
    }
}
