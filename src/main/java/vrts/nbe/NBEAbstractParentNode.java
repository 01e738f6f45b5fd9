/*
 * Base for parent nodes: an NBEObject that also implements UIParentNode, adding no state or
 * behavior of its own.
 */
package vrts.nbe;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIParentNode;

/**
 * NBEAbstractParentNode
 * 
 */
public abstract class NBEAbstractParentNode
  extends NBEObject
  implements UIParentNode
{

  public NBEAbstractParentNode(UIArgumentSupplier argumentSupplier)
    {
        super(argumentSupplier);
    }
}
