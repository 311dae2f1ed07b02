/*
 * Returns a fresh CompositeDisposable from each get; the module plays no part beyond a null check
 * that throws NullPointerException when it is missing.
 */
package ui.sniffer;

import javax.inject.Provider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

public final class StatusDisposablesProvider implements Provider<CompositeDisposable> {

    private final SnifferStatusViewModelProvider statusModule;

    public StatusDisposablesProvider(SnifferStatusViewModelProvider statusModule) {
        this.statusModule = statusModule;
    }

    @Override
    public CompositeDisposable get() {
        Objects.requireNonNull(statusModule);
        return new CompositeDisposable();
    }

}
