/*
 * One boolean, subscribed, which is false when the JSON leaves it out.
 */
package kr.jungrammer.common.payment;

public class SubscribeDto {
    public boolean subscribed;
}
