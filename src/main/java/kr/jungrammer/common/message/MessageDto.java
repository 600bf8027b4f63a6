/*
 * A message's id, text and read flag, plus an otherUserId and a roomId that may be null.
 */
package kr.jungrammer.common.message;

public class MessageDto {
    public long id;
    public Long otherUserId;
    public Long roomId;
    public String message;
    public boolean read;
}
