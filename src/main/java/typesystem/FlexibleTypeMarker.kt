/*
 * A marker with no members that extends ChannelSelectCallback; flexibleMarker produces it and
 * getProjection reads it.
 */
package typesystem

public interface FlexibleTypeMarker : ChannelSelectCallback
