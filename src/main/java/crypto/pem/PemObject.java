/*
 * Holds a byte array as PEM content, paired with a header list that starts as a shared,
 * unmodifiable empty list.
 */
package crypto.pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PemObject implements PemObjectGenerator {
    
    private static final List EMPTY_HEADERS = Collections.unmodifiableList(new ArrayList());

    private byte[] content;
    private List headers;

    public PemObject(byte[] content) {
        // Every instance starts with an empty unmodifiable list, so PemWriter skips its header
        // block for objects built here.
        this.headers = Collections.unmodifiableList(EMPTY_HEADERS);
        this.content = content;
    }

    public byte[] getContent() {
        return content;
    }

    public List getHeaders() {
        return headers;
    }

}
