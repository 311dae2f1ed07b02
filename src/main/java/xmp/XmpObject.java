/*
 * Marker type; XmpCore.serialize accepts it only as an XmpObjectImpl.
 */
package xmp;

public interface XmpObject extends Cloneable {
}
