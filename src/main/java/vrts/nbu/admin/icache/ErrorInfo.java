package vrts.nbu.admin.icache;

/**
 * This class contains the details of an error that occurred
 * during a command execution.
 *
 */

public class ErrorInfo {

  private String m_operationName = null;
  private int m_requestId;
  private int m_errorCode;
  private String m_errorMessage;
  private String m_additionalErrorMessage;

  /**
  * Gets additional error message
  */
  public String getAdditionalErrorMessage()  {
    return m_additionalErrorMessage;
  }
  /**
  * Sets additional error message
  */
  public void setAdditionalErrorMessage(String m_additionalErrorMessage) {
    this.m_additionalErrorMessage = m_additionalErrorMessage;
  }

  /**
  * Gets the error code
  */
  public int getErrorCode() {
    return m_errorCode;
  }
  /**
  * Sets the error code
  */
  public void setErrorCode(int m_errorCode) {
    this.m_errorCode = m_errorCode;
  }

  /**
  * Gets the error message. Concatenates m_errorMessage with
  * m_additionalErrorMessage (if exists)
  */
  public String getErrorMessage() {
    if (m_additionalErrorMessage != null && m_additionalErrorMessage.length() > 0) {
      StringBuffer errorMessage = new StringBuffer();
      errorMessage.append(m_errorMessage);
      errorMessage.append(LocalizedConstants.LB_DOT);
      errorMessage.append(m_additionalErrorMessage);
      return errorMessage.toString();
    }
    return m_errorMessage;
  }

  /**
  * Gets the discrete error message.
  */
  public String getDiscreteErrorMessage()  {
    return m_errorMessage;
  }

  /**
  * Sets the error message
  */
  public void setErrorMessage(String m_errorMessage) {
    this.m_errorMessage = m_errorMessage;
  }

  /**
  * Gets the operation name
  */
  public String getOperationName() {
    return m_operationName;
  }
  /**
  * Sets the operation name
  */
  public void setOperationName(String m_operationName) {
    this.m_operationName = m_operationName;
  }
  /**
  * Gets the request id
  */
  public int getRequestId() {
    return m_requestId;
  }
  /**
  * Sets the request id
  */
  public void setRequestId(int m_requestId) {
    this.m_requestId = m_requestId;
  }
}
