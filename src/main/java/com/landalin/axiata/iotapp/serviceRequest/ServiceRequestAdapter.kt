/*
 * Shows service request records as rows in a RecyclerView. setServiceList swaps in a whole new
 * list and redraws everything. onCreateViewHolder inflates a row binding and passes the click
 * callback to the holder. onBindViewHolder casts the holder and fills its views from the record at
 * that position. Each row's payment label and colour depend on whether the record has an invoice
 * value.
 */
package com.landalin.axiata.iotapp.serviceRequest

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ServiceTypeItemBinding
import com.landalin.axiata.iotapp.model.service_request.Response

class ServiceRequestAdapter(private val onServiceClick: (Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var serviceList: ArrayList<Response> = ArrayList()

    fun setServiceList(myServiceList: ArrayList<Response>) {
        // The caller's list is kept by reference, so later changes to it appear only when rows are
        // rebound, for example after another setServiceList.
        serviceList = myServiceList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates ServiceRequestViewHolder,
        // whatever the viewType.
        val view = holder as ServiceRequestViewHolder
        val myService = serviceList[position]
        view.bind(myService)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ServiceRequestViewHolder(
            ServiceTypeItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent
            ), onServiceClick
        )
    }

    override fun getItemCount(): Int {
        return serviceList.size
    }

    class ServiceRequestViewHolder(
        private val binding: ServiceTypeItemBinding,
        private var onServiceClick: (Int) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(myService: Response) {

            // Each value replaces whatever text the view already holds.
            binding.serviceTypeText.text = myService.SERVICE_TYPE.toString()
            // A null category sets an empty string, clearing the view's previous text.
            if (myService.DEVICE_CATEGORY == null)
                binding.deviceCategoryText.text = ""
            else
                binding.deviceCategoryText.text = myService.DEVICE_CATEGORY.toString()
            binding.createdTimeText.text = myService.CREATED_ON.toString()
            binding.vtsMsisdnText.text = myService.VTS_SIM.toString()
            // The amount is followed by Tk with no space, so 250 shows as "250Tk".
            binding.amountText.text = "${myService.AMOUNT}Tk"
            // Both branches set the text and the background, so a recycled row never keeps the
            // colour from the other payment state.
            if (myService.PORTWALLET_INVOICE != null) {
                binding.paymentStatusText.text = "PAYED"
                binding.paymentStatusText.setBackgroundColor(Color.TRANSPARENT)
            } else {
                binding.paymentStatusText.text = "UNPAYED"
                binding.paymentStatusText.setBackgroundColor(Color.parseColor("#E32823"))
            }

        }
    }
}
