/*
 * Shows alarms as a tree under one root labelled "Alarm". Each EventInfo passed to insertAlarm
 * becomes a child titled with its begin time, holding two leaves: the source instance and the
 * alarm code as text. Any other object is ignored. The getters create the tree, root and combo box
 * on their first call, and the constructor puts the tree in a scroll pane.
 */
package rallevik.ems.gui.mainFrame.background.alarmInfo;

import com.ibm.jtc.AbstractViewController;
import com.rallevik.commons.utility.TimeHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

import rallevik.ems.common.idlmap.EventInfo;

/**
 * <pre>
 * 用分级树的方式呈现告警信息
 * </pre>
 */

public class AlarmInfoTreePanel extends AbstractViewController {

	public AlarmInfoTreePanel( ) {
		drawPanel( );
	}

	public void insertAlarm ( Object obj) {
		if ( obj instanceof EventInfo ) {
			EventInfo event = (EventInfo) obj;
			DefaultTreeModel tree = ( DefaultTreeModel ) this.getTree( ).getModel( );
			// Inserting through the DefaultTreeModel, not on the root node directly, makes the
			// model fire an insert event so the shown tree updates; the new node goes after the
			// existing children.
			tree.insertNodeInto( createAlarmNode( event ), getRoo( ), getRoo( ).getChildCount( ) );
		}
	}

	private DefaultMutableTreeNode createAlarmNode ( EventInfo alarmInfo ) {
		DefaultMutableTreeNode alarmNode = new DefaultMutableTreeNode( TimeHelper
				.generateTimeFromS( alarmInfo.beginTime ) );
		DefaultMutableTreeNode tmpNode = new DefaultMutableTreeNode( alarmInfo.sourceObjectInstance );
		alarmNode.add( tmpNode );
		tmpNode = new DefaultMutableTreeNode( String.valueOf( alarmInfo.alarmCode ) );
		alarmNode.add( tmpNode );
		return alarmNode;
	}

	private JComboBox getComboBox ( ) {
		if ( comboBox == null ) {
			comboBox = new JComboBox( );
			comboBox.addItem( "Acknowlege" );
		}
		return comboBox;
	}

	private DefaultMutableTreeNode getRoo ( ) {
		if ( null == top ) {
			top = new DefaultMutableTreeNode( "Alarm" );
		}
		return top;
	}

	private JTree getTree ( ) {
		if ( tree == null ) {
			tree = new JTree( this.getRoo( ) ) {
				// Gives the tree a fixed 5-pixel margin on every side.
				public Insets getInsets ( ) {
					return ( new Insets( 5, 5, 5, 5 ) );
				}
			};
			tree.setEditable( true );
		}
		return tree;
	}

	private JScrollPane createTree ( ) {
		return new JScrollPane( this.getTree( ) );
	}

	private void drawPanel ( ) {
		this.	 setLayout( new BorderLayout( ) );
		this.		 add( createTree( ) );
	}

	/**
	 * 设置告警信息为层次树显示
	 */
	private class FormatAlarmRender extends DefaultTreeCellRenderer {

		public Component getTreeCellRendererComPonent ( JTree tree, Object value, boolean sel, boolean expended,
				boolean leaf, int row, boolean hasFocus ) {
			super.getTreeCellRendererComponent( tree, value, sel, expended, leaf, row, hasFocus );
			return this;
		}
	}

	private JTree tree = null;

	DefaultMutableTreeNode top = null;

	private JComboBox comboBox = null;

}
