/*
 * Groups ClassTemplate objects by class type so callers can list one type's templates, check
 * whether any of them has files, and fetch one template's files by name. addClassTemplate fills an
 * array of Hashtables indexed by type and creates each table on first use. The three readers only
 * look up that array, and return empty results when a type has no table.
 */
package vrts.nbu.admin.policymgmt.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.utilities.Debug;

public class TemplatesList extends BackupPolicyObject {
    public static int DEBUG_LEVEL = 16;

    /**
     * One table per class type, keyed by template name. A slot stays null until a template of that
     * type arrives, so valid types are 0 to 42.
     */
    private Hashtable[] policyTemplates_ = new Hashtable[43];


/**
 *	Add the ClassTemplate object to the appropriate hashtable
 */
public void addClassTemplate(ClassTemplate ctmplt) throws CommandOutputException {
    if(Debug.doDebug(DEBUG_LEVEL)) {
        debugPrintln(DEBUG_LEVEL, "TemplatesList(): processing ClassTemplate: "+ctmplt);
    }

    // Get the type of template, this determines which hashtable to put it in
    int type = ctmplt.getClassType();

    try {
        // if we don't have a hashtable ready, lets make one now
        if(policyTemplates_[type] == null) {
            policyTemplates_[type] = new Hashtable();
        }

        // put the template in the hastable
        policyTemplates_[type].put(ctmplt.getName(), ctmplt);
        if(Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL,
                         "TemplatesList(): put template "
                         +ctmplt
                         +" into hashtable at class type index "
                         +type);

        }

    } catch(ArrayIndexOutOfBoundsException aioobe) {
        // A type below 0 or above 42 surfaces as a checked CommandOutputException rather than as
        // the array error.
        throw new CommandOutputException("TemplatesList(): ArrayIndexOutOfBoundsException for class type "+type);
    }
}

public Enumeration getTemplates(int type) {
    // Any exception, such as a null slot for a type never added or an out-of-range type, yields an
    // empty enumeration.
    try {
        return policyTemplates_[type].elements();
    } catch (Exception e) {
        // must be no templates for this type
        return new Vector().elements();
    }
}

/**
 * Stops at the first template whose file count is above zero. An absent type gives false, but a
 * type outside 0..42 throws, because nothing here catches the array error.
 */
public boolean fileTemplatesExist(int type) {
    boolean foundFileTemplates = false;
    Hashtable ctmpltsHashtbl = policyTemplates_[type];
    if(ctmpltsHashtbl != null) {
        Enumeration ctmpltsEnum = ctmpltsHashtbl.elements();
        while(!foundFileTemplates && ctmpltsEnum.hasMoreElements()) {
            if(((ClassTemplate)ctmpltsEnum.nextElement()).getFileCount() > 0) {
                foundFileTemplates = true;
            }
        }
    }
    return foundFileTemplates;
}

public Enumeration getFileTemplates(int type, String ctmpltName) {
    // Stays empty unless both the type's table and the named template exist; an out-of-range type
    // also leaves it empty.
    Enumeration ret = new Vector().elements();
    try {
        Hashtable ctmpltHashtbl = policyTemplates_[type];
        if(ctmpltHashtbl != null) {
            ClassTemplate classTemplate = (ClassTemplate)ctmpltHashtbl.get(ctmpltName);
            if(classTemplate != null) {
                ret = classTemplate.getFiles();
            }
        }
    } catch(ArrayIndexOutOfBoundsException aioobe) {
        // valid state: no templates exist for this type
    }
    return ret;
}

}

//////////////////////////////////////////////////////////////////////////
//                                                                      //
//                        End of TemplatesList.java                     //
//                                                                      //
//////////////////////////////////////////////////////////////////////////
