/*
 * Holds the mutable global DEBUG flag that callers test before building debug messages.
 */
package rational.robot;

public class RbtDebug {

	public static boolean DEBUG = false;

	private static boolean JavaMonitorOutput = false;
	private static boolean CppNativeOutput   = false;


	public static void SetDebugState()
	{
	}

	public static void ClearDebugState()
	{
	}

	public static void println(String message)
	{
	}

}
