/*
 * Inflates the tracker configuration dialog layout against a given parent without attaching it,
 * then binds it: six children are checked in order, and five of them plus the ConstraintLayout
 * root are kept. The title text view is the only checked child that is not exposed. Fields rename
 * the layout ids; for example, etMobileNo becomes phoneNumberInput and tilMobileNo becomes
 * phoneNumberLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

public final class TrackerConfigurationBinding {
  private final ConstraintLayout rootView;

  public final TextInputEditText phoneNumberInput;

  public final Spinner operatorSpinner;

  public final TextInputLayout phoneNumberLayout;

  public final TextView cancelText;

  public final TextView nextText;

  private TrackerConfigurationBinding(ConstraintLayout rootView,
      TextInputEditText phoneNumberInput, Spinner operatorSpinner,
      TextInputLayout phoneNumberLayout, TextView cancelText,
      TextView nextText) {
    this.rootView = rootView;
    this.phoneNumberInput = phoneNumberInput;
    this.operatorSpinner = operatorSpinner;
    this.phoneNumberLayout = phoneNumberLayout;
    this.cancelText = cancelText;
    this.nextText = nextText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent lets inflate build matching layout params for the root, but because attachToRoot is
   * false the returned view is not added to it; if parent is null, no such params are generated.
   */
  public static TrackerConfigurationBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.dialog_tracker_configuration, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.etMobileNo;
      TextInputEditText phoneNumberInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.spinnerOperator;
      Spinner operatorSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (operatorSpinner == null) {
        break missingId;
      }

      // The input layout is looked up after the edit text it wraps; this order only decides which
      // id is named when both are missing.
      id = R.id.tilMobileNo;
      TextInputLayout phoneNumberLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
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

      // tvTitle is the last required check, so a layout lacking only the title still fails, naming
      // tvTitle.
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TrackerConfigurationBinding((ConstraintLayout) rootView, phoneNumberInput,
          operatorSpinner, phoneNumberLayout, cancelText, nextText);
    }
    // The numeric id left by the break is resolved to its resource name so the exception says
    // which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
