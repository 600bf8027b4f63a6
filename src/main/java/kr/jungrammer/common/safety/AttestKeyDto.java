/*
 * Holds one key string, which is null if the JSON omits it.
 */
package kr.jungrammer.common.safety;

public class AttestKeyDto {
    public String key;
}
