/*
 * Decides whether a policy's class type may change by listing what the change would do to the
 * policy's schedules and backup selections. isChangeAccepted stores the rules, fills three
 * table-model reports through checkSchedules and checkFiles, then hands off to
 * ClassConflictReporter. That reporter opens a modal ClassConflictDialog only when at least one
 * report has its conflict flag set, and otherwise accepts the change. The reports are mediator
 * fields shared by the inner reporter and dialog classes. They are cleared at the start of each
 * check and again after the dialog closes.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.border.CompoundBorder;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.NBUConstants;
import vrts.nbu.ScheduleTypeStrings;
import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.BackupPolicyObject;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class ClassConflictMediator extends BackupPolicyObject
        implements NBUConstants, LocalizedString
{
    /**
     * Replaced on every isChangeAccepted call and read by checkSchedules, so checkSchedules
     * depends on that assignment having happened first.
     */
    ClassAttributeRules rules = null;
    EditAttributesPanel attributesEditor = null;
    /**
     * Built lazily by getReporter and then reused, so its dialog is also created only once per
     * mediator.
     */
    ClassConflictReporter reporter = null;
    ScheduleConflictReport scheduleReport = new ScheduleConflictReport();
    FileConflictReport fileReport = new FileConflictReport();
    ExchangeConflictReport exchangeReport = new ExchangeConflictReport();

    /**
     * Static and shared by every instance; the dialog returns the first two as its minimum size
     * (490 by 375), and the margin pads its components.
     */
    static int dialogMinimumWidth = 490;
    static int dialogMinimumHeight = 375;
    static int marginSize = 10;
    private static final int DEBUG_LEVEL = 1024;
    
    public ClassConflictMediator(EditAttributesPanel attributesEditor)
    {
        this.attributesEditor = attributesEditor;
    }

    /**
     * Returns true without any dialog when the old type is negative or equals the new type, for
     * example old 3 and new 3. Otherwise the result is the user's answer from the conflict dialog,
     * or true if no report found a conflict.
     */
    public boolean isChangeAccepted(int newClassType, ClassNode clss,
            ClassAttributeRules rules)
    {
        this.rules = rules;
        int classType = clss.getClassType();
        if (Debug.doDebug(DEBUG_LEVEL))
        	debugPrintln(DEBUG_LEVEL, "changeAccepted(): oldClassType = " + classType + ", newClassType = "
                + newClassType);
        boolean result = true;
        if (classType < 0 || clss == null || classType == newClassType)
        {
          /*
           * don't bother with conflict detection if the class type was never
           * set or has not changed.
           */
        } else
        {
            // The wait cursor covers only the checks and is restored before the reporter may open
            // the modal dialog, which blocks until the user closes it.
            Cursor originalCursor = attributesEditor.getCursor();
            attributesEditor.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            checkSchedules(classType, newClassType, clss);
            checkFiles(classType, newClassType, clss);
            ClassConflictReporter myReporter = getReporter();
            attributesEditor.setCursor(originalCursor);
            result = myReporter.isChangeAccepted(classType, newClassType);
        }
        // Runs on every path, whether or not a dialog was shown.
        attributesEditor.setEnabled(true);
        return result;
    }

    private ClassConflictReporter getReporter()
    {
        if (reporter == null)
        {
            reporter = new ClassConflictReporter();
        }
        return reporter;
    }

    /**
     * Writes one row per schedule, in the order the schedules appear. A supported schedule whose
     * display label differs under the old and new types gets a change row, one with the same label
     * gets a no-change row, and an unsupported one gets a delete row. Only change and delete rows
     * set the conflict flag.
     */
    private void checkSchedules(int oldClassType, int newClassType,
            ClassNode clss)
    {
        scheduleReport.clear();
        boolean supportedSchedules[] = rules.getRule(newClassType).supportedSchedTypes;
        BackupPolicyNode schedules[] = clss.getSchedules().getChildren();
        for (int i = 0; i < schedules.length; i++)
        {
            ScheduleNode schedule = (ScheduleNode) schedules[i];
            int schedType = schedule.getScheduleType();
            // supportedSchedules is indexed by schedule type, so each schedule type must fall
            // inside the array the new type's rule returns.
            if (supportedSchedules[schedType])
            {
                String oldTypeString = ScheduleTypeStrings.getScheduleTypeString(
                        schedType, oldClassType);
                String newTypeString = ScheduleTypeStrings.getScheduleTypeString(
                        schedType, newClassType);
                if (!oldTypeString.equals(newTypeString))
                {
                    scheduleReport.reportScheduleChange(schedule.toString(),
                            oldTypeString, newTypeString);
                } else
                {
                    scheduleReport.reportNoConflict(schedule.toString());
                }
            } else
            {
                scheduleReport.reportScheduleDelete(schedule.toString());
            }
        }
        // When there are no schedules, no table event is fired and the cleared report keeps zero
        // rows.
        if (schedules.length > 0)
        {
            scheduleReport.rowsChanged();
        }
    }

    /**
     * Picks a header describing the conversion between script and non-script types, then lists
     * every selection in the file report when such a conversion applies. Type 16 is handled
     * separately: any change to or from it lists every selection in the exchange report as
     * deleted. For example, going from a database type to 16, where isDataBase(16) is false,
     * leaves the header empty, skips the file report and fills the exchange report.
     */
    void checkFiles(int oldClassType, int newClassType, ClassNode clss)
    {
        fileReport.clear();
        exchangeReport.clear();
        BackupPolicyNode[] files = clss.getFiles().getChildren();
        boolean wasScript = ClassTypeStrings.isDataBase(oldClassType);
        boolean isNowScript = ClassTypeStrings.isDataBase(newClassType);
        String header = "";
        if (isNowScript)
        {
            if (wasScript)
            {
                String[] argv1 = new String[]
                {
                    ClassTypeStrings.getClassTypeString(oldClassType),
                    ClassTypeStrings.getClassTypeString(newClassType)
                };
                header = Util.format(SCRIPT_TO_SCRIPT_HEADER, argv1);
            } else
            { //convert file to script
                String[] argv1 = new String[]
                {
                    ClassTypeStrings.getClassTypeString(newClassType)
                };
                header = Util.format(FILE_TO_SCRIPT_HEADER, argv1);
            }
        } else
        {
            if (wasScript && newClassType != 16)
            { //convert script to file
                header = SCRIPT_TO_FILE_HEADER;
            }
        }
        // Mirrors the header choice above, so the file report is filled exactly when a non-empty
        // header can have been set.
        if ((wasScript && newClassType != 16) || isNowScript)
        {
            fileReport.setHeader(header);
            if (Debug.doDebug(DEBUG_LEVEL))
            {
            	debugPrintln(DEBUG_LEVEL, header);
            }
            fileReport.reportFileConflicts(files);
        }
        if (oldClassType == 16 || newClassType == 16)
        {
            exchangeReport.reportFileDeletes(files);
        }
    }

    /**
     * Base table model whose rows are String arrays kept in a lazily created list. A subclass
     * report method sets the conflict flag, and that flag decides whether the report is shown.
     */
    class ConflictReport extends AbstractTableModel
    {
        boolean conflict = false;
        JComponent displayComponent = null;
        JVTable table;
        JVScrollPane scroller;
        String[] headers;
        /**
         * Column width fractions, applied only when the table is first built.
         */
        double[] weights = null;
        private ArrayList arrayList;

        void rowsChanged()
        {
            fireTableDataChanged();
        }

        void setVisible(boolean bVis)
        {
            JComponent comb = getDisplayComponent();
            comb.setVisible(bVis);
        }

        JComponent getDisplayComponent()
        {
            if (displayComponent == null)
            {
                displayComponent = createDisplay();
            }
            return displayComponent;
        }

        /**
         * Builds the table and scroll pane once and returns the same scroll pane on later calls.
         */
        private JComponent createDisplay()
        {
            if (table == null)
            {
                table = new JVTable(this);
                scroller = new JVScrollPane(table);
                //set colums
                if (weights != null)
                {
                    table.autoAdjustColumnsToViewportSize(weights);
                }
                // A zero preferred size keeps the table contents from driving the dialog size,
                // leaving it to the layout weights.
                scroller.setPreferredSize(new Dimension(0, 0));
            }
            return scroller;
        }

        /**
         * The headers array is kept by reference, and changeHeader writes into it; subclasses call
         * this in their constructors so the column count is known before the table is built.
         */
        void setHeaders(String[] headers, double[] weights)
        {
            this.headers = headers;
            this.weights = weights;
        }

        /**
         * An out-of-range index is ignored. Before the table exists only the array changes, and
         * the table picks that value up when it is built.
         */
        void changeHeader(String concat, int i)
        {
            if (headers != null && headers.length > i)
            {
                headers[i] = concat;
                if (table != null)
                {
                    table.getColumnModel().getColumn(i).setHeaderValue(concat);
                    table.getTableHeader().repaint();
                }
            }
        }

        /**
         * Fires no table event and keeps the list for reuse; callers fire rowsChanged or
         * changeModel after refilling.
         */
        void clear()
        {
            conflict = false;
            if (arrayList != null)
            {
            	arrayList.clear();
            }
        }

        void addLastRow(String[] vector)
        {
            if (arrayList == null)
            {
	        	arrayList = new ArrayList();
            }
            arrayList.add(vector);
        }

        void addToReport(String name, String action)
        {
            String[] vector =
            {
                name, action
            };
            addLastRow(vector);
            if (Debug.doDebug(DEBUG_LEVEL))
            {
            	debugPrintln(DEBUG_LEVEL, "Name: " + vector[0] + ", Action: " + vector[1]);
            }
        }

        /**
         * Returns null for any row or column past the stored data instead of throwing.
         */
        public Object getValueAt(int rowIndex, int colIndex)
        {
            if (arrayList != null && arrayList.size() > rowIndex)
            {
            	String[] vec = (String[]) arrayList.get(rowIndex);
                if (vec.length > colIndex)
                {
                	return vec[colIndex];
                }
            }
            return null;
        }

        /**
         * Zero until setHeaders has run.
         */
        public int getColumnCount()
        {
            if (headers != null)
            {
                return headers.length;
            }
            return 0;
        }

        public String getColumnName(int colIndex)
        {
            if (headers != null && headers.length > colIndex)
            {
                return headers[colIndex];
            } else
            {
                return null;
            }
        }

        public int getRowCount()
        {
            if (arrayList != null)
            {
            	return arrayList.size();
            }
            return 0;
        }
    } // ConflictReport

    /**
     * Two columns, schedule name and action, sized 25% and 75% of the width.
     */
    class ScheduleConflictReport extends ConflictReport
    {
        ScheduleConflictReport()
        {
        	super();
            setHeaders(new String[]
                    {
                SCHEDULE_HEADER, ACTION_HEADER
                    }, new double[]
                    {
                25d / 100d, 75d / 100d
                    });
        }

        void reportScheduleChange(String name, String oldType,
                String newType)
        {
            conflict = true;
            String[] argv =
            {
                oldType, newType
            };
            addToReport(name, ClassConflictMediator.format(CHANGE_MSG, argv));
        }

        void reportScheduleDelete(String name)
        {
            conflict = true;
            addToReport(name, DELETE_MSG);
        }

        /**
         * Adds a row without setting conflict, so unchanged schedules never open the dialog on
         * their own but do appear if another conflict shows this table.
         */
        void reportNoConflict(String name)
        {
            addToReport(name, NO_CHANGE_MSG);
        }
    } // ScheduleConflictReport

    /**
     * Takes its rows from a node array instead of the string-row list; getRowCount is overridden
     * to the node count.
     */
    abstract class NodeArrayConflictReport extends ConflictReport
    {
        BackupPolicyNode[] nodes = null;

        NodeArrayConflictReport()
        {
        	super();
        }

        void clear()
        {
            super.clear();
            nodes = null;
        }

        /**
         * Fires a data-changed event so a table that is already built re-reads rows from the new
         * array.
         */
        void changeModel(BackupPolicyNode[] files)
        {
            this.nodes = files;
            fireTableDataChanged();
        }

        public int getRowCount()
        {
            if (nodes != null)
            {
                return nodes.length;
            }
            return 0;
        }
    }// abstract class NodeArrayConflictReport extends ConflictReport

    /**
     * One column whose header, initially a single space, is replaced on each check with the
     * conversion header.
     */
    class FileConflictReport extends NodeArrayConflictReport
    {
        public FileConflictReport()
        {
            super();
            setHeaders(new String[]
                    {
                " "
                    }, new double[]
                    {
                        1d
                    });
        }

        /**
         * A null or empty selection list leaves conflict false and the model unchanged.
         */
        void reportFileConflicts(BackupPolicyNode[] files)
        {
            if (files != null && files.length > 0)
            {
                conflict = true;
                changeModel(files);
            }
        }

        void setHeader(String header)
        {
            changeHeader(header, 0);
        }

        /**
         * Returns the node object itself for column 0. The row index is not range-checked, because
         * the table asks only for rows below getRowCount.
         */
        public Object getValueAt(int rowIndex, int colIndex)
        {
            if (colIndex == 0 && nodes != null)
            {
                return nodes[rowIndex];
            }
            return null;
        }
    } // FileConflictReport

    /**
     * Two columns, selection and action, at 60% and 40%; every row's action is DELETE_MSG.
     */
    class ExchangeConflictReport extends NodeArrayConflictReport
    {
        public ExchangeConflictReport()
        {
            super();
            setHeaders(new String[]
                    {
                BACKUP_SELECTION_HEADER,
                ACTION_HEADER
                    }, new double[]
                    {
                0.6d, 0.4d
                    });
        }

        void reportFileDeletes(BackupPolicyNode[] files)
        {
            if (files != null && files.length > 0)
            {
                conflict = true;
                changeModel(files);
            }
        }

        public Object getValueAt(int rowIndex, int colIndex)
        {
            if (nodes != null)
            {
                if (colIndex == 0)
                {
                    return nodes[rowIndex];
                }
                if (colIndex == 1)
                {
                    return DELETE_MSG;
                }
            }
            return null;
        }
    } // class ExchangeConflictReport

    /**
     * Accepts at once when no report has a conflict; otherwise it asks the dialog, then clears all
     * three reports so the next check starts empty.
     */
    class ClassConflictReporter
    {
        private ClassConflictDialog dialog;

        boolean isChangeAccepted(int oldClassType, int newClassType)
        {
            boolean result = true;
            if (scheduleReport.conflict || fileReport.conflict
                    || exchangeReport.conflict)
            {
                if (dialog == null)
                {
                    // The owner is found from the attributes editor on the first conflict, and the
                    // same dialog is reused on later calls.
                    dialog = new ClassConflictDialog(Util.getDialog(attributesEditor));
                }
                result = dialog.isChangeAccepted(oldClassType, newClassType);
                scheduleReport.clear();
                fileReport.clear();
                exchangeReport.clear();
            }
            return result;
        }
    } // ClassConflictReporter

    class ClassConflictDialog extends BackupPolicyEditDialog
    {
        GridBagLayout gridBagLayout = new GridBagLayout();
        MultilineLabel compatibilityWarning;

        /**
         * Lays out the warning label in row 0 with no vertical weight, then the three reports in
         * rows 1 to 3 with equal weight so they share any extra height. The help button is
         * removed, and the action listener hides the dialog, which lets the blocked setVisible
         * call in isChangeAccepted return.
         */
        public ClassConflictDialog(Dialog owner)
        {
            super(owner, true, CHANGE_MODE, SOUTH_EAST);
            mainPanel.setLayout(gridBagLayout);

            // remove the help button
            innerButtonPanel.remove(helpButton);

            // o.k. completes the task at hand
            addActionListener(new ActionListener()
            {

                public void actionPerformed(ActionEvent e)
                {
                	dismissDialog();
                }
            });

            

            compatibilityWarning = new MultilineLabel("");
            int row = 0;
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = row;
            gbc.insets = new Insets(marginSize, marginSize, 5, marginSize);
            gbc.weightx = 1;
            gbc.weighty = 0;
            gbc.fill = gbc.HORIZONTAL;
            gbc.anchor = gbc.NORTHWEST;
            gridBagLayout.setConstraints(compatibilityWarning, gbc);
            mainPanel.add(compatibilityWarning);
            row++;
            addReport(scheduleReport, row++);
            // These initial visibility settings are overridden on each isChangeAccepted call by
            // the reports' conflict flags.
            scheduleReport.setVisible(true);
            addReport(fileReport, row++);
            fileReport.setVisible(true);
            addReport(exchangeReport, row++);
            exchangeReport.setVisible(true);
            
            setTitle(WARNING_TITLE);
        }

        boolean isChangeAccepted(int oldClassType, int newClassType)
        {
            // The warning message receives the new type name first and the old one second.
            String[] argv1 =
            {
                ClassTypeStrings.getClassTypeString(newClassType),
                ClassTypeStrings.getClassTypeString(oldClassType)
            };
            String warningText = Util.format(COMPATIBILITY_WARNING_MSG, argv1);
            compatibilityWarning.setText(warningText);
            // Each table is shown only if its report has a conflict, so a schedule report holding
            // only no-change rows stays hidden.
            scheduleReport.setVisible(scheduleReport.conflict);
            fileReport.setVisible(fileReport.conflict);
            exchangeReport.setVisible(exchangeReport.conflict);
            // OK is preset before showing, so the answer is false only if the result is changed to
            // something else while the dialog is open.
            setResult(OK);
            setVisible(true);   // modal
            return (getResult() == OK);
        }


        void dismissDialog()
        {
            setVisible(false);
        }

        /**
         * Places one report's scroll pane in the given grid row, filling both directions with side
         * margins only.
         */
        private void addReport(ConflictReport report, int row)
        {
            // add the report table
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = row;
            gbc.weightx = 1;
            gbc.weighty = 1;
            gbc.anchor = gbc.CENTER;
            gbc.fill = gbc.BOTH;
            gbc.insets = new Insets(0, marginSize, 0, marginSize);
            // This must run before the border is built, because it creates report.table and
            // report.scroller, which are null until then.
            JComponent pane = report.getDisplayComponent();
            pane.setBorder(new CompoundBorder(
                    new FocusedLineBorder(getBackground(), 2, report.table,
                            report.scroller), report.scroller.getBorder()));
            gridBagLayout.setConstraints(pane, gbc);
            mainPanel.add(pane);
        }

        public int getMinimumWidth()
        {
            return dialogMinimumWidth;
        }

        public int getMinimumHeight()
        {
            return dialogMinimumHeight;
        }
    } // class ClassConflictDialog
}
