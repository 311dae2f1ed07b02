/*
 * Copies the string of a t0 value and puts the class's label before it in toString.
 */
package crypto.x509.extension;

import org.bouncycastle.asn1.t0;

public final class VerisignCzagExtension extends t0 {

    @Override
    public String toString() {
        return "VerisignCzagExtension: " + getString();
    }

    public VerisignCzagExtension(t0 czag) {
        super(czag.getString());
    }

}
