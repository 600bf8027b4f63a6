/*
 * A request body that carries a single token string.
 */
package kr.jungrammer.common.safety;

public class AttestVerifyRequest {
    public String token;
}
