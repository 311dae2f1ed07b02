/*
 * Inflates one service-type item, a CardView holding six text views, and returns a holder that
 * exposes all six as public fields. inflate() looks the views up one at a time and throws a
 * NullPointerException naming the first missing ID, so every field of a returned holder refers to
 * a found view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

public final class ServiceTypeItemBinding {
    public final TextView amountText;

    public final TextView createdTimeText;

    public final TextView deviceCategoryText;

    public final TextView paymentStatusText;

    public final TextView serviceTypeText;

    public final TextView vtsMsisdnText;

    private final CardView rootLayout;

    private ServiceTypeItemBinding(final CardView rootView, final TextView amountText,
            final TextView createdTimeText, final TextView deviceCategoryText,
            final TextView paymentStatusText, final TextView serviceTypeText,
            final TextView vtsMsisdnText) {
        this.rootLayout = rootView;
        this.amountText = amountText;
        this.createdTimeText = createdTimeText;
        this.deviceCategoryText = deviceCategoryText;
        this.paymentStatusText = paymentStatusText;
        this.serviceTypeText = serviceTypeText;
        this.vtsMsisdnText = vtsMsisdnText;
    }

    public final CardView getRoot() {
        return this.rootLayout;
    }

    public static ServiceTypeItemBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent) {
        // Inflated against parent for layout params but not attached; attaching getRoot() is left
        // to the caller.
        final View rootView = inflater.inflate(R.layout.item_service_type, parent, false);
        int id;
        // Lookups run in the order tvAmount, tvCreatedTime, tvDeviceCategory, tvPaymentStatus,
        // tvServiceType, tvVtsMsisdn, and id always names the one being tried; if tvPaymentStatus
        // is absent, the first three succeed and the message names tvPaymentStatus.
        missingId: {
            id = R.id.tvAmount;
            final TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAmount);
            if (amountText != null) {
                id = R.id.tvCreatedTime;
                final TextView createdTimeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCreatedTime);
                if (createdTimeText != null) {
                    id = R.id.tvDeviceCategory;
                    final TextView deviceCategoryText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDeviceCategory);
                    if (deviceCategoryText != null) {
                        id = R.id.tvPaymentStatus;
                        final TextView paymentStatusText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPaymentStatus);
                        if (paymentStatusText != null) {
                            id = R.id.tvServiceType;
                            final TextView serviceTypeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvServiceType);
                            if (serviceTypeText != null) {
                                id = R.id.tvVtsMsisdn;
                                final TextView vtsMsisdnText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvVtsMsisdn);
                                // The root is cast to CardView only here, after all six lookups
                                // have succeeded, and any other root type throws
                                // ClassCastException.
                                if (vtsMsisdnText != null) { return new ServiceTypeItemBinding((CardView) rootView,
                                        amountText, createdTimeText, deviceCategoryText,
                                        paymentStatusText, serviceTypeText, vtsMsisdnText); }
                                break missingId;
                            }
                        }
                    }
                }
                break missingId;
            }
        }
        // Every failure path ends here, whether by a break or by falling out of the nested ifs,
        // with id holding the ID that failed.
        final String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
