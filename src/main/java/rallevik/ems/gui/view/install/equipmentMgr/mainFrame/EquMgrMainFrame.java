/*
 * Hosts the equipment-management window for an OLT node as one shared frame. getFrame(Node)
 * records the node's info in static state and, on first use, builds the frame at full-screen size.
 * The constructor lays out a desktop pane and status panel, then creates the AMEquipManagement
 * controller, listens to its placement events and initializes it. showNewFrame or changeRootNe
 * then binds a network element, building or refreshing the background panel, the menu and the
 * toolbar. Closing the window drops the shared instance, so the next getFrame builds a new one.
 */
package rallevik.ems.gui.view.install.equipmentMgr.mainFrame;

import com.ibm.jtc.PlacementEvent;
import com.ibm.jtc.PlacementListener;
import com.rallevik.commons.utility.debug.Debugger;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.network.DefaultNE;
import com.rallevik.graph.ui.GlobalContext;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Collection;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import rallevik.ems.gui.common.config.OptGUIConfig;
import rallevik.ems.gui.component.alarmCountBar.AlarmCountBar;
import rallevik.ems.gui.draw.optswing.OptBorder;
import rallevik.ems.gui.draw.optswing.OptDesktopPane;
import rallevik.ems.gui.draw.optswing.OptLabel;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.mainFrame.StatusPanel;
import rallevik.ems.gui.model.alarm.DesAlarmMonitor;
import rallevik.ems.gui.model.install.equipNe.oltEquip.DesOlt;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;
import rallevik.ems.gui.view.LogoCfgHelper;
import rallevik.ems.gui.view.common.AlarmEventInfoHelper;
import rallevik.ems.gui.view.install.equipmentMgr.background.EquMgrBackgroundPanel;
import rallevik.ems.gui.view.install.equipmentMgr.background.page.AMEquMgrPagePanel;
import rallevik.ems.gui.view.install.equipmentMgr.background.treeMap.AMEquMgrTreeMapPanel;
import rallevik.ems.gui.view.top.item.NodeInfoIf;
import rallevik.ems.gui.view.top.item.node.Node;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

public class EquMgrMainFrame extends JFrame implements PlacementListener
{
		private final int FRAME_X_SIZE = 400;

		private final int FRAME_Y_SIZE = 400;

		/**
		 * When true, initAlarmCountBar skips registering the controller with the alarm monitor.
		 */
		public static boolean hasAddAm = false;

		private OptDesktopPane m_desktopPane;

		private OptLabel m_statusLabel = new OptLabel( Messages.getString( "EquMgrMainFrame.StatusLabel" ) );

		private static EquMgrMainFrame frame;

		/**
		 * Static and shared, written by getFrame(Node), getAM, setNode, showNewFrame and
		 * refreshMenu.
		 */
		private static NodeInfoIf nodeInfo;

		private EquMgrBackgroundPanel background = null;

		DefaultNE ne = null;

		private static Node ne1;

		private AMEquipManagement am;

		StatusPanel statusPane = new StatusPanel();

		private AMEquipManagement getAM( NodeInfoIf nodeInfo )
		{
				// The controller is created only once, with the node info current at that moment;
				// later calls just update the stored node info.
				if( am == null )
				{
						am = new AMEquipManagement( nodeInfo );
				}
				this.nodeInfo = nodeInfo;
				return am;

		}

		private EquMgrMainFrame( String title )
		{
				super( title );
				super.setIconImage( new ImageIcon( OptGUIConfig.getImagePath() + "background" + FileHelper.getPathSeparator() + LogoCfgHelper.GetStrByNode( "squareLogoSmall" ) ).getImage() );

				drawMainPanel();
				// The panel is drawn before the controller is registered and initialized, so any
				// component it places through placement events lands in a content pane that
				// already has its BorderLayout.
				getAM( nodeInfo ).addPlacementListener( this );
				getAM( nodeInfo ).init();
				setAuthorityLevel();				
		}

		public static NodeInfoIf getNodeInfoTo(){
			return nodeInfo;
		}
		
