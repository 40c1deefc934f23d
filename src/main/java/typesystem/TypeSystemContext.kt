/*
 * Declares nearly every type query and conversion as a member extension function, so they can only
 * be called with an implementing context in scope. Types narrow in steps: a KotlinTypeMarker
 * becomes a RigidTypeMarker through asRigidType or a flexible bound, and a rigid type becomes a
 * SimpleTypeMarker through asSimpleType. Constructors appear as ChannelSelectCallback, whose
 * parameters are ConstructorParameterMarker values. Arguments are TypeArgumentMarker values,
 * reached either per type or through a TypeArgumentListMarker. Equality of rigid types comes from
 * the inherited isEqualTypes.
 */
package typesystem

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance

public interface TypeSystemContext : TypeEqualityChecker {
    /**
     * asWrapped and unwrap form a pair that converts between a rigid type and
     * WrappedRigidTypeMarker.
     */
    public fun RigidTypeMarker.asWrapped(): WrappedRigidTypeMarker

    public fun KotlinTypeMarker.isError(): Boolean

    public fun KotlinTypeMarker.isMarkedNullable(): Boolean

    public fun SimpleTypeMarker.flexibleMarker(): FlexibleTypeMarker

    public fun SimpleTypeMarker.captureStatus(): CaptureStatus

    /**
     * Overloaded by receiver: this version returns a KotlinTypeMarker, while the RigidTypeMarker
     * overload keeps the result rigid. Because resolution is static, a value typed as
     * RigidTypeMarker picks the rigid overload.
     */
    public fun KotlinTypeMarker.withNullability(nullable: Boolean): KotlinTypeMarker

    /**
     * Gives the list route to arguments, read with the TypeArgumentListMarker argumentsCount and
     * getArgument, beside the per-type overloads of the same names.
     */
    public fun RigidTypeMarker.asArgumentList(): TypeArgumentListMarker

    public fun TypeArgumentListMarker.argumentsCount(): Int

    public fun KotlinTypeMarker.argumentsCount(): Int

    public fun FlexibleTypeMarker.getProjection(): TypeArgumentMarker

    public fun KotlinTypeMarker.isDynamic(): Boolean

    public fun SimpleTypeMarker.lowerType(): KotlinTypeMarker

    /**
     * The only member declared here without a receiver, so it can be called on a plain list of
     * types.
     */
    public fun intersectTypes(types: List<KotlinTypeMarker>): KotlinTypeMarker

    public fun SimpleTypeMarker.isOldCaptured(): Boolean

    public fun WrappedRigidTypeMarker.unwrap(): RigidTypeMarker

    public fun KotlinTypeMarker.makeNotNull(): KotlinTypeMarker

    public fun RigidTypeMarker.possibleIntegerTypes(): Collection<KotlinTypeMarker>

    public fun SimpleTypeMarker.isProjectionNotNull(): Boolean

    /**
     * Takes the constructor as a ChannelSelectCallback, the same type that receives the
     * constructor queries in this interface.
     */
    public fun ConstructorParameterMarker.dependsOn(constructor: ChannelSelectCallback): Boolean

    public fun TypeMarker.asDefinitelyNotNull(): DefinitelyNotNullMarker

    public fun ChannelSelectCallback.isAnyConstructor(): Boolean

    public fun ChannelSelectCallback.getParameters(): List<ConstructorParameterMarker>

    public fun KotlinTypeMarker.isFlexible(): Boolean

    /**
     * Returns the nested b_2 type of TypeCheckerState, so every implementer depends on that class.
     */
    public fun RigidTypeMarker.supertypesPolicy(): TypeCheckerState.b_2

    public fun ChannelSelectCallback.isNothingConstructor(): Boolean

    public fun KotlinTypeMarker.getArguments(): List<TypeArgumentMarker>

    /**
     * Returns a rigid type, like upperBound and the lowerBoundIfFlexible and upperBoundIfFlexible
     * variants for any KotlinTypeMarker.
     */
    public fun TypeMarker.lowerBound(): RigidTypeMarker

    public fun ConstructorParameterMarker.getUpperBounds(): List<KotlinTypeMarker>

    public fun TypeMarker.upperBound(): RigidTypeMarker

