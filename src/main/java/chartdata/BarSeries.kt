package chartdata

import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

/**
 * One series of bars of the speed chart.
 */
class BarSeries(entries: List<BarEntry>, label: String) : BarDataSet(entries, label) {
    /** Bars of a grouped chart carry no value labels of their own; the axes tell the values. */
    fun applyStyle() {
        setDrawValues(false)
    }
}