		public static EquMgrMainFrame getFrame( Node node )
		{
				ne1 = node;
				// Casts without a check, so a node that is not an OltNode throws. The info is
				// stored even if the frame already exists, but the frame is rebound only by
				// showNewFrame or changeRootNe.
				nodeInfo = ( (OltNode)ne1 ).getNodeInfo();
				return getFrame( true );

		}

		public static EquMgrMainFrame getFrame()
		{
				return getFrame( true );
		}

		public void initAlarmCountBar(NodeInfoIf oltnode)
		{
				if( oltnode == null ) return;
				AlarmCountBar alarmCountBar = AMEquipManagement.m_mainToolBar.getMainToolBar().getAlarmCountBar();				
				// The semaphore is held across observer registration and the count read, and the
				// finally block releases it even if either of them throws.
				DesAlarmMonitor.semaphore3.accquire();
				try
				{
					if( !hasAddAm )
					{
						
							DesAlarmMonitor.getInstance().addObserver( getAM( nodeInfo ) );
					}
					int severity[] =DesAlarmMonitor.getInstance().getAlarmCount(oltnode.getId(),-1);
					AlarmEventInfoHelper.refreshAlarmCountBarByAlarmCount(severity, alarmCountBar);

				}
				finally
				{
				DesAlarmMonitor.semaphore3.release();
				}

		}


		public static EquMgrMainFrame getFrame( boolean needCreate )
		{
				// With needCreate false this returns the current frame or null and never builds
				// one.
				if( frame == null && needCreate )
				{
						frame = new EquMgrMainFrame( Messages.getString( "EquMgrMainFrame.EquementsNEManagement" ) );
						Dimension d = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
						frame.setBounds( 0, 0, (int)d.getWidth(), (int)d.getHeight() );
				}
				return frame;
		}

		private void drawMainPanel()
		{
				Container contentPane = this.getContentPane();
				contentPane.setLayout( new BorderLayout( 0, 0 ) );
				this.getDesktopPane().setPreferredSize( new Dimension( FRAME_X_SIZE, FRAME_Y_SIZE ) );
				this.getDesktopPane().setLayout(  new BorderLayout( 0, 0 ));
				contentPane.add( this.getDesktopPane(), BorderLayout.CENTER );

				contentPane.add( this.getVcStatusPanel(), BorderLayout.SOUTH );
		}

		public StatusPanel getVcStatusPanel()
		{
				return statusPane;
		}

		public AMEquMgrTreeMapPanel getTreePanel()
		{
				try
				{
						// Any failure along this chain, including a null background before
						// showNewFrame has run, is logged and returned as null.
						return background.getHandler().getVcEquTreeMapPanel().getAmEquTreeMap();
				}
				catch( Exception ex )
				{
						Debugger.getLogger().logExcept( "", ex );
				}
				return null;

		}
		public AMEquMgrPagePanel getAMEquMgrPagePanel()
		{
				try
				{
						return background.getHandler().getVcEquMgrPagePanel().getAM();
				}
				catch( Exception ex )
				{
						Debugger.getLogger().logExcept( "", ex );
				}
				return null;

		}

		private JPanel drawStatusBar()
		{
				JPanel panel;
				panel = LayoutHelper.createStatusPanel( this.m_statusLabel );
				panel = LayoutHelper.createSpacePanel( panel, 5, 5, 5, 0 );
				OptBorder.setBorder( panel, 3 );
				return panel;
		}

		private synchronized void setNode( NodeInfoIf nodeInfo )
		{
				this.nodeInfo = nodeInfo;				
				background.refresh(  nodeInfo );
				refreshMenu( nodeInfo );
		}

