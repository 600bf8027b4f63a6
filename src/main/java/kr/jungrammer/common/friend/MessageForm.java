/*
 * A target otherUserId and the message text; the boxed id may be null.
 */
package kr.jungrammer.common.friend;

public class MessageForm {
    public Long otherUserId;
    public String message;
}
