import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

//******************************************************************************
// Class SubPanel is the base of the menu and parameter panels: a grid bag panel
// with one helper that adds a component under the given constraints
//******************************************************************************

class SubPanel extends JPanel {

    SubPanel() {
	setLayout(new GridBagLayout());
    }

    //--------------------------------------------------------------------------
    // constrain adds component to container at gridx, gridy; the last four
    // values are the insets (top, left, bottom, right)
    //--------------------------------------------------------------------------

    public void constrain(Container container, Component component, int gridx, int gridy,
			  int gridwidth, int gridheight, int fill, int anchor, double weightx,
			  double weighty, int top, int left, int bottom, int right) {

	GridBagConstraints c = new GridBagConstraints();
	c.gridx = gridx;
	c.gridy = gridy;
	c.gridwidth = gridwidth;
	c.gridheight = gridheight;
	c.fill = fill;
	c.anchor = anchor;
	c.weightx = weightx;
	c.weighty = weighty;
	c.insets = new Insets(top, left, bottom, right);
	container.add(component, c);
    }
}
