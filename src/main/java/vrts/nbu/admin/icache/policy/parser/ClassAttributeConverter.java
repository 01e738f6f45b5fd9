/*
 * Builds a ClassAttributeRules lookup from parsed class rule data: a rule array indexed by class
 * type number, a sorted list of selectable type option strings, a sorted wizard subset, and a hash
 * from each option string back to its type index. Each ClassAttributeRule is built from the global
 * attributes, whose NDMP, FlashBackup and split-mirror flags also hide the matching types from the
 * lists. Rules whose type index falls outside the array or the option string table are logged and
 * skipped instead of failing the conversion.
 */
package vrts.nbu.admin.icache.policy.parser;

import java.util.Hashtable;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.ParameterList;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.admin.common.ClassAttributeRule;
import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.policy.dto.ClassRuleAttribute;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;

/**
 * ClassAttributeConverter maps the class rule data of the bpplvalid
 * command to the data object ClassAttributeRules
 */
public class ClassAttributeConverter extends AbstractCommandParser {
    /**
     * Command name passed to throwCommandOutputException when the globals are missing.
     */
    public static String COMMAND = "bpplvalid";
    
    /*
     * Revision of the bpplvalid class rule format passed to ClassAttributeRule.
     */
    private static int REVISION = 3;
    /**
     * converts ClassRuleAttribute to ClassAttributeRules
     * 
     * @param values
     *            containg the command output
     * @param serverName
     *            name of server used for debug spew
     * @return the converted ClassAttributeRules
     */
    public static ClassAttributeRules convertClassArrtibuteRules(ClassRuleAttribute values, String serverName) throws CommandOutputException, PortalException {
        ClassAttributeRules rules = new ClassAttributeRules(); 
        // Null input ends in a PortalException with code 1 before any lists are created.
        if (values == null){
        	throw new PortalException(1,"No values retreived ");
        }       
        
        // one slot per class type index
        rules.setRules(new ClassAttributeRule[Math.max(43,ClassTypeStrings.classTypes.length)]);
        // The rule array has at least 43 slots even when the type string table is shorter; the
        // lists and hash start empty and fill only from supported types.
        rules.classTypeList = new Vector();
        rules.wizardClassTypeList = new Vector();
        rules.classTypeHash = new Hashtable();

        rules.globals = values.getPolicyGlobalAttributes();
        
        // Missing globals are reported through throwCommandOutputException under the command name.
        if (rules.globals == null){
        	rules.throwCommandOutputException(COMMAND,"bpplvalid did not contain GLOBALS data");
        }
        
        boolean allowNDMP = rules.globals.allowNDMP;
        if (Debug.doDebug(4096)) {
            Debug.println(
                          rules,
                          4096,
                          "ndmp = " + allowNDMP + " for server " + serverName);
        }

        boolean allowFlashBackup = rules.globals.allowFlashBackup;
        if (Debug.doDebug(4096)) {
            Debug.println(
                          rules, 
                          4096,
                          "flashbackup = " + allowFlashBackup + " for server " + serverName);
        }

        boolean allowSplitMirror  = rules.globals.allowSplitMirror;
        if (Debug.doDebug(4096)) {
            Debug.println(
                          rules, 
                          4096,
                          "splitmirror = " + allowSplitMirror + " for server " + serverName);
        }
        ParameterList rulesaPLs[] = values.getClassRules();
        for (int i = 0; i < rulesaPLs.length; i++) {
            int classTypeI = -1;
            // Each rule is built from one parameter list, the shared globals and the fixed
            // revision.
            ClassAttributeRule rule = new ClassAttributeRule(
                                                             rulesaPLs[i],
                                                             rules.globals,
                                                             REVISION);

            classTypeI = rule.getClassType();

            try {
                // The rule is stored before any check, so a later rule with the same type index
                // replaces an earlier one. A negative index or one past the array throws here, and
                // the outer catch skips the rule.
                rules.getRules()[classTypeI] = rule;

                // Rules that are not activeEditable stay in the array but are left out of every
                // list.
                if (rules.getRules()[classTypeI] == null
                    || !rules.getRules()[classTypeI].activeEditable) {
                    if (Debug.doDebug(4096)) {
                        Debug.println(
                                      rules,
                                      4096,
                                      "class type " + classTypeI + " cannot be made active.");
                    }

                    // Indexes within the string table need no further action; a larger index,
                    // possible because the array may be longer, is only logged at debug level
                    // 4096.
                    if (classTypeI < ClassTypeStrings.classTypes.length) {
                    } else if (Debug.doDebug(4096)) {
                        Debug.println(
                                      rules, 
                                      4096,
                                      "unexpected class type index: " + classTypeI + ", ignored");
                    }
                } else {
                    // Class type is supported
                    // Add it
                    String ctoString = null;

                    // find the ClassType option string
                    try {
                        // The option string table may be shorter than the rule array, so the inner
                        // catch skips just the list entries while keeping the rule stored.
                        ctoString = ClassTypeStrings.classTypeOptionStrings[classTypeI];

                        if (classTypeI == 19 
                                && !allowNDMP) {
                            // suppress the NDMP option
                            // if it isnt supported
                            ctoString = null;
                        } else if (classTypeI == 20 
                                && !allowFlashBackup) {
                            // suppress the FlashBackup option
                            // if it isnt supported
                            ctoString = null;
                        } else if (classTypeI == 21 
                                && !allowSplitMirror) {
                            // suppress the split mirror option
                            // if it isnt supported
                            ctoString = null;
                        }

                    } catch (ArrayIndexOutOfBoundsException aioobe) {
                        rules.errorPrintln(
                                      rules,
                                      "ClassAttributeRules(): unexpected class type index: "
                                          + classTypeI
                                          + ", ignored.");
                    }

                    // Entries marked UNUSED are left out. The hash maps each option string to its
                    // type index, and a repeated string keeps the later index.
                    if ((ctoString != null) && !ctoString.equals(ClassTypeStrings.UNUSED)) {
                        VectorSorter.addSortedElement(rules.classTypeList, ctoString, true);
                        rules.classTypeHash.put(ctoString, new Integer(classTypeI));

                        // add to the wizard list.
                        if (rule.wizardSupported) {
                            // Type indexes 40, 41 and 4 never join the wizard list, even when the
                            // rule supports the wizard.
                            if (classTypeI != 40 
                                    && classTypeI != 41 
                                    && classTypeI != 4) {
                                VectorSorter.addSortedElement(rules.wizardClassTypeList, ctoString, true);
                            }
                        }
                    }
                }
            } catch (ArrayIndexOutOfBoundsException aioobe) {
                // Reached only for an index outside the rule array; the rule is dropped and the
                // loop goes on.
                rules.errorPrintln(
                              rules,
                              "ClassAttributeRules(): unexpected class type index: "
                                  + classTypeI
                                  + ", ignored.");
            }
        }
        // Returns the rules built from every input entry whose index fit.
        return rules;
    }
}
