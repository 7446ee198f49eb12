/*
 * Action listener that passes each event unchanged to jCheckBox_Label_actionPerformed on the
 * AbstractTopoPanel given to its constructor.
 */
package rallevik.ems.gui.view.top.mainTop.neMap;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AbstractTopoPanel_jCheckBox_Label_actionAdapter implements ActionListener {

    AbstractTopoPanel adaptee;

    AbstractTopoPanel_jCheckBox_Label_actionAdapter(AbstractTopoPanel adaptee) {

        this.adaptee = adaptee;

    }

    public void actionPerformed(ActionEvent e) {

        adaptee.jCheckBox_Label_actionPerformed(e);

    }

}
