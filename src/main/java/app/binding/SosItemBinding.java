/*
 * Inflates one SOS contact row, a card showing a contact name, its number and a slot number, and
 * returns a binding holding those three labels.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.landalin.axiata.iotapp.R;

public final class SosItemBinding {
    private final CardView root;

    public final TextView sosName;

    public final TextView sosNumber;

    public final TextView slotNumber;

    private SosItemBinding(final CardView root, final TextView sosName, final TextView sosNumber, final TextView slotNumber) {
        this.root = root;
        this.sosName = sosName;
        this.sosNumber = sosNumber;
        this.slotNumber = slotNumber;
    }

    /**
     * Looks up the labels one at a time in the order name, number, slot; the first one missing
     * throws a NullPointerException built from that view's resource name, and later lookups are
     * skipped.
     */
    public static SosItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.adapter_tracker_sos, parent, false);
        TextView sosName = (TextView)ViewBindings.findChildViewById(view, R.id.tvSOSName);
        if (sosName == null) {
            int id = R.id.tvSOSName;
            throw new NullPointerException("Missing required view with ID: ".concat((view).getResources().getResourceName(id)));
        } else {
            TextView sosNumber = (TextView)ViewBindings.findChildViewById(view, R.id.tvSOSNumber);
            if (sosNumber == null) {
                int id = R.id.tvSOSNumber;
                throw new NullPointerException("Missing required view with ID: ".concat((view).getResources().getResourceName(id)));
            } else {
                TextView slotNumber = (TextView)ViewBindings.findChildViewById(view, R.id.tvSlotNo);
                if (slotNumber == null) {
                    int id = R.id.tvSlotNo;
                    throw new NullPointerException("Missing required view with ID: ".concat((view).getResources().getResourceName(id)));
                } else {
                    // The CardView cast happens only after all three labels are found, so a
                    // missing label is reported before a wrong root type could surface as
                    // ClassCastException.
                    return new SosItemBinding(
                            ((CardView)view),
                            sosName,
                            sosNumber,
                            slotNumber
                    );
                }
            }
        }
    }

    public final CardView getRoot() {
        return this.root;
    }
}
