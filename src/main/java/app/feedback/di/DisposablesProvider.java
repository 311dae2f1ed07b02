/*
 * Supplies a new CompositeDisposable on every get; the module is kept only so each call can check
 * that it is not null.
 */
package app.feedback.di;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

public final class DisposablesProvider implements Provider {

    private final FeedbackModule module;

    public DisposablesProvider(FeedbackModule feedbackModule) {
        this.module = feedbackModule;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(this.module);
        return new CompositeDisposable();
    }
}
