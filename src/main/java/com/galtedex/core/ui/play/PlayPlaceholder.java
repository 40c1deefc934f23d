/*
 * Declares an empty final class with no fields or methods.
 */
package com.galtedex.core.ui.play;

public final class PlayPlaceholder {
}
