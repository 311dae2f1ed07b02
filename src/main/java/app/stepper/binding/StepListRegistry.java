/*
 * Keeps StepperListener objects in an ArrayList in the order they register. Duplicates and null
 * are stored as given.
 */
package app.stepper.binding;

import java.util.ArrayList;

public final class StepListRegistry implements StepperListener {

    private ArrayList<StepperListener> steps;

    public StepListRegistry() {
        steps = new ArrayList<>();
    }

    /**
     * Subscribes listener for stepper events.
     */
    public final void register(final StepperListener listener) {
        steps.add(listener);
    }
}
