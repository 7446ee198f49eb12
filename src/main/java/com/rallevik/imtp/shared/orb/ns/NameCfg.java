/*
 * Loads the ORB name table lazily: the first lookup reads the config file into a list of
 * ServiceCfg entries, and every later lookup scans that list. The file is read once per process.
 * If reading fails it is logged, and the table keeps whatever entries were read before the
 * failure, possibly none, so lookups may then return null. An entry with no host asks OptORB for
 * the host each time, so OptORB.initial must run before such an address is used.
 */
package com.rallevik.imtp.shared.orb.ns;

import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.imtp.shared.orb.OptORB;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The ORB's names, read once from resources/config/OptORBName.cfg: one line
 * <code>[ServiceName@host:port]</code> a service; in <code>[ServiceName@port]</code> the host is
 * the one given to OptORB.initial, the server a client logs in to. Blank lines and lines starting
 * with '#' are skipped. A process serves a service on its port; stubs connect to host:port.
 */
public class NameCfg
{
    public static class ServiceCfg
    {
        private String serviceName;
        private String serviceIP;
        private int servicePort;

        public ServiceCfg(String serviceName, String serviceIP, int servicePort)
        {
            this.serviceName = serviceName;
            this.serviceIP = serviceIP;
            this.servicePort = servicePort;
        }

        public String getServiceName()
        {
            return serviceName;
        }

        /**
         * A null host means the line gave only a port, so the host is looked up at call time, not
         * at load.
         */
        public String getServiceIP()
        {
            return serviceIP == null ? OptORB.getHost() : serviceIP;
        }

        public int getServicePort()
        {
            return servicePort;
        }
    }

    /**
     * Raw list of ServiceCfg, null until the first getServices call and never reloaded afterwards.
     */
    private static List services;

    public static String getConfigFile()
    {
        // The path is built from the process's working directory, so starting the program
        // elsewhere reads a different file.
        return System.getProperty("user.dir") + File.separator + "resources" + File.separator
                + "config" + File.separator + "OptORBName.cfg";
    }

    /**
     * The entry of the service, or null when the file has none.
     */
    public static ServiceCfg findServiceCfg(String serviceName)
    {
        List all = getServices();
        for (int i = 0; i < all.size(); i++)
        {
            ServiceCfg cfg = (ServiceCfg) all.get(i);
            // An exact, case-sensitive match; when a name appears twice, its earliest line wins.
            if (cfg.getServiceName().equals(serviceName))
            {
                return cfg;
            }
        }
        return null;
    }

    /**
     * The host of the first entry, where the client logs in unless told another server; 127.0.0.1
     * when that entry gives a port only, as the login form reads it.
     */
    public static String getConfigServerIp()
    {
        List all = getServices();
        String ip = all.isEmpty() ? null : ((ServiceCfg) all.get(0)).serviceIP;
        return ip == null ? "127.0.0.1" : ip;
    }

    /**
     * Synchronized so that concurrent first calls load the file only once.
     */
    private static synchronized List getServices()
    {
        if (services == null)
        {
            services = load(getConfigFile());
        }
        return services;
    }

    private static List load(String file)
    {
        List list = new ArrayList();
        try
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            try
            {
                String line;
                while ((line = reader.readLine()) != null)
                {
                    line = line.trim();
                    int at = line.indexOf('@');
                    // A line must contain '@' and end with ']' to count; anything else is skipped
                    // without being logged.
                    if (line.length() == 0 || line.startsWith("#") || at < 0 || !line.endsWith("]"))
                    {
                        continue;
                    }
                    // The first character is dropped as the bracket: "[Alarm@srv:7000]" gives name
                    // Alarm, host srv and port 7000, and "[Alarm@7000]" gives host null.
                    String name = line.substring(1, at);
                    String commInfo = line.substring(at + 1, line.length() - 1);
                    int colon = commInfo.indexOf(':');
                    String host = colon >= 0 ? commInfo.substring(0, colon).trim() : null;
                    // With no colon, colon is -1 and the whole text is parsed as the port. A
                    // non-numeric port throws, which ends the loading of every following line.
                    int port = Integer.parseInt(commInfo.substring(colon + 1).trim());
                    list.add(new ServiceCfg(name, host, port));
                }
            }
            finally
            {
                reader.close();
            }
        }
        catch (Exception ex)
        {
            Debugger.getLogger().logExcept("[NameCfg.load] : " + file, ex);
        }
        return list;
    }
}
