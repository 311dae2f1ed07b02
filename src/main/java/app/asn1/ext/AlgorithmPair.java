/*
 * Holds an algorithm identifier together with its parameters. getInstance reads them from a
 * decoded structure, and toASN1Primitive writes them back in the same order.
 */
package app.asn1.ext;

import org.bouncycastle.asn1.a1_2;
import org.bouncycastle.asn1.e_2;
import org.bouncycastle.asn1.f_2;
import org.bouncycastle.asn1.m_2;
import org.bouncycastle.asn1.n_2;
import org.bouncycastle.asn1.r_2;
import org.bouncycastle.asn1.s;

public final class AlgorithmPair
        extends m_2 {
    private n_2 algorithm;
    private e_2 parameters;

    private AlgorithmPair(s seq) {
        this.algorithm = (n_2)seq.v(0);
        this.parameters = seq.v(1);
    }

    /**
     * Returns an existing AlgorithmPair unchanged and converts anything else through s.t. A null
     * argument throws, unlike BlockSequence.getInstance, which returns null.
     */
    public static AlgorithmPair getInstance(Object obj) {
        if (obj instanceof AlgorithmPair) {
            return (AlgorithmPair)obj;
        } else if (obj != null) {
            return new AlgorithmPair(s.t(obj));
        }

        throw new IllegalArgumentException("null value in getInstance()");
    }

    public n_2 getAlgorithm() {
        return algorithm;
    }

    public e_2 getParameters() {
        return parameters;
    }

    /**
     * Encodes the algorithm and its parameters as a two-element sequence.
     */
    public r_2 toASN1Primitive() {
        f_2 v = new f_2(2);

        // The algorithm must be added before the parameters, so that decoding the result puts each
        // one back at the index the constructor reads (0, then 1).
        v.a(algorithm);
        v.a(parameters);

        return new a1_2(v);
    }
}
