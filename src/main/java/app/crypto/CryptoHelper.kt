/*
 * Collects static helpers for escaping and canonicalizing attribute values and names, glyph and
 * code-point tests, surrogate conversion, and short/byte array conversion and comparison, plus
 * instance factories for JCA objects. escapeValue produces the escaped text that appendAttribute
 * and appendRdn write into a caller's StringBuffer. canonicalizeName starts from that same text
 * before normalizing it. The array converters widen bytes to unsigned shorts and narrow them back,
 * and the arraysEqual functions compare the short forms level by level. The factory overrides hold
 * no state, and each call returns a new JCA object.
 */
package app.crypto

import app.asn1.ext.AlgorithmPair
import app.asn1.ext.BlockSequence
import com.itextpdf.io.font.otf.Glyph
import com.itextpdf.io.font.otf.GlyphLine
import com.tuya.sdk.log.R
import logging.CryptoFactory
import logging.Logger
import java.io.IOException
import java.security.AlgorithmParameters
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.util.Hashtable
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.NoSuchPaddingException
import org.bouncycastle.asn1.e_2
import org.bouncycastle.asn1.f1_2
import org.bouncycastle.asn1.r_2
import org.bouncycastle.asn1.x_2
import org.bouncycastle.jcajce.util.b_2
import org.bouncycastle.util.Strings
import org.bouncycastle.util.encoders.c_2
import org.eclipse.paho.client.mqttv3.o_2
import org.slf4j.helpers.NOPLogger

/**
 * Each factory override passes its string straight to the matching JCA getInstance, so the object
 * comes from the most preferred installed provider that supports that name.
 */
open class CryptoHelper : b_2, CryptoFactory {

    /**
     * Decodes the bytes from b() with Kotlin's String(ByteArray), which uses UTF-8.
     */
    fun payloadToString(message: o_2) = String(message.b())

