/*
 * Lets the user build a list of IPv4 scan targets, either single addresses or ranges written as
 * "start-end" within one /24, and then launches an auto-topology run over them. Every button
 * shares one action listener. The add handlers validate input through checkOneIp or checksegIP,
 * reject duplicates and overlaps, and append strings to ipItems. Once one kind of entry is added,
 * the inputs for the other kind are disabled until deletions empty the list. OK waits until
 * AMNETopology reports all OLTs refreshed, and doOK then checks a build status code before passing
 * each entry to AutoTopoProcessPanel and closing the form.
 */
package rallevik.ems.gui.view.top.autoTopo;

import com.rallevik.commons.utility.net.IpAddressConverter;
import com.rallevik.graph.network.AbstractLegend;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rallevik.ems.common.idlmap.OrbSeqStringHolder;
import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.component.textField.IPTextField;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptBigButton;
import rallevik.ems.gui.draw.optswing.OptBorder;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.draw.utility.ProgressTask_New;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.view.top.mainTop.neMap.AMNETopology;
import rallevik.ems.gui.view.top.mainTop.neMap.Messages;

public class AutoTopoConfigPanel extends BasicSimpleForm{

	    /**
	     * One listener instance is shared by all five buttons, and actionPerformed tells them
	     * apart by comparing the event source against each field.
	     */
	    private final OptViewActionListener m_actionListener = new OptViewActionListener();
	    private final OptBigButton m_butOk = new OptBigButton(
	    		Messages.getString("AutoButton"),
				AbstractLegend.getClassIcon("login.confirm"),
				m_actionListener);
	    private final OptBigButton m_butDelIp = new OptBigButton(
	    		Messages.getString("DeleteIP"),
				AbstractLegend.getClassIcon("login.confirm"),
				m_actionListener);
	    private final OptBigButton m_butCancel = new OptBigButton(
	    		Messages.getString("VcTopToolBar.String36"),
				AbstractLegend.getClassIcon("login.confirm"),
				m_actionListener);
	    private final OptBigButton m_butAddSeg = new OptBigButton(
	    		Messages.getString("AddIPSep"),
				AbstractLegend.getClassIcon("login.confirm"),
				m_actionListener);
	    private final OptBigButton m_butAddIp = new OptBigButton(
	    		Messages.getString("AddIP"),
				AbstractLegend.getClassIcon("login.confirm"),
				m_actionListener);

	    private final IPTextField m_startTxtIP = new IPTextField(
	    		Messages.getString("VcTopToolBar.String30"));
	    private final IPTextField m_endTxtIP = new IPTextField(
	    		Messages.getString("VcTopToolBar.String31"));
	    private final IPTextField m_specifyTxtIP = new IPTextField(
	    		Messages.getString("VcTopToolBar.String32"));
		
		private DefaultListModel ipItems = new DefaultListModel();
		/**
		 * Created in drawCreateTabbedPane over ipItems, so it is null until that method has run,
		 * and the delete handler reads its selection.
		 */
		JList jListIps;

	    /**
	     * Each constructor builds the layout, registers this form with EmsTool for key
	     * post-processing and calls getAllOlts, and the OK handler later polls getAlloltsfinished
	     * to wait for that refresh.
	     */
	    public AutoTopoConfigPanel() {
			drawCreateTabbedPane();
		    EmsTool tc=new EmsTool();
		    tc.addKeyEventPostProcessor(this);
		    AMNETopology.getInstance().getAllOlts();
	    }

		public AutoTopoConfigPanel(String startIp, String endIp) {
			drawCreateTabbedPane();
			m_startTxtIP.setEnabled(true);
			m_endTxtIP.setEnabled(true);
			m_specifyTxtIP.setEnabled(true);
		   m_startTxtIP.setText(startIp);
		   m_endTxtIP.setText(endIp);
		   EmsTool tc=new EmsTool();
		   tc.addKeyEventPostProcessor(this);
		   AMNETopology.getInstance().getAllOlts();
		}
		
