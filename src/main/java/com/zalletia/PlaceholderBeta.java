/*
 * Declares a final class without fields or methods; the compiler supplies a public no-argument
 * constructor, and subclassing is forbidden.
 */
package com.zalletia;

public final class PlaceholderBeta {
}
