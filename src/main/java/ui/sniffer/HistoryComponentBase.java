package ui.sniffer;

import com.landalin.axiata.iotapp.gasSniffer.SnifferHistoryActivity;

/**
 * Fills the fields of a SnifferHistoryActivity; SnifferHistoryComponent is the implementation.
 */
public interface HistoryComponentBase {
    void injectMembers(SnifferHistoryActivity activity);
}
