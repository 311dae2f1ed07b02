package chartdata

/** The bars of a chart, grouped by x position. */
typealias GroupedBarData = com.github.mikephil.charting.data.BarData
