/*
 * Builds the Swing panel of Lotus Notes restore options and turns its current state into option
 * strings. The constructor lays out a wait-time spinner above a titled restore panel. That panel
 * holds the recovery radios with a date-time spinner, the database-identification radios, and two
 * checkboxes that are each paired with a text field. One inner item listener is attached only
 * after every control exists. It enables the dependent controls and keeps retain-original-ID
 * unavailable while point-in-time or no-recovery is chosen. getLotusNotesOptions reads the
 * controls and emits one "LOTUS_NOTES name value" string per option.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.GUIHelper;

/* 
 * This class represents a panel holding the Lotus Notes restore options.
 */
public class RestoreLotusNotesPanel extends JPanel implements LocalizedConstants
{
	/**
	 * These are passed to the AutoNumberSpinner constructor in the order COLUMNS, VALUE, MIN, MAX,
	 * and the label beside the spinner reads in seconds.
	 */
	private final static int COLUMNS = 4;
	private final static int VALUE = 0;
	private final static int MIN = 0;
	private final static int MAX = 3600;

	// Number of Lotus options
	private static final int NUM_LOTUS_OPTIONS = 8;

	private AutoNumberSpinner   m_nsWaitTime;
	private JCheckBox           m_dbrecover_wait_CB;
	/**
	 * LotusItem disables this button while point-in-time or no-recovery is selected, and can move
	 * the selection off it to new database ID.
	 */
	private JRadioButton        m_retain_original_DB_ID_RB;
	private JCheckBox           m_dbrecover_point_in_timeCB;
	/**
	 * Enabled only while the point-in-time radio is selected, and its UTC time is read only in
	 * that case.
	 */
	private DateTimeSpinner     m_RecoveryDTS;
	private JRadioButton        m_new_Replica_ID_RB;
	private JRadioButton        m_new_DB_ID_RB;
	private JCheckBox           m_specifyPartitionServer_CB;
	private CommonTextField     m_partitionServerTF;
	private JCheckBox           m_specifyLotusInstallCB;
	private CommonTextField     m_lotusInstallPathTF;
	private JVRadioButton 		m_RestoreDBToCurrentRadio;
	private JVRadioButton 		m_RestoreDBToSpecifiedRadio;
	private JVRadioButton 		m_NoRecovery;

	public RestoreLotusNotesPanel()
	{
		addNotesPanel();
	}

	/**
	 * Returns six to eight strings of the form "LOTUS_NOTES name value". NoRecovery, ZapId,
	 * ZapReplicaID, PointInTime, WaitTime and RecoveryWait are always present. NotesIniPath and
	 * LotusInstallPath follow only when their checkbox is on and the trimmed text is non-empty.
	 * Example with the defaults and a wait of 30: NoRecovery NO, ZapId NO, ZapReplicaID NO,
	 * PointInTime 0, WaitTime 30, RecoveryWait YES.
	 */
	public String[] getLotusNotesOptions()
	{
		String[] returnOptions = null;
		String prefix = "LOTUS_NOTES";
		String option = "";
		String[] options;
		int numOptions = 0;


		options = new String[NUM_LOTUS_OPTIONS];

		// NoRecovery option
		if ( m_NoRecovery.isSelected())
			option = "YES";
		else
			option = "NO";
		options[numOptions++] = prefix + " NoRecovery " + option;


		// Retain-original sends NO for both IDs. Otherwise ZapId is YES and ZapReplicaID is YES
		// only for new replica ID, so choosing new database ID gives ZapId YES and ZapReplicaID
		// NO.
		if ( m_retain_original_DB_ID_RB.isSelected())
		{
			// ZapId
			options[numOptions++] = prefix + " ZapId " + "NO";

			// ZapReplicaID
			options[numOptions++] = prefix + " ZapReplicaID " + "NO";
		}
		else
		{
			// ZapId
			options[numOptions++] = prefix + " ZapId " + "YES";

			// ZapReplicaID
			if ( m_new_Replica_ID_RB.isSelected())
				option = "YES";
			else
				option = "NO";
			options[numOptions++] = prefix + " ZapReplicaID " + option;
		}


		// Point-In-Time
		long pointInTime= 0;
		// Stays 0 unless the specified-time radio is selected, so current time and no recovery
		// both send 0.
		if(m_RestoreDBToSpecifiedRadio.isSelected())
			pointInTime = m_RecoveryDTS.getUTCTime();
		options[numOptions++] = prefix + " PointInTime " + String.valueOf( pointInTime);


		// Wait Time
		int currentValue =  m_nsWaitTime.getCurrentValue();
		options[numOptions++] = prefix + " WaitTime " + String.valueOf(currentValue);

		
		// RecoveryWait
		if ( m_dbrecover_wait_CB.isSelected())
			option = "YES";
		else
			option = "NO";
		options[numOptions++] = prefix + " RecoveryWait " + option;


		// NotesIniPath
		if ( m_specifyPartitionServer_CB.isSelected())
		{
			// The text is trimmed, so a field holding only spaces adds no entry.
			String path = m_partitionServerTF.getText().trim();
			if (path.length() > 0)
				options[numOptions++] = prefix + " NotesIniPath " + path;
		}


		// LotusInstallPath
		if ( m_specifyLotusInstallCB.isSelected())
		{
			String path = m_lotusInstallPathTF.getText().trim();
			if ((path != null) && (path.length() > 0))
				options[numOptions++] = prefix + " LotusInstallPath " + path;
		}


		// If we have options
		if ( numOptions > 0)
		{
			// Copies into an array sized to the entries actually written, so callers see no
			// trailing nulls.
			returnOptions = new String[numOptions];
			System.arraycopy(options, 0, returnOptions, 0, numOptions);
		}

		return returnOptions;
	}


