/*
 * Declares ExtendedMarker, a memberless interface that only extends ApiMarker.
 */
package app.base.contracts

interface ExtendedMarker : ApiMarker
