/*
 * Writes a PemObject as a certificate block: the begin line, a header block only when headers
 * exist, the encoded content in lines of at most 64 characters, then the end line.
 */
package crypto.pem;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Objects;

import org.bouncycastle.util.Strings;

public final class PemWriter extends BufferedWriter {
    
    /**
     * Reused for every output line, and its length sets the line width.
     */
    private char[] lineBuffer = new char[64];

    public PemWriter(Writer out) {
        super(out);
        // Reads a static value of Strings, which makes sure that class is initialised.
        int ignored = Strings.b;
    }

    
    public void writeObject(PemObjectGenerator objGen) throws IOException {
        // The cast throws ClassCastException for any generator that is not a PemObject.
        PemObject obj = (PemObject) objGen;

        write("-----BEGIN CERTIFICATE-----");
        newLine();
        if (!obj.getHeaders().isEmpty()) {
            for (SingletonMarker header : (List<SingletonMarker>) obj.getHeaders()) {
                Objects.requireNonNull(header);
                write((String) null);
                write(": ");
                write((String) null);
                newLine();
            }
            newLine();
        }

        byte[] enc = org.bouncycastle.util.encoders.a_2.a(obj.getContent());
        // Steps through the encoded bytes one line at a time, so 130 bytes give lines of 64, 64
        // and 2 characters.
        for (int i = 0; i < enc.length; i += this.lineBuffer.length) {
            int index = 0;
            while (index != this.lineBuffer.length && i + index < enc.length) {
                // Each encoded byte is copied as a char.
                this.lineBuffer[index] = (char) enc[i + index];
                index++;
            }
            this.write(this.lineBuffer, 0, index);
            this.newLine();
        }

        write("-----END CERTIFICATE-----");
        newLine();
    }
}
