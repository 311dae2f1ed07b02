/*
 * Gives ZenviRenFragment its app component, a new disposables container and a view model from
 * ZenviRenViewModelProvider. Both parts are stored at build() and read again on every inject().
 */
package zenviren;

import app.di.AppComponent;
import app.zenviren.ZenviRenViewModelProvider;
import com.landalin.axiata.iotapp.landing_page.zenviRen.ZenviRenFragment;

import java.util.Objects;

/** Hand-written component of ZenviRenFragment: app component, view model, disposables. */
public final class ZenviRenComponent {
  private final ZenviRenViewModelProvider provider;
  private final AppComponent appComponent;

  ZenviRenComponent(Builder builder) {
    this.provider = builder.provider;
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is cached: each call makes a new CompositeDisposable and asks the provider for the
   * view model again.
   */
  public void inject(ZenviRenFragment fragment) {
    fragment.appComponent = appComponent;
    fragment.compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    fragment.viewModel = provider.getZenviRenViewModel();
  }

  public static final class Builder {
    private ZenviRenViewModelProvider provider;
    private AppComponent appComponent;

    Builder() {}

    public Builder provider(ZenviRenViewModelProvider provider) {
      // Null is rejected here with NullPointerException, so build()'s checks only catch a setter
      // that was never called.
      this.provider = Objects.requireNonNull(provider);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public ZenviRenComponent build() {
      // Reached only when provider(...) was skipped; it throws IllegalStateException naming the
      // missing type.
      if (provider == null) {
        throw new IllegalStateException(ZenviRenViewModelProvider.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ZenviRenComponent(this);
    }
  }
}
