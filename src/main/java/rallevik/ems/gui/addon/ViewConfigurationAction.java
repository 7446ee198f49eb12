/*
 * Opens, or brings forward, the configuration window for the clicked node, choosing by
 * getConfigurationDeviceType rather than getDeviceType. Types 1000, 6000 and 5000 are refused
 * outright. An offline device continues only if its type matches a long allow list of codes,
 * ranges and DeviceType family tests, and it then skips the alarm check. An online device
 * continues only when it has no current alarm of type code 102. The configuration object is kept
 * on the node: the first click builds it through ConfigurationFactory, stores it with
 * setConfiguration and shows it, and later clicks reuse that same object.
 */
package rallevik.ems.gui.addon;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.graph.configuration.IConfigurationProduce;
import com.rallevik.graph.plugin.basic.AbstractActionDefault;

import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;

import javax.swing.JOptionPane;

import rallevik.ems.common.error.EmsError;
import rallevik.ems.common.macro.DeviceType;
import rallevik.ems.gui.common.template.AlarmTypeHelper;
import rallevik.ems.gui.draw.optswing.OptOptionPane;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.model.alarm.AlarmConditionObject;
import rallevik.ems.gui.model.alarm.AlarmObject;
import rallevik.ems.gui.model.alarm.DesAlarmMgr;
import rallevik.ems.gui.model.common.GetResultData;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.install.configuration.ConfigurationFactory;
import rallevik.ems.gui.view.install.configuration.NoDeviceTypeException;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * <p>
 * Title: ViewConfigurationAction
 * </p>
 * <p>
 * Description: 查看设备配置
 * </p>
 */
public class ViewConfigurationAction extends AbstractActionDefault {

