package vrts.nbu.admin.policymgmt.util;

import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

import javax.swing.JOptionPane;

import vrts.common.server.ServerException;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.LightWizard;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.common.utilities.Util;

/**
 * ErrorDisplayUtil is used to display error messages and information that must be
 * displayed in a dialog box. It is used by calling the static methods found in this class.
 */
public class ErrorDisplayUtil {

    /**
     * Handles exceptions by delegating to immediate use. The main reason to call this
     * method is that is contains try/catch in case a severe occurs and we can at least
     * print out the message to the stdio log so we have some idea where things went wrong.
     */
    public static void handleException(
        Throwable e, BackupPoliciesView view) {
        handleException(e, view, LocalizedString.DIALOG_TITLE);
    }

    /**
     * Handles exceptions by delegating to immediate use. The main reason to call this
     * method is that is contains try/catch in case a severe occurs and we can at least
     * print out the message to the stdio log so we have some idea where things went wrong.
     */
    public static void handleException(
        Throwable e, BackupPoliciesView view, String title) {

        // Printing comes first so the exception reaches standard output even if showing the dialog
        // fails.
        try {
            System.out.println("Exception or Error: " + e);
            e.printStackTrace();
            showExceptionMessage(e, view, title);
        } catch ( Throwable t ) {
            // Printing may itself need memory, so an OutOfMemoryError here is dropped.
            try {
                System.out.println(
                        "error occurred while displaying exception or error: " + e);
                e.printStackTrace(System.out);
            } catch ( OutOfMemoryError me ) {
            }
        }
    }

    /**
     * Shows the exception to the user via a message dialog.
     */
    public static void showExceptionMessage(
        Throwable ex, BackupPoliciesView view, String title) {
        showExceptionMessage(ex, view.getParentWindow(), title);
    }
    
    
	/**
	 * Shows the Throwable in a dialog window. 
	 */
    public static void showExceptionMessage(
        final Throwable ex, final Window parentWindow, final String title) {
        // Swing windows are built on the event dispatch thread. From any other thread the call is
        // queued with the same arguments and returns at once, without waiting.
        if (!EventQueue.isDispatchThread()) {
            EventQueue.invokeLater( new Runnable () {
                public void run() {
                    showExceptionMessage(ex, parentWindow, title);
                }
            });
        } else {
            // A ServerException shows only its error message, with no stack trace.
            if (ex instanceof ServerException) {
                showErrorMessage(parentWindow, ((ServerException) ex).getErrorMsg());
            } else {
                String[] msgParms = {ex.toString()};
                String message = Util.format(LocalizedString.EXCEPTION_OCCURRED_MSG, msgParms);
                ScrolledMessageDialog dialog = null;

                // Only a Frame or Dialog parent gets a dialog. A null parent or any other window
                // type shows nothing.
                if (parentWindow instanceof Frame) {
                    dialog = new ScrolledMessageDialog((Frame) parentWindow, message);
                } else if (parentWindow instanceof Dialog) {
                    dialog = new ScrolledMessageDialog((Dialog) parentWindow, message);
                }
                if (dialog != null) {
                    // write the exception out to the "area"
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The flush is needed before baos.toString, or the trace may still sit in the
                    // writer's buffer.
                    PrintWriter printWriter = new PrintWriter(baos);
                    ex.printStackTrace(printWriter);
                    printWriter.flush();

                    dialog.setTextColumns(50);
                    

                    // Set the stack trace
                    dialog.appendText(baos.toString());

                    dialog.setTitle(title);
                    dialog.setVisible(true);
                    dialog.dispose();
                }
            }
        } 
    }

    /**
     * Shows an error message to the user in a dialog box.
     */
    public static void showErrorMessage(
        BackupPoliciesView view, String msg) {
        showErrorMessage(view, msg, LocalizedString.DIALOG_TITLE);
    }

    /**
     * Shows an error message to the user in a dialog box.
     */
    public static void showErrorMessage(
        BackupPoliciesView view, String msg, String[] msgParms, String title) {
        showErrorMessage(view, Util.format(msg, msgParms), title);
    }

