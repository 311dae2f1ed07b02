// Stand-in for stepstone's material-stepper (com.stepstone.stepper), which the registry here does
// not serve: the labels of one step (title, subtitle, next and back button texts).
package com.stepstone.stepper.viewmodel;

import android.content.Context;

public class StepViewModel {
    private final CharSequence title;
    private final CharSequence subtitle;
    private final CharSequence endButtonLabel;
    private final CharSequence backButtonLabel;

    private StepViewModel(Builder b) {
        title = b.title;
        subtitle = b.subtitle;
        endButtonLabel = b.endButtonLabel;
        backButtonLabel = b.backButtonLabel;
    }

    public CharSequence getTitle() { return title; }

    public CharSequence getSubtitle() { return subtitle; }

    public CharSequence getEndButtonLabel() { return endButtonLabel; }

    public CharSequence getBackButtonLabel() { return backButtonLabel; }

    public static class Builder {
        private CharSequence title;
        private CharSequence subtitle;
        private CharSequence endButtonLabel;
        private CharSequence backButtonLabel;

        /**
         * The context is ignored. A label left unset stays null, so the stepper here shows no text
         * where material-stepper falls back to its default button labels.
         */
        public Builder(Context context) {
        }

        public Builder setTitle(CharSequence title) { this.title = title; return this; }

        public Builder setSubtitle(CharSequence subtitle) { this.subtitle = subtitle; return this; }

        public Builder setEndButtonLabel(CharSequence label) { this.endButtonLabel = label; return this; }

        public Builder setBackButtonLabel(CharSequence label) { this.backButtonLabel = label; return this; }

        public StepViewModel create() { return new StepViewModel(this); }
    }
}
