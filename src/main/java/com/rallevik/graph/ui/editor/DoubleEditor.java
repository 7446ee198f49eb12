/*
 * NumberEditor for Double cells, passing no minimum or maximum.
 */
package com.rallevik.graph.ui.editor;

public class DoubleEditor extends NumberEditor
{
	public DoubleEditor()
	{
		super(null, null, Double.class);
	}
}
