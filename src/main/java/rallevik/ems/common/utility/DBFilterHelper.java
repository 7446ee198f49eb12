/*
 * Builds DBFilter trees for database queries. Matching name and value arrays are turned into
 * equality filters joined by AND, with -1 values skipped. Other overloads merge existing filters
 * by a chosen RelationType, and getSQLFilter renders a filter as SQL text. Each combination nests
 * to the left, so the earlier filters always sit in the first operand.
 */
package rallevik.ems.common.utility;

import com.rallevik.commons.utility.db.DBFilter;
import com.rallevik.commons.utility.db.RelationType;

/**
 * 该类是关于过滤操作的一个辅助封装
 */
public class DBFilterHelper {
    private DBFilterHelper() {
    }

    /**
     * 通过一个属性名字数组和一个阈值数组，获取一个过虑器，如果阈值数组元素中有一个是-1，那么忽略那个域值作为过虑器的一部分。
     * @param attrName 属性名字
     * @param attrValue 阈值
     * @return 过虑器
     */
    public static DBFilter getDBFilter(String[] attrName, String[] attrValue) {
        // Null arrays or unequal lengths give null rather than a partial filter.
        if (attrName == null || attrValue == null || attrName.length != attrValue.length) {
            return null;
        }
        DBFilter dbFilter = null;
        for (int i = 0; i < attrName.length; ++i) {
            // For names a, b, c with values 1, -1, 3, b is skipped and the result is
            // DBFilter(DBFilter(a,1), DBFilter(c,3), AND). All -1 values give null.
            if (!attrValue[i].equals("-1")) {
                if (dbFilter == null) {
                    dbFilter = new DBFilter(attrName[i], attrValue[i]);
                } else {
                    dbFilter = new DBFilter(dbFilter,
                            new DBFilter(attrName[i], attrValue[i]),
                            RelationType.AND);
                }
            }
        }
        return dbFilter;
    }

    /**
     * 通过一个属性名字数组和一个阈值数组，获取一个过虑器，如果阈值数组元素中有一个是-1，那么忽略那个域值作为过虑器的一部分。
     * @param attrName 属性名字
     * @param attrValue 阈值
     * @return 过虑器
     */
    public static DBFilter getDBFilter(String[] attrName, int[] attrValue) {
        if (attrName == null || attrValue == null || attrName.length != attrValue.length) {
            return null;
        }
        DBFilter dbFilter = null;
        for (int i = 0; i < attrName.length; ++i) {
            // The int form uses the same rule, comparing against the number -1 instead of the
            // string.
            if (attrValue[i] != -1) {
                if (dbFilter == null) {
                    dbFilter = new DBFilter(attrName[i], attrValue[i]);
                } else {
                    dbFilter = new DBFilter(dbFilter,
                            new DBFilter(attrName[i], attrValue[i]),
                            RelationType.AND);
                }
            }
        }
        return dbFilter;
    }

    /**
     * 把两个过滤器按照关系类型(与/或)组合起来形成新的一个过虑器，如果filter2为空返回filter1,如果filter1为空返回filter2
     * @param filter1 过滤器一
     * @param filter2 过滤器二
     * @param relate 关系类型
     * @return 过虑器
     */
    public static DBFilter getDBFilter(DBFilter filter1, DBFilter filter2, RelationType relate) {
        // If filter1 is null, filter2 is returned as it is, possibly null. Otherwise filter1
        // becomes the first operand.
        if (filter1 != null) {
            if (filter2 == null) {
                filter2 = filter1;
            } else {
                filter2 = new DBFilter(filter1, filter2, relate);
            }
        }
        return filter2;
    }
    
    public static DBFilter getDBFilter(DBFilter filter1, DBFilter filter2) {
        return getDBFilter(filter1,filter2, RelationType.AND);
    }
    
    public static String getSQLFilter(DBFilter filter) {
        // A null filter yields an empty string, so callers can append the result without checking.
        if (filter == null) return "";
        return filter.getSqlFilter();
    }

    /**
     * 将一组过滤器按一定的关系组合起来
     */
    public static DBFilter getDBFilter(DBFilter[] filter, RelationType relationType) {
        if (filter == null || filter.length == 0) return null;
        DBFilter dbFilter = null;
        for (int i = 0; i < filter.length; i++) {
            if (filter[i] != null) {
                // Null elements are skipped. One non-null element is returned unwrapped, and an
                // array of all nulls gives null.
                dbFilter = (dbFilter == null) ? (filter[i]) : new DBFilter(dbFilter, filter[i], relationType);
            }
        }
        return dbFilter;
    }
}
