/*
 * The common type for message structs: cloneable, and able to dispatch itself to a Parser.
 */
package rallevik.ems.opcadapter.sp.struct;

import rallevik.ems.opcadapter.sp.parser.Parser;

public interface SPDataStruct extends Cloneable
{
    public void accept(Parser parser) throws Exception;
    public Object clone();
}
