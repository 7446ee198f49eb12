/*
 * Singleton pool that holds incoming OPC commands until they are processed. addCommand stores each
 * item through AbstractDataPool. The pool's hooks supply a thread pool of up to 10 workers and
 * CommandProcessor as the processor that drains it. main is a manual check that prints a brace
 * split and one hex conversion.
 */
package rallevik.ems.opcadapter.threadpool;

public class CommandQueue extends AbstractDataPool {
	
	private CommandQueue() {
		
	}

    private static CommandQueue instance = new CommandQueue();

    public static CommandQueue getInstance() {
        return instance;
    }
    
    public static void main(String[] args) {
        String str = "{afsaf=2;atfew=4;fwet=34;aewe=0x2344}";
       String[] temp = str.split("[\\{\\}]");
       for(int i=0;i<temp.length;i++){
            System.out.println(i+":\""+temp[i]+"\"");
       }
       
       CommandProcessor proce =new CommandProcessor();
       proce.getNV(str.getBytes());
       System.out.println(CommandProcessor.convertToSNMPValue("0xff010a012023"));
       
    }
    
    
    
    public DataProcessThreadPool getThreadPool() {
        return new DataProcessThreadPool(10);
    }

    public DataProcessorItf getDataProcessor() {
        return CommandProcessor.getInstance();
    }
    
    /**
     * Hands the command to the base pool, from which CommandProcessor later takes it through
     * _receiveOneData.
     */
    public void addCommand(Object obj) {
        super._addData(obj);
    }
}
