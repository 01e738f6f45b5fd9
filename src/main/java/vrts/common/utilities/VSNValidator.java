package vrts.common.utilities;

/**
 * Checks a media ID (volume serial number): one to six letters, digits or underscores.
 */
public class VSNValidator {

    private static final int MAX_LENGTH = 6;

    private final CharValidator chars_ = new CharValidator(
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_");

    public VSNValidator() {
    }

    public boolean isValid(String mediaId) {
        return mediaId != null && mediaId.length() <= MAX_LENGTH && chars_.isValid(mediaId, false);
    }
}
