/*
 * Holds one int, minQueryLength, which is 0 if the JSON omits it.
 */
package kr.jungrammer.common.friend;

public class SearchProperty {
    public int minQueryLength;
}
