package com.quadanor.microweb.core;

public final class H5UIFinishHandler implements jsbridge.MessageCallback {
}
