/*
 * Base for reflection-driven proxies over Swing components: the wrapped component, set with
 * setObject, is queried by method name for focus, enabled and showing state, parent, name and
 * screen bounds. getProgrammaticName chooses among the component's own name, its accessible name
 * and fallbacks, depending on the any flag and the shared use-any-name setting. getScreenRectangle
 * may report the parent instead when the component sits inside a scroll pane. Subclasses add
 * control-specific queries on the same theObject.
 */
package rational.robot.jfc;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import rational.robot.CRobotState;
import rational.robot.ProxyDebug;
import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.ProxyUtilities;
import rational.robot.openapi.RbtReflection;

/**
 * Generic proxy implementation for javax.swing.JComponent objects.
 */
public class JfcBaseProxy implements IRbtBase
{
	/**
	 * Every query reflects on this object, so setObject must be called first.
	 */
	public Object theObject = null;
  
    /**
     * Checks the class and every superclass against both package prefixes, so a subclass of a
     * frame still matches "JFrame".
     */
    protected static boolean IsType(Object testObject, String typeLeaf)
    {
       if(testObject != null)
       {
           Class cls = testObject.getClass();
           String comSunTypeName = "com.sun.java.swing." + typeLeaf;
           String swingTypeName = "javax.swing." + typeLeaf;
           for( ; cls != null; cls = cls.getSuperclass())
           {
             String clsName = cls.getName();
             if(clsName.equals(comSunTypeName) || clsName.equals(swingTypeName))
               return true;
           }
           return false;
       }
       return false;
    }

    public boolean hasFocus()
    {
        return RbtReflection.invokeBooleanMethod("hasFocus", theObject);
    }
    
    public boolean isPointInObject(Point p)
    {
        Rectangle bounds = getScreenRectangle();
        // Both edges are inclusive, so a point at x + width still counts as inside; a component
        // with no on-screen area holds no point.
        return ( bounds != null && p.x >= bounds.x && p.x <= (bounds.x + bounds.width) &&
            p.y >= bounds.y && p.y <= (bounds.y + bounds.height));
    }

    
    public boolean isEnabled()
    {
        return RbtReflection.invokeBooleanMethod("isEnabled", theObject);
    }


    public boolean isShowing()
    {
        return RbtReflection.invokeBooleanMethod("isShowing", theObject);
    }

    
    public Object getParent()
    {
        return RbtReflection.invokeMethod("getParent",theObject);
    }
    
        
    protected static boolean IsScrollPane(Object ctl)
    {
        if(ctl != null)
        {
            for(Class cls = ctl.getClass(); cls != null; cls = cls.getSuperclass())
            {
                String clsName = cls.getName();
                if(clsName.equals("com.sun.java.swing.JScrollPane") ||
                    clsName.equals("javax.swing.JScrollPane"))
                    return true;
            }
            return false;
        }
        return false;
    }

    public String getProgrammaticName(boolean any)
    {
        String sProg = RbtReflection.invokeStringMethod("getName",theObject);
        boolean useAnyName = CRobotState.getState().getUseAnyName();
        if(sProg != null)
        {
            // With any and the use-any-name setting both on, the untrimmed name is returned as is.
            if((any && useAnyName) && sProg != null) //return any assigned name
                return sProg; //return immediately.
            
            sProg = sProg.trim();
            // A trimmed name longer than one character that starts with '.' wins over the
            // accessible name.
            if(sProg.length() > 1 && sProg.charAt(0) == '.') //return l.c. name
                return sProg; //return immediately.
        }
        
        Object acontext = RbtReflection.invokeMethod("getAccessibleContext", theObject);
        if(acontext != null)
        {
            try
            {
                String name = SwingSupport.getAccessibleName(acontext);
                
                if(name != null && ( name = name.trim()).length() != 0)
                {
                   
                    // For frames, an accessible name equal to the trimmed title is dropped, so the
                    // title is never reported as the name.
                    if(IsType(theObject,"JFrame"))
                    {
                        String title = RbtReflection.invokeStringMethod("getTitle",theObject);
                        if(title != null && title.trim().equals(name))
                            name = null;
                    }
                    
                    if(name != null)
                        return name;
                 }
                }
                catch(Throwable t)
                {  
                  // Failures in the accessible lookup are logged and the remaining name rules are
                  // tried.
                  ProxyDebug.println("ComputePName[" + t + "]");
                }
            }

            if(sProg != null)
            {
                // Names starting with '_' and longer than one character come after the accessible
                // name.
                if ((any && useAnyName) || (sProg.length() > 1 && sProg.charAt(0) == '_'))
                    return sProg;
            }

            if(any && sProg != null && sProg.length() > 0) //return l.c. name last
                return sProg;
                
            // An empty string means no usable name was found.
            return "";
    }
    
    public boolean isValidProperty(String PropertyVal, String ITypeVal,boolean b)
    {
        return true; //all jfc properties are valid
    }
    public boolean IsNull(String s)
    {
      return s == null || s.equals("");
    }
    

    public String getToolTip()
    {
        return null;
    }
    
    public int getRobotCommand()
    {
        return -1;
    }
    
    public String getLabel()
    {
        return ""; //only if interface is implemented
    }

    public java.awt.Rectangle getScreenRectangle()
    {
        Object testObject = theObject;

        try
        {
            Object parent = RbtReflection.invokeMethod("getParent",theObject);
            Object grandParent = null;
            if(parent != null)
                grandParent = RbtReflection.invokeMethod("getParent",parent);
            
            // Only with the object-relative-coordinates setting at 0, and the grandparent a scroll
            // pane, is the parent's area used. This happens when the component is at least as wide
            // or as tall as its parent: an 800x300 component in a 400x300 parent reports the
            // parent's rectangle.
            if(CRobotState.getState().getUseObjectRelativeCoords() == 0)
            {
                if(IsScrollPane(grandParent))
                {
                    Object br = RbtReflection.invokeMethod("getBounds",theObject);
                    Object br2 = RbtReflection.invokeMethod("getBounds",parent);

                    if(br == null || br2 == null)
                        testObject = theObject;
                    else
                        if(((Rectangle)br).width >= ((Rectangle)br2).width || ((Rectangle)br).height >= ((Rectangle)br2).height)
                            testObject = parent;
                }

            }
        }
        catch(Throwable t)
        {
            // Any failure falls back to the component itself.
            testObject = theObject;
        }
        
        Point p = ProxyUtilities.getPointOnScreen(testObject);
        Dimension d = ProxyUtilities.getSize(testObject);

        // Origin position with zero size is reported as null, which isPointInObject treats as
        // containing no point.
        if(p.x == 0 && p.y ==0 && d.width == 0 && d.height == 0)
            return null;

        return new Rectangle(p,d);
    }

    public void setObject(Object o)
    {
        theObject = o;
    }
}
