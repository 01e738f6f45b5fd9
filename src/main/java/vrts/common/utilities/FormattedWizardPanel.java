/*
 * Builds a wizard page from nested BorderLayout panels: its own image on the west when shown, then
 * a page whose north is a vertical box of the bold header, sub header, a strut, the main text and
 * another strut, whose centre holds the body and whose south holds the footer. Each text is a
 * read-only, wrapping, transparent text area, hidden while its text is null or empty. Texts are
 * sized to a width from the supplier's preferred panel width, or 500 without a supplier, less the
 * image width when the page draws its own image. The body and footer are swapped inside fixed
 * holder panels, so the header stays in place.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A wizard page laid out the common way: a header and sub header, a main text, the page's body,
 * and a footer text; and, unless the wizard shows an image beside all pages, the page's own
 * image on its left.
 */
public abstract class FormattedWizardPanel extends LightWizardPanel {

    /**
     * The width the image beside the pages takes.
     */
    public static final int IMAGE_WIDTH = 150;

    /**
     * The text width used when there is no arg supplier.
     */
    private static final int DEFAULT_WIDTH = 500;

    private final DefaultWizardPanelArgSupplier argSupplier_;
    /**
     * Fixed in the constructor; textWidth subtracts IMAGE_WIDTH only while this is true.
     */
    private final boolean showsImage_;
    private final JLabel mainHeader_ = new JLabel();
    private final JTextArea subHeader_ = createText();
    private final JTextArea mainText_ = createText();
    private final JTextArea footerText_ = createText();
    private final JPanel bodyHolder_ = new JPanel(new BorderLayout());
    private final JPanel footerHolder_ = new JPanel(new BorderLayout());

    public FormattedWizardPanel(int id, DefaultWizardPanelArgSupplier argSupplier, String mainHeader,
                                String subHeader, String mainText) {
        this(id, null, argSupplier, mainHeader, subHeader, mainText, (Insets) null, 0, 0);
    }

    public FormattedWizardPanel(int id, DefaultWizardPanelArgSupplier argSupplier, String mainHeader,
                                String subHeader, String mainText, String footerText) {
        this(id, null, argSupplier, mainHeader, subHeader, mainText, (Insets) null, 0, 0);
        setFooterText(footerText);
    }

    public FormattedWizardPanel(int id, Image image, DefaultWizardPanelArgSupplier argSupplier,
                                String mainHeader, String subHeader, String mainText, String footerText) {
        this(id, image, argSupplier, mainHeader, subHeader, mainText, (Insets) null, 0, 0);
        setFooterText(footerText);
    }

