/*
 * Binds an already inflated toolbar view, checks that it has a back icon and a title text, and
 * keeps both along with the root ConstraintLayout. A missing child makes bind() throw a
 * NullPointerException carrying that child's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding {
    public final View backIcon;

    /**
     * Declared as Object, so callers must cast it, for example to TextView, before calling view
     * methods on it.
     */
    public final Object toolbarTitle;

    private final ConstraintLayout rootLayout;

    /**
     * Public, so a holder can also be built directly without the presence checks in bind().
     */
    public ToolbarBinding(final ConstraintLayout rootView, final View backIcon,
            final Object toolbarTitle) {
        this.rootLayout = rootView;
        this.backIcon = backIcon;
        this.toolbarTitle = toolbarTitle;
    }

    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * rootView must already be inflated and must be a ConstraintLayout, because it is cast only
     * after both lookups succeed.
     */
    public static ToolbarBinding bind(final View rootView) {
        int id;
        missingId: {
            id = R.id.backIcon;
            final ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.backIcon);
            if (backIcon != null) {
                id = R.id.toolbarTitle;
                final TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.toolbarTitle);
                if (toolbarTitle != null) { return new ToolbarBinding((ConstraintLayout) rootView,
                        backIcon, toolbarTitle); }
                break missingId;
            }
        }
        final String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
