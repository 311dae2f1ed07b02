package app.lead.di;

import app.inject.Provider;

import java.util.Objects;

/**
 * Every get() returns a new disposables container. The module is only checked for null.
 */
public final class DisposablesFactory implements Provider<io.reactivex.disposables.a_2> {

    private final AppModule module;

    public DisposablesFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public io.reactivex.disposables.a_2 get() {
        Objects.requireNonNull(module);
        return new io.reactivex.disposables.a_2();
    }
}