    companion object {

        @JvmStatic
        fun isCrLfAt(line: GlyphLine, pos: Int): Boolean =
            line.size() > 1 && pos <= line.size() - 2 && line.get(pos).getUnicode() == 0x0d && line.get(
                pos + 1
            ).getUnicode() == 0x0a

        @JvmStatic
        fun isSpaceGlyph(glyph: Glyph): Boolean =
            Character.isSpaceChar(glyph.getUnicode().toChar()) || Character.isWhitespace(glyph.getUnicode().toChar())

        @JvmStatic
        fun isNewlineGlyph(glyph: Glyph): Boolean =
            glyph.getUnicode() == 0x0a || glyph.getUnicode() == 0x0d

        @JvmStatic
        fun isWhitespaceGlyph(glyph: Glyph): Boolean =
            Character.isWhitespace(glyph.getUnicode())

        @JvmStatic
        fun isHyphenGlyph(glyph: Glyph): Boolean =
            0x2011 == glyph.getUnicode()


        @JvmStatic
        fun escapeValue(value: e_2): String {
            val sb: StringBuffer = StringBuffer()

            if (value is x_2 && value !is f1_2) {

        /*
        * A leading # is escaped so the value is not taken for a
        * hex encoding.
        */
                var st = (value as x_2).getString()

                if (st.length > 0 && st[0] == '#') sb.append('\\')
                sb.append(st)
            } else {
                try {
                    sb.append('#')
                    sb.append(c_2.f(value.toASN1Primitive().e("DER")))
                } catch (ex: IOException) {
                    throw IllegalArgumentException("Other value has no encoded form")
                }
            }

            var end = sb.length
            var index = 0

            // Steps past the backslash and '#' added above, so that backslash is not escaped a
            // second time by the loop below.
            if (sb.length >= 2 && sb[index] == '\\' && sb[index + 1] == '#') {
                index += 2
            }

            // Each insert lengthens the buffer, so index moves one extra place to stand on the
            // original character, and end grows to match; for example "a,b" becomes "a\,b".
            while (index != end) {
                if (sb[index] == ',' || sb[index] == '"' || sb[index] == '\\' || sb[index] == '+' || sb[index] == '=' || sb[index] == '<' || sb[index] == '>' || sb[index] == ';') {
                    sb.insert(index, "\\")
                    index++
                    end++
                }
                index++
            }

            var curr = 0

            if (sb.length > 0) {

                // Every leading space gets a backslash, and curr jumps two to pass both the
                // backslash and the space, so "  x" becomes "\ \ x".
                while (sb.length > curr && sb[curr] == ' ') {
                        sb.insert(curr, "\\")
                        curr += 2
                    }
            }

            // Walks back from the end. Inserting at curr pushes the space right, so curr-- lands
            // on the character before the new backslash; "x  " becomes "x\ \ ".
            curr = sb.length - 1

            while (curr >= 0 && sb[curr] == ' ') {
                sb.insert(curr, '\\')
                    curr--
                }

            return sb.toString()

        }

        @JvmStatic
        fun canonicalizeName(value: e_2): String {
            var escapeValue = escapeValue(value)
            if (escapeValue.length > 0 && escapeValue[0] == '#') {
                // The bytes from c_2.c are parsed with r_2.l. Only an x_2 result replaces the
                // text; otherwise the '#' form is kept. An IOException becomes
                // IllegalStateException.
                try {
                    val byteArray: ByteArray =
                        c_2.c(escapeValue, escapeValue.length - 1)

                    val asn1Primitive: r_2 =
                        r_2.l(byteArray)
                    if (asn1Primitive is x_2) escapeValue =
                        asn1Primitive.getString()

                } catch (e: IOException) {
                    throw IllegalStateException("unknown encoding in name: $e")
                }
            }

            var stripped: String = Strings.d(escapeValue)

            val length = stripped.length

            if (length >= 2) {

                var last = length - 1

                var begin: Int = 0

                // begin < last keeps begin + 1 in range. For "\ ab\ " (length 6), begin moves to 2
                // and end to 3, so substring(2, 4) gives "ab".
                while (begin < last && stripped[begin] == '\\' && stripped[begin + 1] == ' ') begin += 2

                var end = last

                // end > begin + 1 keeps the backslash checked at end - 1 after begin, so the front
                // and back trims never overlap.
                while (end > begin + 1 && stripped[end - 1] == '\\' && stripped[end] == ' ') end -= 2

                if (begin > 0 || end < last) {
                    stripped = stripped.substring(begin, end + 1)
                }

                if (stripped.indexOf("  ") >= 0) {

                    // c2 holds the last character appended, and a space is skipped only when the
                    // one before it was also a space, so "a   b" becomes "a b". Escaped spaces
                    // such as "\ \ " are never adjacent and survive.
                    val buf = StringBuffer()
                    var index: Int = 0

                    var c2 = stripped[index];
                    buf.append(c2)

                    while (++index < stripped.length) {
                        val c1 = stripped[index];
                        // skip multiple spaces.
                        if (!(c2 == ' ' && c1 == ' ')) {
                            buf.append(c1)
                            c2 = c1
                        }
                    }

                    stripped = buf.toString()
                }
            }

            return stripped
        }

        @JvmStatic
        fun arraysEqual2D(a: Array<ShortArray>, b: Array<ShortArray>): Boolean {

            if (a.size != b.size) return false

            var equal = true

            for (i in a.size - 1 downTo 0)
            { equal = equal and arraysEqual(a[i], b[i]) }

            return equal
        }

        @JvmStatic
        fun arraysEqual(a: ShortArray, b: ShortArray): Boolean {

            if (a.size != b.size) return false

            var equal = true

            for (i in a.size - 1 downTo 0) { equal = equal and (a[i] == b[i]) }

            return equal
        }

        @JvmStatic
        fun arraysEqual3D(a: Array<Array<ShortArray>>, b: Array<Array<ShortArray>>): Boolean {

            if (a.size != b.size) return false

            var equal = true

            for (i in a.size - 1 downTo 0) { equal = equal and arraysEqual2D(a[i], b[i]) }

            return equal
        }

        @JvmStatic
        fun isIgnorableCodePoint(str: Int): Boolean {
            return Character.isIdentifierIgnorable(str) || str == 0xAD
        }

        @JvmStatic
        fun isIgnorableOrWhitespace(str: Int): Boolean {
            // Adds Java whitespace such as space, tab and line breaks, which isIgnorableCodePoint
            // leaves out.
            return Character.isWhitespace(str) || isIgnorableCodePoint(str)
        }

        @JvmStatic
        fun isSurrogatePairAt(codeUnits: String, offset: Int): Boolean {
            // The range check keeps offset + 1 inside the string. Returns true only for a high
            // surrogate (D800–DBFF) directly followed by a low one (DC00–DFFF): in "a" followed by
            // U+1F600, offset 1 is true and offset 0 is false.
            return offset >= 0 && offset <= codeUnits.length - 2 && codeUnits[offset] in '\uD800'..'\uDBFF' && codeUnits[offset + 1] in '\uDC00'..'\uDFFF'
        }

        @JvmStatic
        fun toByteArray(shorts: ShortArray): ByteArray {

            val bytesOut = ByteArray(shorts.size)

            for (i in shorts.indices) bytesOut[i] = shorts[i].toByte()

            return bytesOut
        }

        @JvmStatic
        fun toShortArray(bytes: ByteArray): ShortArray {

            val bytesOut = ShortArray(bytes.size)

            for (i in bytes.indices) bytesOut[i] = (bytes[i].toInt() and 0xff).toShort()

            return bytesOut
        }

        @JvmStatic
        fun toByteArray2D(bytes: Array<ShortArray>): Array<ByteArray> {

            val columns = bytes[0].size
            val bytesOut = Array(bytes.size){ ByteArray(columns) }

            for (i in bytes.indices) {
                for (j: Int in 0..bytes[0].size - 1) bytesOut[i][j] =
                    bytes[i][j].toByte()
            }

            return bytesOut
        }

        @JvmStatic
        fun toShortArray2D(bytes: Array<ByteArray>): Array<ShortArray> {

            val columns = bytes[0].size
            val bytesOut = Array(bytes.size) { ShortArray(columns) }

            for (i in bytes.indices) {
                for (j: Int in 0..bytes[0].size - 1) bytesOut[i][j] =
                    (bytes[i][j].toInt() and 0xff).toShort()
            }

            return bytesOut
        }

        @JvmStatic
        fun toByteArray3D(bytes: Array<Array<ShortArray>>): Array<Array<ByteArray>> {

            val columns = bytes[0].size
            val depth = bytes[0][0].size
            val bytesOut =
                Array(bytes.size) { Array(columns) { ByteArray(depth) } }

            for (i in bytes.indices) {
                for (j: Int in 0..bytes[0].size - 1) {
                    for (k: Int in 0..bytes[0][0].size - 1) {
                        bytesOut[i][j][k] = bytes[i][j][k].toByte()
                    }
                }
            }

            return bytesOut
        }

        @JvmStatic
        fun toShortArray3D(bytes: Array<Array<ByteArray>>): Array<Array<ShortArray>> {

            val columns = bytes[0].size
            val depth = bytes[0][0].size
            val bytesOut =
                Array(bytes.size) { Array(columns) { ShortArray(depth) } }

            for (i in bytes.indices) {
                for (j: Int in 0..bytes[0].size - 1) {
                    for (k: Int in 0..bytes[0][0].size - 1) {
                        bytesOut[i][j][k] = (bytes[i][j][k].toInt() and 0xff).toShort()
                    }
                }
            }

            return bytesOut
        }

        @JvmStatic
        fun toChars(ch: Int): CharArray {
            return if (ch < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                // fits in a single char
                charArrayOf(ch.toChar())
            } else {
                // split into a high and a low surrogate
                val offset = ch - Character.MIN_SUPPLEMENTARY_CODE_POINT
                charArrayOf((offset / 1024 + 0xD800).toChar(), (offset % 1024 + 0xDC00).toChar())
            }

            }

        @JvmStatic
        fun codePointAt(input: String, pos: Int): Int{

            val high = (input[pos].code - 0xD800) * 1024

            return input[pos + 1].code + high - 0xDC00 + 0x10000
        }

        @JvmStatic
        fun appendAttribute(
            sb: StringBuffer,
            ktv: AlgorithmPair,
            oidSymbols: Hashtable<*, *>
        ) {
            val sym: String? = oidSymbols.get(ktv.algorithm) as String?

            if (sym != null) {
                sb.append(sym)
            } else {
                sb.append(ktv.algorithm.y())
            }

            sb.append('=')
            sb.append(escapeValue(ktv.parameters))
        }

        @JvmStatic
        fun appendRdn(sb: StringBuffer, rdn: BlockSequence, oidSymbols: Hashtable<*, *>) {

            if (rdn.hasMultiple()) {
                val ktvs = rdn.items
                var firstKV = true

                for (i in ktvs.indices) {
                    if (firstKV) {
                        firstKV = false
                    } else {
                        sb.append('+')
                    }

                    appendAttribute(sb, ktvs[i], oidSymbols)
                }
            } else {
                if (rdn.first != null) {
                    appendAttribute(sb, rdn.first, oidSymbols)
                }
            }
        }

        @JvmField
        val RECYCLER_VIEW_ATTRS: IntArray = intArrayOf(
            android.R.attr.orientation, android.R.attr.clipToPadding, // 1
            android.R.attr.descendantFocusability,
            R.attr.fastScrollEnabled,
            R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable,
            R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable,
            R.attr.layoutManager,
            R.attr.reverseLayout,
            R.attr.spanCount,
            R.attr.stackFromEnd // 11
        )


    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun b(transformation: String): Cipher {
        return Cipher.getInstance(transformation)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun c(keyAgreement: String): KeyAgreement {
        return KeyAgreement.getInstance(keyAgreement)
    }

    /**
     * Ignores name and always returns the no-op logger, so anything logged through it is
     * discarded.
     */
    override fun getLogger(name: String?): Logger {
        return NOPLogger.NOP_LOGGER
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun e(algorithm: String): AlgorithmParameters {
        return AlgorithmParameters.getInstance(algorithm)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun f(algorithm: String): Signature {
        return Signature.getInstance(algorithm)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun g(keyFactory: String): KeyFactory {
        return KeyFactory.getInstance(keyFactory)
    }

}
