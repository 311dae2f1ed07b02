/*
 * Wraps the service request create activity and resolves its view model through that activity's
 * ViewModelStore. A new view model is built only when the store has none of this class; after
 * that, each call returns the stored instance unchanged.
 */
package app.servicerequest.di;

import com.landalin.axiata.iotapp.serviceRequestCreate.ServiceRequestCreateActivity;
import com.landalin.axiata.iotapp.serviceRequestCreate.ServiceRequestCreateVM;

import androidx.lifecycle.ViewModelProvider;

/**
 * Provides the service request create screen's view model, scoped to the activity.
 */
public final class ServiceRequestModule {
    private final ServiceRequestCreateActivity activity;

    public ServiceRequestModule(ServiceRequestCreateActivity activity) {
        this.activity = activity;
    }

    public ServiceRequestCreateVM provideViewModel() {
        return new ViewModelProvider(activity).get(ServiceRequestCreateVM.class);
    }
}
