/*
 * Binds one step of a switch configuration screen: a start button, two check boxes, a Lottie
 * animation view and a status text under a ConstraintLayout root. inflate inflates the layout
 * against the given parent without attaching it, and requires those five views plus two
 * guidelines. It keeps all but the guidelines and throws with the first missing id. Callers reach
 * the views through the public fields and the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSwitchConfigurationStepBinding {
    private final ConstraintLayout rootView;
    public final Button btnStartConfig;
    /**
     * Both check boxes are AppCompatCheckBox, and this class never reads or sets their checked
     * state.
     */
    public final AppCompatCheckBox cbSwitchBlinking;
    public final AppCompatCheckBox cbTurnOffMobileData;
    public final LottieAnimationView lottieAnimationView;
    public final TextView tvSwitchStatus;

    private FragmentSwitchConfigurationStepBinding(ConstraintLayout constraintLayout, Button button, AppCompatCheckBox appCompatCheckBox, AppCompatCheckBox appCompatCheckBox2, LottieAnimationView lottieAnimationView2, TextView textView) {
        this.rootView = constraintLayout;
        this.btnStartConfig = button;
        this.cbSwitchBlinking = appCompatCheckBox;
        this.cbTurnOffMobileData = appCompatCheckBox2;
        this.lottieAnimationView = lottieAnimationView2;
        this.tvSwitchStatus = textView;
    }

    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentSwitchConfigurationStepBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The parent only supplies the root's layout params; the caller must attach the returned
        // root.
        View inflate = layoutInflater.inflate(R.layout.fragment_switch_configuration_step, viewGroup, false);
        int i = R.id.btnStartConfig;
        Button button = (Button) ViewBindings.findChildViewById(inflate, i);
        if (button != null) {
            i = R.id.cbSwitchBlinking;
            AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate, i);
            if (appCompatCheckBox != null) {
                i = R.id.cbTurnOffMobileData;
                AppCompatCheckBox appCompatCheckBox2 = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate, i);
                if (appCompatCheckBox2 != null) {
                    // guideline16 and guideline17 are ConstraintLayout Guideline helpers that draw
                    // nothing; they must exist but are discarded after the check.
                    i = R.id.guideline16;
                    if (((Guideline) ViewBindings.findChildViewById(inflate, i)) != null) {
                        i = R.id.guideline17;
                        if (((Guideline) ViewBindings.findChildViewById(inflate, i)) != null) {
                            i = R.id.lottieAnimationView;
                            LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewBindings.findChildViewById(inflate, i);
                            if (lottieAnimationView2 != null) {
                                i = R.id.tvSwitchStatus;
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                                if (textView != null) {
                                    // The root is cast to ConstraintLayout only after all seven
                                    // lookups pass.
                                    return new FragmentSwitchConfigurationStepBinding((ConstraintLayout) inflate, button, appCompatCheckBox, appCompatCheckBox2, lottieAnimationView2, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with guideline17 missing, the first four lookups pass, i becomes
        // R.id.guideline17, and the message names that guideline even though no field stores it.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
