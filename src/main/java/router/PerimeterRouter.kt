/*
 * Declares a RouterEvent subtype, and all of its behavior comes from RouterEvent.
 */
package router

import com.fendarel.RouterEvent

class PerimeterRouter : RouterEvent() {

}
