/*
 * Wires the smoke detector activity fragment. The nested builder collects a module and an
 * AppComponent, and build() refuses to continue unless both are set. The constructor wraps the
 * CompositeDisposable and view model factories in DoubleCheck providers, and inject copies the
 * AppComponent and both provided objects into the fragment. DoubleCheck stores the first value it
 * creates, so every fragment injected through one injector shares a single CompositeDisposable and
 * view model.
 */
package app.smokedetector;

import app.di.AppComponent;
import com.landalin.axiata.iotapp.smokeDetector.deviceFragments.SmokeDetectorActivityFragment;
import com.landalin.axiata.iotapp.smokeDetector.deviceFragments.SmokeDetectorActivityViewModel;
import dagger.internal.DoubleCheck;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;

import java.util.Objects;

public final class SmokeDetectorFragmentInjector implements SmokeDetectorFragmentComponent {
    private AppComponent dependencies;
    private Provider<CompositeDisposable> disposablesProvider;
    /**
     * Despite its name, this provider yields the fragment's view model.
     */
    private Provider<SmokeDetectorActivityViewModel> fragmentProvider;

    /**
     * The CompositeDisposable is assigned before the view model. The view model provider calls the
     * module's provideViewModel only on its first get.
     */
    public final void inject(SmokeDetectorActivityFragment smokeDetectorActivityFragment) {
        smokeDetectorActivityFragment.appComponent = this.dependencies;
        smokeDetectorActivityFragment.compositeDisposable = this.disposablesProvider.get();
        smokeDetectorActivityFragment.viewModel = this.fragmentProvider.get();
    }

    public static SmokeDetectorFragmentComponentBuilder builder() {
        return new SmokeDetectorFragmentComponentBuilder();
    }

    /**
     * Only build() reaches this constructor, so the module and the dependencies are already
     * non-null here. Both factories receive the same module instance.
     */
    SmokeDetectorFragmentInjector(SmokeDetectorFragmentComponentBuilder builder) {
        this.dependencies = builder.dependencies;
        SmokeDetectorFragmentModule smokeDetectorFragmentModule = builder.module;
        this.disposablesProvider = DoubleCheck.provider(new SmokeDetectorFragmentCompositeDisposableFactory(smokeDetectorFragmentModule));
        smokeDetectorFragmentModule = builder.module;
        this.fragmentProvider = DoubleCheck.provider(new SmokeDetectorFragmentViewModelFactory(smokeDetectorFragmentModule));
    }

    public static final class SmokeDetectorFragmentComponentBuilder {
        private SmokeDetectorFragmentModule module;
        private AppComponent dependencies;

        /**
         * Null is stored without a check; a missing module is reported only when build() runs.
         */
        public final SmokeDetectorFragmentComponentBuilder setModule(SmokeDetectorFragmentModule smokeDetectorFragmentModule) {
            this.module = smokeDetectorFragmentModule;
            return this;
        }

        /**
         * A null AppComponent is rejected here at once with a NullPointerException.
         */
        public final SmokeDetectorFragmentComponentBuilder setDependencies(AppComponent appComponent) {
            Objects.requireNonNull(appComponent);
            this.dependencies = appComponent;
            return this;
        }

        /**
         * The module is checked first. With nothing set, the exception names
         * SmokeDetectorFragmentModule followed by " must be set"; with only the module set, it
         * names AppComponent.
         */
        public final SmokeDetectorFragmentComponent build() {
            if (this.module == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(SmokeDetectorFragmentModule.class.getCanonicalName());
                stringBuilder.append(" must be set");
                throw new IllegalStateException(stringBuilder.toString());
            } else if (this.dependencies != null) {
                return new SmokeDetectorFragmentInjector(this);
            } else {
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(AppComponent.class.getCanonicalName());
                stringBuilder2.append(" must be set");
                throw new IllegalStateException(stringBuilder2.toString());
            }
        }

        SmokeDetectorFragmentComponentBuilder() {
        }
    }
}
