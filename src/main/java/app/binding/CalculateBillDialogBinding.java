/*
 * Inflates the bill calculation dialog layout and exposes an input field, two buttons, two text
 * views and two nested ConstraintLayouts. inflate checks ten children below the root in a fixed
 * order, and seven of them are stored in fields. Any missing child aborts with a
 * NullPointerException naming its id. Otherwise the found views go to the private constructor,
 * which keeps them for the caller alongside the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

/**
 * CalculateBillDialogBinding — view binding for dialog_calculate_bill.xml.
 *
 * Views exposed:
 *   billEditText        — EditText with the id billEditText.
 *   billDoneButton      — Button with the id billShowDoneButton.
 *   billShowText        — TextView with the id billShowText.
 *   billSubtitleText    — TextView with the id billSubtitleText.
 *   calculateBillButton — Button with the id calculateBillButton.
 *   showBillLayout      — ConstraintLayout with the id showBillLayout.
 *   takeBillLayout      — ConstraintLayout with the id takeBillLayout.
 */
public final class CalculateBillDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText billEditText;

  @NonNull
  public final Button billDoneButton;

  @NonNull
  public final TextView billShowText;

  @NonNull
  public final TextView billSubtitleText;

  @NonNull
  public final Button calculateBillButton;

  /**
   * This and takeBillLayout are ConstraintLayouts found below the root, separate from the root
   * ConstraintLayout kept in rootView.
   */
  @NonNull
  public final ConstraintLayout showBillLayout;

  @NonNull
  public final ConstraintLayout takeBillLayout;

  private CalculateBillDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText billEditText, @NonNull Button billDoneButton,
      @NonNull TextView billShowText, @NonNull TextView billSubtitleText,
      @NonNull Button calculateBillButton, @NonNull ConstraintLayout showBillLayout,
      @NonNull ConstraintLayout takeBillLayout) {
    this.rootView = rootView;
    this.billEditText = billEditText;
    this.billDoneButton = billDoneButton;
    this.billShowText = billShowText;
    this.billSubtitleText = billSubtitleText;
    this.calculateBillButton = calculateBillButton;
    this.showBillLayout = showBillLayout;
    this.takeBillLayout = takeBillLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculateBillDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is built detached and its layout_ attributes stay unresolved,
    // so the caller must attach getRoot() itself.
    View rootView = inflater.inflate(R.layout.dialog_calculate_bill, null, false);
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    missingId: {
      id = R.id.billEditText;
      EditText billEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (billEditText == null) {
        break missingId;
      }

      id = R.id.billShowDoneButton;
      Button billShowDoneButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (billShowDoneButton == null) {
        break missingId;
      }

      // billShowSubtitleText must exist for inflate to succeed but does not reach the constructor;
      // billShowTitleText and billTitleText below are handled the same way.
      id = R.id.billShowSubtitleText;
      TextView billShowSubtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (billShowSubtitleText == null) {
        break missingId;
      }

      id = R.id.billShowText;
      TextView billShowText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (billShowText == null) {
        break missingId;
      }

      id = R.id.billShowTitleText;
      TextView billShowTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (billShowTitleText == null) {
        break missingId;
      }

      id = R.id.billSubtitleText;
      TextView billSubtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (billSubtitleText == null) {
        break missingId;
      }

      id = R.id.billTitleText;
      TextView billTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (billTitleText == null) {
        break missingId;
      }

      id = R.id.calculateBillButton;
      Button calculateBillButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (calculateBillButton == null) {
        break missingId;
      }

      id = R.id.showBillLayout;
      // As with the other casts here, a view under this id that is not a ConstraintLayout fails
      // with ClassCastException, not with the missing-view message.
      ConstraintLayout showBillLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (showBillLayout == null) {
        break missingId;
      }

      id = R.id.takeBillLayout;
      ConstraintLayout takeBillLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (takeBillLayout == null) {
        break missingId;
      }

      // The second argument is the view found under billShowDoneButton; the arguments follow the
      // constructor's parameter list, not the lookup order, which also places billShowText before
      // billSubtitleText.
      return new CalculateBillDialogBinding((ConstraintLayout) rootView, billEditText,
          billShowDoneButton, billShowText, billSubtitleText, calculateBillButton, showBillLayout,
          takeBillLayout);
    }
    // id holds the id of the view that was not found; if takeBillLayout were the only one absent,
    // all nine earlier lookups succeed and the message names takeBillLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
