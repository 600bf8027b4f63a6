/*
 * A match record: its own id, the other user's id and an acknowledged flag.
 */
package kr.jungrammer.common.matching;

public class MatchingHistoryDto {
    public long id;
    public long otherUserId;
    public boolean acknowledged;
}
