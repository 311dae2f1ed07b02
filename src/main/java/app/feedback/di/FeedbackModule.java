/*
 * Keeps the activity it is given and looks the view model up in that activity's ViewModelStore.
 * Because the store is reused, every call returns the same instance for as long as the store holds
 * it.
 */
package app.feedback.di;

import com.landalin.axiata.iotapp.feedback.FeedbackCreateActivity;
import com.landalin.axiata.iotapp.feedback.FeedbackCreateActivityVM;

import androidx.lifecycle.ViewModelProvider;

/**
 * Provides the feedback create screen's view model, scoped to the activity.
 */
public final class FeedbackModule {
    private final FeedbackCreateActivity activity;

    public FeedbackModule(FeedbackCreateActivity activity) {
        this.activity = activity;
    }

    public FeedbackCreateActivityVM provideViewModel() {
        return new ViewModelProvider(activity).get(FeedbackCreateActivityVM.class);
    }
}
