package charts

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * An axis label formatter that gives each axis value its label.
 */
abstract class LabelFormatter : ValueFormatter() {
    abstract fun formatLabel(value: Float): String

    override fun getFormattedValue(value: Float): String = formatLabel(value)
}
