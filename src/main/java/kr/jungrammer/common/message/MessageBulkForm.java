/*
 * One message text together with a list of boxed recipient user ids.
 */
package kr.jungrammer.common.message;

import java.util.List;

public class MessageBulkForm {
    public List<Long> otherUserIds;
    public String message;
}
