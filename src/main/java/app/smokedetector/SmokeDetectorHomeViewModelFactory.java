/*
 * Produces the home screen's view model by delegating to the module's provideViewModel and
 * refusing a null result.
 */
package app.smokedetector;

import com.landalin.axiata.iotapp.smokeDetector.SmokeDetectorHomeViewModel;
import javax.inject.Provider;

import java.util.Objects;

public final class SmokeDetectorHomeViewModelFactory implements Provider {
    private final SmokeDetectorHomeModule module;

    public SmokeDetectorHomeViewModelFactory(SmokeDetectorHomeModule smokeDetectorHomeModule) {
        this.module = smokeDetectorHomeModule;
    }

    /**
     * A null from the module becomes a NullPointerException carrying the given message, so null is
     * never injected.
     */
    @Override
    public final SmokeDetectorHomeViewModel get() {
        SmokeDetectorHomeViewModel viewModel = this.module.provideViewModel();
        Objects.requireNonNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }
}
