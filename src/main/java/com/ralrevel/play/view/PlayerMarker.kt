/*
 * Empty interface with no members, usable as a type tag.
 */
package com.ralrevel.play.view

interface PlayerMarker
