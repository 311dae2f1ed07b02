/*
 * Binds an already-inflated view that holds turn-all-on and turn-all-off controls; only the two
 * buttons are kept, with no root field and no getRoot. The two NeomorphFrameLayout wrappers are
 * also looked up and must exist for bind to return.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chinodev.androidneomorphframelayout.NeomorphFrameLayout;
import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

public final class SwitchAllControlBinding {
  public final AppCompatButton turnAllOffButton;

  public final AppCompatButton turnAllOnButton;

  private SwitchAllControlBinding(AppCompatButton turnAllOffButton,
      AppCompatButton turnAllOnButton) {
    this.turnAllOffButton = turnAllOffButton;
    this.turnAllOnButton = turnAllOnButton;
  }

  /**
   * Checks four ids in this order: off button, on button, off layout, on layout. For example, a
   * view missing turnOnLayout gets past both buttons and the off layout, then fails with that
   * resource name.
   */
  public static SwitchAllControlBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.turnAllOffBtn;
      AppCompatButton turnAllOffButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (turnAllOffButton == null) {
        break missingId;
      }

      id = R.id.turnAllOnBtn;
      AppCompatButton turnAllOnButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (turnAllOnButton == null) {
        break missingId;
      }

      id = R.id.turnOffLayout;
      NeomorphFrameLayout turnOffLayout = (NeomorphFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (turnOffLayout == null) {
        break missingId;
      }

      id = R.id.turnOnLayout;
      NeomorphFrameLayout turnOnLayout = (NeomorphFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (turnOnLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout even though it is not kept.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      // Reached only after all four lookups and the root cast succeed.
      return new SwitchAllControlBinding(turnAllOffButton, turnAllOnButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
