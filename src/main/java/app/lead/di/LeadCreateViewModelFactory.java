/*
 * Delegates each get call to AppModule.provideLeadCreateVM without caching anything itself. It
 * throws NullPointerException if the module returns null, because the provider must not yield
 * null.
 */
package app.lead.di;

import javax.inject.Provider;
import com.landalin.axiata.iotapp.lead.LeadCreateVM;

import java.util.Objects;

/**
 * @see AppModule#provideLeadCreateVM()
 */

public final class LeadCreateViewModelFactory implements Provider<LeadCreateVM> {

    private final AppModule module;

    public LeadCreateViewModelFactory(AppModule leadModule) {
        module = leadModule;
    }

    @Override
    public LeadCreateVM get() {
        LeadCreateVM lCreateVM = module.provideLeadCreateVM();
        return Objects.requireNonNull(lCreateVM, "Cannot return null from a non-@Nullable @Provides method");
    }
}
