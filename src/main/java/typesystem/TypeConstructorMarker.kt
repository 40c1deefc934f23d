/*
 * A marker with no members that extends ChannelSelectCallback, so it can be passed wherever
 * TypeSystemContext takes that type.
 */
package typesystem

public interface TypeConstructorMarker : ChannelSelectCallback
