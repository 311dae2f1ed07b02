/*
 * An event key created from a PDF page; the page is queried but not stored, and a null page throws
 * NullPointerException.
 */
package app.events;

import com.itextpdf.kernel.pdf.PdfPage;

public final class PageEvent extends EventKey {
    public PageEvent (String key, PdfPage page) {
        super(key);
        page.getDocument();
    }
}
