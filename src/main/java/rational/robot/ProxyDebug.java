/*
 * Sends proxy debug text to playback only when the constant DEBUG is true.
 */
package rational.robot;

import rational.robot.openapi.RbtProxyDebug;

public class ProxyDebug
	extends RbtProxyDebug
{
	public static final boolean DEBUG = false;

	public static void println(final String str) {
		if (DEBUG) {
			JavaPlayback.playback().sendProxyDebugMessage(str);
		}
	}
}
