package rational.robot.awt;

import java.awt.Point;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtCanvas;
import rational.robot.openapi.IRbtContainer;
import rational.robot.openapi.RbtReplayAction;

/**
 * Canvas proxy that reports no clickable areas. The area count is 0, every area lookup gives null,
 * and replay actions are returned unchanged.
 */
public class AwtCanvasProxy extends AwtContainerProxy implements IRbtCanvas, IRbtContainer, IRbtBase
{
   /**
    * Returns a RbtReplayAction to playback for the object. 
    * By Default returns the one passed in.
    * @param
    *    rbac:
    *       the RbtReplayAction you're being passed.
    * @return
    *    the RbtReplayAction to play back
    */
    public RbtReplayAction getReplayAction( RbtReplayAction rbac )
    {
        // No per-object adjustment is made. The caller's action is replayed as given.
        return rbac;
    }
    
   /**
    * Returns the number of areas available for this object.  If this object has no areas, 
    * return 0.
    * @return
    *    the integer number of areas you have available.
    */
    public int getAreaCount()
    {
        // With a count of 0, getArea is never expected to yield an area. It returns null for any
        // index.
        return 0;
    }
        
   /**
    * Return the name of the area given the opaque handle to the area.
    * @param
    *    area:
    *        Object associated with this object that returns the name of a clickable area.
    * @return
    *    name of this clickable area or null
    */
    public String getAreaName(Object area)
    {
        return null;
    }
    
   /**
    * Returns the integer or object index for passed in Point
    * @param
    *    pnt:
    *        a java.awt.Point used to calcuate the index
    * @return
    *    a Integer object or an integer data type. Both will be resolved to an integer.
    *    This implementation returns null.
    */
    public Object getAreaAtPoint(Point pnt)
    {
        // null at every point means no area index can be resolved for this canvas.
        return null;
    }

   /**
    * Returns the text description for this area.
    * @param
    *    area:
    *        the Object associated with this area. This is the same as what is returned
    *        from getAreaAtPoint
    * @return
    *    the description of this clickable area
    */
    public String getAreaDescription(Object area)
    {
        return null;
    }
    
   /**
    * returns the clickable area associated with this index.
    * @param
    *    index:
    *        the index of this area.
    * @return
    *    the Object associated with this area, or null
    */
    public Object getArea(int index)
    {
        return null;
    }    
    
   /**
    * Returns a RbtReplayAction to playback for a particular area. 
    * @param
    *    area:
    *       Object associated with this area. This is the same Object returned from getAreaAtPoint.
    *    rbac:
    *       the RbtReplayAction that is the default playback
    * @return
    *    the RbtReplayAction to playback for this object
    */
    public RbtReplayAction getReplayAction( Object area, RbtReplayAction rbac )
    {
        // Same pass-through as the single-argument form. The area object is ignored.
        return rbac;
    }
    
}
