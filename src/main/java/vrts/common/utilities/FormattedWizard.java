package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

/**
 * A LightWizard whose pages are FormattedWizardPanels: an optional image beside all pages, and
 * a progress status (text and a running bar) beside the buttons while work runs.
 */
public abstract class FormattedWizard extends LightWizard implements DefaultWizardPanelArgSupplier {

    private static final int DEFAULT_PANEL_WIDTH = 500;
    private static final int PAGE_MARGIN = 20;

    private final Image image_;
    private final int width_;
    private final JLabel progressText_ = new JLabel();
    private final JProgressBar progressBar_ = new JProgressBar();
    /**
     * Takes the room beside the buttons: a status shown while a page is shown does not widen
     * the wizard.
     */
    private final JPanel progressPanel_ = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5)) {
        public Dimension getPreferredSize() {
            return new Dimension(0, super.getPreferredSize().height);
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
        progressPanel_.add(progressBar_);
        progressPanel_.add(progressText_);
        progressPanel_.setVisible(false);
        getButtonBar().add(progressPanel_, BorderLayout.CENTER);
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
     * Shows text beside the buttons with a running bar, until stopProgressStatus.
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
        progressPanel_.setVisible(true);
        if (waitCursor) {
            setWaitCursor(true);
        }
        getButtonBar().revalidate();
        getButtonBar().repaint();
    }

    public void stopProgressStatus() {
        progressPanel_.setVisible(false);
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
