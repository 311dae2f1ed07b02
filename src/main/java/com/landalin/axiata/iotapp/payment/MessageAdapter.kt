/*
 * Shows bill-payment result messages in a RecyclerView, one row per Message with the device name,
 * the price and a successful or unsuccessful label. Rows are inflated by hand, and each required
 * child view is checked before a PaymentResponseItemBinding is built. If a view is missing,
 * creation stops with an exception naming its resource. DiffUtil matches items by topic and then
 * compares them by equality, so updates rebind only matched rows whose content changed.
 */
package com.landalin.axiata.iotapp.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import databinding.PaymentResponseItemBinding
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.model.bill_payment.Message

class MessageAdapter(val context: Context) : ListAdapter<Message, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Message> =
            object : DiffUtil.ItemCallback<Message>() {
                // Rows are matched by topic alone, so two messages sharing a topic are treated as
                // the same item.
                override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean =
                    oldItem.topic == newItem.topic
                // Any difference reported by Message equality causes the matched row to be
                // rebound.
                override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean =
                    oldItem == newItem
            }
    }
    /**
     * viewType is ignored because there is only one row layout; attachToRoot is false because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.adapter_payment_response, viewGroup, false)
        // Each required child view is looked up in turn; the first one missing is reported below
        var missingId = R.id.guideline10
        // missingId is advanced before each lookup, so when a lookup fails it still holds that
        // view's id. guideline10, ivDeviceType and tvExp are only checked for presence and are not
        // passed to the binding.
        if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline10) != null) {
            missingId = R.id.ivDeviceType
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivDeviceType) != null) {
                missingId = R.id.tvDeviceName
                val deviceName = ViewBindings.findChildViewById<TextView>(view, R.id.tvDeviceName)
                if (deviceName != null) {
                    missingId = R.id.tvExp
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvExp) != null) {
                        missingId = R.id.tvPaymentStatus
                        val paymentStatus = ViewBindings.findChildViewById<TextView>(view, R.id.tvPaymentStatus)
                        if (paymentStatus != null) {
                            missingId = R.id.tvPrc
                            val priceLabel = ViewBindings.findChildViewById<TextView>(view, R.id.tvPrc)
                            if (priceLabel != null) {
                                missingId = R.id.tvPriceValue
                                val priceValue = ViewBindings.findChildViewById<TextView>(view, R.id.tvPriceValue)
                                if (priceValue != null) {
                                    missingId = R.id.view
                                    val childView = ViewBindings.findChildViewById<View>(view, R.id.view)
                                    if (childView != null) {
                                        // The root is cast to ConstraintLayout, so the layout's
                                        // root element must be of that type, or a
                                        // ClassCastException is thrown here.
                                        val binding = PaymentResponseItemBinding(
                                            view as ConstraintLayout,
                                            deviceName,
                                            paymentStatus,
                                            priceLabel,
                                            priceValue,
                                            childView
                                        )
                                        return MessageViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // full package:id/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a MessageViewHolder.
        val messageViewHolder = viewHolder as MessageViewHolder
        val message = getItem(position)
        messageViewHolder.bindMessage(message)
    }


    /**
     * An inner class, so it can use the adapter's context to load the status strings.
     */
    inner class MessageViewHolder(private val binding: PaymentResponseItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindMessage(message: Message) {
            binding.deviceName.text = message.device_name
            binding.priceValue.text = message.price

            // Only status 0 counts as successful; any other value, such as 1 or -1, shows the
            // unsuccessful label.
            if (message.status == 0) {
                binding.paymentStatus.text = context.getString(R.string.successful)
            } else {
                binding.paymentStatus.text = context.getString(R.string.Unsuccessful)
            }
        }
    }
}
