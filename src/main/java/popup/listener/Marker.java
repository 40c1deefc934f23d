/*
 * Marker interface with no members.
 */
package popup.listener;

public interface Marker {
    
}
