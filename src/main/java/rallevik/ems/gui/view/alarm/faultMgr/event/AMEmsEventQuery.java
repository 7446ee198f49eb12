/*
 * Drives the platform event query form. It fills the OLT, event main-type and user drop-downs,
 * builds an EmsEventQueryCondition from the selections and shows one page of results at a time.
 * processViewEvent dispatches on the event's major code; the query and paging codes change
 * currPage and then call doQuery and refreshBtnState. doQuery rejects a start time later than the
 * end time, and otherwise counts matches through DesEmsEventLog, recomputes totalPage and fetches
 * the current page. When a main class is chosen without a sub-class, getCondition uses wholeClass
 * to build a single sub-class object that spans the whole main class.
 */
package rallevik.ems.gui.view.alarm.faultMgr.event;

import com.ibm.jtc.AbstractApplicationMediator;
import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.utility.TimeHelper;
import com.rallevik.commons.utility.lang.UInteger;

import rallevik.ems.gui.common.template.event.emsevent.EmsEventClass;
import rallevik.ems.gui.common.template.event.emsevent.EmsEventCodeHelper;
import rallevik.ems.gui.common.template.event.emsevent.EmsEventCodeObject;
import rallevik.ems.gui.common.template.event.emsevent.EmsEventSubClass;
import rallevik.ems.gui.common.utility.EmsEventTranslateHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.model.event.emsevent.DesEmsEventLog;
import rallevik.ems.gui.model.event.emsevent.EmsEventObject;
import rallevik.ems.gui.model.event.emsevent.EmsEventQueryCondition;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.ems.gui.model.install.slot.SlotObject;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.model.user.userAccountMgr.UserObject;
import rallevik.ems.gui.view.EmsGuiViewEvent;

import org.omg.CORBA.IntHolder;

/**
 * 平台事件查询处理控制器
 */
public class AMEmsEventQuery extends AbstractApplicationMediator {
    /**
     * Page count from the latest successful doQuery, 0 after an empty result; major code 203 jumps
     * to it.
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

    public AMEmsEventQuery() {
    }

    public void processViewEvent(ViewEvent ve) {
        EmsEventQueryForm form = null;
        if (ve.getSource() instanceof EmsEventQueryForm) {
            form = (EmsEventQueryForm) ve.getSource();
            switch (ve.getMajor()) {
            case 3:
                form.closeSimpleForm();
                break;
            case EmsGuiViewEvent.INIT:
                // All three combos end with an index-0 placeholder selected, so the first query
                // adds no device, class or user filter from them.
                refreshOlt(form);
                refreshEmsEvent(form);
                refreshUser(form);
                break;
            case EmsGuiViewEvent.SEARCHBOX_CHOOSE_OLT:
                refreshSlot(form);
                break;
            case EmsGuiViewEvent.SEARCHBOX_CHOOSE_SLOT:
                refreshPhyPort(form);
                break;
            case EmsGuiViewEvent.QUERY:
                // QUERY and major code 202 restart at page 1, 201 and 200 step currPage by one,
                // and 203 jumps to totalPage; doQuery then recounts and refetches.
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
     * 刷新事件对象信息
     */
    private void refreshEmsEvent(EmsEventQueryForm form) {
        form.getCmbEventMainType().setEnabled(true);

        // The list is cleared first so a repeated INIT does not append a second copy of the main
        // types.
        form.getCmbEventMainType().removeAllItems();
        form.getCmbEventMainType().addItems(
                EmsEventCodeHelper.getAllEmsEventObject());
        // While EmsEventClass.NULL stays selected, getCondition skips both the class filter and
        // the code filter.
        form.getCmbEventMainType().insertItemAt(EmsEventClass.NULL,
                0);

        // 选择第一个
        form.getCmbEventMainType().setSelectedIndex(
                0);
    }

