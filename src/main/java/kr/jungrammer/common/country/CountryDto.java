/*
 * Holds one code string, which is null if the JSON omits it.
 */
package kr.jungrammer.common.country;

public class CountryDto {
    public String code;
}
