/*
 * Shows live traffic charts for one port of a selected network element, fed by polling the
 * element's SNMP interface table. The constructor builds a left column (device combo, port
 * description, port list) and a right column of eight time-series charts kept in charts by numeric
 * code, then starts a background thread that runs run. Clicking a port label calls
 * RealDescrPanel.action, which sets currIndex. Each polling cycle reads that index, fetches the
 * table and adds a point to every chart whose code matches a returned field. Changing the device
 * resets currIndex to 0, which idles the thread until a new port is picked.
 */
package rallevik.ems.gui.view.flux;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.gui.common.template.AlarmTypeHelper;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabel;
import rallevik.ems.gui.draw.optswing.OptList;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.optswing.OptPanel;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.model.alarm.AlarmConditionObject;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.alarm.DesAlarmMgr;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.flux.object.RealAnalyseItem;
import rallevik.ems.gui.view.flux.object.TimeSeriesPanel;
import rallevik.ems.gui.view.flux.object.TimeSeriesPoint;
import rallevik.ems.gui.view.flux.object.swing.PortLabel;
import rallevik.ems.gui.view.snmp.SNMPRMId;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.xy.XYDataset;

/**
 * Runnable is the body of the polling thread held in me, and ILineEventManager lets this panel be
 * handed to each TimeSeriesPanel as this.
 */
public class RealPortFluxAnalysePanel extends OptPanel implements Runnable,ILineEventManager{
    private OltObject oltObject;
    private  TimeSeries timeseries;  
    private  TimeSeries timeseries1;  
    private  TimeSeries timeseries2; 
    private double 	lastValue;
    
	/**
	 * Lists the online devices kept by createControlInfoPanel, with a width of 60*4 = 240, and its
	 * selection replaces oltObject.
	 */
	private final OptComboBox m_cmbDeviceList = new OptComboBox(Messages.getString("Device"), 60*4);
	private RealDescrPanel descrPanel;
	private OptPanel portListPanel;                   //portList所在panel了
    private OptList portList;                         
    private OptPanel leftPanel;								//左边的控制面板
    private OptPanel chartPanel;

