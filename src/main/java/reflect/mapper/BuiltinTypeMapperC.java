/*
 * Kotlin Function1 singleton that casts its argument to j_2 and returns the result of
 * BuiltinTypeFilters.TertiaryFilter.accepts.
 */
package reflect.mapper;

import kotlin.jvm.functions.Function1;

class BuiltinTypeMapperC implements Function1 {
    public static final BuiltinTypeMapperC INSTANCE;

    public BuiltinTypeMapperC() {
    }

    static {
        BuiltinTypeMapperC builtinTypeMapperC = new BuiltinTypeMapperC();
        INSTANCE = builtinTypeMapperC;
    }

    @Override
    public Object invoke(Object obj) {
        // A non-j_2 argument throws ClassCastException.
        return BuiltinTypeFilters.TertiaryFilter.accepts((kotlin.reflect.jvm.internal.impl.builtins.j_2) obj);
    }
}
