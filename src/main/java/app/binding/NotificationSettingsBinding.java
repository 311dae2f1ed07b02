/*
 * Inflates the notification settings screen and gathers the views the form needs: device and
 * product spinners, email and SMS inputs, three channel check boxes, the notification type list
 * and its container, a progress bar, a save button and the included toolbar. inflate walks the
 * layout in three nested stages, keeping some views and only checking that the rest exist. The
 * first missing view aborts with a NullPointerException carrying its resource name. The
 * constructor is private, so inflate is the sole way to get an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.landalin.axiata.iotapp.R;

public final class NotificationSettingsBinding {
    public final Button saveButton;

    public final TextInputEditText emailInput;

    public final TextInputEditText smsInput;

    public final MaterialCheckBox emailCheckBox;

    public final MaterialCheckBox inAppCheckBox;

    public final RecyclerView notificationTypeList;

    /**
     * Binding for the included toolbar layout, built by ToolbarBinding.bind from the view with ID
     * notificationTitle.
     */
    public final ToolbarBinding notificationTitle;

    public final ConstraintLayout notificationTypeLayout;

    public final ProgressBar detailsProgressBar;

    public final MaterialCheckBox smsCheckBox;
    /**
     * Root must be a ScrollView; inflate casts the inflated view to it, so any other root type
     * fails with ClassCastException.
     */
    private final ScrollView root;

    public final AppCompatSpinner deviceSpinner;

    public final AppCompatSpinner productSpinner;

    /**
     * Argument order differs from field declaration order; swapping two same-typed arguments, such
     * as the two spinners or the two text inputs, would still compile but bind the wrong views.
     */
    private NotificationSettingsBinding(
            final ScrollView root,
            final Button saveButton,
            final AppCompatSpinner deviceSpinner,
            final TextInputEditText emailInput,
            final MaterialCheckBox emailCheckBox,
            final MaterialCheckBox inAppCheckBox,
            final RecyclerView notificationTypeList,
            final ToolbarBinding notificationTitle,
            final ConstraintLayout notificationTypeLayout,
            final ProgressBar detailsProgressBar,
            final AppCompatSpinner productSpinner,
            final TextInputEditText smsInput,
            final MaterialCheckBox smsCheckBox
    ) {
        this.root = root;
        this.saveButton = saveButton;
        this.deviceSpinner = deviceSpinner;
        this.emailInput = emailInput;
        this.emailCheckBox = emailCheckBox;
        this.inAppCheckBox = inAppCheckBox;
        this.notificationTypeList = notificationTypeList;
        this.notificationTitle = notificationTitle;
        this.notificationTypeLayout = notificationTypeLayout;
        this.detailsProgressBar = detailsProgressBar;
        this.productSpinner = productSpinner;
        this.smsInput = smsInput;
        this.smsCheckBox = smsCheckBox;
    }

    /**
     * Takes no parent, so the layout is inflated with a null root and its top-level layout params
     * are not resolved against any container.
     */
    public static NotificationSettingsBinding inflate(LayoutInflater inflater) {
        int id;
        TextInputEditText emailInput;
        MaterialCheckBox emailCheckBox;
        MaterialCheckBox inAppCheckBox;
        RecyclerView notificationTypeList;
        ToolbarBinding notificationTitle;
        ConstraintLayout notificationTypeLayout;
        ProgressBar detailsProgressBar;
        AppCompatSpinner productSpinner;
        TextInputEditText smsInput;
        Button saveButton;
        MaterialCheckBox smsCheckBox;
        AppCompatSpinner deviceSpinner;
        View view = inflater.inflate(R.layout.activity_notification_settings, null, false);
        // First stage: the save button, device spinner, email input, email and in-app check boxes
        // and the type list are captured, while labels, channelsLayout and emailTIL are only
        // checked for presence. Each term stores its ID in id before searching, so the first
        // failing term leaves id on the missing view.
        if ((TextView)ViewBindings.findChildViewById(view, (id = R.id.actionTV)) != null && (saveButton = (Button) ViewBindings.findChildViewById(view, (id = R.id.btnSaveNotification))) != null && (ConstraintLayout)ViewBindings.findChildViewById(view, (id = R.id.channelsLayout)) != null && (TextView)ViewBindings.findChildViewById(view, (id = R.id.channelsTV)) != null && (TextView)ViewBindings.findChildViewById(view, (id = R.id.destinationsTV)) != null && (deviceSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(view, (id = R.id.deviceSpinner))) != null && (emailInput = (TextInputEditText) ViewBindings.findChildViewById(view, (id = R.id.emailET))) != null && (emailCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, (id = R.id.emailRadioCheck))) != null && (TextInputLayout)ViewBindings.findChildViewById(view, (id = R.id.emailTIL)) != null && (TextView)ViewBindings.findChildViewById(view, (id = R.id.emailTV)) != null && (inAppCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, (id = R.id.inAppRadioCheck))) != null && (notificationTypeList = (RecyclerView) ViewBindings.findChildViewById(view, (id = R.id.notiTypeRecyclerView))) != null && (TextView)ViewBindings.findChildViewById(view, (id = R.id.notificationChangeTV)) != null) {
            View notificationTitleRoot;
            // Second stage: the toolbar include must exist before it can be bound, and
            // ToolbarBinding.bind may throw with one of its own missing IDs.
            if ((notificationTitleRoot = ViewBindings.findChildViewById(view, (id = R.id.notificationTitle))) != null) {
                notificationTitle = ToolbarBinding.bind(notificationTitleRoot);

                // The type layout is captured on its own before the third stage; if it is missing
                // the method falls through to the throw below with id set to
                // notificationTypeLayout.
                if ((notificationTypeLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, (id = R.id.notificationTypeLayout))) != null) {

                    // Third stage: captures the progress bar, product spinner, SMS input and SMS
                    // check box, and confirms the remaining labels, smsTIL and
                    // table_heading_layout exist.
                    if ((TextView)ViewBindings.findChildViewById(view, (id = R.id.notificationTypeTV)) != null && (detailsProgressBar = ((ProgressBar)ViewBindings.findChildViewById(view, id = R.id.pbNotificationDetails))) != null && (productSpinner = ((AppCompatSpinner)ViewBindings.findChildViewById(view, (id = R.id.productSpinner)))) != null && (TextView)ViewBindings.findChildViewById(view, (id = R.id.selectDeviceTV)) != null && (TextView)ViewBindings.findChildViewById(view, (id = R.id.selectProductTV)) != null && (smsInput = (TextInputEditText) ViewBindings.findChildViewById(view, (id = R.id.smsET))) != null && (TextView)ViewBindings.findChildViewById(view, (id = R.id.smsEmailCheckTV)) != null && (smsCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, (id = R.id.smsRadioCheck))) != null && (TextInputLayout)ViewBindings.findChildViewById(view, (id = R.id.smsTIL)) != null && (TextView)ViewBindings.findChildViewById(view, (id = R.id.smsTV)) != null && (ConstraintLayout)ViewBindings.findChildViewById(view, (id = R.id.table_heading_layout)) != null && (TextView)ViewBindings.findChildViewById(view, (id = R.id.typesTV)) != null) {
                        return new NotificationSettingsBinding(
                                ((ScrollView) view),
                                saveButton,
                                deviceSpinner,
                                emailInput,
                                emailCheckBox,
                                inAppCheckBox,
                                notificationTypeList,
                                notificationTitle,
                                notificationTypeLayout,
                                detailsProgressBar,
                                productSpinner,
                                smsInput,
                                smsCheckBox
                        );
                    }
                }
            }

            // Shared failure path for the second and third stages; id holds the last ID searched,
            // which is the one that returned null.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        } else {
            // Failure path for the first stage, reached when any of its lookups returns null.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }

    public final ScrollView getRoot() {
        return this.root;
    }
}
