/*
 * A resizable dialog that lets the user pick clients parsed from a file and hands them to the
 * parent import dialog. init builds the layout and must run before the other methods, because they
 * use the labels and the include/exclude panel that it creates. The OK button starts disabled and
 * is turned on through toggleOkButton. On OK, each selected ParsedClientInfo is converted to its
 * client info and passed to the parent's processImportedClients, and then both dialogs close.
 */
package vrts.nbu.admin.policymgmt.util;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.liveupdate.ImportClientsBaseDlg;

public class ImportClientsFromFileDlg extends CommonBaseDialog implements LocalizedString {
	
	private JPanel topPanel = null;
	private JPanel bottomPanel = null;
	private JLabel fileNameLabel = null;
	private MultilineLabel selectionInfo = null;
	/**
	 * Kept as its own field because okButton_clicked casts it to ImportClientsBaseDlg and also
	 * disposes it, so at runtime the parent must be that type.
	 */
	private CommonBaseDialog parent = null;
	private JSeparator seperator;
	
	
	
	public ImportClientsFromFileDlg(CommonBaseDialog txParentFrame, boolean acceptButton, String title) {
		super(txParentFrame,title, acceptButton, null);
		parent = txParentFrame;
	}
	
	
	public void init() {
		
		setSize(new Dimension(700, 500));
		setResizable(true);
		setLayout(new GridBagLayout());
		bottomPanel = new ClientsIncludeExclude(true,this);
		
		topPanel = new JPanel();
		topPanel.setLayout(new GridBagLayout());
		
		fileNameLabel = new JLabel();
		selectionInfo = new MultilineLabel(2,58);
		selectionInfo.setText(LB_CLIENT_SELECTION_INFO);
		seperator = new JSeparator(JSeparator.HORIZONTAL);
		
		JPanel tempPanel = new JPanel();
		tempPanel.setLayout(new GridBagLayout());
		
		GUIHelper.addTo(topPanel,fileNameLabel,0,0,1,1,1.0,0.0,GridBagConstraints.NORTHEAST,GridBagConstraints.BOTH,
				new Insets(0,5,0,0),0,0);
		
		GUIHelper.addTo(tempPanel,topPanel,0,0,1,1,1.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,
				new Insets(5,5,5,5),0,0);
		
		// The include/exclude panel is the only row with vertical weight 1.0, so it takes all
		// extra height when the dialog is resized, while the file name, info text and separator
		// keep their preferred height.
		GUIHelper.addTo(tempPanel,bottomPanel,0,1,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(5,5,5,5),1,1);
		GUIHelper.addTo(tempPanel,selectionInfo,0,2,1,1,1.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,
				new Insets(5,10,5,5),1,1);
		GUIHelper.addTo(tempPanel,seperator,0,3,1,1,1.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,
				new Insets(5,10,5,10),0,0);
		
		GUIHelper.addTo(this,tempPanel ,0,0,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,
				new Insets(5,0,5,0),1,1);
		
		GUIHelper.addTo(this,createButtonPanel(true,false),0,1,3,1,1.0,0.0,GridBagConstraints.NORTHEAST,
				GridBagConstraints.HORIZONTAL,
				new Insets(5,5,10,10),0,0);
		
		setDefaultButton(okButton_);
		// Stays disabled until a caller enables it through toggleOkButton.
		okButton_.setEnabled(false);
	}
	
	public void updateModel(Vector entitySelectedList)
	{
		((ClientsIncludeExclude) bottomPanel).updateModel(entitySelectedList);
	}
	
	public void setFileNameLabel(String fileName)
	{
		fileNameLabel.setText(fileName);
	}

	public void setClientCountLabel(String clientCount)
	{
		((ClientsIncludeExclude)bottomPanel).setAvailableLable(clientCount);
	}
	
	protected void okButton_clicked()
	{
		setCursor(WAIT_CURSOR);

		ArrayList selectedPolicys = ((ClientsIncludeExclude) bottomPanel).getSelectedModelItems();
		// Each selected item is expected to be a ParsedClientInfo. The list passed on holds only
		// what getClientInfo returns for each item, in selection order.
		ArrayList clientArray = new ArrayList(selectedPolicys.size());
		for (int i = 0; i < selectedPolicys.size(); i++) {
			ParsedClientInfo pc = (ParsedClientInfo) selectedPolicys.get(i);
			clientArray.add(pc.getClientInfo());
		}
		((ImportClientsBaseDlg) parent).processImportedClients(clientArray);

		fireActionPerformed("OK");
		// This dialog is disposed before its parent, which closes the whole import flow once the
		// clients have been processed.
		dispose();
		parent.dispose();
	}

	protected void helpButton_clicked() {
		String helpTag = "HLU_LIVEUPDATE_POLICY_IMPORT_CLIENT_FROM_FILE";
		Util.showHelpTopic("Main", helpTag, Util.getWindow(this));
	}

	public void toggleOkButton(boolean enable) {
		okButton_.setEnabled(enable);
	}
}
