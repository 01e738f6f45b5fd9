package vrts.nbu;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;

import javax.security.auth.Subject;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPrincipal;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Status-code troubleshooter: a window that looks up what a status code means and what to do
 * about it. The texts are read from the master server once per login (initTroubleshooter); each
 * open window is known by the Integer id that showLookup returns.
 *
 * The server keeps the texts in the file STATUS_CODE_FILE beside its command binaries, one code a
 * line: <code>code|short description|explanation|recommended action</code>; blank lines and lines
 * starting with # are skipped.
 */
public class Troubleshooter extends JFrame
{
    private static final String ST_Troubleshooter = ResourceTranslator.translateDefaultBundle("JnBnbuLC0002", "Troubleshooter");
    private static final String BT_Lookup = ResourceTranslator.translateDefaultBundle("JnBnbuLC0003", "Lookup");
    private static final String LBc_Status_code = ResourceTranslator.translateDefaultBundle("JnBnbuLC0004", "Status code:");
    private static final String ST_Enter_status_code = ResourceTranslator.translateDefaultBundle("JnBnbuLC0008", "Enter a status code to look up.");
    private static final String FMT_Not_a_status_code = ResourceTranslator.translateDefaultBundle("JnBnbuLC0005", "{0} is not a status code. Enter a number.");
    private static final String FMT_No_status_code_text = ResourceTranslator.translateDefaultBundle("JnBnbuLC0006", "No description is available for status code {0}.");
    private static final String FMT_Status_code_details = ResourceTranslator.translateDefaultBundle("JnBnbuLC0007", "Status code {0}: {1}\n\nExplanation:\n{2}\n\nRecommended action:\n{3}");

    /** Nodes whose own selection gives the codes to look up. */
    public interface ContextSensitiveSupported
    {
        public void showTroubleshooter();
    }

    /** Nodes for which the troubleshooter only opens the plain lookup window. */
    public interface NotSupported
    {
    }

    public static final String STATUS_CODE_FILE = "statuscodes.txt";

    private static final InstanceTracker tracker_ = new InstanceTracker();
    /** Status code -> {short description, explanation, recommended action}. */
    private static HashMap statusCodes_ = new HashMap();

    private final JTextField codeField_ = new JTextField(6);
    private final JTextArea detailArea_ = new JTextArea(14, 50);
    private Integer instanceId_ = null;

