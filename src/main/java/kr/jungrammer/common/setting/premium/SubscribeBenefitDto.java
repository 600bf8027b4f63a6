/*
 * Holds dailyPoint, an int that is 0 when the JSON omits it.
 */
package kr.jungrammer.common.setting.premium;

public class SubscribeBenefitDto {
    public int dailyPoint;
}
