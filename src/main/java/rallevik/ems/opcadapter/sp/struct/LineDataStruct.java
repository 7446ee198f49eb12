/*
 * Holds one line message: a header, a length, a text body and a source address. accept routes the
 * message to Parser.parse(LineDataStruct), which reads only the body.
 */
package rallevik.ems.opcadapter.sp.struct;

import rallevik.ems.opcadapter.sp.parser.Parser;

public class LineDataStruct implements SPDataStruct
{
    public String messHead;
    public int messLength;
    public String messBody;
    public String sourceAddr;

    public LineDataStruct()
    {
    }

    public LineDataStruct(
	String head,
	int length,
	String body,
		String sourceAddr)
    {
    	this.messHead = head;
    	this.messLength = length;
    	this.messBody = body;
    	this.sourceAddr = sourceAddr;
    }

    /**
     * Passing this selects the LineDataStruct overload of parse.
     */
    public void accept(Parser parser) throws Exception
    {
        parser.parse(this);
    }

    public String getHead()
    {
	return messHead;
    }

    public int getLength()
    {
	return messLength;
    }

    public String getBody()
    {
	return messBody;
    }

    public String getSourceAddr() { return sourceAddr; }

    public void setHead(String head)
    {
	messHead = head;
    }

    public void setLength(int length)
    {
	messLength = length;
    }

    public void setBody(String body)
    {
	messBody = body;
    }

    public void setSourceAddr(String sourceAddr){ this.sourceAddr = sourceAddr;}

    /**
     * The copy is shallow. The catch branch returns null, but Cloneable comes through
     * SPDataStruct, so super.clone does not throw here.
     */
    public Object clone()
    {
	try
	{
            return (super.clone());
	}
        catch(CloneNotSupportedException e)
	{
            e.printStackTrace();
            return null;
	}
    }
}
