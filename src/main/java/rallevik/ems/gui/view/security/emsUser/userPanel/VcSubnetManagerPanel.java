/*
 * Lets a user pick a subnet and edit which monitor users may watch it, using two lists: users
 * without the permission on the left and users with it on the right. Choosing a subnet or pressing
 * refresh runs start, which reloads both lists from OperSubnetPower and saves the permitted set in
 * power as the baseline. The arrow buttons move selected names between the list models, and
 * getOKEnabled compares the right list with that baseline to enable OK. eventOK replaces the
 * stored permissions with the right list, writes an add/delete log through sendLog, and reloads
 * the baseline.
 */
package rallevik.ems.gui.view.security.emsUser.userPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rallevik.ems.gui.addon.subnet.OperSubnetPower;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;

/**
 * 此类用于配置子网监控权限
 */
public class VcSubnetManagerPanel extends BasicSimpleForm 
{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Current user name, written as the actor at the start of every log line built by sendLog.
	 */
	String roleName = UserAccountMgr_m.getInstance().getCurrentUserName();
	private JLabel selectPrompt = new JLabel(Messages .getString("<html>&nbsp&nbsp&nbsp&nbsp&nbsp</html>VcSubnetManagerPanel.ChooseSubnet<html>&nbsp&nbsp&nbsp&nbsp&nbsp</html>")); //$NON-NLS-1$
	private OptComboBox selectSubnetName = new OptComboBox(Messages.getString("VcSubnetManagerPanel.subnetName"), null, 160); //$NON-NLS-1$
	private OptButton refresh = new OptButton(Messages.getString("VcSubnetManagerPanel.refurbish")); //$NON-NLS-1$
	private OptButton OK = new OptButton(Messages.getString("VcSubnetManagerPanel.OK")); //$NON-NLS-1$
	private OptButton cancel = new OptButton(Messages.getString("VcSubnetManagerPanel.Cancel")); //$NON-NLS-1$

	// 按钮,用于在各链表之间传递信息
	private OptButton addMonitor = new OptButton("＞＞＞");
    private OptButton moveMonitor = new OptButton("＜＜＜");

	// 两个链表
	private DefaultListModel unPowerItems= new DefaultListModel();
    private DefaultListModel powerItems = new DefaultListModel();
	private JList unPowerList = new JList(unPowerItems);
	private JList powerList = new JList(powerItems);
	
	// 两个滚动条面板,用来在JList基础上增加滚动条
	private JScrollPane unPowerScroll = new JScrollPane(unPowerList);
	private JScrollPane powerScroll = new JScrollPane(powerList);

	// 两个链表的内容
	private List<String> unPower = new ArrayList<String>();// 未添加的相关监控用户
	/**
	 * Baseline read from storage by start and eventOK; getOKEnabled and sendLog compare the
	 * right-hand list against it.
	 */
	private List<String> power = new ArrayList<String>();// 已添加的相关监控用户

	// 被选项
	private Object addMonitors[] = null;
	private Object moveMonitors[] = null;

	// 两个链表的标题
	private JLabel unPowerStr = new JLabel(
			Messages.getString("VcSubnetManagerPanel.unPower")); //$NON-NLS-1$
	private JLabel powerStr = new JLabel(
			Messages.getString("VcSubnetManagerPanel.power")); //$NON-NLS-1$

	// 子网名称和ID
	private String subnetName = null;
	/**
	 * Stays 0 until start resolves a selected subnet; OK only becomes enabled after names are
	 * moved, and the lists stay empty until start has loaded them.
	 */
	int subnetID = 0;

	public VcSubnetManagerPanel()
    {
        // OK stays disabled until an edit makes the right-hand list differ from the loaded
        // baseline.
        OK.setEnabled(false);

        // 存储子网名称,以便查询
        selectSubnetName.insertItems(DesSubnet.getInstance().getAllSubnets());

        // Listeners are attached only after the combo box is filled, so loading a subnet's users
        // waits for a selection or a refresh.
        addUnPowerMonitor();
        drawPanel();
        EmsTool tc = new EmsTool();
        tc.addKeyEventPostProcessor(this);

	}

	/**
	 * 增加监听事件
	 */
	private void addUnPowerMonitor()
    {
	    selectSubnetName.addActionListener(listenerSelectSubnetName);
		addMonitor.addActionListener(addMonitorListener);
		moveMonitor.addActionListener(moveMonitorListener);
		refresh.addActionListener(listenerRefresh);
		addMonitor.addKeyListener(new KeyMonitor());
		moveMonitor.addKeyListener(new KeyMonitor());
		OK.addActionListener(listenerOK);
	}

