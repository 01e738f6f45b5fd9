/*
 * Holds class attribute rules parsed from command output, together with global attributes, two
 * class type lists and a map from class type string to integer type. The parsing constructor hands
 * the output to ClassAttributeRulesParser, which builds another instance whose fields are copied
 * into this one. Lookups translate between type strings and integer types, giving -1 or null when
 * a type is not known. The rules array is replaced and read through synchronized methods.
 */
package vrts.nbu.admin.common;

import java.util.Hashtable;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.icache.GlobalAttrInfo;
import vrts.nbu.admin.icache.policy.parser.ClassAttributeRulesParser;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesConstants;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;

public class ClassAttributeRules implements NBUConstants, BackupPoliciesConstants {
    public static final int DEBUG_LEVEL = 4096;

    public ClassAttributeRules() {

    }
    
    /**
     * Starts as an empty array, so getRule returns null for every index until rules are set.
     */
    private ClassAttributeRule[] rules = new ClassAttributeRule[0];
    public GlobalAttrInfo globals = null;
    public Vector classTypeList = null;
    public Vector wizardClassTypeList = null;
    public Hashtable classTypeHash = null;

    /**
     * Takes the rules, globals, lists and classTypeHash parsed from the output.
     */
    public ClassAttributeRules(String[] output, String master, String serverError,
                               int queryAttribs) throws CommandOutputException {
        
        // get Class Attribute Rules
        ClassAttributeRules car = ClassAttributeRulesParser.parseClassArrtibuteRules(output, master);
        // Copies references, so this instance shares the same Vector and Hashtable objects as the
        // parsed one.
        rules = car.getRules();
        globals = car.globals;
        classTypeList = car.classTypeList;
        wizardClassTypeList = car.wizardClassTypeList;
        classTypeHash = car.classTypeHash;
    }

    public ClassAttributeRule getRule(int index) {
        // A null array or an index outside 0..length-1 yields null instead of throwing; for
        // example, index 3 on a three-element array gives null.
        if ((rules == null) || (index >= rules.length) || (index < 0))
            return null;

        return rules[index];
    }

    public GlobalAttrInfo getGlobals() {
        return globals;
    }

    public Vector getClassTypeList(boolean wizards) {
        if (wizards)
            return wizardClassTypeList;

        return classTypeList;
    }

    public int getClassType(String cTypeString) {
        Integer ct = null;
        // If classTypeHash is null or the value is not an Integer, the exception is swallowed and
        // ct stays null, so the method returns -1.
        try {
            ct = (Integer)classTypeHash.get(cTypeString);
        } catch (Exception e) {
        }

        int cType = -1;

        if (ct != null) cType = ct.intValue();

        return cType;
    }

    /**
     * Gets class type string from list.
     *
     * @param	cType       Class type as an integer.
     */
    public String getClassTypeStringFromList(int cType) {
            // The string is looked up back in classTypeHash; a type whose string is absent there
            // makes getClassType return -1, so null is returned.
            String ct = ClassTypeStrings.getClassTypeString(cType);

            // if cType isn't in our list, we return null
            if (getClassType(ct) < 0)
                ct = null;

            return ct;
    }

    public void throwCommandOutputException(String csCmd, String momName)
            throws CommandOutputException {
        String[] args = { csCmd, momName };
        // The command and master name fill the localized message, which is logged at debug level 0
        // and then thrown, so this method never returns normally.
        String msg = Util.format(LocalizedConstants.UNEXPECTED_OUTPUT_MSG, args);
        Debug.println(this, 0, msg);
        throw new CommandOutputException(msg);
    }


    /**
       Print String msg to console with name of object at end of name.
     */
    public void errorPrintln(Object objRef, String msg) {
        System.out.println(objRef.getClass().getName() + "-> " + msg);
    }


    /**
     * Synchronized on this instance so replacing and reading the array through these methods do
     * not interleave.
     */
    public synchronized void setRules(ClassAttributeRule[] rules) {
        this.rules = rules;
    }

    public synchronized ClassAttributeRule[] getRules() {
        return rules;
    }
}
