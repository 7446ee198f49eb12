/*
 * Keeps one process-wide JORBServer named OptDefaultORBServer and initializes it through its init.
 * All callers therefore share the same ORB, POA and name service.
 */
package rallevik.ems.gui.common.orb;

import rallevik.ems.gui.common.utility.JORB;

public class OptORBServer 
{

        private static final JORBServer defaultORBServer = new JORBServer("OptDefaultORBServer");
        /**
         * @return Returns the defaultORBServer.
         */
        public static JORBServer getDefaultORBServer() 
        {
                return defaultORBServer;
        }

        public static JORB initDefaultORBServer(String[] args, String host, String port) throws Exception 
        {
                return defaultORBServer.init(args, host, port);
        }
}
