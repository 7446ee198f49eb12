/*
 * Carries the array of objects involved in one search-box selection; the same array reference is
 * kept and returned.
 */
package rallevik.ems.gui.mainFrame.background.treeMap.searchBox;

/**
 * 数据传输类
 * <p>Title: EMS Project</p>
 */

public final class SearchBoxSelectedData {
    private Object[] content;

    public SearchBoxSelectedData(Object[] content) {
        this.content = content;
    }

    /**
     * 返回此次操作所涉及到的对象数组
     */
    public Object[] getContent() {
        return content;
    }
}
