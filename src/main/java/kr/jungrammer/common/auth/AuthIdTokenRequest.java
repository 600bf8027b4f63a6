/*
 * A request body that carries a single idToken string.
 */
package kr.jungrammer.common.auth;

public class AuthIdTokenRequest {
    public String idToken;
}
