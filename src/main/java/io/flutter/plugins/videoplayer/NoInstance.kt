/*
 * Abstract type whose private constructor blocks instantiation and subclassing from outside it.
 */
package io.flutter.plugins.videoplayer

abstract class NoInstance private constructor()
