package com.mm.android.care.evnetstatistics.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a play-path method for the event statistics, with the class it belongs to (this module's
 * form of com.mm.android.unifiedapimodule.evnetstatistics.aop.PlayEvent).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PlayEvent {
    String className() default "";
}
