/*
 * Injects a DisclaimerFragment's three fields from a component built by Builder. build checks that
 * a DisclaimerViewModelProvider module and an AppComponent have both been set. initialize then
 * wraps each provider in Dagger's DoubleCheck, so every injectMembers call on one component gets
 * the same view model and the same CompositeDisposable.
 */
package app.disclaimer;

import com.landalin.axiata.iotapp.landing_page.disclaimer.DisclaimerFragment;
import com.landalin.axiata.iotapp.landing_page.disclaimer.DisclaimerViewModel;

import app.di.AppComponent;
import javax.inject.Provider;

import java.util.Objects;

public final class DisclaimerComponentImpl implements DisclaimerComponent {
  private Provider<DisclaimerViewModel> disclaimerViewModelProvider;
  private Provider<io.reactivex.disposables.CompositeDisposable> compositeDisposableProvider;
  private AppComponent appModule;

  private void initialize(final Builder builder) {
    this.appModule = builder.appModule;
    // DoubleCheck caches the first result, so the module's getDisclaimerViewModel runs at most
    // once per component.
    this.disclaimerViewModelProvider = dagger.internal.DoubleCheck.provider(new DisclaimerViewModelProvider2(builder.disclaimerModule));
    this.compositeDisposableProvider = dagger.internal.DoubleCheck.provider(new CompositeDisposableProvider(builder.disclaimerModule));
  }

  @Override
  public void injectMembers(DisclaimerFragment disclaimerFragment) {
    // The AppComponent is handed over as given at build time, not through a provider.
    disclaimerFragment.appComponent = this.appModule;
    disclaimerFragment.viewModel = this.disclaimerViewModelProvider.get();
    disclaimerFragment.compositeDisposable = this.compositeDisposableProvider.get();
  }

  DisclaimerComponentImpl(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private DisclaimerViewModelProvider disclaimerModule;

    private AppComponent appModule;

    Builder() {
    }

    /**
     * Fails fast with an IllegalStateException naming the missing type, so both setters must be
     * called before build.
     */
    public DisclaimerComponent build() {
      if(disclaimerModule == null) {
        throw new IllegalStateException(DisclaimerViewModelProvider.class.getCanonicalName() + " must be set");
      }
      if(appModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DisclaimerComponentImpl(this);
    }

    /**
     * Unlike setAppModule, this accepts null, which build then rejects.
     */
    public Builder setDisclaimerModule(DisclaimerViewModelProvider disclaimerModule) {
      this.disclaimerModule = disclaimerModule;
      return this;
    }

    public Builder setAppModule(AppComponent appModule) {
      this.appModule = Objects.requireNonNull(appModule);
      return this;
    }
  }
}
