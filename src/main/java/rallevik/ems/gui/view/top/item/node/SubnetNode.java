/*
 * Topology node for a subnet that observes its SubnetObject and shows one of four states: empty,
 * all logged in, partly logged in or none logged in. setNodeInfo registers the node as an observer
 * and schedules nodeInfoChanged on the Swing event thread; that method recounts the subnet's OLTs
 * through DesSubnet, sets the enabled flag and fires a HAVENESFLAG property change when the state
 * string changes. The tooltip builds a summary from DesSubnet counts as well.
 */
package rallevik.ems.gui.view.top.item.node;

import com.rallevik.graph.util.HaveNEsFlag;

import javax.swing.SwingUtilities;

import rallevik.ems.gui.mainFrame.Messages;
import rallevik.ems.gui.model.install.equipNe.oltEquip.IfNodeObserver;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.view.top.item.NodeInfoIf;

/**
 * 子网节点对象
 */
public class SubnetNode extends Node implements IfNodeObserver {

    public static String className = "SUBNET" ;

    /**
     * 创建子网节点，初始状态为空子网
     * 子网的状态：空子网、全部登陆、部分登陆、全部未登陆
     */
    public SubnetNode(Object id, String name) {
        super(id, className, name);
        // Instance field initialisers run right after super and before this body, so this
        // assignment replaces the empty-string initialiser of subnetStatus declared below.
        this.subnetStatus = SUBNET_EMPTY;
        this.addAttachment(new HaveNEsFlag(false));
    }

    public String subnetStatus = "";

    public static String SUBNET_EMPTY = "default_subnet";

    public static String SUBNET_ALL_LOGIN = "all_login_subnet";

    public static String SUBNET_PART_LOGIN = "some_login_subnet";

    public static String SUBNET_NO_LOGIN = "all_logout_subnet";


    public void logIn() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                nodeInfoChanged();
            }
        });
    }


    /**
     * 设置节点属性信息，并注册为子网对象的观察者
     *
     * @param nodeInfo 子网对象
     */
    public void setNodeInfo(NodeInfoIf nodeInfo){
        super.setNodeInfo(nodeInfo);
        SubnetObject subnetObj = (SubnetObject)nodeInfo ;
        // The cast requires a SubnetObject; any other NodeInfoIf throws ClassCastException.
        // Removing before adding keeps a repeated setNodeInfo call from registering this node
        // twice.
        subnetObj.removeNodeObserver(this);
        subnetObj.addNodeObserver(this);
        // Triggers the first state computation, which runs later on the event thread.
        logIn();
    }


    public void nodeInfoChanged(){
        SubnetObject subnetObj = (SubnetObject)this.getNodeInfo();
        int oltNum = DesSubnet.getInstance().getOltObjectList(subnetObj.getDn()).size();
        // For the status, OLTs without a critical alarm are the ones counted as logged in.
        int oltLoginNum = DesSubnet.getInstance().getWithoutCriticalAlarmOltNum(subnetObj.getDn());

        //子网状态
        String oldValue = subnetStatus;
        String newValue = "";

        // Example: 5 OLTs with 5 counted gives all-login and enabled; 5 with 3 gives part-login
        // and 5 with 0 gives no-login, both disabled; 0 OLTs gives empty and enabled.
        if (oltNum == oltLoginNum && oltLoginNum > 0) {                    //如果子网中所有设备登陆
            newValue = SubnetNode.SUBNET_ALL_LOGIN;
            setEnable(true);
        }else if (oltNum > oltLoginNum && oltLoginNum > 0) {       //如果子网内有部分设备登陆
            newValue = SubnetNode.SUBNET_PART_LOGIN;
            setEnable(false);
        }else if (oltNum > 0 && oltLoginNum == 0) {                  //如果子网内所有设备都未登陆
            newValue = SubnetNode.SUBNET_NO_LOGIN;
            setEnable(false);
        }else if (oltNum == 0) {                                        //如果子网为空
            newValue = SubnetNode.SUBNET_EMPTY;
            setEnable(true);
        }

        //图标发生变化
        if (oldValue != newValue) {
            // The check above compares references; it holds because both values are the shared
            // static status strings, so an unchanged state yields the same object and no event
            // fires.
            subnetStatus = newValue;
            //更新节点界面
            this.firePropertyChange("HAVENESFLAG", oldValue, newValue);

        }
    }

    public String getClassName(){
        return this.className;
    }

    public Object getNodeID(){
        return this.getID();
    }

    /**
     * 子网节点的提示信息
     *
     * @return 提示信息
     */
    public String getToolTipText() {

        StringBuffer strBuf = new StringBuffer();

        SubnetObject subnetObj = (SubnetObject)this.getNodeInfo();

        //子网设备数
        int oltNum = DesSubnet.getInstance().getOltObjectList(subnetObj.getDn()).size();

        //登录设备数
        int oltLoginNum = DesSubnet.getInstance().getLoginOltNum(subnetObj.getDn());

        // The login figure here comes from getLoginOltNum, not the alarm-based count
        // nodeInfoChanged uses. Lines are joined with <br>, and logged out is the difference, e.g.
        // 5 devices with 3 logged in shows 2.
        strBuf.append(Messages.getString("SubnetNode.SubnetName"));
        strBuf.append(getName()).append("<br>");
        strBuf.append(Messages.getString("SubnetNode.DeviceNum")).append(oltNum).append("<br>");
        strBuf.append(Messages.getString("SubnetNode.Login")).append(oltLoginNum).append("<br>");
        strBuf.append(Messages.getString("SubnetNode.Logout")).append(oltNum - oltLoginNum);

        return strBuf.toString();
    }


}
