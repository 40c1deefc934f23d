/*
 * Empty final class with no members, so it exposes nothing callable.
 */
package com.zalletia.push;

public final class PushUtils {
}