	/**
	 * 加载面板
	 */
	private void drawPanel() {
		// With a null layout every child needs explicit bounds: left list at x 35, arrow buttons
		// at x 208, right list at x 315, all within the 500-pixel width.
		setLayout(null);
		// 增加未选组件
		unPowerStr.setBounds(35, 30, 150, 100);

		// 将JLabel、未选链表增加到面板中
		add(unPowerStr);

		// 未监控用户链表
		unPowerScroll.setBounds(35, 90, 150, 240);
		// 增加监控用户链表
		add(unPowerScroll);

		// 增加被选组件
		powerStr.setBounds(315, 30, 150, 100);

		// 将JLabel、被选链表增加到面板中
		add(powerStr);

		// 已选用户链表
		powerScroll.setBounds(315, 90, 150, 240);

		add(powerScroll);

		// 增加按钮
		addMonitor.setBounds(208, 150, 81, 26);
		add(addMonitor);

		// 增加按钮
		moveMonitor.setBounds(208, 230, 81, 26);
		add(moveMonitor);

		// 底部
		add(getBottomPanel()).setBounds(0, 350, 500, 50);

		
		add(getTopPanel()).setBounds(0, 10, 500, 50);

		setSize(500, 420);
		setVisible(true);
	}

	


	/**
	 * 获得顶部面板
	 * 
	 */
	private JPanel getTopPanel() {
		JPanel topPanel = new JPanel();
		topPanel.add(selectSubnetName.getOptLabel());
		topPanel.add(selectSubnetName);
		topPanel.add(refresh);

		return topPanel;
	}

	
	/**
	 * 获得底部面板
	 * 
	 */
	private JPanel getBottomPanel() {
		JPanel bottomPanel = new JPanel();
		// Since drawPanel builds the top panel after this one and a Swing component can have only
		// one parent, refresh ends up shown in the top panel.
		cancel.addActionListener(listenerCancel);
		bottomPanel.add(OK);
		bottomPanel.add(cancel);
	    bottomPanel.add(refresh);
		return bottomPanel;
	}

