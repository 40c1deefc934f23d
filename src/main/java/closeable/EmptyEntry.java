/*
 * An Entry that keeps no state; its constructor ignores the key it receives.
 */
package closeable;

final class EmptyEntry implements Entry {

  EmptyEntry(final Key2 key) {
  }
}
