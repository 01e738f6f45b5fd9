/*
 * Exception carrying a numeric status code and an error message, either copied from a
 * ServerRequestPacket's statusCode and errorMessage fields or passed in directly.
 */
package vrts.nbu;

import vrts.common.server.ServerRequestPacket;

public class NBUCommandExecutionException extends Exception {
        public int statusCode;
        public String errorMessage;

        public NBUCommandExecutionException(ServerRequestPacket srp) {
                super();
                this.statusCode = srp.statusCode;
                this.errorMessage = srp.errorMessage;
        }

        /**
         * The message given here becomes the exception's own getMessage text, kept apart from
         * errorMessage.
         */
        public NBUCommandExecutionException(ServerRequestPacket srp,
                                            String message) {
                super(message);
                this.statusCode = srp.statusCode;
                this.errorMessage = srp.errorMessage;
        }

        public NBUCommandExecutionException(int statusCode, String errorMessage){
                super();
                this.statusCode =  statusCode;
                this.errorMessage = errorMessage;
        }
}
