/*
 * Fills a BraneDorHome activity's appComponent, viewModel and compositeDisposable fields. build()
 * checks that a BraneDorHomeModule and an AppComponent were supplied, and initialize() builds the
 * two module-backed providers once per component. injectMembers() reads those providers on each
 * call, so module methods run at the first injection rather than at build().
 */
package branedor.di;

import com.landalin.axiata.iotapp.braneDor.BraneDorHome;
import com.landalin.axiata.iotapp.braneDor.BraneDorHomeViewModel;

import app.di.AppComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

/**
 * Injects a BraneDorHome using one BraneDorHomeModule and one AppComponent. Create instances
 * only through builder().
 */
public final class BraneDorHomeComponentImpl implements BraneDorHomeComponent {
  private Provider<CompositeDisposable> compositeDisposableProvider;

  private Provider<BraneDorHomeViewModel> viewModelProvider;

  /**
   * Handed to every injected activity unchanged; unlike the other two fields it comes from no
   * provider.
   */
  private AppComponent appModule;

  BraneDorHomeComponentImpl(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectMembers(BraneDorHome activity) {
    injectBraneDorHome(activity);
  }

  /**
   * DoubleCheck makes each provider keep its first result. All BraneDorHome instances injected
   * by this component instance share one view model and one CompositeDisposable.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appModule = builder.appModule;
    this.viewModelProvider = DoubleCheck.provider(new BraneDorHomeViewModelProvider(builder.braneDorHomeModule));
    this.compositeDisposableProvider = DoubleCheck.provider(new BraneDorHomeCompositeDisposableProvider(builder.braneDorHomeModule));
  }

  private BraneDorHome injectBraneDorHome(BraneDorHome instance) {
    instance.appComponent = appModule;
    // Assigned before compositeDisposable: if provideViewModel() returns null, the thrown
    // NullPointerException leaves appComponent set and compositeDisposable unassigned for this
    // call.
    instance.viewModel = viewModelProvider.get();
    instance.compositeDisposable = compositeDisposableProvider.get();
    return instance;
  }

  public static final class Builder {
    private BraneDorHomeModule braneDorHomeModule;

    private AppComponent appModule;

    Builder() {
    }

    public BraneDorHomeComponent build() {
      // The module setter stores null as given, so this is its only null check; the AppComponent
      // is checked both in its setter and here.
      if (braneDorHomeModule == null) {
        throw new IllegalStateException(BraneDorHomeModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new BraneDorHomeComponentImpl(this);
    }

    public Builder setBraneDorHomeModule(BraneDorHomeModule braneDorHomeModule) {
      this.braneDorHomeModule = braneDorHomeModule;
      return this;
    }

    public Builder setAppModule(AppComponent appModule) {
      this.appModule = Objects.requireNonNull(appModule);
      return this;
    }
  }
}
