/*
 * Wires the smoke detector device fragment. The nested builder takes a module and an AppComponent,
 * and build() insists that both are present. The constructor wraps the CompositeDisposable and
 * view model factories in DoubleCheck providers, and inject writes the AppComponent and both
 * provided objects into the fragment. DoubleCheck keeps the first value it creates, so every
 * fragment injected through one injector shares the same CompositeDisposable and view model.
 */
package app.smokedetector;

import app.di.AppComponent;
import com.landalin.axiata.iotapp.smokeDetector.deviceFragments.SmokeDetectorMyDeviceFragment;
import com.landalin.axiata.iotapp.smokeDetector.deviceFragments.SmokeDetectorMyDeviceViewModel;
import dagger.internal.DoubleCheck;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;

import java.util.Objects;

public final class SmokeDetectorMyDeviceInjector implements SmokeDetectorMyDeviceComponent {
    private AppComponent dependencies;
    private Provider<CompositeDisposable> disposablesProvider;
    private Provider<SmokeDetectorMyDeviceViewModel> viewModelProvider;

    /**
     * The CompositeDisposable is assigned before the view model. The view model provider calls
     * provideViewModel on the module only on its first get; later gets reuse that instance.
     */
    public final void inject(SmokeDetectorMyDeviceFragment smokeDetectorMyDeviceFragment) {
        smokeDetectorMyDeviceFragment.appComponent = this.dependencies;
        smokeDetectorMyDeviceFragment.compositeDisposable = this.disposablesProvider.get();
        smokeDetectorMyDeviceFragment.viewModel = this.viewModelProvider.get();
    }

    public static SmokeDetectorMyDeviceComponentBuilder builder() {
        return new SmokeDetectorMyDeviceComponentBuilder();
    }

    /**
     * Only build() reaches this constructor, so the module and the dependencies are already
     * non-null. Both factories wrap the same module instance.
     */
    SmokeDetectorMyDeviceInjector(SmokeDetectorMyDeviceComponentBuilder builder) {
        this.dependencies = builder.dependencies;
        SmokeDetectorMyDeviceModule smokeDetectorMyDeviceModule = builder.module;
        this.disposablesProvider = DoubleCheck.provider(new MyDeviceCompositeDisposableFactory(smokeDetectorMyDeviceModule));
        smokeDetectorMyDeviceModule = builder.module;
        this.viewModelProvider = DoubleCheck.provider(new SmokeDetectorMyDeviceViewModelFactory(smokeDetectorMyDeviceModule));
    }

    public static final class SmokeDetectorMyDeviceComponentBuilder {
        private SmokeDetectorMyDeviceModule module;
        private AppComponent dependencies;

        /**
         * Null is stored without a check; the omission is caught only when build() runs.
         */
        public final SmokeDetectorMyDeviceComponentBuilder setModule(SmokeDetectorMyDeviceModule smokeDetectorMyDeviceModule) {
            this.module = smokeDetectorMyDeviceModule;
            return this;
        }

        /**
         * A null AppComponent is rejected at once with a NullPointerException.
         */
        public final SmokeDetectorMyDeviceComponentBuilder setDependencies(AppComponent appComponent) {
            Objects.requireNonNull(appComponent);
            this.dependencies = appComponent;
            return this;
        }

        /**
         * The module is checked first. With nothing set, the message names
         * SmokeDetectorMyDeviceModule followed by " must be set"; with only the module set, it
         * names AppComponent.
         */
        public final SmokeDetectorMyDeviceComponent build() {
            if (this.module == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(SmokeDetectorMyDeviceModule.class.getCanonicalName());
                stringBuilder.append(" must be set");
                throw new IllegalStateException(stringBuilder.toString());
            } else if (this.dependencies != null) {
                return new SmokeDetectorMyDeviceInjector(this);
            } else {
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(AppComponent.class.getCanonicalName());
                stringBuilder2.append(" must be set");
                throw new IllegalStateException(stringBuilder2.toString());
            }
        }

        SmokeDetectorMyDeviceComponentBuilder() {
        }
    }
}
