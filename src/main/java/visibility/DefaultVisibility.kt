/*
 * Base visibility that is hidden only when a subclass overrides isHiddenByDefault to true.
 */
package visibility

abstract class DefaultVisibility : Visibility() {
    override val isHidden
        get() = isHiddenByDefault

    open val isHiddenByDefault = false
}
