/*
 * A functional interface for anything that accepts a SingleObserver; Single implements it.
 */
package app.rxsingle;

@FunctionalInterface
public interface SingleSource<T> {
    void subscribe(SingleObserver<? super T> singleObserver);
}
