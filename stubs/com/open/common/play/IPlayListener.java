// Stand-in for the device SDK class com.open.common.play.IPlayListener (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.open.common.play;

public interface IPlayListener {
}