    /**
     * Displays the specified error message on the specified Window
     */
    public static void showErrorMessage(
        BackupPoliciesView view, String msg, String title) {
        Window frame = view.getParentWindow();
        Frame f = view.getFrame();
        // A Dialog parent is preferred. Otherwise the view's frame is used, even if it is null.
        if ((frame != null) && (frame instanceof Dialog)) {
            showErrorMessage((Dialog) frame, msg, title);
        } else {
            showErrorMessage(f, msg, title);
        }
    }

    /**
     * Displays the specified error message on the specified Window
     */
    public static void showErrorMessage(Window window, String msg) {

        showErrorMessage(window, msg, LocalizedString.DIALOG_TITLE);
    }

    /**
     * Displays the specified error message on the specified Window
     */
    public static void showErrorMessage(Window window, String msg, String title) {
        // Any window that is not a Dialog is cast to Frame, so other window types throw
        // ClassCastException. A null window reaches the Frame overload, which shows nothing.
        if (window instanceof Dialog) {
            showErrorMessage((Dialog) window, msg, title);
        } else {
            showErrorMessage((Frame) window, msg, title);
        }
    }


    /**
     * Displays the specified error message.
     */
    public static void showErrorMessage(Dialog parentDialog, String msg) {
        showErrorMessage(parentDialog, msg, LocalizedString.DIALOG_TITLE);
    }

    /**
     * Displays the specified error message.
     */
    public static void showErrorMessage(Dialog parentDialog, String msg, String title) {
        // Failures while showing the dialog are printed, not rethrown.
        try {
            AttentionDialog.showMessageDialog(parentDialog, msg, title, JOptionPane.ERROR_MESSAGE);
        } catch (OutOfMemoryError e) {
            try {
                System.out.println(e);
                e.printStackTrace(System.out);
            } catch (OutOfMemoryError e2) {
            }
        } catch (NullPointerException npe) {
            System.out.println("Null pointer when trying to display error message");
            npe.printStackTrace(System.out);
        }
    }

    /**
     * Displays the specified message
     */
    public static void showErrorMessage(Dialog parentDialog, String msg, String title,
            int messageType) {
        try {
            // A messageType outside 0 to 2 returns without showing anything.
            switch (messageType) {
            case 0:
                AttentionDialog.showMessageDialog(parentDialog, msg, title, JOptionPane.ERROR_MESSAGE);
                return;
            case 1:
                AttentionDialog.showMessageDialog(parentDialog, msg, title, JOptionPane.INFORMATION_MESSAGE);
                return;
            case 2:
                break;
            default:
                return;
            }
            AttentionDialog.showMessageDialog(parentDialog, msg, title, JOptionPane.WARNING_MESSAGE);

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (NullPointerException npe) {
            System.out.println("Null pointer when trying to display error message");
            npe.printStackTrace(System.out);
        }
    }


    /**
     * Displays the specified error message on the specified Window
     */
    public static void showErrorMessage(Frame frame, String msg, String title) {
        try {
            if (frame != null) {
                // A hidden frame gets no dialog unless it owns a LightWizard.
                if (frame.isVisible() || isWizardFrame(frame)) {
                    AttentionDialog.showMessageDialog(frame, msg, title, JOptionPane.ERROR_MESSAGE);
                }
            }
        } catch (OutOfMemoryError e) {
            try {
                System.out.println(e);

                // System.out requires memory if there is not enough then this
                // call will fail
                e.printStackTrace(System.out);
            } catch (OutOfMemoryError e2) {
                // eat it ... if no storage is left then the stack trace call could fail ...
            }
        }
    }

    /**
     * This method is used to determine if the frame passed in as the parent of the
     * dialog is actually a frame representing a wizard. If so then it can be the parent
     * of the dialog -- but its not visible so "isVisible" will return false -- so
     * this method really needs to be in place to over come that shortcoming.
     */
    private static boolean isWizardFrame(Frame f) {
        // The scan stops at the first owned window that is a LightWizard.
        boolean isWizFrame = false;
        Window[] windows = f.getOwnedWindows();
        if (windows != null) {
            int i = 0;
            while ((!isWizFrame) && (i < windows.length)) {
                isWizFrame = windows[i] instanceof LightWizard;
                i++;
            }
        }

        return isWizFrame;
    }
}
