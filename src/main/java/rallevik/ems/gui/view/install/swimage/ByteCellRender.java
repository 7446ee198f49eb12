/*
 * Renders a table cell in the selection colours when it is selected or focused and in the table's
 * normal colours otherwise, showing the value's text with a comma between every three characters
 * from the right; a null value shows as 0.
 */
package rallevik.ems.gui.view.install.swimage;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class ByteCellRender extends DefaultTableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		Component comp = super.getTableCellRendererComponent(table, value,
				isSelected, hasFocus, row, column);
		if (isSelected || hasFocus) {
			comp.setForeground(table.getSelectionForeground());
			comp.setBackground(table.getSelectionBackground());

		} else {
			comp.setForeground(table.getForeground());
			comp.setBackground(table.getBackground());
		}
		if(value==null){
			value = "0";
		}
		String text = value.toString();
		int len = text.length();
		if (len <= 3) {
			setText(text);
		} else {
			// insert a comma every three digits from the right
			StringBuffer buf = new StringBuffer(text);
			text = buf.reverse().toString();
			buf = new StringBuffer();
			// Example: 1234567 reversed is 7654321, becomes 765,432,1 and reads 1,234,567 once
			// reversed back; the i!=len-1 test keeps 123456 from gaining a leading comma.
			for(int i=0;i<len;i++){
				buf.append(text.charAt(i));
				if((i+1)%3==0 && i!=len-1){
					buf.append(',');					
				}
			}
			setText(buf.reverse().toString());
		}
		return this;
	}
}
