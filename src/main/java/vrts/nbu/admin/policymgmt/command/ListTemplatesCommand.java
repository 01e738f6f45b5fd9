package vrts.nbu.admin.policymgmt.command;

import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.util.ClassTemplate;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;
import vrts.nbu.admin.policymgmt.util.TemplatesList;

/**
 * Class ListTemplatesCommand
 * 
 * Loads a set of policy templates into a TemplatesList by running the
 * policy listing command with the -template option and collecting the
 * include list of each template.
 */
public class ListTemplatesCommand extends ListAllClassesCommand 
implements ClassConfigurationListener {
	/* constructors */
	public ListTemplatesCommand (String commandName) {
		super (commandName);
	}

	/** Function to get the fully qualified command */ 
	public String buildactivateDeactivateBuilder(ServerRequest pReq) {
		return super.buildactivateDeactivateBuilder(pReq) + " -template";
	}
	
	/* variables */
	TemplatesList tmpTemplatesList_ = null;

	public TemplatesList processResults () 
	throws CommandOutputException {
		try {
			// Runs the parse with this object as the listener; an interrupt returns whatever
			// templates were collected so far.
			processResults (this);
		} catch (InterruptedException ie) {};
		TemplatesList tmpTemplatesList = tmpTemplatesList_;
		// The field is cleared so the next call starts a fresh list. The result is null when no
		// policy was listed.
		tmpTemplatesList_ = null;

		return tmpTemplatesList;
	}

	/**
	 * Adds a template for the listed class to the templates list
	 */
	public void nextClass (
			   String className,
			   AttributesNode attributesNode,
			   ListSchedulesCommand listSchedulesCmd,
			   ListIncludesCommand listIncludesCmd,
			   ListClientsCommand listClientsCmd)
	throws CommandOutputException {
		if (tmpTemplatesList_ == null) {
			tmpTemplatesList_ = new TemplatesList ();
		}

		Vector includeList = new Vector (listIncludesCmd.result.length);

		// Lines that getPath rejects, or that trim to empty, are left out of the include list.
		for (int i = 0; i < listIncludesCmd.result.length; i++) {
			String str = listIncludesCmd.result[i];
			try {
				String o = listIncludesCmd.getPath (str);
				if (o != null) {
					String temp = o.trim();
					if (temp.length () > 0)
						includeList.addElement (temp);
				}
			} catch (CommandOutputException coe) { // ignore unrecognized lines
			}
		}
		// The includes output is released once copied into the template.
		listIncludesCmd.result = null;	// clean up memory


		ClassTemplate temp = 
		new ClassTemplate (className, includeList, attributesNode.getClassType());

		tmpTemplatesList_.addClassTemplate (temp);
	}

} // class definition ends
