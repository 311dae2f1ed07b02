package app.lead.di;

import com.landalin.axiata.iotapp.lead.LeadCreateActivity;

/**
 * What LeadCreateComponent's builder hands out: injects the lead create screen.
 */
public interface LeadComponent {
    void injectMembers(LeadCreateActivity activity);
}
