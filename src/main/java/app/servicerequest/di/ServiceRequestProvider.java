/*
 * On each get, obtains the service request view model from the module and throws
 * NullPointerException with a message if the module returns null.
 */
package app.servicerequest.di;

import com.landalin.axiata.iotapp.serviceRequestCreate.ServiceRequestCreateVM;
import javax.inject.Provider;

import java.util.Objects;

public final class ServiceRequestProvider implements Provider
{
    private final ServiceRequestModule module;

    public ServiceRequestProvider(ServiceRequestModule serviceRequestModule) {
        this.module = serviceRequestModule;
    }

    @Override
    public final Object get () {
        ServiceRequestCreateVM viewModel = this.module.provideViewModel();
        // Keeps a null out of the activity's injected viewModel field.
        Objects.requireNonNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }
}
