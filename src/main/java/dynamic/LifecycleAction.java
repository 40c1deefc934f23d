/*
 * Deferred lifecycle call whose order sets which phase-ending calls discard it.
 */
package dynamic;

interface LifecycleAction {
   int getOrder();

   void invoke(LinkState linkState);
}
