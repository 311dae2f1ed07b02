package chartcomponents

/** A chart's description label. */
typealias ChartDescription = com.github.mikephil.charting.components.Description
