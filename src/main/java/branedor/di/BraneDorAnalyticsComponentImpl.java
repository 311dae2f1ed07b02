/*
 * Fills a BraneDorAnalyticsFragment's appComponent, compositeDisposable and viewModel fields from
 * one BraneDorAnalyticsModule and one AppComponent. build() checks that both were supplied, then
 * initialize() creates the two module-backed providers once per component and wraps them in
 * DoubleCheck. injectMembers() reads those providers on each call, so module work happens at the
 * first injection, and later fragments injected by the same component receive the same view model
 * and CompositeDisposable.
 */
package branedor.di;

import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorAnalyticsFragment;
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorAnalyticsViewModel;

import app.di.AppComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

/**
 * Injects a BraneDorAnalyticsFragment using one BraneDorAnalyticsModule and one
 * AppComponent. Create instances only through builder().
 */
public final class BraneDorAnalyticsComponentImpl implements BraneDorAnalyticsComponent {
  private Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Holds the cached provider; provideViewModel() on the module is not called until the first
   * injectMembers().
   */
  private Provider<BraneDorAnalyticsViewModel> viewModelProvider;

  private AppComponent appModule;

  BraneDorAnalyticsComponentImpl(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectMembers(BraneDorAnalyticsFragment fragment) {
    injectBraneDorAnalyticsFragment(fragment);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appModule = builder.appModule;
    this.compositeDisposableProvider = DoubleCheck.provider(new BraneDorAnalyticsCompositeDisposableProvider(builder.braneDorAnalyticsModule));
    this.viewModelProvider = DoubleCheck.provider(new BraneDorAnalyticsViewModelProvider(builder.braneDorAnalyticsModule));
  }

  private BraneDorAnalyticsFragment injectBraneDorAnalyticsFragment(
      BraneDorAnalyticsFragment instance) {
    instance.appComponent = appModule;
    // Written before viewModel, so if the view model provider throws, this call leaves
    // compositeDisposable and appComponent set and viewModel unassigned.
    instance.compositeDisposable = compositeDisposableProvider.get();
    instance.viewModel = viewModelProvider.get();
    return instance;
  }

  public static final class Builder {
    private BraneDorAnalyticsModule braneDorAnalyticsModule;

    private AppComponent appModule;

    Builder() {
    }

    public BraneDorAnalyticsComponent build() {
      // The module setter does not reject null, so this check is the only guard for it;
      // setAppModule() already throws on null.
      if (braneDorAnalyticsModule == null) {
        throw new IllegalStateException(BraneDorAnalyticsModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new BraneDorAnalyticsComponentImpl(this);
    }

    public Builder setBraneDorAnalyticsModule(BraneDorAnalyticsModule braneDorAnalyticsModule) {
      this.braneDorAnalyticsModule = braneDorAnalyticsModule;
      return this;
    }

    public Builder setAppModule(AppComponent appModule) {
      this.appModule = Objects.requireNonNull(appModule);
      return this;
    }
  }
}
