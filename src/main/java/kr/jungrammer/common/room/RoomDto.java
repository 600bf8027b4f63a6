/*
 * A room's id, the other user's id, and its allowed flag.
 */
package kr.jungrammer.common.room;

public class RoomDto {
    public long id;
    public long otherUserId;
    public boolean allowed;
}