    /**
     * Maps an Integer code (1000, 2000 … 8000) to its TimeSeriesPanel. run and removeAgedData
     * reach the charts only through this table.
     */
    public Hashtable charts = new Hashtable(96);			//在线流量分析图形数据容器 

    
    /**
     * Loop condition of run, so setFlag(false) ends polling, but only after the current sleep
     * ends, up to 30 s later.
     */
    public boolean flag = true;
    public void setFlag(boolean flag){
    	this.flag = flag;
    }
    /**
     * Interface index of the port being charted, where 0 means no port is selected and run only
     * waits.
     */
    public  int currIndex;
    private Object lock = new Object();
    /**
     * Polling thread, created and started once at the end of the constructor.
     */
    private Thread me;
    /**
     * 周期获取当前端口的数据并加入实时曲线
     */
	public void run(){
    	// One cycle fetches the whole interface table and keeps only the row of the selected port.
    	while(flag){
    	
			// With no port selected, the loop rechecks every second instead of every 30 s, so a
			// new selection is picked up quickly.
			if(currIndex == 0){
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			}
			StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
			int result = 1;
			// Asks for every column that RealAnalyseItem knows. A result of 0 means success, and
			// any other value skips the cycle.
			result = DesSnmpBasic.snmpGetBulk(oltObject.getId(),SNMPRMId.IfTable,new StrNameValueType(new String[]{},new String[]{}),RealAnalyseItem.getInstance().getAllFieldNames(),getData);
			if(result == 0){
				StrNameValueType []data = getData.value;
				for(int i=0;i< data.length;i++){
				
					// The first column of each row is taken as the port index, so getAllFieldNames
					// must list the index column first.
					int index = Integer.parseInt(data[i].values[0]);									//通过端口索引i进行分析
					if(currIndex == index){
						int length = data[i].names.length;
						//跳过0号索引域
						for(int j=1;j< length; j++){
							String fieldName = data[i].names[j];
							// Turns the column name into a chart code. A column whose code has no
							// entry in charts is read but not plotted.
							int code = RealAnalyseItem.getInstance().getCode(fieldName);
							long newValue = Long.parseLong(data[i].values[j]);
							// The int code is boxed to an Integer, which equals the Integer keys
							// that chartPanelInit stores, so 1000 finds the first chart.
							Object panel = charts.get(code);
							if(panel != null){
								// The point is stamped with the current time at millisecond
								// precision and carries the raw value as returned.
								TimeSeriesPoint point = new TimeSeriesPoint(new Millisecond(),newValue);
								((TimeSeriesPanel)panel).addPoint(point,code);
							}
						}
					}
				}
			}
		// Waits 30 s between polls whether or not the SNMP call succeeded. An interrupt is only
		// printed, so it does not stop the loop.
		try {
			Thread.sleep(1000*30);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
    	}
	}
  
    
    /**
     * The constructor already calls this, and calling start a second time on the same Thread
     * throws IllegalThreadStateException.
     */
    public void startThread(){
    	me.start();
    }

	private JPanel createControlInfoPanel(){
		OptPanel panel = new OptPanel(){
			// Keeps the preferred width but allows any height, so the horizontal BoxLayout does
			// not widen the column.
			public Dimension getMaximumSize(){
				return new Dimension(getPreferredSize().width,super.getMaximumSize().height);
			}
		};
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		
		GetResultData result = DesOlt.createSingleton().getOltObjects(SubnetObject.ALL);
		Vector v = (Vector) result.getData();
		Vector v_device = new Vector();
		if(v != null){
			for(int i=0;i< v.size();i++){
				OltObject olt = (OltObject)v.elementAt(i);
				// Keeps only online devices whose type is none of 1000–1005, 5000 or 999.
				if(olt.getDeviceType() != 1000	&&
				   olt.getDeviceType() != 1001	&&
				   olt.getDeviceType() != 1002 &&
				   olt.getDeviceType() != 1003 &&
				   olt.getDeviceType() != 1004	&&
				   olt.getDeviceType() != 1005	&&
				   olt.getDeviceType() != 5000		&&
				   olt.getDeviceType() != 999				&&
				   olt.isOnlined()													){				   
					
					v_device.add(olt);
				}
			}
		}
		m_cmbDeviceList.clearAndAddItems(v_device);
		// The listener is attached only after this selection, so the initial selection cannot call
		// changeOlt. Here the constructor has not yet created descrPanel or portListPanel.
		m_cmbDeviceList.setSelectedItem(oltObject);
		
		m_cmbDeviceList.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				oltObject = null;
				// Clearing the index first makes run idle, so it cannot poll the new device with a
				// port index from the old one.
				currIndex = 0;
				oltObject = (OltObject)m_cmbDeviceList.getSelectedItem();
				changeOlt();
			}
		});
		
		panel.setBackground(Color.white);
		panel.add(m_cmbDeviceList);
		JPanel conditionPanel = LayoutHelper.createTitlePanel(panel,Messages.getString("Device"));
		return conditionPanel;
	}
	
	/**
	 * Order matters here. The charts are refreshed with the index already set to 0, the
	 * description is cleared, and the old labels are removed before the new device's ports are
	 * added.
	 */
	public void changeOlt(){
		removeAgedData();
		descrPanel.reset();
		portListPanel.removeAll();
		portListPanel.updateUI();
		portListPanelInit();
	}
	/**
	 * The build order is device combo, description panel, chart panel with its charts, port list
	 * and layout. The thread starts last, so run always finds charts filled.
	 */
	public RealPortFluxAnalysePanel(OltObject oltObject){
		this.oltObject = oltObject;

		JPanel controlInfoPanel = createControlInfoPanel();
		controlInfoPanel.setBackground(Color.white);

		

		// Must exist before portListPanelInit, because every PortLabel receives it.
		descrPanel = new RealDescrPanel();
		//初始化panel部件
		
		portListPanel = new OptPanel();              //portList所在panel了
		portListPanel.setBackground(Color.white);
		portListPanel.setLayout(new BoxLayout(portListPanel, BoxLayout.Y_AXIS));
		

		chartPanel = new OptPanel();
		chartPanel.setBackground(Color.white);
		chartPanel.setLayout(new BoxLayout(chartPanel, BoxLayout.Y_AXIS));
		// Fills charts before the polling thread exists.
		chartPanelInit();
	
		thread1=new Thread(this);
		JScrollPane scrollPane0 = new JScrollPane(chartPanel);
		scrollPane0.setBackground(Color.white);
		JPanel panel0 = LayoutHelper.createTitlePanel(scrollPane0,Messages.getString("RealPortFluxAnalysePanel.Chart"));
		panel0.setBackground(Color.white);
		//控制面板容器
		leftPanel = new OptPanel(){
			public Dimension getMaximumSize(){
				return new Dimension(getPreferredSize().width,super.getMaximumSize().height);
			}
		};
		leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));
		//创建端口列表
		portListPanelInit();
		
		//创建端口描述panel
		JPanel panel1 = LayoutHelper.createTitlePanel(descrPanel,Messages.getString("RealPortFluxAnalysePanel.Port_Descr"));
		panel1.setBackground(Color.white);
		
		// The port list sits in a scroll pane, so a device with many ports grows only the list
		// area.
		JScrollPane scrollPane = new JScrollPane(portListPanel);
		scrollPane.setBackground(Color.white);
		JPanel panel = LayoutHelper.createTitlePanel(scrollPane,Messages.getString("RealPortFluxAnalysePanel.PortList"));
		panel.setBackground(Color.white);
		
		// The description and device panels take the port-list panel's maximum width and the
		// description panel's maximum height.
		panel1.setMaximumSize(new Dimension(panel.getMaximumSize().width,descrPanel.getMaximumSize().height));
		controlInfoPanel.setMaximumSize(new Dimension(panel.getMaximumSize().width,descrPanel.getMaximumSize().height));
		leftPanel.add(controlInfoPanel);
		
		leftPanel.add(Box.createRigidArea(new Dimension(1,5)));
		leftPanel.add(panel1);
		leftPanel.add(Box.createRigidArea(new Dimension(1,5)));
		leftPanel.add(panel);
		leftPanel.setBackground(Color.white);
	
		//把所有部件加入到gui
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		add(leftPanel);
		add(panel0);
		me=new Thread(this);
		startThread();
		
	}

	/**
	 * 
	 *创建port端口列表
	 *前提：ip正确、共体可用、网络正常
	 *波特率、端口描述、端口可用状态
	 */
	private void portListPanelInit(){
		// With no device selected, for example an empty combo, no list is built.
		if(oltObject == null)return;
		//判断olt是否在线
		if(oltObject.isOnlined() == false){
    		// The dialog is centred on the first child if there is one. During construction
    		// nothing has been added yet, so the parent is the panel itself.
    		OptOptionPane.showMessageDialog(this.getComponentCount() > 0 ? this.getComponent(0) : this, rallevik.ems.gui.view.top.mainTop.neMap.Messages.getString("logout"), rallevik.ems.gui.addon.Messages.getString("Tips"), 0);
    		return;
    	}
		
		AlarmConditionObject condition = new AlarmConditionObject();
	    condition.getLocation().setOltObject(oltObject);
	    condition.setCurrentAlarm(true);
	    // Any current alarm of the type for code 102 on this device shows error 7022, and the port
	    // list stays empty.
	    condition.setAlarmName(AlarmTypeHelper.getAlarmTypeByTypeCode(102));
	    GetResultData adata = DesAlarmMgr.getInstance().getCurAlarm(condition);
	    AlarmObject []alarms = (AlarmObject[]) adata.getData();
	    if(alarms != null && alarms.length > 0){
	    	OptOptionPane.showMessageDialog(this.getComponentCount() > 0 ? this.getComponent(0) : this, EmsError.getError(7022), 
					rallevik.ems.gui.addon.Messages.getString("Tips"), 0);
	    	return;
	    }

		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result = 1;
		// Asks for four columns in a fixed order, so values[0] to values[3] are index,
		// description, operational status and type.
		result = DesSnmpBasic.snmpGetBulk(oltObject.getId(),SNMPRMId.IfTable,new StrNameValueType(new String[]{},new String[]{}),new String[]{"ifIndex","ifDescr","ifOperStatus","ifType"},getData);
		StrNameValueType []data = getData.value;
		// On a failed SNMP call the list is left empty, without a message.
		if(result == 0){
			//首先通过snmp获取端口信息
			for(int i=0;i<data.length;i++){

				//进行端口类型判断 ifType,6以太，24loop 
				int index = Integer.parseInt(data[i].values[0]);
				int type = Integer.parseInt(data[i].values[3]);
				// Only ifType 6, Ethernet in IF-MIB, gets a label.
				if(type == 6){
					
					if(DeviceType.isAquam8012A(oltObject.getDeviceType())
					|| DeviceType.isSICOM3024GS(oltObject.getDeviceType()) 
					|| oltObject.getDeviceType() == 8716
					|| oltObject.getDeviceType() == 8733 
					|| DeviceType.isKynet7Plat(oltObject.getDeviceType())||
					  DeviceType.isSICOM3000A(oltObject.getDeviceType())){
						// For these device types an index qualifies when it is at most 500 or at
						// least 1000000. So 500 and 1000000 are kept, and 501 is dropped.
						if(index>=1000000 || index<=500){
							// Despite the name, this is the second requested column, ifDescr.
							String speed = data[i].values[1];
							int status = Integer.parseInt(data[i].values[2]);
							PortLabel port = new PortLabel (index,speed,status,descrPanel);
							portListPanel.add(port);
						}
					}
					else{
					    // For types 4701–4704 only indexes from 1000001 up qualify.
					    if(oltObject.getDeviceType() >= 4701
					    && oltObject.getDeviceType() <= 4704){
						    if(index>= 1000001){
							    String speed = data[i].values[1];
							    int status = Integer.parseInt(data[i].values[2]);
							    PortLabel port = new PortLabel (index,speed,status,descrPanel);
							    portListPanel.add(port);
						    }
					    }else{
					        // For all other types the limit is strict, so 499 is kept but 500 is
					        // not.
					        if(index < 500){
							    String speed = data[i].values[1];
							    int status = Integer.parseInt(data[i].values[2]);
							    PortLabel port = new PortLabel (index,speed,status,descrPanel);
							    portListPanel.add(port);
						    }
					    }

					}

				}
			}
		}
	}
	
	/**
	 * Called from RealDescrPanel.action on the Swing thread and read by the polling thread on its
	 * next cycle.
	 */
	public void setCurrIndex(int index){
		currIndex = index;
	}

	/**
	 * Both ILineEventManager callbacks do nothing in this panel.
	 */
	@Override
	public void addLine() {
		
	}
	@Override
	public void removeLine() {
		
	}

	/**
	 * 按当前端口刷新所有曲线
	 */
	public void removeAgedData(){
		// Passes the current index to every chart's refresh, then repaints. After a device change
		// the index is 0.
		Enumeration i = charts.elements();
		while(i.hasMoreElements()){
			((TimeSeriesPanel)i.nextElement()).refresh(currIndex);
		}
		updateUI();
		
	}
	
	/**
	 * 绘制图形
	 * 默认横坐标为时间，纵坐标为数值
	 * @param dataset
	 * @return
	 */
	private JFreeChart createChart(XYDataset dataset) {  
        // Builds a time chart titled "Send" with a legend and tooltips but no URLs, white
        // background, hidden vertical grid and light-gray horizontal grid.
        JFreeChart chart = ChartFactory.createTimeSeriesChart("Send","",  
                "Unit: Mbit/s", dataset, true, true, false);  
  
        XYPlot plot = chart.getXYPlot(); 
          
        // 改变图表的背景  
        plot.setBackgroundPaint(Color.white);  
        plot.setDomainGridlinePaint(Color.white);//X坐标轴垂直网格颜色  
        plot.setRangeGridlinePaint(Color.LIGHT_GRAY);//Y坐标轴水平网格颜色  
  
        XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) plot.getRenderer(); 
        // 设置横向坐标  
        ValueAxis domainAxis = plot.getDomainAxis();  
        // With a fixed auto range of 60000 ms, the x axis always shows the last 60 seconds of
        // data.
        domainAxis.setAutoRange(true);  
        //设置时间间隔 60秒  
        domainAxis.setFixedAutoRange(60000D);  
        domainAxis = plot.getRangeAxis();  
        NumberAxis vn=(NumberAxis)plot.getRangeAxis();  
        return chart;  
	}
	
	public void chartPanelInit(){
		// Creates eight 450×300 charts, inbound then outbound octets, unicast, non-unicast and
		// error counts. Each gets 0 and its own code, and the same code becomes its key in charts.
		TimeSeriesPanel panel0 = new TimeSeriesPanel(Messages.getString("ifInOctets")," ","Unit: Kbps", 0,1000,this);
		panel0.getPanel().setPreferredSize(new Dimension(450,300));
		chartPanel.add(panel0.getPanel());
		// run plots a field only when RealAnalyseItem.getCode returns one of these eight keys.
		charts.put(new Integer(1000),panel0);	
		
		TimeSeriesPanel panel1 = new TimeSeriesPanel(Messages.getString("ifInUcastPkts")," ","Unit: packet/s", 0,2000,this);
		panel1.getPanel().setPreferredSize(new Dimension(450,300));
		chartPanel.add(panel1.getPanel());
		charts.put(new Integer(2000),panel1);
		
		TimeSeriesPanel panel2 = new TimeSeriesPanel(Messages.getString("ifInNUcastPkts")," ","Unit: packet/s", 0,3000,this);
		panel2.getPanel().setPreferredSize(new Dimension(450,300));
		chartPanel.add(panel2.getPanel());
		charts.put(new Integer(3000),panel2);
		
		TimeSeriesPanel panel3= new TimeSeriesPanel(Messages.getString("ifInErrors")," ","Unit: packet", 0,4000,this);
		panel3.getPanel().setPreferredSize(new Dimension(450,300));
		chartPanel.add(panel3.getPanel());
		charts.put(new Integer(4000),panel3);
		
		TimeSeriesPanel panel4 = new TimeSeriesPanel(Messages.getString("ifOutOctets")," ","Unit: Kbps", 0,5000,this);
		panel4.getPanel().setPreferredSize(new Dimension(450,300));
		chartPanel.add(panel4.getPanel());
		charts.put(new Integer(5000),panel4);
		
		TimeSeriesPanel panel5 = new TimeSeriesPanel(Messages.getString("ifOutUcastPkts")," ","Unit: packet/s", 0,6000,this);
		panel5.getPanel().setPreferredSize(new Dimension(450,300));
		chartPanel.add(panel5.getPanel());
		charts.put(new Integer(6000),panel5);
		
		TimeSeriesPanel panel6 = new TimeSeriesPanel(Messages.getString("ifOutNUcastPkts")," ","Unit: packet/s", 0,7000,this);
		panel6.getPanel().setPreferredSize(new Dimension(450,300));
		chartPanel.add(panel6.getPanel());
		charts.put(new Integer(7000),panel6);
		
		TimeSeriesPanel panel7 = new TimeSeriesPanel(Messages.getString("ifOutErrors")," ","Unit: packet", 0,8000,this);
		panel7.getPanel().setPreferredSize(new Dimension(450,300));
		chartPanel.add(panel7.getPanel());
		charts.put(new Integer(8000),panel7);
	}
	
	static Thread thread1;

	/** 
	 * 端口描述面板，随所选端口改变显示的索引和描述
	 */
	private class RealDescrPanel extends OptPanel implements Executor{
		private OptLabel index;
		private OptLabel Descr;
		private OptLabel type;
		private OptLabel status;
		/**
		 * The status label is created but not added, so only the index and description lines plus
		 * spacer labels are shown.
		 */
		public RealDescrPanel(){
				setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
				index = new OptLabel(Messages.getString("RealPortFluxAnalysePanel.PortIndex"));
				Descr = new OptLabel(Messages.getString("RealPortFluxAnalysePanel.PortDescr"));
				status = new OptLabel(Messages.getString("RealPortFluxAnalysePanel.PortState"));

				add(index);
				add(new OptLabel("                 \t           \t\t\t\t\t                        "));
				add(Descr);
				add(new OptLabel("                              "));
				add(new OptLabel("                              "));
				setBackground(Color.white);
		}
		/**
		 * Restores the two headings without a value and leaves status untouched.
		 */
		public void reset(){
			index.setText(Messages.getString("RealPortFluxAnalysePanel.PortIndex"));
			Descr.setText(Messages.getString("RealPortFluxAnalysePanel.PortDescr"));

		}
		public void init() {
				super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
				index = new OptLabel(Messages.getString("RealPortFluxAnalysePanel.PortIndex"));
				Descr = new OptLabel(Messages.getString("RealPortFluxAnalysePanel.PortDescr"));
				status = new OptLabel(Messages.getString("RealPortFluxAnalysePanel.PortState"));

				super.add(index);
				super.add(new OptLabel("    "));
				super.add(Descr);
				super.add(new OptLabel("    "));
				super.add(type);
				super.add(new OptLabel("    "));
				super.setBackground(Color.white);
				
		}
		/**
		 * 根据选择的端口改变DescrPanel的内容
		 */
		public void action(PortLabel port) {
			// Shows the index appended to the heading, for example the heading, a space and 3.
			index.setText(Messages.getString("RealPortFluxAnalysePanel.PortIndex") + " "+ String.valueOf(port.getIndex()));
			String desc = String.valueOf(port.getDescr());
			// A description containing "Switch" keeps only its text from character 11 on, so a
			// 20-character one keeps its last 9 characters.
			if(desc.contains("Switch")){
				desc = desc.substring(11);
			}
			Descr.setText(Messages.getString("RealPortFluxAnalysePanel.PortDescr") + " " + desc);
			// The index is set before refreshing the charts, so each chart is refreshed with the
			// newly chosen port.
			setCurrIndex(port.getIndex());
			removeAgedData();
		}
	}
}
