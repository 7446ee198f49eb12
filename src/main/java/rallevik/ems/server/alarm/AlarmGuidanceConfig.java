/*
 * Keeps alarm guidance text for each alarm type, read from an XML template of alarm types. The
 * constructor fills a static map from each AlarmTypeObject that has an alarmGuidance element. Each
 * entry is keyed by the numeric alarmType, and its value is the Chinese or English type name, a
 * colon, and the guidance, with the name chosen by the server UI language.
 * getAllalarmGuidanceInfos turns that map into info objects, and setAlarmGuidanceInfo rewrites one
 * entry in the XML file and then in the map.
 */
package rallevik.ems.server.alarm;

import com.rallevik.commons.utility.XmlHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rallevik.ems.common.idlmap.AlarmGuidanceInfo;
import rallevik.ems.common.utility.ConfigFilePath;
import rallevik.ems.common.utility.EmsServerCfgInfo;
import rallevik.ems.sysmonitor.Messages;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 告警辅助决策的配置处理类
 *
 */
public class AlarmGuidanceConfig {
	/**
	 * Static, so entries loaded by any instance are shared by all instances.
	 */
	private static Map<Integer, String> guidancemap=new ConcurrentHashMap<Integer, String>();
	private static AlarmGuidanceConfig instance=null;
	public static AlarmGuidanceConfig getInstance() {
    	if(instance==null)
    	{
    		instance=new AlarmGuidanceConfig();
    	}
		return instance ;
	}
	public AlarmGuidanceConfig()
	{
		try
		{
			 xh = new XmlHandler(ConfigFilePath.getTemplateFilePath() + Messages.getString("AlarmTypeHelper.AlarmType"), 2 ) ;
			Element rootNode=xh.getRootNode();
			
		    Node[] nodes=XmlHandler.findNodes(rootNode, "AlarmTypeObject");
			int i=0;
			String UILanguage = EmsServerCfgInfo.getLanguageStr();
			// A failure on any node, such as a non-numeric alarmType, jumps to the catch below and
			// stops loading the remaining nodes.
			for(i=0;i<nodes.length;i++)
			{
				Node guidancenode=XmlHandler.findNode(nodes[i], "alarmGuidance");
				if(guidancenode!=null)
				{
				 Node typenode=XmlHandler.findNode(nodes[i], "alarmType");
				 Node ctypenode=XmlHandler.findNode(nodes[i], "c_name");
				 Node etypenode=XmlHandler.findNode(nodes[i], "e_name");
				 String type=typenode.getTextContent();
				 String ctype=ctypenode.getTextContent();
				 String etype=etypenode.getTextContent();
				 String guidance=guidancenode.getTextContent();
				 if(UILanguage.equals("Chinese"))
				    guidancemap.put(Integer.valueOf(type), ctype + ":" +guidance);
				 else 
					 guidancemap.put(Integer.valueOf(type), etype + ":" +guidance);
				}
			}
		}
		catch (Exception exp)
		{
	        exp.printStackTrace();
	   	}
	}
	
	/**
	 * 获取所有的告警辅助决策信息
	 * @return
	 */
	public List<AlarmGuidanceInfo> getAllalarmGuidanceInfos()
	{
		List<AlarmGuidanceInfo> list=new ArrayList<AlarmGuidanceInfo>();
		// Result order follows the map's key iteration and is not sorted.
		for (Integer integer : guidancemap.keySet()) {
			int key=integer;
			String guidance=guidancemap.get(key);
			AlarmGuidanceInfo info=new AlarmGuidanceInfo(key+"", guidance);
			list.add(info);
		}
		return list;
	}
	/**
	 * 设置告警的辅助决策信息
	 * @param info
	 * @return
	 */
	public int setAlarmGuidanceInfo(AlarmGuidanceInfo info) throws Exception
	{
		try{
			// The file is reread on each call. If that fails, xh keeps the handler built earlier,
			// and -1 comes back only when none was ever built.
			xh = new XmlHandler(ConfigFilePath.getTemplateFilePath() + Messages.getString("AlarmTypeHelper.AlarmType"), 2 );
		}
		catch(Exception ex)
		{
			
		}
		if(xh==null)
		{
			return -1;
		}
		try {
			Element rootNode=xh.getRootNode();
			String  UILanguage = EmsServerCfgInfo.getLanguageStr();
           Node[] nodes=XmlHandler.findNodes(rootNode, "AlarmTypeObject");
           int i=0;
           String alarmtype="";
           // Only the first node whose alarmType text equals info.alarmcode is updated. If none
           // matches, the file is still written, and the map gets the guidance with an empty type
           // name before the colon.
           for(i=0;i<nodes.length;i++)
           {
         	  
        	  Node typenode=XmlHandler.findNode(nodes[i], "alarmType");
        	  String type=typenode.getTextContent();
        	  if(!type.equals(info.alarmcode))
        	  {
        		  continue;
        	  }
        	  Node guidancenode=XmlHandler.findNode(nodes[i], "alarmGuidance");
        	  if(guidancenode!=null)
        	  {
        		  guidancenode.setTextContent(info.alarmguidance);
        	  }
        	  Node ctypenode=XmlHandler.findNode(nodes[i], "c_name");
       		  Node etypenode=XmlHandler.findNode(nodes[i], "e_name");
       		  
       		  String ctype=ctypenode.getTextContent();
       		  String etype=etypenode.getTextContent();
       		  
        	  if(UILanguage.equals("Chinese"))
               alarmtype =ctype;
        	  else
               alarmtype =etype;
        	  break;
        	  
           }
    	   // The file is written before the map is updated, so a failed write leaves the map
    	   // unchanged. A non-numeric alarmcode fails after the write and also returns -1.
    	   xh.write();
    	   guidancemap.put(Integer.valueOf(info.alarmcode), alarmtype + ":" +info.alarmguidance);
        	return 0;
		} catch (Exception e) {
		}
		return -1;
	}
	/**
	 *  XmlHandler
	 */
	private XmlHandler xh = null;
	
}
