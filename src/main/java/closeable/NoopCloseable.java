package closeable;

import androidx.annotation.Nullable;

import java.io.Closeable;

/**
 * A Closeable whose close does nothing; of ignores both arguments and always returns the same
 * shared instance, so every caller gets one object.
 */
public final class NoopCloseable implements Closeable {

    private static final NoopCloseable EMPTY = new NoopCloseable(false, null);

    private NoopCloseable(final boolean registered, @Nullable final Record entry) {
    }

    public static  NoopCloseable of(final boolean registered, @Nullable final State state) {
        return EMPTY;
    }

    @Override
    public final void close() {
    }
}
