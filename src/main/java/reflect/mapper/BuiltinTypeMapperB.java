/*
 * Kotlin Function1 singleton that casts its argument to j_2 and returns the result of
 * BuiltinTypeFilters.SecondaryFilter.accepts.
 */
package reflect.mapper;

import kotlin.jvm.functions.Function1;

class BuiltinTypeMapperB implements Function1 {
    public static final BuiltinTypeMapperB INSTANCE;

    public BuiltinTypeMapperB() {
    }

    static {
        BuiltinTypeMapperB builtinTypeMapperB = new BuiltinTypeMapperB();
        INSTANCE = builtinTypeMapperB;
    }

    @Override
    public Object invoke(Object obj) {
        // A non-j_2 argument throws ClassCastException.
        return BuiltinTypeFilters.SecondaryFilter.accepts((kotlin.reflect.jvm.internal.impl.builtins.j_2) obj);
    }
}
