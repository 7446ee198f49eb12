/*
 * ShelfItem that reports className as its class name and swaps its icon between the AbstractLegend
 * icons for className and classNameAlarm.
 */
package com.rallevik.graph.network;

public class PointPort extends ShelfItem
{
  /**
   * Not final, so assigning it changes getClassName and the normal icon of every instance.
   */
  public static String className = "POINTPORT";

  public static String classNameAlarm = "POINTPORTALARM";
  public PointPort(Object id, String classname, String name)
  {
    super(id, classname, name);
   }
   public PointPort(String name)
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
