/*
 * Captures two layouts, two text views, an input field and the analytics fragment at construction
 * and, on each click, hands all six to BraneDorAnalyticsFragment.Companion.showBill; the clicked
 * View is ignored.
 */
package com.landalin.axiata.iotapp.braneDor.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class AnalyticsClickListener implements View.OnClickListener {
    public final ConstraintLayout firstLayout;
    public final BraneDorAnalyticsFragment fragment;
    public final ConstraintLayout secondLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final EditText input;

    /**
     * showBill receives the fields in the same order this constructor takes them (first layout,
     * second layout, first text, fragment, input, second text), so a reordering of either
     * signature must be mirrored in the other, since the two TextViews and two layouts share types
     * and a swap would still compile.
     */
    public AnalyticsClickListener(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, BraneDorAnalyticsFragment braneDorAnalyticsFragment, EditText editText, TextView textView2) {
        this.firstLayout = constraintLayout;
        this.secondLayout = constraintLayout2;
        this.firstText = textView;
        this.fragment = braneDorAnalyticsFragment;
        this.input = editText;
        this.secondText = textView2;
    }

    @Override
    public final void onClick(View view) {
        BraneDorAnalyticsFragment.Companion.showBill(this.firstLayout, this.secondLayout, this.firstText, this.fragment, this.input, this.secondText);
    }
}
