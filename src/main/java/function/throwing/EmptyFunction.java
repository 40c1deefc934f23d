/*
 * Marker interface with no members.
 */
package function.throwing;

public interface EmptyFunction {
    
}
