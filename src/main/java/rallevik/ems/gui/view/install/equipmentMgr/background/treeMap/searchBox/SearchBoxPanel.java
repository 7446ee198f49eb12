/*
 * Shows a search bar of combo boxes and reports the user's choices as view events. Data beans
 * passed to refresh either replace a box's items (BeanSearchBoxData) or set its selection
 * (SearchBoxSelectedData), with content index i mapped to comBoxArray[i]. Once addActionListener
 * has been called, choosing an OLT or a slot fires SEARCHBOX_CHOOSE_OLT or SEARCHBOX_CHOOSE_SLOT
 * with the selected object.
 */
package rallevik.ems.gui.view.install.equipmentMgr.background.treeMap.searchBox;

import com.ibm.jtc.AbstractViewController;
import com.ibm.jtc.ViewEvent;

import java.awt.event.ActionEvent;
import java.util.Collection;

import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptBorder;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.mainFrame.background.treeMap.searchBox.BeanSearchBoxData;
import rallevik.ems.gui.mainFrame.background.treeMap.searchBox.SearchBoxSelectedData;
import rallevik.ems.gui.model.install.slot.SlotObject;
import rallevik.ems.gui.view.EmsGuiViewEvent;

public class SearchBoxPanel extends AbstractViewController
{
		private SearchBoxActionListener m_actionListener = new SearchBoxActionListener();

		protected final OptComboBox m_cmbOlt = new OptComboBox( Messages.getString( "SearchBoxPanel.OLT" ), 85 );

		protected final OptComboBox m_cmbSlot = new OptComboBox( Messages.getString( "SearchBoxPanel.slot" ), 120 );

		/**
		 * Only the OLT box is listed, so it is the only box placed on the panel and reached by
		 * refresh.
		 */
		private final OptComboBox[] comBoxArray = { m_cmbOlt
		};



		public SearchBoxPanel()
		{
				this.viewEvent = new ViewEvent( this );
				drawSearchPanel();
		}

		private void drawSearchPanel()
		{

				OptPanelFactory.createBorderPanel( this );
				this.add( LayoutHelper.createLabCompBoxGrid( comBoxArray, 1 ) );
				OptBorder.setEmptyBorder( this, 0, 0, 0, 0 );
		}

		public void refresh( Object para )
		{
				// Each non-null collection replaces the matching box's items; null entries leave
				// that box unchanged.
				if( para instanceof BeanSearchBoxData )
				{
						BeanSearchBoxData data = (BeanSearchBoxData)para;
						Collection[] vectors = data.getContent();
						for( int i = 0; i < vectors.length; i++ )
						{
								if( vectors[i] != null )
								{
										comBoxArray[i].clearAndAddItems( vectors[i].toArray() );
								}
						}
				}
				else if( para instanceof SearchBoxSelectedData )
				{
						SearchBoxSelectedData sData = (SearchBoxSelectedData)para;
						Object[] obj = sData.getContent();
						for( int i = 0; i < obj.length; i++ )
						{
								if( obj[i] != null )
								{
										// Identity check: when the same object is already
										// selected, the box is repainted explicitly so the display
										// updates even though the selection does not change.
										if( comBoxArray[i].getSelectedItem() == obj[i] )
												comBoxArray[i].repaint();

										comBoxArray[i].setSelectedItem( obj[i] );
								}
						}
				}

		}

		/**
		 * The constructor registers no listeners, so selections produce events only after this has
		 * been called.
		 */
		public void addActionListener()
		{
				m_cmbOlt.addActionListener( m_actionListener );
				m_cmbSlot.addActionListener( m_actionListener );
		}

		private void removeActionListener()
		{
				m_cmbSlot.removeActionListener( m_actionListener );
		}

		private void connToAM( int major, Object data )
		{
				// Builds a new ViewEvent for each fire instead of reusing the one from the
				// constructor.
				this.viewEvent = new ViewEvent( this );
				viewEvent.setData( data );
				viewEvent.setMajor( major );
				fireViewEvent( viewEvent );
		}

		private class SearchBoxActionListener extends OptActionListener
		{

				public void actionPerformed( ActionEvent e )
				{
						if( e.getID() == ActionEvent.ACTION_PERFORMED )
						{
								if( e.getSource() == m_cmbOlt )
								{
										// A null selection sends nothing.
										if( m_cmbOlt.getSelectedItem() != null )
												connToAM( EmsGuiViewEvent.SEARCHBOX_CHOOSE_OLT, m_cmbOlt.getSelectedItem() );
								}
								else if( e.getSource() == m_cmbSlot )
								{

										if( m_cmbSlot.getSelectedItem() != null )
												connToAM( EmsGuiViewEvent.SEARCHBOX_CHOOSE_SLOT, m_cmbSlot.getSelectedItem() );
								}
						}
				}
		}
		
		public SlotObject getSelectSlotObject(){
			// Returns null when nothing is selected; an item that is not a SlotObject fails the
			// cast.
			return (SlotObject)m_cmbSlot.getSelectedItem();
		}
		public void addNewOltObject(Object obj){
			m_cmbOlt.addItem(obj);
		}
		public void insertNewOltObject(Object obj){
			// Inserting at the current item count appends at the end, the same as addNewOltObject.
			m_cmbOlt.insertItemAt(obj,m_cmbOlt.getItemCount());
		}
		public void deleteOltObject(Object obj){
			m_cmbOlt.removeItem(obj);
		}
}
