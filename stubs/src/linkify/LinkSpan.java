// Stand-in for the link-builder library's link (not served here): a piece of text inside a
// TextView that is drawn in its own colour, optionally underlined, and calls a listener on a tap.
package linkify;

public class LinkSpan {
    public interface OnClickListener {
        void onClick(String clickedText);
    }

    public final String text;
    public int linkColor;
    public boolean underlined = true;
    OnClickListener clickListener;

    public LinkSpan(String text) {
        this.text = text;
    }

    public LinkSpan setClickListener(OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }
}
