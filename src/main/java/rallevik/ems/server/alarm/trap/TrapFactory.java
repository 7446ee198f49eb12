/*
 * Holds trap definitions read from TrapCfg.xml and matches incoming varbind lists against them.
 * loadDatas must run first: it parses each child of the root element into a TrapObject, with its
 * oid texts and single-valued fields, and appends it to the static trapList. contain then walks
 * trapList in load order and returns the first definition whose length and OIDs fit the varbinds,
 * or null.
 */
package rallevik.ems.server.alarm.trap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rallevik.ems.common.utility.ConfigFilePath;

import org.jdom.Element;
import org.jdom.JDOMException;

import uk.co.westhawk.snmp.stack.varbind;

public class TrapFactory
{
    /** The oid. */
    private static String oid = "oid";

    /** The index. */
    private static String index = "index";

    /** The slot. */
    private static String slot = "slot";

    /** The status. */
    private static String status = "status";

    /** The type. */
    private static String type = "type";

    /** The level. */
    private static String level = "level";


    /** The alarm type oid. */
    private static String alarmTypeOid = "alarmTypeOid";

    /** The alarm level oid. */
    private static String alarmLevelOid = "alarmLevelOid";

    /** The parse alarm type. */
    private static String parseAlarmType = "parseAlarmType";

    /** The parse alarm level. */
    private static String parseAlarmLevel = "parseAlarmLevel";

    /**
     * Tag names of the per-trap child elements; each must be present in every trap entry, since a
     * missing one makes getChild return null and reading its text throws.
     */
    private static String exception = "exception";

    private static String trapLength = "trapLength";

    private static String encodeIndex = "encodeIndex";

    /** The trap list. */
    private static List<TrapObject> trapList = new ArrayList<TrapObject>();


