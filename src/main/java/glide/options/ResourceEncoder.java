/*
 * Encoder for Resource values that also picks an EncodeStrategy from the given Options.
 */
package glide.options;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {

    EncodeStrategy getEncodeStrategy(Options options);

}
