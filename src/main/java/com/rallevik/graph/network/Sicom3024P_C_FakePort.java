/*
 * ShelfItem that reports className as its class name, with setAlarmIcon and setNormalIcon swapping
 * its icon between the AbstractLegend icons found for classNameAlarm and className. Neither field
 * is final, so reassigning one affects every instance.
 */
package com.rallevik.graph.network;

public class Sicom3024P_C_FakePort  extends ShelfItem
{
   public static String className = "Sicom3024P_C_FakePort";

   public static String classNameAlarm = "Sicom3024P_C_FakePortALARM";

   public Sicom3024P_C_FakePort(Object id, String classname, String name)
   {
     super(id, classname, name);
    }
    public Sicom3024P_C_FakePort(String name)
    {
      super(name);
    }
   public String getClassName()
   {
     return className;
   }

   public void setAlarmIcon()
   {
     this.setIcon(AbstractLegend.getClassIcon( classNameAlarm ));
   }

   public void setNormalIcon()
   {
     this.setIcon(AbstractLegend.getClassIcon( className ));
   }
}
