/*
 * Inflates the dialog for updating an NGang device. It returns the device name input, three
 * numbered device inputs with their TextInputLayout wrappers, and the cancel and next texts.
 * inflate checks eleven ids in a fixed order and keeps nine of them. The first absent view ends
 * the labelled block and is thrown as a NullPointerException naming it. The parent only supplies
 * layout params, because attachToRoot is false.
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

public final class UpdateNGangDeviceDialogBinding {
  private final ConstraintLayout rootView;

  /**
   * deviceNameInput has no matching layout field: its wrapper tilDeviceName is looked up but not
   * stored, unlike the three numbered inputs, whose wrappers are kept.
   */
  public final TextInputEditText deviceNameInput;

  public final TextInputEditText firstDeviceInput;

  public final TextInputEditText secondDeviceInput;

  public final TextInputEditText thirdDeviceInput;

  public final TextInputLayout firstDeviceLayout;

  public final TextInputLayout secondDeviceLayout;

  public final TextInputLayout thirdDeviceLayout;

  public final TextView cancelText;

  public final TextView nextText;

  /**
   * Of the nine arguments, seven are TextInputEditText or TextInputLayout, so this order has to
   * match the call in inflate. The types alone cannot catch a swapped first and second device.
   */
  private UpdateNGangDeviceDialogBinding(ConstraintLayout rootView,
      TextInputEditText deviceNameInput, TextInputEditText firstDeviceInput,
      TextInputEditText secondDeviceInput, TextInputEditText thirdDeviceInput,
      TextInputLayout firstDeviceLayout, TextInputLayout secondDeviceLayout,
      TextInputLayout thirdDeviceLayout, TextView cancelText,
      TextView nextText) {
    this.rootView = rootView;
    this.deviceNameInput = deviceNameInput;
    this.firstDeviceInput = firstDeviceInput;
    this.secondDeviceInput = secondDeviceInput;
    this.thirdDeviceInput = thirdDeviceInput;
    this.firstDeviceLayout = firstDeviceLayout;
    this.secondDeviceLayout = secondDeviceLayout;
    this.thirdDeviceLayout = thirdDeviceLayout;
    this.cancelText = cancelText;
    this.nextText = nextText;
  }

  public final ConstraintLayout getRoot() {
    return rootView;
  }

  public static UpdateNGangDeviceDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.dialog_update_n_gang_device, parent, false);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // All four inputs are found before any wrapper, so when an input and its own wrapper are
      // both missing, the input's id is the one reported.
      id = R.id.etDeviceName;
      TextInputEditText deviceNameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (deviceNameInput == null) {
        break missingId;
      }

      id = R.id.etFirstDevice;
      TextInputEditText firstDeviceInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (firstDeviceInput == null) {
        break missingId;
      }

      id = R.id.etSecondDevice;
      TextInputEditText secondDeviceInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (secondDeviceInput == null) {
        break missingId;
      }

      id = R.id.etThirdDevice;
      TextInputEditText thirdDeviceInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (thirdDeviceInput == null) {
        break missingId;
      }

      // Required only for its presence; a layout without tilDeviceName fails inflate even though
      // no field exposes it.
      id = R.id.tilDeviceName;
      TextInputLayout tilDeviceName = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilDeviceName == null) {
        break missingId;
      }

      id = R.id.tilFirstDevice;
      TextInputLayout firstDeviceLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstDeviceLayout == null) {
        break missingId;
      }

      id = R.id.tilSecondDevice;
      TextInputLayout secondDeviceLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondDeviceLayout == null) {
        break missingId;
      }

      id = R.id.tilThirdDevice;
      TextInputLayout thirdDeviceLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdDeviceLayout == null) {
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

      // tvTitle is the last check and is also not stored; reaching the return means all eleven
      // lookups found a view.
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new UpdateNGangDeviceDialogBinding((ConstraintLayout) rootView, deviceNameInput,
          firstDeviceInput, secondDeviceInput, thirdDeviceInput, firstDeviceLayout,
          secondDeviceLayout, thirdDeviceLayout, cancelText, nextText);
    }
    // For example, if only tvCancel and tvTitle were absent, eight checks pass and the ninth
    // breaks with id set to R.id.tvCancel, so tvTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
