/*
 * Checks how JavaAppRootSupport finds an applet root and its names for a Swing frame, an AWT frame
 * holding a com.ms.ui UIPanel, and an AppletHost; how CLocateFromPoint finds the component under a
 * screen point; the type names and tab strings of RobotLiterals; and that JavaNative routes debug
 * messages through the installed bridge. Each test disposes its windows afterwards.
 */
package rational.robot;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.ms.applet.AppletHost;
import com.ms.ui.UIPanel;
import host.HostJavaNative;

public class RootTest
{
	@AfterEach
	void tearDown() throws Exception {
		Gui.disposeAll();
	}

	@Test
	void findsAnAppletsRootAndNames() throws Exception {
		JButton button = new JButton("Go");
		JPanel inner = new JPanel();
		inner.add(button);
		JFrame frame = Gui.show(new JFrame("Store"), inner);
		// For a plain JFrame the root is the frame itself and its old applet name is its title.
		assertSame(frame, Gui.root(button).getComponent());
		assertSame(frame, JavaAppRootSupport.GetAppletRoot(frame));
		assertEquals("Store", JavaAppRootSupport.GetOldAppletName(frame));

		UIPanel applet = new UIPanel();
		// A name starting with a dot is kept as the programmatic name.
		applet.setName(".applet");
		Frame host = Gui.show(new Frame(), applet);
		// When the frame holds a UIPanel the root is the panel, and the old name becomes the
		// panel's class name.
		assertSame(applet, JavaAppRootSupport.GetAppletRoot(host));
		assertEquals("com.ms.ui.UIPanel", JavaAppRootSupport.GetOldAppletName(host));
		assertEquals(".applet", JavaAppRootSupport.GetAppletProgrammaticName(Gui.info(applet)));
		assertTrue(JavaAppRootSupport.isUIComp(applet));

		// The applet sits one level down inside a viewer panel next to a Label, and GetAppletRoot
		// still reaches it.
		AppletHost msHost = new AppletHost();
		java.awt.Panel viewer = new java.awt.Panel();
		msHost.add(viewer);
		viewer.add(new java.awt.Label("status"));
		viewer.add(applet);
		assertSame(applet, JavaAppRootSupport.GetAppletRoot(msHost));
		assertFalse(JavaAppRootSupport.isUIComp(button));
	}

	@Test
	void locatesTheComponentAtAPoint() throws Exception {
		JButton button = new JButton("Go");
		JPanel panel = new JPanel();
		panel.add(button);
		JFrame frame = Gui.show(new JFrame(), panel);
		Point p = button.getLocationOnScreen();
		// A point three pixels inside the button's top-left corner.
		CLocateFromPoint locate = new CLocateFromPoint(p.x + 3, p.y + 3);
		locate.DirectedSearch(Gui.info(frame));
		assertTrue(locate.IsLocated());
		assertSame(button, locate.GetObject());
		assertSame(button, locate.GetClassInfo().getComponent());
		Point f = frame.getLocationOnScreen();
		// Twenty pixels above and left of the frame lies outside every component, so nothing is
		// located.
		locate = new CLocateFromPoint(f.x - 20, f.y - 20);
		locate.DirectedSearch(Gui.info(frame));
		assertFalse(locate.IsLocated());
	}

	@Test
	void namesTypesAndIndentsWithTabs() {
		assertEquals("JAVA_CANVAS", RobotLiterals.GetCompTypeImage(28));
		assertEquals("JAVA_SPLITTER", RobotLiterals.GetCompTypeImage(RobotLiterals.JAVA_SPLITTER));
		// A type number with no name gives "<unknown>"; tabs(n) returns n tab characters, checked
		// up to 45.
		assertEquals("<unknown>", RobotLiterals.GetCompTypeImage(35));
		assertEquals("", RobotLiterals.tabs(0));
		assertEquals("\t\t\t", RobotLiterals.tabs(3));
		assertEquals("\t".repeat(45), RobotLiterals.tabs(45));
	}

	@Test
	void hostBridgeCarriesDebugMessages() {
		HostJavaNative bridge = new HostJavaNative();
		JavaNative.set(bridge);
		assertSame(bridge, JavaNative.get());
		assertSame(bridge, JavaPlayback.playback());
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Standard error is captured for the check and restored in the finally block even if a
		// call throws.
		System.setErr(new PrintStream(out, true));
		try {
			JavaNative.DebugMessage("hello");
			// Only "hello" is expected in the capture; ProxyDebug.println sends nothing here.
			ProxyDebug.println("not sent");
		} finally {
			System.setErr(err);
		}
		assertEquals("hello", out.toString().trim());
		// After destruct the bridge is gone, and DebugMessage then throws a NullPointerException.
		JavaNative.destruct();
		assertNull(JavaNative.get());
		assertThrows(NullPointerException.class, () -> JavaNative.DebugMessage("lost"));
		// The bridge is put back so later tests still have one.
		JavaNative.set(bridge);
	}
}