    public fun ChannelSelectCallback.parametersCount(): Int

    /**
     * Declared for both RigidTypeMarker and KotlinTypeMarker receivers, and both yield a
     * ChannelSelectCallback; the rigid one wins for rigid-typed values.
     */
    public fun RigidTypeMarker.typeConstructor(): ChannelSelectCallback

    public fun RigidTypeMarker.isStubType(): Boolean

    public fun RigidTypeMarker.isStubTypeForVariable(): Boolean

    public fun KotlinTypeMarker.asTypeArgument(): TypeArgumentMarker

    public fun KotlinTypeMarker.lowerBoundIfFlexible(): RigidTypeMarker

    public fun TypeArgumentMarker.isStarProjection(): Boolean

    public fun RigidTypeMarker.withNullability(nullable: Boolean): RigidTypeMarker

    public fun TypeArgumentMarker.getVariance(): TypeVariance

    public fun RigidTypeMarker.asSimpleType(): SimpleTypeMarker

    public fun ChannelSelectCallback.supertypes(): Collection<KotlinTypeMarker>

    public fun ConstructorParameterMarker.getVariance(): TypeVariance

    public fun TypeParameterMarker.declaredParameter(): ConstructorParameterMarker

    public fun KotlinTypeMarker.typeConstructor(): ChannelSelectCallback

    public fun ChannelSelectCallback.isClassConstructor(): Boolean

    public fun ChannelSelectCallback.isEqualConstructor(other: ChannelSelectCallback): Boolean

    public fun ChannelSelectCallback.isIntersection(): Boolean

    public fun KotlinTypeMarker.isNothing(): Boolean

    public fun RigidTypeMarker.isPrimitiveType(): Boolean

    public fun RigidTypeMarker.original(): RigidTypeMarker

    public fun KotlinTypeMarker.upperBoundIfFlexible(): RigidTypeMarker

    public fun KotlinTypeMarker.isNullableType(): Boolean

    public fun RigidTypeMarker.isSingleClassifierType(): Boolean

    public fun KotlinTypeMarker.hasFlexibleNullability(): Boolean

    /**
     * The index-based counterpart to getParameters, with parametersCount giving the count
     * alongside.
     */
    public fun ChannelSelectCallback.getParameter(index: Int): ConstructorParameterMarker

    public fun TypeArgumentMarker.getType(): KotlinTypeMarker

    public fun RigidTypeMarker.getArgument(index: Int): TypeArgumentMarker

    public fun KotlinTypeMarker.asRigidType(): RigidTypeMarker

    public fun KotlinTypeMarker.isDefinitelyNotNullType(): Boolean

    public fun ChannelSelectCallback.singleParameter(): ConstructorParameterMarker

    public fun KotlinTypeMarker.isCapturedDynamic(): Boolean

    /**
     * Takes a CaptureStatus, the same type that captureStatus reports for simple types, and
     * returns a rigid type.
     */
    public fun RigidTypeMarker.captureFromArguments(status: CaptureStatus): RigidTypeMarker

    public fun ChannelSelectCallback.isDenotable(): Boolean

    /**
     * Returns a list of rigid types for a target constructor passed as ChannelSelectCallback.
     */
    public fun RigidTypeMarker.correspondingSupertypes(constructor: ChannelSelectCallback): List<RigidTypeMarker>

    public fun RigidTypeMarker.isIntegerLiteralType(): Boolean

    public fun KotlinTypeMarker.isUninferredParameter(): Boolean

    /**
     * The per-type counterpart of the RigidTypeMarker and TypeArgumentListMarker getArgument
     * overloads; static typing decides which one runs.
     */
    public fun KotlinTypeMarker.getArgument(index: Int): TypeArgumentMarker

    public fun RigidTypeMarker.isClassType(): Boolean

    public fun ChannelSelectCallback.isIntegerLiteralConstructor(): Boolean

    public fun RigidTypeMarker.isMarkedNullable(): Boolean

    public fun KotlinTypeMarker.isTypeVariableType(): Boolean

    public fun KotlinTypeMarker.asTypeMarker(): TypeMarker

    public fun TypeArgumentListMarker.getArgument(index: Int): TypeArgumentMarker

    public fun ChannelSelectCallback.isLocalType(): Boolean
}
