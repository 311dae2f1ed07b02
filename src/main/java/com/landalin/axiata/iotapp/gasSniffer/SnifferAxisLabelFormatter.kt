package com.landalin.axiata.iotapp.gasSniffer

class SnifferAxisLabelFormatter(
    private val activity: SnifferStatusActivity
) : a0.c_2() {

    override fun f(value: Float): String {
        // toInt truncates, so 2.7 shows entry 2; out-of-range indexes show an empty label.
        val index = value.toInt()
        return if (index < activity.getTimeEntries().size && index >= 0) {
            activity.getTimeEntries()[index]
        } else {
            ""
        }
    }
}
