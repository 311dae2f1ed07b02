/*
 * Wires an AcConfigActivity's dependencies by hand. A Builder collects the view-model provider and
 * the AppComponent, build() rejects either one if missing, and inject() then writes three fields
 * straight into the activity. The component keeps only the two collected objects and fetches or
 * creates everything it hands out at injection time.
 */
package acconfig;

import com.landalin.axiata.iotapp.acConfig.AcConfigActivity;

import java.util.Objects;

import app.di.AppComponent;
import io.reactivex.disposables.CompositeDisposable;
import viewmodel.acconfig.AcConfigViewModelProvider;

/**
 * Injects AcConfigActivity: its view model from AcConfigViewModelProvider, the AppComponent and a
 * new CompositeDisposable. Create instances only through builder().
 */
public final class AcConfigComponent {
  private final AcConfigViewModelProvider viewModelProvider;

  private final AppComponent appComponent;

  private AcConfigComponent(Builder builder) {
    this.viewModelProvider = builder.viewModelProvider;
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call asks the provider for a view model and gives the activity a fresh
   * CompositeDisposable, so injecting the same activity twice replaces the earlier container
   * instead of sharing it.
   */
  public void inject(AcConfigActivity instance) {
    instance.viewModel = viewModelProvider.getViewModel();
    instance.appComponent = appComponent;
    instance.compositeDisposable = new CompositeDisposable();
  }

  public static final class Builder {
    private AcConfigViewModelProvider viewModelProvider;

    private AppComponent appComponent;

    Builder() {}

    public Builder acConfigViewModelProvider(AcConfigViewModelProvider viewModelProvider) {
      this.viewModelProvider = viewModelProvider;
      return this;
    }

    /**
     * A null here throws NullPointerException at once, whereas acConfigViewModelProvider accepts
     * null and leaves build() to throw IllegalStateException.
     */
    public Builder add(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public AcConfigComponent build() {
      if (viewModelProvider == null) {
        throw new IllegalStateException(AcConfigViewModelProvider.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AcConfigComponent(this);
    }
  }
}
