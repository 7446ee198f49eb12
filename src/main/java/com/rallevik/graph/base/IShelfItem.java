/*
 * A shelf item with an int serial from IIndex and a text label.
 */
package com.rallevik.graph.base;

public interface IShelfItem extends IIndex {

    String getLabel();
}
