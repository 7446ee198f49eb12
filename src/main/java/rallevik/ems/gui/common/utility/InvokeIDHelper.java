/*
 * Hands out call identifiers numbered from a shared counter and stamped with the current user id.
 */
package rallevik.ems.gui.common.utility;

import rallevik.ems.common.idlmap.InvokeId;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;

/**
 * <p>Title:用于创建一个InvokeId </p>
 * <p>Description:InvokeId与当前用户信息是对应的</p>
 */

public class InvokeIDHelper {

    /**
     * Shared by all callers; the first id issued is 1, and past Integer.MAX_VALUE the increment
     * wraps to negative values.
     */
    private static int m_invokeId = 0;
    private InvokeIDHelper() {
    }
    /**
     * 为一个调用创建唯一的编号
     * 新的InvokeId是可用InvokeId加1
     */
    public synchronized static InvokeId createInvokeId()
    {
        // The synchronized method makes each increment and read atomic, so two concurrent callers
        // cannot get the same number. The transaction id repeats the invoke id.
        InvokeId invokeId = new InvokeId();
        invokeId.invokeId = ++m_invokeId;
        invokeId.trxId = invokeId.invokeId;
        invokeId.userId = UserAccountMgr_m.getInstance().getCurrentUserId();
        return invokeId;
    }

}
