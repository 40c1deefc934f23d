/*
 * Declares an open, empty implementation of Contract that subclasses can extend.
 */
package app.contract

open class DefaultContract : Contract
