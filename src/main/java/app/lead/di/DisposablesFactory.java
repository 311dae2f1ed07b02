/*
 * Supplies a new CompositeDisposable on every get call. The module is only checked for null and
 * contributes nothing else, and LeadCreateComponent caches the result per component.
 */
package app.lead.di;

import javax.inject.Provider;

import java.util.Objects;

public final class DisposablesFactory implements Provider<io.reactivex.disposables.CompositeDisposable> {

    private final AppModule module;

    public DisposablesFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable get() {
        Objects.requireNonNull(module);
        return new io.reactivex.disposables.CompositeDisposable();
    }
}
