/*
 * Decodes a source into a Resource at a given width and height, and handles reports whether it
 * can.
 */
package glide.options;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {

    Resource<Z> decode(T source, int width, int height, Options options) throws IOException;

    boolean handles(T source, Options options) throws IOException;

}
