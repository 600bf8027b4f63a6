/*
 * A room name with its TwilioRoomType; Gson maps the type by its constant name.
 */
package kr.jungrammer.common.twilio;

public class TwilioRoomDto {
    public String name;
    public TwilioRoomType type;
}
