package vrts.common.swing.ipcomponent;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * A field for an IPv4 address: four slots of three digits between fixed dots. An empty field reads
 * "   .   .   .   ".
 */
public class IPTextField extends JFormattedTextField {

    private static final String MASK = "***.***.***.***";

    public IPTextField() {
        super();
        try {
            MaskFormatter formatter = new MaskFormatter(MASK);
            formatter.setValidCharacters("0123456789 ");
            formatter.setPlaceholderCharacter(' ');
            formatter.setOverwriteMode(true);
            setFormatterFactory(new DefaultFormatterFactory(formatter));
        } catch (ParseException e) {
            throw new IllegalStateException(MASK);
        }
        setColumns(MASK.length());
        setFocusLostBehavior(JFormattedTextField.COMMIT);
    }

    /**
     * Shows the address, each part right-aligned in its slot; null or anything that is not an
     * address empties the field.
     */
    public void setValue(String address) {
        int[] parts = parse(address);
        if (parts == null) {
            super.setValue(null);
        } else {
            super.setValue(String.format("%3d.%3d.%3d.%3d", parts[0], parts[1], parts[2], parts[3]));
        }
    }

    /**
     * The address as "a.b.c.d", or null when the field does not hold a valid address.
     */
    public String getIPValue() {
        int[] parts = parse(getText());
        return (parts == null) ? null : parts[0] + "." + parts[1] + "." + parts[2] + "." + parts[3];
    }

    public boolean isValidIP() {
        return parse(getText()) != null;
    }

    /**
     * The four parts of an address, each 0-255, or null when the text is not one.
     */
    private static int[] parse(String text) {
        if (text == null) {
            return null;
        }
        String[] slots = text.split("\\.", -1);
        if (slots.length != 4) {
            return null;
        }
        int[] parts = new int[4];
        for (int i = 0; i < 4; i++) {
            String slot = slots[i].trim();
            if (slot.length() == 0 || slot.length() > 3) {
                return null;
            }
            for (int j = 0; j < slot.length(); j++) {
                if (!Character.isDigit(slot.charAt(j))) {
                    return null;
                }
            }
            parts[i] = Integer.parseInt(slot);
            if (parts[i] > 255) {
                return null;
            }
        }
        return parts;
    }
}
