package com.quadanor.microweb;

/** Whether a pooled micro-app web view is free for a page (AVAILABLE) or shows one (ACTIVE). */
public enum MicroStatus {
    AVAILABLE,
    ACTIVE
}
