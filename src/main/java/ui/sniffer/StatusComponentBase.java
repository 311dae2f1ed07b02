package ui.sniffer;

import com.landalin.axiata.iotapp.gasSniffer.SnifferStatusActivity;

/**
 * Fills the fields of a SnifferStatusActivity; SnifferStatusComponent is the implementation.
 */
public interface StatusComponentBase {
    void injectMembers(SnifferStatusActivity activity);
}
