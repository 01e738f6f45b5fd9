package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

/**
 * A LightWizard whose pages are FormattedWizardPanels: an optional image beside all pages, and
 * a progress status (text and a running bar) above the buttons while work runs.
 */
public abstract class FormattedWizard extends LightWizard implements DefaultWizardPanelArgSupplier {

    private static final int DEFAULT_PANEL_WIDTH = 500;
    private static final int PAGE_MARGIN = 20;

    private final Image image_;
    private final int width_;
    private final JLabel progressText_ = new JLabel();
    private final JProgressBar progressBar_ = new JProgressBar();
    /**
     * The status line above the buttons, as wide as the wizard: a status reads whole there and
     * does not widen the wizard. It is as tall with no status shown, so a status takes no room
     * from the page either.
     */
    private final JPanel progressPanel_ = new JPanel() {
        public Dimension getPreferredSize() {
            int line = getFontMetrics(progressText_.getFont()).getHeight();
            Insets insets = getInsets();
            return new Dimension(0, Math.max(line, progressBar_.getPreferredSize().height) + insets.top + insets.bottom);
        }
    };
    private boolean paintOnShow_ = false;

    /**
     * @param image shown beside every page when not null
     * @param numPanels how many pages the wizard will have
     * @param width the width the pages are laid out for; 0 for the default
     * @param height the least height of the pages; 0 for none
     * @param showHelpButton whether the wizard has a Help button
     */
    public FormattedWizard(Window owner, boolean modal, Image image, int numPanels, int width, int height,
                           boolean showHelpButton, String title) {
        super(owner, title, modal, showHelpButton);
        image_ = image;
        width_ = width;
        if (image != null) {
            JLabel imageLabel = new JLabel(new ImageIcon(image));
            imageLabel.setVerticalAlignment(JLabel.TOP);
            imageLabel.setBorder(new EmptyBorder(10, 10, 10, 0));
            getPageArea().add(imageLabel, BorderLayout.WEST);
        }
        progressBar_.setIndeterminate(true);
        progressPanel_.setLayout(new BoxLayout(progressPanel_, BoxLayout.X_AXIS));
        progressPanel_.setBorder(new EmptyBorder(2, 5, 2, 5));
        // where room is short, the bar gives it up before the text does
        progressBar_.setMaximumSize(progressBar_.getPreferredSize());
        progressBar_.setVisible(false);
        progressPanel_.add(progressBar_);
        progressPanel_.add(Box.createHorizontalStrut(5));
        progressPanel_.add(progressText_);
        progressPanel_.add(Box.createHorizontalGlue());
        getButtonBar().add(progressPanel_, BorderLayout.NORTH);
        setMinimumPageSize(new Dimension(Math.max(width, 0), Math.max(height, 0)));
    }

    /**
     * As the other constructor; resizable says whether the user may resize the wizard.
     */
    public FormattedWizard(Window owner, boolean modal, Image image, int numPanels, int width, int height,
                           boolean showHelpButton, String title, boolean resizable) {
        this(owner, modal, image, numPanels, width, height, showHelpButton, title);
        setResizable(resizable);
    }

    /**
     * Starts the wizard on the page with the id panelId, handing it argument.
     */
    public void startChildOperation(Object argument, int panelId) {
        setVisible(panelId, argument);
    }

    public int getPreferredPanelWidth() {
        if (width_ <= 0) {
            return DEFAULT_PANEL_WIDTH;
        }
        int width = width_ - 2 * PAGE_MARGIN;
        if (image_ != null) {
            width -= FormattedWizardPanel.IMAGE_WIDTH;
        }
        return width;
    }

    public boolean isWizardUsingCommonImage() {
        return image_ != null;
    }

    public JDialog getParentDialog() {
        return this;
    }

    /**
     * Shows text above the buttons with a running bar, until stopProgressStatus.
     */
    public void startProgressStatus(String text) {
        startProgressStatus(text, false);
    }

    /**
     * As startProgressStatus(String); with waitCursor true the wizard also shows the wait
     * cursor until stopProgressStatus.
     */
    public void startProgressStatus(String text, boolean waitCursor) {
        progressText_.setText(text == null ? "" : text);
        progressBar_.setVisible(true);
        if (waitCursor) {
            setWaitCursor(true);
        }
        getButtonBar().revalidate();
        getButtonBar().repaint();
    }

    public void stopProgressStatus() {
        progressBar_.setVisible(false);
        progressText_.setText("");
        if (isBusy()) {
            setWaitCursor(false);
        }
        getButtonBar().revalidate();
        getButtonBar().repaint();
    }

    /**
     * Shows the running bar without text, until stopAnimation.
     */
    public void startAnimation() {
        startProgressStatus(null, false);
    }

    /**
     * As startAnimation(); with waitCursor true the wizard also shows the wait cursor.
     */
    public void startAnimation(boolean waitCursor) {
        startProgressStatus(null, waitCursor);
    }

    public void stopAnimation() {
        stopProgressStatus();
    }

    /**
     * With true, the wizard lays out and paints its page at once each time it is shown.
     */
    public void setPaintOnShow(boolean paintOnShow) {
        paintOnShow_ = paintOnShow;
        if (paintOnShow && isShowing()) {
            paintPage();
        }
    }

    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible && paintOnShow_ && isShowing()) {
            paintPage();
        }
    }

    private void paintPage() {
        getPageArea().validate();
        getPageArea().paintImmediately(0, 0, getPageArea().getWidth(), getPageArea().getHeight());
    }

    public void errorPrintln(String message) {
        Debug.println(-1, getClass().getName() + ": " + message);
    }

    /**
     * The current page's help, else the wizard's.
     */
    HelpTopicInfo getCurrentHelpTopicInfo() {
        LightWizardPanel panel = getCurrentPanel();
        if (panel instanceof FormattedWizardPanel) {
            HelpTopicInfo info = ((FormattedWizardPanel) panel).getHelpTopicInfo();
            if (info != null) {
                return info;
            }
        }
        return super.getCurrentHelpTopicInfo();
    }
}
