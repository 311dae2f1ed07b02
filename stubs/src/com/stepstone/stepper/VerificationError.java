// Stand-in for stepstone's material-stepper (com.stepstone.stepper), which the registry here does
// not serve: the error a Step's verifyStep returns to stay on its step.
package com.stepstone.stepper;

public class VerificationError {
    private final String errorMessage;

    public VerificationError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