		public void showNewFrame( DefaultNE ne1 )
		{
				// With no element given, the first OLT from the registry is looked up by DN in the
				// network model; if there is none, a notice is printed and nothing is shown.
				if( ne1 == null )
				{
						Collection coll = DesOlt.createSingleton().getAllEntity();
						if( coll.size() <= 0 )
						{
								System.out.println( "没有olt网元" );
								return;
						}
						OltObject olt = (OltObject)coll.toArray()[0];
						Object obj = GlobalContext.getNeModel().getNEObj( olt.getDn() );						 
						ne1 = (DefaultNE)obj;
				}

				if( ne1 != null )
				{
						// An element that is not an OLT node is ignored, and the window stays as
						// it was.
						if( ne1 instanceof OltNode )
						{	

							ne = ne1;
							nodeInfo = ( (OltNode)ne ).getNodeInfo();
							// The background is built and added to the desktop only on the first
							// call; later calls refresh it with the new element.
							if( background == null )
							{
									background = new EquMgrBackgroundPanel( ne1 );
									background.init();
									this.getDesktopPane().add( background.getBackGroudPanel() );
							}
							else
								background.refresh( ne1 );
							setNode( nodeInfo );
							refreshButton(nodeInfo);
							this.setVisible( true );
							this.setState( Frame.NORMAL );
						}
				}

		}

		private void refreshMenu( NodeInfoIf info )
		{
				this.nodeInfo = info;
				EquMgrMenu.getMenu( info ).refreshMenu( info );
		}
		private void refreshButton(NodeInfoIf info){
			AMEquipManagement.m_mainToolBar.refreshBtnTrunck(info);
		}

		public void changeRootNe( DefaultNE ne1 )
		{
				ne=ne1;
				// Expects showNewFrame to have built the background. A non-OLT element refreshes
				// the background but leaves the node info and the menu unchanged.
				background.refresh( ne1 );
				if( ne1 instanceof OltNode )
						setNode( ( (OltNode)ne1 ).getNodeInfo() );

		}

		public NodeInfoIf getNodeInfo()
		{
				if( ne == null )
				{
						// Same first-OLT fallback as showNewFrame, but the element found is cached
						// in ne.
						Collection coll = DesOlt.createSingleton().getAllEntity();
						if( coll.size() <= 0 )
						{
								System.out.println( "没有olt网元" );
								return null;
						}
						OltObject olt = (OltObject)coll.toArray()[0];
						ne = (DefaultNE)GlobalContext.getNeModel().getNEObj( olt.getDn() );
				}
				if( ne != null && ne instanceof OltNode )
				{
						return ( (OltNode)ne ).getNodeInfo();
				}else
				return null;
		}
		public OptDesktopPane getDesktopPane()
		{
				if( null == m_desktopPane )
				{
						m_desktopPane = new OptDesktopPane();
				}
				return m_desktopPane;

		}


		/*
		 * 布局管理器监听
		 */
		public void placementEventPerformed( PlacementEvent e )
		{
				// Data is cast to String and used as the layout constraint. Major 1 adds and
				// repaints, 3 removes later on the event thread, 1003 adds without a repaint, 1004
				// is ignored, and any other code throws.
				final Component c = e.getComponent();
				String data = (String)e.getData();
				switch( e.getMajor() )
				{
						case 1 :
								this.getContentPane().add( c, data );
								validate();
								repaint();
								break;
						case 3 :
								SwingUtilities.invokeLater( new Runnable()
								{
										public void run()
										{
												getContentPane().remove( c );
												validate();
												repaint();
										}
								} );
								break;
						case 1003 :
								this.getContentPane().add( c, data );
								validate();
								break;
						case 1004 :
								break;
						default :
								throw new RuntimeException( "[MainFrame.placementEventPerformed] : error major -- " + e.getMajor() );
				}
		}

		public NodeInfoIf getCurrentOltNode()
		{
				return nodeInfo;
		}
		public String getCurrentOltName()
		{
				return ne.getName();
		}
		public static void clearInstance()
		{
				// Only forgets the frame and the menu instance; the window is not disposed here,
				// and the static node info is kept.
				if( frame != null )
				{
						EquMgrMenu.getMenu( nodeInfo );
						EquMgrMenu.clearInstance();
						frame = null;
				}
		}
		public void setAuthorityLevel(){
			this.getAM(nodeInfo).setAuthorityLevel();
		}
		protected void processWindowEvent( WindowEvent e )
		{
				if( e.getID() == WindowEvent.WINDOW_CLOSING )
				{
						// Clearing runs before the default close handling, so the next getFrame
						// builds a fresh frame.
						clearInstance();
				}
				super.processWindowEvent( e );
		}

}
