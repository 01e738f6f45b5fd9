package vrts.nbu.admin.common;

import vrts.common.utilities.CharValidator;

/**
 * Checks a volume group name: one to 25 letters, digits and the characters _ - . +, not starting
 * with - or +.
 */
public class VolumeGroupNameValidator extends CharValidator
{
    private static final int MAX_LENGTH = 25;

    private static final String VALID_CHARS =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_-.+";
    private static final String VALID_FIRST_CHARS =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_.";

    public VolumeGroupNameValidator()
    {
        super(VALID_CHARS, VALID_FIRST_CHARS);
    }

    /**
     * A blank name is not a group name, so it is not valid here.
     */
    public boolean isValid(String name)
    {
        return name != null && name.length() <= MAX_LENGTH && isValid(name, false);
    }
}
