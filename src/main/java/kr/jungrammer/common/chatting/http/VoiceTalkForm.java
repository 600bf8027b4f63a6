/*
 * Holds roomId, roomName, fcmOtherToken and otherClientType, the same fields as FaceTalkForm.
 */
package kr.jungrammer.common.chatting.http;

public class VoiceTalkForm {
    public Long roomId;
    public String roomName;
    public String fcmOtherToken;
    public String otherClientType;
}
