package rational.robot;

public class JavaPlayback
{
	/**
	 * The host bridge that playback messages go to.
	 */
	public static JavaNative playback() {
		return JavaNative.get();
	}
}
