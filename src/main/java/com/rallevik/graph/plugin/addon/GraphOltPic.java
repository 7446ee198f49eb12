/*
 * Lets the user assign four picture paths to each OLT model row: normal, alarm, small normal and
 * small alarm. A non-modal dialog shows a 26-row table. Clicking a path cell opens a file chooser
 * and writes the chosen file's absolute path into that cell; nothing is stored until a button is
 * pressed. OK copies 15 fixed rows into a new GraphOltPicObject, saves it, refreshes the OLT nodes
 * and closes. The restore button, after a Yes, overwrites those rows with defaults under
 * resources/image/ne/olt, saves them, rebuilds the OLTALARM enum icons and refreshes. Both
 * handlers address cells by hard-coded row indices, so the row order in getTable is shared state,
 * as is the static table field that the mouse listener and button handler read.
 */
package com.rallevik.graph.plugin.addon;

import com.rallevik.commons.i18n.LocaleObserver;
import com.rallevik.commons.utility.io.FileHelper;
import com.rallevik.graph.Messages;
import com.rallevik.graph.model.GraphOltPicObject;
import com.rallevik.graph.network.AbstractLegend;
import com.rallevik.graph.network.ClassManager;
import com.rallevik.graph.resource.ResourceManager;
import com.rallevik.graph.ui.view.MyGraph;
import com.rallevik.graph.util.FileChooserFilter;
import com.rallevik.graph.util.OptionPane;
import com.rallevik.graph.util.PropertyDisplayEnum;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import rallevik.ems.gui.draw.UI.OptUI;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.utility.OptionPaneHelper;
import rallevik.ems.gui.mainFrame.MainFrame;
import rallevik.ems.gui.view.top.item.node.ne.OltNode;

/**
 * A JDialog created with the owner-only constructor, so it is non-modal. The instance is its own
 * ActionListener for all three buttons and the LocaleObserver it registers with OptUI.
 */
public class GraphOltPic extends JDialog implements ActionListener,LocaleObserver{

