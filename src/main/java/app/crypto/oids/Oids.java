/*
 * Object identifiers kept as interface constants. Initializing the interface runs both static
 * helpers: they parse several dotted strings, keep one result as policyOid and set oidsChecked to
 * true.
 */
package app.crypto.oids;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface Oids {

    /**
     * The constructor parses the dotted string, so a malformed value fails when the interface is
     * first initialized.
     */
    ASN1ObjectIdentifier baseOid = new ASN1ObjectIdentifier("1.2.410.200004.1.4");
    ASN1ObjectIdentifier policyOid = createPolicyOid();

    static ASN1ObjectIdentifier createPolicyOid()
    {
        // these identifiers are only constructed, never kept
        new ASN1ObjectIdentifier("1.2.410.200004.1.7");
        new ASN1ObjectIdentifier("1.2.410.200004.1.15");

        return new ASN1ObjectIdentifier("1.2.410.200004.7.1.1.1");
    }

    boolean oidsChecked = checkOids();

    static boolean checkOids () {
        new ASN1ObjectIdentifier("1.2.840.113549.1.9.16.0.24");
        return true;
    }
}
