/*
 * Inflates the tracker info change dialog and returns its name and registration number inputs with
 * their TextInputLayout wrappers, plus the cancel and next texts. inflate checks seven ids in
 * order, keeps six of them, and turns the first absent one into a NullPointerException naming it.
 * The parent is used only for layout params, because attachToRoot is false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

public final class TrackerInfoChangeDialogBinding {
  private final ConstraintLayout rootView;

  /**
   * newNameInput and newNameLayout come from etNewName and etNewNameContainer, and the
   * registration number pair comes from etNewRegNo and etNewRegNoContainer.
   */
  public final TextInputEditText newNameInput;

  public final TextInputLayout newNameLayout;

  public final TextInputEditText newRegNoInput;

  public final TextInputLayout newRegNoLayout;

  public final TextView cancelText;

  public final TextView nextText;

  private TrackerInfoChangeDialogBinding(ConstraintLayout rootView,
      TextInputEditText newNameInput, TextInputLayout newNameLayout,
      TextInputEditText newRegNoInput, TextInputLayout newRegNoLayout,
      TextView cancelText, TextView nextText) {
    this.rootView = rootView;
    this.newNameInput = newNameInput;
    this.newNameLayout = newNameLayout;
    this.newRegNoInput = newRegNoInput;
    this.newRegNoLayout = newRegNoLayout;
    this.cancelText = cancelText;
    this.nextText = nextText;
  }

  public final ConstraintLayout getRoot() {
    return rootView;
  }

  public static TrackerInfoChangeDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.dialog_tracker_info_change, parent, false);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.etNewName;
      // findChildViewById looks only below the root, so these ids have to belong to descendants. A
      // view of a different class under an id fails the cast with ClassCastException instead.
      TextInputEditText newNameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (newNameInput == null) {
        break missingId;
      }

      id = R.id.etNewNameContainer;
      TextInputLayout newNameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (newNameLayout == null) {
        break missingId;
      }

      id = R.id.etNewRegNo;
      TextInputEditText newRegNoInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (newRegNoInput == null) {
        break missingId;
      }

      id = R.id.etNewRegNoContainer;
      TextInputLayout newRegNoLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (newRegNoLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView nextText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      // The title text is required for inflate to succeed but is not kept, so callers cannot reach
      // it through this binding.
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TrackerInfoChangeDialogBinding((ConstraintLayout) rootView, newNameInput,
          newNameLayout, newRegNoInput, newRegNoLayout, cancelText, nextText);
    }
    // Checks run input before wrapper, so a layout missing both etNewName and etNewNameContainer
    // reports etNewName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
