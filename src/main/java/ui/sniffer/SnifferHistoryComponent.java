/*
 * Builds the injector for SnifferHistoryActivity: the Builder checks that both the module and the
 * app component are set, the constructor wraps the two providers, and injectMembers fills the
 * activity's three fields. The disposable and the view model each come from the module through
 * their own provider.
 */
package ui.sniffer;

import app.di.AppComponent;

import com.landalin.axiata.iotapp.gasSniffer.SnifferHistoryActivity;
import com.landalin.axiata.iotapp.gasSniffer.SnifferHistoryActivityVM;

import javax.inject.Provider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

public final class SnifferHistoryComponent implements HistoryComponentBase {

    private AppComponent appComponent;
    private Provider<CompositeDisposable> disposables;
    private Provider<SnifferHistoryActivityVM> viewModelProvider;

    SnifferHistoryComponent(Builder builder) {
        this.appComponent = builder.appComponent;
        // DoubleCheck creates the value on the first get and returns that same instance
        // afterwards, so every injectMembers call on this component shares one CompositeDisposable
        // and one view model.
        this.disposables = dagger.internal.DoubleCheck
                .provider(new HistoryDisposablesProvider(builder.historyModule));
        this.viewModelProvider = dagger.internal.DoubleCheck
                .provider(new HistoryViewModelProvider(builder.historyModule));
    }

    @Override
    public void injectMembers(SnifferHistoryActivity viewModel) {
        // The parameter is the activity, and its appComponent, compositeDisposable and viewModel
        // fields are set in turn.
        viewModel.appComponent = appComponent;
        viewModel.compositeDisposable = disposables.get();
        viewModel.viewModel = viewModelProvider.get();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private SnifferHistoryViewModelProvider historyModule;
        private AppComponent appComponent;

        Builder() {
        }

        public Builder setHistoryModule(
                SnifferHistoryViewModelProvider historyModule) {
            // Null is accepted here, but build then throws IllegalStateException.
            this.historyModule = historyModule;
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            // Unlike the module setter, a null app component fails at once with
            // NullPointerException.
            this.appComponent = Objects.requireNonNull(appComponent);
            return this;
        }

        public HistoryComponentBase build() {
            if (this.historyModule == null) {
                throw new IllegalStateException(SnifferHistoryViewModelProvider.class.getCanonicalName()
                        + " must be set");
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new SnifferHistoryComponent(this);
        }
    }

}
