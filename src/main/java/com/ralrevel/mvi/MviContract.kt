package com.ralrevel.mvi

/** A screen state that an MviViewModel holds and the collectors deliver. */
interface MviState

/** A one-off event that an MviViewModel sends and the collectors deliver. */
interface MviEffect

// The collectors and emitters of this package name the state and the effect so.
typealias ShareViewState = MviState
typealias ActivityStack = MviEffect
