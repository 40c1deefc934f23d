/*
 * Declares ExtendedApi and its nested ExtendedApiSub, both RequestHandler subtypes.
 */
package app.base.contracts

interface ExtendedApi : RequestHandler {
    interface ExtendedApiSub : RequestHandler
}