	// This function creates the panel for the GUI.
	private JPanel getNotesPanel()
	{
		
		JPanel notesPanel = new JPanel();
		notesPanel.setLayout( new GridBagLayout() );
		
		
		// Both calls must run before the listener is attached below, because they create the
		// controls it is added to.
		addTimeToWaitSpinner(notesPanel);

		addRestorePanel(notesPanel);

		// Add any listeners.
		RestoreLotusNotesPanel.LotusItem li = new RestoreLotusNotesPanel.LotusItem();
		// A single listener instance serves every control and tells sources apart by identity.
		m_new_DB_ID_RB.addItemListener( li);
		m_new_Replica_ID_RB.addItemListener( li);
		m_retain_original_DB_ID_RB.addItemListener( li);
		m_specifyPartitionServer_CB.addItemListener( li);
		m_specifyLotusInstallCB.addItemListener( li);
		
		m_NoRecovery.addItemListener(li);
		m_RestoreDBToCurrentRadio.addItemListener(li); 
		m_RestoreDBToSpecifiedRadio.addItemListener(li);

		// Set component defaults.
		m_specifyPartitionServer_CB.setSelected( false);
		// Selecting current time also deselects m_NoRecovery, and both changes reach the listener.
		// The no-recovery event moves the retain-original choice to new database ID, so
		// retain-original is reselected on the next line.
		m_RestoreDBToCurrentRadio.setSelected(true); 
		m_retain_original_DB_ID_RB.setSelected(true);
		// This is the same state the listener sets whenever point-in-time is not selected.
		m_RecoveryDTS.setEnabled(false);
			

		return( notesPanel );
	}

	// This function adds the Restore Panel
	private void addRestorePanel ( JPanel notesPanel )
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		
		JPanel restorePanel = getRestorePanel();

