/*
 * A Swing panel that samples one OLT's port traffic counters and charts six of them for a chosen
 * port. The outer panel lays out a port combo, a sampling-interval field, start/stop/close buttons
 * and a status bar around an inner chart panel. Start locks the controls and launches the chart's
 * sampling thread; stop reverses that. The thread reads counters twice, sleeping the entered
 * seconds between the reads, has DesPortFlowSat combine the two reads into runTimeFlow, then
 * repaints. Paint copies the selected port's entry into portFlow and draws each chart. isStart,
 * strSelCmbPort, runtime, portFlow and runTimeFlow are shared by the event thread and the sampling
 * thread.
 */
package rallevik.ems.gui.view.install.equipmentMgr.mainFrame;

import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.utility.lang.UInteger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Collection;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.StatusPanel;
import rallevik.ems.gui.mainFrame.background.treeMap.searchBox.BeanSearchBoxData;
import rallevik.ems.gui.model.install.port.DesPortFlowSat;
import rallevik.ems.gui.model.install.swimage.olt.OLTSWImageObject;

/**
 * 
 * Panel that monitors the traffic of a selected port.
 * 
 */
public class FlowMonitorPanel extends BasicSimpleForm {

	public final static byte FPGAIMAGEID = (byte) 0x10;

	/**
	 * True only between a successful startMonitor and the next stopMonitor; it blocks a second
	 * start, and both the sampling loop and paint check it.
	 */
	private boolean isStart = false;

	/**
	 * Per panel, so each FlowMonitorPanel keeps its own id, selected port, counters and chart
	 * panel.
	 */
	private int oltId = -1;

	/**
	 * Port name captured when monitoring starts; paint uses it as the key into runTimeFlow.
	 */
	private String strSelCmbPort = null;

	/**
	 * Replaced in paint by element 0 of the selected port's counter array.
	 */
	private UInteger runtime = new UInteger(0);

	/**
	 * Current value for each of the six charts; index k pairs with title[k] and is filled from
	 * counter-array elements 1 onward.
	 */
	private UInteger[] portFlow = new UInteger[6];

	private String[] portNames = null;

	/**
	 * Maps each port name to its counter array. The sampling thread writes it; paint reads it. It
	 * stays null until the first sampling cycle completes.
	 */
	private Hashtable<String, UInteger[]> runTimeFlow = null;

	private DesPortFlowSat portFlowSat = DesPortFlowSat.getInstance();

	private OptComboBox m_cmbPort = new OptComboBox(rallevik.ems.gui.view.install.swimage.Messages.getString("端口选择"));

	/**
	 * Sampling interval in seconds; the constructor sets it to 10, and the sampling thread
	 * re-parses it on every cycle.
	 */
	private OptTextField m_txtTimer = new OptTextField(rallevik.ems.gui.view.install.swimage.Messages.getString("采样时间"), "s", true, 2, true);

	private OptButton m_btnStart = new OptButton(rallevik.ems.gui.view.install.swimage.Messages.getString("开始"));

	private OptButton m_btnStop = new OptButton(rallevik.ems.gui.view.install.swimage.Messages.getString("停止"));

	private OptButton m_btnClose = new OptButton(rallevik.ems.gui.view.install.swimage.Messages.getString("关闭"));

	private FCMonitorPanel fcPanel;

	StatusPanel statusbar = new StatusPanel();

	/**
	 * Construction
	 */
	public FlowMonitorPanel(int id) {

		oltId = id;
		isStart = false;

		m_btnStop.setEnabled(false);
		viewEvent = new ViewEvent(this);

		// Must exist before drawPanel, because getMonitorPanel wraps it in a scroll panel. Its
		// constructor also resets portFlow to six zero counters.
		fcPanel = new FCMonitorPanel();

		drawPanel();

		// If this returns null, setCmbPort leaves the combo empty, and startMonitor then shows the
		// "select a port" dialog.
		portNames = portFlowSat.getPortsNames(id);// 获得端口名称

		m_txtTimer.setText("10");// 采样时间

		statusbar.setStatusText("");

		if (!setCmbPort())
			return;
	}

