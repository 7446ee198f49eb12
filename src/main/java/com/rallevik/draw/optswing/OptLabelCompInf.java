/*
 * Lets form code fetch a component's title label and its possibly null unit label.
 */
package com.rallevik.draw.optswing;

public interface OptLabelCompInf {

 public abstract OptLabel getOptLabel();

 public abstract OptLabel getOptUnit();
}
