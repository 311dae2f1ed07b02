/*
 * Looks up the pager view by id on the given StepperLayout when constructed, and stores no state.
 */
package app.stepper.binding;

import com.landalin.axiata.iotapp.R;
import com.stepstone.stepper.StepperLayout;

public final class StepperPagerBinder implements StepperListener {

    public StepperPagerBinder(final StepperLayout stepperLayout) {
        //pager binding
        stepperLayout.findViewById(R.id.ms_stepPager);
    }

}
