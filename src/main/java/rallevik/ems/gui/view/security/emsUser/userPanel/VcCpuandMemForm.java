/*
 * Reads an OLT's CPU and memory utilization limits over SNMP, shows them in two spinners and
 * writes them back on OK. The constructor's layout pass queries the device through
 * getSwitchCpuandMemLimit and seeds the spinners. OK runs modifyandsave, which runs refresh inside
 * a ProgressTask_New. refresh issues one SNMP set per limit and reports success only when both
 * return 0. The task field links the two, so refresh must run only after modifyandsave has
 * assigned it.
 */
package rallevik.ems.gui.view.security.emsUser.userPanel;

import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.commons.utility.lang.UInteger;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.idlmap.StrNameValueTypeHolder;
import rallevik.ems.gui.common.snmp.SNMP_NameValueType;
import rallevik.ems.gui.common.snmp.SnmpDataTypeHelper;
import rallevik.ems.gui.common.utility.EmsTool;
import rallevik.ems.gui.component.BasicSimpleForm;
import rallevik.ems.gui.draw.constant.CompSize;
import rallevik.ems.gui.draw.optswing.OptBigButton;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.optswing.OptSpinner;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.draw.utility.ProgressTask_New;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.install.DesSnmpBasic;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.snmp.SNMPRMId;
import rallevik.gui.view.config.device.RallevikDeviceFieldsIf;

public class VcCpuandMemForm extends BasicSimpleForm
{
	private static final long serialVersionUID = 1L;
	

	/**
	 * Frame初始大x 
	 */
	private static final int FRAME_X_SIZE = 500;
	/**
	 * Frame初始大y 
	 */
	private static final int FRAME_Y_SIZE = 220;

	
	JPanel panel = null;

	OptBigButton okButton;

	OptBigButton cancelButton;

	OptBigButton applyButton;

	
	/**
	 * CPU limit: seeded from values[0] of the SNMP get and written back as cpuUtilRateLimit.
	 */
	private OptSpinner m_txt1;

	private OptSpinner m_txt2;

	/**
	 * Memory limit: seeded from values[1] and written back as memUtilRateLimit.
	 */
	private OptSpinner m_txt3;

	private OptSpinner m_txt4;

	private OptTextField m_txt5;
	private OltObject olt;


      /**
       * Assigned by modifyandsave and dereferenced by refresh, so it stays null until the first
       * save.
       */
      ProgressTask_New task; 
  
	//获取图片的路径函数
	private static String getImagePath()
	{
		String CurrentDir = System.getProperty("user.dir")+ FileHelper.getPathSeparator();
		return CurrentDir +"resources"+ FileHelper.getPathSeparator() + "image" +FileHelper.getPathSeparator()+"login"+FileHelper.getPathSeparator() + "confirm.gif";
	}
	
	private static ImageIcon image = new ImageIcon(getImagePath());
	
	ButtonListener bListner = new ButtonListener();

	public VcCpuandMemForm(OltObject olt1)
	{
		this.olt = olt1;
		setSize(FRAME_X_SIZE, FRAME_Y_SIZE);
		// Runs the SNMP query synchronously, so construction waits for the device's answer.
		drawMainPanel();
		EmsTool tc = new EmsTool();
		tc.addKeyEventPostProcessor(this);
	}

