package rational.robot.openapi;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Vector;

/**
 * Calls on components and proxies by name. A null target, a missing method or a call that
 * throws gives null, false or 0, and sets invokeExceptionRaised.
 */
public class RbtReflection
{
	/**
	 * True after a call that could not be made or threw, false after one that succeeded.
	 */
	public static boolean invokeExceptionRaised = false;

	public static Object invokeMethod(String name, Object target) {
		return invokeMethod(name, target, new Object[0], new Class[0]);
	}

	public static Object invokeMethod(String name, Object target, Object[] args, Class[] types) {
		invokeExceptionRaised = true;
		Method m = findMethod(name, target, types);
		if (m == null)
			return null;
		try {
			Object result = m.invoke(target, args);
			invokeExceptionRaised = false;
			return result;
		}
		catch (Throwable t) {
			return null;
		}
	}

	public static boolean invokeBooleanMethod(String name, Object target) {
		return invokeBooleanMethod(name, target, new Object[0], new Class[0]);
	}

	public static boolean invokeBooleanMethod(String name, Object target, Object[] args, Class[] types) {
		Object o = invokeMethod(name, target, args, types);
		return (o instanceof Boolean) ? ((Boolean) o).booleanValue() : false;
	}

	public static String invokeStringMethod(String name, Object target) {
		return invokeStringMethod(name, target, new Object[0], new Class[0]);
	}

	public static String invokeStringMethod(String name, Object target, Object[] args, Class[] types) {
		Object o = invokeMethod(name, target, args, types);
		return (o == null) ? null : o.toString();
	}

	public static int invokeIntMethod(String name, Object target) {
		return invokeIntMethod(name, target, new Object[0], new Class[0]);
	}

	public static int invokeIntMethod(String name, Object target, Object[] args, Class[] types) {
		Object o = invokeMethod(name, target, args, types);
		return (o instanceof Number) ? ((Number) o).intValue() : 0;
	}

	/**
	 * A public method of that name taking no parameters.
	 */
	public static boolean hasMethod(String name, Object target) {
		return hasMethod(name, target, new Class[0]);
	}

	public static boolean hasMethod(String name, Object target, Class[] types) {
		return findMethod(name, target, types) != null;
	}

	public static int getIntField(String name, Object target) {
		invokeExceptionRaised = true;
		try {
			Field f = target.getClass().getField(name);
			int value = f.getInt(target);
			invokeExceptionRaised = false;
			return value;
		}
		catch (Throwable t) {
			return 0;
		}
	}

	public static boolean isInterfaceOf(Object obj, String interfaceName) {
		Class c = loadClass(interfaceName);
		return obj != null && c != null && c.isInterface() && c.isInstance(obj);
	}

	/**
	 * The class itself or one of its superclasses has that name.
	 */
	public static boolean isInstanceOf(Object obj, String className) {
		for (Class c = (obj == null) ? null : obj.getClass(); c != null; c = c.getSuperclass())
			if (c.getName().equals(className))
				return true;
		return false;
	}

	public static String getClassName(Object obj) {
		return (obj == null) ? "" : obj.getClass().getName();
	}

	public static Class loadClass(String name) {
		try {
			return Class.forName(name);
		}
		catch (Throwable t) {
			return null;
		}
	}

	/**
	 * Primitive types, their wrappers and String.
	 */
	public static boolean isPrimitive(Class c) {
		return c != null && (c.isPrimitive() || c == String.class || c == Boolean.class
			|| c == Character.class || (Number.class.isAssignableFrom(c) && c.getName().startsWith("java.lang.")));
	}

	public static Object invokeConstructor(Class c, Object[] args, Class[] types) {
		invokeExceptionRaised = true;
		try {
			Constructor k = c.getConstructor(types);
			Object result = k.newInstance(args);
			invokeExceptionRaised = false;
			return result;
		}
		catch (Throwable t) {
			return null;
		}
	}

	/**
	 * Looks on the public classes and interfaces of the target's type, so that a method of a
	 * non-public subclass is still called through the public type that declares it.
	 */
	protected static Method findMethod(String name, Object target, Class[] types) {
		if (target == null)
			return null;
		Vector types2 = new Vector();
		for (Class c = target.getClass(); c != null; c = c.getSuperclass())
			addWithInterfaces(c, types2);
		for (int i = 0; i < types2.size(); i++) {
			Class c = (Class) types2.elementAt(i);
			if (!Modifier.isPublic(c.getModifiers()) || !c.getModule().isExported(c.getPackageName()))
				continue;
			try {
				Method m = c.getMethod(name, types);
				if (Modifier.isPublic(m.getDeclaringClass().getModifiers()))
					return m;
			}
			catch (Throwable t) {
			}
		}
		return null;
	}

	protected static void addWithInterfaces(Class c, Vector list) {
		if (list.contains(c))
			return;
		list.addElement(c);
		Class[] interfaces = c.getInterfaces();
		for (int i = 0; i < interfaces.length; i++)
			addWithInterfaces(interfaces[i], list);
	}
}
