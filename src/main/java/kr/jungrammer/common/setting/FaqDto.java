/*
 * A question and its answer, both plain strings.
 */
package kr.jungrammer.common.setting;

public class FaqDto {
    public String question;
    public String answer;
}
