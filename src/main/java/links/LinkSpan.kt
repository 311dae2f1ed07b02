package links

/**
 * One clickable part of a TextView's text: the text to look for, how it is drawn and what a tap
 * does. LinkTextHelper applies it.
 */
class LinkSpan(val text: String) {
    var color: Int = 0
    var underlined: Boolean = false
    internal var clickListener: ((String) -> Unit)? = null

    /** The listener gets the span's text. */
    fun setClickListener(listener: (String) -> Unit) {
        clickListener = listener
    }
}
