/*
 * Wraps an existing non-null object as a Glide Resource with no pooling. Size is always reported
 * as 1 and recycling does nothing, so the value stays owned by its creator.
 */
package app.image.transform;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import util.Preconditions;

public class SimpleResource<T> implements Resource<T> {
    protected final T value;

    public SimpleResource(@NonNull T value) {
        this.value = Preconditions.checkNotNull(value);
    }

    @NonNull
    @Override
    public Class<T> getResourceClass() {
        // Reports the runtime class of the value, which may be a subclass of T.
        @SuppressWarnings("unchecked")
        Class<T> result = (Class<T>) value.getClass();
        return result;
    }

    @NonNull
    @Override
    public final T get() {
        return value;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
