// Stand-in for the link-builder library's builder (not served here): turns each added link's text
// inside a TextView into a clickable span with the link's colour and underline.
package linkify;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LinkTextHelper {
    private Context context;
    private TextView textView;
    private final List<LinkSpan> links = new ArrayList<>();

    public void setContext(Context context) {
        this.context = context;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void addLink(LinkSpan link) {
        links.add(link);
    }

    /** Applies the links to the text view; a link whose text does not occur is left out. */
    public void build() {
        CharSequence text = textView.getText();
        SpannableString spannable = new SpannableString(text);
        String plain = text.toString();
        for (final LinkSpan link : links) {
            int start = plain.indexOf(link.text);
            if (start < 0) continue;
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (link.clickListener != null) link.clickListener.onClick(link.text);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setColor(link.linkColor);
                    paint.setUnderlineText(link.underlined);
                }
            }, start, start + link.text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