		// Row 1 of the notes panel, below the wait-time block in row 0, stretched horizontally
		// with 10-pixel margins.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(10, 10, 10, 10);
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		add(notesPanel, restorePanel, gridBagConstraints);
	}

	// This function gets the Restore Panel.
	private JPanel getRestorePanel()
	{

		// Create the stuff in the group
		m_dbrecover_wait_CB =
			new JCheckBox(LAB_WAIT_AVAILABLE, true);
		m_specifyPartitionServer_CB =
			new JCheckBox(LAB_SPEC_PART_SERVER, false);
		m_partitionServerTF = new CommonTextField();
		m_specifyLotusInstallCB =
			new JCheckBox(LABc_SPEC_LOTUS_INSTALL, false);
		m_lotusInstallPathTF = new CommonTextField();
		// The path fields start disabled to match their unchecked boxes, and the listener toggles
		// them from then on.
		m_lotusInstallPathTF.setEnabled(false);
		m_partitionServerTF.setEnabled(false);
		// Add them to the panel.
		JPanel restorePanel = new JPanel(new GridBagLayout());
		restorePanel.setBorder(new TitledBorder(LAB_RESTORE_OPTIONS));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(10, 10, 0, 10);		
		
        gbc.gridx = 0;
        gbc.gridy = 0;
        add(restorePanel, getRecoveryOptionsPanel(), gbc);
        
        gbc.gridx = 0;
        gbc.gridy = 1;
        add(restorePanel, getDBPanel(), gbc);
		
		// Rows 2 to 6 hold the wait checkbox, then each path checkbox directly above its own text
		// field.
		gbc.gridy = 2;
		gbc.insets = new Insets(20, 10, 10, 0);
		add(restorePanel, m_dbrecover_wait_CB, gbc);
		gbc.gridy++;
		gbc.insets = new Insets(0, 10, 0, 0);
		add(restorePanel, m_specifyPartitionServer_CB, gbc);
		gbc.gridy++;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 10, 10, 10);
		add(restorePanel, m_partitionServerTF, gbc);
		gbc.gridy++;
		gbc.insets = new Insets(0, 10, 0, 0);
		add(restorePanel, m_specifyLotusInstallCB, gbc);
		gbc.gridy++;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 10, 10, 10);
		add(restorePanel, m_lotusInstallPathTF, gbc);
		
		return( restorePanel );
	}
	
	private JPanel getDBPanel()
	{

		JPanel DBPanel = new JPanel();
		DBPanel.setLayout(new BorderLayout(0, 0));


		JPanel dbGroupPanel = new JPanel( new GridBagLayout());
        dbGroupPanel.setBorder(new TitledBorder(LAB_DATABASE_IDENTIFICATION));
        DBPanel.add( "Center", dbGroupPanel);

        // Radio buttons for database identification
		ButtonGroup dbIDButtonGroup = new ButtonGroup();

		// The button group allows one ID choice at a time, and retain-original starts as the
		// selected one.
		m_new_DB_ID_RB = new JRadioButton(LAB_NEW_DATABASE_ID, false);
		dbIDButtonGroup.add(m_new_DB_ID_RB);
		
		m_new_Replica_ID_RB = new JRadioButton(LAB_NEW_REPLICA_ID, false);
		dbIDButtonGroup.add(m_new_Replica_ID_RB);
		
		m_retain_original_DB_ID_RB = new JRadioButton(LAB_RETAIN_ORIGINAL_ID, true);
		dbIDButtonGroup.add(m_retain_original_DB_ID_RB);
		
		GridBagConstraints ggc = new GridBagConstraints();
		ggc.gridx = 0;
		ggc.gridy = 0;
		ggc.weightx = 1.0;
		ggc.anchor = GridBagConstraints.NORTHWEST;
		ggc.fill = GridBagConstraints.NONE;
		ggc.insets = new Insets(5, 10, 5, 0);

		add(dbGroupPanel, m_new_DB_ID_RB, ggc);
		ggc.gridy ++;
		add(dbGroupPanel, m_new_Replica_ID_RB, ggc);
		ggc.gridy ++;
		add(dbGroupPanel, m_retain_original_DB_ID_RB, ggc);

		return DBPanel;
	}

	/**
	 * This method adds the "Recovery options" panel where the
	 * the user could choose a point-in-time for recovery.
	 */
	private JPanel getRecoveryOptionsPanel()
	{

		JPanel panel = new JPanel(new GridBagLayout());
		
		
        panel.setBorder(new TitledBorder(LAB_RECOVERY_OPTIONS));
		

		ButtonGroup optionGroup = new ButtonGroup();

		m_RestoreDBToCurrentRadio = new JVRadioButton(LAB_CURRENT_TIME, false);
		optionGroup.add(m_RestoreDBToCurrentRadio);
		
		m_RestoreDBToSpecifiedRadio = new JVRadioButton(LAB_POINT_IN_TIME, false);
		optionGroup.add(m_RestoreDBToSpecifiedRadio);
		
		// No recovery starts selected here, but getNotesPanel then switches the default to current
		// time.
		m_NoRecovery = new JVRadioButton(LAB_NO_RECOVERY, true);
		optionGroup.add(m_NoRecovery);
		
		GridBagConstraints idc = new GridBagConstraints();
		
		idc.gridx = 0;
		idc.gridy = 0;
		idc.weightx = 1.0;
		idc.anchor = GridBagConstraints.NORTHWEST;
		idc.fill = GridBagConstraints.NONE;
		idc.insets = new Insets(5, 10, 5, 0);
	
		add(panel, m_RestoreDBToCurrentRadio, idc);
		idc.gridy ++;
		add(panel, m_RestoreDBToSpecifiedRadio, idc);
		
		// The 32-pixel left inset places the date-time spinner under the point-in-time radio it
		// belongs to.
		idc.insets = new Insets(0, 32, 0, 0);
		idc.gridy ++;
		// Starts at the date and time when the panel is built.
		m_RecoveryDTS = new DateTimeSpinner(new Date(), false);
		add(panel, m_RecoveryDTS, idc);
		
		idc.gridy ++;
		idc.insets = new Insets(5, 10, 5, 0);
		add(panel, m_NoRecovery, idc);

		return panel;
	}
	


	private void addTimeToWaitSpinner(JPanel notesPanel)
	{
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		add(notesPanel, getTimeToWaitPanel(), gbc);
	}
	private JPanel getSpinnerPanel()
	{
		JPanel spinnerPanel = new JPanel( new GridBagLayout());
		m_nsWaitTime = new AutoNumberSpinner( COLUMNS, VALUE, MIN, MAX);
		CommonLabel secLabel = new CommonLabel( LAB_WAIT_SECONDS);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		add( spinnerPanel, m_nsWaitTime, gbc );
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0, 10, 0, 0);
		add( spinnerPanel, secLabel, gbc );
		return( spinnerPanel );
	}
	
	private JPanel getTimeToWaitPanel()
	{
		JPanel notesPanel = new JPanel( new GridBagLayout());
		CommonLabel timeToWaitLbl = new CommonLabel( LAB_WAIT_TIME );
		GridBagConstraints gbc = new GridBagConstraints();
		
		
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(10, 10, 0, 0);
		add( notesPanel, timeToWaitLbl, gbc );
		
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 10, 0, 0);
		add(notesPanel, getSpinnerPanel(), gbc);
		
		return notesPanel;
	}
	
	// Convenience Add routine. Passes the values of the given
	// GridBagConstraints on to GUIHelper.
	private void add(Container container,
					 Component component,
					 GridBagConstraints c)
	{
		// Only gridx, gridy, anchor, fill, insets, weightx and weighty are forwarded, so other
		// constraint fields such as gridwidth have no effect.
		GUIHelper.addTo( container, component,
						 c.gridx, c.gridy,
						 c.anchor, c.fill,
						 c.insets, c.weightx, c.weighty );
	}

	private void addNotesPanel( )
	{
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		add( getNotesPanel(), gbc );
	}

	// Listener that keeps the enabled state of the dependent Lotus
	// options in step with the selected ones.
	class LotusItem implements ItemListener
	{
		/**
		 * Runs on deselection as well as selection, because the state change is never checked.
		 * Point-in-time or no-recovery events move a retain-original choice to new database ID and
		 * disable retain-original. Any other radio event re-enables it only when neither of those
		 * two is selected. Example: picking no recovery while retain is selected selects new
		 * database ID; later picking current time re-enables retain but leaves new database ID
		 * selected.
		 */
		public void itemStateChanged( ItemEvent evt)
		{
			Object eventObject = evt.getSource();
			if (eventObject == m_specifyPartitionServer_CB)
			{
				m_partitionServerTF.setEnabled(
					m_specifyPartitionServer_CB.isSelected());
			}
			else if (eventObject == m_specifyLotusInstallCB)
			{
				m_lotusInstallPathTF.setEnabled(
					m_specifyLotusInstallCB.isSelected());
			}
			else if(eventObject == m_RestoreDBToSpecifiedRadio)
			{	
				if(m_retain_original_DB_ID_RB.isSelected())
					m_new_DB_ID_RB.setSelected(true);
				m_retain_original_DB_ID_RB.setEnabled(false);
			}
			else if(eventObject == m_NoRecovery)
			{	
				if(m_retain_original_DB_ID_RB.isSelected())
					m_new_DB_ID_RB.setSelected(true);
				m_retain_original_DB_ID_RB.setEnabled(false);
			}
			else
			{
					if(
						(!m_retain_original_DB_ID_RB.isEnabled())
					&&
						(!m_RestoreDBToSpecifiedRadio.isSelected())
					&&
						(!m_NoRecovery.isSelected())
					)
						m_retain_original_DB_ID_RB.setEnabled(true);
				
			}
			// Recomputed after every event, so the date spinner is enabled exactly while
			// point-in-time is selected.
			if ( m_RestoreDBToSpecifiedRadio.isSelected())
					m_RecoveryDTS.setEnabled(true);
			else
					m_RecoveryDTS.setEnabled(false);

		}
	}
}
