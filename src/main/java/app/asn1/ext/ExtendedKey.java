/*
 * Holds the BlockSequence entries decoded from a sequence, together with a
 * DigestCalculatorProvider. The provider settles equality when encodings differ and produces the
 * text form. A key can also be rebound to another provider, and its encoded form is fixed at
 * construction. hashCode mixes algorithm and parameter hashes in a way that ignores element order.
 */
package app.asn1.ext;

import java.util.Enumeration;
import java.util.Objects;

import app.asn1.digest.DigestCalculatorProvider;
import app.asn1.digest.DigestCalculators;
import app.asn1.util.AsnValueFormat;
import org.bouncycastle.asn1.a1_2;
import org.bouncycastle.asn1.d_2;
import org.bouncycastle.asn1.e_2;
import org.bouncycastle.asn1.m_2;
import org.bouncycastle.asn1.r_2;
import org.bouncycastle.asn1.s;

public final class ExtendedKey
        extends m_2
        implements d_2
{
    private BlockSequence[] elements;
    private a1_2 primitive;

    /**
     * hashed and hashCodeCache memoize hashCode. The rebinding constructor does not copy them, so
     * a rebound key computes its own hash.
     */
    private boolean hashed;
    private int hashCodeCache;

    private DigestCalculatorProvider calculator;
    /**
     * Default provider, used by the one-argument getInstance and for wrapping the other side in
     * equals.
     */
    private static DigestCalculatorProvider digestCalculator = DigestCalculators.DEFAULT;

    /**
     * Shares entry's elements array and encoded form rather than copying them; only the provider
     * differs.
     */
    public ExtendedKey(DigestCalculatorProvider digCalc, ExtendedKey entry)
    {
        this.calculator = digCalc;
        this.elements = entry.elements;
        this.primitive = entry.primitive;
    }

    private ExtendedKey(DigestCalculatorProvider digCalc, s sequence)
    {
        this.calculator = digCalc;
        this.elements = new BlockSequence[sequence.size()];

        boolean sorted = true;
        int index = 0;
        Enumeration en = sequence.x();
        while (en.hasMoreElements()) {

            Object o = en.nextElement();
            BlockSequence item = BlockSequence.getInstance(o);
            // sorted stays true only while every element was already a BlockSequence returned
            // unchanged. In that case the incoming sequence is reused through a1_2.z; otherwise a
            // new a1_2 is built from the converted elements.
            sorted &= (item == o);

            this.elements[index++] = item;

        }

        this.primitive = sorted ? a1_2.z(sequence) : new a1_2(elements);
    }

    /**
     * Always creates a new wrapper, even for an ExtendedKey, so the given provider takes effect.
     * The one-argument form instead returns an existing key unchanged. Null gives null.
     */
    public static ExtendedKey getInstance(DigestCalculatorProvider digCalc, Object o)
    {
        if (o instanceof ExtendedKey)
        {
            return new ExtendedKey(digCalc, (ExtendedKey)o);
        }
        else if (o != null)
        {
            return new ExtendedKey(digCalc, s.t(o));
        }
        return null;
    }

    public static ExtendedKey getInstance(Object o)
    {
        if (o instanceof ExtendedKey)
        {
            return (ExtendedKey)o;
        }
        else if (o != null)
        {
            s sequence = s.t(o);

            return new ExtendedKey(digestCalculator, sequence);

        }
        return null;
    }

    public BlockSequence[] getElements()
    {
        return (BlockSequence[]) elements.clone();
    }

    public r_2 toASN1Primitive()
    {
        return primitive;
    }

    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (!(o instanceof ExtendedKey) && !(o instanceof s))
        {
            return false;
        }

        e_2 src = (e_2)o;

        r_2 rlP = src.toASN1Primitive();

        // A matching encoding settles equality without consulting the provider.
        if (primitive.k(rlP))
        {
            return true;
        }

        try
        {
            // The other object is wrapped again with the default provider and compared by this
            // key's provider. Any exception during that comparison is reported as not equal.
            return calculator.areEqual(this, new ExtendedKey(digestCalculator, s.t(((e_2) o).toASN1Primitive())));
        }
        catch (Exception e)
        {
            return false;
        }
    }

    public int hashCode()
    {
        if (hashed) {
            return hashCodeCache;
        }

        hashed = true;
        Objects.requireNonNull(calculator);

        // XOR of every algorithm hash with the hash of its canonical parameter value
        BlockSequence[] items = getElements();
        int digest = 0;
        for (int i = 0; i != items.length; i++) {
            if (items[i].hasMultiple()) {
                AlgorithmPair[] pairs = items[i].getItems();
                for (int j = 0; j != pairs.length; j++) {
                    // XOR ignores order, so keys whose pairs differ only in order hash alike. For
                    // example, pairs contributing 3 and 5 give 0^3^5 = 6 either way.
                    digest = digest ^ pairs[j].getAlgorithm().hashCode()
                            ^ AsnValueFormat.canonicalize(pairs[j].getParameters()).hashCode();
                }
            } else {
                digest = digest ^ items[i].getFirst().getAlgorithm().hashCode()
                        ^ AsnValueFormat.canonicalize(items[i].getFirst().getParameters()).hashCode();
            }
        }

        hashCodeCache = digest;

        return digest;
    }

    public String toString()
    {
        return calculator.format(this);
    }
}
