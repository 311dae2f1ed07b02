package app.lead.di;

import com.landalin.axiata.iotapp.lead.LeadCreateActivity;
import com.landalin.axiata.iotapp.lead.LeadCreateVM;

import androidx.lifecycle.ViewModelProvider;

/**
 * Provides the lead create screen's view model, scoped to the activity.
 */
public final class AppModule {
    private final LeadCreateActivity activity;

    public AppModule(LeadCreateActivity activity) {
        this.activity = activity;
    }

    public LeadCreateVM provideLeadCreateVM() {
        return new ViewModelProvider(activity).get(LeadCreateVM.class);
    }
}
