package app.servicerequest.di;

import com.landalin.axiata.iotapp.serviceRequestCreate.ServiceRequestCreateActivity;

/**
 * What ServiceRequestCreateComponent's builder hands out: injects the service request create screen.
 */
public interface ServiceRequestComponent {
    void injectMembers(ServiceRequestCreateActivity claimCreateActivity);
}
