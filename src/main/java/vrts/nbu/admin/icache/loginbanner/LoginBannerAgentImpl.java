package vrts.nbu.admin.icache.loginbanner;

import java.util.ArrayList;
import java.util.Iterator;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;

/**
 * A classic Agent class which accesses the Information Cache server.
 * An instance of this class is created by LoginBannerPortalImpl.
 * The constants for LoginBanner and the methods are declared here.
 */
public class LoginBannerAgentImpl extends Agent implements ILoginBannerAgent 
{
    //a boolean native C way of saying true false. 
    private static final String FALSE 								= "0";
    private static final String TRUE  								= "1"; 
    private static final String EQUALS_SEPERATOR 					= "=";
    
    /**
     * Appended to the bin path, so the file lives in the var directory beside bin. For example, a
     * bin path of C:\X\bin gives C:\X\bin\..\var\LoginBanner.conf.
     */
    private static final String WINDOWS_FILE_NAME 					= "\\..\\var\\LoginBanner.conf";
    private static final String UNIX_FILE_NAME 						= "/../../var/LoginBanner.conf";
    
    /**
     * These two fields are overwritten on every fetch and update and read by
     * getLoginBannerFileName, so they must be set before the file name is built in the same call.
     */
    private String m_nbBinPath 										= ""; 
    private boolean m_isOSWindows 									= false;
    
    private ServerRequestPool m_serverRequestPool 					= ServerRequestPool.getInstance();
    
    public static final String NEW_LINE_IDENTIFIER					= "_NEW_LINE_";
    
    public static final String NEW_LINE								= "\n" ;
    
    /**
     * Internal Constructor
     * @param credentials Credentials
     * @param serverName Master Server Name
     */    
    protected LoginBannerAgentImpl(Subject credentials, String serverName)
    {
        super(credentials, serverName);

    }
    
    /**
     * Until a fetch or update has set the path, this returns the bare relative path
     * "/../../var/LoginBanner.conf".
     */
    public String getLoginBannerFileName()
    {
    	String loginBannerFileName = "";
    	if ( m_isOSWindows )
		{
			loginBannerFileName = m_nbBinPath + WINDOWS_FILE_NAME;
		}
    	
    	else
    	{
    		loginBannerFileName = m_nbBinPath + UNIX_FILE_NAME;
    	}
		
		return loginBannerFileName;
    }
    
