/*
 * The mapper casts each proxy it creates to this type and binds it with setObject.
 */
package rational.robot.openapi;

import java.awt.Point;

public interface IRbtBase
{
	public boolean isPointInObject(Point p);

	public void setObject(Object o);

	public int getRobotCommand();
}
