/*
 * Wraps an already-inflated socket configuration view: bind looks up ten children in a fixed
 * order, keeps seven of them and the ConstraintLayout root in final fields, and otherwise throws a
 * NullPointerException naming the first absent id. The wifi-alert icon, the wifi-direction layout
 * and the switch-status text must be present for binding to succeed, even though no field holds
 * them. Field names differ from layout ids; for example, cbSocketConnectToDeviceWifi is exposed as
 * socketWifiCheckBox.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

public final class SocketConfigureBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.cbSocketBlinking; the two check boxes below come from
   * cbSocketConnectToDeviceWifi and cbSocketTurnOffMobileData.
   */
  public final AppCompatCheckBox socketBlinkingCheckBox;

  public final AppCompatCheckBox socketWifiCheckBox;

  public final AppCompatCheckBox socketMobileDataCheckBox;

  public final LottieAnimationView configureAnimationView;

  public final Button configureSocketButton;

  public final ConstraintLayout instructionLayout;

  public final TextView tvStepCount;

  private SocketConfigureBinding(ConstraintLayout rootView,
      AppCompatCheckBox socketBlinkingCheckBox,
      AppCompatCheckBox socketWifiCheckBox,
      AppCompatCheckBox socketMobileDataCheckBox,
      LottieAnimationView configureAnimationView,
      Button configureSocketButton, ConstraintLayout instructionLayout,
      TextView tvStepCount) {
    this.rootView = rootView;
    this.socketBlinkingCheckBox = socketBlinkingCheckBox;
    this.socketWifiCheckBox = socketWifiCheckBox;
    this.socketMobileDataCheckBox = socketMobileDataCheckBox;
    this.configureAnimationView = configureAnimationView;
    this.configureSocketButton = configureSocketButton;
    this.instructionLayout = instructionLayout;
    this.tvStepCount = tvStepCount;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Does not inflate; the caller passes in a view it has already inflated and keeps ownership of
   * it.
   */
  public static SocketConfigureBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // break jumps past this block with id still holding the last id assigned, which is the lookup
    // that returned null; a successful bind leaves only through the return at the end of the
    // block.
    missingId: {
      id = R.id.cbSocketBlinking;
      AppCompatCheckBox socketBlinkingCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (socketBlinkingCheckBox == null) {
        break missingId;
      }

      id = R.id.cbSocketConnectToDeviceWifi;
      AppCompatCheckBox socketWifiCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (socketWifiCheckBox == null) {
        break missingId;
      }

      id = R.id.cbSocketTurnOffMobileData;
      AppCompatCheckBox socketMobileDataCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (socketMobileDataCheckBox == null) {
        break missingId;
      }

      id = R.id.configureAnimationView;
      LottieAnimationView configureAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (configureAnimationView == null) {
        break missingId;
      }

      id = R.id.configureSocketButton;
      Button configureSocketButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (configureSocketButton == null) {
        break missingId;
      }

      id = R.id.instructionLayout;
      ConstraintLayout instructionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (instructionLayout == null) {
        break missingId;
      }

      // From here on, the lookups check views that are required but not carried into the binding;
      // a layout without iv_wifi_alert fails here with that name, even if every exposed view
      // exists.
      id = R.id.iv_wifi_alert;
      ImageView ivWifiAlert = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWifiAlert == null) {
        break missingId;
      }

      id = R.id.socketWifiDirection;
      LinearLayout socketWifiDirection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (socketWifiDirection == null) {
        break missingId;
      }

      id = R.id.tvStepCount;
      TextView tvStepCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStepCount == null) {
        break missingId;
      }

      id = R.id.tvSwitchStatus;
      TextView tvSwitchStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchStatus == null) {
        break missingId;
      }

      // The root is cast only at this point, after every lookup has passed, so a root of the wrong
      // type shows up as a ClassCastException rather than as the missing-view message.
      return new SocketConfigureBinding((ConstraintLayout) rootView, socketBlinkingCheckBox,
          socketWifiCheckBox, socketMobileDataCheckBox, configureAnimationView,
          configureSocketButton, instructionLayout, tvStepCount);
    }
    // The root's resources resolve the id, so the message carries the resource name instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
