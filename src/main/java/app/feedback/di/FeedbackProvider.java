/*
 * Asks the feedback module for the activity's view model on each get and rejects a null result
 * with a NullPointerException that carries a message.
 */
package app.feedback.di;

import com.landalin.axiata.iotapp.feedback.FeedbackCreateActivityVM;
import javax.inject.Provider;

import java.util.Objects;

public final class FeedbackProvider implements Provider {

    private final FeedbackModule module;

    public FeedbackProvider(FeedbackModule feedbackModule) {
        this.module = feedbackModule;
    }

    @Override
    public final Object get() {
        FeedbackCreateActivityVM viewModel = this.module.provideViewModel();
        // Stops a null from reaching the activity's injected viewModel field.
        Objects.requireNonNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }
}
