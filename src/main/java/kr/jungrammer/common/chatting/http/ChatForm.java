/*
 * Room id, message text, fcmOtherToken and otherClientType; the boxed roomId may be null.
 */
package kr.jungrammer.common.chatting.http;

public class ChatForm {
    public Long roomId;
    public String message;
    public String fcmOtherToken;
    public String otherClientType;
}
