/*
 * Controls the peer device table view. init places the shared PeerDeviceTablePanel in the center
 * of the window, subscribes to its view events and fills it from PeerDeviceRM_m. Events from that
 * panel arrive through processViewEvent and are dispatched by major code to refresh the table,
 * open a create form, or delete a device after confirmation.
 */
package rallevik.ems.gui.viewcontroller;

import com.ibm.jtc.AbstractApplicationMediator;
import com.ibm.jtc.PlacementEvent;
import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.utility.debug.Debugger;

import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JTable;

import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.DataEvent;
import rallevik.ems.gui.model.DataObserver;
import rallevik.ems.gui.model.PeerDeviceObject;
import rallevik.ems.gui.model.alarm.PeerDeviceRM_m;

/**
 * 视图层中用于对端设备视图的控制器类
 * 
 */
public class PeerDeviceConfig
		extends AbstractApplicationMediator
		implements DataObserver
{
	/**
	 * 视图根面板
	 */
	private PeerDeviceTablePanel vcTablePanel = null;

	private static PeerDeviceConfig instance;

	/**
	 * 实现单子模式
	 * 
	 * @return PeerDeviceConfig实例
	 */
	public static PeerDeviceConfig getInstance()
	{
		// Created on the first call; later calls return the same object.
		if (null == instance)
		{
			instance = new PeerDeviceConfig();
		}

		return instance;
	}

	/**
	 * 私有化构造方法，能保证在JVM中只有一个实例
	 */
	private PeerDeviceConfig()
	{}

	/**
	 * 得到根视图面板
	 * 
	 * 
	 * @return PeerDeviceTablePanel
	 */
	private PeerDeviceTablePanel getVcTabelPanel()
	{
		// Fetches the shared panel again on each call and caches it in vcTablePanel. doRefresh and
		// the create case read that field, which is set because init and processViewEvent call
		// this method first.
		vcTablePanel = PeerDeviceTablePanel.getInstance();
		return vcTablePanel;
	}

	/**
	 * 初始化：注册本类为视图监听器，并向系统视图注册根视图。
	 */
	public void init()
	{
		// 根视图的初始化
		this.getVcTabelPanel().init();

		// 根视图控制器注册监听器“本身”
		getVcTabelPanel().addViewListener(this);

		// 向系统视图注册这些新出来的根视图
		placementEvent = new PlacementEvent(this);
		placementEvent.setMajor(1);
		placementEvent.setComponent(getVcTabelPanel());
		placementEvent.setData("Center");
		this.firePlacementEvent(placementEvent);
		// 加载数据
		refreshAllPeerDeviceTablePanel(vcTablePanel);
		// The status line is set from the row count after the data is loaded, so it matches the
		// new rows.
		vcTablePanel.getStatusPanel().setStatusText(
				vcTablePanel.getM_table().getRowCount());
	}

	/**
	 * 处理根视图面板发出的事件，非该面板的事件记录为错误
	 * 
	 * @param e
	 */
	public void processViewEvent(ViewEvent e)
	{
		try
		{
			if (e.getSource() == this.getVcTabelPanel())
			{
				doVcTablePanel(e);
			}
			else
			{
				// An event from any other source becomes an exception that the catch below logs,
				// so it is recorded but not handled or rethrown.
				throw new RuntimeException("Error Source : " + e.getSource());
			}

		}
		catch (Exception ex)
		{
			// 记录错误信息
			Debugger.getLogger().logExcept("", ex);
		}
	}

	/**
	 * 对端设备视图事件处理
	 * 
	 * @param e
	 *            事件对象
	 */
	private void doVcTablePanel(ViewEvent e)
	{
		switch (e.getMajor())
		{
			// 用户点刷新按钮的实现
			case 325:
				doRefresh();
				break;
			// 用户点create按钮的实现
			case 305:
				PeerDeviceCreatePanel panel = new PeerDeviceCreatePanel(
						vcTablePanel);
				panel.showSimpleForm(MainFrame.getFrame(),
						Messages.getString("PeerDevice_Create"));
				break;
			// 用户点delete按钮的实现
			case 303:
			{
				PeerDeviceObject object = (PeerDeviceObject) (e.getData());
				String name = object.getPeerdevicename();				

				int result = -1;
				result = OptOptionPane.showYesNoConfirmDialog(MainFrame
						.getFrame(), MessageFormat.format(Messages
						.getString("Areyousuredeletepeerdevice"), name),
						Messages.getString("Delete"));
				// Deletion goes ahead only when the confirm dialog returns 0; any other answer
				// leaves the device in place.
				if(result ==0)
				{
					// The DN is the fixed prefix plus the device id; for example, id 7 gives
					// CF::FSAP::PeerDeviceRM:7.
					String dn = "CF::FSAP::PeerDeviceRM" + ":" + object.getId();
					result = PeerDeviceRM_m.getInstance().deletePeerDevice(dn);
					// A result of 0 means the device was deleted, and the table is refreshed. Any
					// other code is shown in the error dialog, and the table stays as it was.
					if (result == 0)
					{
						OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
						Messages.getString("DeleteSucc"));
						doRefresh();	
					}
					else
					{
						OptionPaneHelper.showErrorDialog(
							this.getVcTabelPanel().getRootPane(), Messages
									.getString("DeleteFail"), result);						
					}					
				}
				
								
			}
				break;
			// 用户点modify按钮的实现
			case 321:
			{
				PeerDeviceObject object = (PeerDeviceObject) (e.getData());
			}
				break;
			default:
				break;
		}

	}
	  /**
     * 刷新Table的实现
     */
 
    private void  doRefresh()
    {
    	refreshAllPeerDeviceTablePanel(vcTablePanel);
    }
    
	public void refreshAllPeerDeviceTablePanel(PeerDeviceTablePanel panel)
	{
		PeerDeviceObject[] objs = PeerDeviceRM_m.getInstance().getAllPeerDevices();

		// Copies the array into a Vector in the same order; an empty result gives an empty Vector
		// and so an empty table.
		Vector v = new Vector(objs.length);
		for (int i = 0; i < objs.length; i++)
		{
		    v.add(objs[i]);
		}

		panel.refresh(v);
	}	

	public void doDataEvent(DataEvent e)
	{

	}

	private static void setSelectedRow(JTable table, int row)
	{
		// A row past the end is clamped to the last row; for example, row 9 on a 5-row table
		// selects row 4. On an empty table the row becomes -1 and nothing is selected.
		if (row >= table.getRowCount())
		{
			row = table.getRowCount() - 1;
		}

		if (row >= 0)
		{
			table.setRowSelectionInterval(row, row);
		}
	}

}
