/*
 * Binds the balance recharge screen: inflate loads the layout without a parent, requires the
 * progress bar and then the web view, and wraps both with the ConstraintLayout root that getRoot
 * returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityBalanceRechargeBinding {
    private final ConstraintLayout rootView;
    public final ProgressBar pbRecharge;
    public final WebView wvRecharge;

    private ActivityBalanceRechargeBinding(ConstraintLayout constraintLayout, ProgressBar progressBar, WebView webView) {
        this.rootView = constraintLayout;
        this.pbRecharge = progressBar;
        this.wvRecharge = webView;
    }

    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityBalanceRechargeBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.activity_balance_recharge, null, false);
        // i names the view being checked, so the throw below reports whichever of the two lookups
        // failed first.
        int i = R.id.pbRecharge;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, i);
        if (progressBar != null) {
            i = R.id.wvRecharge;
            WebView webView = (WebView) ViewBindings.findChildViewById(inflate, i);
            if (webView != null) {
                // The root is cast only after both children are found; a root of another type
                // raises ClassCastException here.
                return new ActivityBalanceRechargeBinding((ConstraintLayout) inflate, progressBar, webView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
