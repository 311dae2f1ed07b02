/*
 * Hands out the module's view model and throws NullPointerException with a fixed message when
 * getViewModel returns null; SnifferStatusComponent wraps it so that call happens once per
 * component.
 */
package ui.sniffer;

import com.landalin.axiata.iotapp.gasSniffer.SnifferStatusActivityVM;

import javax.inject.Provider;

import java.util.Objects;

public final class StatusViewModelProvider implements Provider<SnifferStatusActivityVM> {

    private final SnifferStatusViewModelProvider statusModule;

    public StatusViewModelProvider(SnifferStatusViewModelProvider statusModule) {
        this.statusModule = statusModule;
    }

    @Override
    public SnifferStatusActivityVM get() {
        return Objects.requireNonNull(
                // viewModel module provider
                statusModule.getViewModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
