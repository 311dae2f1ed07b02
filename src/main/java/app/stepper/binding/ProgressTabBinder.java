/*
 * Finds the stepper's progress-message TextView and makes it visible once, at construction. It
 * keeps that view and holds no other state.
 */
package app.stepper.binding;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.landalin.axiata.iotapp.R;
import com.stepstone.stepper.StepperLayout;

public final class ProgressTabBinder implements StepperListener {

    private TextView progressMessage;

    public ProgressTabBinder(final StepperLayout stepperLayout) {
        final Resources r = stepperLayout.getResources();
        r.getDimension(R.dimen.ms_progress_message_translation_when_hidden);
        //progress tabs binding
        progressMessage = stepperLayout.findViewById(R.id.ms_stepTabsProgressMessage);
        stepperLayout.findViewById(R.id.ms_stepTabsScrollView);
        // Requires the layout to contain ms_stepTabsProgressMessage; otherwise findViewById gives
        // null and this call throws NullPointerException.
        progressMessage.setVisibility(View.VISIBLE);
    }

}
