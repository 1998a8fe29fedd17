package rational.robot;

import rational.robot.openapi.IRbtBase;

/**
 * A component together with its proxy and the type the mapper gives its class.
 */
public class CClassInfo
{
	protected Object component;
	protected Object proxyObject;
	protected int robotCommand;

	public CClassInfo(Object component, Object proxyObject, int robotCommand) {
		this.component = component;
		this.proxyObject = proxyObject;
		this.robotCommand = robotCommand;
	}

	public Object getComponent() {
		return component;
	}

	public Object getProxyObject() {
		return proxyObject;
	}

	/**
	 * The proxy's own answer when it gives one (0 or more), else the type of the class.
	 */
	public int getRobotCommand() {
		if (proxyObject instanceof IRbtBase) {
			int command = ((IRbtBase) proxyObject).getRobotCommand();
			if (command >= 0)
				return command;
		}
		return robotCommand;
	}
}
