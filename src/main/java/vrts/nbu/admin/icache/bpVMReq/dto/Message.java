package vrts.nbu.admin.icache.bpVMReq.dto;

import java.util.ArrayList;

/**
 * Info object of a message: its message id and the list of its arguments.
 */
public class Message {
    
    /**
     * Both fields are package-private, so classes in this package can change them without going
     * through the setters.
     */
    int messageId;
    
    ArrayList messageArgList;

    
    public int getMessageId() {
        return messageId;
    }
    
    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }
    
    public ArrayList getMessageArgList() {
        return messageArgList;
    }
    
    /**
     * Kept by reference and raw-typed, so nothing here checks what the arguments are.
     */
    public void setMessageArgList(ArrayList args) {
        this.messageArgList = args;
    }
}
