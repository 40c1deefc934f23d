/*
 * Kotlin Function1 singleton that casts its argument to j_2 and returns the result of
 * BuiltinTypeFilters.PrimaryFilter.accepts.
 */
package reflect.mapper;

import kotlin.jvm.functions.Function1;

class BuiltinTypeMapperA implements Function1 {
    public static final BuiltinTypeMapperA INSTANCE;

    public BuiltinTypeMapperA() {
    }

    static {
        BuiltinTypeMapperA builtinTypeMapperA = new BuiltinTypeMapperA();
        INSTANCE = builtinTypeMapperA;
    }

    @Override
    public Object invoke(Object obj) {
        // A non-j_2 argument throws ClassCastException.
        return BuiltinTypeFilters.PrimaryFilter.accepts((kotlin.reflect.jvm.internal.impl.builtins.j_2) obj);
    }
}
