/*
 * Fills a BraneDorActivityFragment's dependency fields from one BraneDorActivityModule and one
 * AppComponent. The Builder collects both inputs, and build() refuses to create the component
 * until each is set. The constructor passes the Builder to initialize(), which keeps the
 * AppComponent and wraps the module's view model and CompositeDisposable providers in DoubleCheck.
 * Each injectMembers() call writes the AppComponent and the two cached provider results straight
 * into the fragment, so fragments injected by one component share the same objects.
 */
package branedor.di;

import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorActivityFragment;
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorActivityViewModel;

import app.di.AppComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

/**
 * Injects a BraneDorActivityFragment using one BraneDorActivityModule and one AppComponent.
 * Create instances only through builder().
 */
public final class BraneDorActivityComponentImpl implements BraneDorActivityComponent {
  /**
   * Because DoubleCheck wraps it, provideViewModel() first runs at the first injection rather than
   * at build(), and its result is reused afterwards.
   */
  private Provider<BraneDorActivityViewModel> viewModelProvider;

  private Provider<CompositeDisposable> compositeDisposableProvider;

  private AppComponent appModule;

  BraneDorActivityComponentImpl(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectMembers(BraneDorActivityFragment fragment) {
    injectBraneDorActivityFragment(fragment);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appModule = builder.appModule;
    this.viewModelProvider = DoubleCheck.provider(new BraneDorActivityViewModelProvider(builder.braneDorActivityModule));
    this.compositeDisposableProvider = DoubleCheck.provider(new BraneDorActivityCompositeDisposableProvider(builder.braneDorActivityModule));
  }

  private BraneDorActivityFragment injectBraneDorActivityFragment(
      BraneDorActivityFragment instance) {
    instance.appComponent = appModule;
    // Assigned before viewModel, so a throwing view model provider leaves the fragment with
    // appComponent and compositeDisposable set but viewModel unassigned.
    instance.compositeDisposable = compositeDisposableProvider.get();
    instance.viewModel = viewModelProvider.get();
    return instance;
  }

  public static final class Builder {
    private BraneDorActivityModule braneDorActivityModule;

    private AppComponent appModule;

    Builder() {
    }

    public BraneDorActivityComponent build() {
      // setBraneDorActivityModule() stores null as given, so a null module is only caught here;
      // setAppModule() rejects null at once.
      if (braneDorActivityModule == null) {
        throw new IllegalStateException(BraneDorActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new BraneDorActivityComponentImpl(this);
    }

    public Builder setBraneDorActivityModule(BraneDorActivityModule braneDorActivityModule) {
      this.braneDorActivityModule = braneDorActivityModule;
      return this;
    }

    public Builder setAppModule(AppComponent appModule) {
      this.appModule = Objects.requireNonNull(appModule);
      return this;
    }
  }
}
