package rational.robot;

import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

import host.HostJavaNative;
import rational.robot.openapi.RbtReplayAction;

/**
 * Test helper: shows windows, runs code on the event thread and presses replay actions.
 */
public class Gui
{
	public static Robot robot;

	static {
		JavaNative.set(new HostJavaNative());
		try {
			robot = new Robot();
			robot.setAutoDelay(20);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs on the event thread, which also paints with the renderers the proxies borrow. */
	public static <T> T edt(Callable<T> c) throws Exception {
		Object[] result = new Object[1];
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					result[0] = c.call();
				} catch (RuntimeException e) {
					throw e;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		} catch (java.lang.reflect.InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw e;
		}
		return (T) result[0];
	}

	/** Shows the window with the content, packed, and waits until it is on screen. */
	public static <W extends Window> W show(W window, Container content) throws Exception {
		edt(() -> {
			if (window instanceof javax.swing.RootPaneContainer)
				((javax.swing.RootPaneContainer) window).setContentPane(content);
			else
				window.add(content);
			window.pack();
			window.setLocation(40, 40);
			window.setVisible(true);
			return null;
		});
		for (int i = 0; i < 50 && !window.isShowing(); i++)
			Thread.sleep(100);
		idle();
		// Without a window manager, X may report a fresh window at 0,0 while it stands at 40,40.
		edt(() -> { window.setLocation(40, 40); return null; });
		idle();
		return window;
	}

	public static void idle() throws Exception {
		robot.waitForIdle();
		Thread.sleep(200);
		robot.waitForIdle();
	}

	/** Presses a click action with button 1, holding Ctrl when it asks. */
	public static void press(RbtReplayAction a) throws Exception {
		Point p = a.getStartPoint();
		robot.mouseMove(p.x, p.y);
		idle();
		if (a.getUseCtrlKey())
			robot.keyPress(KeyEvent.VK_CONTROL);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		if (a.getUseCtrlKey())
			robot.keyRelease(KeyEvent.VK_CONTROL);
		idle();
	}

	public static void disposeAll() throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
			return null;
		});
		CRobotState.getState().setUseAnyName(false);
	}

	public static CClassInfo info(Object comp) {
		return JavaClassMapper.GetCompInfo(comp);
	}

	public static CClassInfo root(Object comp) {
		CClassInfo i = info(comp);
		return JavaAppRootSupport.getRoot(i, i);
	}
}
