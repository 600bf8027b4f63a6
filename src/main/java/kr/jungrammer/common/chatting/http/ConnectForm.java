/*
 * Carries a language code, which is null when the JSON leaves it out.
 */
package kr.jungrammer.common.chatting.http;

public class ConnectForm {
    public String language;
}
