/*
 * Holds one token string, which is null when absent.
 */
package kr.jungrammer.common.twilio;

public class TwilioAccessTokenDto {
    public String token;
}
