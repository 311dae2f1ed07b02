/*
 * Inflates the switch scheduler screen and returns handles to sixteen of its views: a progress
 * bar, a schedule name input and save button, a repeat type switch with its text, three switch
 * name texts, three SwitchCompat toggles with their texts, a time picker and a RecyclerView.
 * inflate checks all sixteen ids in a fixed order inside a labelled block and stores every one of
 * them. The first absent view ends the block and becomes a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

public final class SwitchSchedulerActivityBinding {
  private final ConstraintLayout rootView;

  public final ProgressBar progressBar;

  public final TextView repeatTypeText;

  public final Button saveScheduleButton;

  public final EditText scheduleNameInput;

  /**
   * The numbered fields come in three groups indexed 1 to 3; index n of each group comes from the
   * layout ids switchNamen, switchSCn and switchSCTextn.
   */
  public final TextView switchName1;

  public final TextView switchName2;

  public final TextView switchName3;

  public final SwitchCompat switchRepeatType;

  public final SwitchCompat switchSc1;

  public final SwitchCompat switchSc2;

  public final SwitchCompat switchSc3;

  public final TextView switchScText1;

  public final TextView switchScText2;

  public final TextView switchScText3;

  public final TimePicker timePicker;

  public final RecyclerView weekList;

  /**
   * Parameter order mirrors both the field order and the lookup order. Many parameters share a
   * type, so swapping two TextView or SwitchCompat arguments would still compile and bind the
   * wrong views.
   */
  private SwitchSchedulerActivityBinding(ConstraintLayout rootView,
      ProgressBar progressBar, TextView repeatTypeText,
      Button saveScheduleButton, EditText scheduleNameInput,
      TextView switchName1, TextView switchName2, TextView switchName3,
      SwitchCompat switchRepeatType, SwitchCompat switchSc1,
      SwitchCompat switchSc2, SwitchCompat switchSc3,
      TextView switchScText1, TextView switchScText2,
      TextView switchScText3, TimePicker timePicker,
      RecyclerView weekList) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.repeatTypeText = repeatTypeText;
    this.saveScheduleButton = saveScheduleButton;
    this.scheduleNameInput = scheduleNameInput;
    this.switchName1 = switchName1;
    this.switchName2 = switchName2;
    this.switchName3 = switchName3;
    this.switchRepeatType = switchRepeatType;
    this.switchSc1 = switchSc1;
    this.switchSc2 = switchSc2;
    this.switchSc3 = switchSc3;
    this.switchScText1 = switchScText1;
    this.switchScText2 = switchScText2;
    this.switchScText3 = switchScText3;
    this.timePicker = timePicker;
    this.weekList = weekList;
  }

  public final ConstraintLayout getRoot() {
    return rootView;
  }

  public static SwitchSchedulerActivityBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the layout params on the root element are not applied at inflation;
    // the caller attaches the root.
    View rootView = inflater.inflate(R.layout.activity_switch_scheduler, null, false);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Local names follow the fields rather than the layout ids, for example pbSwitchDetails
      // becomes progressBar and repeatTypeView becomes repeatTypeText.
      id = R.id.pbSwitchDetails;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.repeatTypeView;
      TextView repeatTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (repeatTypeText == null) {
        break missingId;
      }

      id = R.id.saveScheduleButton;
      Button saveScheduleButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveScheduleButton == null) {
        break missingId;
      }

      id = R.id.scheduleName;
      EditText scheduleNameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (scheduleNameInput == null) {
        break missingId;
      }

      id = R.id.switchName1;
      TextView switchName1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (switchName1 == null) {
        break missingId;
      }

      id = R.id.switchName2;
      TextView switchName2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (switchName2 == null) {
        break missingId;
      }

      id = R.id.switchName3;
      TextView switchName3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (switchName3 == null) {
        break missingId;
      }

      id = R.id.switchRepeatTypeView;
      SwitchCompat switchRepeatType = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchRepeatType == null) {
        break missingId;
      }

      // The layout ids use uppercase SC while the fields use Sc. The lookup order is switchSC1,
      // switchSC2 and switchSC3 followed by the three texts, and this order decides which missing
      // view gets reported first.
      id = R.id.switchSC1;
      SwitchCompat switchSc1 = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchSc1 == null) {
        break missingId;
      }

      id = R.id.switchSC2;
      SwitchCompat switchSc2 = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchSc2 == null) {
        break missingId;
      }

      id = R.id.switchSC3;
      SwitchCompat switchSc3 = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchSc3 == null) {
        break missingId;
      }

      id = R.id.switchSCText1;
      TextView switchScText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (switchScText1 == null) {
        break missingId;
      }

      id = R.id.switchSCText2;
      TextView switchScText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (switchScText2 == null) {
        break missingId;
      }

      id = R.id.switchSCText3;
      TextView switchScText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (switchScText3 == null) {
        break missingId;
      }

      id = R.id.timePickerView;
      // TimePicker and RecyclerView are cast like the rest; a view of another class under these
      // ids throws ClassCastException instead of the named-id exception.
      TimePicker timePicker = (TimePicker) ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.weekListView;
      RecyclerView weekList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (weekList == null) {
        break missingId;
      }

      return new SwitchSchedulerActivityBinding((ConstraintLayout) rootView, progressBar,
          repeatTypeText, saveScheduleButton, scheduleNameInput, switchName1, switchName2,
          switchName3, switchRepeatType, switchSc1, switchSc2, switchSc3, switchScText1,
          switchScText2, switchScText3, timePicker, weekList);
    }
    // For example, a layout holding everything except switchSCText2 and weekListView reports
    // switchSCText2, the thirteenth check, because the block stops there before weekListView is
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
