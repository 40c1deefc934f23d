/*
 * Holds one frame's byte array with its size, format and a typed payload, all four stored as given
 * in final fields set by the constructor.
 */
package camera;

import androidx.annotation.NonNull;

public class Frame<T> {

  private final byte[] data;

  private final int size;

  private final FrameFormat format;

  private final T payload;

  public Frame(
          @NonNull final byte[] data, final int size, @NonNull final FrameFormat format,
          @NonNull final T payload) {
    this.data = data;
    this.size = size;
    this.format = format;
    this.payload = payload;
  }
}
