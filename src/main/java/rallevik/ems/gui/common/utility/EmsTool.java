/*
 * printIpAddressAndSubnettest sets the static clientip, which getMACAddress later reads, so the
 * MAC lookup depends on that call having run first. The address search walks every interface
 * address and prints each to standard out. It stops at the first address on the server's subnet.
 * The ESC handler is a global key post-processor that removes itself on the first key event after
 * its form has been shown and is no longer displayable.
 */
package rallevik.ems.gui.common.utility;

import java.awt.Component;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import javax.swing.SwingUtilities;

/**
 * 客户端工具：本机地址 (与服务器通信所用的网卡) 及窗口的键盘处理
 */
public class EmsTool {

    /**
     * 与服务器同网段 (或通往服务器) 的本机 IP，由 printIpAddressAndSubnettest 填写
     */
    public static String clientip = "";

    /**
     * 找出本机与 serverip 同网段的地址，记入 clientip 并打印；没有同网段的网卡时取通往服务器的路由所用的地址。
     */
    public static void printIpAddressAndSubnettest(String serverip) {
        try {
            // An unknown host name throws here and leaves clientip unchanged.
            byte[] server = InetAddress.getByName(serverip).getAddress();
            Enumeration nets = NetworkInterface.getNetworkInterfaces();
            while (nets != null && nets.hasMoreElements()) {
                NetworkInterface ni = (NetworkInterface) nets.nextElement();
                java.util.Iterator it = ni.getInterfaceAddresses().iterator();
                while (it.hasNext()) {
                    InterfaceAddress ia = (InterfaceAddress) it.next();
                    byte[] local = ia.getAddress().getAddress();
                    System.out.println("[EmsTool] " + ni.getName() + " " + ia.getAddress().getHostAddress() + "/" + ia.getNetworkPrefixLength());
                    // The length check keeps IPv4 and IPv6 apart, so only addresses of the
                    // server's family are compared.
                    if (local.length == server.length && sameSubnet(local, server, ia.getNetworkPrefixLength())) {
                        clientip = ia.getAddress().getHostAddress();
                        return;
                    }
                }
            }
            // Connecting a UDP socket sends no packet; it only makes the system choose the local
            // address of the route to the server.
            DatagramSocket socket = new DatagramSocket();
            try {
                socket.connect(InetAddress.getByName(serverip), 9);
                clientip = socket.getLocalAddress().getHostAddress();
            } finally {
                socket.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static boolean sameSubnet(byte[] a, byte[] b, int prefix) {
        for (int i = 0; i < a.length; i++) {
            // bits is how many bits of byte i fall inside the prefix: with prefix 20, bytes 0 and
            // 1 get 8, byte 2 gets 4 and byte 3 gets 0.
            int bits = Math.max(0, Math.min(8, prefix - i * 8));
            int mask = (0xff << (8 - bits)) & 0xff;
            if ((a[i] & mask) != (b[i] & mask)) {
                return false;
            }
        }
        return true;
    }

    /**
     * clientip 所在网卡的 MAC 地址 (如 "00-1A-2B-3C-4D-5E")；取不到时返回 ""
     */
    public static String getMACAddress() {
        try {
            // No interface holding clientip gives null, and an interface may have no hardware
            // address; both cases return an empty string.
            NetworkInterface ni = NetworkInterface.getByInetAddress(InetAddress.getByName(clientip));
            byte[] mac = ni == null ? null : ni.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < mac.length; i++) {
                if (i > 0) {
                    sb.append("-");
                }
                String s = Integer.toHexString(mac[i] & 0xff).toUpperCase();
                // Pads each byte to two hex digits, so 0x0A prints as 0A.
                sb.append(s.length() == 1 ? "0" + s : s);
            }
            return sb.toString();
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * 当点击键盘上的 esc 时，关闭 form 所在的窗口 (如同点击窗口的关闭按钮)
     */
    public void addKeyEventPostProcessor(final Component form) {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(new KeyEventPostProcessor() {
            // shown becomes true once the form is displayable, so a form not yet shown does not
            // remove the listener early.
            private boolean shown = false;

            public boolean postProcessKeyEvent(KeyEvent e) {
                if (form.isDisplayable()) {
                    shown = true;
                } else if (shown) {
                    // the form was closed: stop listening
                    KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventPostProcessor(this);
                    return false;
                }
                // Only an unconsumed ESC press is handled; every other event passes through
                // untouched.
                if (e.getID() != KeyEvent.KEY_PRESSED || e.getKeyCode() != KeyEvent.VK_ESCAPE || e.isConsumed()) {
                    return false;
                }
                Component source = e.getComponent();
                Window window = SwingUtilities.getWindowAncestor(form);
                // The event's window is compared with the form's, so ESC pressed in another window
                // leaves this one open.
                Window sourceWindow = source instanceof Window ? (Window) source : SwingUtilities.getWindowAncestor(source);
                if (window != null && window == sourceWindow) {
                    // The window's own closing handling then runs; returning true marks the key
                    // event as handled.
                    window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
                    return true;
                }
                return false;
            }
        });
    }
}
