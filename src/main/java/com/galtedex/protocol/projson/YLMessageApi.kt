/*
 * Declares a lazily created YLMessageApi instance, kept private inside the companion object.
 */
package com.galtedex.protocol.projson

class YLMessageApi {

    companion object{

        private val instanceHolder = lazy { YLMessageApi() }
    }
}
