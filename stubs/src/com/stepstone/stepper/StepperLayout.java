// Stand-in for stepstone's material-stepper (com.stepstone.stepper), which the registry here does
// not serve: a plain view that shows one step at a time with a back and a next button. All steps
// are added as fragments when the adapter is set (as the pager of the real one keeps them alive),
// the shown one is visible and the others hidden. Next asks the shown step to verify itself and
// moves on only when it returns no error; back on the first step returns.
package com.stepstone.stepper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;

public class StepperLayout extends LinearLayout {

    public interface StepperListener {
        void onCompleted(View completeButton);

        void onError(VerificationError verificationError);

        void onStepSelected(int newStepPosition);

        void onReturn();
    }

    private final FrameLayout container;
    private final TextView backButton;
    private final TextView nextButton;
    private AbstractFragmentStepAdapter adapter;
    private StepperListener listener;
    private int currentStepPosition;

    public StepperLayout(Context context) {
        this(context, null);
    }

    public StepperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        container = new FrameLayout(context);
        container.setId(View.generateViewId());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(context);
        backButton = new TextView(context);
        nextButton = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        backButton.setPadding(padding, padding, padding, padding);
        nextButton.setPadding(padding, padding, padding, padding);
        nextButton.setGravity(Gravity.END);
        buttons.addView(backButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(nextButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(buttons);
        backButton.setOnClickListener(v -> onBackClicked());
        nextButton.setOnClickListener(v -> proceed());
    }

    public void setAdapter(AbstractFragmentStepAdapter adapter) {
        this.adapter = adapter;
        FragmentTransaction transaction = adapter.fragmentManager().beginTransaction();
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment step = (Fragment) adapter.createStep(i);
            transaction.add(container.getId(), step, AbstractFragmentStepAdapter.tagOf(i));
            if (i != 0) {
                transaction.hide(step);
            }
        }
        transaction.commitNow();
        currentStepPosition = 0;
        updateButtons();
        // The step's view exists only once the host has laid it out, so it is told afterwards.
        post(() -> selectStep(currentStepPosition));
    }

    public AbstractFragmentStepAdapter getAdapter() {
        return adapter;
    }

    public void setListener(StepperListener listener) {
        this.listener = listener;
    }

    public int getCurrentStepPosition() {
        return currentStepPosition;
    }

    public void setCurrentStepPosition(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        FragmentTransaction transaction = adapter.fragmentManager().beginTransaction();
        transaction.hide((Fragment) adapter.findStep(currentStepPosition));
        transaction.show((Fragment) adapter.findStep(position));
        transaction.commitNow();
        currentStepPosition = position;
        updateButtons();
        selectStep(position);
    }

    /** What the next button does: verify the shown step, then go on or complete. */
    public void proceed() {
        Step step = adapter.findStep(currentStepPosition);
        VerificationError error = step.verifyStep();
        if (error != null) {
            step.onError(error);
            if (listener != null) {
                listener.onError(error);
            }
        } else if (currentStepPosition == adapter.getCount() - 1) {
            if (listener != null) {
                listener.onCompleted(nextButton);
            }
        } else {
            setCurrentStepPosition(currentStepPosition + 1);
        }
    }

    public void onBackClicked() {
        if (currentStepPosition == 0) {
            if (listener != null) {
                listener.onReturn();
            }
        } else {
            setCurrentStepPosition(currentStepPosition - 1);
        }
    }

    /** Lets the next button be pressed again. */
    public void hideProgress() {
        nextButton.setEnabled(true);
    }

    private void selectStep(int position) {
        if (position != currentStepPosition) {
            return;
        }
        adapter.findStep(position).onSelected();
        if (listener != null) {
            listener.onStepSelected(position);
        }
    }

    private void updateButtons() {
        StepViewModel labels = adapter.getViewModel(currentStepPosition);
        backButton.setText(labels.getBackButtonLabel());
        nextButton.setText(labels.getEndButtonLabel());
    }
}
