package vrts.nbu;

import java.util.HashMap;

import javax.security.auth.Subject;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import vrts.LoginBannerDialog;
import vrts.common.launch.ShutdownHandler;
import vrts.common.launch.ShutdownVetoException;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.loginbanner.LoginBannerInfo;
import vrts.nbu.admin.icache.loginbanner.adapter.LoginBannerAdapter;

public class LoginBannerDialogInvoker {
    
    /**
     * Static, so the bin path and OS flag must be set before showLoginBannerDialog runs.
     */
    private static String m_strNBBinPath;			//path to a folder(absolute path of the NetBackup's bin folder) containing the login banner file
    /**
     * Defaults to false until setIsOSWindows is called.
     */
    private static boolean m_isOSWindows;			//check for windows or unix OS
    
    /** 
     *  method to show the Login Banner dialog
     */
    public static void showLoginBannerDialog(Subject subject,String domainName, LoginBannerAdapter loginBannerAdapter, JFrame jFrame) {
        
        //We are fetching the login banner right now
        
        String[] domainNames = new String[1];
        domainNames[0] = domainName;
        HashMap oHashMap = null;
        
        // The result map is keyed by domain name.
        oHashMap = loginBannerAdapter.fetchLoginBannerConfiguration(domainNames,getNBBinPath(), getIsOSWindows());
        
        
        LoginBannerInfo loginBanInfo = null;
        if(oHashMap != null) {
            loginBanInfo = (LoginBannerInfo) oHashMap.get(domainNames[0]);
        } else {
            // No configuration means no banner is shown.
            return;
        }
        // The banner is shown only when both heading and text are present and not blank.
        if(loginBanInfo == null || loginBanInfo.getLoginBannerHeading() == null || loginBanInfo.getLoginBannerText() == null || loginBanInfo.getLoginBannerText().trim().length() <= 0 || loginBanInfo.getLoginBannerHeading().trim().length() <= 0) {
            return;
        }
        
        final LoginBannerDialog loginBannerDialog =
            new LoginBannerDialog(jFrame,
            loginBanInfo.getLoginBannerHeading(),
            loginBanInfo.getLoginBannerText(),
            loginBanInfo.shouldLegalBtnsBeDisplayed());
            
            loginBannerDialog.show();
            // When legal buttons are shown, leaving the agreement unmarked shuts the application
            // down.
            if (loginBanInfo.shouldLegalBtnsBeDisplayed() && !loginBannerDialog.isLegalAgreementMarked()) {
                try {
                    ShutdownHandler.exit();
                } catch (ShutdownVetoException exShutDownVeto) {
                    // A vetoed shutdown only shows this message; the method then returns and the
                    // session continues.
                    String strMessage =
                        Util.format(
                        vrts.common.launch.LocalizedConstants.FMT_Shutdown_Vetoed_Msg,
                        exShutDownVeto.getMessage());
                    
                    AttentionDialog.showMessageDialog(
                        new JFrame(),
                        strMessage,
                        "",
                        JOptionPane.ERROR_MESSAGE);
                }
            }
            
            
    }
    
    /**
     *  method to set the Netbackup's bin path
     */
    public static void setNBBinPath(String strNBBinPath) {
        m_strNBBinPath = strNBBinPath;
    }
    
    /**
     *  method to get the Netbackup's bin path
     */
    public static String getNBBinPath() {
        return m_strNBBinPath;
    }
    
    /**
     *  This method is used to set whether the OS is windows or not
     *  @param isOSWindows indicates whether the OS is windows or not
     */
    public static void setIsOSWindows(boolean isOSWindows) {
        m_isOSWindows = isOSWindows;
    }
    
    /**
     *  This method is used to fetch whether the OS is windows or not
     *  @return boolean indicates whether the OS is windows or not
     */
    public static boolean getIsOSWindows() {
        return m_isOSWindows;
    }
    
    
    
}
