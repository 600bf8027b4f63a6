/*
 * Holds roomId, roomName, fcmOtherToken and otherClientType, the same fields as VoiceTalkForm; all
 * may be null.
 */
package kr.jungrammer.common.chatting.http;

public class FaceTalkForm {
    public Long roomId;
    public String roomName;
    public String fcmOtherToken;
    public String otherClientType;
}
