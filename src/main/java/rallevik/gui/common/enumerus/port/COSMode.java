/*
 * Defines the COS modes WEIGHT (0) and HQPREEMPT (1) with labels from the Messages bundle,
 * registered in this class's own map.
 */
package rallevik.gui.common.enumerus.port;

import java.util.HashMap;
import java.util.Map;

import rallevik.gui.common.enumerus.AbstractEnum;
import rallevik.gui.common.enumerus.Messages;

/**
        * 
        * 交换机模型-设备参数-COS模式
     */
        public class COSMode extends AbstractEnum { 
                private static Map map = new HashMap();

                private COSMode(int v, String name) {
                        super(v, name, map);
                }

    		public static AbstractEnum from_int(int value){
                		// Reads only this class's map, so constants other enum classes register,
                		// such as ACLMode's 0 and 1, never match here.
                		return AbstractEnum.from_int(value,map);
                }

                public static AbstractEnum[] getALL(){
                		return AbstractEnum.getALL(map);
                }

                                
				public static COSMode WEIGHT = new COSMode(0, Messages.getString("COSMode.Weight"));
				public static COSMode HQPREEMPT = new COSMode(1, Messages.getString("COSMode.HqPreempt"));

              
          }