	public ActionListener listenerSelectSubnetName = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			start();
		}
	};

	
	// 选择子网或使用了刷新后运行
	private void start()
    {
        // Any reload discards unsaved moves, so OK is disabled again.
        OK.setEnabled(false);

        try {
            subnetName = selectSubnetName.getSelectedItem().toString();
            subnetID = OperSubnetPower.getSubnetID(subnetName);

            // Both models are cleared before the queries, so if a query throws, the catch leaves
            // the lists partly or fully empty with no message.
            unPowerItems.removeAllElements();
            powerItems.removeAllElements();

            // 获取已添加的用户列表
            power = OperSubnetPower.getSubnetMoni(subnetID);
            // With no permitted users, every monitor user goes on the left and the right list
            // stays empty; the unPower field is not updated in this branch.
            if( power.size() == 0) {
            	
            	List<String> allMonitors = OperSubnetPower.getAllMoniUser();
                for(int i=0; i<allMonitors.size(); i++)
                	unPowerItems.add(i, allMonitors.get(i));
            	
            } else {
            
            	// 获取未添加的用户列表
            	unPower = OperSubnetPower.getUnPowerList(power);
            	for(int i=0; i<unPower.size(); i++)
            		unPowerItems.add(i, unPower.get(i));
	    
            	// 加载已有用户名
            	for(int i=0; i<power.size(); i++)
            		powerItems.add(i, power.get(i));
            }
	    } catch (Exception ex) {
	    
        }
	}

	// 添加按钮点击事件
	private ActionListener addMonitorListener = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            // Every selected name moves in one click; removeElement takes the first equal entry
            // and addElement appends at the end of the other list.
            addMonitors = unPowerList.getSelectedValues();
            if( addMonitors.length == 0 )
                return;
            // 同时从两个列表中移动用户
            for(int i=0; i<addMonitors.length; ++i)
            {
                unPowerItems.removeElement(addMonitors[i]);
                powerItems.addElement(addMonitors[i]);
            }
            
            OK.setEnabled(getOKEnabled());
            
        }
    };

	// 取消添加按钮点击事件
	private ActionListener moveMonitorListener = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            moveMonitors = powerList.getSelectedValues();
            if( moveMonitors.length == 0 )
                return;
            // 同时从两个列表中移动用户
            for(int i=0; i<moveMonitors.length; ++i)
            {
                powerItems.removeElement(moveMonitors[i]);
                unPowerItems.addElement(moveMonitors[i]);
            }
           
            OK.setEnabled(getOKEnabled());
            
        }
    };
    
    // 判断OK按钮是否被使能
    private boolean getOKEnabled()
    {
        //判断实质内容有无发生改变
        if( power.size() != powerItems.size() )
            return true;
        
            // Treated as changed if any right-hand name has no equal entry in power; the loop
            // breaks on a match and returns true when the last baseline entry also fails. Example:
            // power [a,b] with items [b,a] gives false; items [a,c] gives true at c. Two empty
            // lists return false without looping.
            for(int i=0; i<powerItems.size(); i++)
            for(int j=0; j<power.size(); j++)
            {
                if(powerItems.get(i).equals(power.get(j)))
                    break;
                if(j == power.size()-1)
                    return true;
            }
            
            return false;
    }

    public ActionListener listenerRefresh = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            start();
        }
    };

    // 处理OK点击事件
    private ActionListener listenerOK = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            eventOK();
        }
    };
    
    //处理按键释放事件
    private class KeyMonitor extends KeyAdapter
    {
        @Override
        public void keyReleased(KeyEvent e) { 
            // Releasing any key on either arrow button saves immediately, but only while OK is
            // enabled.
            System.out.println("OK");
            if( !OK.isEnabled() )
                return;
           eventOK();
        }
    };
    
    private void eventOK()
    {
        int result = -1;

        // 先删除，在添加
        result = OperSubnetPower.deleteSubnetMonitor(subnetID);
        if( result == -1 )
            return;

        // An empty right list means the delete alone completes the change, so success is reported
        // without calling addSubnetMonitor.
        if( powerItems.size() <= 0 )
        {
            OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("VcSubnetManagerPanel.Configuration_Supervisor_Succeed"));  //$NON-NLS-1$  
            OK.setEnabled(false);
            sendLog();
            power = OperSubnetPower.getSubnetMoni(subnetID);
            return;
        } 

        List<String> _tempPower = new ArrayList<String>();

        // 添加用户列表
        for(int i=0; i<powerItems.size(); i++)
        {
            _tempPower.add(powerItems.getElementAt(i).toString());
        }

        result = OperSubnetPower.addSubnetMonitor(subnetID, _tempPower);
        // Any nonzero result counts as failure, but the log and baseline reload below still run in
        // both cases.
        if( result != 0 )
        {
            OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("VcSubnetManagerPanel.Configuration_Supervisor_Failed")); 
        } else
        {
            OptionPaneHelper.showMessageDialog(MainFrame.getFrame(), Messages.getString("VcSubnetManagerPanel.Configuration_Supervisor_Succeed")); 
        }
        
        OK.setEnabled(false);

        // Runs before power is reloaded, so the log compares the right list with the baseline from
        // before the save.
        sendLog();

		//重新获取已有的用户
        power = OperSubnetPower.getSubnetMoni(subnetID);
    }
    
    //写日志
    private void sendLog()
    {
        List<String> addList = new ArrayList<String>();
        List<String> moveList = new ArrayList<String>();
        for(int i = 0;i < powerItems.size();i++)
        {
            addList.add(powerItems.getElementAt(i).toString());
        }
        // moveList is the same list object as power, so the removals below also change power;
        // eventOK reloads power right after this call.
        moveList = power;
        
        //两链表公共部分从moveList与addList中去掉
        for(int i = 0;i < moveList.size();i++)
        {
            // Removes names found in both lists, leaving removals in moveList and additions in
            // addList. Example: power [a,b], items [b,c]: at i=1, b matches addList index 0, both
            // are removed, i drops to 0, j to -1, then a vs c fails, giving moveList [a] and
            // addList [c].
            for(int j = 0;j<addList.size();j++)
            {
                if(moveList.get(i).equals(addList.get(j)))
                {
                    moveList.remove(i);
                    addList.remove(j);
                    // The step back keeps the outer index on the element that slid into the
                    // removed slot; j-- does the same for the inner loop.
                    if(i != 0) i--;
                    j--;
                    if(moveList.size()==0||addList.size()==0) break;
                }
            }
        }
        
        //写日志
        StringBuffer sb = new StringBuffer();
        String crlf  = System.getProperty("line.separator");

        if(moveList.size() != 0)
        {
            for(int i = 0; i < moveList.size();i++)
            {
                // Every log line except the first one written is prefixed with three tabs; a
                // delete line starts with the actor, a tab and the delete wording.
                if(i != 0) sb.append("\t\t\t");
                sb.append(roleName);
                sb.append("\t");
                sb.append("删除");
                sb.append(moveList.get(i));
                sb.append("用户的");
                sb.append(subnetName);
                sb.append("子网监控权限.");
                sb.append(crlf);
            }
        }
        if(addList.size() != 0)
        {
            for(int i = 0; i < addList.size();i++)
            {
                // If any delete line was written, every add line gets the three-tab prefix;
                // otherwise only add lines after the first do, so only the very first line has
                // none.
                if(moveList.size() != 0) sb.append("\t\t\t");
                if(moveList.size()==0 && i != 0) sb.append("\t\t\t");
                sb.append(roleName);
                sb.append("\t");
                sb.append("添加");
                sb.append(addList.get(i));
                sb.append("用户的");
                sb.append(subnetName);
                sb.append("子网监控权限.");
                sb.append(crlf);
            }
        }
        
        String log = sb.toString();

        // With no changes both lists are empty and an empty string is passed to writeLog.
        UserAccountMgr_m.getInstance().writeLog(log);
    }

    private ActionListener listenerCancel = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            // Closes without saving; any moved names are not written.
            closeSimpleForm();
        }
    };
}
