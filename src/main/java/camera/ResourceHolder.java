package camera;

/**
 * A resource that is acquired with open() and given back with release().
 */
public interface ResourceHolder {
    void open();
    void release();
}
