/*
 * Contract for creating a Component from a given class object.
 */
package lib.factory;

public interface ComponentFactory {
    Component createComponent(Class<?> cls);
}
