package com.zalletia.push;

/** Asks the push service to stop the incoming-call ring. */
public class CloseCallSoundEvent {
}
