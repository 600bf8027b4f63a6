/*
 * Pairs an sku string with its int point value.
 */
package kr.jungrammer.common.payment;

public class SkuItemDto {
    public String sku;
    public int point;
}
