/*
 * Copies the string of a t0 value and labels it as a revocation URL in toString.
 */
package crypto.x509.extension;

import org.bouncycastle.asn1.t0;

public final class NetscapeRevocationUrlExtension extends t0 {

    @Override
    public String toString() {
        return "NetscapeRevocationURL: " + getString();
    }

    public NetscapeRevocationUrlExtension(t0 nrUrl) {
        super(nrUrl.getString());
    }

}
