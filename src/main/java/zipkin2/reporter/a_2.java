package zipkin2.reporter;

import java.util.List;

import zipkin2.c_2;
import zipkin2.codec.Encoding;

/**
 * Accepts lists of encoded spans for transport. Implementations should pick a single transport
 * format to support {@link #a()}.
 */
public abstract class a_2 extends c_2 {
  /** What encoding is supported by this reporter? */
  public abstract Encoding a();

  /** Sends encoded spans. */
  public abstract zipkin2.a_2<Void> b(List<byte[]> encodedSpans);

  static {
    // Loading this class installs an anonymous InstanceHolder subclass, adding no members, as the
    // shared instance.
    reporting.InstanceHolder.instance = new reporting.InstanceHolder() {};
  }
}