    /**
     * 刷新OLT下拉框
     */
    private void refreshOlt(EmsEventQueryForm form) {
        // The OLT list is cleared before reloading, and OltObject.NULL at index 0 stands for no
        // device filter.
        form.getCmbOlt().removeAllItems();
        form.getCmbOlt()
                .insertItems(
                        (OltObject[]) DesOlt.createSingleton().getAllEntity()
                                .toArray(new OltObject[0]));
        form.getCmbOlt().insertItemAt(OltObject.NULL, 0);
        // 确定缺省选择哪一个OLT
        form.getCmbOlt().setSelectedIndex(0);
    }

    private void refreshSlot(EmsEventQueryForm form) {
    }

    private void refreshPhyPort(EmsEventQueryForm form) {
    }

    /**
     * 刷新按钮状态
     */
    private void refreshBtnState(EmsEventQueryForm form) {
        // With zero or one page all four buttons are off; otherwise first/previous are off only on
        // page 1 and last/next only on page totalPage, e.g. totalPage 4 and currPage 4 leaves only
        // first and previous on.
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

    private void refreshUser(EmsEventQueryForm form) {
        form.getCmbUser().setEnabled(true);
        // The combo's option label is enabled together with the combo itself.
        form.getCmbUser().getOptLabel().setEnabled(true);
        form.getCmbUser().removeAllItems();
        form.getCmbUser().insertItems(
                UserAccountMgr_m.getInstance().getAllUserRecords());
        // getCondition treats UserObject.NULL as no user filter.
        form.getCmbUser().insertItemAt(UserObject.NULL, 0);
        form.getCmbUser().setSelectedIndex(0);
    }

    /**
     * 执行查询
     */
    private void doQuery(EmsEventQueryForm form) {
        // When the start is later than the end, only the dialog is shown; table, totalPage and
        // status bar stay as they were, but the caller has already changed currPage and it keeps
        // that new value.
        if (form.getDpStartTime().getSelectedDate_Seconds() > form
                .getDpEndTime().getSelectedDate_Seconds()) {
            // 开始时间不能大于结束时间，比较
            OptionPaneHelper.showMessageDialog(form, Messages.getString("AMEventQuery.1")); //$NON-NLS-1$
        } else {
            // 数据库查询
            EmsEventQueryCondition condition = getCondition(form);
            IntHolder rowCount = new IntHolder();
            DesEmsEventLog.getInstance().getEmsEventCount(condition, rowCount);
            if (rowCount.value == 0) {
                // 没有记录
                totalPage = 0;
                form.getEventTable().removeAllRecordes();
                form.getBtnExport().setEnabled(false);
            } else {
                // Ceiling division in integers: 30 rows give 29 / 30 + 1 = 1 page, 31 rows give 30
                // / 30 + 1 = 2.
                totalPage = (rowCount.value - 1) / pageSize + 1;
                // Page 2 with pageSize 30 starts at offset 30.
                EmsEventObject[] objs = DesEmsEventLog.getInstance()
                        .getSomeEmsEvent(condition, (currPage - 1) * pageSize,
                                pageSize);
                refreshEventTable(form, objs);
                form.getBtnExport().setEnabled(true);
            }
            // Slot 0 shows the total match count and slot 1 shows currPage against totalPage.
            form.getStatusBar().setStatusText(0,
                    rowCount.value);
            form.getStatusBar().setStatusText(1, currPage, totalPage);
        }
    }

    /**
     * 刷新事件列表
     */
    private void refreshEventTable(EmsEventQueryForm form, EmsEventObject[] objs) {
        form.getEventTable().removeAllRecordes();
        // The old rows are already cleared, so a null result leaves the table empty.
        if (objs == null) {
            return;
        }

        // 刷新事件列表
        Object[][] tablecontent = new Object[objs.length][6];
        // The six columns are the event object, its user, source, type, content and time; column 1
        // is filled last, but every cell is set before the model receives the array.
        for (int i = 0; i < objs.length; i++) {
            tablecontent[i][0] = objs[i];
            tablecontent[i][2] = EmsEventTranslateHelper.getEventSource(objs[i]);
            tablecontent[i][3] = EmsEventTranslateHelper.getEventType(objs[i]);
            tablecontent[i][4] = EmsEventTranslateHelper.getEventContent(objs[i]);
            // The int time goes through UInteger.IntToUInt before TimeHelper formats it as
            // seconds.
            tablecontent[i][5] = TimeHelper.generateTimeFromS(UInteger
                    .IntToUInt(objs[i].getTime()));
            tablecontent[i][1] = objs[i].getUser();
        }
        form.getEventTable().getTableModel().setDataVector(tablecontent);

    }

    /**
     * 获得查询条件
     */
    private EmsEventQueryCondition getCondition(EmsEventQueryForm form) {
        EmsEventQueryCondition condition = new EmsEventQueryCondition();
        Object obj = null;
        // Each location combo adds a filter only while it is enabled.
        if (form.getCmbOlt().isEnabled()) {
            obj = form.getCmbOlt().getSelectedItem();
            if (obj != null && obj != OltObject.NULL) {
                condition.setOltId(((OltObject) obj).getId());
            }
        }
        if (form.getCmbSlot().isEnabled()) {
            obj = form.getCmbSlot().getSelectedItem();
            // Only SlotObject.ALL is excluded here, so any other selected item becomes a slot
            // filter; the port combo below follows the same rule with PortObject.ALL.
            if (obj != null && obj != SlotObject.ALL) {
                condition.setSlotId((byte) ((SlotObject) obj).getId());
            }
        }
        if (form.getCmbPhyPort().isEnabled()) {
            obj = form.getCmbPhyPort().getSelectedItem();
            if (obj != null && obj != PortObject.ALL) {
                // The port id goes in without the narrowing cast that the slot id gets.
                condition.setPortId(((PortObject) obj).getId());
            }
        }
        // The date pickers give seconds, which are cast to int for the condition.
        condition.setStartTime((int) form.getDpStartTime()
                .getSelectedDate_Seconds());
        condition.setEndTime((int) form.getDpEndTime()
                .getSelectedDate_Seconds());

        obj = form.getCmbUser().getSelectedItem();
        if (obj != null && obj != UserObject.NULL) {
            condition.setUserId(((UserObject) obj).getUserId());
        }

        // 事件大类
        obj = form.getCmbEventMainType().getSelectedItem();
        // With no main class chosen, the condition ends here with location, time and user only.
        if ((obj == null) || (obj == EmsEventClass.NULL)) {
            return condition;
        }
        Object mainType = obj;
        
        // 事件小类
        obj = form.getCmbEventObject().getSelectedItem();
        // A null or placeholder sub-class falls back to the chosen main class.
        if ((obj == null) || (obj == EmsEventSubClass.NULL)) {
            condition.setEventClass(wholeClass((EmsEventClass) mainType));
        } else {
            condition.setEventClass((EmsEventSubClass)obj);
        }
        obj = form.getCmbEventType().getSelectedItem();
        // No code list is built here: an unchosen type sets -1, and the class or sub-class chosen
        // above stays in the condition.
        if ((obj == null) || (obj == EmsEventCodeObject.NULL)) {
            // 事件类型不符合条件时候，取出全部选项
            condition.setEventCode(-1);
        } else {
            condition
                    .setEventCode(((EmsEventCodeObject) obj).geteventcode());
        }
        return condition;
    }

    /**
     * A main class as one code range, from its first sub-class's base to its last sub-class's
     * end, for a condition that names no sub-class.
     */
    static EmsEventSubClass wholeClass(EmsEventClass mainType) {
        // The bounds come from array position, not from comparing values: sub-classes
        // [1000..1099], [1100..1199] and [1200..1299] give 1000..1299. The result spans the class
        // only when getEventClassObject lists its sub-classes in ascending code order.
        final EmsEventSubClass[] subClass = mainType.getEventClassObject();
        return new EmsEventSubClass() {
            // The captured array is read only when a getter runs, so a main class with no
            // sub-classes fails at that point, not when the object is created.
            public int getBaseEventCode() {
                return subClass[0].getBaseEventCode();
            }

            public int getMaxEventCode() {
                return subClass[subClass.length - 1].getMaxEventCode();
            }
        };
    }

}
