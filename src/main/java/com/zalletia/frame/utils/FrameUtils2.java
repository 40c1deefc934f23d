/*
 * Empty final class with no members, so it exposes nothing callable.
 */
package com.zalletia.frame.utils;

public final class FrameUtils2 {
}