		/**
		 * Pre-fills only the single-address field and leaves both range fields at their defaults.
		 */
		public AutoTopoConfigPanel(String specifyIp) {
			drawCreateTabbedPane();
			m_startTxtIP.setEnabled(true);
			m_endTxtIP.setEnabled(true);
			m_specifyTxtIP.setEnabled(true);
		   m_specifyTxtIP.setText(specifyIp);
		   EmsTool tc=new EmsTool();
		   tc.addKeyEventPostProcessor(this);
		   AMNETopology.getInstance().getAllOlts();
		}

	    /**
	     * Each IP field gets its own KeyMonitor, so pressing Enter in any of them calls doOK
	     * directly, which skips the OLT refresh wait that the OK button performs.
	     */
	    private void drawCreateTabbedPane() {
	    	m_startTxtIP.addKeyListener(new KeyMonitor());
	    	m_endTxtIP.addKeyListener(new KeyMonitor());
	    	m_specifyTxtIP.addKeyListener(new KeyMonitor());

	        OptPanelFactory.createBorderPanel(this);

	        m_butOk.setBackground(new Color(236,233,216));
	        m_butCancel.setBackground(new Color(236,233,216));

	        // The input grid goes north and the address list south in the left column, and the
	        // buttons take the east side.
	        JPanel conPanel = createCreateInfoPanel();
	        JPanel actionPanel = createActionPanel();
	       
	        JPanel bottomPanel = OptPanelFactory.createBorderPanel();
	        OptBorder.setTitleBorder(bottomPanel,Messages.getString("ALLIP"));
	        JScrollPane ipListPanel = new JScrollPane();
	        bottomPanel.add(ipListPanel, BorderLayout.CENTER);
			
			jListIps = new JList(ipItems);
			ipListPanel.setViewportView(jListIps);
			ipListPanel.setAutoscrolls(true);

	        JPanel leftPanel = OptPanelFactory.createBorderPanel();
	        leftPanel.add(conPanel, BorderLayout.NORTH);
	        leftPanel.add(bottomPanel, BorderLayout.SOUTH);
	        this.add(leftPanel, BorderLayout.CENTER);
	        this.add(actionPanel, BorderLayout.EAST);
	        
	        // Width depends on the UI language: 386 pixels for "Chinese" and 410 otherwise, with
	        // the height fixed at 300.
	        if(OptGUIConfig.getUILanguage().equals("Chinese"))
	        {
	        	this.setSize(386, 300);
	        }
	        else
	        	this.setSize(410, 300);
	    }

	    private JPanel createCreateInfoPanel() {
	    OptLabelCompInf[] compPros = new OptLabelCompInf[] {
	    		m_startTxtIP,
	    		m_endTxtIP,
	    		m_specifyTxtIP
	        };
	        JPanel conPanel = LayoutHelper.createLabCompBoxGrid(compPros, compPros.length);
	        return LayoutHelper.createTitlePanel(conPanel, "");
	    }

	    private JPanel createActionPanel() {
	    	m_startTxtIP.setEnabled(true);
	    	m_endTxtIP.setEnabled(true);
	        
			JPanel tmpitem=new JPanel();
	        JPanel panel2 = new JPanel();
	        JPanel panel3 = new JPanel();
	        // Six slots are passed in and the third slot is null, which separates the two add
	        // buttons from delete, OK and cancel.
	        JPanel tmppanel = LayoutHelper.createBoxGrid(new Component[]{m_butAddSeg, m_butAddIp, null, m_butDelIp, m_butOk, m_butCancel}, 6);
	        return tmppanel;
	    }

