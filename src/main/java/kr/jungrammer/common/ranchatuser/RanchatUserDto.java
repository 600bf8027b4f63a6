/*
 * Eight user fields; RanchatApiTest's expected strings list their values in this declaration
 * order.
 */
package kr.jungrammer.common.ranchatuser;

public class RanchatUserDto {
    public long id;
    public String nickname;
    public String fcmToken;
    public boolean useAlarm;
    public boolean useSearch;
    public boolean useAllowRoomAccept;
    public long avatarId;
    public int point;
}
