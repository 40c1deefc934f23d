package com.mm.android.unifiedapimodule.evnetstatistics.aop;

import com.mm.android.mobilecommon.eventCollection.EventCollectionType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a click handler for the event statistics with the event it reports.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ClickEvent {
    EventCollectionType.EventType type();
}