	/**
	 * @see IAction#actionPerformed(ActionEvent)
	 */
	@SuppressWarnings("deprecation")
	public void actionPerformed(ActionEvent e) {
		Object[] args = this.getArgs();
		// The second action argument must be an OltNode, or the cast throws ClassCastException.
		OltNode obj = (OltNode) args[1];
		int type = obj.getConfigurationDeviceType();
		// Console tracing only; nothing later reads this output.
		System.out.println("--------ViewCfg--type-------");

		// Runs before the online test, so these three types are refused even when the device is
		// online.
		if (type == 1000 || type == 6000 || type == 5000) {
			System.out.println("ViewCfg--type: " + type);
			OptOptionPane.showMessageDialog(getParentFrame(), Messages
					.getString("Common.NoSupport"), Messages
					.getString("Common.OtherDevice"),
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		OltObject olt = ((OltObject) obj.getNodeInfo());
		// The two branches never both run. An offline device that passes the allow list goes
		// straight to the configuration step with no alarm query, and an online device is never
		// checked against the list.
		if (!olt.isOnlined()) {
			// 设备离线时只有以下类型仍可查看配置
			if (!((type >= 65536 && type <= 65542)
					|| (type >= 131072 && type <= 131100)
					|| (type >= 851969 && type <= 851972)
					|| (type >= 720896 && type <= 720906)
					|| (type >= 24576 && type <= 24579)
					|| (type >= 12288 && type <= 12291)
					|| (type >= 1024576 && type <= 1024579)
					|| (type >= 1012288 && type <= 1012291)
					|| DeviceType.isKynet7(type)
					|| DeviceType.is3320(type)
					|| type == 24589
					|| type == 24580
					|| type == 24585
					|| type == 6293760
					|| type == 6293761
					|| type == 6293762
					|| type == 8449
					|| type == 8450
					|| DeviceType.isDGCOM3000(type)
					|| DeviceType.isSicom3024G(type)
					|| DeviceType.isSicom3448G(type)
					|| DeviceType.isSicom6024G6448G(type)
					|| type == 24581
					|| type == 6293504
					|| type == 6293505
					|| type == 6293506
					|| type == 6293514
					|| type == 6293516
					|| type == 6293517
					|| type == 6293521
					|| type == 6293522
					|| type == 6293533
					|| type == 6293530
					|| type == 8752
					|| type == 8755
					|| type == 8749
					|| type == 8350
					|| type == 8351
					|| type == 8828
					|| type == 8829
					|| type == 8808
					|| type == 8809
					|| type == 8839
					|| DeviceType.isReltek(type)
					|| (type >= 8760 && type <= 8763)
					|| (type >= 8801 && type <= 8804)
					|| (type >= 8193 && type <= 8202)
					|| type == 196609
					|| type == 917505
					|| (type >= 917523 && type <= 917551)
					|| type == 1769473
					|| type == 1376257
					|| type == 1376258
					|| type == 917509
					|| type == 917510
					|| type == 1048576
					|| type == 1048577
					|| type == 1048578
					|| type == 1048579
					|| type == 2686993
					|| type == 2686994
					|| type == 2686995
					|| type == 2686996
					|| (type >= 851970 && type <= 851972)
					|| type == 524289
					|| type == 524290
					|| type == 524291
					|| type == 393217
					|| type == 458753
					|| type == 33554432
					|| type == 3012
					|| type == 2000
					|| type == 252
					|| type == 393227
					|| type == 17170696
					|| type == 17170691
					|| type == 6224
					|| type == 6424
					|| type == 6248
					|| type == 393225
					|| type == 393228
					|| type == 3880
					|| type == 3840
					|| type == 6596
					|| type == 262148
					|| (type >= 2686977 && type <= 2686980)
					|| type == 2097154
					|| type == 2359299
					|| type == 2359300
					|| type == 2359297
					|| type == 2359298
					|| type == 12305
					|| type == 2293764
					|| type == 2293763
					|| type == 2293762
					|| type == 2293767
					|| type == 2293766
					|| type == 2293765
					|| type == 2293761
					|| type == 4701
					|| type == 4702
					|| type == 4703
					|| type == 4704
					|| type == 262152
					|| type == 262149
					|| type == 262147
					|| type == 262154
					|| type == 262146
					|| type == 262153
					|| type == 262155
					|| type == 262156
					|| type == 262157
					|| type == 262145
					|| type == 262151
					|| type == 2359301
					|| type == 2424833
					|| type == 2424836
					|| type == 2424834
					|| type == 2424835
					|| type == 2424837
					|| type == 2424838
					|| type == 2162689
					|| type == 2162690
					|| type == 2228225
					|| type == 2228226
					|| type == 2228227
					|| type == 2228228
					|| type == 2228229
					|| type == 2490370
					|| type == 2490369
					|| type == 917507
					|| type == 1966081
					|| type == 917523
					|| type == 917508
					|| type == 917509
					|| type == 917510
					|| type == 655363
					|| type == 1835009
					|| type == 1835010
					|| type == 1835011
					|| type == 1835012
					|| type == 1835013
					|| type == 1835014
					|| type == 1572874
					|| type == 1572875
					|| type == 1572873
					|| type == 1572865
					|| type == 1572869
					|| type == 1572877
					|| type == 8716
					|| type == 8733
					|| type == 6294026
					|| type == 6294027
					|| type == 1703940
					|| type == 1703939
					|| type == 1703938
					|| type == 1703937
					|| type == 1703942
					|| type == 1703941
					|| type == 1245185
					|| type == 1245186
					|| type == 1245187
					|| type == 1245188
					|| type == 1245189
					|| type == 1245190
					|| type == 6295040
					|| type == 6295041
					|| type == 6295044
					|| type == 6295045
					|| type == 6295048
					|| type == 6295049
					|| type == 8724
					|| type == 8747
					|| type == 8748
					|| type == 8336
					|| type == 3333
					|| DeviceType.isSICOM3024GS(type)
					|| DeviceType.isSICOM3000A(type)
					|| DeviceType.isKynet7Plat(type)
					|| type == 1900548
					|| type == 1638409
					|| type == 393231
					|| type == 750214
					|| type == 753020
					|| type == 199
					|| type == 604
					|| type == 2231
					|| type == 698
					|| type == 1441793
					|| type == 983041
					|| type == 983042
					|| type == 983043
					|| DeviceType.isSICOM6800(type)
					|| type == 1441797
					|| type == 1441796
					|| type == 1441795
					|| type == 1441794
					|| type == 1441798
					|| type == 753020
					|| type == 917521
					|| type == 37
					|| type == 2555905
					|| type == 2621441
					|| type == 7340033
					|| type == 7340034
					|| type == 7340035
					|| type == 6294024
					|| type == 62240)) {
				// Reached only by an offline device whose type matches no entry. For example,
				// offline type 24577 falls in 24576..24579 and skips this error.
				OptionPaneHelper
						.showErrorDialog(
								MainFrame.getFrame(),
								Messages
										.getString("ViewConfigurationAction.Message2"));
				return;
			}
		} else {
			// 查看是否有普通级别的严重告警
			AlarmConditionObject conditionObj = new AlarmConditionObject();
			// Uses the same alarm query as the other view actions: current alarms of type code 102
			// located at this device.
			conditionObj.getLocation().setOltObject(olt);
			conditionObj.setCurrentAlarm(true);
			conditionObj.setAlarmName(AlarmTypeHelper
					.getAlarmTypeByTypeCode(102));

			GetResultData getData = DesAlarmMgr.getInstance().getCurAlarm(
					conditionObj);

			AlarmObject[] Alarms = (AlarmObject[]) getData.getData();
			// A null or empty result lets the online device go on to the configuration window.
			if (Alarms != null && Alarms.length > 0) {
				OptOptionPane
						.showMessageDialog(getParentFrame(), EmsError
								.getError(7022),
								Messages.getString("Tips"),
								JOptionPane.OK_OPTION);
				return;
			}
		}

		// The configuration object is cached per node, so repeated clicks on one node reuse a
		// single object instead of building a new window each time.
		IConfigurationProduce produce = obj
				.getConfiguration();
		if (produce == null) {
			try {
				// The factory picks the implementation from the node. On NoDeviceTypeException the
				// failure is logged and reported and nothing is stored, so the next click tries
				// the factory again.
				produce = ConfigurationFactory.getConfiguration(obj);
				// Stored before show(), so the next click on this node takes the else branch.
				obj.setConfiguration(produce);
			} catch (NoDeviceTypeException ex) {
				Debugger
						.getLogger()
						.logExcept(
								"[ConfigurationFactory.getConfiguration] : getDeviceType failed",
								ex);
				OptionPaneHelper.showErrorDialog(MainFrame.getFrame(),
						Messages.getString("ViewConfigurationAction.Message1"));
				return;
			}
			// show() is called only on a freshly built object; a cached one is never shown again
			// from here.
			produce.show();
		} else {
			// When the cached object reports that it is not displayed, this click does nothing
			// further.
			if (produce.isDisplay()) {
				try {
					// Selecting the internal frame gives it focus. A veto is only printed, and the
					// restore step below still runs.
					produce.getJif().setSelected(true);
				} catch (PropertyVetoException e1) {
					e1.printStackTrace();
				}
				// A minimized frame is restored, so the window just selected is actually visible.
				if (produce.getJif().isIcon()) {
					try {
						produce.getJif().setIcon(false);
					} catch (PropertyVetoException e1) {
						e1.printStackTrace();
					}
				}
			}
		}		
	}
}
