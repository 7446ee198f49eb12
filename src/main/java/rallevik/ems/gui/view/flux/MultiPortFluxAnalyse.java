/*
 * Shows live traffic charts for several ports of one chosen device, stacked for comparison. The
 * constructor builds a left column (device chooser, metric chooser, port checkbox list) and a
 * chart column, fills the port list with an SNMP GetBulk, then starts a thread that runs run() on
 * this object. Every ten seconds that thread fetches the current metric and appends each value to
 * the chart stored in charts under the metric code plus the port index. Changing the metric
 * rebuilds every open chart under the new code, and changing the device clears the charts and
 * reloads the port list.
 */
package rallevik.ems.gui.view.flux;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptList;
import rallevik.ems.gui.draw.optswing.OptPanel;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.flux.object.AnalyseItem;
import rallevik.ems.gui.view.flux.object.TimeSeriesPanel;
import rallevik.ems.gui.view.flux.object.TimeSeriesPoint;
import rallevik.ems.gui.view.flux.object.swing.PortCheckBox;

import org.jfree.data.time.Millisecond;

/**
 * 多端口比较分析面板类
 */
public class MultiPortFluxAnalyse extends OptPanel implements Runnable, IPanelEventManager, ILineEventManager{
	/**
	 * 当前设备 
	 */
	private OltObject oltObject;
	
	/**
	 * 当前分析的指标
	 */
	private AnalyseItem analyseItem;
	
	/**
	 * 存放指标列表的面板
	 */
	private OptPanel AnalyseItemPanel;
	
	/**
	 * 指标列表
	 */
	private OptComboBox analyseComboBox;
	
	/**
	 * 端口列表
	 */
	private OptPanel portListPanel;
	
	/**
	 * 存放端口列表和指标列表的面板
	 */
	private OptPanel leftPanel;
	
	/**
	 * 图形显示面板
	 */
	private OptPanel chartPanel;
	
	/**
	 * 多端口选择JList
	 */
	private OptList portList;
	
	/**
	 * 设备选择
	 */
	private final OptComboBox m_cmbDeviceList = new OptComboBox("",240);
	
	/**
	 * 定时获取数据的线程
	 */
	private Thread me;
	
	/**
	 * 放置所有图形的hashtable<key = 端口索引+指标代码, value = TimeSeriesPanel>
	 */
	public Hashtable charts = new Hashtable(96);
	
	/**
	 * 是否继续定时获取数据
	 */
	public boolean flag = true;
	
