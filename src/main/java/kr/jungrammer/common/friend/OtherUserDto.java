/*
 * Another user's id and nickname; the primitive id is 0 when absent.
 */
package kr.jungrammer.common.friend;

public class OtherUserDto {
    public long id;
    public String nickname;
}
