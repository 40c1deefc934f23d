package com.mm.android.unifiedapimodule.evnetstatistics.aop;

import com.mm.android.mobilecommon.eventCollection.EventCollectionType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a page's lifecycle method for the event statistics with the page event it reports.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PageLifeEvent {
    EventCollectionType.EventType type();
}
