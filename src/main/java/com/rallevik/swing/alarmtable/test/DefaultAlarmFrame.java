/*
 * Internal frame holding one AlarmPanel, kept as a lazily built shared instance in the static
 * frame field. Construction lays out the panel, switches on automatic alarm receipt and queues a
 * load of the locally held live alarms onto the event thread. getFrame hands out the shared
 * instance and binds Escape on it to dispose it. main runs it standalone inside a desktop of its
 * own, filled with generated alarms.
 */
package com.rallevik.swing.alarmtable.test;

import com.rallevik.swing.alarmtable.Messages;
import com.rallevik.swing.alarmtable.util.EmsUtilities;
import com.rallevik.swing.alarmtable.view.AlarmPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import rallevik.ems.gui.model.alarm.AlarmObject;

public class DefaultAlarmFrame extends JInternalFrame {
	public static DefaultAlarmFrame frame = null;
	AlarmPanel alarmPanel;
	
	public DefaultAlarmFrame() {
		alarmPanel = new AlarmPanel();
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null only when no instance exists and needCreate is false. Each returned frame gets
	 * an Escape binding on its root pane. Disposing the frame leaves the static field set, so
	 * clearInstance must be called before getFrame will build a fresh frame.
	 */
	public static DefaultAlarmFrame getFrame(boolean needCreate) {
		if (frame == null && needCreate){
			frame = new DefaultAlarmFrame();
		}
		if (frame == null) {
			return null;
		}
			
		// 注册Esc 关闭事件
		ActionListener al = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				frame.dispose();
			}

		};
		frame.getRootPane().registerKeyboardAction(al, "command", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		return frame;

	}

	/**
	 * Shows the alarm list with generated test alarms inside a desktop of its own.
	 */
	public static void main(String[] args) {
		JFrame main = new JFrame(Messages.getString("AlarmList"));
		// A JInternalFrame is shown only inside a desktop pane, so the window's content pane is
		// replaced by one.
		JDesktopPane desktop = new JDesktopPane();
		main.setContentPane(desktop);
		main.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		main.setSize(900, 600);
		DefaultAlarmFrame frame = getFrame();
		frame.addTestData();
		frame.setSize(850, 520);
		desktop.add(frame);
		frame.setVisible(true);
		main.setVisible(true);
	}

	public static DefaultAlarmFrame getFrame(){
		return getFrame(true);
	}
	public static void clearInstance(){
		frame = null;
	}
	public boolean getIsMax() {
		return alarmPanel.getIsMax();
	}
	public AlarmPanel getAlarmPanel() {
		return alarmPanel;
	}
	private void jbInit() throws Exception {
		this.setResizable(true);
		this.setTitle(Messages.getString("AlarmList"));
		this.getContentPane().add(alarmPanel, BorderLayout.CENTER);
		alarmPanel.setBelongParent(this);
		alarmPanel.setAutoReceiveAlarmOn();
		this.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		this.setIconifiable(true);
		this.setMaximizable(true);
		this.setClosable(true);
		// Queued with invokeLater so the table fill runs on the event thread after the constructor
		// has returned, not during layout.
		Runnable work = new Runnable() {

			public void run() {
				EmsUtilities.getCurrentAlarmFromLocal(alarmPanel.getMultiAlarmTable().getDataModel());
			}
			
		};
		SwingUtilities.invokeLater(work);
	}
	
	
	/**
	 * Each alarm's fields cycle with its index. For i = 237 the affirm state and kind are 1, the
	 * level is 2, the type is 12 and the OLT id is 2, so ids 0 to 99 share OLT 0.
	 */
	void addTestData() {
		List list = new ArrayList();
		for (int i = 0; i < 5000; i++) {
			AlarmObject obj = new AlarmObject();
			obj.setAlarmId(i);
			obj.setAffirmState((byte) (i % 2));
			obj.setAlarmKind((byte) (i % 2));
			obj.setAlarmLevel((byte) (i % 5));
			obj.setAlarmType((short) (i % 15));
			obj.setClearTime(System.currentTimeMillis());
			obj.setOltId(i / 100);
			list.add(obj);
		}
		alarmPanel.addAlarms(list);
	}

	

}
