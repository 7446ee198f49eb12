/*
 * Simulates SNMP table access on an XML file in which each row element holds column children that
 * carry name and value attributes. The constructor loads the file and caches the row nodes in
 * allNodes. snmpGet, snmpSet and snmpDelete scan that cache and match rows on their index columns.
 * snmpSet, snmpDelete and snmpCreate each write the file right after changing it. Only delete and
 * create re-read allNodes, because they add or remove row nodes, while set only edits attributes
 * on nodes already held.
 */
package rallevik.ems.gui.simulater;

import com.rallevik.commons.utility.XmlHandler;
import com.rallevik.commons.utility.io.FileHelper;

import java.util.Vector;

import rallevik.ems.common.idlmap.StrNameValueType;
import rallevik.ems.common.utility.ConfigFilePath;

import org.w3c.dom.Node;

public class SNMPSimulateDataParser
{
  /**
   * Owns the parsed document; every read, edit and write goes through it.
   */
  XmlHandler handler = null;
  /**
   * Captured in the constructor and read again after this instance creates or removes a row.
   */
  private Node[] allNodes;
	
  public SNMPSimulateDataParser(String rmName)
    throws Exception
  {
    // The file is ResourcePath/snmpData/<rmName>.xml, so "RallevikSlotBaseTable" gives
    // snmpData/RallevikSlotBaseTable.xml.
    handler = new XmlHandler(ConfigFilePath.ResourcePath+FileHelper.getPathSeparator()+"snmpData"+FileHelper.getPathSeparator()+rmName+".xml",2);
    // Snapshot of the row elements under the root, in document order.
    allNodes = handler.findNodes( handler.getRootNode() ,"row");
  }

  public void snmpSet(StrNameValueType index, StrNameValueType data)
  {
	boolean flag;
    for(int i = 0; i < allNodes.length; i++) 
    {
      flag = true;
      // A row matches only when each index name has a column whose trimmed value equals the given
      // value; an index with no names matches the first row.
      for(int j = 0; j < index.names.length; j++)
        if(!index.values[j].equals(handler.getElementAttrByAttr(allNodes[i],"column","name",index.names[j],"value").trim()))
        {
          flag = false;
          break;
        }

      // Only the first matching row is updated, and the file is written once after all its columns
      // are set.
      if(flag)
      {
        for(int j = 0; j < data.names.length; j++)
          handler.setElementAttrByAttr(allNodes[i],"column","name",data.names[j],"value",data.values[j]);

        handler.write();
        break;
      }
    }

  }

  /**
   * Unlike set and delete, this collects every matching row rather than only the first.
   */
  public StrNameValueType[] snmpGet(StrNameValueType index, String fieldName[])
  {
    boolean flag = true;
	String value;
    Vector v = new Vector();
    for(int i = 0; i < allNodes.length; i++)
    {
      flag = true;
      for(int j = 0; j < index.names.length; j++)
      {
        value = handler.getElementAttrByAttr(allNodes[i],"column","name",index.names[j],"value");
        // An empty index value or a missing column acts as a wildcard, so index
        // {"rallevikSlotIndex"=""} returns all rows.
        if(!index.values[j].equals("") && value != null)
          if(!index.values[j].equals(value.trim()))
          {
            flag = false;
            break;
          }
      }

      if(flag)
      {
        StrNameValueType data = new StrNameValueType(fieldName,new String[fieldName.length]);
        for(int j = 0; j < fieldName.length; j++)
        {
          data.values[j] = handler.getElementAttrByAttr(allNodes[i],"column","name",fieldName[j],"value");
          // A requested column that the row lacks is reported as "0", so the result has no null
          // values.
          if(data.values[j] == null)
            data.values[j] = "0";
          else
            data.values[j] = data.values[j].trim();
        }

        v.add(data);
      }
    }

    return (StrNameValueType[])v.toArray(new StrNameValueType[0]);
  }

  /**
   * Removes only the first matching row, using the same strict matching as snmpSet.
   */
  public void snmpDelete(StrNameValueType index)
  {
	boolean flag = true;
    for(int i = 0; i < allNodes.length; i++)
    {
      flag = true;
      for(int j = 0; j < index.names.length; j++)
        if(!index.values[j].equals(handler.getElementAttrByAttr(allNodes[i],"column","name",index.names[j],"value").trim()))
        {
          flag = false;
          break;
        }

      if(flag)
      {
        handler.getRootNode().removeChild(allNodes[i]);
        handler.write();
        // Re-read so that later scans do not reach the detached node still held in the old array.
        allNodes = handler.findNodes( handler.getRootNode() ,"row");
        break;
      }
    }

  }

  /**
   * Appends a new row without checking for an existing row with the same index; index columns come
   * first, then data columns.
   */
  public void snmpCreate(StrNameValueType index, StrNameValueType data)
  {
    Node newNode = handler.addNode(handler.getRootNode(),"row");
    for(int i = 0; i < index.names.length; i++)
      handler.addNodeWithAttrs(newNode,"column",new String[] {
        "name", "value"
      }, new String[] {
        index.names[i], index.values[i]
      });

    for(int i = 0; i < data.names.length; i++)
      handler.addNodeWithAttrs(newNode,"column",new String[] {
        "name", "value"
      }, new String[] {
        data.names[i], data.values[i]
      });

    handler.write();
    allNodes = handler.findNodes( handler.getRootNode() ,"row");
  }

  /**
   * Manual check that reads slot index 3 from the sample table; the result is discarded.
   */
  public static void main(String[] args)
  {
    try
    {
      SNMPSimulateDataParser test = new SNMPSimulateDataParser("RallevikSlotBaseTable");
      test.snmpGet(new StrNameValueType(new String[] { "rallevikSlotIndex" }, new String[] { "3" }), new String[] { "rallevikSlotIndex", "rallevikSlotAdState", "rallevikSlotOpState" });
      int i = 0;
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
}
