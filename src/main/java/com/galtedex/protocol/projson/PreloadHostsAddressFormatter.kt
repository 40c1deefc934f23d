/*
 * A function object that turns an InetAddress into its numeric address text using hostAddress.
 */
package com.galtedex.protocol.projson

import java.net.InetAddress

internal object PreloadHostsAddressFormatter : (InetAddress) -> CharSequence {
    override fun invoke(address: InetAddress): CharSequence {
        return address.hostAddress
    }
}
