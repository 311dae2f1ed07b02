/*
 * Inflates the Wi-Fi credentials dialog layout and exposes a text view, a button, an SSID field
 * and a password field. inflate requires six children in a fixed order, including a
 * TextInputLayout with id tilWiFiPassword and a text view with id wifiCredText. It reports the
 * first missing child by name in a NullPointerException. Only four of the six reach the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

/**
 * WifiCredentialDialogBinding — view binding for layout_wifi_credential_dialog.xml.
 *
 * Views exposed:
 *   socketSpecialText — TextView with the id socketSpecial.
 *   wifiButton        — Button with the id wifiButton.
 *   wifiPassword      — TextInputEditText with the id wifiPassword.
 *   wifiSsid          — EditText with the id wifiSSID.
 */
public final class WifiCredentialDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView socketSpecialText;

  @NonNull
  public final Button wifiButton;

  /**
   * This is the TextInputEditText itself; the TextInputLayout with id tilWiFiPassword is checked
   * in inflate but not kept.
   */
  @NonNull
  public final TextInputEditText wifiPassword;

  @NonNull
  public final EditText wifiSsid;

  private WifiCredentialDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView socketSpecialText, @NonNull Button wifiButton,
      @NonNull TextInputEditText wifiPassword, @NonNull EditText wifiSsid) {
    this.rootView = rootView;
    this.socketSpecialText = socketSpecialText;
    this.wifiButton = wifiButton;
    this.wifiPassword = wifiPassword;
    this.wifiSsid = wifiSsid;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiCredentialDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root comes back detached with its layout_ attributes unresolved, so
    // the caller must attach getRoot() itself.
    View rootView = inflater.inflate(R.layout.layout_wifi_credential_dialog, null, false);
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.socketSpecial;
      TextView socketSpecial = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (socketSpecial == null) {
        break missingId;
      }

      id = R.id.tilWiFiPassword;
      // This view is required for inflate to succeed even though no field holds it; a layout
      // without tilWiFiPassword fails here, after socketSpecial has already been found.
      TextInputLayout tilWiFiPassword =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilWiFiPassword == null) {
        break missingId;
      }

      id = R.id.wifiButton;
      Button wifiButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (wifiButton == null) {
        break missingId;
      }

      id = R.id.wifiCredText;
      TextView wifiCredText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wifiCredText == null) {
        break missingId;
      }

      id = R.id.wifiPassword;
      TextInputEditText wifiPassword =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (wifiPassword == null) {
        break missingId;
      }

      id = R.id.wifiSSID;
      EditText wifiSSID = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (wifiSSID == null) {
        break missingId;
      }

      return new WifiCredentialDialogBinding((ConstraintLayout) rootView, socketSpecial, wifiButton,
          wifiPassword, wifiSSID);
    }
    // id names the first lookup that returned null; for example, if only wifiCredText is absent,
    // the message ends in ":id/wifiCredText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
