/*
 * Injects HomeActivity from a builder-supplied HomeModule and AppComponent. initialize wraps the
 * view model and disposables providers in DoubleCheck, so each component instance creates each of
 * them at most once. inject then copies the app component and the two cached objects into the
 * activity's fields.
 */
package di.home;

import javax.inject.Provider;

import app.di.AppComponent;
import com.landalin.axiata.iotapp.landing_page.HomeActivity;
import com.landalin.axiata.iotapp.landing_page.HomeActivityVM;

import java.util.Objects;

public final class HomeComponentImpl implements HomeComponent {
  private AppComponent appComponent;

  private Provider<HomeActivityVM> homeViewModelProvider;

  private Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

  HomeComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // DoubleCheck caches the first result. Every activity injected by this component therefore
    // receives the same view model instance.
    this.homeViewModelProvider = dagger.internal.DoubleCheck.provider(new HomeViewModelProvider(builder.module));
    // Also cached, so activities injected by one component share one CompositeDisposable;
    // disposing it in one affects the others.
    this.disposablesProvider = dagger.internal.DoubleCheck.provider(new DisposablesProvider(builder.module));
  }

  @Override
  public void inject(HomeActivity activity) {
    injectHomeActivity(activity);
  }

  /**
   * Fields are assigned directly, so the activity must not overwrite them before injection and
   * gets them only after inject is called.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    instance.appComponent = appComponent;
    instance.viewModel = homeViewModelProvider.get();
    instance.compositeDisposable = disposablesProvider.get();
    return instance;
  }

  public static final class Builder {
    private HomeModule module;

    private AppComponent appComponent;

    Builder() {}

    public Builder module(HomeModule module) {
      this.module = module;
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // A null app component fails immediately here, while a null module is only rejected in
      // build.
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public HomeComponent build() {
      // build needs both module and setAppComponent to have been called; either missing throws
      // IllegalStateException naming the absent type.
      if (module == null) {
        throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new HomeComponentImpl(this);
    }
  }
}
