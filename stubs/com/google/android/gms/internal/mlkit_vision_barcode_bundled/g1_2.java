package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a class of ML Kit's bundled barcode decoder (not served here): the base of its
 * generated message types. I(method, ...) is the message's own dispatch (4 = new instance,
 * 5 = new builder, 6 = default instance); C registers the default instance. The stand-in keeps
 * the values the builders set, decodes nothing and finds no code.
 */
public abstract class g1_2<MessageType extends g1_2<MessageType, BuilderType>, BuilderType extends b1_2<MessageType, BuilderType>> {
    private static final Map<Class<?>, g1_2<?, ?>> DEFAULTS = new ConcurrentHashMap<>();

    protected abstract Object I(int method, Object arg0, Object arg1);

    public final BuilderType n() {
        @SuppressWarnings("unchecked")
        BuilderType builder = (BuilderType) I(5, null, null);
        return builder;
    }

    public static <T extends g1_2<?, ?>> void C(Class<T> type, T defaultInstance) {
        DEFAULTS.put(type, defaultInstance);
    }

    public static Object z(g1_2<?, ?> defaultInstance, String info, Object[] fields) {
        return fields;
    }

    public static l1_2 t() {
        return new l1_2(false);
    }

    public static l1_2 u(l1_2 list) {
        l1_2 copy = new l1_2(true);
        copy.addAll(list);
        return copy;
    }

    public static <E> n1_2<E> w() {
        return new n1_2<>(false);
    }

    public static <E> n1_2<E> x(n1_2<E> list) {
        n1_2<E> copy = new n1_2<>(true);
        copy.addAll(list);
        return copy;
    }
}
