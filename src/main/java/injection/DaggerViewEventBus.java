/*
 * Fills a MoreFragment's viewModel, appComponent and mCompositeDisposable fields. The view model
 * comes from the given MoreViewModelProvider through getViewModel() on each inject call, while the
 * CompositeDisposable is created right here rather than taken from a module. Callers use
 * builder(), set both parts, then call build() and inject().
 */
package injection;

import app.di.AppComponent;
import com.landalin.axiata.iotapp.landing_page.more.MoreFragment;
import viewmodel.more.MoreViewModelProvider;

import java.util.Objects;

/** Hand-written component of MoreFragment: view model, app component, disposables. */
public final class DaggerViewEventBus {
  private final MoreViewModelProvider viewModelProvider;
  private final AppComponent appComponent;

  DaggerViewEventBus(Builder builder) {
    this.viewModelProvider = builder.viewModelProvider;
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(MoreFragment fragment) {
    fragment.viewModel = viewModelProvider.getViewModel();
    fragment.appComponent = appComponent;
    // Each inject makes a new container, so injecting the same fragment twice drops its reference
    // to the first one.
    fragment.mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
  }

  public static final class Builder {
    private MoreViewModelProvider viewModelProvider;
    private AppComponent appComponent;

    Builder() {}

    public Builder viewModelProvider(MoreViewModelProvider viewModelProvider) {
      this.viewModelProvider = Objects.requireNonNull(viewModelProvider);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public DaggerViewEventBus build() {
      // Both setters throw on null, so these checks only catch a setter that was never called.
      if (viewModelProvider == null) {
        throw new IllegalStateException(MoreViewModelProvider.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerViewEventBus(this);
    }
  }
}
