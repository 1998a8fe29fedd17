/*
 * Fills the identity part of a recording (type, applet name, name, index) and the enabled and
 * visible flags for a component. The index comes from a depth-first walk under the root that
 * numbers components of the same type until the target is met.
 */
package rational.robot;

/**
 * Base of the component operators: the generic state and the recognition of a component.
 */
public class CompOpBase
{
	protected CClassInfo cInfo;
	protected CClassInfo root;
	protected Object comp;
	protected boolean comboBoxOverride = false;

	public CompOpBase(CClassInfo cInfo, CClassInfo root) {
		this.cInfo = cInfo;
		this.root = root;
		this.comp = (cInfo == null) ? null : cInfo.getComponent();
	}

	public boolean IsNull(String s) {
		return s == null || s.equals("");
	}

	public void setComboBoxOverride(boolean override) {
		comboBoxOverride = override;
	}

	public void UpdateRecInfo(CRecognitionInfo RecInfo) {
		Object proxy = cInfo.getProxyObject();
		RecInfo.SetFlag(RobotLiterals.FLAG_ISDISABLED, !ProxySupport.isEnabled(proxy));
		RecInfo.SetFlag(RobotLiterals.FLAG_ISVISIBLE, ProxySupport.isShowing(proxy));
	}

	/**
	 * Type, applet name, programmatic name and the 1-based index among the components of the
	 * same type met depth-first under the root.
	 */
	public void ComputeRecInfoIndices(CRecognitionInfo RecInfo) {
		// The override records the component as a ComboBox whatever the mapper's type.
		int type = comboBoxOverride ? RobotLiterals.JAVA_COMBOBOX : cInfo.getRobotCommand();
		RecInfo.SetComponentType(type);
		RecInfo.SetAppletName((root == null) ? "" : JavaAppRootSupport.GetAppletCaption(root));
		RecInfo.SetName(ProxySupport.getProgrammaticName(cInfo.getProxyObject(), CRobotState.getState().getUseAnyName()));
		int[] count = { 0 };
		// Index 0 means the component was not found under the root, or the root is null.
		RecInfo.SetIndex(findIndex(root, type, count) ? count[0] : 0);
	}

	protected boolean findIndex(CClassInfo info, int type, int[] count) {
		if (info == null)
			return false;
		// The target is matched by component identity because each mapper call makes a new
		// CClassInfo, and it is counted even when its type differs. Example: a panel holds combo
		// A, then combo B; searching for B counts A as 1 and B as 2, giving index 2.
		if (info.getComponent() == comp || info.getRobotCommand() == type) {
			count[0]++;
			if (info.getComponent() == comp)
				return true;
		}
		Object proxy = info.getProxyObject();
		int children = ProxySupport.getChildCount(proxy);
		for (int i = 0; i < children; i++) {
			if (findIndex(JavaClassMapper.GetCompInfo(ProxySupport.getChild(proxy, i)), type, count))
				return true;
		}
		return false;
	}
}
