package app.util

import app.stepper.binding.StepperListener
import crypto.GostDomainParams
import crypto.GostPrivateKeyParams
import crypto.GostPublicKeyParams
import crypto.KeyParams
import display.DisplayModel
import display.DisplaySource
import java.security.InvalidKeyException
import java.security.PrivateKey
import java.security.PublicKey
import java.text.MessageFormat
import java.util.Locale
import kotlin.math.hypot
import kotlin.math.sqrt
import org.bouncycastle.jce.interfaces.GOST3410PrivateKey
import org.bouncycastle.jce.interfaces.GOST3410PublicKey
import spec.GostParameterSpec

object CommonUtils : StepperListener {


    /**
     * Calculates the largest distance from the point ([l], [t]) to the four corners of the
     * rectangle spanning from (0, 0) to ([r], [b]).
     *
     * @param l The x-coordinate of the point.
     * @param t The y-coordinate of the point.
     * @param r The x-coordinate of the far corner of the rectangle.
     * @param b The y-coordinate of the far corner of the rectangle.
     * @return The largest distance between the point and a corner.
     */
    fun maxCornerDistance(l: Float, t: Float, r: Float, b: Float): Float {
        // Ties go to the later corner, which gives the same length. Example: point (0, 0) with far
        // corner (3, 4) gives d1=0, d2=3, d3=5, d4=4, so 5 is returned.
        var d1 = hypotDistance(l, t, 0f, 0f)
        var d2 = hypotDistance(l, t, r, 0f)
        val d3 = hypotDistance(l, t, r, b)
        val d4 = hypotDistance(l, t, 0f, b)
        return if (d1 > d2 && d1 > d3 && d1 > d4) {
            d1
        } else if (d2 > d3 && d2 > d4) {
            d2
        } else if (d3 > d4) {
            d3
        } else {
            d4
        }
    }


