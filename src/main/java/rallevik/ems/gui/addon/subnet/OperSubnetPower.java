/*
 * Gathers the helper operations behind subnet permission and mail settings: user lists, subnet
 * lookups, monitor assignment and the SMTP configuration file. Every method is static, so the
 * eager singleton from getInstance holds no state and calls may come in any order. User names come
 * from UserAccountMgr_m, and subnet and monitor records come from DesSubnet. The SMTP server
 * settings are read from and written to mail_conf.xml under the notify center path, and writing
 * them also launches the notify center restart script.
 */
package rallevik.ems.gui.addon.subnet;

import com.rallevik.commons.path.CheckOS;
import com.rallevik.commons.utility.XmlHandler;
import com.rallevik.commons.utility.io.FileHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rallevik.ems.common.utility.ConfigFilePath;
import rallevik.ems.gui.model.topo.DesSubnet;
import rallevik.ems.gui.model.topo.SubnetManagerObject;
import rallevik.ems.gui.model.topo.SubnetObject;
import rallevik.ems.gui.model.user.userAccountMgr.UserAccountMgr_m;
import rallevik.ems.gui.model.user.userAccountMgr.UserObject;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <p>
 * Description: 实现子网权限配置的功能类。
 * 该类提供了从监视用户列表中分离未设定权限的功能；
 * 设置邮件配置信息；添加子网监视用户和删除子网监视用户。                                           
 * </p>
 */
public class OperSubnetPower {

    /**
	 * The oper instance.
	 */
    private static OperSubnetPower osp = new OperSubnetPower();

    //构造函数
    private OperSubnetPower() {
    }

    /**
     * 单实例
     * @return
     */
    public static OperSubnetPower getInstance() {
        // Returns the instance created when the class loads; it is the same object on every call.
        return osp;
    }

    /**
     * 对于某一子网的权限设置，列出哪些用户是在权限表中，哪些用户不
     * 在权限表中。
     * 对不在权限表中的用户，那么我们对他们就没有任何权限！
     * 
     * @param powerList list of power
     * @return the un power list
     */
    public static List<String> getUnPowerList(List<String> powerList) {
        int i = 0;
        String monitor = "";
        // getAllMoniUser builds a new list on each call, so removing from it changes nothing
        // shared. List.remove drops only the first equal name, and names not in the list are
        // ignored: monitors [a, b, c] with powerList [b, x] give [a, c].
        List<String> allMonitors = getAllMoniUser();
        // 从全部监视用户中移除权限表中已有的用户
        for (i = 0; i < powerList.size(); i++) {
            monitor = powerList.get(i);
            allMonitors.remove(monitor);
        }

        return allMonitors;
    }
    
    /**
     * 对于发邮件权限设置，列出哪些用户是在权限表中，哪些用户不
     * 在权限表中。
     * 对不在权限表中的用户，那么我们对他们就没有任何权限！
     * 
     * @param powerList list of power
     * @return the un power list
     */
    public static List<String> getUnEmailPowerList(List<String> powerList) {
        int i = 0;
        String monitor = "";
        // Same subtraction as getUnPowerList, but starting from every user name rather than
        // monitors only.
        List<String> allMonitors = getAllUsers();
        // 从全部用户中移除权限表中已有的用户
        for (i = 0; i < powerList.size(); i++) {
            monitor = powerList.get(i);
            allMonitors.remove(monitor);
        }

        return allMonitors;
    }

    /**
     * 返回子网的ID。
     * @param subnetName the subnet name
     * @return the subnet id
     */
    public static int getSubnetID(String subnetName) {

        int i = 0;
        int subnetID = 0;

        // Zero is the result for a null name, a name no subnet has, or any exception from the
        // lookup.
        try {
            SubnetObject[] subnetObjects = DesSubnet.getInstance()
                    .getAllSubnets();
            if (subnetName != null) {
                for (i = 0; i < subnetObjects.length; i++) {
                    // The loop does not stop at a match, so with duplicate names the last matching
                    // subnet's ID wins.
                    if (subnetName.equals(subnetObjects[i].getSubnetName())) {
                        subnetID = subnetObjects[i].getId();
                    }
                }
            }
        } catch (Exception e) {
            subnetID = 0;
        }

        return subnetID;
    }

