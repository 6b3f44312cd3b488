/*
 * Wraps a page of recent order items in a content list, which stays null until set.
 */
package operation.wxzd.com.operation.model;

import java.util.List;

public class RecentOrderObject {
    private List<RecentOrderItem> content;

    public List<RecentOrderItem> getContent() {
        return content;
    }

    public void setContent(List<RecentOrderItem> content) {
        this.content = content;
    }
}
