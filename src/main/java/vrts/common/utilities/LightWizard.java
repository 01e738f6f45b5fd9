package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * A dialog that leads the user through pages with Back, Next, Finish, Cancel and Help buttons.
 * Pages are added with addWizardPanel and found by their ids. Next shows the page the current
 * page names with getNextPanel and hands it getNextArgument; Back returns to the page Next was
 * pressed on; Finish is enabled where canFinishHere.
 */
public class LightWizard extends CommonDialog {

    static final int BACK_BUTTON_ID = 8101;
    static final int NEXT_BUTTON_ID = 8102;
    static final int CANCEL_BUTTON_ID = 8103;
    static final int FINISH_BUTTON_ID = 8104;
    static final int HELP_BUTTON_ID = 8105;

    private static final String BT_Wizard_Back = ResourceTranslator.translateDefaultBundle("JcUwizBT001", "< Back");
    private static final String BT_Wizard_Next = ResourceTranslator.translateDefaultBundle("JcUwizBT002", "Next >");
    private static final String BT_Wizard_Finish = ResourceTranslator.translateDefaultBundle("JcUwizBT003", "Finish");

    protected CommonImageButton backButton = new CommonImageButton(BT_Wizard_Back);
    protected CommonImageButton nextButton = new CommonImageButton(BT_Wizard_Next);
    protected CommonImageButton finishButton = new CommonImageButton(BT_Wizard_Finish);
    protected CommonImageButton cancelButton = new CommonImageButton(vrts.LocalizedConstants.BT_Cancel);
    protected CommonImageButton helpButton = new CommonImageButton(vrts.LocalizedConstants.BT_Help);

    /**
     * The topic Help shows when the current page names none.
     */
    protected HelpTopicInfo helpTopicInfo = null;

    private final Vector panels_ = new Vector();
    private LightWizardPanel currentPanel_ = null;
    private Dimension minimumPageSize_ = new Dimension(0, 0);
    /**
     * Large enough for the largest page, so that the wizard need not grow from page to page.
     */
    private final JPanel pageArea_ = new JPanel(new BorderLayout()) {
        public Dimension getPreferredSize() {
            Dimension size = super.getPreferredSize();
            Dimension shown = (currentPanel_ == null) ? new Dimension(0, 0) : currentPanel_.getPreferredSize();
            int width = size.width;
            int height = size.height;
            for (int i = 0; i < panels_.size(); i++) {
                Dimension page = ((LightWizardPanel) panels_.elementAt(i)).getPreferredSize();
                width = Math.max(width, size.width - shown.width + page.width);
                height = Math.max(height, size.height - shown.height + page.height);
            }
            return new Dimension(Math.max(width, minimumPageSize_.width),
                    Math.max(height, minimumPageSize_.height));
        }
    };
    private final JPanel buttonBar_ = new JPanel(new BorderLayout());
    private boolean busy_ = false;

    public LightWizard(Window owner, String title, boolean modal, boolean showHelpButton) {
        super(owner, title, modal);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
        buttons.add(backButton);
        buttons.add(nextButton);
        buttons.add(finishButton);
        buttons.add(cancelButton);
        if (showHelpButton) {
            buttons.add(helpButton);
        }
        buttonBar_.add(buttons, BorderLayout.EAST);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pageArea_, BorderLayout.CENTER);
        getContentPane().add(buttonBar_, BorderLayout.SOUTH);

