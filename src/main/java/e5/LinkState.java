package e5;

import java.lang.reflect.Field;

/**
 * Reflection helper: reads a field that a class or one of its superclasses declares, whatever its
 * visibility.
 */
public class LinkState {

    public static Object getFieldValue(Object target, String fieldName) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
