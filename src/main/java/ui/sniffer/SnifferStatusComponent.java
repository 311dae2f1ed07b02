/*
 * Builds the injector for SnifferStatusActivity from a status module and an app component, both
 * required by build. Its constructor wraps the disposable and view model providers, and
 * injectMembers copies the app component and the two provided values into the activity's fields.
 */
package ui.sniffer;

import app.di.AppComponent;

import com.landalin.axiata.iotapp.gasSniffer.SnifferStatusActivity;
import com.landalin.axiata.iotapp.gasSniffer.SnifferStatusActivityVM;

import javax.inject.Provider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

public final class SnifferStatusComponent implements StatusComponentBase {

    private AppComponent appComponent;
    private Provider<CompositeDisposable> disposables;
    private Provider<SnifferStatusActivityVM> viewModelProvider;

    SnifferStatusComponent(Builder builder) {
        this.appComponent = builder.appComponent;
        // Through DoubleCheck the first get creates the value and later calls return it again, so
        // activities injected by one component share the same CompositeDisposable and view model.
        this.disposables =
                dagger.internal.DoubleCheck.provider(new StatusDisposablesProvider(builder.statusModule));
        this.viewModelProvider =
                dagger.internal.DoubleCheck.provider(new StatusViewModelProvider(builder.statusModule));
    }

    @Override
    public void injectMembers(SnifferStatusActivity snifferStatusActivity) {
        snifferStatusActivity.appComponent = appComponent;
        snifferStatusActivity.compositeDisposable = disposables.get();
        snifferStatusActivity.viewModel = viewModelProvider.get();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private SnifferStatusViewModelProvider statusModule;
        private AppComponent appComponent;

        Builder() {
        }

        public Builder setStatusModule(SnifferStatusViewModelProvider statusModule) {
            // A null module passes here and is caught by build with IllegalStateException.
            this.statusModule = statusModule;
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            // Null fails immediately with NullPointerException.
            this.appComponent = Objects.requireNonNull(appComponent);
            return this;
        }

        public StatusComponentBase build() {
            // The module is checked before the app component, so with neither set the message
            // names the module class.
            if (this.statusModule == null) {
                throw new IllegalStateException(SnifferStatusViewModelProvider.class.getCanonicalName()
                        + " must be set");
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new SnifferStatusComponent(this);
        }
    }
}
