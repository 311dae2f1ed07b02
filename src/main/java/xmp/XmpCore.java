package xmp;

import impl.XmpObjectImpl;
import impl.XmpSerializer;
import impl.XmpServiceImpl;
import options.SerializationOptions;

import com.itextpdf.kernel.xmp.XMPException;

import java.io.ByteArrayOutputStream;

public final class XmpCore {

  /**
   * One shared service instance, returned by getXmpService.
   */
  private static XmpServiceImpl xmpService = new XmpServiceImpl();

  private static VersionInfo versionInfo = null;
  private static final Object LOCK = new Object();

  public static final int DEFAULT_OPTIONS = 0;

  /**
   * Gets information about the current XMPCore version.
   *
   * @return Returns the XMPCore VersionInfo object.
   */
  public static VersionInfo getVersionInfo() {
    // The lock makes sure only one VersionInfo is ever created, even when threads race. If
    // creation throws, null is returned and the next call tries again.
    synchronized (LOCK) {
      if (versionInfo == null) {
        try {
          versionInfo = new VersionInfo() {
            @Override
            public String toString() {
              return "Adobe XMP Core 5.1.0-jc003";
            }
          };
        } catch (Throwable e) {
          System.out.println(e);
        }
      }
      return versionInfo;
    }
  }

    /**
     * Serializes the XMP object into a byte array.
     *
     * @param xmp
     *                   The XMP object; it must be an instance of {@code XmpObjectImpl}.
     * @param options
     *                   The options for the serialization; defaults are used when {@code null}.
     * @return Returns the serialized packet
     * @throws XMPException Lower level problems
     */
    public static byte[] serialize(XmpObject xmp, SerializationOptions options) throws XMPException {
        // Only this library's XmpObjectImpl can be serialized. Any other implementation gets
        // UnsupportedOperationException.
        if (!(xmp instanceof XmpObjectImpl))
            throw new UnsupportedOperationException(
                    "The serializing service works onlywith the XMPMeta implementation of this library");

        XmpObjectImpl xmpMeta = (XmpObjectImpl) xmp;
        // 2048 is only the starting capacity; the stream grows as needed.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(2048);
        if (options == null)
            options = new SerializationOptions();
        // sort is called on the caller's own object before it is written out.
        if (options.getSort()) {
            xmpMeta.sort();
        }
        XmpSerializer ser = new XmpSerializer();
        ser.serialize(xmpMeta, outputStream, options);
        return outputStream.toByteArray();
    }

  public static XmpService getXmpService() {
    return xmpService;
  }

}
