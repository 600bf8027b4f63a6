/*
 * Pairs an avatar's numeric id with its url string.
 */
package kr.jungrammer.common.avatar;

public class AvatarDto {
    public long id;
    public String url;
}
