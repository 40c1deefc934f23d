/*
 * Declares an empty final utility class that has no members.
 */
package com.galtedex.core.utils;

public final class ObjectUtils {}
