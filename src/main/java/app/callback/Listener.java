/*
 * Marker interface with a type parameter T; it declares no methods.
 */
package app.callback;

public interface Listener<T>
{
}
