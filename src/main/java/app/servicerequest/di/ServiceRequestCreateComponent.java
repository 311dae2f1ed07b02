/*
 * Wires the service request creation screen. A Builder takes a service request module and an app
 * component, and build refuses to proceed unless both are set. The component then fills the
 * activity's app component, view model and CompositeDisposable fields. DoubleCheck memoizes both
 * providers, so one component creates a single view model and a single disposable and reuses them
 * for every activity it injects.
 */
package app.servicerequest.di;

import app.di.AppComponent;
import com.landalin.axiata.iotapp.serviceRequestCreate.ServiceRequestCreateActivity;
import com.landalin.axiata.iotapp.serviceRequestCreate.ServiceRequestCreateVM;
import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

public final class ServiceRequestCreateComponent implements ServiceRequestComponent
{
    /**
     * Copied from the builder as is; the component shares this instance and does not create it.
     */
    private AppComponent appDependency;
    private Provider<ServiceRequestCreateVM> serviceRequestProvider;
    private Provider<CompositeDisposable> disposableProvider;

    ServiceRequestCreateComponent(Builder builder) {

        this.appDependency = builder.appDependency;
        // Both wrappers are set up here, but the module's provideViewModel runs only when
        // injectMembers first asks for a view model.
        this.serviceRequestProvider = dagger.internal.DoubleCheck.provider(new ServiceRequestProvider(builder.module));
        this.disposableProvider = dagger.internal.DoubleCheck.provider(new DisposablesProvider(builder.module));
    }

    /**
     * Every call on the same component, for any activity, assigns the same memoized view model and
     * disposable.
     */
    public final void injectMembers(ServiceRequestCreateActivity claimCreateActivity) {

        claimCreateActivity.appComponent = this.appDependency;
        claimCreateActivity.viewModel = this.serviceRequestProvider.get();
        claimCreateActivity.compositeDisposable = this.disposableProvider.get();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private ServiceRequestModule module;
        private AppComponent appDependency;

        public final Builder setAppDependency(AppComponent appComponent) {

            // Rejects null at once; a module that was never set surfaces only when build runs.
            Objects.requireNonNull(appComponent);
            this.appDependency = appComponent;
            return this;
        }

        public final ServiceRequestComponent build() {

            // Module presence is checked before the app component, so with neither set the
            // exception names the module.
            if (this.module == null) {
                throw new IllegalStateException(ServiceRequestModule.class.getCanonicalName() + " must be set");
            }

            if (this.appDependency == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new ServiceRequestCreateComponent(this);
        }

        Builder() {
        }

        public final Builder setModule(ServiceRequestModule serviceRequestModule) {

            // Accepts null silently, which leaves the failure to build.
            this.module = serviceRequestModule;
            return this;
        }
    }
}
