/*
 * Turns a Resource into one for the given output size, and adds itself to digests.
 */
package glide.options;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTransformation<T> extends DigestUpdatable {

    Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);

}
