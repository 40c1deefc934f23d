/*
 * Declares an empty class with no properties, constructor parameters or behavior.
 */
package com.ralrevel.play.util.seek

class SeekPreviewParams
