/*
 * Wraps a list of v0_2 values as one read-only property.
 */
package translators

import kotlin.reflect.jvm.internal.impl.types.v0_2

class TranslatorHolder(val translators: List<v0_2>)
