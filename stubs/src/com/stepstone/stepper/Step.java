// Stand-in for stepstone's material-stepper (com.stepstone.stepper), which the registry here does
// not serve: one step of a StepperLayout, as the app's step fragments implement it.
package com.stepstone.stepper;

import androidx.annotation.Nullable;

public interface Step {
    /** Null lets the stepper go on to the next step; an error keeps it on this one. */
    @Nullable
    VerificationError verifyStep();

    /** Called when the step becomes the shown one. */
    void onSelected();

    /** Called with the error verifyStep returned. */
    void onError(VerificationError error);
}