	    private class OptViewActionListener extends OptActionListener {
			public void actionPerformed(ActionEvent event) {
				// OK first runs a progress task that polls the OLT refresh flag.
				if (event.getSource() == m_butOk){
					//等待所有Olt刷新完成，然后再进行下面的巡测。
					final boolean workflag=true;
					ProgressTask_New task = new ProgressTask_New(getComponent())
				    {
				      public void work()
				      {
				    	  // Polls every 2 seconds until AMNETopology sets getAlloltsfinished. Any
				    	  // exception from sleep is swallowed and the loop keeps polling.
				    	  while(!AMNETopology.getInstance().getAlloltsfinished){
				    		  try {
				    			  Thread.sleep(2000);
								System.out.println("Please wait,refreshing all olts ip list....");
							} catch (Exception e) {
							}  
				    	  
				    	  }
				      }
				    };
				    task.doWork();
				    // doOK runs whether the wait completes or is cancelled, so cancelling only
				    // cuts the wait short.
				    if (task.isCancel())
				    {
				    	System.out.println("task Cancel");
				      doOK();
				      return; 
				    }
					doOK();
					
				}
				if (event.getSource() == m_butCancel){
					closeSimpleForm();
				}
				if(event.getSource()==m_butAddSeg)
				{
					//事先需要进行检测，检测数据合法性。首页ip地址有效性，起始IP种类两者是否等同
					//首先对起始地址有效性进行检测
					if(checksegIP()){
						// Disabling takes place once checksegIP passes, before the duplicate and
						// overlap tests, so a rejected range still leaves single-address input
						// disabled.
						m_specifyTxtIP.setEnabled(false);
						m_butAddIp.setEnabled(false);
						
						if(!ipItems.contains(m_startTxtIP.getText()+"-"+m_endTxtIP.getText())){
							//检验与原有ip段是否有包含或交叉情况
							for(int i=0;i<ipItems.getSize();i++){
								String iprange=(String)ipItems.elementAt(i);
								// For each existing entry, the new range is refused if its start
								// address or its end address falls inside that entry.
								if(IpAddressConverter.ipExistsInRange(m_startTxtIP.getText(), iprange)){
									OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("Ipinrange"));
									return;
								}
								if(IpAddressConverter.ipExistsInRange(m_endTxtIP.getText(), iprange))
								{
									OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("Ipinrange"));
									return;
								}
							}
							//如果没有外包或者交叉，表示可以添加到列表中
							ipItems.addElement(m_startTxtIP.getText()+"-"+m_endTxtIP.getText());
							m_startTxtIP.setText("0.0.0.0");
							m_endTxtIP.setText("0.0.0.0");
							
						}
						else{
							OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("IpHasAdded"));
						}
						
					}
				}
				if(event.getSource()==m_butAddIp)
				{
				  if(checkOneIp()){
					  // The reverse of the range case: a valid single address locks the range
					  // fields and the Add Segment button.
					  m_startTxtIP.setEnabled(false);
			    	  m_endTxtIP.setEnabled(false);
			    	  m_butAddSeg.setEnabled(false);
					
					if(!ipItems.contains(m_specifyTxtIP.getText())){
						//检验与原有ip段是否有包含或交叉情况
						for(int i=0;i<ipItems.getSize();i++){
							String iprange=(String)ipItems.elementAt(i);
							// Entries without "-" are single addresses, so they are not
							// range-checked, and the exact match above already covers them.
							if(iprange.contains("-"))
							{
							  if(IpAddressConverter.ipExistsInRange(m_specifyTxtIP.getText(), iprange)){
								OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("Ipinrange"));
								return;
							  }
							
							}
						}
						//如果没有外包或者交叉，表示可以添加到列表中
						ipItems.addElement(m_specifyTxtIP.getText());
						m_specifyTxtIP.setText("0.0.0.0");
						
					}
					else{
						OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("IpHasAdded"));
					}
					
				}
				}
				if(event.getSource()==m_butDelIp)
				{
					Object ss=jListIps.getSelectedValue();
					// A missing selection becomes "", which skips the delete entirely.
					String ipstr=ss==null?"":((String)ss).trim();
					if(!ipstr.equals(""))
					{
						int result = OptOptionPane.showYesNoConfirmDialog(MainFrame.getFrame(),
								Messages.getString("IsIpDelete"), Messages.getString("Tips"));
	                    if (result == JOptionPane.YES_OPTION) {
	                    	
	                    	// Removes by string equality against the trimmed selected value.
	                    	ipItems.removeElement(ipstr);
	                    	// Only an empty list re-enables both kinds of input, which restores
	                    	// the initial state in which either kind may be added.
	                    	if(ipItems.isEmpty())
	                    	{
	                    		m_specifyTxtIP.setEnabled(true);
	    					    m_butAddIp.setEnabled(true);
	    					    m_startTxtIP.setEnabled(true);
	    						m_endTxtIP.setEnabled(true);
	    						m_butAddSeg.setEnabled(true);
	                    	}
	                    }
					}
				}
			}
		}
	    
	    /**
	     * Returns true only for a non-empty entry whose text after the last dot is not "0" and
	     * which passes ipV4Validate. Each failure shows its own message and returns false.
	     */
	    private boolean checkOneIp(){
	    	//先检验数据是否为空
	    	if (m_specifyTxtIP.getText().trim().equals("...")) {
	    		OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
                    Messages.getString("VcTopToolBar.String44"));
	    		return false;
	    	}
	    	//检验数据约束
	    	String strIp = m_specifyTxtIP.getText().trim();
	    	String lastByteStr = strIp.substring(strIp.lastIndexOf(".") + 1, strIp.length());
	    	if (lastByteStr.equals("0")) {
	    		OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
                        strIp + Messages.getString("VcTopToolBar.String50"));
	    		return false;
	        }else{
	        	if(IpAddressConverter.ipV4Validate(m_specifyTxtIP.getText())){
	        		return true;
	        	}
	        	else{
	        		OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
	        				MessageFormat.format(Messages.getString("IP NOVALID"), m_specifyTxtIP.getText()));
	        		
	        		return false;
	        	}
	        }
	    	
	    }
	    
		/**
		 * Validates both range ends in this order: start not empty and valid, end not empty and
		 * valid, neither ending in ".0", start not greater than end, and both in the same first
		 * three octets. The first failure shows a message and returns false.
		 */
		private boolean checksegIP() {
	    	//先检验数据是否为空
	    	if (m_startTxtIP.getText().trim().equals("...")) {
	            OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
	                    Messages.getString("VcTopToolBar.String41"));
	            return false;
	        }else{
	        	//进行有效性检测
	        	if(!IpAddressConverter.ipV4Validate(m_startTxtIP.getText())){
	        		OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
	        				MessageFormat.format(Messages.getString("IP NOVALID"), m_startTxtIP.getText()));
	        		return false;
	        	}
	        }
	    	
	    	if (m_endTxtIP.getText().trim().equals("...")) {
	            OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
	                    Messages.getString("VcTopToolBar.String42"));
	            return false;
	        }else{
	          //进行有效性检测
	        	if(!IpAddressConverter.ipV4Validate(m_endTxtIP.getText())){
	        		OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
	        				MessageFormat.format(Messages.getString("IP NOVALID"), m_endTxtIP.getText()));
	        		return false;
	        	}
	        }

	    	//检验数据约束
	    	String strIp = m_startTxtIP.getText().trim();
	    	String lastByteStr = strIp.substring(strIp.lastIndexOf(".") + 1, strIp.length());
	        if (lastByteStr.equals("0")) {
	            OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
	                    strIp + Messages.getString("VcTopToolBar.String50"));
	            return false;
	        }
	        strIp = m_endTxtIP.getText().trim();
	    	lastByteStr = strIp.substring(strIp.lastIndexOf(".") + 1, strIp.length());
	        if (lastByteStr.equals("0")) {
	            OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
	                    strIp + Messages.getString("VcTopToolBar.String50"));
	            return false;
	        }

	        //检查开始ip与结束ip是否为同一网段
	        long longStartIp = IpAddressConver.getLongIpByStr(m_startTxtIP.getText().trim());
	        long longEndIp = IpAddressConver.getLongIpByStr(m_endTxtIP.getText().trim());

	        long startfir=longStartIp >>24;
	        long startsec=((longStartIp-startfir*256*256*256)>>16);
	        long startthi=((longStartIp-startfir*256*256*256-startsec*256*256)>>8);
	        long startfou=((longStartIp-startfir*256*256*256-startsec*256*256-startthi*256));
	        // The end's octets subtract the start's upper octets. When the earlier octets are
	        // equal, which the test below requires, this gives the end's true octet.
	        long endfir=longEndIp >>24;
	        long endsec=((longEndIp-startfir*256*256*256)>>16);
	        long endthi=((longEndIp-startfir*256*256*256-startsec*256*256)>>8);
	        long endfou=((longEndIp-startfir*256*256*256-startsec*256*256-startthi*256));
	        if (longStartIp > longEndIp) {
	            OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
	                    Messages.getString("VcTopToolBar.String43"));
	            return false;
	        }else{
	        	if((startfir==endfir)&&(startsec==endsec)&&(startthi==endthi)) {
	        	return true;
	        	}
	        	else{
	        		OptionPaneHelper.showMessageDialog(MainFrame.getFrame(),
	                        Messages.getString("VcTopToolBar.String51"));
		            return false;
	        	}
	        }
			
		}
	    
	    /**
	     * Shows NoData and stops if the list is empty. Otherwise it reads a status code: 10 shows
	     * String49 and stops, 20 starts the run, and any other value does nothing and leaves the
	     * form open.
	     */
	    private void doOK(){
	    	//ip列表为空
	    	if(ipItems.isEmpty())
	    	{
	    	    OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("NoData"));
	    		return;
	    	}
	    	//首先检查olt是否在创建状态
	    	OrbSeqStringHolder shstmp=new OrbSeqStringHolder();
	    	int result=DesAutotopBasic.AutotopGetBuld(shstmp);
	    	if (result == 10) {
	    		OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages
                    .getString("VcTopToolBar.String49"));
	    		return ;
	    	}
	    	if (result == 20) {
	    		//设置开始状态
	    		shstmp=new OrbSeqStringHolder();
		    	DesAutotopBasic.AutotopSetStart(shstmp);
	            
	            boolean autoSegflag=false;
	            boolean autoIpflag=false;
	            for(int i=0;i<ipItems.getSize();i++){
				String iprange=(String)ipItems.elementAt(i);
				// Each entry is routed by the "-" separator, with ranges going to addSegment and
				// single addresses to addIp, and the flags record which kinds were present.
				if(iprange.contains("-")){
				  //添加的ip段
					AutoTopoProcessPanel.addSegment(iprange);
					autoSegflag=true;
					}
				else{
					//添加的单个ip
					AutoTopoProcessPanel.addIp(iprange);	
					autoIpflag=true;
				}
			   }
	            //将其余的窗口关闭，只要进度监控窗口。
	            if((autoSegflag||autoIpflag)&&!(autoSegflag&autoIpflag))
			    {
			    	if(autoSegflag&!autoIpflag)
			    		AutoTopoProcessPanel.getSegmentInstance();
			    	else{
			    		if(autoIpflag&!autoSegflag)
			    			AutoTopoProcessPanel.getIpInstance();
			    	}
			    	
			    	this.closeSimpleForm();
			    }
	            else
	        	{
	        	   
				   // Reached when both kinds are in the list. The form closes without opening a
				   // process window here, because the add handlers normally keep the list to one
				   // kind.
				   this.closeSimpleForm();
	        	}
	    	}
	    }
	    
		public static void main(String[] args) {

		}
		/**
		 * Runs doOK when Enter is pressed in an IP field, so the list is submitted as it stands
		 * and the text being typed is not added.
		 */
		private class KeyMonitor extends KeyAdapter
	    {
			public void keyPressed(KeyEvent e)
	      {
	        int key = e.getKeyCode();
	        if (key == KeyEvent.VK_ENTER)
	        {
	        	doOK();
	        }
	      }
	    }

		

}
