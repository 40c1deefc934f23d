/*
 * Lets callers read the torch's on state and switch it on or off.
 */
package camera;

public interface TorchController {
  boolean isTorchEnabled();

  void enableTorch(final boolean enabled);
}
