/*
 * Room id plus fcmOtherToken and otherClientType; the boxed roomId may be null.
 */
package kr.jungrammer.common.chatting.http;

public class DisconnectForm {
    public Long roomId;
    public String fcmOtherToken;
    public String otherClientType;
}