        ActionListener clicks = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object source = e.getSource();
                if (source == backButton) {
                    backButton_clicked();
                } else if (source == nextButton) {
                    nextButton_clicked();
                } else if (source == finishButton) {
                    finishButton_clicked();
                } else if (source == cancelButton) {
                    cancelButton_clicked();
                } else if (source == helpButton) {
                    helpButton_clicked();
                }
            }
        };
        backButton.addActionListener(clicks);
        nextButton.addActionListener(clicks);
        finishButton.addActionListener(clicks);
        cancelButton.addActionListener(clicks);
        helpButton.addActionListener(clicks);

        // Closing the window is a Cancel, so that the wizard's checks apply.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                if (cancelButton.isEnabled()) {
                    cancelButton_clicked();
                }
            }
        });
    }

    /**
     * The bar that holds the buttons; subclasses add to its other sides.
     */
    JPanel getButtonBar() {
        return buttonBar_;
    }

    /**
     * Makes the page area at least this large.
     */
    void setMinimumPageSize(Dimension size) {
        minimumPageSize_ = size;
    }

    /**
     * The area the pages are shown in; subclasses may put things beside them.
     */
    JPanel getPageArea() {
        return pageArea_;
    }

    public void addWizardPanel(LightWizardPanel panel) {
        panel.joinWizard(this);
        panels_.addElement(panel);
    }

    /**
     * The page with the id; null when the wizard has none.
     */
    public LightWizardPanel getPanel(int panelId) {
        for (int i = 0; i < panels_.size(); i++) {
            LightWizardPanel panel = (LightWizardPanel) panels_.elementAt(i);
            if (panel.getID() == panelId) {
                return panel;
            }
        }
        return null;
    }

    public LightWizardPanel getCurrentPanel() {
        return currentPanel_;
    }

    /**
     * Shows the page with the id: the buttons follow what the page says of Back, Next and
     * Finish, then the page is initialized with the argument, and a showing wizard grows to fit
     * it. An id no page has changes nothing.
     */
    public void showWizardPanel(int panelId, Object argument) {
        LightWizardPanel panel = getPanel(panelId);
        if (panel == null) {
            return;
        }
        if (currentPanel_ != panel) {
            if (currentPanel_ != null) {
                pageArea_.remove(currentPanel_);
            }
            pageArea_.add(panel, BorderLayout.CENTER);
        }
        currentPanel_ = panel;
        panel.setShownArgument(argument);
        updateButtons();
        panel.initialize(argument);
        if (isShowing()) {
            fitPages();
        }
        pageArea_.revalidate();
        pageArea_.repaint();
        setDefaultButton();
    }

    /**
     * Sets Back, Next and Finish as the current page says, and enables Cancel and Help.
     */
    void updateButtons() {
        LightWizardPanel panel = currentPanel_;
        backButton.setEnabled(panel != null && panel.getPreviousPanel() >= 0);
        nextButton.setEnabled(panel != null && panel.getNextPanel() >= 0);
        finishButton.setEnabled(panel != null && panel.canFinishHere());
        cancelButton.setEnabled(true);
        helpButton.setEnabled(true);
    }

    /**
     * Shows the page with the id, then the wizard.
     */
    public void setVisible(int panelId, Object argument) {
        showWizardPanel(panelId, argument);
        setVisible(true);
    }

    /**
     * Shows the wizard: with restart, from its first page, handed argument; else on the page it
     * shows (its first page, handed argument, when it shows none).
     */
    public void setVisible(boolean restart, Object argument) {
        if ((restart || currentPanel_ == null) && !panels_.isEmpty()) {
            showWizardPanel(((LightWizardPanel) panels_.firstElement()).getID(), argument);
        }
        setVisible(true);
    }

    /**
     * Shown with no page yet, the wizard shows its first page. A wizard smaller than its pages
     * and buttons grows to fit them before it shows; one never sized is also centred on its
     * owner.
     */
    public void setVisible(boolean visible) {
        if (visible && currentPanel_ == null && !panels_.isEmpty()) {
            showWizardPanel(((LightWizardPanel) panels_.firstElement()).getID(), null);
        }
        if (visible && !isShowing()) {
            fitPages();
        }
        super.setVisible(visible);
    }

    /**
     * Grows the wizard when it is smaller than its pages and buttons, and lays it out at once at
     * that size: a page laid out first at the old size would keep what that squeeze gave it (a
     * wrapping label stays as tall as its narrowest width made it). One never sized is packed
     * and centred on its owner.
     */
    private void fitPages() {
        if (getWidth() == 0 || getHeight() == 0) {
            pack();
            setLocationRelativeTo(getOwner());
        } else {
            Dimension preferred = getPreferredSize();
            setSize(Math.max(getWidth(), preferred.width), Math.max(getHeight(), preferred.height));
            validate();
        }
    }

    public void nextButton_clicked() {
        LightWizardPanel current = currentPanel_;
        if (current == null) {
            return;
        }
        int next = current.getNextPanel();
        LightWizardPanel target = getPanel(next);
        if (next < 0 || target == null) {
            return;
        }
        Object argument = current.getNextArgument();
        if (target != current) {
            target.setPreviousPanel(current.getID());
        }
        showWizardPanel(next, argument);
    }

    public void backButton_clicked() {
        LightWizardPanel current = currentPanel_;
        if (current == null) {
            return;
        }
        int previous = current.getPreviousPanel();
        LightWizardPanel target = getPanel(previous);
        if (previous < 0 || target == null) {
            return;
        }
        showWizardPanel(previous, target.getShownArgument());
    }

    public void finishButton_clicked() {
        setVisible(false);
        cleanup();
        dispose();
    }

    public void cancelButton_clicked() {
        setVisible(false);
        cleanup();
        dispose();
    }

    /**
     * Shows the help of the current page, or else the wizard's.
     */
    public void helpButton_clicked() {
        HelpTopicInfo info = getCurrentHelpTopicInfo();
        if (info != null) {
            Util.showHelpTopic(info.helpSet, info.helpTopic, this);
        }
    }

    HelpTopicInfo getCurrentHelpTopicInfo() {
        HelpTopicInfo info = currentPanel_ == null ? null : currentPanel_.getHelpTopicInfo();
        return info != null ? info : helpTopicInfo;
    }

    public void setHelpTopicInfo(HelpTopicInfo helpTopicInfo) {
        this.helpTopicInfo = helpTopicInfo;
    }

    /**
     * Presses Cancel, if it is enabled.
     */
    public void clickCancelButton() {
        cancelButton.doClick();
    }

    /**
     * Makes the first enabled of Next and Finish the button Enter presses.
     */
    public void setDefaultButton() {
        if (nextButton.isEnabled()) {
            setDefaultButton(nextButton, false);
        } else if (finishButton.isEnabled()) {
            setDefaultButton(finishButton, false);
        } else {
            getRootPane().setDefaultButton(null);
        }
    }

    /**
     * Makes button the one Enter presses, and gives it the focus when requestFocus is true.
     */
    public void setDefaultButton(JButton button, boolean requestFocus) {
        setDefaultButton(button);
        if (requestFocus) {
            button.requestFocus();
        }
    }

    /**
     * Sets the buttons as the current page says, after work that switched them off.
     */
    public void enableButtons() {
        updateButtons();
        setDefaultButton();
    }

    void setButtonEnabled(int buttonId, boolean enabled) {
        switch (buttonId) {
        case BACK_BUTTON_ID:
            backButton.setEnabled(enabled);
            break;
        case NEXT_BUTTON_ID:
            nextButton.setEnabled(enabled);
            break;
        case CANCEL_BUTTON_ID:
            cancelButton.setEnabled(enabled);
            break;
        case FINISH_BUTTON_ID:
            finishButton.setEnabled(enabled);
            break;
        case HELP_BUTTON_ID:
            helpButton.setEnabled(enabled);
            break;
        default:
            throw new IllegalArgumentException("no wizard button with id " + buttonId);
        }
    }

    /**
     * True while the wizard works: from setWaitCursor(true) to setWaitCursor(false).
     */
    public boolean isBusy() {
        return busy_;
    }

    public void setWaitCursor(boolean busy) {
        busy_ = busy;
        setCursor(busy ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null);
    }

    /**
     * Lets every page clean up and start afresh the next time the wizard is shown.
     */
    protected void cleanup() {
        for (int i = 0; i < panels_.size(); i++) {
            LightWizardPanel panel = (LightWizardPanel) panels_.elementAt(i);
            panel.cleanup();
            panel.setFirstTimeShown(true);
            panel.setPreviousPanel(-1);
        }
        if (currentPanel_ != null) {
            pageArea_.remove(currentPanel_);
            currentPanel_ = null;
        }
    }
}
