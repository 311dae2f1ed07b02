/*
 * Supplies a new CompositeDisposable for the smoke detector home screen, once the module given at
 * construction is confirmed non-null.
 */
package app.smokedetector;

import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;

import java.util.Objects;

public final class HomeCompositeDisposableFactory implements Provider {
    private final SmokeDetectorHomeModule module;

    public HomeCompositeDisposableFactory(SmokeDetectorHomeModule smokeDetectorHomeModule) {
        this.module = smokeDetectorHomeModule;
    }

    @Override
    public final CompositeDisposable get() {
        SmokeDetectorHomeModule smokeDetectorHomeModule = this.module;
        // The module only guards the call: a null module throws a NullPointerException, and
        // otherwise the module is unused.
        Objects.requireNonNull(smokeDetectorHomeModule);
        return new CompositeDisposable();
    }
}
