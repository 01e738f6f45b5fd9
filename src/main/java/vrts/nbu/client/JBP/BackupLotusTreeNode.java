/*
 * Tree node for a Lotus Notes browse that turns raw listing lines into a sorted array of table
 * objects, keeping only containers and files whose names end in one of LOTUS_FILE_EXTENSIONS. Each
 * child it creates is another node of this class, so the same filter applies at every level.
 */
package vrts.nbu.client.JBP;

import java.util.Vector;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.VectorSorter;

public class BackupLotusTreeNode extends BackupTreeNode {

    public BackupLotusTreeNode(String name, int defaultNodeAction, BRTreeNodeArgSupplier argSupplier) {
	super(name, defaultNodeAction, argSupplier);
    }

    protected int
    createNodeSTOArray(Object[] data)
    {
	try
	{
	    // A data array that is not a String[], or any other exception, is swallowed by the catch
	    // below and leaves stoArray as it was; a null array also leaves it unchanged.
	    String[] lines = (String[])data;
	    String path = getPath();

	    if(lines != null)
	    {
	    	boolean isCorrectLotusExt = false;
	    	Vector v = new Vector(lines.length);
	    	for(int i = 0; i < lines.length; i++)
		{
	    	    isCorrectLotusExt = false;
	    	    BackupFileObject f = getBackupFileObject(lines[i], path);
	    	    if(f != null)
	    	    {
		    	for(int j=0; j < LOTUS_FILE_EXTENSIONS.length; j++) {
		    	    // Containers pass whatever their name; a file passes on the first extension it
		    	    // matches.
		    	    if(f.isContainer() || f.getDisplayName().endsWith(LOTUS_FILE_EXTENSIONS[j])) {
				isCorrectLotusExt = true;
				break;
		    	    }
		    	}
			if(f.m_valid && isCorrectLotusExt)
		    	{
			    VectorSorter.addSortedElementByKey(v, f, true, true);
	    	    	}
	    	    }
		}
	    	v.trimToSize();
	    	stoArray = new SelectableTableObject[v.size()];
	    	v.copyInto(stoArray);
	    }
    	}
        catch(Exception e)
        {
        }

    	return (stoArray == null ? 0 : stoArray.length);
    }

    // ----------------------------------------------------------------
    //
    // Purpose:
    //
    //     A factory method that creates new BackupLotusTreeNode
    // for a child object.
    //
    // ----------------------------------------------------------------
    protected SelectableTreeNode
    createChildNode(SelectableTableObject d)
    {
    	return new BackupLotusTreeNode(d.getDisplayName(), -1, argSupplier);
    }

}
