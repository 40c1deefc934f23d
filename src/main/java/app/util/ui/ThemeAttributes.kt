package app.util.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/**
 * Utility class for resolving theme attributes.
 */
object ThemeAttributes {

    /**
     * One scratch value is shared by every resolve call, so its contents hold only until the next
     * call.
     */
    private var tempValue: TypedValue? = null

    private fun ensureTempValue() {
        if (tempValue == null) tempValue = TypedValue()
    }

    /**
     * Resolves the color value of a theme attribute.
     *
     * @param context   The context.
     * @param attr      The theme attribute.
     * @return          The resolved color value as an integer.
     */
    @JvmStatic
    fun resolveColorAttr(context: Context, @AttrRes attr: Int): Int {
        val theme = context.theme
        return resolveAttrValue(theme, attr)
    }

    /**
     * Resolves the value of a theme attribute.
     *
     * @param theme     The theme.
     * @param attr      The theme attribute.
     * @return          The resolved attribute value.
     */
    @JvmStatic
    fun resolveAttrValue(theme: Resources.Theme, attr: Int): Int {
        ensureTempValue()
        val resolved = theme.resolveAttribute(attr, tempValue, true)
        // Returns 0 when the theme does not define the attribute.
        if (!resolved) return 0
        // An attribute can point at another attribute. Resolve that one in turn until a concrete
        // value is reached.
        if (tempValue?.type == TypedValue.TYPE_ATTRIBUTE) return resolveAttrValue(theme, tempValue?.data ?: 0)
        return tempValue?.data ?: 0
    }

    /**
     * Resolves the dimension pixel size of a theme attribute.
     *
     * @param context   The context.
     * @param attrRes   The theme attribute.
     * @return          The resolved dimension pixel size as an integer.
     */
    @JvmStatic
    fun resolveDimensionPixelSize(context: Context, @AttrRes attrRes: Int): Int {
        ensureTempValue()
        val resolved = context.theme.resolveAttribute(attrRes, tempValue, true)
        if (!resolved) return 0
        val data = tempValue?.data ?: 0
        // data holds a packed complex dimension, converted with this context's metrics, e.g. 16dp
        // at density 2.0 gives 32.
        return TypedValue.complexToDimensionPixelSize(data, context.resources.displayMetrics)
    }

    /**
     * Resolves a drawable resource from a theme attribute.
     *
     * @param context   The context.
     * @param attr      The theme attribute.
     * @return          The resolved drawable.
     */
    @JvmStatic
    fun resolveDrawable(context: Context, @AttrRes attr: Int): Drawable? {
        val theme = context.theme
        return resolveDrawableFromTheme(context, theme, attr)
    }

    /**
     * Resolves a drawable resource from a theme attribute.
     *
     * @param context   The context.
     * @param theme     The theme.
     * @param attr      The theme attribute.
     * @return          The resolved drawable.
     */
    @JvmStatic
    fun resolveDrawableFromTheme(context: Context, theme: Resources.Theme, @AttrRes attr: Int): Drawable? {
        // Attribute id 0 means none, so return null without querying the theme.
        if (attr == 0) return null

        ensureTempValue()
        if (!theme.resolveAttribute(attr, tempValue, true)) {
            return null
        }

        // Color types carry the color itself in data rather than a resource id, so it is wrapped
        // directly.
        if ((tempValue?.type ?: 0) >= TypedValue.TYPE_FIRST_COLOR_INT && (tempValue?.type ?: 0) <= TypedValue.TYPE_LAST_COLOR_INT) {
            // it's a hex value; we'll use ColorDrawable
            return ColorDrawable(tempValue?.data ?: 0)
        }

        if (tempValue?.type == TypedValue.TYPE_ATTRIBUTE) {
            // Chained attribute: recurse with the referenced attribute id.
            return resolveDrawableFromTheme(context, theme, tempValue?.data ?: 0)
        }

        @DrawableRes val drawableRes = tempValue?.resourceId
        // resourceId 0 means no drawable resource was resolved.
        return if (drawableRes != 0) {
            AppCompatResources.getDrawable(context, drawableRes ?: 0)
        } else {
            null
        }
    }

    fun dpToPx(context: Context, dp: Float): Float {
        // Uses this context's density, unlike the system-wide dpToPx extension, e.g. 8dp at
        // density 3.0 gives 24.
        return dp * context.resources.displayMetrics.density
    }
}
