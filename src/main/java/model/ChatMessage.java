package model;

/**
 * One turn of the voice chat. MessageAdapter shows a "sender" turn on the right from senderName
 * and senderBody, and any other type on the left from name and body.
 */
public class ChatMessage {
    /** "sender" for the right side; anything else shows on the left. */
    public String type;
    /** Left side: the speaker's language. */
    public String name;
    /** Left side: the spoken text and its translation. */
    public String body;
    /** Right side: the speaker's language. */
    public String senderName;
    /** Right side: the spoken text and its translation. */
    public String senderBody;
}
