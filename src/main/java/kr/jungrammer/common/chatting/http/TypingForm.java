/*
 * Room id, fcmOtherToken and otherClientType; all three may be null.
 */
package kr.jungrammer.common.chatting.http;

public class TypingForm {
    public Long roomId;
    public String fcmOtherToken;
    public String otherClientType;
}
