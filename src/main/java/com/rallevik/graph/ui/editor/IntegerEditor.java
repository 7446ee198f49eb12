/*
 * NumberEditor for Integer cells, passing no minimum or maximum.
 */
package com.rallevik.graph.ui.editor;

public class IntegerEditor extends NumberEditor
{

	public IntegerEditor()
	{
		super(null, null, Integer.class);
	}

}
