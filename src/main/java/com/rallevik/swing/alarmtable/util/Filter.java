package com.rallevik.swing.alarmtable.util;

/**
 * 数据过滤接口
 */

public interface Filter {
  /**
   * 判断数据Obj是否满足条件，由具体的实现类实现对Obj进行判断，
   * 如果满足条件返回true,否则false
   * @param obj Object 需判断的对象
   * @return boolean 如果满足条件返回true, 否则返回false
   */
  public boolean accept(Object obj);
}