	private void drawMainPanel()
	{
		okButton = new OptBigButton(Messages.getString("VcSystemParaFrame.OK"), image);
		cancelButton = new OptBigButton(Messages.getString("VcSystemParaFrame.Cancel"), image);
		
		JPanel m_mainPanel = LayoutHelper.createMainPanel();
		
		JPanel toppane = new JPanel(new BorderLayout());
		toppane.setOpaque(false);
		
		JLabel tm = new JLabel(" ");
		
		toppane.add(tm,BorderLayout.CENTER);
																											
		m_txt1 = new OptSpinner(Messages.getString("VcSystemParaFrame.str1"));
		m_txt1.setPreferredSize(new Dimension(100, CompSize.ComboBox.DEF_HEIGHT));
		// Starts at 85 with range 50 to 100 in steps of 1; the editor text field is made
		// read-only, so the value changes only through the arrows.
		m_txt1.setModel(new SpinnerNumberModel(85,50,100,1));
		((JSpinner.DefaultEditor)m_txt1.getEditor()).getTextField().setEditable(false);
	
		
		m_txt2 = new OptSpinner(Messages.getString("VcSystemParaFrame.str2"));
		m_txt2.setPreferredSize(new Dimension(100, CompSize.ComboBox.DEF_HEIGHT));
		m_txt2.setModel(new SpinnerNumberModel(3,1,4,1));
		((JSpinner.DefaultEditor)m_txt2.getEditor()).getTextField().setEditable(false);
		m_txt2.setToolTipText(Messages.getString("VcSystemParaFrame.str5"));

		
		m_txt3 = new OptSpinner(Messages.getString("VcSystemParaFrame.str3"));
		m_txt3.setPreferredSize(new Dimension(100, CompSize.ComboBox.DEF_HEIGHT));
		m_txt3.setModel(new SpinnerNumberModel(85,50,100,1));
		((JSpinner.DefaultEditor)m_txt3.getEditor()).getTextField().setEditable(false);
		
		
		m_txt4 = new OptSpinner(Messages.getString("VcSystemParaFrame.str4"));
		m_txt4.setPreferredSize(new Dimension(100, CompSize.ComboBox.DEF_HEIGHT));
		m_txt4.setModel(new SpinnerNumberModel(3,1,4,1));
		((JSpinner.DefaultEditor)m_txt4.getEditor()).getTextField().setEditable(false);
		m_txt4.setToolTipText(Messages.getString("VcSystemParaFrame.str5"));
		
		 
		
		// A null result means getSwitchCpuandMemLimit has already shown an error dialog; the else
		// branch below then adds a not-supported notice, so the user sees two dialogs.
		StrNameValueTypeHolder getData = getSwitchCpuandMemLimit();
		
		if (getData != null)
		{
			// A first value starting with No such object is treated as the device lacking these
			// fields, and the spinners keep their default of 85.
			if(!getData.value.values[0].startsWith("No such object"))
			{
				// Any failure resets both spinners to 85: with values 90 and abc, m_txt1 becomes
				// 90, then parsing abc throws and both revert to 85.
				try
				{
					m_txt1.setValue(Integer.valueOf(getData.value.values[0]));
					m_txt1.commitEdit();
					m_txt3.setValue(Integer.valueOf(getData.value.values[1]));
					m_txt3.commitEdit();
				}
				catch (Exception ex)
				{
					m_txt1.setValue(85);
					m_txt3.setValue(85);
				}
			}
			else
			{
				OptOptionPane.showMessageDialog(this.getParent(), Messages.getString("Device.NoSupport"), Messages.getString("Notice"),
						JOptionPane.INFORMATION_MESSAGE);
			}
		}
		else
		{
			OptOptionPane.showMessageDialog(this.getParent(), Messages.getString("Device.NoSupport"), Messages.getString("Notice"),
					JOptionPane.INFORMATION_MESSAGE);
		}
			
		JPanel panel1 = new JPanel(new BorderLayout());
		
		panel = new JPanel(new BorderLayout());
		panel.add(toppane, BorderLayout.NORTH);
		JPanel conPanel = LayoutHelper.createLabCompBoxGrid(new OptLabelCompInf[]{m_txt1,m_txt3,null},3);
		panel.add(conPanel, BorderLayout.CENTER);

		
		JPanel jp = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		jp.add(okButton);
		jp.add(cancelButton);
		panel.add(jp,BorderLayout.SOUTH);
		// Removing before adding keeps bListner registered exactly once per button, even if this
		// method runs again.
		okButton.removeActionListener(bListner);
		okButton.addActionListener(bListner);

		cancelButton.removeActionListener(bListner);
		cancelButton.addActionListener(bListner);

		
		m_mainPanel.add(panel, BorderLayout.CENTER);
		this.add(m_mainPanel,BorderLayout.CENTER);
	}
	private SNMP_NameValueType getIndex()
	{
		// The row index is the device NE id field set to the OLT id as a UInteger.
		return new SNMP_NameValueType(
				new String[]{RallevikDeviceFieldsIf.rallevikDevNEId},
                new Object[]{new UInteger(olt.getId())});	
	}
	/**
	 * Fetches both limits in one get, in fieldnames order, which drawMainPanel relies on. A
	 * nonzero result shows an error dialog with that code, and a null holder value shows one with
	 * -1; both cases return null.
	 */
	private StrNameValueTypeHolder getSwitchCpuandMemLimit()
	{
		
		 String[] fieldnames ={"cpuUtilRateLimit","memUtilRateLimit"};
		 StrNameValueTypeHolder getData = new StrNameValueTypeHolder(); 	
		
		int result = DesSnmpBasic.snmpGet(
				olt.getId(), SNMPRMId.OLTEquip, SnmpDataTypeHelper.convertSNMPDataType(getIndex()),
				fieldnames, getData);
		
	
		if (result != 0)
		{
			OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages
					.getString("Device.QueryInfoException"), result);
			return null ;
		}
		if (getData.value == null)
		{
			OptionPaneHelper.showErrorDialog(MainFrame.getFrame(), Messages
					.getString("Device.QueryInfoException"), -1);
			return null ;
		}
		return getData;
		
	}

	
	/**
	 * Runs refresh inside a ProgressTask_New over getComponent() and returns true unless the task
	 * reports cancellation; any exception is printed and yields false. The OK handler closes the
	 * form whatever this returns.
	 */
	public boolean modifyandsave()  throws IOException
	{
         
		       
			try {
		
				     task = new ProgressTask_New(getComponent()) {
					@Override
					public void work() {
			   
						refresh();
						
				    }
			
			     };
			
			     task.doWork();

			     if(!task.isCancel())
				     return true;
			     else
				    return false;
			
				}
			catch(Exception exp)
			{
				exp.printStackTrace();

			    return false;
			}
		
		
	}
	
	public void refresh()
	{
		
		// A cancelled task skips both sets and shows no outcome message.
		if(task.isCancel())
	    return;
		//保存CPU,内存上限值
        int result = -1;
			result = setDeviceCpuLimitvalue(olt.getId(), Integer.valueOf(m_txt1.getValue().toString()));
			int memResult = setDeviceMemLimitvalue(olt.getId(), Integer.valueOf(m_txt3.getValue().toString()));
			// Both sets always run, and the combined code is the CPU code if nonzero, else the
			// memory code: CPU 0 and memory 5 give 5, and CPU 2 and memory 0 give 2; either case
			// shows the failure notice.
			if (result == 0)
				result = memResult;
			
       //提示保存是否成功
			
			task.closeProDlg();

			if (result == 0)
			{
				OptOptionPane.showMessageDialog(this.getParent(), Messages
						.getString("Device.SetLimitSuccess"), Messages.getString("Notice"),
						JOptionPane.INFORMATION_MESSAGE);
			}
			else
			{
				OptOptionPane.showMessageDialog(this.getParent(), Messages
						.getString("Device.SetLimitFailure"), Messages.getString("Notice"),
						JOptionPane.INFORMATION_MESSAGE);
			}
		


	}
	/**
	 * Unlike the get, the set uses an empty index. It sends cpuUtilRateLimit as a decimal string
	 * and returns the snmpSetAndExport code, which refresh treats as success only when it is 0.
	 */
	public int setDeviceCpuLimitvalue(int id,int value)
	{
		int result = 0;

        StrNameValueType snmpIndex = new StrNameValueType();
     	String[] names = {"cpuUtilRateLimit"};
	    String strvalue = String.valueOf(value);
     	String[] values = {strvalue};
     	StrNameValueType strSnmpSetInfo = new StrNameValueType(names, values);
     
     	
     	result = DesSnmpBasic.snmpSetAndExport(id,SNMPRMId.OLTEquip,snmpIndex,strSnmpSetInfo);
     	
		return result;
	}
	/**
	 * Same as the CPU setter, but for memUtilRateLimit; it also prints the result code and OLT id
	 * to standard output.
	 */
	public int setDeviceMemLimitvalue(int id,int value)
	{
		int result = 0;
		
        StrNameValueType snmpIndex = new StrNameValueType();
     	String[] names = {"memUtilRateLimit"};
	    String strvalue = String.valueOf(value);
     	String[] values = {strvalue};
     	StrNameValueType strSnmpSetInfo = new StrNameValueType(names, values);
     	
     	
     	result = DesSnmpBasic.snmpSetAndExport(id,SNMPRMId.OLTEquip,snmpIndex,strSnmpSetInfo);
     	
     	System.out.println("setDeviceMemLimitvalue() result="+result+",oltid="+id);
		return result;
	}
	/**
	 * OK saves, then closes; if modifyandsave throws, the trace is printed and closeSimpleForm is
	 * skipped. Cancel closes without saving.
	 */
	class ButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			if (e.getSource() == okButton)
			{
				try
				{
					 modifyandsave();
					closeSimpleForm();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
			else if (e.getSource() == cancelButton)
			{
				closeSimpleForm();
			}
			
		}

	}

}
