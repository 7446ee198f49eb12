/*
 * Drives an agent event query form: it reacts to the form's view events, fills its drop-downs,
 * turns the selections into an AgentEventQueryCondition and shows one page of matching events at a
 * time. processViewEvent dispatches on the event's major code. INIT loads the OLT and event-object
 * lists. The query and paging codes first change currPage, then call doQuery and then
 * refreshBtnState. doQuery counts matches through DesAgentEventLog, recomputes totalPage and
 * fetches only the rows of currPage. The three paging fields persist between events and are shared
 * by all these steps.
 */
package rallevik.ems.gui.view.alarm.faultMgr.event;

import com.ibm.jtc.AbstractApplicationMediator;
import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.utility.TimeHelper;
import com.rallevik.commons.utility.lang.UInteger;

import rallevik.ems.common.event.AgentEvent;
import rallevik.ems.gui.common.template.event.agentevent.AgentEventClassObject;
import rallevik.ems.gui.common.template.event.agentevent.AgentEventCodeObject;
import rallevik.ems.gui.common.template.event.agentevent.AgentEventHelper;
import rallevik.ems.gui.common.utility.DeviceEventTranslateHelper;
import rallevik.ems.gui.model.event.agentevent.AgentEventObject;
import rallevik.ems.gui.model.event.agentevent.AgentEventQueryCondition;
import rallevik.ems.gui.model.event.agentevent.DesAgentEventLog;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.install.port.PortObject;
import rallevik.ems.gui.model.install.slot.SlotObject;
import rallevik.ems.gui.view.EmsGuiViewEvent;

import org.omg.CORBA.IntHolder;

/**
 * 智能网管事件查询处理控制器
 */
public class AMAgentEventQuery extends AbstractApplicationMediator {
    /**
     * Page count from the latest doQuery, 0 after an empty result; refreshBtnState and major code
     * 203 read it.
     */
    private int totalPage = 0;

    /**
     * One-based page on display; doQuery turns it into the row offset (currPage - 1) * pageSize.
     */
    private int currPage = 1;

    /**
     * Serves both as the divisor for totalPage and as the fetch size of one page.
     */
    private int pageSize = 30;

    public AMAgentEventQuery() {
    }

