/*
 * Wraps an already inflated view instead of inflating one: bind requires the single count text
 * view under that view and throws, naming its id, if it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class TotalDeviceCountBinding {
    public final TextView totalDeviceCount;

    private TotalDeviceCountBinding(TextView textView) {
        this.totalDeviceCount = textView;
    }

    public static TotalDeviceCountBinding bind(View view) {
        // The root must be a ConstraintLayout
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // The cast above throws ClassCastException before this lookup if the view has another
        // type; the binding keeps no root and offers no getRoot.
        int i = R.id.totalDeviceCount;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            return new TotalDeviceCountBinding(textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
