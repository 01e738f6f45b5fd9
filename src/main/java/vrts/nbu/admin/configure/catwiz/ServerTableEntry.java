package vrts.nbu.admin.configure.catwiz;

/**
 * A row of a table of media servers: the server's name and whether it is checked.
 */
public class ServerTableEntry {

    public String text;
    public boolean isSelected = false;

    public ServerTableEntry(String text) {
        this.text = text;
    }
}