	/**
	 * Make layout
	 */
	private void drawPanel() {

		OptPanelFactory.createBorderPanel(this);
		add(getResultPanel(), BorderLayout.CENTER);
		add(getControlPanel(), BorderLayout.NORTH);
		add(statusbar, BorderLayout.SOUTH);
		setPreferredSize(new Dimension(800, 600));
	}

	/**
	 * Returns false and adds nothing when portNames is null. Otherwise it inserts each name at its
	 * own index, so the combo order matches portNames.
	 */
	private boolean setCmbPort() {

		if(portNames==null)
			return false;

		for (int i = 0; i < portNames.length; i++) {
			m_cmbPort.insertItemAt(portNames[i], i);
		}

		return true;
	}

	/**
	 * These are one-element arrays because LayoutHelper.createLabCompBoxGrid takes arrays.
	 * Instance initializers run in textual order before the constructor body, so they capture the
	 * combo and text field created above.
	 */
	private OptComboBox[] comps = { m_cmbPort };

	private OptTextField[] txtTimer = { m_txtTimer };

	private JPanel slotInfoPanel;

	private JPanel timerPanel;

	// 设置面板
	private JPanel getQueryPanel() {

		slotInfoPanel = LayoutHelper.createLabCompBoxGrid(comps, 1);
		return slotInfoPanel;
	}

	private JPanel getTimerPanel() {

		timerPanel = LayoutHelper.createLabCompBoxGrid(txtTimer, 1);
		return timerPanel;
	}

	private JPanel getSetPanel() {

		JPanel controlPanel = OptPanelFactory.createFlowPanel();
		controlPanel.add(getQueryPanel(), BorderLayout.WEST);
		controlPanel.add(getTimerPanel(), BorderLayout.EAST);
		return controlPanel;
	}

	// 控制面板
	private JPanel getControlPanel() {

		JPanel controlPanel = OptPanelFactory.createFlowPanel();
		controlPanel.add(getSetPanel(), BorderLayout.WEST);
		controlPanel.add(getActionPanel(), BorderLayout.EAST);
		return controlPanel;
	}

	// 行为按钮面板
	private JPanel getActionPanel() {

		// One listener serves the combo and all three buttons and dispatches on the event source.
		// getActionPanel runs once, from drawPanel, so each component is registered once.
		MyActionListener actionListener = new MyActionListener();

		m_cmbPort.addActionListener(actionListener);
		m_btnStart.addActionListener(actionListener);
		m_btnStop.addActionListener(actionListener);
		m_btnClose.addActionListener(actionListener);

		OptButton[] buttons = { m_btnStart, m_btnStop, m_btnClose };
		return ActionPanelHelper.createActionPanel(buttons);

	}

	// 结果面板
	private JPanel getResultPanel() {

		JPanel resultPanel = OptPanelFactory.createBorderPanel();
		resultPanel.add(getMonitorPanel(), BorderLayout.CENTER);

		return resultPanel;
	}

	private JPanel getMonitorPanel() {

		JPanel monitorPanel = LayoutHelper.createScrollPanel(fcPanel);
		return LayoutHelper.createTitlePanel(monitorPanel, rallevik.ems.gui.view.install.swimage.Messages.getString("端口流量监视"));
	}

	/**
	 * 返回控件
	 */
	public OptComboBox getM_cmbSlot() {

		return m_cmbPort;
	}

	/**
	 * Acts only on BeanSearchBoxData and uses only its first collection. An empty content array,
	 * or a null or empty first collection, keeps the current items; otherwise all items are
	 * replaced.
	 */
	public void refreshCmbBox(Object data) {

		if (data instanceof BeanSearchBoxData) {
			BeanSearchBoxData boxData = (BeanSearchBoxData) data;
			Collection[] vectors = boxData.getContent();
			if (vectors.length < 1)
				return;
			if (vectors[0] != null && vectors[0].size() > 0) {
				comps[0].removeAllItems();
				comps[0].addItems(vectors[0].toArray());
			}
		}
	}