    /**
     * @param headerInsets space around the header; null for the default
     * @param topGap space above the main text
     * @param gap space between the main text and the body
     */
    public FormattedWizardPanel(int id, Image image, DefaultWizardPanelArgSupplier argSupplier,
                                String mainHeader, String subHeader, String mainText,
                                Insets headerInsets, int topGap, int gap) {
        super(id);
        argSupplier_ = argSupplier;
        // A supplier that is not a LightWizard joins no wizard here, so getHelpTopicInfo has no
        // wizard help to fall back on.
        if (argSupplier instanceof LightWizard) {
            joinWizard((LightWizard) argSupplier);
        }
        // Example: given an image, a page in a wizard with a common image shows none, while a page
        // with no supplier always shows its image.
        showsImage_ = image != null && (argSupplier == null || !argSupplier.isWizardUsingCommonImage());

        setLayout(new BorderLayout());
        if (showsImage_) {
            JLabel imageLabel = new JLabel(new ImageIcon(image));
            imageLabel.setVerticalAlignment(JLabel.TOP);
            imageLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 0));
            add(imageLabel, BorderLayout.WEST);
        }

        Font font = UIManager.getFont("Label.font");
        if (font != null) {
            mainHeader_.setFont(font.deriveFont(Font.BOLD));
        }
        JPanel header = new JPanel();
        header.setLayout(new BoxLayout(header, BoxLayout.Y_AXIS));
        // The default leaves no space below the header block; the gap struts give any spacing
        // there.
        Insets insets = headerInsets != null ? headerInsets : new Insets(10, 10, 0, 10);
        header.setBorder(BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
        mainHeader_.setAlignmentX(Component.LEFT_ALIGNMENT);
        subHeader_.setAlignmentX(Component.LEFT_ALIGNMENT);
        subHeader_.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        mainText_.setAlignmentX(Component.LEFT_ALIGNMENT);
        header.add(mainHeader_);
        header.add(subHeader_);
        // A topGap or gap of 0 adds a zero-height strut, so the layout is the same as with no
        // strut.
        header.add(Box.createVerticalStrut(topGap));
        header.add(mainText_);
        header.add(Box.createVerticalStrut(gap));

        footerHolder_.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
        footerHolder_.add(footerText_, BorderLayout.CENTER);
        bodyHolder_.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

        JPanel page = new JPanel(new BorderLayout());
        page.add(header, BorderLayout.NORTH);
        page.add(bodyHolder_, BorderLayout.CENTER);
        page.add(footerHolder_, BorderLayout.SOUTH);
        add(page, BorderLayout.CENTER);

        // Subclasses are not built yet: their overrides must not run from here.
        mainHeader_.setText(mainHeader == null ? "" : mainHeader);
        // Same rule as setText for the text areas: a null or empty header takes no room.
        mainHeader_.setVisible(mainHeader != null && mainHeader.length() > 0);
        setText(subHeader_, subHeader);
        setText(mainText_, mainText);
        // The footer starts hidden; the constructors that take footer text set it only after this
        // constructor returns.
        setText(footerText_, null);
    }

    private static JTextArea createText() {
        JTextArea text = new JTextArea();
        text.setEditable(false);
        text.setFocusable(false);
        text.setOpaque(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        text.setFont(UIManager.getFont("Label.font"));
        return text;
    }

    private void setText(JTextArea area, String text) {
        area.setText(text == null ? "" : text);
        area.setVisible(text != null && text.length() > 0);
        // A wrapping text area works out its preferred height from its current width, so this
        // fixes that width before layout; with height 1 the layout still takes the height the
        // wrapped lines need.
        area.setSize(textWidth(), 1);
        revalidate();
    }

    public void setMainHeader(String text) {
        mainHeader_.setText(text == null ? "" : text);
        mainHeader_.setVisible(text != null && text.length() > 0);
    }

    public void setSubHeader(String text) {
        setText(subHeader_, text);
    }

    public void setMainText(String text) {
        setText(mainText_, text);
    }

    public void setFooterText(String text) {
        // setFooterComponent may have replaced the footer text, so it is put back before its text
        // is set.
        footerHolder_.removeAll();
        footerHolder_.add(footerText_, BorderLayout.CENTER);
        setText(footerText_, text);
    }

    /**
     * Shows component in the footer in place of the footer text.
     */
    public void setFooterComponent(Component component) {
        // With a null component the footer stays empty until setFooterText restores the text.
        footerHolder_.removeAll();
        if (component != null) {
            footerHolder_.add(component, BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }

    /**
     * Shows body as the page's content in place of the earlier one.
     */
    public void setBody(Component body) {
        bodyHolder_.removeAll();
        if (body != null) {
            bodyHolder_.add(body, BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }

    /**
     * Lets the texts wrap again for the current width, after it changed.
     */
    public void invalidateMultilineLabels() {
        JTextArea[] texts = { subHeader_, mainText_, footerText_ };
        // Each text area is re-sized and invalidated so that the next layout wraps it at the new
        // width.
        for (int i = 0; i < texts.length; i++) {
            texts[i].setSize(textWidth(), 1);
            texts[i].invalidate();
        }
        revalidate();
    }

    /**
     * The width the page lays its text out for.
     */
    public int getPreferredWidth() {
        return textWidth();
    }

    private int textWidth() {
        // Example: a FormattedWizard 700 wide with no common image reports 700 - 2*20 = 660, and a
        // page with its own image lays its text out at 660 - 150 = 510.
        int width = argSupplier_ != null ? argSupplier_.getPreferredPanelWidth() : DEFAULT_WIDTH;
        return showsImage_ ? width - IMAGE_WIDTH : width;
    }

    /**
     * The help of this page; by default the wizard's.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        LightWizard wizard = getJoinedWizard();
        // Null when no wizard was joined, which FormattedWizard then treats as no page help and
        // uses its own.
        return wizard == null ? null : wizard.helpTopicInfo;
    }

    public void debugPrintln(int level, String message) {
        Debug.println(level, getClass().getName() + ": " + message);
    }
}
