/*
 * Supplies a new CompositeDisposable for the smoke detector device screen, but only after checking
 * that the module given at construction is non-null.
 */
package app.smokedetector;

import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;

import java.util.Objects;

public final class MyDeviceCompositeDisposableFactory implements Provider {
    private final SmokeDetectorMyDeviceModule module;

    public MyDeviceCompositeDisposableFactory(SmokeDetectorMyDeviceModule smokeDetectorMyDeviceModule) {
        this.module = smokeDetectorMyDeviceModule;
    }

    @Override
    public final CompositeDisposable get() {
        SmokeDetectorMyDeviceModule smokeDetectorMyDeviceModule = this.module;
        // The result does not depend on the module; the check just makes a null module throw a
        // NullPointerException here.
        Objects.requireNonNull(smokeDetectorMyDeviceModule);
        return new CompositeDisposable();
    }
}
