package vrts.nbu.admin.mediamgmt2;

/**
 * Steps of a multiple-media eject that are polled until completeRequestAction or abortAction ends
 * the run.
 */
public
interface EjectMultipleInf {

    public void pollingAction();


    /**
     * Notification from controller that it has completed it's run.
     */
    void completeRequestAction();


    boolean ejectAction(String mediaId);


    boolean ejectAction();


    void continueAction();


    /**
     * Abort the current polling.
     */
    void abortAction();

}
