/*
 * A marker with no members that extends ChannelSelectCallback; declaredParameter maps it to a
 * ConstructorParameterMarker.
 */
package typesystem

public interface TypeParameterMarker : ChannelSelectCallback
