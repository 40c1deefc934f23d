package com.galtedex.protocol.projson

/**
 * The name under which the device settings, detection, image search and add-device code call the
 * device endpoint facade.
 */
internal typealias ProtocolJsonClient = SmbCommonApiFacade
