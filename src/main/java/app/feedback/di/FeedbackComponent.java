package app.feedback.di;

import com.landalin.axiata.iotapp.feedback.FeedbackCreateActivity;

/**
 * What FeedbackCreateComponent's builder hands out: injects the feedback create screen.
 */
public interface FeedbackComponent {
    void injectMembers(FeedbackCreateActivity feedbackCreateActivity);
}
