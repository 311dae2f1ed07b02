/*
 * Returns a fresh CompositeDisposable on each get call; the service request module serves only as
 * a non-null check made at every call.
 */
package app.servicerequest.di;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

public final class DisposablesProvider implements Provider {

    private final ServiceRequestModule module;

    public DisposablesProvider (ServiceRequestModule serviceRequestModule) {
        this.module = serviceRequestModule;
    }

    @Override
    public final Object get () {
        Objects.requireNonNull(this.module);
        return new CompositeDisposable();
    }
}