    private Troubleshooter(String title)
    {
        super(title != null ? title : ST_Troubleshooter);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                deleteInstance(instanceId_);
            }
        });

        ActionListener lookup = new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                showCode(codeField_.getText().trim());
            }
        };
        JButton lookupButton = new JButton(BT_Lookup);
        lookupButton.addActionListener(lookup);
        codeField_.addActionListener(lookup);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel codeLabel = new JLabel(LBc_Status_code);
        codeLabel.setLabelFor(codeField_);
        top.add(codeLabel);
        top.add(codeField_);
        top.add(lookupButton);

        detailArea_.setEditable(false);
        detailArea_.setLineWrap(true);
        detailArea_.setWrapStyleWord(true);

        JButton closeButton = new JButton(vrts.LocalizedConstants.BT_Close);
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                deleteInstance(instanceId_);
            }
        });
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottom.add(closeButton);

        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(detailArea_), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(lookupButton);
        pack();
        setMinimumSize(new Dimension(400, 250));
    }

    /**
     * Reads the status-code texts from the server of the logged-in subject. A reply with a
     * nonzero status keeps the texts read before.
     */
    public static void initTroubleshooter(Subject subject) throws ServerException
    {
        ServerRequest request = ServerRequestPrincipal.getServerRequestFromSubject(subject);
        if (request == null)
        {
            return;
        }
        String binPath = request.getNBBinPath();
        String separator = request.getPC() ? "\\" : "/";
        if (binPath == null)
        {
            binPath = "";
        }
        else if (binPath.length() > 0 && !binPath.endsWith("/") && !binPath.endsWith("\\"))
        {
            binPath = binPath + separator;
        }
        ServerRequestPacket packet = request.readFile(binPath + STATUS_CODE_FILE);
        if (packet.statusCode != 0)
        {
            Debug.println("Troubleshooter: status codes not read, status " + packet.statusCode
                          + ": " + packet.errorMessage);
            return;
        }
        setStatusCodes(packet.dataFromServer);
    }

    static synchronized void setStatusCodes(String[] lines)
    {
        HashMap codes = new HashMap();
        for (int i = 0; lines != null && i < lines.length; i++)
        {
            String line = lines[i].trim();
            if (line.length() == 0 || line.startsWith("#"))
            {
                continue;
            }
            String[] fields = line.split("\\|", -1);
            try
            {
                Integer code = Integer.valueOf(fields[0].trim());
                String[] texts = new String[3];
                for (int f = 0; f < texts.length; f++)
                {
                    texts[f] = (f + 1 < fields.length) ? fields[f + 1].trim() : "";
                }
                codes.put(code, texts);
            }
            catch (NumberFormatException e)
            {
                Debug.println("Troubleshooter: bad status code line: " + line);
            }
        }
        statusCodes_ = codes;
    }

    private static synchronized String[] getTexts(int code)
    {
        return (String[]) statusCodes_.get(Integer.valueOf(code));
    }

    /**
     * The short description of a status code, or an empty string when the code is not known.
     */
    public static String getShortDescription(int code)
    {
        String[] texts = getTexts(code);
        return (texts != null) ? texts[0] : "";
    }

    /**
     * Opens an empty lookup window.
     */
    public static Integer showLookup(Object parent)
    {
        return showLookup(parent, -1, null, null);
    }

    /**
     * Opens a lookup window showing one status code (none when code is negative), with the given
     * title (the default title when null), at the given location (beside the parent when null).
     * Returns the id of the window.
     */
    public static Integer showLookup(Object parent, int code, String title, Point location)
    {
        Troubleshooter window = new Troubleshooter(title);
        window.instanceId_ = tracker_.addInstance(window);
        if (code >= 0)
        {
            window.codeField_.setText(String.valueOf(code));
            window.showCode(String.valueOf(code));
        }
        if (location != null)
        {
            window.setLocation(location);
        }
        else
        {
            window.setLocationRelativeTo(parent instanceof Component ? (Component) parent : null);
        }
        window.setVisible(true);
        return window.instanceId_;
    }

    /**
     * Brings the window with this id to the front; false when it has been closed.
     */
    public static boolean toFront(Integer id)
    {
        Troubleshooter window = (id != null) ? tracker_.getInstance(id) : null;
        if (window == null || !window.isDisplayable())
        {
            return false;
        }
        window.setVisible(true);
        window.toFront();
        return true;
    }

    /**
     * Closes the window with this id.
     */
    public static void deleteInstance(Integer id)
    {
        Troubleshooter window = (id != null) ? tracker_.getInstance(id) : null;
        if (window != null)
        {
            tracker_.removeInstance(window);
            window.dispose();
        }
    }

    private void showCode(String codeText)
    {
        String[] texts = null;
        if (codeText.length() == 0)
        {
            detailArea_.setText(ST_Enter_status_code);
            return;
        }
        try
        {
            texts = getTexts(Integer.parseInt(codeText));
        }
        catch (NumberFormatException e)
        {
            detailArea_.setText(Util.format(FMT_Not_a_status_code, codeText));
            return;
        }
        if (texts == null)
        {
            detailArea_.setText(Util.format(FMT_No_status_code_text, codeText));
            return;
        }
        detailArea_.setText(Util.format(FMT_Status_code_details,
                                        new String[] { codeText, texts[0], texts[1], texts[2] }));
        detailArea_.setCaretPosition(0);
    }
}
