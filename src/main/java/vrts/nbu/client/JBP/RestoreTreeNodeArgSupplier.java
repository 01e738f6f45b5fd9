/*
 * Extends the parent supplier interface with four boolean flags, each exposed as a setter and
 * getter pair, covering Exchange, SharePoint and mailbox restore modes and mailbox selection.
 */
package vrts.nbu.client.JBP;

public interface RestoreTreeNodeArgSupplier extends BRTreeNodeArgSupplier {
    public void setDoingExchange2K( boolean doingExchange );
    public boolean getDoingExchange2K();

    public void setDoingSharePoint2003( boolean doingSharePoint2003 );
    public boolean getDoingSharePoint2003 ();
    
    public void setDoingExchangeMailboxes( boolean doingExchangeMailboxes );
    public boolean getDoingExchangeMailboxes ();
    
    public boolean isExchangeMailboxSelected();
    public void setExchangeMailboxSelected( boolean selected );

}
