// Stand-in for stepstone's material-stepper (com.stepstone.stepper), which the registry here does
// not serve: hands a StepperLayout its steps, each a Fragment that implements Step.
package com.stepstone.stepper.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.viewmodel.StepViewModel;

public abstract class AbstractFragmentStepAdapter {
    private final FragmentManager fragmentManager;
    protected final Context context;

    public AbstractFragmentStepAdapter(FragmentManager fm, Context context) {
        this.fragmentManager = fm;
        this.context = context;
    }

    /** Makes the step shown at this position; it must be a Fragment. */
    public abstract Step createStep(int position);

    public abstract int getCount();

    public StepViewModel getViewModel(int position) {
        return new StepViewModel.Builder(context).create();
    }

    /** The step made for this position once the StepperLayout has added it, else null. */
    public Step findStep(int position) {
        Fragment fragment = fragmentManager.findFragmentByTag(tagOf(position));
        return (Step) fragment;
    }

    public FragmentManager fragmentManager() {
        return fragmentManager;
    }

    public static String tagOf(int position) {
        return "stepper:step:" + position;
    }
}
