/*
 * Inflates the feedback creation screen layout with no parent and returns typed handles to its
 * four spinners, body text input, error text, progress bar and submit button. inflate checks eight
 * ids in a fixed order and stores every view it finds. The first missing id stops the labelled
 * block and is reported through a NullPointerException naming it, so a returned binding always
 * holds eight non-null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

public final class FeedbackCreateActivityBinding {
  private final ConstraintLayout rootView;

  public final AppCompatSpinner childCategorySpinner;

  public final EditText complainBodyInput;

  public final AppCompatSpinner complainTypeSpinner;

  public final AppCompatSpinner deviceSpinner;

  public final TextView errorText;

  public final AppCompatSpinner parentCategorySpinner;

  public final ProgressBar progressBar;

  public final Button submitButton;

  private FeedbackCreateActivityBinding(ConstraintLayout rootView,
      AppCompatSpinner childCategorySpinner, EditText complainBodyInput,
      AppCompatSpinner complainTypeSpinner, AppCompatSpinner deviceSpinner,
      TextView errorText, AppCompatSpinner parentCategorySpinner,
      ProgressBar progressBar, Button submitButton) {
    this.rootView = rootView;
    this.childCategorySpinner = childCategorySpinner;
    this.complainBodyInput = complainBodyInput;
    this.complainTypeSpinner = complainTypeSpinner;
    this.deviceSpinner = deviceSpinner;
    this.errorText = errorText;
    this.parentCategorySpinner = parentCategorySpinner;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
  }

  public final ConstraintLayout getRoot() {
    return rootView;
  }

  public static FeedbackCreateActivityBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the layout_
    // attributes on the root element are not applied at inflation; the caller attaches the root
    // itself.
    View rootView = inflater.inflate(R.layout.activity_feedback_create, null, false);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.childCategorySpinner;
      AppCompatSpinner childCategorySpinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (childCategorySpinner == null) {
        break missingId;
      }

      // The layout id differs from the field name: the view found under complainBodyET is stored
      // as complainBodyInput, so a rename of the XML id has to be mirrored in this lookup.
      id = R.id.complainBodyET;
      EditText complainBodyInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (complainBodyInput == null) {
        break missingId;
      }

      id = R.id.complainTypeSpinner;
      AppCompatSpinner complainTypeSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (complainTypeSpinner == null) {
        break missingId;
      }

      id = R.id.deviceSpinner;
      AppCompatSpinner deviceSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (deviceSpinner == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.parentCategorySpinner;
      AppCompatSpinner parentCategorySpinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (parentCategorySpinner == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Every view passed here has cleared its null check; the root cast throws ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new FeedbackCreateActivityBinding((ConstraintLayout) rootView, childCategorySpinner,
          complainBodyInput, complainTypeSpinner, deviceSpinner, errorText, parentCategorySpinner,
          progressBar, submitButton);
    }
    // For example, if errorText and submitButton were both absent, id would hold R.id.errorText
    // because that check runs first, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
