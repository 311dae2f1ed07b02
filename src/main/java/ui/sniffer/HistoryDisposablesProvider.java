/*
 * Supplies a new CompositeDisposable on each get call; the module is only checked for null, so a
 * missing module fails here with NullPointerException.
 */
package ui.sniffer;

import javax.inject.Provider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

public final class HistoryDisposablesProvider implements Provider<CompositeDisposable> {

    private final SnifferHistoryViewModelProvider historyModule;

    public HistoryDisposablesProvider(SnifferHistoryViewModelProvider historyModule) {
        this.historyModule = historyModule;
    }

    @Override
    public CompositeDisposable get() {
        Objects.requireNonNull(historyModule);
        return new CompositeDisposable();
    }

}
