/*
 * Wraps an EjectInfo union that either holds an Eject record or sits in its default branch, which
 * getSkip reports as skipping eject. The value constructor turns suspend-day strings and a
 * notification choice into optional fields before building the record. The getters turn those
 * fields back into strings, giving null or an empty string when a field is unset. Getters that
 * call ejct() need the union to hold a record, while getPools and getVSMPools check first.
 */
package vrts.nbu.admin.icache.vault.dto;

import Veritas.NetBackup.Vault.Eject;
import Veritas.NetBackup.Vault.EjectInfo;
import Veritas.NetBackup.Vault.OptionalLong;
import Veritas.NetBackup.Vault.OptionalWstring;

import org.omg.CORBA.Any;

import vrts.common.utilities.framework.BaseInfo;

public class ProfileEjectInfo extends BaseInfo {
    // construct from a data transfer object
    public ProfileEjectInfo(EjectInfo ejct_info) {
        ejct_info_ = ejct_info;
    }

    // construct using the supplied values
    public ProfileEjectInfo(boolean isDefault, String[] volPools, String[] dlmVolPools, String[] susp, boolean isOKOption, int ejct_mode, int sspnd_mode) {
        ejct_info_ = new EjectInfo();
        // When isDefault is true, every other argument is ignored.
        if (isDefault) {
            ejct_info_.__default();
        } else {
            OptionalLong susp_start = new OptionalLong();
            // susp holds start days, end days and the email at indexes 0 to 2; a null day string
            // leaves that field unset, and any other must parse as an int, so "7" stores 7.
            if (null == susp[0]) {
                susp_start.__default();
            } else {
                susp_start.value(Integer.parseInt(susp[0]));
            }
            OptionalLong susp_end = new OptionalLong();
            if (null == susp[1]) {
                susp_end.__default();
            } else {
                susp_end.value(Integer.parseInt(susp[1]));
            }

            Any[] any_ary = new Any[0];
            
            OptionalWstring eject_notification_email = new OptionalWstring();
        	// With isOKOption true the email is left unset; otherwise susp[2] is stored, which
        	// needs a third entry.
        	if (isOKOption) {
        		eject_notification_email.__default();
        	} else {
        		eject_notification_email.value(susp[2]);
        	}
            Eject eject = new Eject(volPools, dlmVolPools, susp_start, susp_end, ejct_mode, eject_notification_email, sspnd_mode, any_ary);
            ejct_info_.ejct(eject);
        }
    }

    // Get the data transfer object
    public EjectInfo getProfileEjectElement() {
        return ejct_info_;
    }

    // Get skip eject flag
    public boolean getSkip() {
        return !ejct_info_.discriminator();
    }

    // get eject mode
    public int getEjectMode() {
        return ejct_info_.ejct().ejct_mode;
    }

    // get suspend mode
    public int getSuspendMode () {
        return ejct_info_.ejct().sspnd_mode;
    }

    // get suspend media flag
    public boolean getSuspend() {
        // True exactly when a start day is set; the end day is not checked.
        return ejct_info_.ejct().suspend_start_days.discriminator();
    }

   // get start days (for suspend media)
    public String getStart() {
        if (!ejct_info_.ejct().suspend_start_days.discriminator()) {
            return null;
        }
        String susp_start = Integer.toString(ejct_info_.ejct().suspend_start_days.value());
        return susp_start;
    }

    // get end days (for suspend media)
    public String getEnd() {
        if (!ejct_info_.ejct().suspend_end_days.discriminator()) {
            return null;
        }
        String susp_end = Integer.toString(ejct_info_.ejct().suspend_end_days.value());
        return susp_end;
    }

    // get pool list
    public String[] getPools () {
        // Without a record, the result is a one-element array holding an empty string, not null or
        // an empty array.
        if (ejct_info_.discriminator()) {
            return ejct_info_.ejct().vol_pool_list;
        } else {
            return new String[] {""};
        }
    }
 
    // get VSM pool list
    public String[] getVSMPools () {
        if (ejct_info_.discriminator()) {
            return ejct_info_.ejct().dlm_vol_pool_list;
        } else {
            return new String[] {""};
        }
    }
   
    
    // get eject notification flag
    public boolean getNotifyEject() {
    	// The result is inverted: true when no email is set and false when one is.
    	if (!ejct_info_.ejct().eject_notification_email.discriminator()){
    		return true;
    	}
        return false;
    }
    

    public String getNotificationEmail() {
    	// Gives an empty string, not null, when no email is set.
    	if (ejct_info_.ejct().eject_notification_email.discriminator()){
    		return ejct_info_.ejct().eject_notification_email.value();
    	}
    	return "";
    }

    

    // Natural key is not used, it exists only to satisfy base class.
    public String getKey()
    {
        return null;
    }

    private EjectInfo ejct_info_ = null;

}
