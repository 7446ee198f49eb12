/*
 * Drives the system log query form. It fills the OLT drop-down, builds a SysLogQueryCondition from
 * the OLT and the time range, and shows one page of log rows at a time. processViewEvent
 * dispatches on the event's major code; the query and paging codes change currPage and then call
 * doQuery and refreshBtnState. doQuery rejects a start later than the end, and otherwise counts
 * rows through DesSysLog, recomputes totalPage and fetches the current page. The paging fields
 * persist between events.
 */
package rallevik.ems.gui.view.alarm.faultMgr.event;

import com.ibm.jtc.AbstractApplicationMediator;
import com.ibm.jtc.ViewEvent;

import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.model.event.emsevent.DesSysLog;
import rallevik.ems.gui.model.event.emsevent.SysLogObject;
import rallevik.ems.gui.model.event.emsevent.SysLogQueryCondition;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.EmsGuiViewEvent;

import org.omg.CORBA.IntHolder;

/**
 * 系统日志查询处理控制器
 */
public class AMSysLogQuery extends AbstractApplicationMediator {
    /**
     * Page count from the latest successful doQuery, 0 after an empty result.
     */
    private int totalPage = 0;

    /**
     * One-based page on display, turned into the row offset (currPage - 1) * pageSize.
     */
    private int currPage = 1;

    /**
     * Serves both as the divisor for totalPage and as the fetch size of one page.
     */
    private int pageSize = 30;

    public AMSysLogQuery() {
    }

    public void processViewEvent(ViewEvent ve) {
        SysLogQueryForm form = null;
        if (ve.getSource() instanceof SysLogQueryForm) {
            form = (SysLogQueryForm) ve.getSource();
            switch (ve.getMajor()) {
            case 3:
                form.closeSimpleForm();
                break;
            case EmsGuiViewEvent.INIT:
                // INIT loads only the OLT combo; the time pickers are the only other inputs
                // getCondition reads.
                refreshOlt(form);
                break;
            case EmsGuiViewEvent.QUERY:
                // QUERY and major code 202 restart at page 1, 201 and 200 step currPage by one,
                // and 203 jumps to totalPage.
                currPage = 1;
                doQuery(form);
                refreshBtnState(form);
                break;
            case 202:
                currPage = 1;
                doQuery(form);
                refreshBtnState(form);
                break;
            case 201:
                currPage--;
                doQuery(form);
                refreshBtnState(form);
                break;
            case 200:
                currPage++;
                doQuery(form);
                refreshBtnState(form);
                break;
            case 203:
                currPage = totalPage;
                doQuery(form);
                refreshBtnState(form);
                break;
            default:
                break;
            }
        }
    }

    /**
     * 刷新OLT下拉框
     */
    private void refreshOlt(SysLogQueryForm form) {
        // The list is cleared before reloading, and the OltObject.NULL placeholder at index 0
        // stands for no device filter.
        form.getCmbOlt().removeAllItems();
        form.getCmbOlt()
                .insertItems(
                        (OltObject[]) DesOlt.createSingleton().getAllEntity()
                                .toArray(new OltObject[0]));
        form.getCmbOlt().insertItemAt(OltObject.NULL, 0);
        // 确定缺省选择哪一个OLT
        form.getCmbOlt().setSelectedIndex(0);
    }

    /**
     * 刷新按钮状态
     */
    private void refreshBtnState(SysLogQueryForm form) {
        // With zero or one page all four buttons are off; otherwise first/previous follow currPage
        // != 1 and last/next follow currPage != totalPage.
        if (totalPage > 1) {
            if (currPage != 1) {
                form.getBtnFirstPage().setEnabled(true);
                form.getBtnPreviousPage().setEnabled(true);
            } else {
                form.getBtnFirstPage().setEnabled(false);
                form.getBtnPreviousPage().setEnabled(false);
            }
            if (currPage != totalPage) {
                form.getBtnLastPage().setEnabled(true);
                form.getBtnNextPage().setEnabled(true);
            } else {
                form.getBtnLastPage().setEnabled(false);
                form.getBtnNextPage().setEnabled(false);
            }
        } else {
            form.getBtnFirstPage().setEnabled(false);
            form.getBtnNextPage().setEnabled(false);
            form.getBtnLastPage().setEnabled(false);
            form.getBtnPreviousPage().setEnabled(false);
        }
    }

    /**
     * 执行查询
     */
    private void doQuery(SysLogQueryForm form) {
        // On a start later than the end only the dialog appears; currPage keeps the value the
        // caller already gave it.
        if (form.getDpStartTime().getSelectedDate_Seconds() > form
                .getDpEndTime().getSelectedDate_Seconds()) {
            // 开始时间不能大于结束时间，比较
            OptionPaneHelper.showMessageDialog(form, Messages.getString("AMEventQuery.1")); //$NON-NLS-1$
        } else {
            // 数据库查询
            SysLogQueryCondition condition = getCondition(form);
            IntHolder rowCount = new IntHolder();
            DesSysLog.getInstance().getSysLogCount(condition, rowCount);
            if (rowCount.value == 0) {
                // 没有记录
                totalPage = 0;
                form.getEventTable().removeAllRecordes();
                form.getBtnExport().setEnabled(false);
            } else {
                // Ceiling division: 90 rows give 89 / 30 + 1 = 3 pages, 91 rows give 4.
                totalPage = (rowCount.value - 1) / pageSize + 1;
                // Page 4 with pageSize 30 fetches from offset 90.
                SysLogObject[] objs = DesSysLog.getInstance().getSomeSysLog(
                        condition, (currPage - 1) * pageSize, pageSize);
                refreshEventTable(form, objs);
                form.getBtnExport().setEnabled(true);
            }
            // Slot 0 shows the total row count and slot 1 shows currPage against totalPage.
            form.getStatusBar().setStatusText(0,
                    rowCount.value);
            form.getStatusBar().setStatusText(1, currPage, totalPage);
        }
    }

    /**
     * 刷新事件列表
     */
    private void refreshEventTable(SysLogQueryForm form, SysLogObject[] objs) {
        form.getEventTable().removeAllRecordes();
        // The rows were cleared above, so a null result leaves the table empty.
        if (objs == null) {
            return;
        }

        // 刷新事件列表
        Object[][] tablecontent = new Object[objs.length][6];
        for (int i = 0; i < objs.length; i++) {
            // The columns take the raw id, level, time, IP, message and code with no translation
            // or time formatting.
            tablecontent[i][0] = objs[i].getId();
            tablecontent[i][1] = objs[i].getLevel();
            tablecontent[i][2] = objs[i].getTime();
            tablecontent[i][3] = objs[i].getIp();
            tablecontent[i][4] = objs[i].getMessage();
            tablecontent[i][5] = objs[i].getCode();
        }
        form.getEventTable().getTableModel().setDataVector(tablecontent);

    }

    /**
     * 获得查询条件
     */
    private SysLogQueryCondition getCondition(SysLogQueryForm form) {
        SysLogQueryCondition condition = new SysLogQueryCondition();
        Object obj = null;
        // The OLT adds a filter only while its combo is enabled and not on the placeholder.
        if (form.getCmbOlt().isEnabled()) {
            obj = form.getCmbOlt().getSelectedItem();
            if (obj != null && obj != OltObject.NULL) {
                condition.setOltId(((OltObject) obj).getId());
            }
        }

        // The only other filter is the time range, in seconds cast to int.
        condition.setStartTime((int) form.getDpStartTime()
                .getSelectedDate_Seconds());
        condition.setEndTime((int) form.getDpEndTime()
                .getSelectedDate_Seconds());

        return condition;
    }

}
