/*
 * Wraps an already-inflated view as the smoke configuration screen: bind checks ten child ids in a
 * fixed order and, once all exist, builds a binding that exposes six of them plus the
 * ConstraintLayout root. Callers reach views through the final fields, and the binding holds no
 * state beyond those references. A missing child ends in a NullPointerException naming its
 * resource, so the layout passed in must contain every checked id, including the three check boxes
 * and the head-line text view that no field keeps.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

public final class SmokeConfigureBinding {
  private final ConstraintLayout rootView;

  public final LottieAnimationView configureSmokeAnimationView;

  public final Button configureSmokeButton;

  public final ConstraintLayout smokeInstructionLayout;

  public final TextView tvSmokeInstalling;

  public final TextView tvSmokeStepCount;

  public final TextView tvSmokeSubLineDirection;

  private SmokeConfigureBinding(ConstraintLayout rootView,
      LottieAnimationView configureSmokeAnimationView,
      Button configureSmokeButton, ConstraintLayout smokeInstructionLayout,
      TextView tvSmokeInstalling, TextView tvSmokeStepCount,
      TextView tvSmokeSubLineDirection) {
    this.rootView = rootView;
    this.configureSmokeAnimationView = configureSmokeAnimationView;
    this.configureSmokeButton = configureSmokeButton;
    this.smokeInstructionLayout = smokeInstructionLayout;
    this.tvSmokeInstalling = tvSmokeInstalling;
    this.tvSmokeStepCount = tvSmokeStepCount;
    this.tvSmokeSubLineDirection = tvSmokeSubLineDirection;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Nothing is inflated here; the caller supplies a view it already created and keeps ownership of
   * it.
   */
  public static SmokeConfigureBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is reassigned before each lookup so that, whenever break fires, it holds the id of the
    // child that came back null; for example, a layout lacking cbSmokeTurnOffMobileData passes two
    // lookups, then breaks with id equal to R.id.cbSmokeTurnOffMobileData.
    missingId: {
      // The three check boxes are fetched only to prove they exist; none is passed to the
      // constructor.
      id = R.id.cbSmokeBlinking;
      AppCompatCheckBox cbSmokeBlinking = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbSmokeBlinking == null) {
        break missingId;
      }

      id = R.id.cbSmokeConnectToDeviceWifi;
      AppCompatCheckBox cbSmokeConnectToDeviceWifi = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbSmokeConnectToDeviceWifi == null) {
        break missingId;
      }

      id = R.id.cbSmokeTurnOffMobileData;
      AppCompatCheckBox cbSmokeTurnOffMobileData = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbSmokeTurnOffMobileData == null) {
        break missingId;
      }

      id = R.id.configureSmokeAnimationView;
      LottieAnimationView configureSmokeAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (configureSmokeAnimationView == null) {
        break missingId;
      }

      id = R.id.configureSmokeButton;
      Button configureSmokeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (configureSmokeButton == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here only after the first five children were found; a missing earlier
      // child is reported first.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.smokeInstructionLayout;
      ConstraintLayout smokeInstructionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (smokeInstructionLayout == null) {
        break missingId;
      }

      id = R.id.tvSmokeHeadLineDirection;
      TextView tvSmokeHeadLineDirection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSmokeHeadLineDirection == null) {
        break missingId;
      }

      id = R.id.tvSmokeInstalling;
      TextView tvSmokeInstalling = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSmokeInstalling == null) {
        break missingId;
      }

      id = R.id.tvSmokeStepCount;
      TextView tvSmokeStepCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSmokeStepCount == null) {
        break missingId;
      }

      id = R.id.tvSmokeSubLineDirection;
      TextView tvSmokeSubLineDirection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSmokeSubLineDirection == null) {
        break missingId;
      }

      // Only the root and the six exposed children are passed on; the head-line text view was
      // required above but is dropped here.
      return new SmokeConfigureBinding(rootView1, configureSmokeAnimationView,
          configureSmokeButton, smokeInstructionLayout, tvSmokeInstalling, tvSmokeStepCount,
          tvSmokeSubLineDirection);
    }
    // The String named missingId does not clash with the label of the same name, because Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
