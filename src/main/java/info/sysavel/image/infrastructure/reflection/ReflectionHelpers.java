/*
 * Static wrappers over Spring reflection utilities that obtain a constructor even when it is not
 * public, instantiate through it, and write a named field directly without a setter. The
 * @SneakyThrows on accessibleConstructor lets a NoSuchMethodException escape unchecked.
 */
package info.sysavel.image.infrastructure.reflection;

import java.lang.reflect.Constructor;

import lombok.SneakyThrows;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.DirectFieldAccessor;
import org.springframework.util.ReflectionUtils;

public final class ReflectionHelpers {

    @SneakyThrows
    public static <T> Constructor<T> accessibleConstructor(Class<T> type, Class<?>... parameterTypes) {
        return ReflectionUtils.accessibleConstructor(type, parameterTypes);
    }

    public static <T> T newInstance(Constructor<T> constructor, Object... args) {
        return BeanUtils.instantiateClass(constructor, args);
    }

    public static void setField(Object target, String name, Object value) {
        // DirectFieldAccessor writes the field itself, so this also works on classes that declare
        // no setter.
        new DirectFieldAccessor(target).setPropertyValue(name, value);
    }

}
