/*
 * Wires the feedback creation screen. A Builder collects a feedback module and an app component,
 * and build checks that both are present. The component then injects the app component, a view
 * model and a CompositeDisposable into the activity. Both providers are wrapped with DoubleCheck,
 * so each component creates its view model and disposable once and hands the same instances to
 * every activity it injects.
 */
package app.feedback.di;

import app.di.AppComponent;
import com.landalin.axiata.iotapp.feedback.FeedbackCreateActivity;
import com.landalin.axiata.iotapp.feedback.FeedbackCreateActivityVM;
import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

public final class FeedbackCreateComponent implements FeedbackComponent
{
    /**
     * Taken unchanged from the builder; this component shares it rather than creating it.
     */
    private AppComponent appDependency;
    private Provider<FeedbackCreateActivityVM> feedbackProvider;
    private Provider<CompositeDisposable> disposableProvider;

    FeedbackCreateComponent(Builder builder) {
        this.appDependency = builder.appDependency;
        // The wrapped providers are built here, but the module is first asked for a view model on
        // the first injectMembers call.
        this.feedbackProvider = dagger.internal.DoubleCheck.provider(new FeedbackProvider(builder.module));
        this.disposableProvider = dagger.internal.DoubleCheck.provider(new DisposablesProvider(builder.module));
    }

    /**
     * Repeated calls, even for different activities, assign the same cached view model and
     * disposable objects.
     */
    public final void injectMembers(FeedbackCreateActivity feedbackCreateActivity) {
        feedbackCreateActivity.appComponent = this.appDependency;
        feedbackCreateActivity.viewModel = this.feedbackProvider.get();
        feedbackCreateActivity.compositeDisposable = this.disposableProvider.get();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private FeedbackModule module;
        private AppComponent appDependency;

        public final Builder setAppDependency(AppComponent appComponent) {
            // A null app component fails here immediately, while a missing module is detected only
            // in build.
            Objects.requireNonNull(appComponent);
            this.appDependency = appComponent;
            return this;
        }

        public final FeedbackComponent build() {
            // The module is checked first, so when neither dependency is set the error names the
            // module.
            if (this.module == null) {
                throw new IllegalStateException(FeedbackModule.class.getCanonicalName() + " must be set");
            }
            if (this.appDependency == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new FeedbackCreateComponent(this);
        }

        Builder() {
        }

        public final Builder setModule(FeedbackModule feedbackModule) {
            // No null check here; a null module makes build fail later.
            this.module = feedbackModule;
            return this;
        }
    }
}
