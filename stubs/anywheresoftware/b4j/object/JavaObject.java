// This project's stand-in for the B4A runtime's JavaObject, written from l1's calls: calls methods and
// constructors by reflection, chosen by name and the arguments given.
package anywheresoftware.b4j.object;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class JavaObject {
    private Object object;

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /** The current activity, else the module's context. */
    public void InitializeContext(BA ba) {
        object = BA.currentActivity() != null ? BA.currentActivity() : ba.context;
    }

    public void InitializeStatic(String className) throws ClassNotFoundException {
        object = Class.forName(className);
    }

    public void InitializeNewInstance(String className, Object[] args) throws Exception {
        for (Constructor<?> c : Class.forName(className).getConstructors()) {
            if (accepts(c.getParameterTypes(), args)) {
                object = c.newInstance(args);
                return;
            }
        }
        throw new NoSuchMethodException(className + " has no constructor for these arguments");
    }

    /** Runs the method on the object, or the static method when the object is a class. */
    public Object RunMethod(String name, Object[] args) throws Exception {
        boolean isStatic = object instanceof Class;
        Class<?> cls = isStatic ? (Class<?>) object : object.getClass();
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && accepts(m.getParameterTypes(), args))
                return m.invoke(isStatic ? null : object, args);
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        int count = args == null ? 0 : args.length;
        if (types.length != count)
            return false;
        for (int i = 0; i < count; i++) {
            Class<?> t = types[i];
            if (t.isPrimitive())
                t = Array.get(Array.newInstance(t, 1), 0).getClass();
            if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i]))
                return false;
        }
        return true;
    }
}
