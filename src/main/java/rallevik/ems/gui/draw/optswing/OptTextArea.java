/*
 * A text area set to wrap at word boundaries, which takes effect once line wrapping is turned on.
 */
package rallevik.ems.gui.draw.optswing;

import java.util.Vector;

import javax.swing.JTextArea;

public class OptTextArea extends JTextArea
{

	public OptTextArea()
	{
		super();
		setWrapStyleWord(true);
	}

	public OptTextArea(int row, int columns)
	{
		super(row, columns);
		setWrapStyleWord(true);
	}
	
	/**
	 * Each element must be a String and is followed by a newline; for example, ["a","b"] gives
	 * "a\nb\n".
	 */
	public void setTextArea(Vector contVector)
	{
		String content = "";

		for (int i = 0; i < contVector.size(); i++)
		{
			String line = (String) contVector.elementAt(i);
			content += (line + "\n");
		}
		setText(content);
	}
}
