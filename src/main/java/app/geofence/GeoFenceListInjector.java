/*
 * Wires the geofence list activity. The nested builder collects a module and an AppComponent, and
 * build() checks both. The constructor wraps the view model and CompositeDisposable factories in
 * DoubleCheck providers, and inject copies the AppComponent and the two provided objects into the
 * activity's fields. DoubleCheck keeps the first value it creates, so every activity injected by
 * one injector shares the same view model and CompositeDisposable.
 */
package app.geofence;

import app.di.AppComponent;
import com.landalin.axiata.iotapp.geofence.geofencelist.GeoFenceListActivity;
import com.landalin.axiata.iotapp.geofence.geofencelist.GeoFenceListViewModel;
import dagger.internal.DoubleCheck;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;

import java.util.Objects;

public final class GeoFenceListInjector implements GeoFenceListComponent {
    private AppComponent dependencies;
    private Provider<GeoFenceListViewModel> viewModelProvider;
    private Provider<CompositeDisposable> disposablesProvider;

    /**
     * Fields are set in this order. The view model provider calls the module's provideViewModel
     * only on its first get; later calls return the stored instance.
     */
    public final void inject(GeoFenceListActivity geoFenceListActivity) {
        geoFenceListActivity.appComponent = this.dependencies;
        geoFenceListActivity.viewModel = this.viewModelProvider.get();
        geoFenceListActivity.compositeDisposable = this.disposablesProvider.get();
    }

    public static GeoFenceListComponentBuilder builder() {
        return new GeoFenceListComponentBuilder();
    }

    /**
     * Only build() reaches this constructor, so the module and the dependencies are already known
     * to be non-null here. Both factories receive the same module.
     */
    GeoFenceListInjector(GeoFenceListComponentBuilder builder) {
        this.dependencies = builder.dependencies;
        GeoFenceListModule geoFenceListModule = builder.module;
        this.viewModelProvider = DoubleCheck.provider(new GeoFenceListViewModelFactory(geoFenceListModule));
        geoFenceListModule = builder.module;
        this.disposablesProvider = DoubleCheck.provider(new GeoFenceListCompositeDisposableFactory(geoFenceListModule));
    }

    public static final class GeoFenceListComponentBuilder {
        private GeoFenceListModule module;
        private AppComponent dependencies;

        /**
         * Null is accepted without complaint here; a missing module shows up later as an
         * IllegalStateException from build().
         */
        public final GeoFenceListComponentBuilder setModule(GeoFenceListModule geoFenceListModule) {
            this.module = geoFenceListModule;
            return this;
        }

        /**
         * Unlike setModule, a null AppComponent fails at once with a NullPointerException.
         */
        public final GeoFenceListComponentBuilder setDependencies(AppComponent appComponent) {
            Objects.requireNonNull(appComponent);
            this.dependencies = appComponent;
            return this;
        }

        /**
         * The module is checked before the dependencies, so with neither set the message names
         * GeoFenceListModule followed by " must be set".
         */
        public final GeoFenceListComponent build() {
            if (this.module == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(GeoFenceListModule.class.getCanonicalName());
                stringBuilder.append(" must be set");
                throw new IllegalStateException(stringBuilder.toString());
            } else if (this.dependencies != null) {
                return new GeoFenceListInjector(this);
            } else {
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(AppComponent.class.getCanonicalName());
                stringBuilder2.append(" must be set");
                throw new IllegalStateException(stringBuilder2.toString());
            }
        }

        GeoFenceListComponentBuilder() {
        }
    }
}
