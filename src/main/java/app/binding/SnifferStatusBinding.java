/*
 * Inflates the sniffer status screen and returns a holder over its gas-history controls, line
 * chart, sensitivity range bar, help buttons, ppm texts and progress bar, rooted in a
 * ConstraintLayout. inflate() checks sixteen child views in a fixed order and throws a
 * NullPointerException naming the first one missing. Five of them (the two cards, the two linear
 * layouts and the sensitivity header) only have to exist. The other eleven are stored in the
 * holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.appyvet.materialrangebar.RangeBar;
import com.github.mikephil.charting.charts.LineChart;
import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

public final class SnifferStatusBinding {
    public final Button gasHistoryButton;

    public final LineChart snifferChart;

    public final TextView deviceNameText;

    public final TextView maxPpmText;

    public final TextView minPpmText;

    public final ProgressBar progressBar;

    /**
     * Filled from the tvSnifferDetails view through the constructor's snifferDetailsText
     * parameter.
     */
    public final TextView gasStatusText;

    public final ImageButton ppmHelpButton;

    public final ImageButton sensitivityHelpButton;
    /**
     * A RangeBar from the materialrangebar library, looked up under R.id.snifferThresholdView.
     */
    public final RangeBar sensitivityThresholdView;
    public final Spinner gasHistorySpinner;

    private final ConstraintLayout rootLayout;

    /**
     * Parameter order follows inflate()'s lookup order, with the unkept views left out, and not
     * the field order. Swapping the two ImageButtons or any of the four TextViews still compiles
     * but binds the wrong view.
     */
    private SnifferStatusBinding(final ConstraintLayout rootView, final Button gasHistoryButton,

            final LineChart snifferChart, final ProgressBar progressBar,

            final ImageButton ppmHelpButton, final ImageButton sensitivityHelpButton,
            final RangeBar sensitivityThresholdView, final Spinner gasHistorySpinner,

            final TextView deviceNameText, final TextView maxPpmText,
            final TextView minPpmText, final TextView snifferDetailsText) {
        this.rootLayout = rootView;
        this.gasHistoryButton = gasHistoryButton;
        this.snifferChart = snifferChart;
        this.progressBar = progressBar;
        this.ppmHelpButton = ppmHelpButton;
        this.sensitivityHelpButton = sensitivityHelpButton;
        this.sensitivityThresholdView = sensitivityThresholdView;
        this.gasHistorySpinner = gasHistorySpinner;
        this.deviceNameText = deviceNameText;
        this.maxPpmText = maxPpmText;
        this.minPpmText = minPpmText;
        // This is the only assignment whose parameter name differs from its field:
        // snifferDetailsText is stored as gasStatusText.
        this.gasStatusText = snifferDetailsText;
    }

    public final ConstraintLayout getRoot() { return this.rootLayout;
    }

    public static SnifferStatusBinding inflate(final LayoutInflater inflater) {
        // No parent is passed, so the root gets no parent-derived layout params and nothing is
        // attached; placing getRoot() is left to the caller.
        final View rootView = inflater.inflate(R.layout.activity_sniffer_status, null, false);
        int id;
        // id tracks the lookup in progress; for example, if R.id.sensitivityHeader is missing,
        // eight lookups have already succeeded and the message names sensitivityHeader even though
        // that view would not have been kept.
        missingId: {
            id = R.id.btnGetGasHistory;
            final Button btnGetGasHistory = (Button) ViewBindings.findChildViewById(rootView, R.id.btnGetGasHistory);
            if (btnGetGasHistory != null) {
                // Both cards must be present even though neither is stored, and removing either
                // from the layout makes inflate() throw.
                id = R.id.cardGasChart;
                final CardView cardGasChart = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardGasChart);
                if (cardGasChart != null) {
                    id = R.id.cardView1;
                    final CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardView1);
                    if (cardView != null) {
                        id = R.id.lineChartSniffer;
                        final LineChart lineChartSniffer = (LineChart) ViewBindings.findChildViewById(rootView, R.id.lineChartSniffer);
                        if (lineChartSniffer != null) {
                            // The two linear layouts are likewise required but not stored.
                            id = R.id.linearLayout2;
                            final LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout2);
                            if (linearLayout2 != null) {
                                id = R.id.llHistory;
                                final LinearLayout llHistory = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llHistory);
                                if (llHistory != null) {
                                    id = R.id.pbSniffer;
                                    final ProgressBar pbSniffer = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.pbSniffer);
                                    if (pbSniffer != null) {
                                        id = R.id.ppm_help;
                                        final ImageButton ivPPMHelp = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.ppm_help);
                                        if (ivPPMHelp != null) {
                                            // Checked for presence only; the sensitivity header
                                            // text is not stored in the holder.
                                            id = R.id.sensitivityHeader;
                                            final TextView tvSensitivityHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.sensitivityHeader);
                                            if (tvSensitivityHeader != null) {
                                                id = R.id.sensitivity_help;
                                                final ImageButton ivSensitivityHelp = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.sensitivity_help);
                                                if (ivSensitivityHelp != null) {
                                                    id = R.id.snifferThresholdView;
                                                    final RangeBar threshold = (RangeBar) ViewBindings.findChildViewById(rootView, R.id.snifferThresholdView);
                                                    if (threshold != null) {
                                                        id = R.id.spGasHistory;
                                                        final Spinner spGasHistory = (Spinner) ViewBindings.findChildViewById(rootView, R.id.spGasHistory);
                                                        if (spGasHistory != null) {
                                                            id = R.id.tvDeviceName;
                                                            final TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDeviceName);
                                                            if (tvDeviceName != null) {
                                                                id = R.id.tvMaxPPM;
                                                                final TextView tvMaxPPM = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvMaxPPM);
                                                                if (tvMaxPPM != null) {
                                                                    id = R.id.tvMinPPM;
                                                                    final TextView tvMinPPM = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvMinPPM);
                                                                    if (tvMinPPM != null) {
                                                                        id = R.id.tvSnifferDetails;
                                                                        final TextView tvSnifferDetails = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSnifferDetails);
                                                                        // The root is cast only after all sixteen lookups
                                                                        // succeed, and a root of another type throws
                                                                        // ClassCastException.
                                                                        if (tvSnifferDetails != null) { return new SnifferStatusBinding((ConstraintLayout) rootView,
                                                                                btnGetGasHistory, lineChartSniffer, pbSniffer, ivPPMHelp,
                                                                                ivSensitivityHelp, threshold, spGasHistory, tvDeviceName,
                                                                                tvMaxPPM, tvMinPPM, tvSnifferDetails); }
                                                                        break missingId;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Every failed lookup between the second and the fifteenth falls out of the nested
                // ifs to this break. The break only ends the labeled block, so every failure path
                // meets the throw below, including a failed first lookup, which skips the block
                // entirely.
                break missingId;
            }
        }
        // getResourceName turns the stored int ID into a package:type/entry string for the
        // message.
        final String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
