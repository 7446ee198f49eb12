/*
 * Builds the single shared filter panel for an OLT list: a combo box of filter conditions, a text
 * field capped at 40 typed characters and a filter button. Every control action goes through one
 * listener, which fires the same reused view event, with major code 325 and no data, through the
 * inherited fireViewEvent. Callers then test each OltObject with checkFiltered, which reads the
 * combo selection and text at that moment.
 */
package rallevik.ems.gui.view.install.neConfig.olt;

import com.ibm.jtc.AbstractViewController;
import com.ibm.jtc.ViewEvent;
import com.rallevik.commons.utility.debug.Debugger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;

import rallevik.ems.gui.common.enumerus.oltfilter.OLTFilter;
import rallevik.ems.gui.draw.optlistener.OptActionListener;
import rallevik.ems.gui.draw.optswing.OptButton;
import rallevik.ems.gui.draw.optswing.OptComboBox;
import rallevik.ems.gui.draw.optswing.OptLabelCompInf;
import rallevik.ems.gui.draw.optswing.OptPanelFactory;
import rallevik.ems.gui.draw.optswing.OptTextField;
import rallevik.ems.gui.draw.utility.ActionPanelHelper;
import rallevik.ems.gui.draw.utility.LayoutHelper;
import rallevik.ems.gui.model.install.equipNe.oltEquip.OltObject;

public class OltQueryPanel
	extends AbstractViewController
{
	/**
	 * One listener instance serves the combo box, text field and button, and tells them apart by
	 * event source.
	 */
	private final QueryActionListener m_actionListener = new QueryActionListener();		
	
    //Combo box(Filter Box)
    protected final OptComboBox m_cmbFilter = new OptComboBox(
            Messages.getString("OltQueryPanel.FilterCondition") );
        
    //Filter string input field
    protected final OptTextField m_txtFilter = new OptTextField(
        Messages.getString("OltQueryPanel.Filter_String"), 40 );

    //Filter button
    private final OptButton m_butFilter = new OptButton(
        Messages.getString("OltQueryPanel.Filter_button"));
    
    private OltQueryPanel()
    {
        // Created before drawing so that doFilter can reuse this one event object for every filter
        // request.
        viewEvent = new ViewEvent(this);
        
        drawQueryPanel();
    }
    
    private static OltQueryPanel instance = null;
    
    /**
     * The panel is built on the first call; every later call returns that same panel.
     */
    public static OltQueryPanel getInstance()
    {
        if (instance == null)
            instance = new OltQueryPanel();
        
        return instance;
    }
    
    private void initPanel()
    {
        m_cmbFilter.addActionListener(m_actionListener);
        m_txtFilter.addActionListener(m_actionListener);
        // Once the document holds 40 characters, any further typed key other than backspace is
        // consumed, so typing stops there while deleting still works.
        m_txtFilter.addKeyListener(new KeyAdapter()
        {
            public void keyTyped( KeyEvent e )
            {
                int code = e.getKeyChar();
                
                if (code == KeyEvent.VK_BACK_SPACE)
                {
                    if (!e.isActionKey())
                    {
                    }
                }
                //limit the filter text to 40 characters
                else if (m_txtFilter.getDocument().getLength() >= 40)
                {
                    e.consume();
                }
            }
        });
        m_butFilter.addActionListener(m_actionListener);
        
        // The combo box keeps its own width but takes the text field's height, so the two controls
        // line up in one row.
        m_cmbFilter.setPreferredSize(new Dimension(
                (int)m_cmbFilter.getPreferredSize().getWidth(),
                (int)m_txtFilter.getPreferredSize().getHeight()
              ));
        m_cmbFilter.addItems(OLTFilter.getALL());
        
        // Read-only at start, matching the "filter all" first entry, and unlocked only when a
        // specific condition is picked.
        m_txtFilter.setEditable(false);
    }
    
    private void drawQueryPanel()
    {
        initPanel();
        
        JPanel casePanel = LayoutHelper.createLabCompBoxGrid(
            new OptLabelCompInf[]{m_cmbFilter, m_txtFilter}, 1); 
        
        JPanel actionPanel = ActionPanelHelper.createActionPanel(
                new JComponent[]{m_butFilter});
        
        JPanel queryPanel = OptPanelFactory.createBorderPanel();
        queryPanel.add(casePanel, BorderLayout.NORTH);
        queryPanel.add(actionPanel, BorderLayout.SOUTH);
        
        queryPanel = LayoutHelper.createTitlePanel(
            queryPanel,
            Messages.getString("OltQueryPanel.Filter_title"));
        
        OptPanelFactory.createBorderPanel(this);
        add(queryPanel);
    }
    
    private void connToAM(ViewEvent e)
    {
        // The source is reset to this panel before firing, so receivers always see the panel
        // rather than the control that triggered it.
        e.setSource(this);
        fireViewEvent(e);
    }
    
    /**
     * Returns true when obj should be hidden. It returns false, keeping every object, when the
     * first entry is selected or the text is blank.
     */
    public boolean checkFiltered(OltObject obj)
    {
        if ((m_cmbFilter.getSelectedIndex() == 0) ||
            m_txtFilter.getText().trim().equals(""))
            return false;
        
        switch (((OLTFilter)m_cmbFilter.getSelectedItem()).getValue())
        {
        //id
        case 1:
            try
            {
                // An id must match exactly: text "12" hides an object with id 7, and non-numeric
                // text such as "abc" hides every object.
                if (obj.getId() != Integer.parseInt(m_txtFilter.getText().trim()))
                    return true;
                else
                    return false;
            }
            catch (NumberFormatException ex)
            {
                return true;
            }
            
        //name
        case 2:
            // Name and location use a case-sensitive prefix match: "OLT" keeps "OLT-3". The IP
            // address must match the whole text.
            if (obj.getName().startsWith(m_txtFilter.getText().trim()))
                return false;
            else
                return true;
            
        //ip address
        case 3:
            if (obj.getIpAddr().equals(m_txtFilter.getText().trim()))
                return false;
            else
                return true;
        
        //location
        case 4:
            if (obj.getLocation().startsWith(m_txtFilter.getText().trim()))
                return false;
            else
                return true;
        }

        // Condition values outside 1 to 4 keep the object.
        return false;
    }
    
    /**
     * Set by the listener: true while a specific condition is selected.
     */
    boolean filtered = false;
    
    private void doFilter()
    {
        // The event carries no data, so the filter criteria stay in this panel's controls.
        viewEvent.setMajor(325);
        viewEvent.setData(null);
        connToAM(viewEvent);
    }

    private class QueryActionListener extends OptActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            Debugger.getLogger().logDebug(
                    "NEConfigHandler::actionPerformed: Enter");

            Object objSrc = event.getSource();

            // Picking the first entry refilters at once and locks the text. Any other entry only
            // unlocks the text and waits for Enter or the button.
            if (objSrc == m_cmbFilter)
            {
                //filter         
                if (m_cmbFilter.getSelectedIndex() == 0)
                {
                    //filter all
                    filtered = false;
                    m_txtFilter.setEditable(false);
                    doFilter();
                }
                else
                {
                    //filter one value
                    filtered = true;
                    m_txtFilter.setEditable(true);
                }
                // The text is cleared on every combo change, so an old string is never applied to
                // a new condition.
                m_txtFilter.setText("");

            } else if (objSrc == m_butFilter)
            {
                //filter
                doFilter();
            } else if (objSrc == m_txtFilter)
            {
                //filter
                doFilter();
            }
        }
    }
}
