/*
 * A tree node that keeps a user object and a fixed topic id, and sets whether children are
 * allowed.
 */
package vrts.nbu.admin.bmr;

import javax.swing.tree.DefaultMutableTreeNode;

public class VolumesSubNode extends DefaultMutableTreeNode
{
    public final String topicId;

    public VolumesSubNode(Object usrObj, String topicId, boolean allowsChildren)
    {
        userObject = usrObj;
        this.topicId = topicId;
        this.allowsChildren = allowsChildren;
    }
}
