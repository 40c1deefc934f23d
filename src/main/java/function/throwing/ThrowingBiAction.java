/*
 * Interface generic over two types, with no declared members.
 */
package function.throwing;

@FunctionalInterface
public interface ThrowingBiAction<T1, T2> {
    
}
