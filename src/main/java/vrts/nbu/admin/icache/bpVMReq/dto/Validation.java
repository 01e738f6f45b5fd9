/*
 * Holds one validation outcome as an id, a result string, a raw message list and a base
 * description, each with a plain getter and setter.
 */
package vrts.nbu.admin.icache.bpVMReq.dto;

import java.util.ArrayList;

/**
 * Info object of a validation: its id, result, messages and base description.
 */
public class Validation {
    
    /**
     * Fields have no access modifier, so classes in the same package can read and write them
     * directly without the setters.
     */
    int validationId;
    
    String result;
    
    ArrayList messageList;
    
    String baseDescription;

    
    public int getValidationId() {
        return validationId;
    }

    
    public void setValidationId(int validationId) {
        this.validationId = validationId;
    }

    
    public ArrayList getMessageList() {
        return messageList;
    }

    
    public void setMessageList(ArrayList messageList) {
        this.messageList = messageList;
    }

    
    public String getResult() {
        return result;
    }

    
    public void setResult(String result) {
        this.result = result;
    }

    
    public String getBaseDescription() {
        return baseDescription;
    }

    
    public void setBaseDescription(String baseDescription) {
        this.baseDescription = baseDescription;
    }
}