    public void processViewEvent(ViewEvent ve) {
        AgentEventQueryForm form = null;
        if (ve.getSource() instanceof AgentEventQueryForm) {
            form = (AgentEventQueryForm) ve.getSource();
            switch (ve.getMajor()) {
            case 3:
                form.closeSimpleForm();
                break;
            case EmsGuiViewEvent.INIT:
                // Both lists end with their index-0 placeholder selected, so neither adds a device
                // or event filter until the user picks something.
                refreshOlt(form);
                refreshAgentEvent(form);
                break;
            case EmsGuiViewEvent.SEARCHBOX_CHOOSE_OLT:
                refreshSlot(form);
                break;
            case EmsGuiViewEvent.SEARCHBOX_CHOOSE_SLOT:
                refreshPhyPort(form);
                break;
            case EmsGuiViewEvent.SEARCHBOX_CHOOSE_PORT:
                refreshOnu(form);
                break;
            case EmsGuiViewEvent.EVENT_AGENT:
                refreshAgentEvent(form);
                break;
            case EmsGuiViewEvent.QUERY:
                // QUERY and major code 202 restart at page 1, 201 and 200 step currPage down or up
                // by one, and 203 jumps to totalPage; each then recounts and refetches so
                // totalPage follows the current data.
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
    private void refreshOlt(AgentEventQueryForm form) {
        // Clearing first keeps a repeated INIT from stacking duplicate OLT entries.
        form.getCmbOlt().removeAllItems();
        form.getCmbOlt()
                .insertItems(
                        (OltObject[]) DesOlt.createSingleton().getAllEntity()
                                .toArray(new OltObject[0]));
        // getCondition treats OltObject.NULL as no device filter.
        form.getCmbOlt().insertItemAt(OltObject.NULL, 0);
        // 确定缺省选择哪一个OLT
        form.getCmbOlt().setSelectedIndex(0);
    }

    private void refreshSlot(AgentEventQueryForm form) {
    }

    private void refreshPhyPort(AgentEventQueryForm form) {
    }

    private void refreshOnu(AgentEventQueryForm form) {
    }

    /**
     * 刷新事件对象信息
     */
    private void refreshAgentEvent(AgentEventQueryForm form) {
                // The event-object combo is disabled and enabled again around enabling the code
                // combo and the location combos, so it ends enabled before it is reloaded.
                form.getCmbEventObject().setEnabled(false);                
        form.getCmbEventCode().setEnabled(true);
        setLocationPanel(form, true);
                form.getCmbEventObject().setEnabled(true);                
        form.getCmbEventObject().removeAllItems();
        form.getCmbEventObject()
                .addItems(AgentEventHelper.getAllAgentEventObject());
        // While this placeholder stays selected, getCondition returns a condition with only
        // location and time.
        form.getCmbEventObject().insertItemAt(
                AgentEventClassObject.NULL,
                0);

        // 选择第一个
        form.getCmbEventObject().setSelectedIndex(
                0);

        // 清空列表
        form.getEventTable().removeAllRecordes();
    }

    /**
     * getCondition reads the OLT, slot and port combos only while they are enabled, so passing
     * false here drops every location filter at once.
     */
    private void setLocationPanel(AgentEventQueryForm form, boolean flag) {
        form.getCmbOlt().setEnabled(flag);
        form.getCmbSlot().setEnabled(flag);
        form.getCmbPhyPort().setEnabled(flag);
    }

    /**
     * 刷新按钮状态
     */
    private void refreshBtnState(AgentEventQueryForm form) {
        // With zero or one page all four buttons are off; otherwise first/previous are off only on
        // page 1 and last/next only on page totalPage, e.g. totalPage 3 and currPage 2 enables all
        // four.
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
    private void doQuery(AgentEventQueryForm form) {
        // 数据库查询
        AgentEventQueryCondition condition = getCondition(form);
        IntHolder rowCount = new IntHolder();
        // The count comes back through the IntHolder out-parameter, not a return value.
        DesAgentEventLog.getInstance().getAgentEventCount(condition, rowCount);
        if (rowCount.value == 0) {
            // 没有记录
            totalPage = 0;
            form.getEventTable().removeAllRecordes();
            form.getBtnExport().setEnabled(false);
        } else {
            // Ceiling division in integers: 60 rows give 59 / 30 + 1 = 2 pages, 61 rows give 60 /
            // 30 + 1 = 3.
            totalPage = (rowCount.value - 1) / pageSize + 1;
            // For page 3 with pageSize 30 this asks for up to 30 rows starting at offset 60.
            AgentEventObject[] objs = DesAgentEventLog.getInstance()
                    .getSomeAgentEvent(condition, (currPage - 1) * pageSize,
                            pageSize);
            refreshEventTable(form, objs);
            form.getBtnExport().setEnabled(true);
        }
        // Slot 0 shows the total match count and slot 1 shows currPage against totalPage; after an
        // empty result slot 1 shows currPage against 0.
        form.getStatusBar().setStatusText(0,
                rowCount.value);
        form.getStatusBar().setStatusText(1, currPage, totalPage);
    }

    /**
     * 刷新事件列表
     */
    private void refreshEventTable(AgentEventQueryForm form, AgentEventObject[] objs) {
        // The old rows are cleared even when objs is null, which leaves an empty table.
        form.getEventTable().removeAllRecordes();
        if (objs != null) {
            Object[][] tablecontent = new Object[objs.length][5];
            for (int i = 0; i < objs.length; i++) {
                // Column 0 keeps the event object itself; the other columns hold its translated
                // source, the AgentEvent for its code, its translated content and its formatted
                // generation time.
                tablecontent[i][0] = objs[i];
                tablecontent[i][1] = DeviceEventTranslateHelper.parseSource(objs[i]);
                tablecontent[i][2] = AgentEvent.from_int(objs[i]
                        .getEventCode());
                tablecontent[i][3] = DeviceEventTranslateHelper.parseContent(objs[i]);
                // The int generation time goes through UInteger.IntToUInt before TimeHelper
                // formats it as seconds.
                tablecontent[i][4] = TimeHelper.generateTimeFromS(UInteger
                        .IntToUInt(objs[i].getGenTime()));
            }
            form.getEventTable().getTableModel().setDataVector(
                    tablecontent);
        }
    }

    /**
     * 获得查询条件
     */
    private AgentEventQueryCondition getCondition(AgentEventQueryForm form) {
        AgentEventQueryCondition condition = new AgentEventQueryCondition();
        Object obj = null;
        // Each location combo adds a filter only while it is enabled and when its selection is
        // neither null nor one of the excluded placeholder entries.
        if (form.getCmbOlt().isEnabled()) {
            obj = form.getCmbOlt().getSelectedItem();
            if (obj != null && obj != OltObject.NULL) {
                condition.setDeviceId(((OltObject) obj).getId());
            }
        }
        if (form.getCmbSlot().isEnabled()) {
            obj = form.getCmbSlot().getSelectedItem();
            if (obj != null && obj != SlotObject.NULL
                    && obj != SlotObject.ALL) {
                // The slot id is narrowed to byte here, and the port type and id are narrowed to
                // short below.
                condition.setSlotId((byte) ((SlotObject) obj)
                        .getId());
            }
        }
        if (form.getCmbPhyPort().isEnabled()) {
            obj = form.getCmbPhyPort().getSelectedItem();
            if (obj != null && obj != PortObject.NULL
                    && obj != PortObject.ALL) {
                condition.setPortType((short) ((PortObject) obj)
                        .getDeviceType());
                condition.setPortId((short) ((PortObject) obj).getId());
            }
        }
        condition.setStartTime((int) form.getDpStartTime()
                .getSelectedDate_Seconds());
        condition.setEndTime((int) form.getDpEndTime().getSelectedDate_Seconds());

        // 事件对象和事件类型两个不选择时只按照时间查询
        obj = form.getCmbEventObject().getSelectedItem();
        // With no event object chosen the event code is left unset and only location and time
        // filter.
        if ((obj == null) || (obj == AgentEventClassObject.NULL)) {
            return condition;
        }
        obj = form.getCmbEventCode().getSelectedItem();
        if ((obj == null) || (obj == AgentEventCodeObject.NULL)) {
            // 事件类型不符合条件时候，取出全部选项
            condition.setEventCode(-1);
            // 将该类型的所有事件都取出来放到set集合里
            final Object[] allobj = form.getCmbEventCode().getAllItems();
            // The loop collects every code in the code combo except index 0, which it skips as the
            // placeholder; the combo must hold at least one item or the array size is negative.
            // Example: items [NULL, A, B] give {A's code, B's code}.
            final int[] eventcodeArray = new int[allobj.length - 1];
            for (int m = 1; m < allobj.length; m++) {
                eventcodeArray[m - 1] = ((AgentEventCodeObject) allobj[m])
                        .getEventcode();
            }
            condition.setEventCode(eventcodeArray);
        } else {
            condition
                    .setEventCode(((AgentEventCodeObject) obj).getEventcode());
        }
        return condition;
    }

}
