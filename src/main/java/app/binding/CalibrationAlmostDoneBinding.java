/*
 * Inflates the activity_calibration_almost_done layout and binds five of its views into final
 * fields: two buttons, a FAQ text, a progress bar and a timer text. inflate creates the tree
 * without a parent. bind then walks the required IDs in a fixed order, stops at the first one that
 * is absent and throws a NullPointerException that names it. Because of this, a returned instance
 * never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class CalibrationAlmostDoneBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button calibCompleteButton;

  @NonNull
  public final Button calibHomeButton;

  /**
   * Bound to the view with ID calibrationAlmostFAQTv, not to an ID named faqText.
   */
  @NonNull
  public final TextView faqText;

  /**
   * Bound to the view with ID pbCalibDetails.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound to the view with ID timerTv.
   */
  @NonNull
  public final TextView timerText;

  private CalibrationAlmostDoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button calibCompleteButton, @NonNull Button calibHomeButton,
      @NonNull TextView faqText, @NonNull ProgressBar progressBar, @NonNull TextView timerText) {
    this.rootView = rootView;
    this.calibCompleteButton = calibCompleteButton;
    this.calibHomeButton = calibHomeButton;
    this.faqText = faqText;
    this.progressBar = progressBar;
    this.timerText = timerText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalibrationAlmostDoneBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_calibration_almost_done, null, false);
    return bind(root);
  }

  @NonNull
  private static CalibrationAlmostDoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.calibCompleteButton;
      Button calibCompleteButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (calibCompleteButton == null) {
        break missingId;
      }

      id = R.id.calibHomeButton;
      Button calibHomeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (calibHomeButton == null) {
        break missingId;
      }

      id = R.id.calibrationAlmostFAQTv;
      TextView calibrationAlmostFAQTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calibrationAlmostFAQTv == null) {
        break missingId;
      }

      // The header text and the two instruction texts are looked up only to require that they
      // exist. They are not passed to the constructor, so the binding has no field for them.
      id = R.id.calibrationAlmostHeaderTv;
      TextView calibrationAlmostHeaderTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calibrationAlmostHeaderTv == null) {
        break missingId;
      }

      id = R.id.calibrationAlmostIns1Tv;
      TextView calibrationAlmostIns1Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calibrationAlmostIns1Tv == null) {
        break missingId;
      }

      id = R.id.calibrationAlmostInsTv;
      TextView calibrationAlmostInsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calibrationAlmostInsTv == null) {
        break missingId;
      }

      id = R.id.pbCalibDetails;
      ProgressBar pbCalibDetails = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbCalibDetails == null) {
        break missingId;
      }

      id = R.id.timerTv;
      TextView timerTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timerTv == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root element is a ConstraintLayout; any other root
      // throws ClassCastException instead of the missing-ID exception.
      return new CalibrationAlmostDoneBinding((ConstraintLayout) rootView, calibCompleteButton,
          calibHomeButton, calibrationAlmostFAQTv, pbCalibDetails, timerTv);
    }
    // id holds the last ID tried, which is the first one found missing. For example, if timerTv is
    // absent, every earlier check passed and the message names timerTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
