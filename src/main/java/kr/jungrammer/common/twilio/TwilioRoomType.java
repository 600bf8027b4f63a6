/*
 * Two room kinds; StubServer starts each room name with the constant's name.
 */
package kr.jungrammer.common.twilio;

public enum TwilioRoomType {
    VOICE, FACE
}
