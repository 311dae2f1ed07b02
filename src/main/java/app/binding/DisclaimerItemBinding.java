/*
 * Binds a disclaimer row the caller has already inflated; only its one text child is looked up.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.landalin.axiata.iotapp.R;

/** Views of disclaimer_item, one row of the Disclaimer tab. */
public final class DisclaimerItemBinding {
  private final LinearLayout rootView;
  public final TextView disclaimerText;

  private DisclaimerItemBinding(LinearLayout rootView, TextView disclaimerText) {
    this.rootView = rootView;
    this.disclaimerText = disclaimerText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A missing disclaimerText throws NullPointerException naming its resource. A root that is not a
   * LinearLayout fails at the cast with ClassCastException.
   */
  public static DisclaimerItemBinding bind(View rootView) {
    TextView disclaimerText = ViewBindings.findChildViewById(rootView, R.id.disclaimerText);
    if (disclaimerText == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.disclaimerText)));
    }
    return new DisclaimerItemBinding((LinearLayout) rootView, disclaimerText);
  }
}