	/**
	 * 设置是否继续定时获取数据
	 * @param flag true继续 false停止
	 */
	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	/**
	 * 启动定时任务，定时向设备发送请求。
	 */
	public void run() {
		// flag is checked once per pass, so setFlag(false) ends the loop only after the current
		// sleep, up to ten seconds later.
		while(flag == true) {
			if(oltObject == null) {//如果oltObject为null，就暂停1秒，继续执行。
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			}
			//oltObject不为null，首先向设备发送GetBulk请求来获取数据
			StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
			int result = 1;
			result = DesSnmpBasic.snmpGetBulk(oltObject.getId(),
					analyseItem.getRMId(), new StrNameValueType(
							new String[] {}, new String[] {}), analyseItem.getFieldNames(),
					getData);
			// Any non-zero result skips this round, and the thread just waits for the next poll.
			if (result == 0) {
				StrNameValueType[] data = getData.value;
				for (int i = 0; i < data.length; i++) {
					// Each row is read by position: values[0] is the port index and values[1] the
					// counter value.
					int index = Integer.parseInt(data[i].values[0]);
					long newValue = Long.parseLong(data[i].values[1]);
					// The key is the same int sum that addPanel uses, e.g. code 3000 and port 7
					// give 3007. Rows for ports with no open chart are ignored.
					Object panel = charts.get(index + analyseItem.getCode());
					if(panel != null) {
						//生成数据点
						TimeSeriesPoint point = new TimeSeriesPoint(new Millisecond(), newValue);
						//将点放到指定panel中
						((TimeSeriesPanel)panel).addPoint(point, analyseItem.getCode());
					}
				}
			}
			try {
				// Ten-second poll interval, applied after failed fetches as well.
				Thread.sleep(10000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 存放指标列表的面板
	 */
	public OptPanel getAnalyseItemPanel() {
		if(AnalyseItemPanel == null) {
			// The width is capped at the preferred width while the height may grow, so the Y_AXIS
			// parent does not stretch this box sideways. The same override is used for the port
			// list, left column and device panels.
			AnalyseItemPanel =  new OptPanel() {
				public Dimension getMaximumSize() {
					return new Dimension(getPreferredSize().width, super.getMaximumSize().height);
				}
			};
			AnalyseItemPanel.setLayout(new BoxLayout(AnalyseItemPanel, BoxLayout.Y_AXIS));
			// A label of blank text gives the box a preferred width, and the override above then
			// uses that width as its cap.
			AnalyseItemPanel.add(new JLabel("                                               \t\t\t             "));
			// Called for its side effect of creating analyseComboBox and setting the first
			// analyseItem before the box is added.
			this.getAnalyseComboBox();
			AnalyseItemPanel.add(analyseComboBox);
			AnalyseItemPanel.setBackground(Color.white);
		}
		return AnalyseItemPanel;
	}
	
	/**
	 * 指标列表，当改变指标时，所有图形重新生成
	 */
	public OptComboBox getAnalyseComboBox() {
		if(analyseComboBox == null) {
			analyseComboBox = new OptComboBox("analyseItem",15);
			analyseComboBox.addItems(AnalyseItem.getAllItems());
			// analyseItem must be set here before initPortListPanel or run read it. The
			// constructor reaches this through getAnalyseItemPanel before it calls
			// initPortListPanel or starts the thread.
			analyseItem = (AnalyseItem)analyseComboBox.getSelectedItem();
			analyseComboBox.addActionListener(new ActionListener() {
				// The keys are copied before removeAll() clears charts, and the old item is kept
				// because those keys were built from its code. analyseItem is switched before
				// addPanel runs, so the rebuilt charts are keyed and labelled by the new item.
				public void actionPerformed(ActionEvent e) {
					//取出以前显示的端口
					Object[] indexs = charts.keySet().toArray();
					//删除当前所有端口图形
					MultiPortFluxAnalyse.this.removeAll();
					//修改当前分析的指标
					AnalyseItem previousItem = analyseItem;
					analyseItem = (AnalyseItem)analyseComboBox.getSelectedItem();
					//生成指标对应的图形
					for(int i = 0; i < indexs.length; i++) {
						int index = Integer.parseInt(indexs[i].toString());
						// The key is parsed back as a number and the previous item code is
						// subtracted to get the port index, e.g. a key of 2005 with code 2000
						// gives port 5.
						index -= previousItem.getCode();
						MultiPortFluxAnalyse.this.addPanel(index);
					}
				}
			});
			analyseComboBox.setBackGround(Color.white);
		}
		return analyseComboBox;
	}
	
	/**
	 * 多端口选择的面板
	 */
	public OptPanel getPortListPanel() {
		if(portListPanel == null) {
			portListPanel = new OptPanel(){//为了处理getMaximumSize
				public Dimension getMaximumSize() {
					return new Dimension(getPreferredSize().width, super.getMaximumSize().height);
				}
			};
			portListPanel.setLayout(new BoxLayout(portListPanel, BoxLayout.Y_AXIS));
			portListPanel.setBackground(Color.white);
		}
		return portListPanel;
	}
	
	/**
	 * 左侧信息面板
	 */
	public OptPanel getLeftPanel() {
		if(leftPanel == null) {
			// With the capped width, the left column keeps its preferred width in the X_AXIS
			// layout and the chart column beside it takes the remaining space.
			leftPanel = new OptPanel() {
				public Dimension getMaximumSize() {
					return new Dimension(getPreferredSize().width,super.getMaximumSize().height);
				}
			};
			leftPanel.setLayout(new BoxLayout(leftPanel,BoxLayout.Y_AXIS));
			leftPanel.setBackground(Color.white);
		}
		return leftPanel;
	}
	
	
	/**
	 * 图形面板
	 */
	public OptPanel getChartPanel() {
		if(chartPanel == null) {
			// There is no width cap here, so the chart area stretches. Charts stack vertically and
			// the enclosing JScrollPane scrolls them.
			chartPanel = new OptPanel();
			chartPanel.setBackground(Color.white);
			chartPanel.setLayout(new BoxLayout(chartPanel, BoxLayout.Y_AXIS));
		}
		return chartPanel;
	}
	
	/**
	 * 增加的图形
	 */
	public void addPanel(int index) {
		//新建的图形
		TimeSeriesPanel panel = new TimeSeriesPanel("",  "port"+index, analyseItem.getPacketUnit(), index, analyseItem.getCode(), this);
		// Every chart gets a preferred size of 450x180.
		panel.getPanel().setPreferredSize(new Dimension(450,180));
		getChartPanel().add(panel.getPanel());
		charts.put(analyseItem.getCode()+index, panel);
		updateUI();
	}

	/**
	 * 移除指定端口的图形
	 */
	public void removePanel(int index) {
		// This must be called while the same analyseItem is selected as when the chart was added,
		// since the key is index plus that item's code.
		TimeSeriesPanel panel = (TimeSeriesPanel) charts.get(index+analyseItem.getCode());
		getChartPanel().remove(panel.getPanel());
		charts.remove(index+analyseItem.getCode());
		updateUI();
	}
	
	/**
	 * 移除所有图形
	 */
	public void removeAll() {
		// This overrides the container's removeAll without calling super, so it clears only the
		// chart column and the charts map. The left column and the frames stay in place.
		getChartPanel().removeAll();
		charts.clear();
		updateUI();
	}
	
	/**
	 * 增加一条线 
	 */
	public void addLine() {
	}

	/**
	 * 移除一条线
	 */
	public void removeLine() {
	}

	/**
	 * 初始化端口列表
	 */
	public void initPortListPanel() {
		// Without a device there is nothing to query, so the port list is left as it is.
		if(oltObject == null) return;
		//向设备发送GetBulk请求，获取端口数据
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;
		// The query uses the current analyseItem's RM id with a fixed column set. The columns are
		// read back by position in the order listed.
		result = DesSnmpBasic.snmpGetBulk(oltObject.getId(),
				analyseItem.getRMId(), new StrNameValueType(
						new String[] {}, new String[] {}), new String[] { "ifIndex","ifDescr","ifOperStatus","ifType" },//获取索引、描述、状态、类型
				getData);
		StrNameValueType[] data = getData.value;
		if (result == 0) {
			// Checkboxes are appended, so callers must empty portListPanel first, as changeOlt
			// does.
			PortCheckBox checkBox;
			for (int i = 0; i < data.length; i++) {
				int index = Integer.parseInt(data[i].values[0]);
				int type = Integer.parseInt(data[i].values[3]);
				// Only rows whose type column equals 6 become checkboxes.
				if(type == 6) {
					// There are three index filters, chosen by device type. The listed special
					// types and types 4701–4704 accept an index <= 500 or >= 1000000, and any
					// other device accepts only an index < 500. So index 500 is shown for type
					// 4702 but skipped for a device outside those groups.
					if ( !DeviceType.isAquam8012A(oltObject.getDeviceType()) && !DeviceType.isSICOM3024GS(oltObject.getDeviceType()) 
							&& oltObject.getDeviceType() != 8716 && ! DeviceType.isKynet7Plat(oltObject.getDeviceType()) && ! DeviceType.isSICOM3000A(oltObject.getDeviceType()) ) {
						if(oltObject.getDeviceType() >= 4701 && oltObject.getDeviceType() <= 4704) {
							if( index >= 1000000 || index <= 500 ){
								// values[1] is the ifDescr column, used as the checkbox text, and
								// values[2] is the ifOperStatus column.
								String speed = data[i].values[1];
								int status = Integer.parseInt(data[i].values[2]);
								checkBox = new PortCheckBox(index, speed, status, this);
								//将新复选框放入端口列表面板中
								getPortListPanel().add(checkBox);
							}
						} else if(index < 500 ) {
							//其他设备 端口索引大于等于500的跳过
							//复选框的标签为速率和描述
							String speed = data[i].values[1];
							//当前状态
							int status = Integer.parseInt(data[i].values[2]);
							checkBox = new PortCheckBox(index, speed, status, this);
							//将新复选框放入端口列表面板中
							getPortListPanel().add(checkBox);
						}
					} else if( index >= 1000000 || index <= 500 ) {
						String speed = data[i].values[1];
						int status = Integer.parseInt(data[i].values[2]);
						checkBox = new PortCheckBox(index, speed, status, this);
						//将新复选框放入端口列表面板中
						getPortListPanel().add(checkBox);
					}
				}	
			}
		}
	}
	
	private JPanel createControlInfoPanel() {
		OptPanel panel = new OptPanel() {
			public Dimension getMaximumSize() {
				return new Dimension(this.getPreferredSize().width, super.getMaximumSize().height);
			}
		};
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		// Loads devices from every subnet. A null data vector leaves the chooser empty.
		GetResultData result = DesOlt.createSingleton().getOltObjects(
				SubnetObject.ALL);
		Vector v_device = (Vector) result.getData();
		Vector v_device2 = new Vector();
		if (v_device != null) {
			for (int i = 0; i < v_device.size(); i++) {

				OltObject olt = (OltObject) v_device.elementAt(i);
				// Keeps only online devices whose type is not 1000–1005, 5000 or 999.
				if (olt.getDeviceType() != 1000
						&& olt.getDeviceType() != 1001
						&& olt.getDeviceType() != 1002
						&& olt.getDeviceType() != 1003
						&& olt.getDeviceType() != 1004
						&& olt.getDeviceType() != 1005
						&& olt.getDeviceType() != 5000
						&& olt.getDeviceType() != 999
						&& olt.isOnlined()) { // 过滤掉PST1000
					v_device2.add(olt);
				}
			}
		}
		m_cmbDeviceList.clearAndAddItems(v_device2);
		// The current device is selected before the listener below is registered.
		m_cmbDeviceList.setSelectedItem(oltObject);

		m_cmbDeviceList.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				oltObject = null;
				// The polling thread reads oltObject on its next pass, so after a switch it
				// queries the new device.
				oltObject = (OltObject) m_cmbDeviceList.getSelectedItem();
				changeOlt();
			}
		});

		panel.setBackground(Color.white);
		panel.add(m_cmbDeviceList);
		JPanel conditionPanel = LayoutHelper.createTitlePanel(panel,
					Messages.getString("Device"));

		return conditionPanel;
	}
	
	public void changeOlt(){
		// Charts are cleared before the port list is rebuilt, so no chart remains for a port of
		// the old device. portListPanel must already exist, which the constructor ensures through
		// getPortListPanel.
		removeAll();
		portListPanel.removeAll();
		portListPanel.updateUI();
		initPortListPanel();
	}
	
	
	/**
	 * 多端口监控界面的构造函数，创建多端口面板
	 */
	public MultiPortFluxAnalyse(OltObject oltObject) {
		// oltObject is set first because createControlInfoPanel selects it in the device box and
		// initPortListPanel queries it.
		this.oltObject = oltObject;
		JPanel controlInfoPanel = createControlInfoPanel();
		controlInfoPanel.setBackground(Color.white);

		JScrollPane chartScrollPane = new JScrollPane(getChartPanel());
		chartScrollPane.setBackground(Color.white);
		JPanel chartTitlePanel = LayoutHelper.createTitlePanel(chartScrollPane,Messages.getString("RealPortFluxAnalysePanel.Chart"));
		chartTitlePanel.setBackground(Color.white);
		JScrollPane scrollPane = new JScrollPane(getPortListPanel());
		scrollPane.setBackground(Color.white);
		//生成端口列表
		JPanel portListTitlePanel = LayoutHelper.createTitlePanel(scrollPane,Messages.getString("RealPortFluxAnalysePanel.PortListSelect"));
		portListTitlePanel.setBackground(Color.white);
		JPanel analyseTitlePanel = LayoutHelper.createTitlePanel(getAnalyseItemPanel(),Messages.getString("MultiPortFluxAnalyse.CompAnalysis"));
		analyseTitlePanel.setBackground(Color.white);
		// The metric frame takes the port list frame's maximum width so both share the column
		// width.
		analyseTitlePanel.setMaximumSize(new Dimension(portListTitlePanel.getMaximumSize().width,getAnalyseItemPanel().getMaximumSize().height));
		//初始化端口列表
		initPortListPanel();
		controlInfoPanel.setMaximumSize(new Dimension(portListTitlePanel.getMaximumSize().width,
				analyseTitlePanel.getMaximumSize().height));
		getLeftPanel().add(controlInfoPanel);
		getLeftPanel().add(Box.createRigidArea(new Dimension(1, 5)));
		getLeftPanel().add(analyseTitlePanel);
		getLeftPanel().add(Box.createRigidArea(new Dimension(1, 5)));
		getLeftPanel().add(portListTitlePanel);
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		this.add(getLeftPanel());
		this.add(chartTitlePanel);
		// The polling thread starts last, once charts, analyseItem and the panels exist. It runs
		// until setFlag(false) is called.
		me = new Thread(this);
		me.start();
	}
}
