package vrts.nbu.admin.icache.policy.parser;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.ParameterList;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.admin.NBUCommandOutputException;
import vrts.nbu.admin.common.ClassAttributeRule;
import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.GlobalAttrInfo;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;

/**
 * Builds ClassAttributeRules from bpplvalid output. A first pass finds the GLOBALS line, because
 * every Type= rule is built with those globals. A second pass parses the Type= lines and rejects
 * any line it does not recognise.
 */
public class ClassAttributeRulesParser extends AbstractCommandParser
{
	public static String COMMAND = "bpplvalid";
	private static int REVISION = 3;

	/**
	* Parse the specified output lines into a ClassAttributeRules object.
	*
	* @param commandOutputLines - the already-stripped array of command output lines.
	* @param serverTag          - represents the master server machine that was used
	*                             to produce the output lines. It is used here for debug
	*                             messages only.
	* @return new class attribute rules object.
	**/
	public static ClassAttributeRules parseClassArrtibuteRules(String[] commandOutputLines, String serverTag)
		throws CommandOutputException
	{
		ClassAttributeRules car = new ClassAttributeRules();
		// REVISION is fixed at 3, so this check only fires if that constant is lowered.
		if (REVISION < 3)
		{
			throw new IllegalArgumentException("ClassAttributeRules no longer supports revision " +
							   REVISION);
		}

		String[] outputLines = commandOutputLines;
		char sep = '|';
		int index = 0;
		int outputLineCount = outputLines.length;

		String rule = null;

		// initialize our array holder; it holds at least 43 class type entries.
		car.setRules(new ClassAttributeRule[Math.max(43,
							     ClassTypeStrings.classTypes.length)]);
		car.classTypeList = new Vector<String>();
		car.wizardClassTypeList = new Vector<String>();
		car.classTypeHash = new Hashtable<String, Integer>();
		// find out what separator char will be used.
		for (index = 0; index < outputLineCount; index++)
		{
			// This pass stops at the first GLOBALS line, so SEP= lines after it are only seen by
			// the second pass.
			rule = outputLines[index];
			if (rule.startsWith("SEP="))
			{
				sep = rule.charAt("SEP=".length());
			}
			else if (rule.startsWith("GLOBALS"))
			{
				// A missing GLOBALS line is reported after this loop.
				try
				{
					car.globals = new GlobalAttrInfo("", new ParameterList(outputLines[index]));
					break;
				}
				catch (IOException ioe)
				{
					car.throwCommandOutputException(COMMAND, "IOException: " + outputLines[index]);
					break;
				}
				catch (NBUCommandOutputException nco)
				{
					car.throwCommandOutputException(COMMAND, nco.getMessage());
					break;
				}
			}
		}

		// Reported here, before car.globals is read below.
		if (car.globals == null)
		{
			car.throwCommandOutputException(COMMAND, "bpplvalid did not contain GLOBALS data");
		}

		// These three server flags decide whether class types 19, 20 and 21 are offered in the
		// lists below.
		boolean ndmp = car.globals.allowNDMP;
		if (Debug.doDebug(4096))
		{
			Debug.println(car,
				      4096,
				      "ndmp = " + ndmp + " for server " + serverTag);
		}

		boolean flashbackup = car.globals.allowFlashBackup;
		if (Debug.doDebug(4096))
		{
			Debug.println(car,
				      4096,
				      "flashbackup = " + flashbackup + " for server " + serverTag);
		}

		boolean splitmirror = car.globals.allowSplitMirror;
		if (Debug.doDebug(4096))
		{
			Debug.println(car,
				      4096,
				      "splitmirror = " + splitmirror + " for server " + serverTag);
		}

		// Populate the ClassAttributeRule array with ClassAttributeRule
		// objects parsed from the output lines of running bpplvalid.
		for (index = 0; index < outputLineCount; index++)
		{
			int ctindex = -1; // class type index.
			rule = outputLines[index];
			if (rule.startsWith("Type="))
			{
				try
				{
					ClassAttributeRule car2 =
						new ClassAttributeRule(new ParameterList(rule),
								       car.globals,
								       REVISION);

					ctindex = car2.getClassType();
					try
					{
						// The rule is stored at its class type index even when it is not active
						// and editable. An index past the array end goes to the outer catch, and
						// the line is skipped.
						car.getRules()[ctindex] = car2;
						// only active, editable class types are listed.
						if (car.getRules()[ctindex] != null &&
						    car.getRules()[ctindex].activeEditable)
						{
							String classTypeOption = null;
							try
							{
								// An index past classTypeOptionStrings leaves classTypeOption null, so the
								// class type is stored but never listed.
								classTypeOption =
									ClassTypeStrings.classTypeOptionStrings[ctindex];
								if (
									ctindex == 19 &&
									!ndmp)
								{
									classTypeOption = null;
								}
								else if (
									ctindex ==
									20 &&
									!flashbackup)
								{
									classTypeOption = null;
								}
								else if (
									ctindex ==
									21 &&
									!splitmirror)
								{
									classTypeOption = null;
								}
							}
							catch (ArrayIndexOutOfBoundsException e)
							{
								car.errorPrintln(
									car,
									"ClassAttributeRules(): unexpected class type index: " +
									ctindex +
									", ignored.");
							}

							// classTypeHash maps each listed option string back to its class type
							// index.
							if (classTypeOption != null && !classTypeOption.equals(ClassTypeStrings.UNUSED))
							{
								// add one element in the right place in our lists.
								VectorSorter.addSortedElement(car.classTypeList, classTypeOption, true);
								// add an element to the hashtable.
								car.classTypeHash.put(classTypeOption, new Integer(ctindex));
								// class types 40, 41 and 4 are kept out of the wizard list.
								if (car2.wizardSupported &&
								    !(
									ctindex == 40 ||
									ctindex == 41 ||
									ctindex == 4))
								{
									VectorSorter.addSortedElement(
										car.wizardClassTypeList,
										classTypeOption,
										true);
								}
							}
						}
						else
						{
							if (Debug.doDebug(4096))
							{
								Debug.println(car,
									      4096,
									      "class type " + ctindex + " cannot be made active.");
							}
							// ignore unexpected class type indices,
							// or class types to which we don't have access.
							if (ctindex >= ClassTypeStrings.classTypes.length)
							{
								if (Debug.doDebug(4096))
								{
									Debug.println(car,
										      4096,
										      "unexpected class type index: " + ctindex + ", ignored");
								}
							}
						}
					}
					catch (ArrayIndexOutOfBoundsException e)
					{
						car.errorPrintln(car,
								 "ClassAttributeRules(): unexpected class type index: " +
								 ctindex + ", ignored.");
					}

				}
				catch (IOException e)
				{
					car.throwCommandOutputException(COMMAND,
									"IOException: " + rule);
				}
			}
			else if (outputLines[index].startsWith("SEP="))
			{
				sep = rule.charAt("SEP=".length());
			}
			else if (rule.startsWith("GLOBALS"))
			{
				// already done elsewhere
			}
			else
			{
				// Any line that is not Type=, SEP= or GLOBALS is reported as unexpected command
				// output.
				car.throwCommandOutputException(COMMAND, rule);
			}
		}

		return car;
	}

}
