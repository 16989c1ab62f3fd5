/*
 * Decides once per lifecycle observer class how its callbacks are dispatched and caches the
 * answer. Type 2 means a list of adapter constructors is stored in handlers; type 1 means the
 * class is handled by annotation scanning or by the fallback. A class first gets a generated
 * "<Name>_LifecycleAdapter" constructor if one exists. Failing that, it scans for
 * @OnLifecycleEvent methods, and then merges the results of its superclass and interfaces, which
 * resolveCallbackType computes recursively. createAdapter builds an adapter from one stored
 * constructor.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public abstract class ObserverInfoCache {
    /**
     * Maps a class to Integer 1 or 2, so that each class is resolved only once.
     */
    public static final HashMap callbackTypes = new HashMap();
    /**
     * Maps a class to its list of adapter constructors. Entries exist only for classes that
     * resolved to 2.
     */
    public static final HashMap handlers = new HashMap();

    public static int resolveCallbackType(Class cls) {
        HashMap hashMap = callbackTypes;
        Integer num = (Integer) hashMap.get(cls);
        // A cache hit skips all reflection.
        if (num != null) {
            return num.intValue();
        }
        // Classes with no canonical name, such as anonymous or local classes, skip every lookup
        // and end as type 1 at the bottom.
        if (cls.getCanonicalName() != null) {
            Constructor constructor = null;
            try {
                Package r7 = cls.getPackage();
                String canonicalName = cls.getCanonicalName();
                // The default package yields "", so the class name is neither stripped nor
                // prefixed.
                String name = r7 != null ? r7.getName() : "";
                name.getClass();
                if (!name.isEmpty()) {
                    canonicalName.getClass();
                    // Strips the package and its dot. For example, package "a.b" and canonical
                    // name "a.b.Outer.Inner" give "Outer.Inner".
                    canonicalName = canonicalName.substring(name.length() + 1);
                }
                canonicalName.getClass();
                // Nested-class dots become underscores: "Outer.Inner" becomes
                // "Outer_Inner_LifecycleAdapter", and then "a.b.Outer_Inner_LifecycleAdapter" once
                // the package is prefixed.
                String format = StringUtils2.replace(canonicalName, ".", "_").concat("_LifecycleAdapter");
                if (!name.isEmpty()) {
                    format = name + "." + format;
                }
                // The adapter must declare a constructor that takes exactly the observer class. A
                // missing adapter class leaves constructor null and falls through to the
                // annotation scan.
                Constructor<?> declaredConstructor = Class.forName(format).getDeclaredConstructor(cls);
                // Opens non-public constructors so that they can be invoked later.
                if (!declaredConstructor.isAccessible()) {
                    declaredConstructor.setAccessible(true);
                }
                constructor = declaredConstructor;
            } catch (ClassNotFoundException e) {
            } catch (NoSuchMethodException e2) {
                TinkKeySerialization.throwWrapped(e2);
                return 0;
            }
            HashMap hashMap2 = handlers;
            // A found adapter gives a one-element constructor list and type 2.
            if (constructor != null) {
                hashMap2.put(cls, IndexListener.listOf(constructor));
                hashMap.put(cls, 2);
                return 2;
            }
            CallbackCache callbackCache = CallbackCache.INSTANCE;
            HashMap hashMap3 = callbackCache.hasLifecycleMethods;
            // In this method only a negative answer is written to hasLifecycleMethods. On a
            // positive hit, createInfo is given the already fetched methods.
            Boolean bool = (Boolean) hashMap3.get(cls);
            boolean booleanValue;
            if (bool == null) {
                Method[] declaredMethods;
                try {
                    // Reflection over methods whose signatures mention classes missing from the
                    // running OS throws NoClassDefFoundError, which is rethrown as
                    // IllegalArgumentException with guidance.
                    declaredMethods = cls.getDeclaredMethods();
                } catch (NoClassDefFoundError e3) {
                    throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.", e3);
                }
                booleanValue = false;
                // One annotated method is enough, so the loop stops at the first one.
                for (Method method : declaredMethods) {
                    if (((OnLifecycleEvent) method.getAnnotation(OnLifecycleEvent.class)) != null) {
                        callbackCache.createInfo(cls, declaredMethods);
                        booleanValue = true;
                        break;
                    }
                }
                if (!booleanValue) {
                    hashMap3.put(cls, Boolean.FALSE);
                }
            } else {
                booleanValue = bool.booleanValue();
            }
            if (booleanValue) {
                hashMap.put(cls, 1);
                return 1;
            }
            Class superclass = cls.getSuperclass();
            List obj = null;
            // Only superclasses that are LifecycleObserver types count. If the superclass resolves
            // to 1, this class becomes 1 as well.
            if (superclass != null && LifecycleObserver.class.isAssignableFrom(superclass)) {
                superclass.getClass();
                if (resolveCallbackType(superclass) == 1) {
                    hashMap.put(cls, 1);
                    return 1;
                }
                // The superclass resolved to 2, which stores a handler list for it. That list is
                // copied so that appending interface adapters leaves the superclass entry
                // unchanged.
                Object obj2 = handlers.get(superclass);
                obj2.getClass();
                obj = new ArrayList((Collection) obj2);
            }
            Class<?>[] interfaces = cls.getInterfaces();
            interfaces.getClass();
            int length = interfaces.length;
            int i = 0;
            // Each observer interface is handled like the superclass: any interface of type 1
            // forces type 1, and otherwise its constructors are appended. For example, superclass
            // [A] plus interface [B] gives [A, B].
            while (i < length) {
                Class<?> cls2 = interfaces[i];
                if (cls2 != null && LifecycleObserver.class.isAssignableFrom(cls2)) {
                    cls2.getClass();
                    if (resolveCallbackType(cls2) == 1) {
                        hashMap.put(cls, 1);
                        return 1;
                    }
                    if (obj == null) {
                        obj = new ArrayList();
                    }
                    Object obj3 = handlers.get(cls2);
                    obj3.getClass();
                    obj.addAll((Collection) obj3);
                }
                i++;
            }
            // obj stays null only when no observer superclass or interface was found, and that
            // case falls to type 1 below.
            if (obj != null) {
                hashMap2.put(cls, obj);
                hashMap.put(cls, 2);
                return 2;
            }
        }
        hashMap.put(cls, 1);
        return 1;
    }

    /**
     * Instantiates the adapter with the observer and wraps the three checked reflection exceptions
     * in RuntimeException.
     */
    public static void createAdapter(Constructor constructor, LifecycleObserver lifecycleObserver) {
        try {
            constructor.newInstance(lifecycleObserver).getClass();
            throw new ClassCastException();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e2) {
            throw new RuntimeException(e2);
        } catch (InvocationTargetException e3) {
            throw new RuntimeException(e3);
        }
    }
}
