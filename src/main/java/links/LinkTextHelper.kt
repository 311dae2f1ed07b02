package links

import android.content.Context
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Turns the parts of a TextView's text named by LinkSpans into clickable links. Set context and
 * textView, add the spans, then call build().
 */
class LinkTextHelper {
    var context: Context? = null
    var textView: TextView? = null
    private val spans = ArrayList<LinkSpan>()

    fun addSpan(span: LinkSpan) {
        spans.add(span)
    }

    /** Marks every occurrence of each span's text; text not found in the view is skipped. */
    fun build() {
        val view = textView ?: return
        val text = view.text.toString()
        val spannable = SpannableString(text)
        for (span in spans) {
            var start = text.indexOf(span.text)
            while (start >= 0 && span.text.isNotEmpty()) {
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        span.clickListener?.invoke(span.text)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = span.color
                        ds.isUnderlineText = span.underlined
                    }
                }, start, start + span.text.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = text.indexOf(span.text, start + span.text.length)
            }
        }
        view.text = spannable
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}
