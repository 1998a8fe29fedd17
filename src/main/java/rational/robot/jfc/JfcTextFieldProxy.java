/*
 * Exposes a text component as an edit box, reading its editable flag, its full text and its
 * selected text through reflection.
 */
package rational.robot.jfc;

import rational.robot.openapi.IRbtBase;
import rational.robot.openapi.IRbtEditBox;
import rational.robot.openapi.RbtReflection;

// Private Agent for a JfcTextField
public class JfcTextFieldProxy extends JfcBaseProxy implements IRbtEditBox, IRbtBase {
public boolean isEditable() {
    return RbtReflection.invokeBooleanMethod("isEditable", theObject);
}
public String getText() { return RbtReflection.invokeStringMethod("getText", theObject); }
public String getSelectedText() { return RbtReflection.invokeStringMethod("getSelectedText", theObject); }
}
