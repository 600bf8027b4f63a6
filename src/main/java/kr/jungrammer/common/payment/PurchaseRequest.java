/*
 * An sku and purchaseToken pair; both stay null when sent as {}.
 */
package kr.jungrammer.common.payment;

public class PurchaseRequest {
    public String sku;
    public String purchaseToken;
}