    /**
     * Return Login Banner Configuration File of the server.  
     * @param serverName Server whose loginBanner configuration is required
     * @return Login Banner information
     * @exception PortalException
     */
    @Override
    public LoginBannerInfo fetchLoginBannerConfiguration(String serverName, String nbBinPath, boolean isOSWindows)
        throws PortalException 
    {
        LoginBannerInfo loginBannerInfo           = null;
        ServerRequest   serverRequest             = null;
        
        try
        {
            // Leverage the ServerRequest.readFile method to read the login banner file
            // packetOfInfo will contain fileContents if success
            
            serverRequest = m_serverRequestPool.popServerRequest();
            
            ServerRequestPacket packetOfInfo = null;
            
            //check if we already have the path and OS information
			if ( nbBinPath == null )
			{
				populatePathAndOSType(serverName);
			}
			//we receive this data only if we already have the NB Bin path and the OS type
			else
			{
				// When the caller supplies the path, its OS flag is trusted as given. When the
				// path is null, isOSWindows is ignored and both values are looked up instead.
				m_nbBinPath 	= nbBinPath;
				m_isOSWindows 	= isOSWindows;
			}
			
            // Must run after the path and OS fields are set above; otherwise the name is built
            // from the previous call's server.
            packetOfInfo = serverRequest.readFile(getLoginBannerFileName(), serverName);
            
         
            // A null packet or a non-zero status returns null rather than throwing, so callers
            // must handle a null result.
            if ( packetOfInfo != null && packetOfInfo.statusCode == 0 )
            {
                String[] loginBannerStringArray = packetOfInfo.dataFromServer;
                loginBannerInfo = new LoginBannerInfo();
                StringBuffer loginBannerText		= new StringBuffer();
                
                for ( int index = 0; index < loginBannerStringArray.length; index ++ )
                {
//                	Get the = position
                    int equalsPos = loginBannerStringArray[index].indexOf(EQUALS_SEPERATOR);
                    
                    //this value would be everything after the equals separator
                    //this is used only to retrieve the values from the actual fileString
                    String value = loginBannerStringArray[index].substring(equalsPos + 1);
                    
                    // A line with no "=" gives equalsPos -1, so value is the whole line. Keys are
                    // matched by prefix only.
                    if ( loginBannerStringArray[index].startsWith(ILoginBannerAgent.ATTR_LEGAL_AGREEMENT_HEADING) )
                    {
                        loginBannerInfo.setLoginBannerHeading(value);
                    }
                    
                    else if ( loginBannerStringArray[index].startsWith(ILoginBannerAgent.ATTR_LEGAL_AGREEMENT_OPTIONS) )
                    {
                    	// Only the exact value "1" counts as true; anything else, including
                    	// "true", reads as false.
                    	boolean isTrue = (value.equals(TRUE));
                    	loginBannerInfo.setShouldLegalBtnsBeDisplayed(isTrue);
                    }
                    
                    else if ( loginBannerStringArray[index].startsWith(ILoginBannerAgent.ATTR_LEGAL_AGREEMENT_TEXT) )
                    {
                    	// Only the TEXT line itself has _NEW_LINE_ markers replaced. Every later
                    	// line is appended raw and joined with "\n", with no trailing newline. The
                    	// inner loop also advances index, so TEXT must be the last key: any key
                    	// line after it becomes banner text. For example, "LOGIN_BANNER.TEXT=",
                    	// "a", "b" gives "a\nb".
                    	loginBannerText.append( value.replaceAll( NEW_LINE_IDENTIFIER, NEW_LINE) );
                    	
                    	//start iterating from the next line to get the rest of the text
                    	for ( int loopIndex = index + 1; loopIndex < loginBannerStringArray.length; loopIndex++, index++ )
                    	{
                    		loginBannerText.append(loginBannerStringArray[loopIndex]);
                    		
                    		if ( loopIndex + 1 < loginBannerStringArray.length )
                    		{
                    			loginBannerText.append(NEW_LINE);
                    		}
                    	}
                    }
                }
                
                // With no TEXT key the text is "", while a missing heading stays null.
                loginBannerInfo.setLoginBannerText(loginBannerText.toString());
                
            } 
        }
        catch ( ServerException ex )
        {
            debugPrint(ex.getLocalizedMessage());
            throw new PortalException( ex.getErrorCode(), ex.getLocalizedMessage() );
        } 
        finally 
        {
        	// The pooled request is returned on every path, including when the host lookup or
        	// readFile throws.
        	if ( serverRequest != null )
        	{
        		m_serverRequestPool.pushServerRequest(serverRequest);            		
        	}
        }           
        return loginBannerInfo;
    }
    
    /**
     * Populates the NetBackup Binary Path and OS type for the server.
     * This data is required for both read and write as it is used to create 
     * the required file names.
     * @param serverName - Server name
     * @throws PortalException - Any error
     */
    private void populatePathAndOSType(String serverName) throws PortalException
    {
    	Subject subject = getSubject();
    	
		// The host lookup goes through the portal of this agent's own server, but asks about
		// serverName.
		HostGenderInfo hgInfo = PortalControl.getServerPortal(subject, getServerName() )
				.getHostGenderPortal().getHostGenderInfo(serverName, false);
		
		m_nbBinPath 	= hgInfo.getNB_BinPath();
		m_isOSWindows 	= hgInfo.isWindows();
    }
    