    /**
     * Calculates the Euclidean distance between two points.
     * @param x1 The x-coordinate of the first point.
     * @param y1 The y-coordinate of the first point.
     * @param x2 The x-coordinate of the second point.
     * @param y2 The y-coordinate of the second point.
     * @return The Euclidean distance between the two points.
     */
    fun hypotDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val width = x2 - x1
        val height = y2 - y1
        // hypot does not square in a way that overflows or underflows for large or tiny offsets.
        // Example: (0, 0) to (3, 4) is 5.
        return hypot(width, height).toFloat()
    }

    /**
     * Calculates the Euclidean distance between two points using their coordinates.
     *
     * @param x1 The X-coordinate of the first point.
     * @param y1 The Y-coordinate of the first point.
     * @param x2 The X-coordinate of the second point.
     * @param y2 The Y-coordinate of the second point.
     * @return The Euclidean distance between the two points as a Float.
     */
    fun euclideanDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = x1 - x2
        val dy = y1 - y2
        // Squares are taken in Float, so offsets above about 1.8e19 give Infinity, whereas
        // hypotDistance returns a finite value for such offsets.
        return sqrt(dx * dx + dy * dy)
    }

    /**
     * Calculates the Euclidean distance between two points represented by their coordinates.
     *
     * @param x1 The x-coordinate of the first point.
     * @param y1 The y-coordinate of the first point.
     * @param x2 The x-coordinate of the second point.
     * @param y2 The y-coordinate of the second point.
     * @return The Euclidean distance between the two points as a float.
     */
    fun euclideanDistanceInt(x1: Int, y1: Int, x2: Int, y2: Int): Float {
        val dx = x1 - x2
        val dy = y1 - y2
        return sqrt((dx * dx + dy * dy).toDouble()).toFloat()
    }


    /**
     * Rounds a float to the nearest int, rounding halves away from zero.
     *
     * @param value The float value to be rounded.
     * @return The rounded integer value.
     */
    fun roundToInt(value: Float): Int =
        (value + if (value < 0.0f) -0.5f else 0.5f).toInt()

    /**
     * Calculates the linear interpolation between two values `start` and `stop`
     * using a given `fraction`, where `fraction` is a value between 0 and 1
     * that represents the fractional distance along the interpolated line.
     *
     * @param start The starting value of the interpolation.
     * @param stop The ending value of the interpolation.
     * @param fraction The fractional distance along the interpolated line,
     * 0 represents the starting value, 1 represents the ending value.
     * @return The interpolated value.
     */
    fun lerp(start: Float, stop: Float, fraction: Float): Float =
        fraction * stop + (1.0f - fraction) * start


    /**
     * Rethrows errors that must not be swallowed; any other throwable is ignored.
     */
    fun rethrowFatal(t: Throwable) {
        // Only these three error families propagate. Every Exception and every other Error returns
        // normally and is dropped.
        when (t) {
            is VirtualMachineError -> throw t
            is ThreadDeath -> throw t
            is LinkageError -> throw t
        }
    }


    /**
     * Calculates the sum of all elements in an integer array.
     *
     * @param vals The array of integers to be summed.
     * @return The sum of all elements in the array.
     */
    fun sum(vals: IntArray): Int {
        // Sums in Int and wraps silently on overflow. An empty array gives 0.
        var totalValue = 0
        vals.forEach {
            totalValue += it
        }
        return totalValue
    }

    /**
     * Locale.ROOT keeps number formatting the same on every device. Example: ("{0} items", 1234)
     * gives "1,234 items". Single quotes in the pattern quote literal text. The vararg is passed
     * as an array, which MessageFormat spreads over {0}, {1} and so on.
     */
    fun formatLocale(pattern: String, vararg args: Any?): String =
        MessageFormat(pattern, Locale.ROOT).format(args)


    /**
     * Encodes a nullable boolean as a byte: null is -1, false is 0, true is 1.
     */
    fun booleanToByte(boolean: Boolean?): Byte {
        // -1 marks null, so all three states fit in one byte.
        return if (boolean == null) {
            -1
        } else {
            if (boolean) 1 else 0
        }
    }

    /**
     * Decodes a byte written by [booleanToByte]; values other than 0 and 1 give null.
     */
    fun byteToBoolean(byteVal: Byte): Boolean? {
        // Every byte other than 0 and 1 decodes to null, so only -1, 0 and 1 survive a round trip.
        return when (byteVal) {
            (-1).toByte() -> null
            (0).toByte() -> false
            (1).toByte() -> true
            else -> null
        }
    }

    fun privateKeyToParams(privateKey: PrivateKey): KeyParams {
        if (privateKey is GOST3410PrivateKey) {
            // If the key's parameters are not a GostParameterSpec, the cast throws
            // ClassCastException instead of InvalidKeyException.
            val domain = (privateKey.parameters as GostParameterSpec).publicKeyParamSet()
            return GostPrivateKeyParams(
                privateKey.x,
                GostDomainParams(
                    domain.modulus(),
                    domain.order(),
                    domain.generator()
                )
            )
        } else {
            throw InvalidKeyException("can't identify GOST3410 private key.")
        }
    }

    fun publicKeyToParams(publicKey: PublicKey): KeyParams {
        if (publicKey is GOST3410PublicKey) {
            // The public key carries y where the private key carries x. The domain triple is built
            // the same way in both.
            val domain = (publicKey.parameters as GostParameterSpec).publicKeyParamSet()
            return GostPublicKeyParams(
                publicKey.y,
                GostDomainParams(
                    domain.modulus(),
                    domain.order(),
                    domain.generator()
                )
            )
        } else {
            throw InvalidKeyException("can't identify GOST3410 public key: ${publicKey.javaClass.name}")
        }
    }

    /**
     * label() is evaluated once, when the model is built.
     */
    fun DisplaySource.toDisplayModel() = DisplayModel(

        this.value,
        this.label()
    )
}
