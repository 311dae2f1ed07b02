/*
 * Wires the smoke detector home screen. The nested builder gathers a module and an AppComponent,
 * and build() requires both. The constructor wraps the CompositeDisposable and view model
 * factories in DoubleCheck providers, and inject writes the AppComponent and both provided objects
 * into the screen's fields. Because DoubleCheck keeps its first value, every screen injected by
 * one injector receives the same CompositeDisposable and view model.
 */
package app.smokedetector;

import app.di.AppComponent;
import com.landalin.axiata.iotapp.smokeDetector.SmokeDetectorHome;
import com.landalin.axiata.iotapp.smokeDetector.SmokeDetectorHomeViewModel;
import dagger.internal.DoubleCheck;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;

import java.util.Objects;

public final class SmokeDetectorHomeInjector implements SmokeDetectorHomeComponent {
    private AppComponent dependencies;
    private Provider<CompositeDisposable> disposablesProvider;
    private Provider<SmokeDetectorHomeViewModel> viewModelProvider;

    /**
     * The CompositeDisposable is assigned before the view model. The view model provider asks the
     * module for a view model only on its first get.
     */
    public final void inject(SmokeDetectorHome smokeDetectorHome) {
        smokeDetectorHome.appComponent = this.dependencies;
        smokeDetectorHome.compositeDisposable = this.disposablesProvider.get();
        smokeDetectorHome.viewModel = this.viewModelProvider.get();
    }

    public static SmokeDetectorHomeComponentBuilder builder() {
        return new SmokeDetectorHomeComponentBuilder();
    }

    /**
     * Only build() reaches this constructor, so the module and the dependencies are already
     * non-null. Both factories get the same module.
     */
    SmokeDetectorHomeInjector(SmokeDetectorHomeComponentBuilder builder) {
        this.dependencies = builder.dependencies;
        SmokeDetectorHomeModule smokeDetectorHomeModule = builder.module;
        this.disposablesProvider = DoubleCheck.provider(new HomeCompositeDisposableFactory(smokeDetectorHomeModule));
        smokeDetectorHomeModule = builder.module;
        this.viewModelProvider = DoubleCheck.provider(new SmokeDetectorHomeViewModelFactory(smokeDetectorHomeModule));
    }

    public static final class SmokeDetectorHomeComponentBuilder {
        private SmokeDetectorHomeModule module;
        private AppComponent dependencies;

        /**
         * Null is stored without a check; a missing module surfaces later as an
         * IllegalStateException from build().
         */
        public final SmokeDetectorHomeComponentBuilder setModule(SmokeDetectorHomeModule smokeDetectorHomeModule) {
            this.module = smokeDetectorHomeModule;
            return this;
        }

        /**
         * A null AppComponent fails immediately with a NullPointerException.
         */
        public final SmokeDetectorHomeComponentBuilder setDependencies(AppComponent appComponent) {
            Objects.requireNonNull(appComponent);
            this.dependencies = appComponent;
            return this;
        }

        /**
         * The module is checked first, so with both unset the message names
         * SmokeDetectorHomeModule plus " must be set".
         */
        public final SmokeDetectorHomeComponent build() {
            if (this.module == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(SmokeDetectorHomeModule.class.getCanonicalName());
                stringBuilder.append(" must be set");
                throw new IllegalStateException(stringBuilder.toString());
            } else if (this.dependencies != null) {
                return new SmokeDetectorHomeInjector(this);
            } else {
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(AppComponent.class.getCanonicalName());
                stringBuilder2.append(" must be set");
                throw new IllegalStateException(stringBuilder2.toString());
            }
        }

        SmokeDetectorHomeComponentBuilder() {
        }
    }
}
