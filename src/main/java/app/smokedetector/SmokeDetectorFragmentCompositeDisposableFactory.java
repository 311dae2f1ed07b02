/*
 * Supplies a new CompositeDisposable for the smoke detector activity fragment, but only after
 * checking that the module passed to the constructor is non-null.
 */
package app.smokedetector;

import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;

import java.util.Objects;

public final class SmokeDetectorFragmentCompositeDisposableFactory implements Provider {
    private final SmokeDetectorFragmentModule module;

    public SmokeDetectorFragmentCompositeDisposableFactory(SmokeDetectorFragmentModule smokeDetectorFragmentModule) {
        this.module = smokeDetectorFragmentModule;
    }

    @Override
    public final CompositeDisposable get() {
        SmokeDetectorFragmentModule smokeDetectorFragmentModule = this.module;
        // The module is not used to build the result; this line only turns a null module into an
        // immediate NullPointerException.
        Objects.requireNonNull(smokeDetectorFragmentModule);
        return new CompositeDisposable();
    }
}
