/*
 * Shows the properties of one license key in a modal dialog: a two-column label/value table over a
 * KeyPropertiesTableModel, with a Close button below it. The constructor only wires the model and
 * layout. The table's rows are built each time the dialog is made visible, when the overridden
 * setVisible asks the model to reload. The Close button and the window's close box both hide the
 * dialog through that same setVisible rather than disposing it, so the dialog can be shown again.
 */
package vrts.nbu.licensing;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;

/**
 * <p>Description: class to display the properties of the key selected</p>
 */

public class KeyPropertiesDialog
        extends CommonDialog
        implements ActionListener, LocalizedConstants {
    JVTablePane propertiesTablePane;
    KeyPropertiesTableModel model;
    JVScrollPane scrollPane;


    //
    // UI components
    //
    CommonImageButton m_btnClose;
    JPanel m_BottomPanel;
    JPanel m_MainPanel;

    Dialog m_Parent;

    /**
     * Constructor which takes in the parent dialog and the license key to show
     */


    public KeyPropertiesDialog(Dialog parent, LicenseKey key) {
        super(parent, DG_Properties, true);
        getContentPane().setLayout(new BorderLayout());
        m_Parent = parent;
        m_MainPanel = new JPanel(new BorderLayout());
        m_BottomPanel = new JPanel();
        // The model takes an array of keys, so the single key is wrapped in a one-element array.
        LicenseKey keyDetails[] = new LicenseKey[1];
        keyDetails[0] = key;
        model =
                new KeyPropertiesTableModel(keyDetails);
        propertiesTablePane = new JVTablePane(model, false);
        propertiesTablePane.setTableTitleText(DG_Keys);
        propertiesTablePane.setSortable(false);

        propertiesTablePane.setPreferredSize(new Dimension(500, 350));
        propertiesTablePane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, -5));


        // Each width is a share of the viewport: 0.2 for the label column and 0.8 for the value
        // column, so on a 500-pixel pane they get about 100 and 400 pixels.
        double colWidths[] = new double[2];

        colWidths[0] = 0.2;
        colWidths[1] = 0.8;
        propertiesTablePane.getTable().autoAdjustColumnsToViewportSize(colWidths);

        m_btnClose = new CommonImageButton(BT_Close);
        m_btnClose.addActionListener(this);
        setDefaultButton(m_btnClose);
        m_MainPanel.add(propertiesTablePane, BorderLayout.CENTER);
        m_BottomPanel.add(m_btnClose);
        m_BottomPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, -5));
        m_MainPanel.add(m_BottomPanel, BorderLayout.SOUTH);
        getContentPane().add(m_MainPanel, BorderLayout.CENTER);
        setResizable(false);

        pack();

        // Hiding on window close routes through the overridden setVisible, the same path the Close
        // button takes.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                setVisible(false);
            }
        });

    }

    /**
     * Make the dialog visible
     */

    public void setVisible(boolean make_visible) {
        if (make_visible) {
            if (m_Parent != null) {
                setLocationRelativeTo(m_Parent);
            }
            // getData clears the model's rows and refills them from the key, so each showing
            // rebuilds the table; until the first showing the table has no rows.
            model.getData();

            propertiesTablePane.requestFocus();
        }
        // The superclass call comes after the reload so the table already holds its rows when the
        // dialog appears.
        super.setVisible(make_visible);

    }


    /**
     * Handle a close button being hit
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == m_btnClose) {
            setVisible(false);
        }
    }
}
