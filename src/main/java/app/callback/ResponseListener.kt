/*
 * Delivers a nullable response and a nullable Error together in one callback.
 */
package app.callback

import java.util.Objects

interface ResponseListener {
    public fun onResponse(response: Objects?, error: Error?);
}
