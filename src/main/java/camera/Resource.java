/*
 * Declares an open call and a release call for implementations to pair.
 */
package camera;

public interface Resource {
  void open();

  void release();
}
