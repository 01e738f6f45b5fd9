package vrts.common.utilities;

/**
 * The console's standard text field, as the policy dialogs' DefaultTextField: text margins and a
 * background that shows whether the field is both enabled and editable. Most uses make it a
 * read-only field that shows a value.
 */
public class DefaultTextField extends vrts.nbu.admin.policymgmt.util.widget.DefaultTextField {

    public DefaultTextField() {
        super();
    }

    public DefaultTextField(String text) {
        super(text);
    }

    public DefaultTextField(int columns) {
        super(columns);
    }
}