	public void refresh(OLTSWImageObject[] swImage) {

		return;
	}

	// 获得选择的端口
	public Object getSelectedPort() {

		return m_cmbPort.getSelectedItem();
	}

	// 显示组件
	public void showSimpleForm(JComponent parentPanel) {

		super.showSimpleForm(parentPanel, rallevik.ems.gui.view.install.swimage.Messages.getString("OLTSWImageConfigTablePanel.OLT_SWImage_Config"));
	}

	/**
	 * Implement the ActionListener interface
	 */

	class MyActionListener extends OptActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {

			// The port is only read when monitoring starts, so the value returned for a combo
			// change is discarded.
			if (e.getSource() == m_cmbPort) {
				getSelectedPort();
			} else if (e.getSource() == m_btnStart) {
				startMonitor();
			} else if (e.getSource() == m_btnStop) {
				stopMonitor();
			} else if (e.getSource() == m_btnClose) {
				// Stopping first clears isStart and the thread field, so the sampling loop fails
				// its condition instead of outliving the form.
				stopMonitor();
				closeSimpleForm();
			}
		}
	}

	/**
	 * 开始
	 */
	public void startMonitor() {

		// Repeated Start clicks cannot launch a second sampling thread.
		if (isStart)
			return;

		strSelCmbPort = (String) getSelectedPort();

		// A null or empty selection shows an information dialog and leaves every state unchanged.
		if ("".equals(strSelCmbPort)||strSelCmbPort == null) {
			
            OptOptionPane.showMessageDialog(this, rallevik.ems.gui.view.install.swimage.Messages.getString("请选择所要监视的端口！"),
                    rallevik.ems.gui.view.install.swimage.Messages.getString("请选择"), JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// This flag must be set before fcPanel.start(), because run checks isStart on entry and
		// would otherwise exit at once.
		isStart = true;

		m_btnStart.setEnabled(false);
		m_btnStop.setEnabled(true);
		// The combo and interval field are disabled so the chosen port and interval stay fixed
		// while sampling.
		m_cmbPort.setEnabled(false);
		m_txtTimer.setEnabled(false);

		fcPanel.start();
	}

	/**
	 * 停止
	 */
	public void stopMonitor() {

		if (!isStart)
			return;

		isStart = false;

		m_btnStart.setEnabled(true);
		m_btnStop.setEnabled(false);
		m_cmbPort.setEnabled(true);
		m_txtTimer.setEnabled(true);

		// The sampling thread is not interrupted. It leaves its loop at the next condition check,
		// after the sleep in progress ends.
		fcPanel.stop();
	}

	/**
	 * Standalone harness: loads the GUI configuration, builds a panel for id 3 and shows it in an
	 * 800x600 frame.
	 */
	public static void main(String[] args) {// testcase

		initOptGuiConfig();
		FlowMonitorPanel fcPanel = new FlowMonitorPanel(3);
		JFrame f = new JFrame("FlowMonitor");
		f.getContentPane().add("Center", fcPanel);
		f.pack();
		f.setSize(new Dimension(800, 600));
		f.setVisible(true);
	}

	/**
	 * 初始化
	 */
	protected static void initOptGuiConfig() {

		// On a load failure this prints the trace and returns before OptUI.setUI, so UI setup is
		// skipped.
		try {
			OptGUIConfig.load();
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}

		OptUI.setUI();
	}

	/**
	 * Chart panel that draws into an offscreen image and also runs the sampling loop. drawTitle
	 * fills the graph* fields that plotMemoryUsage then reads for the same chart.
	 */
	public class FCMonitorPanel extends JPanel implements Runnable {

		private static final int numMonitorFC = 6;

		/**
		 * Non-null while sampling. run continues only while this equals its own thread, so nulling
		 * it or starting a new thread ends an older loop.
		 */
		public Thread thread;

		/**
		 * History length per chart. Once ptNum reaches length minus 2, the oldest sample is
		 * dropped on each plot.
		 */
		public int usageHistCount = 2000;

		private int w;

		private int h;

		private BufferedImage bimg;

		private Graphics2D big;

		private Font font = new Font("Default", Font.PLAIN, 12);

		/**
		 * X offset of the first vertical grid line. Each plotMemoryUsage call decrements it, and
		 * drawTitle reloads it with the grid spacing when it finds it zero, which scrolls the grid
		 * left.
		 */
		private int columnInc;

		/**
		 * One history array per chart, allocated lazily on its first plot; ptNum holds the next
		 * write index for each.
		 */
		private float[][] usedMem;

		private int[] ptNum;

		private int ascent;

		private int descent;

		private Rectangle graphOutlineRect = new Rectangle();

		private Rectangle2D mfRect = new Rectangle2D.Float();

		private Rectangle2D muRect = new Rectangle2D.Float();

		private Line2D graphLine = new Line2D.Float();

		private Color graphColor = new Color(46, 139, 87);

		private Color mfColor = new Color(0, 100, 0);

		private String usedStr;

		private int graphX = 0, graphY = 0, graphW = 0, graphH = 0;

		private long totalFC = 67108864L;

		/**
		 * Chart titles in the same order as the portFlow indices.
		 */
		private String[] title = {rallevik.ems.gui.view.install.swimage.Messages.getString("发送字节数"),rallevik.ems.gui.view.install.swimage.Messages.getString("接收字节数"),
				rallevik.ems.gui.view.install.swimage.Messages.getString("发送数据包数"),rallevik.ems.gui.view.install.swimage.Messages.getString("接收数据包数"), rallevik.ems.gui.view.install.swimage.Messages.getString("CRC错误数") 
				,rallevik.ems.gui.view.install.swimage.Messages.getString("小于64bytes报文数")};

		public FCMonitorPanel() {

			setBackground(Color.black);

			addMouseListener(new MouseAdapter() {

				@Override
				public void mouseClicked(MouseEvent e) {

					// Clicking the chart toggles the thread, but a new thread exits at once unless
					// monitoring has been started.
					if (thread == null)
						start();
					else
						stop();
				}
			});

			usedMem = new float[numMonitorFC][];
			ptNum = new int[numMonitorFC];

			// Resets the counters so a new chart panel starts from zero.
			for (int i = 0; i < portFlow.length; i++) {

				portFlow[i] = new UInteger(0);
			}

			runtime = new UInteger(1);
		}

		/**
		 * Allocates a new offscreen image only when the size differs from w and h, and caches font
		 * metrics. Returns false while no offscreen graphics exist; otherwise it clears the image
		 * to the background colour.
		 */
		public boolean clear() {

			// Allocate the image only if our size has changed.
			Dimension d = getSize();

			if (d.width != w || d.height != h) {

				w = d.width;
				h = d.height;
				bimg = (BufferedImage) createImage(w, h);
				big = bimg.createGraphics();
				big.setFont(font);
				FontMetrics fm = big.getFontMetrics(font);
				ascent = fm.getAscent();
				descent = fm.getDescent();
			}
			if (big == null)
				return false;
			big.setBackground(getBackground());

			big.clearRect(0, 0, w, h);
			return true;
		}

		/**
		 * 绘图格
		 * 
		 * 
		 */
		public void paint(Graphics g) {

			// Copies result[0] to runtime and result[1..] to portFlow[0..]; for example, a
			// 7-element array fills all six charts.
			if (isStart == true && runTimeFlow != null && runTimeFlow.get(strSelCmbPort) != null) {// 获得端口流量数据
				
				UInteger[] result = runTimeFlow.get(strSelCmbPort);
				runtime = result[0];
				
				for (int i = 0; i < result.length - 1; i++) {
			
					portFlow[i] = result[i + 1];
				}
			}

			if (!clear())
				return;

			// two columns of three charts each
			h /= 3;
			w /= 2;

			// There are 2 columns (i) by 3 rows (j), and k runs column-major: charts 0-2 fill the
			// left column and charts 3-5 the right.
			for (int i = 0, j = 3, k = 0; i < (numMonitorFC / 3); i++) {

				for (j = 0; j < 6 / (numMonitorFC / 3); j++, k++) {

					drawTitle(w * i, h * j, w, h, k);
					plotMemoryUsage(w * i, h * j, w, h, k);
				}
			}
			g.drawImage(bimg, 0, 0, this);
		}

		/**
		 * Draw methods
		 * 
		 */
		public void drawTitle(int x1, int y1, int x2, int y2, int npool) {

			long fc = UInteger.parseUInteger((portFlow[npool].toString()));

			System.out.println("fc:\t" + fc);
			System.out.println("totalFC:\t" + totalFC);
			
			big.setColor(Color.green);
			big.drawString(String.valueOf((int) totalFC) + " Max ", x1 + 4,
					y1 + ascent + 0.5f);// 最大值
			big.setColor(Color.YELLOW);
			big.drawString(title[npool], x1 + (x2 / 2), y1 + ascent + 0.5f);// 标题

			usedStr = String.valueOf(fc) + " bps";// 瞬时值
			big.setColor(Color.green);
			big.drawString(usedStr, x1 + 4, y1 + y2 - descent);

			float ssH = ascent + descent;
			float remainingHeight = (y2 - (ssH * 2)) - 0.5f;
			float blockHeight = remainingHeight / 10;
			float blockWidth = 20.0f;
			float remainingWidth = (x2 - blockWidth) - 10.0f;

			big.setColor(mfColor);

			// Counts dark blocks from the top as 10*(totalFC-fc)/totalFC, truncated, and draws the
			// rest bright. For example, fc = totalFC/4 gives 7.5, truncated to 7 dark and 3
			// bright; fc = 0 gives 10 dark.
			int MemUsage = (int) (((float) (totalFC - fc) / (float) totalFC) * (float) 10);

			int i;
		
			for (i = 0; i < MemUsage; i++) {

				mfRect.setRect(x1 + 5, y1 + ssH + (i * blockHeight), blockWidth, blockHeight - 1);
				big.fill(mfRect);
			}

			big.setColor(Color.GREEN);
			
			for (; i < 10; i++) {

				muRect.setRect(x1 + 5, y1 + ssH + (i * blockHeight), blockWidth, blockHeight - 1);
				big.fill(muRect);
			}

			// Memory Graphic Box
			if (remainingWidth <= 30) {

				remainingWidth = 30.0f;
			}
			if (remainingHeight <= ssH) {

				remainingHeight = ssH;
			}
			big.setColor(graphColor);
			graphX = x1 + 30;
			graphY = y1 + (int) ssH;
			graphW = (int) remainingWidth;
			graphH = (int) remainingHeight;
			graphOutlineRect.setRect(graphX, graphY, graphW, graphH);
			big.draw(graphOutlineRect);

			// The grid has ten horizontal rows and fifteen vertical column spacings; integer
			// division truncates the spacing.
			int graphRow = graphH / 10;
			
			for (int j = graphY; j <= graphH + graphY; j += graphRow) {

				graphLine.setLine(graphX, j, graphX + graphW, j);
				big.draw(graphLine);
			}

			int graphColumn = graphW / 15;
			if (columnInc == 0) {

				columnInc = graphColumn;
			}
			for (int j = graphX + columnInc; j < graphW + graphX; j += graphColumn) {

				graphLine.setLine(j, graphY, j, graphY + graphH);
				big.draw(graphLine);
			}

		}

		/**
		 * Plot
		 * 
		 */
		public void plotMemoryUsage(int x1, int y1, int x2, int y2, int npool) {

			long fc = 0;

			// A null counter is plotted as zero.
			if (portFlow[npool] == null) {

				fc = 0;
			} else {

				fc = UInteger.parseUInteger(portFlow[npool].toString());
			}

			columnInc--;
			
			if (usedMem[npool] == null) {

				usedMem[npool] = new float[usageHistCount];
				ptNum[npool] = 0;
			}

			usedMem[npool][ptNum[npool]] = (float) fc;
			big.setColor(Color.red);

			// Draw Plot
			int w1, j, h1, h2;
			// Shows at most graphW of the newest samples, right-aligned so the latest sits at the
			// graph's right edge.
			if (ptNum[npool] > graphW) {

				w1 = graphW;
			} else {

				w1 = ptNum[npool];
			}
			j = graphX + graphW - w1;
			for (int k = ptNum[npool] - w1; k < ptNum[npool]; k++, j++) {

				// Sample 0 has no predecessor and is skipped. A changed value draws a segment from
				// the previous point, and an equal value draws one pixel. Value v maps to
				// graphY+graphH*(totalFC-v)/totalFC: 0 at the bottom, totalFC/2 at mid-height.
				if (k != 0) {

					if (usedMem[npool][k] != usedMem[npool][k - 1]) {

						h1 = (int) (graphY + graphH * ((totalFC - usedMem[npool][k - 1]) / totalFC));
						h2 = (int) (graphY + graphH * ((totalFC - usedMem[npool][k]) / totalFC));
						big.drawLine(j - 1, h1, j, h2);
					} else {

						h1 = (int) (graphY + graphH * ((totalFC - usedMem[npool][k]) / totalFC));
						big.fillRect(j, h1, 1, 1);
					}
				}
			}

			// With 2000 slots, once ptNum reaches 1998 the history shifts left by one and ptNum
			// steps back. This keeps the write index below the array end.
			if (ptNum[npool] + 2 == usedMem[npool].length) {

				for (int j1 = 1; j1 < ptNum[npool]; j1++) {

					usedMem[npool][j1 - 1] = usedMem[npool][j1];
				}
				ptNum[npool]--;
			} else {

				ptNum[npool]++;
			}
		}

		/**
		 * Each call creates a fresh low-priority thread and replaces the field, so any older loop
		 * ends at its next check.
		 */
		public void start() {

			thread = new Thread(this);
			thread.setPriority(Thread.MIN_PRIORITY);
			thread.setName("Flow Control Monitor");
			thread.start();
		}

		/**
		 * Synchronized because notify() requires holding this object's monitor.
		 */
		public synchronized void stop() {

			thread = null;
			notify();
		}

		/**
		 * Thread
		 * 
		 */
		public void run() {

			Thread me = Thread.currentThread();
			Hashtable<String, UInteger[]> runTimeFlow1 = null;
			Hashtable<String, UInteger[]> runTimeFlow2 = null;
			int sleepTime = Integer.parseInt(m_txtTimer.getText());

			// Runs only while this is the current thread, the panel is showing and monitoring is
			// on.
			while (thread == me && isShowing() && isStart) {

				// 读取设备端口流量数据
				runTimeFlow1 = portFlowSat.getRunTimeFlow(oltId);
				
				try {
					
					sleepTime = Integer.parseInt(m_txtTimer.getText());
					// Converts seconds to milliseconds, e.g. 10 becomes 10000. An interrupt ends
					// the loop.
					Thread.sleep(sleepTime*1000);
				} catch (InterruptedException e) {
					break;
				}

				runTimeFlow2 = portFlowSat.getRunTimeFlow(oltId);

				// 计算端口流量结果
				runTimeFlow = portFlowSat.getResultFlow(runTimeFlow1, runTimeFlow2, sleepTime,oltId);
				
				// A missing name list or result calls stopMonitor, which resets the controls and
				// nulls the thread, then leaves the loop.
				if (portNames == null || runTimeFlow == null)
				{ stopMonitor();
					break;
				}
				
				for (int i = 0; i < portNames.length; i++) {
					
					System.out.println(portNames[i]);
					UInteger[] flowData = runTimeFlow.get(portNames[i]);
					
					for (int j = 0; j < flowData.length; j++) {
				
						System.out.println(flowData[j].toString());
					}
				}
			
				// repaint() schedules paint on the event thread, which reads the runTimeFlow just
				// stored.
				repaint();
			}
		}
	}
}
