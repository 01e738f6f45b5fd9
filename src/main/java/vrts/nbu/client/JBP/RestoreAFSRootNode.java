/*
 * Tree node for an AFS root that is never selectable; its path is the configured AFS base path
 * plus its label.
 */
package vrts.nbu.client.JBP;

public class RestoreAFSRootNode extends RestoreTreeNode
{
    public RestoreAFSRootNode( String label, int state, RestoreTreeNodeArgSupplier
            argS )
    {
        super( label, state, argS );
        setSelectable( false );
    }

    public int getNodeType()
    {
        return 23;

    }


    public boolean getSelectable()
    {
        return false ;
    }

    public String getPath()
    {
        // Example: base "/afs" and label "c" give "/afs/c/".
        String path = argSupplier.getJBPConfig().getAFSBasePath() +
        "/" + getText() + "/";

        return path;
    }



} // end class RestoreAFSRootNode
