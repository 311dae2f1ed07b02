/*
 * Fills a BraneDorMyDeviceFragment's dependency fields from one BraneDorMyDeviceModule and one
 * AppComponent. The Builder gathers both, build() throws IllegalStateException if either is
 * missing, and initialize() wraps the module's view model and CompositeDisposable providers in
 * DoubleCheck. Each injectMembers() call copies the AppComponent and the cached provider results
 * into the fragment, so all fragments injected by one component share one view model and one
 * CompositeDisposable.
 */
package branedor.di;

import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorMyDeviceFragment;
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorMyDeviceViewModel;

import app.di.AppComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

/**
 * Injects a BraneDorMyDeviceFragment using one BraneDorMyDeviceModule and one AppComponent.
 * Create instances only through builder().
 */
public final class BraneDorMyDeviceComponentImpl implements BraneDorMyDeviceComponent {
  /**
   * DoubleCheck defers provideViewModel() until the first injection and returns that same instance
   * on every later get().
   */
  private Provider<BraneDorMyDeviceViewModel> viewModelProvider;

  private Provider<CompositeDisposable> compositeDisposableProvider;

  private AppComponent appModule;

  BraneDorMyDeviceComponentImpl(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectMembers(BraneDorMyDeviceFragment fragment) {
    injectBraneDorMyDeviceFragment(fragment);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appModule = builder.appModule;
    this.viewModelProvider = DoubleCheck.provider(new BraneDorMyDeviceViewModelProvider(builder.braneDorMyDeviceModule));
    this.compositeDisposableProvider = DoubleCheck.provider(new BraneDorMyDeviceCompositeDisposableProvider(builder.braneDorMyDeviceModule));
  }

  private BraneDorMyDeviceFragment injectBraneDorMyDeviceFragment(
      BraneDorMyDeviceFragment instance) {
    instance.appComponent = appModule;
    // Set ahead of viewModel; a failing view model provider therefore leaves this call with
    // appComponent and compositeDisposable assigned and viewModel unassigned.
    instance.compositeDisposable = compositeDisposableProvider.get();
    instance.viewModel = viewModelProvider.get();
    return instance;
  }

  public static final class Builder {
    private BraneDorMyDeviceModule braneDorMyDeviceModule;

    private AppComponent appModule;

    Builder() {
    }

    public BraneDorMyDeviceComponent build() {
      // setBraneDorMyDeviceModule() accepts null, so a missing or null module is rejected only at
      // this point, with the module's canonical name in the message.
      if (braneDorMyDeviceModule == null) {
        throw new IllegalStateException(BraneDorMyDeviceModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new BraneDorMyDeviceComponentImpl(this);
    }

    public Builder setBraneDorMyDeviceModule(BraneDorMyDeviceModule braneDorMyDeviceModule) {
      this.braneDorMyDeviceModule = braneDorMyDeviceModule;
      return this;
    }

    public Builder setAppModule(AppComponent appModule) {
      this.appModule = Objects.requireNonNull(appModule);
      return this;
    }
  }
}
