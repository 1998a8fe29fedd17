package rational.robot;

import java.util.Vector;

public abstract class JavaNative
{
	/**
	 * A single shared implementation; get() returns null until set() is called and again after
	 * destruct().
	 */
	protected static JavaNative jnative;

	public static void set(JavaNative n) {
		jnative = n;
	}

	public static JavaNative get() {
		return jnative;
	}

	public static void destruct() {
		jnative = null;
	}

	/**
	 * for debugging purposes only
	 */
	public static void DebugMessage(String aMessage) {
		// Fails with a NullPointerException when no implementation is set.
		jnative.sendDebugMessage(aMessage);
	}

	/** send debugging message from proxy classes */
	public abstract void sendProxyDebugMessage(final String aMessage);

	/** send a debug message */
	public abstract void sendDebugMessage(final String aMessage);


	/**
	* returns true if the object data was sucessfully started
	*/
	public abstract boolean ObjectDataStart(int numProperties);

	/**
	* adds an integer proeprty to the DataManager
	*/
	public abstract void RegisterIntegerProperty(String name, int value);

	/**
	* adds a float proeprty to the DataManager
	*/
	public abstract void RegisterFloatProperty(String name, float value);

	/**
	* adds a double proeprty to the DataManager
	*/
	public abstract void RegisterDoubleProperty(String name, double value);

	/**
	* adds a color proeprty to the DataManager
	*/
	public abstract void RegisterColorProperty(String name, int red, int green, int blue);

	/**
	* adds a string proeprty to the DataManager
	*/
	public abstract void RegisterStringProperty(String name, String value, int maxLen);

	public abstract void RegisterArrayProperty(String name, String value, int maxLen);

	/**
	* adds a boolean proeprty to the DataManager
	*/
	public abstract void RegisterBooleanProperty(String name, boolean value);
	
	/**
	* returns true if the component info was sucessfully started
	*/
	public abstract boolean RegisterPropertiesStart();

	/**
	* called to indicate that the component info is finished going over the wire
	*/
	public abstract void RegisterPropertiesEnd();


	/**
	* called to indicate that the object info is finished going over the wire
	*/
	public abstract void ObjectDataEnd();

	/**
	* a string is to be registered with the datamanager
	*/
	public abstract void ObjectDataString(String data, int maxLen);

	/** returns whether or not we are running the MS JVM */
	public abstract boolean IsMSJVM();

	/* Send a console message */
	public abstract void ConsoleMessage(String msg);

	/** Return the applets that the AppletManager is aware of */
	public abstract Vector getApplets();

	/** Return the visible applets that the AppletManager is aware of */
	public abstract Vector getVisibleApplets();

	/**
	* Return the classinfo item for the root of the applet
	*/
	public abstract CClassInfo getRoot(Object obj, int JavaIndex);
}
