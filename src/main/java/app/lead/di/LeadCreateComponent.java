/*
 * Fills a LeadCreateActivity with the app component, a CompositeDisposable and a LeadCreateVM. It
 * is created only through Builder, which demands both a module and a router. Both providers are
 * wrapped, so one component hands the same disposables and view model to every injection.
 */
package app.lead.di;

import app.di.AppComponent;
import javax.inject.Provider;
import com.landalin.axiata.iotapp.lead.LeadCreateActivity;
import com.landalin.axiata.iotapp.lead.LeadCreateVM;

import java.util.Objects;

public final class LeadCreateComponent implements LeadComponent {

    private Provider<LeadCreateVM> viewModelProvider;
    private Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;
    private AppComponent router;

    LeadCreateComponent(final Builder builder) {
        this.router = builder.router;
        // DoubleCheck.provider memoizes the first value from the wrapped factory, so repeated
        // injections reuse that instance instead of creating new ones.
        this.disposablesProvider =
                dagger.internal.DoubleCheck.provider(new DisposablesFactory(builder.module));
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(new LeadCreateViewModelFactory(builder.module));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectMembers(LeadCreateActivity activity) {
        activity.appComponent = router;
        activity.compositeDisposable = disposablesProvider.get();
        activity.viewModel = viewModelProvider.get();
    }

    public static final class Builder {
        private AppModule module;
        private AppComponent router;

        Builder() {
        }

        /**
         * Throws IllegalStateException naming whichever of module or router is unset, checking
         * module first.
         */
        public LeadComponent build() {
            if (module == null) {
                throw new IllegalStateException(
                        AppModule.class.getCanonicalName() + " must be set");
            }
            if (router == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new LeadCreateComponent(this);
        }

        public Builder setModule(AppModule module) {
            this.module = module;
            return this;
        }

        public Builder setRouter(AppComponent appComponent) {
            // A null router is rejected here at once. A null module, by contrast, passes setModule
            // and is caught only by build.
            this.router = Objects.requireNonNull(appComponent);
            return this;
        }
    }
}
