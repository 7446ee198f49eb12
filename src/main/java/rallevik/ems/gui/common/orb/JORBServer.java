/*
 * Holds one ORB, its POA and a name service for a named server. They are created on the first init
 * and again whenever init is called with a different host or port. Repeat calls with the same host
 * and port return the ORB already built.
 */
package rallevik.ems.gui.common.orb;

import com.rallevik.commons.utility.JNameService;

import rallevik.ems.gui.common.utility.JORB;
import rallevik.ems.gui.common.utility.JPOA;

public class  JORBServer 
{
        private String m_serverName;
        private JORB m_ORB;
        private JPOA m_POA;

        private String host, port;
        
        private JNameService m_nameService = null;
        
        public JORBServer(String serverName)
        {
            m_serverName = serverName;
        }
      
        public JORB init(String[] args, String host, String port) throws Exception
        {
                // A null host is refused, which also keeps the stored host non-null for the equals
                // check below.
                if (host == null)
                        throw new IllegalArgumentException("host is " + host);

                if (m_ORB == null)
                {
                        initORB(args, host, port);
                } 
                else 
                {
                        if ((this.host.equals(host)) && (this.port.equals(port))) 
                                return m_ORB;
                        else 
                                initORB(args, host, port);
                }
                return m_ORB;

        }

        private void initORB(String[] args, String host, String port) throws Exception 
        {
            // The ORB is built first because the POA needs it; host and port are stored last.
            m_ORB = new JORB(args, host, port);
            m_POA = new JPOA(m_ORB, m_serverName);
            m_nameService = new JNameService();
            this.host = host;
            this.port = port;
        }

        public JORB getORB() 
        {
                return m_ORB;
        }

        public JPOA getPOA()
        {
                return m_POA;
        }

        public JNameService getNameService() 
        {
                return m_nameService;
        }       
}
