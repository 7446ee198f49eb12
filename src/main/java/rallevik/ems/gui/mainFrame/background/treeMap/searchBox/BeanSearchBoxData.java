/*
 * Wraps an array of collections for the search box; the array is stored and returned exactly as
 * given.
 */
package rallevik.ems.gui.mainFrame.background.treeMap.searchBox;

import java.util.Collection;

public class BeanSearchBoxData {
    private Collection[] content;
    
    public BeanSearchBoxData(Collection[] vectors)
    {
        content = vectors;
    }
    
    public Collection[] getContent()
    {
        return content;
    }
}
