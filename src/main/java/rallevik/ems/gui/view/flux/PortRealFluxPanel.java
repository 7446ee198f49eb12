/*
 * Shows live packet-type pies for one interface of a device, beside a list of its ports and a
 * description of the selected one. The constructor resolves the port id to an ifIndex (by walking
 * interface descriptions for type 2231), builds the two pie panels, starts a thread that fills the
 * port list and description, and then starts the polling thread. The polling thread repeatedly
 * reads the interface's ifXTable counters and pushes inbound and outbound unicast, multicast and
 * broadcast counts into the pies keyed 9000 and 10000. The shared lock serialises each poll with
 * removeAgedData.
 */
package rallevik.ems.gui.view.flux;

import java.awt.Color;
import java.awt.Dimension;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.common.idlmap.StrNameValueType_ListHolder;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.gui.draw.optswing.OptLabel;
import rallevik.ems.gui.draw.optswing.OptList;
import rallevik.ems.gui.draw.optswing.OptPanel;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.flux.object.PiePanel;
import rallevik.ems.gui.view.flux.object.PortRealFluxItem;
import rallevik.ems.gui.view.flux.object.TimeSeriesPanel;
import rallevik.ems.gui.view.flux.object.swing.PortLabel;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.ems.gui.view.top.autoTopo.DesAutotopBasic;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.xy.XYDataset;

public class PortRealFluxPanel extends OptPanel implements Runnable,ILineEventManager {

	private OltObject oltObject;

	private int id;

	private TimeSeries timeseries;

	private TimeSeries timeseries1;

	private TimeSeries timeseries2;

	private double lastValue;

	static Class millisecondClass;

	static Thread thread1;

	private RealDescrPanel descrPanel;

	private OptPanel portListPanel;

	private Map map = new HashMap();

	private OptList portList;

	private OptPanel leftPanel;

	private OptPanel chartPanel;

	private boolean firstflag = true;

    /**
     * Chart panels keyed by integer id; chartPanelInit stores the inbound pie under 9000 and the
     * outbound pie under 10000, and run looks them up by those keys.
     */
    public Hashtable charts = new Hashtable(96);
	
	/**
	 * ifIndex being polled; 0 makes the polling thread wait one second per turn instead of
	 * querying.
	 */
	public int currIndex = 0;

    /**
     * Held for a whole poll iteration, including the sleep that follows it, so removeAgedData
     * waits until a poll and its delay have finished.
     */
    private Object lock = new Object();

    private Thread me;

