/*
 * A shared, stateless Function1 that casts its argument to f_2 and returns what
 * NameMapping.NameUtil.mapName gives for it.
 */
package kotlin.reflect.mapping;

import kotlin.jvm.functions.Function1;

class NameToKeyMapper implements Function1 {
    public static final NameToKeyMapper INSTANCE = new NameToKeyMapper();

    public NameToKeyMapper() {
    }

    public final Object invoke(Object obj) {
        return NameMapping.NameUtil.mapName((kotlin.reflect.jvm.internal.impl.name.f_2) obj);
    }
}
