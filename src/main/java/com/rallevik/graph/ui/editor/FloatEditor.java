/*
 * NumberEditor for Float cells, passing no minimum or maximum.
 */
package com.rallevik.graph.ui.editor;

public class FloatEditor extends NumberEditor
{

	public FloatEditor()
	{
		super(null, null, Float.class);
	}

}
