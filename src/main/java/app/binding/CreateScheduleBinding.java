/*
 * Binds an already inflated schedule-creation view tree to typed fields for the repeat-type text
 * and switch, socket name, time and turn texts, schedule name field, week list, save button and
 * nested toolbar. Unlike the inflate-based bindings, bind receives the root from the caller,
 * checks each required id below it in a fixed order, and builds the toolbar binding from the title
 * view. The first missing id stops the checks and raises a NullPointerException carrying that id's
 * resource name. The constructor keeps no reference to the root, so callers hold on to the view
 * they passed in.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class CreateScheduleBinding {
    @NonNull
    public final TextView repeatTypeText;

    @NonNull
    public final TextView saveScheduleButton;

    /**
     * Switch found under id socketRepeatTypeView; the text under repeatTypeView is held separately
     * as repeatTypeText.
     */
    @NonNull
    public final SwitchCompat socketRepeatTypeSwitch;

    @NonNull
    public final TextView createSocketName;

    @NonNull
    public final TextView createTime;

    /**
     * Toolbar binding built by ToolbarBinding.bind from the view under id
     * socketScheduleCreateTitle.
     */
    @NonNull
    public final ToolbarBinding createTitle;

    @NonNull
    public final TextView createTurn;

    /**
     * Editable field found under id socketScheduleName.
     */
    @NonNull
    public final EditText scheduleName;

    /**
     * List found under id weekListView; bind sets no adapter or layout manager, so the caller must
     * set both before any rows appear.
     */
    @NonNull
    public final RecyclerView weekListView;

    private CreateScheduleBinding(@NonNull TextView repeatTypeText,
            @NonNull TextView saveScheduleButton, @NonNull SwitchCompat socketRepeatTypeSwitch,
            @NonNull TextView createSocketName, @NonNull TextView createTime,
            @NonNull ToolbarBinding createTitle, @NonNull TextView createTurn,
            @NonNull EditText scheduleName, @NonNull RecyclerView weekListView) {
        this.repeatTypeText = repeatTypeText;
        this.saveScheduleButton = saveScheduleButton;
        this.socketRepeatTypeSwitch = socketRepeatTypeSwitch;
        this.createSocketName = createSocketName;
        this.createTime = createTime;
        this.createTitle = createTitle;
        this.createTurn = createTurn;
        this.scheduleName = scheduleName;
        this.weekListView = weekListView;
    }

    @NonNull
    public static CreateScheduleBinding bind(@NonNull View view) {
        int id;
        // Each lookup writes its id before searching, so a break leaves id at the first missing
        // view. For example, if tipsIcon and weekListView are both absent, tipsIcon is checked
        // first and is the one reported.
        missingId: {
            // The tips views, save icon and layout, repeat-type layout and text, week-day text,
            // turn/name/time container and radio button are checked but not stored, so removing
            // any of them from the layout still makes bind fail.
            id = R.id.createScheduleTips;
            LinearLayout createScheduleTips = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (createScheduleTips == null) {
                break missingId;
            }

            id = R.id.createScheduleTipsTV;
            TextView createScheduleTipsTV = (TextView) ViewBindings.findChildViewById(view, id);
            if (createScheduleTipsTV == null) {
                break missingId;
            }

            id = R.id.repeatTypeView;
            TextView repeatTypeText = (TextView) ViewBindings.findChildViewById(view, id);
            if (repeatTypeText == null) {
                break missingId;
            }

            id = R.id.saveCoffeeIcon;
            ImageView saveCoffeeIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (saveCoffeeIcon == null) {
                break missingId;
            }

            id = R.id.saveLayout;
            LinearLayout saveLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (saveLayout == null) {
                break missingId;
            }

            id = R.id.saveScheduleButton;
            TextView saveScheduleButton = (TextView) ViewBindings.findChildViewById(view, id);
            if (saveScheduleButton == null) {
                break missingId;
            }

            id = R.id.selectRepeatTypeLayout;
            LinearLayout selectRepeatTypeLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (selectRepeatTypeLayout == null) {
                break missingId;
            }

            id = R.id.selectRepeatTypeTV;
            TextView selectRepeatTypeTV = (TextView) ViewBindings.findChildViewById(view, id);
            if (selectRepeatTypeTV == null) {
                break missingId;
            }

            id = R.id.selectWeekDays;
            TextView selectWeekDays = (TextView) ViewBindings.findChildViewById(view, id);
            if (selectWeekDays == null) {
                break missingId;
            }

            id = R.id.socketRepeatTypeView;
            SwitchCompat socketRepeatTypeSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, id);
            if (socketRepeatTypeSwitch == null) {
                break missingId;
            }

            id = R.id.socketScheduleCreateSocketName;
            TextView createSocketName = (TextView) ViewBindings.findChildViewById(view, id);
            if (createSocketName == null) {
                break missingId;
            }

            id = R.id.socketScheduleCreateTime;
            TextView createTime = (TextView) ViewBindings.findChildViewById(view, id);
            if (createTime == null) {
                break missingId;
            }

            id = R.id.socketScheduleCreateTitle;
            // Fetched as a plain View and wrapped in its own binding on the next step.
            View socketScheduleCreateTitle = ViewBindings.findChildViewById(view, id);
            if (socketScheduleCreateTitle == null) {
                break missingId;
            }
            ToolbarBinding binding_socketScheduleCreateTitle = ToolbarBinding.bind(socketScheduleCreateTitle);

            id = R.id.socketScheduleCreateTurn;
            TextView createTurn = (TextView) ViewBindings.findChildViewById(view, id);
            if (createTurn == null) {
                break missingId;
            }

            id = R.id.socketScheduleCreateTurnNameTimeConstraint;
            ConstraintLayout socketScheduleCreateTurnNameTimeConstraint = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (socketScheduleCreateTurnNameTimeConstraint == null) {
                break missingId;
            }

            id = R.id.socketScheduleName;
            EditText scheduleName = (EditText) ViewBindings.findChildViewById(view, id);
            if (scheduleName == null) {
                break missingId;
            }

            id = R.id.timeBasedScheduleCheck;
            MaterialRadioButton radioButton = (MaterialRadioButton) ViewBindings.findChildViewById(view, id);
            if (radioButton == null) {
                break missingId;
            }

            id = R.id.tipsIcon;
            ImageView tipsIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (tipsIcon == null) {
                break missingId;
            }

            id = R.id.weekListView;
            RecyclerView weekListView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (weekListView == null) {
                break missingId;
            }

            ScrollView rootView = (ScrollView) view;
            // Several parameters share the TextView type, so the argument order must match the
            // constructor's parameter order exactly; a swap would still compile and silently bind
            // the wrong views.
            return new CreateScheduleBinding(repeatTypeText, saveScheduleButton, socketRepeatTypeSwitch, createSocketName, createTime, binding_socketScheduleCreateTitle, createTurn, scheduleName, weekListView);
        }
        // Only reached by a break; the resource name of the last id tried names the missing view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
