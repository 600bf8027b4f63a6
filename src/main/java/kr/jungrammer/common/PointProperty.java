/*
 * Holds minTransferAmount, an int that stays 0 when the JSON omits it.
 */
package kr.jungrammer.common;

public class PointProperty {
    public int minTransferAmount;
}
