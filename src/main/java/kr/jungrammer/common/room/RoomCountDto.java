/*
 * Holds one int count, which is 0 when absent.
 */
package kr.jungrammer.common.room;

public class RoomCountDto {
    public int count;
}
