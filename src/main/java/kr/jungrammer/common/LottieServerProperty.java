/*
 * Holds one url string; Gson maps it by field name.
 */
package kr.jungrammer.common;

public class LottieServerProperty {
    public String url;
}