    /**
     * Loops as long as the grandparent container is showing, so the panel must already be nested
     * two containers deep when the first check runs.
     */
    public void run() 
    {
    	try {
			Thread.sleep(500);
		} catch (InterruptedException e3) { // 等待 PanelInit 完成
			e3.printStackTrace();
		}
        while( getParent( ).getParent( ).isShowing( ) )
        {
            synchronized( lock )
            {
                if( currIndex == 0 )
                {
                    try
                    {
                        Thread.sleep(1000);
                    }
                    catch( InterruptedException ex ){
                    	ex.printStackTrace();
                    }
                    continue;
                }
        		StrNameValueTypeHolder getData = new StrNameValueTypeHolder();
        		int result = 1;
                // Reads every field named by PortRealFluxItem for the row whose ifIndex is id; the
                // value positions used below depend on that field order.
                result = DesSnmpBasic.snmpGet(oltObject.getId(),SNMPRMId.IfXTable,getIndex(id), PortRealFluxItem.getInstance().getAllFieldNames(),getData );
                if( result == 0 )  // GET 成功
                {
                	StrNameValueType data = getData.value;
                			
                		PiePanel panel9 = (PiePanel) charts.get( 9000 );
                		// Positions 2 to 4 hold the inbound unicast, multicast and broadcast
                		// counts, and 6 to 8 the outbound ones. BigInteger keeps counters beyond
                		// the long range and throws NumberFormatException on non-numeric text.
                		BigInteger inUcast = new BigInteger( data.values[2] );
                		BigInteger inMcast = new BigInteger( data.values[3] );
                		BigInteger inBcast = new BigInteger( data.values[4] );
						panel9.updatePie1( inUcast, inMcast,inBcast );
						
						PiePanel panel10 = (PiePanel) charts.get( 10000 );
                		BigInteger outUcast = new BigInteger( data.values[6] );
                		BigInteger outMcast = new BigInteger( data.values[7] );
                		BigInteger outBcast = new BigInteger( data.values[8] );
						panel10.updatePie2( outUcast, outMcast, outBcast );						
                }
                try{
                	 // The first poll, whether it succeeded or not, is followed by a one-second
                	 // wait so the pies fill quickly; later polls wait 60 seconds for type 2231
                	 // and 30 seconds otherwise.
                	 if(firstflag){
                		 firstflag = false;
                		 Thread.sleep(1000);
                	 }
                	 else{
                		 //该型号使用一分钟的刷新间隔
                		 if(oltObject.getDeviceType()==2231){
                			 Thread.sleep(60000);
                		 }else{
                			 Thread.sleep(30000);
                		 }
                		
                	 }
                }
                catch( InterruptedException ex ){
                	ex.printStackTrace();
                 }
            }
        }
    }
    public void startThread()
    {
        me.start( );
    }
	/**
	 * Builds the SNMP row selector: -1 yields empty name and value arrays, and any other value a
	 * single ifIndex pair with the value as decimal text.
	 */
	private StrNameValueType getIndex( int ifIndex )
    {
        if( ifIndex == -1 )
            return new StrNameValueType( new String[ 0 ], new String[ 0 ] );
        else
            return new StrNameValueType( new String[] { "ifIndex" }, new String[] { String.valueOf( ifIndex ) } );
    }
	/**
	 * The port id passed in is used as an ifIndex, except for type 2231, where it is a port
	 * ordinal that is converted below.
	 */
	public PortRealFluxPanel(OltObject oltObject,int id) {
		this.oltObject = oltObject;
		System.out.println("PortRealFluxPanel id="+id);
		//该型号传入的是端口序号，此处遍历ifDescr转换为对应的ifIndex
		if(oltObject.getDeviceType()==2231){
			String[][] walkRows=DesAutotopBasic.getwalkarray(oltObject.getIpAddr(), oltObject.getSnmpGetCommunity(), "1.3.6.1.2.1.2.2.1.2");
			if(walkRows!=null&&walkRows.length>0)
			{
					int portnum=0;
					for(int i=0;i<walkRows.length;i++){
						String descr=walkRows[i][1];
						// The row's first column holds the full OID; dropping the first 20
						// characters, the length of the walked base OID plus its dot, leaves the
						// ifIndex.
						String strifindex=walkRows[i][0].substring(20);
						int ifindex=Integer.valueOf(strifindex);
						//正常业务端口
						if(descr.startsWith("XGigabitEthernet1/0/")||descr.startsWith("GigabitEthernet1/1/")){
							// Only descriptions with the two prefixes above are counted, so id 3
							// becomes the ifIndex of the third such row in walk order; if fewer
							// rows match, id stays the ordinal.
							portnum++;
							if(portnum==id){
								id=ifindex;
								System.out.println("strifindex="+strifindex);
								break;
							}
						}
							
					}
			}
		}
		// temp is an effectively final copy, so the anonymous thread below can read it; currIndex
		// and id both start at the resolved index.
		int temp = id;
		this.currIndex = temp;
		this.id = temp;
		descrPanel = new RealDescrPanel();
		portListPanel = new OptPanel();
		portListPanel.setBackground(Color.white);
		portListPanel.setLayout(new BoxLayout(portListPanel, BoxLayout.Y_AXIS));		
		chartPanel = new OptPanel();
		chartPanel.setBackground(Color.white);
		chartPanel.setLayout(new BoxLayout(chartPanel, BoxLayout.Y_AXIS));
		chartPanelInit();
		thread1 = new Thread( this );
		JScrollPane scrollPane0 = new JScrollPane(chartPanel);
		scrollPane0.setBackground(Color.white);
		JPanel chartTitlePanel = LayoutHelper
				.createTitlePanel(scrollPane0, Messages
						.getString("RealPortFluxAnalysePanel.Chart"));
		chartTitlePanel.setBackground(Color.white);
		// Caps the left column at its preferred width while letting it grow vertically inside the
		// X_AXIS box layout.
		leftPanel = new OptPanel() {
			public Dimension getMaximumSize() {
				return new Dimension(getPreferredSize().width, super
						.getMaximumSize().height);
			}
		};

		leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));
		// Filling the port list makes a bulk SNMP request, so it runs on its own thread, and the
		// description is set only after map is filled.
		Thread s = new Thread(){
			public void run(){
				portListPanelInit();
				PortLabel port = (PortLabel) map.get(temp);
				if (port == null) // 处备份通道的索引要做出处理
				{
					// Indexes above 1000000 are looked up with that offset removed, e.g. 1000005
					// looks for 5. Otherwise the offset copy is tried first, e.g. 5 tries 1000005
					// and then 5 itself. If neither is in map, the description stays unset.
					if (temp > 1000000) {
						int index = temp - 1000000; //根据通道索引找出端口标签
						port = (PortLabel) map.get(index);
						if (port == null) {
							return; // 找不到工作通道
						}
					} else { // 根据工作端口索引找到备份端口标签
						int index = temp + 1000000;
						port = (PortLabel) map.get(index);
						if (port == null) {
							index = temp;
							port = (PortLabel) map.get(index);
							if (port == null) {
								return; // 找不到对应端口
							}
						}
					}
				}
				setPortDesc(descrPanel,port);
			}
		};
		s.start();
		JPanel descrTitlePanel = LayoutHelper.createTitlePanel(descrPanel,
				Messages.getString("RealPortFluxAnalysePanel.Port_Descr"));
		descrTitlePanel.setBackground(Color.white);
		JScrollPane scrollPane = new JScrollPane(portListPanel);
		scrollPane.setBackground(Color.white);
		JPanel portTitlePanel = LayoutHelper.createTitlePanel(scrollPane,
				Messages.getString("RealPortFluxAnalysePanel.Port_Index"));
		portTitlePanel.setBackground(Color.white);
		descrTitlePanel
				.setMaximumSize(new Dimension(descrPanel.getMaximumSize().width,
						descrPanel.getMaximumSize().height));
		leftPanel.add(descrTitlePanel);
		leftPanel.add(Box.createRigidArea(new Dimension(1, 5)));
		leftPanel.add(portTitlePanel);
		leftPanel.setBackground(Color.white);
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		this.add(leftPanel);
		this.add(chartTitlePanel);
		// The polling thread starts at the end of construction, after the pie panels exist, since
		// run reads them from charts.
		me = new Thread( this );
        this.startThread();
	}

	/**
	 * Bulk-reads the ifTable columns in the order ifIndex, ifDescr, ifOperStatus, ifType, which
	 * fixes the value positions used below. Each accepted row becomes a PortLabel that is added to
	 * the list and stored in map under its ifIndex.
	 */
	private void portListPanelInit() {
		StrNameValueType_ListHolder getData = new StrNameValueType_ListHolder();
		int result=1;
		
		result = DesSnmpBasic.snmpGetBulk(oltObject.getId(), SNMPRMId.IfTable,
				new StrNameValueType( new String[0], new String[0]),new String[] { "ifIndex", "ifDescr", "ifOperStatus", "ifType" },
				getData );
		StrNameValueType [] data=getData.value;
		if(result == 0){
			for(int i=0;i<data.length;i++){
				int index=Integer.parseInt(data[i].values[0]);
				String descr=data[i].values[1];
				int type=Integer.parseInt(data[i].values[3]);
				// Only rows whose ifType is 6 become labels.
				if (type==6)
				{
					//雏型的端口获取有特殊性，必须单独处理
					if(DeviceType.isAquam8012A(oltObject.getDeviceType())||DeviceType.isSICOM3024GS(oltObject.getDeviceType())||
					   DeviceType.isKynet7Plat(oltObject.getDeviceType())||
					   DeviceType.isSICOM3000A(oltObject.getDeviceType())){
						// For the listed models and for types 4701 to 4704, indexes up to 500 and
						// from 1000000 up are kept; all other devices keep only indexes below 500,
						// so 500 itself is dropped there.
						if(index>=1000000||index<= 500){
							// The label's second argument receives the ifDescr text.
							String speed=data[i].values[1];
							int status=Integer.parseInt(data[i].values[2]);
							PortLabel port=new PortLabel(index,speed,status,descrPanel);
							portListPanel.add(port);
							map.put(index,port);
						}
					}
					//其他的也有特殊性
					else if(oltObject.getDeviceType()>=4701&&oltObject.getDeviceType()<=4704){
						if(index>=1000000||index<=500){
							String speed=data[i].values[1];
							int status=Integer.parseInt(data[i].values[2]);
							PortLabel port=new PortLabel(index,speed,status,descrPanel);
							portListPanel.add(port);
							map.put(index,port);
						}
					}
					else{ // 正常情况
						if(index<500){
							String speed=data[i].values[1];
							int status=Integer.parseInt(data[i].values[2]);
							PortLabel port=new PortLabel(index,speed,status,descrPanel);
							portListPanel.add(port);
							map.put(index,port);
						}
					}
				}
			}
		}
	}

	/**
	 * Fills the labels from a port: its index, its description, and Up when the state is 1 or Down
	 * for any other value.
	 */
	public void setPortDesc(RealDescrPanel descpanel, PortLabel port) {
		descpanel.index.setText(Messages
				.getString("RealPortFluxAnalysePanel.PortIndex")
				+ " " + String.valueOf(port.getIndex()));
		String desc = String.valueOf(port.getDescr());
		// Any description containing Switch loses its first 11 characters, wherever the word
		// appears; text shorter than 11 characters throws StringIndexOutOfBoundsException.
		if(desc.contains("Switch")){
			desc = desc.substring(11);
		}
		descpanel.Descr
				.setText(Messages
						.getString("RealPortFluxAnalysePanel.PortDescr")
						+ " "
						+desc);
		descpanel.status
				.setText(Messages.getString("RealPortFluxAnalysePanel.PortState")
						+ " "
						+ (port.getState() == 1 ? Messages.getString("PortState.Up")
								: Messages.getString("PortState.Down")));

	}
	
	public void addLine() {
	}
	public void removeLine() {
	}
	/**
	 * Refreshes every entry in charts with the current index under lock, so it cannot run in the
	 * middle of a poll iteration.
	 */
	public void removeAgedData(){
		synchronized(lock){
            Enumeration enume = charts.elements();
            while( enume.hasMoreElements( ) )
            {
                ((TimeSeriesPanel)enume.nextElement( )).refresh( currIndex );
            }
		}
	}
	/**
	 * Builds a time-series chart titled Send whose domain axis auto-ranges over a fixed 60000 ms
	 * window, so only the last minute of data is shown.
	 */
	private JFreeChart createChart(XYDataset xydataset) {
		JFreeChart jfreechart = ChartFactory.createTimeSeriesChart("Send",
				"", "Unit: Mbit/s", xydataset, true, true, false);
		XYPlot xyplot = jfreechart.getXYPlot();
		xyplot.setBackgroundPaint(Color.white);
		xyplot.setDomainGridlinePaint(Color.white); //统一设置网格颜色
		xyplot.setRangeGridlinePaint(Color.LIGHT_GRAY);//统一设置网格颜色
		XYLineAndShapeRenderer xylineandshaperenderer = (XYLineAndShapeRenderer) xyplot
				.getRenderer();
		
		ValueAxis valueaxis = xyplot.getDomainAxis();
		valueaxis.setAutoRange(true);
		valueaxis.setFixedAutoRange(60000D);
		valueaxis = xyplot.getRangeAxis();
		NumberAxis numberaxis = (NumberAxis) xyplot
				.getRangeAxis();
		return jfreechart;
	}
	public void updatePie(){
	 }
	/**
	 * Creates the inbound and outbound pies, each 450 by 300 pixels, and registers them under the
	 * keys run uses.
	 */
	public void chartPanelInit(){
		PiePanel panel9 = new PiePanel(Messages.getString("IncastPkts"),"",0,9000,this);
		panel9.getPanel().setPreferredSize(new Dimension(450,300)); 
		chartPanel.add(panel9.getPanel());
		charts.put( 9000, panel9 );
		
		PiePanel panel10 = new PiePanel(Messages.getString("OutcastPkts"),"",0,10000,this);
		panel10.getPanel().setPreferredSize(new Dimension(450,300)); 
		chartPanel.add(panel10.getPanel());
		charts.put( 10000, panel10 );
	 }
	/**
	 * Resolves a class by name, turning a ClassNotFoundException into a NoClassDefFoundError that
	 * carries the same message.
	 */
	static Class getClass(String s) {
		Class cls = null;
		try {
			cls = Class.forName(s);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
		return cls;
	}
	
	/**
	 * Holds the labels that setPortDesc writes into; the constructor lays out the index and
	 * description labels with blank spacer labels between them.
	 */
	private class RealDescrPanel extends OptPanel implements Executor {
		private OptLabel index;

		private OptLabel Descr;

		private OptLabel type;

		private OptLabel status;

		public RealDescrPanel() {
			System.out.println("hello world!");
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			index = new OptLabel(Messages
					.getString("RealPortFluxAnalysePanel.PortIndex"));
			Descr = new OptLabel(Messages
					.getString("RealPortFluxAnalysePanel.PortDescr"));
			status = new OptLabel(Messages
					.getString("RealPortFluxAnalysePanel.PortState"));
			add(index);
			add(new OptLabel(
					"                              \t                       "));
			add(Descr);
			add(new OptLabel("                              "));
			add(new OptLabel("                              "));
			setBackground(Color.white);
			System.out.println("hello world");
		}
		/**
		 * Builds new label objects and adds them to the panel, replacing the references
		 * setPortDesc writes to.
		 */
		public void init(){
			super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			index = new OptLabel(Messages
					.getString("RealPortFluxAnalysePanel.PortIndex"));
			Descr = new OptLabel(Messages
					.getString("RealPortFluxAnalysePanel.PortDescr"));
			status = new OptLabel(Messages
					.getString("RealPortFluxAnalysePanel.PortState"));
			super.add(index);
			super.add(new OptLabel("    "));
			super.add(Descr);
			super.add(new OptLabel("    "));
			super.add(type);
			super.add(new OptLabel("    "));
			super.setBackground(Color.white);
		}
		
		public void action(PortLabel port) {
		}
	}
}