    /**
     * 从数据库中获取该子网的监视用户。
     * @param subnetID the subnet id
     * @return the subnet moni
     */
    public static List<String> getSubnetMoni(int subnetID) {
        int i = 0;
        // For subnet ID 5 the DN is 'CF::FSAP::subnetmanager:5'; it is passed with the ID to
        // getSubnetsMonitor, and one user name is added per returned record, duplicates included.
        String dn = "CF::FSAP::subnetmanager:" + subnetID;
        //tempSubnetMoni用于里面存放从数据库中得到的监视用户。
        List<String> tempSubnetMoni = new ArrayList<String>();

        SubnetManagerObject[] smo = DesSubnet.getInstance().getSubnetsMonitor(
                dn, subnetID);
        for (i = 0; i < smo.length; i++) {
            tempSubnetMoni.add(smo[i].getUser());
        }

        return tempSubnetMoni;
    }

    /**
     * 获取邮件服务器的配置参数，从'conf/send/mail_conf.xml'获取，
     * 我们认为id = 1是需要使用的邮件服务器。
     *
     * @return 返回key为::|host|from|user|password|中的值
     * 如果没有id为1的服务器或读取配置文件出错，返回null。
     */
    public static Map<String, String> getSMTPServerPara() {

        Map<String, String> para = new HashMap<String, String>();

        try {
            XmlHandler xh = new XmlHandler(
                    ConfigFilePath.getNotifycenterFilePath() + "conf"
                            + FileHelper.getPathSeparator() + "send"
                            + FileHelper.getPathSeparator() + "mail_conf.xml");
            Element rootNode = xh.getRootNode();
            Node node1 = XmlHandler.findNode(rootNode, "servers");
            Node[] nodes = XmlHandler.findNodes(node1, "server");
            String tt = "";
            for (int i = 0; i < nodes.length; i++) {
                // A server element without an id, host or from attribute throws a
                // NullPointerException, which the catch below turns into a null result.
                tt = nodes[i].getAttributes().getNamedItem("id").getNodeValue();
                // Only the first server whose id is "1" is read; later ones are never looked at.
                if (tt.equals("1")) {

                    para.put("host", nodes[i].getAttributes().getNamedItem(
                            "host").getNodeValue());
                    para.put("from", nodes[i].getAttributes().getNamedItem(
                            "from").getNodeValue());

                    // The authenticate child is optional; without it the map holds only host and
                    // from.
                    Node node = XmlHandler.findNode(nodes[i], "authenticate");
                    if (node != null) {

                        para.put("user", node.getAttributes().getNamedItem(
                                "user").getNodeValue());
                        para.put("password", node.getAttributes()
                                .getNamedItem("password").getNodeValue());

                    }

                    return para;
                }
            }

        } catch (Exception exp) {
            exp.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * 设置邮件服务器参数，其实就是修改'conf/send/mail_conf.xml'的xml文件
     * 而已，设置完成之后需要重新启动notifycenter_manager。
     * @param map map
     * @return true, if sets the smtp parameter
     */
    public static boolean setSMTPParameter(Map<String, String> map) {
        try {
            XmlHandler xh = new XmlHandler(
                    ConfigFilePath.getNotifycenterFilePath() + "conf"
                            + FileHelper.getPathSeparator() + "send"
                            + FileHelper.getPathSeparator() + "mail_conf.xml",
                    2);
            Element rootNode = xh.getRootNode();
            Node node1 = XmlHandler.findNode(rootNode, "servers");
            Node[] nodes = XmlHandler.findNodes(node1, "server");
            String tt = "";
            for (int i = 0; i < nodes.length; i++) {
                tt = nodes[i].getAttributes().getNamedItem("id").getNodeValue();
                if (tt.equals("1")) {

                    // Values are taken from the map by the keys host, from, user and password, the
                    // same keys getSMTPServerPara fills; user and password are applied only where
                    // an authenticate element exists.
                    nodes[i].getAttributes().getNamedItem("host").setNodeValue(
                            map.get("host"));
                    nodes[i].getAttributes().getNamedItem("from").setNodeValue(
                            map.get("from"));
                    Node node = XmlHandler.findNode(nodes[i], "authenticate");
                    if (node != null) {
                        node.getAttributes().getNamedItem("user")
                                .setNodeValue(map.get("user"));
                        node.getAttributes().getNamedItem("password")
                                .setNodeValue(map.get("password"));

                    }

                    // 保存XML文件
                    xh.write();
                    // notifycenter_manager目录下有restart.bat文件。
                    // 下面的操作就是重启notifycenter_manager.
                    String batfile = ConfigFilePath.getNotifycenterFilePath()
                            + "restart.bat";
                    // The file is written before the restart script runs, so the restarted notify
                    // center reads the new values; start does not wait for the script and only
                    // prints a failed launch, so true is still returned.
                    start(batfile);

                    return true;
                }
            }
            // With no server of id "1" nothing is written and no restart happens.
            return false;
        } catch (Exception exp) {
            exp.printStackTrace();
            return false;

        }
    }

    /**
     * 重启notifycenter,就需要按照不同的操作系统进行区分。
     * Windows平台启动cmd，然后执行bat文件。
     * Linux平台用gnome-terminal执行。
     * 其他平台按Windows方式处理。
     * @param args args
     */
    private static void start(String args) {
        try {
            // CheckOS.getOS selects the command prefix; any value other than 0 or 1 uses the same
            // cmd command as 0.
            switch (CheckOS.getOS()) {
            case 0:
                // windows

                Runtime.getRuntime().exec("cmd /c start " + args);
                break;
            case 1:
                // linux
                Runtime.getRuntime().exec("gnome-terminal -x " + args);
                break;
            default:
                Runtime.getRuntime().exec("cmd /c start " + args);
                break;

            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 获取所有监视用户，用户级别为3的是监视用户。
    /**
     * Gets the all moni user.
     * 
     * @return the all moni user
     */
    public static List<String> getAllMoniUser() {

        int i = 0;
        // Keeps record order, and a new list is built on each call.
        UserObject[] uo = UserAccountMgr_m.getInstance().getAllUserRecords();
        List<String> moniUserList = new ArrayList<String>();
        for (i = 0; i < uo.length; i++) {
            if (3 == uo[i].getUserLevel()) {
                moniUserList.add(uo[i].getLoginName());
            }
        }

        return moniUserList;
    }
    
    // 获取所有用户
    /**
     * Gets the all user.
     *
     * @return the all user
     */
    public static List<String> getAllUsers() {

        int i = 0;
        // Lists every login name with no level filter, in record order.
        UserObject[] uo = UserAccountMgr_m.getInstance().getAllUserRecords();
        List<String> moniUserList = new ArrayList<String>();
        for (i = 0; i < uo.length; i++) {
          moniUserList.add(uo[i].getLoginName());
        }

        return moniUserList;
    }

    /**
     * 删除子网的监视用户。
     * @param subnetID the subnet id
     * @return the int
     */
    public static int deleteSubnetMonitor(int subnetID) {
        int result = -1;
        // For subnet ID 7 the DN is 'CF::FSAP::SubnetRM:7', the same prefix addSubnetMonitor sets
        // as the subnet ID; the DesSubnet result is returned as is.
        String dn = "CF::FSAP::SubnetRM:" + String.valueOf(subnetID);
        result = DesSubnet.getInstance().deleteSubnetManager(dn);
        return result;
    }

    /**
     * 为子网添加监视用户
     * @param subnetID the subnet id
     * @param moniList2 list of monitor
     * @return the int
     */
    public static int addSubnetMonitor(int subnetID, List<String> moniList2) {

        Iterator<String> ir = null;
        String tempUser = "";
        int i = 0;
        int result = -1;
        // The subnet must exist: an empty subnet list returns -1, and the loop breaks on a match
        // or returns -1 at the last index, so with IDs [3, 5] and subnetID 4 the check fails at
        // index 1.
        SubnetObject[] subnetObjs = DesSubnet.getInstance().getAllSubnets();
        if (subnetObjs.length == 0) {
            return result;
        }
        // 子网不存在时返回-1
        for (i = 0; i < subnetObjs.length; i++) {
            if (subnetObjs[i].getId() == subnetID) {
                break;
            } else {
                if (i == subnetObjs.length - 1) {
                    return result;
                }
            }
        }

        // Each requested name is added only if it is currently a monitor user, and the monitor
        // list is fetched again for every name. The result is the code of the last add call, so an
        // empty moniList2 or a list with no monitor names leaves -1, and an earlier failure is
        // hidden by a later success.
        ir = moniList2.iterator();
        while (ir.hasNext()) {
            SubnetManagerObject subnetManagerObj = new SubnetManagerObject();
            tempUser = ir.next();
            List temp = getAllMoniUser();
            for (i = 0; i < temp.size(); i++) {

                // A monitor name matches if it is the same reference or equal by equals; the
                // SubnetManagerObject is created once per requested name and filled only on a
                // match.
                if (temp.get(i) == tempUser || temp.get(i).equals(tempUser)) {
                    subnetManagerObj.setUser(tempUser);
                    subnetManagerObj.setSubnetID("CF::FSAP::SubnetRM:"
                            + String.valueOf(subnetID));

                    result = DesSubnet.getInstance().addSubnetManager(
                            subnetManagerObj);
                }
            }
        }

        return result;
    }

}
