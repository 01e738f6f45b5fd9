package vrts.common.utilities;

/**
 * Names a help topic: the help set (book) it is in and the topic itself.
 */
public class HelpTopicInfo {

    public String helpSet;
    public String helpTopic;

    public HelpTopicInfo(String helpSet, String helpTopic) {
        this.helpSet = helpSet;
        this.helpTopic = helpTopic;
    }
}
