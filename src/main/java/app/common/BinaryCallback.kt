package app.common

/** A callback of two values that gives back a result (the force-upgrade view model hands on the upgrade screen's intent and class). */
typealias BinaryCallback<A, B, R> = (A, B) -> R
