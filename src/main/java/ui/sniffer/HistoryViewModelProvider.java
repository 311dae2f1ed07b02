/*
 * Supplies the view model from the module's getViewModel, and throws NullPointerException with a
 * message when that call returns null, so this provider never hands back null.
 */
package ui.sniffer;

import com.landalin.axiata.iotapp.gasSniffer.SnifferHistoryActivityVM;

import javax.inject.Provider;

import java.util.Objects;

public final class HistoryViewModelProvider implements Provider<SnifferHistoryActivityVM> {

    private final SnifferHistoryViewModelProvider historyModule;

    public HistoryViewModelProvider(SnifferHistoryViewModelProvider historyModule) {
        this.historyModule = historyModule;
    }

    @Override
    public SnifferHistoryActivityVM get() {
        return Objects.requireNonNull(
                historyModule.getViewModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
