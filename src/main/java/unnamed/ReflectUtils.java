package unnamed;

import java.lang.reflect.Field;

/**
 * Reads fields by name, for code that only knows an object's field names.
 */
public class ReflectUtils {

    /**
     * The value of the named field, declared by the object's class or one of its superclasses;
     * null when there is no such field.
     */
    public static Object getFieldValue(Object object, String fieldName) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