    /**
     * Load datas.
     * @return true, if successful
     */
    public static boolean loadDatas()
    {
        XMLHelper xmlParse = null;
        try{
            // A parse or read failure returns false before any definition is added.
            xmlParse = new XMLHelper(ConfigFilePath.getConfigFilePath() + "TrapCfg.xml");
        }
        catch (JDOMException e){
            return false;
        }
        catch (IOException e){
            return false;
        }
        if ( xmlParse == null ) return false;

        try {
            Element rootElement = xmlParse.getRootElement();
            List traps = xmlParse.getChildren(rootElement);
            Iterator it = traps.iterator();
            while (it.hasNext()){
                Element trap = (Element)it.next();
                // Oid children are kept in order; contain compares varbind i with oids[i], so an
                // entry needs at least trapLength oid elements or matching throws
                // ArrayIndexOutOfBoundsException.
                Object [] oids = xmlParse.getChildren(trap, oid).toArray();
                TrapObject trapObject = new TrapObject();
                trapObject.oids = new String[oids.length];
                for (int i=0; i<oids.length; i++){
                    trapObject.oids[i] = ((Element)oids[i]).getText();
                }

                Element child = xmlParse.getChild(trap, index);
                trapObject.setIndex(child.getText());

                child = xmlParse.getChild(trap, slot);
                trapObject.setSlot(child.getText());

                child = xmlParse.getChild(trap, status);
                trapObject.setStatus(child.getText());

                child = xmlParse.getChild(trap, type);
                // Integer.valueOf is given untrimmed text, so surrounding spaces throw
                // NumberFormatException.
                trapObject.setAlarmType(Integer.valueOf(child.getText()));

                child = xmlParse.getChild(trap, level);
                trapObject.setAlarmLevel(Integer.valueOf(child.getText()));

                child = xmlParse.getChild(trap, alarmTypeOid);
                trapObject.setAlarmTypeOid(child.getText().trim());

                child = xmlParse.getChild(trap, alarmLevelOid);
                trapObject.setAlarmLevelOid(child.getText().trim());

                child = xmlParse.getChild(trap, parseAlarmType);
                trapObject.setParseAlarmType(Integer.valueOf(child.getText()));

                child = xmlParse.getChild(trap, parseAlarmLevel);
                trapObject.setParseAlarmLevel(Integer.valueOf(child.getText()));

                child = xmlParse.getChild(trap, exception);
                trapObject.setExceptionValue(child.getText().trim());

                child = xmlParse.getChild(trap, trapLength);
                trapObject.setTrapLength(Integer.valueOf(child.getText()));

                child = xmlParse.getChild(trap, encodeIndex);
                trapObject.setEncodeIndex(Integer.valueOf(child.getText()));

                // trapList is never cleared here, so each call appends; when an entry fails
                // midway, entries before it stay and the method returns false.
                trapList.add(trapObject);
            }
            return true;
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return false;


    }

    /**
     * Contain.
     * @param vars the vars
     * @return the trap object
     * @throws Exception the exception
     */
    @SuppressWarnings("unchecked")
	public static TrapObject contain(varbind[] vars) throws Exception
    {
        // An empty array skips the special case and matches only a definition whose trapLength is
        // 0.
        int varlen =  vars.length;
        Iterator it = trapList.iterator();
        // if the vars.lenth == 1
        if ( varlen == 1 && vars[0].getOid().toString().startsWith("1.3.6.1.4.1.8691.7.7") )
        {
            // A lone varbind under this prefix is matched only against one-OID definitions by
            // exact equality, and returns null rather than reaching the general loop.
            while ( it.hasNext() )
            {
                TrapObject ob = (TrapObject) it.next();
                if( ob.getTrapLength() == 1 && vars[0].getOid().toString().equals(ob.oids[0]) )
                {
                    return ob;
                }
            }
            return null;
        }


        while (it.hasNext())
        {
            int identicalTimes = 0;

            TrapObject ob = (TrapObject)it.next();
            String strvalue = "";
            // Other lengths are skipped and leave the count at 0, and such a definition never
            // matches.
            if ( ob.getTrapLength() == vars.length)
            {
                for (int i=0; i<vars.length; i++)
                {
                    @SuppressWarnings("unused")
					int trapNumber = ob.getAlarmType();
                    strvalue = vars[i].getValue().toString(); // alarm type


                    // For five or more varbinds whose third OID contains 26067, a position counts
                    // only on an exact OID match when the fifth varbind's value equals the alarm
                    // type in decimal. For example, value 3 matches getAlarmType() 3.
                    if ( vars.length>=5 && vars[2].getOid().toString().contains("26067"))
                    {
                        if ( vars[i].getOid().toString().equals(ob.oids[i]) && vars[4].getValue().toString().equals(String.valueOf(ob.getAlarmType())))
                            identicalTimes++;
                    }
                    else if ( vars[i].getOid().toString().contains(ob.oids[i]) )
                    {
                        int len = ob.oids[i].length();
                        if ( vars[i].getOid().toString().equals(ob.oids[i]) )
                        {
                            identicalTimes++;
                        }
                        else if ( vars[i].getOid().toString().substring(0, len+1).equals(ob.oids[i] + ".") )
                        {
                            identicalTimes++;
                        }
                    }
                }
            }


//			   Table工作区oid，最后那个数字是不同的
//				   1.3.6.1.2.1.10.94.1.1.4.1.2.2
//				   1.3.6.1.2.1.10.94.1.1.4.1.2.1
//				   1.3.6.1.2.1.10.94.1.1.4.1.2.0

//				   多个对象，最后一个特征干
//				   1.3.6.1.4.1.8691.7.5.2.3
//				   1.3.6.1.4.1.8691.7.5.2.2


//				   1.3.6.1.2.1.10.94.1

            if ( ob.getTrapLength() == vars.length && vars.length == identicalTimes )
            {
                // Returned only when every position counted; the first such definition in load
                // order wins.
                return ob;
            }


        }
        // Also reached when trapList is empty because loadDatas has not run or failed at its first
        // entry.
        return null;
    }

}
