/*
 * Fills a SearchDestinationActivity's appComponent, viewModel and compositeDisposable fields from
 * the generic ActivityModule and the AppComponent. The constructor wraps a view model lookup for
 * SearchDestinationActivityVM and the CompositeDisposable constructor in Dagger DoubleCheck
 * providers. Each value is made on the first inject, and the same objects go to any later activity
 * this component injects. Callers use builder(), activityModule(...), appComponent(...) and
 * build().
 */
package injection;

import javax.inject.Provider;

import app.di.AppComponent;
import com.landalin.axiata.iotapp.map_extra_api.destination_api.SearchDestinationActivity;
import com.landalin.axiata.iotapp.map_extra_api.destination_api.SearchDestinationActivityVM;

import java.util.Objects;

/**
 * Fills the fields of a SearchDestinationActivity from its module and the app component.
 */
public final class SearchDestinationComponentImpl {
  private AppComponent appComponent;

  private Provider<SearchDestinationActivityVM> viewModelProvider;

  private Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

  SearchDestinationComponentImpl(Builder builder) {
    this.appComponent = builder.appComponent;
    ActivityModule module = builder.module;
    // The class literal picks which view model type the generic module fetches, from the activity
    // the module was built with.
    this.viewModelProvider = dagger.internal.DoubleCheck.provider(() -> module.provideViewModel(SearchDestinationActivityVM.class));
    this.disposablesProvider = dagger.internal.DoubleCheck.provider(io.reactivex.disposables.CompositeDisposable::new);
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(SearchDestinationActivity instance) {
    instance.appComponent = appComponent;
    instance.viewModel = viewModelProvider.get();
    instance.compositeDisposable = disposablesProvider.get();
  }

  public static final class Builder {
    private ActivityModule module;

    private AppComponent appComponent;

    Builder() {}

    public Builder activityModule(ActivityModule module) {
      // No null check; build() throws if the module is still unset.
      this.module = module;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public SearchDestinationComponentImpl build() {
      if (module == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SearchDestinationComponentImpl(this);
    }
  }
}
