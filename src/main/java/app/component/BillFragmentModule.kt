package app.component

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.landalin.axiata.iotapp.landing_page.bill.BillViewModel
import com.landalin.axiata.iotapp.payment.PriceListAdapter
import io.reactivex.disposables.CompositeDisposable

/** Module of BillFragment: its view model (scoped to the fragment), disposables and price list adapter. */
class BillFragmentModule(private val fragment: Fragment) {
    fun provideBillViewModel(): BillViewModel = ViewModelProvider(fragment).get(BillViewModel::class.java)

    fun provideCompositeDisposable(): CompositeDisposable = CompositeDisposable()

    fun providePriceListAdapter(): PriceListAdapter = PriceListAdapter()
}
