package chartsets

/** One data set of a bar chart. */
typealias BarSet = com.github.mikephil.charting.interfaces.datasets.IBarDataSet
