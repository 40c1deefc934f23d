/*
 * Declares AppRouter as a BusEvent subclass that adds no members.
 */
package router

import com.fendarel.BusEvent

class AppRouter : BusEvent()
