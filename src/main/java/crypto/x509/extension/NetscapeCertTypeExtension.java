/*
 * Copies an n0_2 value through its t() and v() results, and toString shows the first byte of c in
 * hex, masked so -128 prints as 0x80.
 */
package crypto.x509.extension;

import org.bouncycastle.asn1.n0_2;

public final class NetscapeCertTypeExtension extends n0_2 {

    @Override
    public String toString() {
        return "NetscapeCertType: 0x" + Integer.toHexString(c[0] & 0xff);
    }

    public NetscapeCertTypeExtension(n0_2 certType) {
        super(certType.t(), certType.v());
    }

}
