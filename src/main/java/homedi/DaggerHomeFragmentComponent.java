/*
 * Fills a HomeFragment's appComponent, viewModel and compositeDisposable fields. Callers take a
 * Builder from builder(), set both an ActivityModule and the AppComponent, call build(), then pass
 * the fragment to inject(). Nothing is cached between calls, so every inject asks the module
 * afresh.
 */
package homedi;

import app.di.AppComponent;
import com.landalin.axiata.iotapp.landing_page.home.HomeFragment;

import java.util.Objects;

/** Hand-written component of HomeFragment: app component, view model, disposables. */
public final class DaggerHomeFragmentComponent {
  private final ActivityModule activityModule;
  private final AppComponent appComponent;

  DaggerHomeFragmentComponent(Builder builder) {
    this.activityModule = builder.activityModule;
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A second call on the same fragment replaces its compositeDisposable with a new, empty one, and
   * the old container is no longer referenced from the fragment.
   */
  public void inject(HomeFragment fragment) {
    fragment.appComponent = appComponent;
    fragment.viewModel = activityModule.provideHomeFragmentViewModel();
    fragment.compositeDisposable = activityModule.provideCompositeDisposable();
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private AppComponent appComponent;

    Builder() {}

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Objects.requireNonNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public DaggerHomeFragmentComponent build() {
      // The setters already reject null, so these checks only fire for a setter that was never
      // called.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeFragmentComponent(this);
    }
  }
}
