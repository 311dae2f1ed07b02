/*
 * Wraps a u_2 collection of AlgorithmPair entries and converts its elements to AlgorithmPair when
 * asked for them. The wrapped collection itself serves as the encoded form.
 */
package app.asn1.ext;

import org.bouncycastle.asn1.m_2;
import org.bouncycastle.asn1.r_2;
import org.bouncycastle.asn1.u_2;

public final class BlockSequence
        extends m_2 {
    private u_2 sequence;

    private BlockSequence(u_2 set) {
        this.sequence = set;
    }

    /**
     * A null argument gives null here, so callers must check the result.
     */
    public static BlockSequence getInstance(Object obj) {
        if (obj instanceof BlockSequence) {
            return (BlockSequence)obj;
        } else if (obj != null) {
            return new BlockSequence(u_2.u(obj));
        }

        return null;
    }

    /**
     * @return the first pair, or null when the set is empty
     */
    public AlgorithmPair getFirst() {
        if (sequence.size() == 0) {
            return null;
        }

        return AlgorithmPair.getInstance(sequence.x(0));
    }

    /**
     * Builds a fresh array on each call and converts every element again. An empty collection
     * gives a zero-length array.
     */
    public AlgorithmPair[] getItems() {
        AlgorithmPair[] r = new AlgorithmPair[sequence.size()];

        for (int i = 0; i != r.length; i++) {
            r[i] = AlgorithmPair.getInstance(sequence.x(i));
        }

        return r;
    }

    /**
     * True only for two or more entries. ExtendedKey uses it to choose between walking all pairs
     * and reading just the first.
     */
    public boolean hasMultiple() {
        return sequence.size() > 1;
    }

    public int size() {
        return sequence.size();
    }

    public r_2 toASN1Primitive() {
        return sequence;
    }
}