    /**
     * Update Login Banner Configuration.
     * @param loginBannerInfo Login Banner configuration.
     * @param serverName Server name
     * @exception PortalException
     */
    @Override
    public void updateLoginBannerConfiguration(LoginBannerInfo loginBannerInfo, String serverName)
        throws PortalException 
    {
        ServerRequestPacket response = null;
        ServerRequest serverRequest   = null;
        
        try
        {
        	// Popped before populatePathAndOSType so that the finally block returns it even if
        	// that lookup throws.
        	serverRequest = m_serverRequestPool.popServerRequest();
        	
        	//populate the path and OS Type again.
        	populatePathAndOSType(serverName);
        	
    		String fileName = getLoginBannerFileName();
    		
    		//this is going to hold every line of text in loginBanner, which gets added to the file's data
//    		on 'write'.
    		ArrayList <String> lineArray        							= new ArrayList<String>();
    		StringBuffer       lineString 									= new StringBuffer();
    
    		//to make sure we access each char properly, creating one additional char
    		//in order to mimic a '\n' kind of behaviour of a run-on sentence
    		int						loginTextLength						= loginBannerInfo.getLoginBannerText().length();
    		// The extra slot holds a '\n' sentinel so the last line is flushed by the same branch
    		// as the others. For example, "a\nb" becomes "a\nb\n" and gives lines ["a","b"]. "a\n"
    		// gives ["a",""], and "" gives [""]. A '\r' before '\n' is kept at the end of its
    		// line.
    		int						numberOfChars						= loginTextLength + 1;
    		char[]					loginBannerTextArray				= new char[numberOfChars];
    		
    		loginBannerInfo.getLoginBannerText().getChars(0, loginTextLength, loginBannerTextArray, 0);
    		
    		//since the entire text is one big sentence, we need to identify the point
//    		on which we are to break the sentence into lines of texts
    		loginBannerTextArray[loginTextLength] = '\n';
    		
    		for ( int index = 0; index < loginBannerTextArray.length; index++ )
    		{
    			//if a new line is being encountered or if we have reached the last char
//    			in the array, create a new line of text and add it to the array
    			if ( (loginBannerTextArray[index] == '\n') || ( index == loginBannerTextArray.length ) )
    			{
    				lineArray.add(lineString.toString() );
    				lineString.delete(0, lineString.length());
    			}
    			else
    			{
        			//anything other than a '\n' aggregate and make a line of text
    				lineString.append(loginBannerTextArray[index]);
    			}
    		}
    		
    		// The three key lines come first in the order OPTIONS, HEADING, TEXT. TEXT has to be
    		// last because the reader treats every line after it as banner text.
    		String loginBannerStringArray[] = new String[ lineArray.size() + 3 ]; // we are going to be needing 3 more line
//    		than just the text. 
    		//that will be the 'options', 'heading' and the 'text' keyword lines
    		
            StringBuffer writeString 										= new StringBuffer();
            
            //start populating the text from the 0th index of the String array
            int						  loopIndex						= 0;
            
            writeString.append(ILoginBannerAgent.ATTR_LEGAL_AGREEMENT_OPTIONS );
            writeString.append(EQUALS_SEPERATOR);
            writeString.append( ( loginBannerInfo.shouldLegalBtnsBeDisplayed() ? TRUE : FALSE ) );
            loginBannerStringArray[loopIndex++] = writeString.toString();
            writeString.delete(0, writeString.length());
            
            writeString.append(ILoginBannerAgent.ATTR_LEGAL_AGREEMENT_HEADING);
            writeString.append(EQUALS_SEPERATOR);
            // A null heading is written as an empty value.
            writeString.append( loginBannerInfo.getLoginBannerHeading() == null ? "" : loginBannerInfo.getLoginBannerHeading() );
            loginBannerStringArray[loopIndex++] = writeString.toString();
            writeString.delete(0, writeString.length());
            
            writeString.append(ILoginBannerAgent.ATTR_LEGAL_AGREEMENT_TEXT);
            writeString.append(EQUALS_SEPERATOR);
            // The TEXT key is written with an empty value, and the banner lines follow it one per
            // entry. This matches the reader, which joins the lines after TEXT with "\n".
            loginBannerStringArray[loopIndex++] = writeString.toString();
            
//          Populate the file string with text
            Iterator lineListIterator = lineArray.iterator();
            while (lineListIterator.hasNext()) 
            {
				loginBannerStringArray[loopIndex++] = lineListIterator.next().toString();
			}
            
            response = serverRequest.bpcdWriteFileWithModeFlags(null, serverName, fileName, null, null, loginBannerStringArray);
             
            // Unlike fetch, a non-zero write status is raised as a PortalException.
            if ( response.statusCode != 0 ) 
            {   
            	throw new PortalException(response.statusCode, response.errorMessage);
            }
        }
        catch ( ServerException ex )
        {
        	// ServerException is rethrown as PortalException with the same error code and message.
        	debugPrint(ex.getLocalizedMessage());
        	throw new PortalException( ex.getErrorCode(), ex.getLocalizedMessage() );
        }
        finally 
        {
        	if ( serverRequest != null )
        	{
        		m_serverRequestPool.pushServerRequest(serverRequest);
        	}
        }
    }
    
    
}