    /**
     * Anonymous table model whose isCellEditable returns false for every row and column index.
     */
    DefaultTableModel DefaultTableModel = new DefaultTableModel() {
		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}
	};
    /**
     * Static, so it holds the table of the most recently built dialog. The mouse listener, the
     * Escape handler and actionPerformed all reach the cells through this field rather than
     * through a per-dialog reference.
     */
    private static JTable table = null;

	private OptButton okButton;
	private OptButton cancelButton;
	/**
	 * Labelled with the restore-default text; its action events run the restore branch of
	 * actionPerformed, not a plain apply.
	 */
	private OptButton applyButton;

	private MyGraph graph;
    /**
     * One listener per dialog, attached to the table in getTable; it keeps the clicked cell's
     * coordinates in its own fields.
     */
    private MouseListen mListener = new MouseListen();

    /**
     * Builds user.dir plus resources/image/login/confirm.gif, joining the parts with
     * FileHelper.getPathSeparator rather than File.separator. With user.dir "/opt/app" and a "/"
     * separator the result is "/opt/app/resources/image/login/confirm.gif".
     */
    private static String getImagePath(){
		String CurrentDir = System.getProperty("user.dir")+FileHelper.getPathSeparator();
		return CurrentDir+"resources"
		+ FileHelper.getPathSeparator() + "image"
		+ FileHelper.getPathSeparator() + "login"
		+ FileHelper.getPathSeparator() + "confirm.gif";
	}

	/**
	 * Loaded once when the class is initialised and shared by all three buttons of every dialog. A
	 * change to user.dir after that point is not picked up.
	 */
	private static ImageIcon image = new ImageIcon(getImagePath());

    /**
     * Uses File.separator. With user.dir "/opt/app" on a system whose separator is "/", this
     * returns "/opt/app/resources/", always ending with a separator so callers can append a name
     * directly.
     */
    public static String getResourcePath() {
		String CurrentDir = System.getProperty("user.dir") + File.separator;
		return CurrentDir + "resources" + File.separator;
	}

	/**
	 * Appends "image" and a separator to the resource path, e.g. "/opt/app/resources/image/".
	 */
	public static String getImagePath1() {
		return getResourcePath() + "image" + File.separator;
	}

    /**
     * Base directory for every default path in the restore branch, evaluated once at class
     * initialisation. On Windows with user.dir "C:\app" it is "C:\app\resources\image\ne\olt\",
     * ending in a separator so a bare file name can be concatenated.
     */
    public static String oltimagePath = getImagePath1() +"ne"+File.separator+"olt"+File.separator;

    /**
     * Builds and shows the dialog in one call. The table must be created before the scroll pane
     * wraps it, and the static table field is replaced here as a side effect. Because the dialog
     * is non-modal, setVisible returns at once and the constructor goes on to register the locale
     * observer.
     */
    public GraphOltPic(MyGraph graph) {
		super(MainFrame.getFrame());
		this.graph = graph;
		
		// All button labels come from Messages keys under GraphBackProperty, and every button
		// carries the same static icon.
		okButton=new OptButton(Messages.getString("GraphBackProperty.OK"),image);
		
		cancelButton=new OptButton(Messages.getString("GraphBackProperty.Cancel"),image);
		// This button drives the restore-default path, as its label key says.
		applyButton=new OptButton(Messages.getString("GraphBackProperty.RestoreDefaultValue"),image);
		// getTable both returns the table and stores it in the static field. Wrapping it in a
		// JScrollPane is what makes the column header visible and lets all 26 rows scroll inside
		// the 250-pixel-high dialog.
		JScrollPane scrollPane = new JScrollPane(getTable());
		JPanel panel = new JPanel(new BorderLayout());
		// Right-aligned row holding OK and the restore button.
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(okButton);
		buttonPanel.add(applyButton);
		// The same listener object handles every button; actionPerformed tells them apart by
		// comparing the event source with each field.
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		applyButton.addActionListener(this);
		panel.add(scrollPane, BorderLayout.CENTER);
		panel.add(buttonPanel, BorderLayout.SOUTH);
		add(panel);
		setTitle(Messages.getString("GraphOltPic.SetDevicePicture"));
		// Fixed size of 650 by 250 pixels.
		setSize(650, 250);
		setVisible(true);
		// Registered only after the dialog is shown. From then on, a locale change runs
		// changeLocale, which closes the dialog.
		OptUI.addObserver(this);
	}

    /**
     * Builds a five-column table with 26 rows, one per device model, filled from the current
     * GraphOltPicObject getters. It then configures selection, row height, header, tooltip, the
     * mouse listener and an Escape key handler, stores the table in the static field and returns
     * it.
     */
    private JTable getTable() {
		// Column 0 is the device name; columns 1 to 4 are the normal picture, alarm picture, small
		// normal (tree) picture and small alarm (tree) picture. The handlers rely on this column
		// order.
		String fieldName[] = {Messages.getString("GraphOltPic.DeviceName"),
				Messages.getString("GraphOltPic.NormalDevicePic"),
				Messages.getString("GraphOltPic.AlarmDevicePic"),
				Messages.getString("GraphOltPic.NormalTreePic"),
				Messages.getString("GraphOltPic.AlarmTreePic")
					};
		// Row indices here are a contract with actionPerformed, which reads and writes rows 1, 2,
		// 3, 7, 8, 14 to 17, 19 and 21 to 25 by number. Inserting or moving a row shifts every
		// later index. Several rows reuse another row's getters: rows 0, 18 and 20 show row 19's
		// paths, rows 4 to 6 show row 3's, and rows 9 to 13 show row 8's. The handlers read and
		// write only the rows listed above.
		String colums[][] = {
				{"Sicom 8000",GraphOltPicObject.getSicom6496FilePath(),GraphOltPicObject.getSicom6496AlarmFilePath(),
					GraphOltPicObject.getSicom6496SmallFilePath(),GraphOltPicObject.getSicom6496SmallAlarmFilePath()},

				{"sicom 3170",GraphOltPicObject.getSicom3170FilePath(),GraphOltPicObject.getSicom3170AlarmFilePath(),
					GraphOltPicObject.getSicom3170SmallFilePath(),GraphOltPicObject.getSicom3170SmallAlarmFilePath()},

				{"sicom 4000",GraphOltPicObject.getSicom4000FilePath(),GraphOltPicObject.getSicom4000AlarmFilePath(),
						GraphOltPicObject.getSicom4000SmallFilePath(),GraphOltPicObject.getSicom4000SmallAlarmFilePath()},

				{"Sicom 3000",GraphOltPicObject.getSicom3000FilePath(),GraphOltPicObject.getSicom3000AlarmFilePath(),
						GraphOltPicObject.getSicom3000SmallFilePath(),GraphOltPicObject.getSicom3000SmallAlarmFilePath()},

				{"Sicom 3009",GraphOltPicObject.getSicom3000FilePath(),GraphOltPicObject.getSicom3000AlarmFilePath(),
							GraphOltPicObject.getSicom3000SmallFilePath(),GraphOltPicObject.getSicom3000SmallAlarmFilePath()},

				{"Sicom 3009A",GraphOltPicObject.getSicom3000FilePath(),GraphOltPicObject.getSicom3000AlarmFilePath(),
							GraphOltPicObject.getSicom3000SmallFilePath(),GraphOltPicObject.getSicom3000SmallAlarmFilePath()},

				{"Com 300M",GraphOltPicObject.getSicom3000FilePath(),GraphOltPicObject.getSicom3000AlarmFilePath(),
							GraphOltPicObject.getSicom3000SmallFilePath(),GraphOltPicObject.getSicom3000SmallAlarmFilePath()},

				{"Sicom 3000_BA",GraphOltPicObject.getSicom3000_BAFilePath(),GraphOltPicObject.getSicom3000_BAAlarmFilePath(),
							GraphOltPicObject.getSicom3000_BASmallFilePath(),GraphOltPicObject.getSicom3000_BASmallAlarmFilePath()},

				{"Sicom 3024",GraphOltPicObject.getSicom3024FilePath(),GraphOltPicObject.getSicom3024AlarmFilePath(),
							GraphOltPicObject.getSicom3024SmallFilePath(),GraphOltPicObject.getSicom3024SmallAlarmFilePath()},

				{"Sicom 3024PT",GraphOltPicObject.getSicom3024FilePath(),GraphOltPicObject.getSicom3024AlarmFilePath(),
							GraphOltPicObject.getSicom3024SmallFilePath(),GraphOltPicObject.getSicom3024SmallAlarmFilePath()},

				{"Sicom 3024M",GraphOltPicObject.getSicom3024FilePath(),GraphOltPicObject.getSicom3024AlarmFilePath(),
							GraphOltPicObject.getSicom3024SmallFilePath(),GraphOltPicObject.getSicom3024SmallAlarmFilePath()},

				{"Sicom 2024M",GraphOltPicObject.getSicom3024FilePath(),GraphOltPicObject.getSicom3024AlarmFilePath(),
							GraphOltPicObject.getSicom3024SmallFilePath(),GraphOltPicObject.getSicom3024SmallAlarmFilePath()},

				{"Sicom 3024P(T)-8GX-16M",GraphOltPicObject.getSicom3024FilePath(),GraphOltPicObject.getSicom3024AlarmFilePath(),
							GraphOltPicObject.getSicom3024SmallFilePath(),GraphOltPicObject.getSicom3024SmallAlarmFilePath()},

				{"Sicom 3024P(T)-2GX-22M",GraphOltPicObject.getSicom3024FilePath(),GraphOltPicObject.getSicom3024AlarmFilePath(),
							GraphOltPicObject.getSicom3024SmallFilePath(),GraphOltPicObject.getSicom3024SmallAlarmFilePath()},

				{"Sicom 3024_EX",GraphOltPicObject.getSicom3024_EXFilePath(),GraphOltPicObject.getSicom3024_EXAlarmFilePath(),
							GraphOltPicObject.getSicom3024_EXSmallFilePath(),GraphOltPicObject.getSicom3024_EXSmallAlarmFilePath()},

				{"Kien 6000",GraphOltPicObject.getKIEN6000FilePath(),GraphOltPicObject.getKIEN6000AlarmFilePath(),
							GraphOltPicObject.getKIEN6000SmallFilePath(),GraphOltPicObject.getKIEN6000SmallAlarmFilePath()},

				{"Others",GraphOltPicObject.getOthersFilePath(),GraphOltPicObject.getOthersAlarmFilePath(),
							GraphOltPicObject.getOthersSmallFilePath(),GraphOltPicObject.getOthersSmallAlarmFilePath()},

				{"Sicom 3048",GraphOltPicObject.getSicom3048FilePath(),GraphOltPicObject.getSicom3048AlarmFilePath(),
							GraphOltPicObject.getSicom3048SmallFilePath(),GraphOltPicObject.getSicom3048SmallAlarmFilePath()},

				{"Sicom 649640FE8G",GraphOltPicObject.getSicom6496FilePath(),GraphOltPicObject.getSicom6496AlarmFilePath(),
							GraphOltPicObject.getSicom6496SmallFilePath(),GraphOltPicObject.getSicom6496SmallAlarmFilePath()},

				{"Sicom 6496",GraphOltPicObject.getSicom6496FilePath(),GraphOltPicObject.getSicom6496AlarmFilePath(),
							GraphOltPicObject.getSicom6496SmallFilePath(),GraphOltPicObject.getSicom6496SmallAlarmFilePath()},

				{"Sicom 649648FE4G",GraphOltPicObject.getSicom6496FilePath(),GraphOltPicObject.getSicom6496AlarmFilePath(),
							GraphOltPicObject.getSicom6496SmallFilePath(),GraphOltPicObject.getSicom6496SmallAlarmFilePath()},

				{"OtherSwitch",GraphOltPicObject.getOtherSwitchFilePath(),GraphOltPicObject.getOtherSwitchAlarmFilePath(),
							GraphOltPicObject.getOtherSwitchSmallFilePath(),GraphOltPicObject.getOtherSwitchSmallAlarmFilePath()},

				{"Sicom 6000",GraphOltPicObject.getSicom6000FilePath(),GraphOltPicObject.getSicom6000AlarmFilePath(),
							GraphOltPicObject.getSicom6000SmallFilePath(),GraphOltPicObject.getSicom6000SmallAlarmFilePath()},
					          
				{"Sicom 3024_SM",GraphOltPicObject.getSicom3024_SMFilePath(),GraphOltPicObject.getSicom3024_SMAlarmFilePath(),
							GraphOltPicObject.getSicom3024_SMSmallFilePath(),GraphOltPicObject.getSicom3024_SMSmallAlarmFilePath()},
					                  		
					{"Kien 2032",GraphOltPicObject.getKIEN2032FilePath(),GraphOltPicObject.getKIEN2032AlarmFilePath(),
							GraphOltPicObject.getKIEN2032SmallFilePath(),GraphOltPicObject.getKIEN2032SmallAlarmFilePath()},
					                                                                 	                
				{"Sicom 6224M",GraphOltPicObject.getSicom6224MFilePath(),GraphOltPicObject.getSicom6224MAlarmFilePath(),
						GraphOltPicObject.getSicom6224MSmallFilePath(),GraphOltPicObject.getSicom6224MSmallAlarmFilePath()},
				};

		// Built straight from the row array and header array.
		table = new JTableD(colums, fieldName);
		// Single selection makes getSelectedRow and getSelectedColumn in the mouse listener
		// identify exactly the one cell that was clicked.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // 25-pixel rows.
        table.setRowHeight(25);
        // Column reordering is blocked because the mouse listener writes to the model using the
        // view column index from getSelectedColumn. If columns could be dragged, the two indices
        // would differ and a path could land in the wrong column. No row sorter is installed here,
        // so view and model rows also match.
        table.getTableHeader().setReorderingAllowed(false);
		// The tooltip covers the whole table, not individual cells.
		table.setToolTipText(Messages.getString("GraphOltPic.SetDevicePicFilePath"));
		table.addMouseListener(mListener);
		// Only key release is handled. Escape clicks the cancel button programmatically, which
		// sends an action event to actionPerformed and disposes the dialog without saving.
		table.addKeyListener(new KeyListener(){
			public void keyPressed(KeyEvent e) {
			}
			public void keyReleased(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ESCAPE){
					cancelButton.doClick();
				}
			}
			public void keyTyped(KeyEvent e) {
			}
			
		});
		// The same object is now also in the static table field.
		return table;
	}

    /**
     * Non-static inner class, so each instance belongs to one dialog, yet it reads cells through
     * the static table field.
     */
    class MouseListen implements MouseListener {
    	/**
    	 * Coordinates of the clicked cell, captured before the modal file chooser opens and used
    	 * to write the chosen path once it closes.
    	 */
    	private int row;
		private int colum;
		/**
		 * Acts only on a left-button event with a click count of 1. The second event of a double
		 * click arrives with count 2 and is ignored.
		 */
		public void mouseClicked(MouseEvent e) {						
			if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {
				// Both values are view indices. The earlier header and sorter settings keep them
				// equal to model indices.
				row = table.getSelectedRow();
				colum = table.getSelectedColumn();
				// Column 0 holds the device name and is never replaced. -1 means no cell is
				// selected, e.g. after a click below the last row.
				if(colum == 0 || colum == -1){
					return;
				}
				
				// A new chooser is created on every click, so it starts in the chooser's default
				// directory rather than the last one used.
				JFileChooser fileChooser = new JFileChooser();
				FileChooserFilter fileFilter = new FileChooserFilter();
				// The filter is given the jpg and gif extensions and a description, and then
				// becomes the chooser's active filter.
				fileFilter.addExtension("jpg");
				fileFilter.addExtension("gif");
				fileFilter.setDescription("JPG & GIF Images");
				fileChooser.setFileFilter(fileFilter);
				
				// Modal and parented to the table. Only APPROVE_OPTION leads to a write;
				// cancelling or an error leaves the cell unchanged.
				int returnVal = fileChooser.showOpenDialog(table);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					// An absolute path is stored, so the saved value does not depend on the
					// working directory at the time it is used.
					String filePath = fileChooser.getSelectedFile()
							.getAbsolutePath();
					File imageFile = new File(filePath);
					// A user can type a name that does not exist into the chooser. In that case a
					// message is shown and the cell keeps its old value.
					if (imageFile.exists()) {
						// Only the model changes here. Nothing is persisted until OK or a
						// confirmed restore reads the cells back.
						table.getModel().setValueAt(filePath, row, colum);
					} else {
						OptionPaneHelper.showMessageDialog(table, Messages.getString("GraphOltPic.PicNoExist"));
					}
				}
			}
		}

		/**
		 * The remaining mouse events need no handling; only mouseClicked has behaviour.
		 */
		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		public void mousePressed(MouseEvent e) {
		}

		public void mouseReleased(MouseEvent e) {
		}

    }

	/**
	 * Pushes the current GraphOltPicObject paths into two places. First it registers icons with
	 * AbstractLegend under string keys: a normal and an alarm key per model, then small variants.
	 * Then it adds ImageIcons to every PropertyDisplayEnum in the OLT class's OLTALARM list (large
	 * pictures) and OLTALARMTREE list (small pictures). The keys are matched as exact strings, and
	 * their mixed spellings, such as alarm3000 beside alarm_olt_3024, are the same ones the
	 * restore branch of actionPerformed uses for OLTALARM.
	 */
	private static void setOltIcon() {
    	// Large icons: 15 pairs of normal and alarm keys, each bound to the path the matching
    	// getter returns at this moment.
    	AbstractLegend.registerIcon("Normal_olt_3000", GraphOltPicObject.getSicom3000FilePath());
    	AbstractLegend.registerIcon("alarm3000", GraphOltPicObject.getSicom3000AlarmFilePath());
    	AbstractLegend.registerIcon("Normal_olt_3000ba", GraphOltPicObject.getSicom3000_BAFilePath());
    	AbstractLegend.registerIcon("alarm_olt_3000ba", GraphOltPicObject.getSicom3000_BAAlarmFilePath());
    	AbstractLegend.registerIcon("Normal_olt_3024", GraphOltPicObject.getSicom3024FilePath());
    	AbstractLegend.registerIcon("alarm_olt_3024", GraphOltPicObject.getSicom3024AlarmFilePath());
    	AbstractLegend.registerIcon("Normal_olt_3024ex", GraphOltPicObject.getSicom3024_EXFilePath());
    	AbstractLegend.registerIcon("alarm_olt_3024ex", GraphOltPicObject.getSicom3024_EXAlarmFilePath());
    	AbstractLegend.registerIcon("Normal_olt_4000", GraphOltPicObject.getSicom4000FilePath());
    	AbstractLegend.registerIcon("alarm_olt_4000", GraphOltPicObject.getSicom4000AlarmFilePath());
    	AbstractLegend.registerIcon("Normal_olt_Kien6000", GraphOltPicObject.getKIEN6000FilePath());
    	AbstractLegend.registerIcon("alarm_olt_Kien6000", GraphOltPicObject.getKIEN6000AlarmFilePath());
    	AbstractLegend.registerIcon("Normal_olt_Kien2032", GraphOltPicObject.getKIEN2032FilePath());
    	AbstractLegend.registerIcon("alarm_olt_Kien2032", GraphOltPicObject.getKIEN2032AlarmFilePath());
    	AbstractLegend.registerIcon("Normal_olt_other", GraphOltPicObject.getOthersFilePath());
    	AbstractLegend.registerIcon("alarm_olt_other", GraphOltPicObject.getOthersAlarmFilePath());
    	AbstractLegend.registerIcon("Normal_olt_6000", GraphOltPicObject.getSicom6000FilePath());
    	AbstractLegend.registerIcon("alarm6000", GraphOltPicObject.getSicom6000AlarmFilePath());
    	AbstractLegend.registerIcon("Normal_olt_6496", GraphOltPicObject.getSicom6496FilePath());
    	AbstractLegend.registerIcon("alarm6496", GraphOltPicObject.getSicom6496AlarmFilePath());
    	AbstractLegend.registerIcon("Normal_olt_6224M", GraphOltPicObject.getSicom6224MFilePath());
    	AbstractLegend.registerIcon("alarm6224M", GraphOltPicObject.getSicom6224MAlarmFilePath());
    	AbstractLegend.registerIcon("Normal_olt_OtherSwitch", GraphOltPicObject.getOtherSwitchFilePath());
    	AbstractLegend.registerIcon("alarmOtherSwitch", GraphOltPicObject.getOtherSwitchAlarmFilePath());
    	AbstractLegend.registerIcon("Normal_olt_3048", GraphOltPicObject.getSicom3048FilePath());
    	AbstractLegend.registerIcon("alarm3048", GraphOltPicObject.getSicom3048AlarmFilePath());
    	AbstractLegend.registerIcon("Normal_olt_3024_SM", GraphOltPicObject.getSicom3024_SMFilePath());
    	AbstractLegend.registerIcon("alarm3024_SM", GraphOltPicObject.getSicom3024_SMAlarmFilePath());
    	AbstractLegend.registerIcon("Normal_olt_3170", GraphOltPicObject.getSicom3170FilePath());
    	AbstractLegend.registerIcon("alarm3170", GraphOltPicObject.getSicom3170AlarmFilePath());

    	// Small icons all use the suffix _small, and their alarm keys all follow the
    	// alarm_olt_<name>_small pattern, unlike some large alarm keys.
    	AbstractLegend.registerSmallIcon("Normal_olt_3170_small", GraphOltPicObject.getSicom3170SmallFilePath());
		AbstractLegend.registerSmallIcon("alarm_olt_3170_small", GraphOltPicObject.getSicom3170SmallAlarmFilePath());
    	AbstractLegend.registerSmallIcon("Normal_olt_3000_small", GraphOltPicObject.getSicom3000SmallFilePath());
    	AbstractLegend.registerSmallIcon("alarm_olt_3000_small", GraphOltPicObject.getSicom3000SmallAlarmFilePath());
    	AbstractLegend.registerSmallIcon("Normal_olt_3000ba_small", GraphOltPicObject.getSicom3000_BASmallFilePath());
    	AbstractLegend.registerSmallIcon("alarm_olt_3000ba_small", GraphOltPicObject.getSicom3000_BASmallAlarmFilePath());
    	AbstractLegend.registerSmallIcon("Normal_olt_3024_small", GraphOltPicObject.getSicom3024SmallFilePath());
    	AbstractLegend.registerSmallIcon("alarm_olt_3024_small", GraphOltPicObject.getSicom3024SmallAlarmFilePath());
    	AbstractLegend.registerSmallIcon("Normal_olt_3024ex_small", GraphOltPicObject.getSicom3024_EXSmallFilePath());
    	AbstractLegend.registerSmallIcon("alarm_olt_3024ex_small", GraphOltPicObject.getSicom3024_EXSmallAlarmFilePath());
    	AbstractLegend.registerSmallIcon("Normal_olt_4000_small", GraphOltPicObject.getSicom4000SmallFilePath());
    	AbstractLegend.registerSmallIcon("alarm_olt_4000_small", GraphOltPicObject.getSicom4000SmallAlarmFilePath());
    	AbstractLegend.registerSmallIcon("Normal_olt_Kien6000_small", GraphOltPicObject.getKIEN6000SmallFilePath());
    	AbstractLegend.registerSmallIcon("alarm_olt_Kien6000_small", GraphOltPicObject.getKIEN6000SmallAlarmFilePath());
    	AbstractLegend.registerSmallIcon("Normal_olt_Kien2032_small", GraphOltPicObject.getKIEN2032SmallFilePath());
    	AbstractLegend.registerSmallIcon("alarm_olt_Kien2032_small", GraphOltPicObject.getKIEN2032SmallAlarmFilePath());
    	AbstractLegend.registerSmallIcon("Normal_olt_4000_small", GraphOltPicObject.getSicom4000SmallFilePath());
    	AbstractLegend.registerSmallIcon("alarm_olt_4000_small", GraphOltPicObject.getSicom4000SmallAlarmFilePath());
    	AbstractLegend.registerSmallIcon("Normal_olt_3048_small", GraphOltPicObject.getSicom3048SmallFilePath());
    	AbstractLegend.registerSmallIcon("alarm_olt_3048_small", GraphOltPicObject.getSicom3048SmallAlarmFilePath());
    	AbstractLegend.registerSmallIcon("Normal_olt_3024_SM_small", GraphOltPicObject.getSicom3024_SMSmallFilePath());
    	AbstractLegend.registerSmallIcon("alarm_olt_3024_SM_small", GraphOltPicObject.getSicom3024_SMSmallAlarmFilePath());
    	AbstractLegend.registerSmallIcon("Normal_olt_6000_small", GraphOltPicObject.getSicom6000SmallFilePath());
    	AbstractLegend.registerSmallIcon("alarm_olt_6000_small", GraphOltPicObject.getSicom6000SmallAlarmFilePath());
    	AbstractLegend.registerSmallIcon("Normal_olt_6496_small", GraphOltPicObject.getSicom6496SmallFilePath());
    	AbstractLegend.registerSmallIcon("alarm_olt_6496_small", GraphOltPicObject.getSicom6496SmallAlarmFilePath());
    	AbstractLegend.registerSmallIcon("Normal_olt_6224M_small", GraphOltPicObject.getSicom6224MSmallFilePath());
    	AbstractLegend.registerSmallIcon("alarm_olt_6224M_small", GraphOltPicObject.getSicom6224MSmallAlarmFilePath());
    	AbstractLegend.registerSmallIcon("Normal_olt_OtherSwitch_small", GraphOltPicObject.getOtherSwitchSmallFilePath());
    	AbstractLegend.registerSmallIcon("alarm_olt_OtherSwitch_small", GraphOltPicObject.getOtherSwitchSmallAlarmFilePath());

    	// The raw Map comes from the ClassManager singleton's enum table for class "OLT".
    	Map enumMap = ClassManager.getInstance().getClassEnum("OLT");
		// The entry, when present, must be a List whose elements are PropertyDisplayEnum; anything
		// else fails the casts below with ClassCastException.
		Object obj = enumMap.get("OLTALARM");
		// A missing OLTALARM entry ends the method here, so OLTALARMTREE is skipped as well. The
		// AbstractLegend registrations above have already taken effect.
		if(obj == null){
			return;
		}
		List list = (List) obj;
		// Every element of the list receives the same 30 key-to-icon entries, and
		// ResourceManager.getImageIcon is called for each one. A list of 2 enums therefore costs
		// 60 lookups.
		for(int i=0;i<list.size(); i++){
			PropertyDisplayEnum enumra = (PropertyDisplayEnum) list.get(i);
			enumra.addValueDisplay("Normal_olt_3000", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3000FilePath()));
			enumra.addValueDisplay("alarm3000", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3000AlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_3000ba", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3000_BAFilePath()));
			enumra.addValueDisplay("alarm_olt_3000ba", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3000_BAAlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_3024", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3024FilePath()));
			enumra.addValueDisplay("alarm_olt_3024", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3024AlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_3024ex", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3024_EXFilePath()));
			enumra.addValueDisplay("alarm_olt_3024ex", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3024_EXAlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_4000", ResourceManager.getImageIcon(GraphOltPicObject.getSicom4000FilePath()));
			enumra.addValueDisplay("alarm_olt_4000", ResourceManager.getImageIcon(GraphOltPicObject.getSicom4000AlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_Kien6000", ResourceManager.getImageIcon(GraphOltPicObject.getKIEN6000FilePath()));
			enumra.addValueDisplay("alarm_olt_Kien6000", ResourceManager.getImageIcon(GraphOltPicObject.getKIEN6000AlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_Kien2032", ResourceManager.getImageIcon(GraphOltPicObject.getKIEN2032FilePath()));
			enumra.addValueDisplay("alarm_olt_Kien2032", ResourceManager.getImageIcon(GraphOltPicObject.getKIEN2032AlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_other", ResourceManager.getImageIcon(GraphOltPicObject.getOthersFilePath()));
			enumra.addValueDisplay("alarm_olt_other", ResourceManager.getImageIcon(GraphOltPicObject.getOthersAlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_3048", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3048FilePath()));
			enumra.addValueDisplay("alarm3048", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3048AlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_3024_SM", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3024_SMFilePath()));
			enumra.addValueDisplay("alarm3024_SM", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3024_SMAlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_6000", ResourceManager.getImageIcon(GraphOltPicObject.getSicom6000FilePath()));
			enumra.addValueDisplay("alarm6000", ResourceManager.getImageIcon(GraphOltPicObject.getSicom6000AlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_6496", ResourceManager.getImageIcon(GraphOltPicObject.getSicom6496FilePath()));
			enumra.addValueDisplay("alarm6496", ResourceManager.getImageIcon(GraphOltPicObject.getSicom6496AlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_6224M", ResourceManager.getImageIcon(GraphOltPicObject.getSicom6224MFilePath()));
			enumra.addValueDisplay("alarm6224M", ResourceManager.getImageIcon(GraphOltPicObject.getSicom6224MAlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_OtherSwitch", ResourceManager.getImageIcon(GraphOltPicObject.getOtherSwitchFilePath()));
			enumra.addValueDisplay("alarmOtherSwitch", ResourceManager.getImageIcon(GraphOltPicObject.getOtherSwitchAlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_3170", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3170FilePath()));
			enumra.addValueDisplay("alarm3170", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3170AlarmFilePath()));
		}

		// Reached only when OLTALARM existed. The tree list gets the small pictures under keys
		// that end in _small.
		obj = enumMap.get("OLTALARMTREE");
		if(obj == null){
			return;
		}
		list = (List) obj;
		// Same per-element pattern as above, with 30 small-icon entries per enum.
		for(int i=0;i<list.size(); i++){
			PropertyDisplayEnum enumra = (PropertyDisplayEnum) list.get(i);
			enumra.addValueDisplay("Normal_olt_3000_small", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3000SmallFilePath()));
			enumra.addValueDisplay("alarm_olt_3000_small", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3000SmallAlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_3000ba_small", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3000_BASmallFilePath()));
			enumra.addValueDisplay("alarm_olt_3000ba_small", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3000_BASmallAlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_3024_small", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3024SmallFilePath()));
			enumra.addValueDisplay("alarm_olt_3024_small", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3024SmallAlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_3024ex_small", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3024_EXSmallFilePath()));
			enumra.addValueDisplay("alarm_olt_3024ex_small", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3024_EXSmallAlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_4000_small", ResourceManager.getImageIcon(GraphOltPicObject.getSicom4000SmallFilePath()));
			enumra.addValueDisplay("alarm_olt_4000_small", ResourceManager.getImageIcon(GraphOltPicObject.getSicom4000SmallAlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_Kien6000_small", ResourceManager.getImageIcon(GraphOltPicObject.getKIEN6000SmallFilePath()));
			enumra.addValueDisplay("alarm_olt_Kien6000_small", ResourceManager.getImageIcon(GraphOltPicObject.getKIEN6000SmallAlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_Kien2032_small", ResourceManager.getImageIcon(GraphOltPicObject.getKIEN2032SmallFilePath()));
			enumra.addValueDisplay("alarm_olt_Kien2032_small", ResourceManager.getImageIcon(GraphOltPicObject.getKIEN2032SmallAlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_other_small", ResourceManager.getImageIcon(GraphOltPicObject.getOthersSmallFilePath()));
			enumra.addValueDisplay("alarm_olt_other_small", ResourceManager.getImageIcon(GraphOltPicObject.getOthersSmallAlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_3048_small", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3048SmallFilePath()));
			enumra.addValueDisplay("alarm_olt_3048_small", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3048SmallAlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_3024_SM_small", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3024_SMSmallFilePath()));
			enumra.addValueDisplay("alarm_olt_3024_SM_small", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3024_SMSmallAlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_6000_small", ResourceManager.getImageIcon(GraphOltPicObject.getSicom6000SmallFilePath()));
			enumra.addValueDisplay("alarm_olt_6000_small", ResourceManager.getImageIcon(GraphOltPicObject.getSicom6000SmallAlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_6496_small", ResourceManager.getImageIcon(GraphOltPicObject.getSicom6496SmallFilePath()));
			enumra.addValueDisplay("alarm_olt_6496_small", ResourceManager.getImageIcon(GraphOltPicObject.getSicom6496SmallAlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_6224M_small", ResourceManager.getImageIcon(GraphOltPicObject.getSicom6224MSmallFilePath()));
			enumra.addValueDisplay("alarm_olt_6224M_small", ResourceManager.getImageIcon(GraphOltPicObject.getSicom6224MSmallAlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_OtherSwitch_small", ResourceManager.getImageIcon(GraphOltPicObject.getOtherSwitchSmallFilePath()));
			enumra.addValueDisplay("alarm_olt_OtherSwitch_small", ResourceManager.getImageIcon(GraphOltPicObject.getOtherSwitchSmallAlarmFilePath()));
			enumra.addValueDisplay("Normal_olt_3170_small", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3170SmallFilePath()));
			enumra.addValueDisplay("alarm_olt_3170_small", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3170SmallAlarmFilePath()));
		}
    }

    /**
     * Delegates to OltNode to reload every OLT node's picture. Both handlers call it after saving.
     */
    public static void refreshOltPic() {
		OltNode.refreshAllOltPic();
	}

	/**
	 * The source checks are independent ifs, not else-ifs. The OK save block runs first and the
	 * dispose check for OK comes last, so the table is read back before the dialog closes. The
	 * restore branch never disposes, which leaves the dialog open showing the defaults.
	 */
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == okButton){
			// A fresh object is filled field by field from table cells and then saved. The row
			// mapping is 1, 2, 3, 7, 8, 14, 15, 16, 17, 19, 21, 22, 23, 24 and 25, one model per
			// row. Columns 1 to 4 go to the normal, alarm, small and small alarm fields.
			GraphOltPicObject graphOltPic = new GraphOltPicObject();
			// toString is called on every cell read, so each of these cells must be non-null. The
			// cells come either from getters or from the chooser.
			graphOltPic.sicom4000FilePath = table.getModel().getValueAt(2, 1).toString();
			graphOltPic.sicom4000AlarmFilePath = table.getModel().getValueAt(2, 2).toString();
			graphOltPic.sicom4000_smallFilePath = table.getModel().getValueAt(2, 3).toString();
			graphOltPic.sicom4000_smallAlarmFilePath = table.getModel().getValueAt(2, 4).toString();
			graphOltPic.sicom3000FilePath = table.getModel().getValueAt(3, 1).toString();
			graphOltPic.sicom3000AlarmFilePath = table.getModel().getValueAt(3, 2).toString();
			graphOltPic.sicom3000_smallFilePath = table.getModel().getValueAt(3, 3).toString();
			graphOltPic.sicom3000_smallAlarmFilePath = table.getModel().getValueAt(3, 4).toString();
			// Row 7 holds the _BA model, kept apart from the plain model in row 3.
			graphOltPic.sicom3000_BAFilePath = table.getModel().getValueAt(7, 1).toString();
			graphOltPic.sicom3000_BAAlarmFilePath = table.getModel().getValueAt(7, 2).toString();
			graphOltPic.sicom3000_BA_smallFilePath = table.getModel().getValueAt(7, 3).toString();
			graphOltPic.sicom3000_BA_smallAlarmFilePath = table.getModel().getValueAt(7, 4).toString();
			graphOltPic.sicom3024FilePath = table.getModel().getValueAt(8, 1).toString();
			graphOltPic.sicom3024AlarmFilePath = table.getModel().getValueAt(8, 2).toString();
			graphOltPic.sicom3024_smallFilePath = table.getModel().getValueAt(8, 3).toString();
			graphOltPic.sicom3024_smallAlarmFilePath = table.getModel().getValueAt(8, 4).toString();
			// Row 14 holds the _EX model. Rows 9 to 13 share row 8's getters and are not read.
			graphOltPic.sicom3024_EXFilePath = table.getModel().getValueAt(14, 1).toString();
			graphOltPic.sicom3024_EXAlarmFilePath = table.getModel().getValueAt(14, 2).toString();
			graphOltPic.sicom3024_EX_smallFilePath = table.getModel().getValueAt(14, 3).toString();
			graphOltPic.sicom3024_EX_smallAlarmFilePath = table.getModel().getValueAt(14, 4).toString();
			graphOltPic.kien6000FilePath = table.getModel().getValueAt(15, 1).toString();
			graphOltPic.kien6000AlarmFilePath = table.getModel().getValueAt(15, 2).toString();
			graphOltPic.kien6000_smallFilePath = table.getModel().getValueAt(15, 3).toString();
			graphOltPic.kien6000_smallAlarmFilePath = table.getModel().getValueAt(15, 4).toString();
			graphOltPic.othersFilePath = table.getModel().getValueAt(16, 1).toString();
			graphOltPic.othersAlarmFilePath = table.getModel().getValueAt(16, 2).toString();
			graphOltPic.others_smallFilePath = table.getModel().getValueAt(16, 3).toString();
			graphOltPic.others_smallAlarmFilePath = table.getModel().getValueAt(16, 4).toString();
			graphOltPic.sicom3048FilePath = table.getModel().getValueAt(17, 1).toString();
			graphOltPic.sicom3048AlarmFilePath = table.getModel().getValueAt(17, 2).toString();
			graphOltPic.sicom3048_smallFilePath = table.getModel().getValueAt(17, 3).toString();
			graphOltPic.sicom3048_smallAlarmFilePath = table.getModel().getValueAt(17, 4).toString();
			graphOltPic.sicom6496FilePath = table.getModel().getValueAt(19, 1).toString();
			graphOltPic.sicom6496AlarmFilePath = table.getModel().getValueAt(19, 2).toString();
			graphOltPic.sicom6496_smallFilePath = table.getModel().getValueAt(19, 3).toString();
			graphOltPic.sicom6496_smallAlarmFilePath = table.getModel().getValueAt(19, 4).toString();
			graphOltPic.OtherSwitchFilePath = table.getModel().getValueAt(21, 1).toString();
			graphOltPic.OtherSwitchAlarmFilePath = table.getModel().getValueAt(21, 2).toString();
			graphOltPic.OtherSwitch_smallFilePath = table.getModel().getValueAt(21, 3).toString();
			graphOltPic.OtherSwitch_smallAlarmFilePath = table.getModel().getValueAt(21, 4).toString();
			graphOltPic.sicom6000FilePath = table.getModel().getValueAt(22, 1).toString();
			graphOltPic.sicom6000AlarmFilePath = table.getModel().getValueAt(22, 2).toString();
			graphOltPic.sicom6000_smallFilePath = table.getModel().getValueAt(22, 3).toString();
			graphOltPic.sicom6000_smallAlarmFilePath = table.getModel().getValueAt(22, 4).toString();
			graphOltPic.sicom3024_SMFilePath = table.getModel().getValueAt(23, 1).toString();
			graphOltPic.sicom3024_SMAlarmFilePath = table.getModel().getValueAt(23, 2).toString();
			graphOltPic.sicom3024_SM_smallFilePath = table.getModel().getValueAt(23, 3).toString();
			graphOltPic.sicom3024_SM_smallAlarmFilePath = table.getModel().getValueAt(23, 4).toString();
			graphOltPic.kien2032FilePath = table.getModel().getValueAt(24, 1).toString();
			graphOltPic.kien2032AlarmFilePath = table.getModel().getValueAt(24, 2).toString();
			graphOltPic.kien2032_smallFilePath = table.getModel().getValueAt(24, 3).toString();
			graphOltPic.kien2032_smallAlarmFilePath = table.getModel().getValueAt(24, 4).toString();
			graphOltPic.sicom6224MFilePath = table.getModel().getValueAt(25, 1).toString();
			graphOltPic.sicom6224MAlarmFilePath = table.getModel().getValueAt(25, 2).toString();
			graphOltPic.sicom6224M_smallFilePath = table.getModel().getValueAt(25, 3).toString();
			graphOltPic.sicom6224M_smallAlarmFilePath = table.getModel().getValueAt(25, 4).toString();
			// The row 1 model is read last, but it still comes from row 1.
			graphOltPic.sicom3170FilePath = table.getModel().getValueAt(1, 1).toString();
			graphOltPic.sicom3170AlarmFilePath = table.getModel().getValueAt(1, 2).toString();
			graphOltPic.sicom3170_smallFilePath = table.getModel().getValueAt(1, 3).toString();
			graphOltPic.sicom3170_smallAlarmFilePath = table.getModel().getValueAt(1, 4).toString();
			

			// The paths are saved first and the OLT nodes are refreshed afterwards. Unlike the
			// restore branch, this path does not re-add icons to the OLTALARM enums or to
			// AbstractLegend.
			graphOltPic.save();
			refreshOltPic();
		}
		if(e.getSource() == applyButton)
		{
			// The confirmation is parented to the main frame, not to this dialog, and offers only
			// Yes and No.
			int result=OptionPane.showConfirmDialog1(MainFrame.getFrame(),Messages.getString("GraphOltPic.RestoreDefaultValue"),
					Messages.getString("GraphOltPic.RestoreDefaultValueTitle"),
					JOptionPane.YES_NO_OPTION
					);
			// Only Yes resets the pictures. Any other result leaves both the table and
			// the saved pictures untouched.
			if(result==JOptionPane.YES_OPTION)
			{

				// Every default is oltimagePath plus a fixed file name. For example, with user.dir
				// "/opt/app", row 2 column 1 becomes
				// "/opt/app/resources/image/ne/olt/sicom4000.gif".
				table.getModel().setValueAt(oltimagePath+"sicom4000.gif",2,1);
				// Each model with base name B gets B.gif, Balarm.gif, B_small.gif and
				// Balarm_small.gif in columns 1 to 4, all under oltimagePath.
				table.getModel().setValueAt(oltimagePath+"sicom4000alarm.gif",2,2);
				table.getModel().setValueAt(oltimagePath+"sicom4000_small.gif",2,3);
				table.getModel().setValueAt(oltimagePath+"sicom4000alarm_small.gif",2,4);

				// The defaults follow the same 15 rows the OK branch reads. Rows 0, 4 to 6, 9 to
				// 13, 18 and 20 keep whatever they currently show.
				table.getModel().setValueAt(oltimagePath+"sicom3000.gif",3,1);
				table.getModel().setValueAt(oltimagePath+"sicom3000alarm.gif",3,2);
				table.getModel().setValueAt(oltimagePath+"sicom3000_small.gif",3,3);
				table.getModel().setValueAt(oltimagePath+"sicom3000alarm_small.gif",3,4);

				table.getModel().setValueAt(oltimagePath+"sicom3000ba.gif",7,1);
				table.getModel().setValueAt(oltimagePath+"sicom3000baalarm.gif",7,2);
				table.getModel().setValueAt(oltimagePath+"sicom3000ba_small.gif",7,3);
				table.getModel().setValueAt(oltimagePath+"sicom3000baalarm_small.gif",7,4);

				table.getModel().setValueAt(oltimagePath+"sicom3024.gif",8,1);
				table.getModel().setValueAt(oltimagePath+"sicom3024alarm.gif",8,2);
				table.getModel().setValueAt(oltimagePath+"sicom3024_small.gif",8,3);
				table.getModel().setValueAt(oltimagePath+"sicom3024alarm_small.gif",8,4);

				table.getModel().setValueAt(oltimagePath+"sicom3024ex.gif",14,1);
				table.getModel().setValueAt(oltimagePath+"sicom3024exalarm.gif",14,2);
				table.getModel().setValueAt(oltimagePath+"sicom3024ex_small.gif",14,3);
				table.getModel().setValueAt(oltimagePath+"sicom3024exalarm_small.gif",14,4);

				table.getModel().setValueAt(oltimagePath+"kien6000.gif",15,1);
				table.getModel().setValueAt(oltimagePath+"kien6000alarm.gif",15,2);
				table.getModel().setValueAt(oltimagePath+"kien6000_small.gif",15,3);
				table.getModel().setValueAt(oltimagePath+"kien6000alarm_small.gif",15,4);

				table.getModel().setValueAt(oltimagePath+"others.gif",16,1);
				table.getModel().setValueAt(oltimagePath+"othersalarm.gif",16,2);
				table.getModel().setValueAt(oltimagePath+"others_small.gif",16,3);
				table.getModel().setValueAt(oltimagePath+"othersalarm_small.gif",16,4);
				
				table.getModel().setValueAt(oltimagePath+"sicom3048.gif",17,1);
				table.getModel().setValueAt(oltimagePath+"sicom3048alarm.gif",17,2);
				table.getModel().setValueAt(oltimagePath+"sicom3048_small.gif",17,3);
				table.getModel().setValueAt(oltimagePath+"sicom3048alarm_small.gif",17,4);

				table.getModel().setValueAt(oltimagePath+"sicom6496.gif",19,1);
				table.getModel().setValueAt(oltimagePath+"sicom6496alarm.gif",19,2);
				table.getModel().setValueAt(oltimagePath+"sicom6496_small.gif",19,3);
				table.getModel().setValueAt(oltimagePath+"sicom6496alarm_small.gif",19,4);

				table.getModel().setValueAt(oltimagePath+"OtherSwitch.gif",21,1);
				table.getModel().setValueAt(oltimagePath+"OtherSwitchalarm.gif",21,2);
				table.getModel().setValueAt(oltimagePath+"OtherSwitch_small.gif",21,3);
				table.getModel().setValueAt(oltimagePath+"OtherSwitchalarm_small.gif",21,4);

				table.getModel().setValueAt(oltimagePath+"sicom6000.gif",22,1);
				table.getModel().setValueAt(oltimagePath+"sicom6000alarm.gif",22,2);
				table.getModel().setValueAt(oltimagePath+"sicom6000_small.gif",22,3);
				table.getModel().setValueAt(oltimagePath+"sicom6000alarm_small.gif",22,4);


				table.getModel().setValueAt(oltimagePath+"sicom3024_SM.gif",23,1);
				table.getModel().setValueAt(oltimagePath+"sicom3024_SMalarm.gif",23,2);
				table.getModel().setValueAt(oltimagePath+"sicom3024_SM_small.gif",23,3);
				table.getModel().setValueAt(oltimagePath+"sicom3024_SMalarm_small.gif",23,4);
				
				table.getModel().setValueAt(oltimagePath+"kien2032.gif",24,1);
				table.getModel().setValueAt(oltimagePath+"kien2032alarm.gif",24,2);
				table.getModel().setValueAt(oltimagePath+"kien2032_small.gif",24,3);
				table.getModel().setValueAt(oltimagePath+"kien2032alarm_small.gif",24,4);
				
				table.getModel().setValueAt(oltimagePath+"sicom6224M.gif",25,1);
				table.getModel().setValueAt(oltimagePath+"sicom6224Malarm.gif",25,2);
				table.getModel().setValueAt(oltimagePath+"sicom6224M_small.gif",25,3);
				table.getModel().setValueAt(oltimagePath+"sicom6224Malarm_small.gif",25,4);
				
				// Row 1 is reset last; the order of these writes does not matter, since each one
				// targets a different cell.
				table.getModel().setValueAt(oltimagePath+"sicom3170.gif",1,1);
				table.getModel().setValueAt(oltimagePath+"sicom3170alarm.gif",1,2);
				table.getModel().setValueAt(oltimagePath+"sicom3170_small.gif",1,3);
				table.getModel().setValueAt(oltimagePath+"sicom3170alarm_small.gif",1,4);
			
				// Reads back the defaults just written instead of building the strings a second
				// time, so the saved values are exactly what the table shows.
				GraphOltPicObject graphOltPic = new GraphOltPicObject();
				// Same row and column mapping as the OK branch, with every cell now holding
				// oltimagePath plus a default file name.
				graphOltPic.sicom4000FilePath = table.getModel().getValueAt(2, 1).toString();
				graphOltPic.sicom4000AlarmFilePath = table.getModel().getValueAt(2, 2).toString();
				graphOltPic.sicom4000_smallFilePath = table.getModel().getValueAt(2, 3).toString();
				graphOltPic.sicom4000_smallAlarmFilePath = table.getModel().getValueAt(2, 4).toString();
				graphOltPic.sicom3000FilePath = table.getModel().getValueAt(3, 1).toString();
				graphOltPic.sicom3000AlarmFilePath = table.getModel().getValueAt(3, 2).toString();
				graphOltPic.sicom3000_smallFilePath = table.getModel().getValueAt(3, 3).toString();
				graphOltPic.sicom3000_smallAlarmFilePath = table.getModel().getValueAt(3, 4).toString();
				graphOltPic.sicom3000_BAFilePath = table.getModel().getValueAt(7, 1).toString();
				graphOltPic.sicom3000_BAAlarmFilePath = table.getModel().getValueAt(7, 2).toString();
				graphOltPic.sicom3000_BA_smallFilePath = table.getModel().getValueAt(7, 3).toString();
				graphOltPic.sicom3000_BA_smallAlarmFilePath = table.getModel().getValueAt(7, 4).toString();
				graphOltPic.sicom3024FilePath = table.getModel().getValueAt(8, 1).toString();
				graphOltPic.sicom3024AlarmFilePath = table.getModel().getValueAt(8, 2).toString();
				graphOltPic.sicom3024_smallFilePath = table.getModel().getValueAt(8, 3).toString();
				graphOltPic.sicom3024_smallAlarmFilePath = table.getModel().getValueAt(8, 4).toString();
				graphOltPic.sicom3024_EXFilePath = table.getModel().getValueAt(14, 1).toString();
				graphOltPic.sicom3024_EXAlarmFilePath = table.getModel().getValueAt(14, 2).toString();
				graphOltPic.sicom3024_EX_smallFilePath = table.getModel().getValueAt(14, 3).toString();
				graphOltPic.sicom3024_EX_smallAlarmFilePath = table.getModel().getValueAt(14, 4).toString();
				graphOltPic.kien6000FilePath = table.getModel().getValueAt(15, 1).toString();
				graphOltPic.kien6000AlarmFilePath = table.getModel().getValueAt(15, 2).toString();
				graphOltPic.kien6000_smallFilePath = table.getModel().getValueAt(15, 3).toString();
				graphOltPic.kien6000_smallAlarmFilePath = table.getModel().getValueAt(15, 4).toString();
				graphOltPic.othersFilePath = table.getModel().getValueAt(16, 1).toString();
				graphOltPic.othersAlarmFilePath = table.getModel().getValueAt(16, 2).toString();
				graphOltPic.others_smallFilePath = table.getModel().getValueAt(16, 3).toString();
				graphOltPic.others_smallAlarmFilePath = table.getModel().getValueAt(16, 4).toString();
				graphOltPic.sicom3048FilePath = table.getModel().getValueAt(17, 1).toString();
				graphOltPic.sicom3048AlarmFilePath = table.getModel().getValueAt(17, 2).toString();
				graphOltPic.sicom3048_smallFilePath = table.getModel().getValueAt(17, 3).toString();
				graphOltPic.sicom3048_smallAlarmFilePath = table.getModel().getValueAt(17, 4).toString();
				graphOltPic.sicom6496FilePath = table.getModel().getValueAt(19, 1).toString();
				graphOltPic.sicom6496AlarmFilePath = table.getModel().getValueAt(19, 2).toString();
				graphOltPic.sicom6496_smallFilePath = table.getModel().getValueAt(19, 3).toString();
				graphOltPic.sicom6496_smallAlarmFilePath = table.getModel().getValueAt(19, 4).toString();
				graphOltPic.OtherSwitchFilePath = table.getModel().getValueAt(21, 1).toString();
				graphOltPic.OtherSwitchAlarmFilePath = table.getModel().getValueAt(21, 2).toString();
				graphOltPic.OtherSwitch_smallFilePath = table.getModel().getValueAt(21, 3).toString();
				graphOltPic.OtherSwitch_smallAlarmFilePath = table.getModel().getValueAt(21, 4).toString();
				graphOltPic.sicom6000FilePath = table.getModel().getValueAt(22, 1).toString();
				graphOltPic.sicom6000AlarmFilePath = table.getModel().getValueAt(22, 2).toString();
				graphOltPic.sicom6000_smallFilePath = table.getModel().getValueAt(22, 3).toString();
				graphOltPic.sicom6000_smallAlarmFilePath = table.getModel().getValueAt(22, 4).toString();
				graphOltPic.sicom3024_SMFilePath = table.getModel().getValueAt(23, 1).toString();
				graphOltPic.sicom3024_SMAlarmFilePath = table.getModel().getValueAt(23, 2).toString();
				graphOltPic.sicom3024_SM_smallFilePath = table.getModel().getValueAt(23, 3).toString();
				graphOltPic.sicom3024_SM_smallAlarmFilePath = table.getModel().getValueAt(23, 4).toString();
				graphOltPic.kien2032FilePath = table.getModel().getValueAt(24, 1).toString();
				graphOltPic.kien2032AlarmFilePath = table.getModel().getValueAt(24, 2).toString();
				graphOltPic.kien2032_smallFilePath = table.getModel().getValueAt(24, 3).toString();
				graphOltPic.kien2032_smallAlarmFilePath = table.getModel().getValueAt(24, 4).toString();
				graphOltPic.sicom6224MFilePath = table.getModel().getValueAt(25, 1).toString();
				graphOltPic.sicom6224MAlarmFilePath = table.getModel().getValueAt(25, 2).toString();
				graphOltPic.sicom6224M_smallFilePath = table.getModel().getValueAt(25, 3).toString();
				graphOltPic.sicom6224M_smallAlarmFilePath = table.getModel().getValueAt(25, 4).toString();
				graphOltPic.sicom3170FilePath = table.getModel().getValueAt(1, 1).toString();
				graphOltPic.sicom3170AlarmFilePath = table.getModel().getValueAt(1, 2).toString();
				graphOltPic.sicom3170_smallFilePath = table.getModel().getValueAt(1, 3).toString();
				graphOltPic.sicom3170_smallAlarmFilePath = table.getModel().getValueAt(1, 4).toString();
			
				// The OLT enum table is looked up before saving, and that order decides what a
				// missing entry does.
				Map enumMap = ClassManager.getInstance().getClassEnum("OLT");
				Object obj = enumMap.get("OLTALARM");
				// If OLTALARM is absent the method returns here. The table already shows the
				// defaults, but they are not saved, no icons are rebuilt and no refresh runs.
				if(obj == null){
					return;
				}
				// Saved before the icons are rebuilt, as the getters below read the saved file.
				graphOltPic.save();
				// Only the OLTALARM list (large pictures) is rebuilt here. OLTALARMTREE and the
				// AbstractLegend registrations are left as they were.
				List list = (List) obj;
				// Each enum gets 30 entries under the same keys setOltIcon uses for OLTALARM, so
				// existing keys receive the new default icons.
				for(int i=0;i<list.size(); i++){
					PropertyDisplayEnum enumra = (PropertyDisplayEnum) list.get(i);
					enumra.addValueDisplay("Normal_olt_3000", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3000FilePath()));
					enumra.addValueDisplay("alarm3000", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3000AlarmFilePath()));
					enumra.addValueDisplay("Normal_olt_3000ba", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3000_BAFilePath()));
					enumra.addValueDisplay("alarm_olt_3000ba", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3000_BAAlarmFilePath()));
					enumra.addValueDisplay("Normal_olt_3024", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3024FilePath()));
					enumra.addValueDisplay("alarm_olt_3024", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3024AlarmFilePath()));
					enumra.addValueDisplay("Normal_olt_3024ex", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3024_EXFilePath()));
					enumra.addValueDisplay("alarm_olt_3024ex", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3024_EXAlarmFilePath()));
					enumra.addValueDisplay("Normal_olt_4000", ResourceManager.getImageIcon(GraphOltPicObject.getSicom4000FilePath()));
					enumra.addValueDisplay("alarm_olt_4000", ResourceManager.getImageIcon(GraphOltPicObject.getSicom4000AlarmFilePath()));
					enumra.addValueDisplay("Normal_olt_Kien6000", ResourceManager.getImageIcon(GraphOltPicObject.getKIEN6000FilePath()));
					enumra.addValueDisplay("alarm_olt_Kien6000", ResourceManager.getImageIcon(GraphOltPicObject.getKIEN6000AlarmFilePath()));
					enumra.addValueDisplay("Normal_olt_Kien2032", ResourceManager.getImageIcon(GraphOltPicObject.getKIEN2032FilePath()));
					enumra.addValueDisplay("alarm_olt_Kien2032", ResourceManager.getImageIcon(GraphOltPicObject.getKIEN2032AlarmFilePath()));
					enumra.addValueDisplay("Normal_olt_other", ResourceManager.getImageIcon(GraphOltPicObject.getOthersFilePath()));
					enumra.addValueDisplay("alarm_olt_other", ResourceManager.getImageIcon(GraphOltPicObject.getOthersAlarmFilePath()));
					enumra.addValueDisplay("Normal_olt_3048", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3048FilePath()));
					enumra.addValueDisplay("alarm3048", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3048AlarmFilePath()));
					enumra.addValueDisplay("Normal_olt_3024_SM", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3024_SMFilePath()));
					enumra.addValueDisplay("alarm3024_SM", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3024_SMAlarmFilePath()));
					enumra.addValueDisplay("Normal_olt_6496", ResourceManager.getImageIcon(GraphOltPicObject.getSicom6496FilePath()));
					enumra.addValueDisplay("alarm6496", ResourceManager.getImageIcon(GraphOltPicObject.getSicom6496AlarmFilePath()));
					enumra.addValueDisplay("Normal_olt_6224M", ResourceManager.getImageIcon(GraphOltPicObject.getSicom6224MFilePath()));
					enumra.addValueDisplay("alarm6224M", ResourceManager.getImageIcon(GraphOltPicObject.getSicom6224MAlarmFilePath()));
					enumra.addValueDisplay("Normal_olt_OtherSwitch", ResourceManager.getImageIcon(GraphOltPicObject.getOtherSwitchFilePath()));
					enumra.addValueDisplay("alarmOtherSwitch", ResourceManager.getImageIcon(GraphOltPicObject.getOtherSwitchAlarmFilePath()));
					enumra.addValueDisplay("Normal_olt_6000", ResourceManager.getImageIcon(GraphOltPicObject.getSicom6000FilePath()));
					enumra.addValueDisplay("alarm6000", ResourceManager.getImageIcon(GraphOltPicObject.getSicom6000AlarmFilePath()));
					enumra.addValueDisplay("Normal_olt_3170", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3170FilePath()));
					enumra.addValueDisplay("alarm3170", ResourceManager.getImageIcon(GraphOltPicObject.getSicom3170AlarmFilePath()));
				}
				// Runs only on the restore path. Every OLT node reloads its picture.
				refreshOltPic();
			}
		}
		// Checked after the save block so the table is read while the dialog is still open.
		if(e.getSource() == okButton){
			dispose();
		}
		// Closes without reading the table, so any paths chosen since opening are discarded along
		// with the dialog.
		if(e.getSource() == cancelButton){
			dispose();
		}
	}
	
	public static void main(String[] args) {
	}

	/**
	 * Labels are read from Messages only while the dialog is being built, so a locale change
	 * closes it. Reopening it builds the labels from the new locale's strings.
	 */
	public void changeLocale() {
		dispose();
	}
}
