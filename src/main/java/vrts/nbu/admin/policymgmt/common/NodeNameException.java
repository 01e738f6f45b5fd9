package vrts.nbu.admin.policymgmt.common;

/**
 * Thrown when a node name is invalid. The optional start and end mark the bad characters, with end
 * exclusive: start 3 and end 4 mark the fourth character.
 */
public class NodeNameException extends Exception {
    
    /**
     * -1 means no position was given, as with the message-only constructor.
     */
    private int invalidCharStart_ = -1;
    private int invalidCharEnd_ = -1;
    
    public NodeNameException(String message) {
        super(message);
    }
        /**
         * Constructor.
         *
         * @param message error message
         * @param start the start position of the invalid char or -1.
         * @param end the end position of the invalid char or -1.
         */
        public NodeNameException(String message, int start, int end){
            super(message);
            invalidCharStart_ = start;
            invalidCharEnd_ = end;
        }
    
        /**
         * @return the start position of the invalid char or -1 if not set.
         */
        public int getInvalidCharStart(){
            return invalidCharStart_;
        }
        /**
         * @return the end position of the invalid char or -1 if not set.
         */
        public int getInvalidCharEnd(){
            return invalidCharEnd_;
        }
}
