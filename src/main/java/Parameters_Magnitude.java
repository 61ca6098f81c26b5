/*
 * Builds a form of six numeric entries (frequency and magnitude axis bounds plus tic spacing) and
 * an Update button that pushes them into a FilterMagnitude plot. make_panel must run before the
 * button is used, because it creates the text fields the listener reads. On each click the
 * listener parses the two tic fields with defaults and parses the four bounds, keeping the last
 * good value when parsing fails. It then hands all six numbers to the plot's x and y axes and to
 * set_range, and repaints. The parsed numbers live in six double fields that persist between
 * clicks.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Panel of axis limits for the magnitude plot. Update copies the six entries into
 * filter_magnitude's axes and set_range, then repaints it.
 */
class Parameters_Magnitude extends SubPanel {
    Data data;
    /**
     * Plot that Update writes into; the listener reaches directly into its x_axis and y_axis
     * fields.
     */
    FilterMagnitude filter_magnitude;

    /**
     * One container reused by every make_panel call; removeAll clears it first, so a repeat call
     * does not stack a second set of rows.
     */
    JPanel panel = new JPanel();
    Font currentFont = getFont();
    /**
     * Keeps the family and style of the font this panel had at construction, but fixes the size at
     * 12 points; every label, the button and the title use it.
     */
    Font newFont = new Font(currentFont.getName(), currentFont.getStyle(), 12);
//
// titlebox
//
    String title_string = "Magnitude";
//
// Frequency Response
//
    JLabel magXMin_Label = new JLabel("Freq Min");
    JTextField magXMin_TextField;

    JLabel magXMax_Label = new JLabel("Freq Max");
    JTextField magXMax_TextField;

    JLabel magXTic_Label = new JLabel("Freq Tic");
    JTextField magXTic_TextField;

    JLabel magYMin_Label = new JLabel("Mag Min");
    JTextField magYMin_TextField;

    JLabel magYMax_Label = new JLabel("Mag Max");
    JTextField magYMax_TextField;

    JLabel magYTic_Label = new JLabel("Mag Tic");
    JTextField magYTic_TextField;

    JButton update_button = new JButton("Update");
    
    /**
     * Last accepted values, all 0 until the first click; because the bounds' catch blocks are
     * empty, a bound that fails to parse keeps whatever value the previous click stored here.
     */
    double magXTicDiv = 0, magYTicDiv = 0;
    double magXMaxDiv = 0, magXMinDiv = 0;
    double magYMaxDiv = 0, magYMinDiv = 0;

    Parameters_Magnitude(Data d, FilterMagnitude filter_mag) {
        data = d;
	filter_magnitude = filter_mag;
        setBorder(BorderFactory.createEtchedBorder());
    }

    public JComponent make_panel() {
        panel.removeAll();

        // Fresh fields hold the default limits: 0 to 4000 in frequency with tics every 1000, and
        // -100 to 100 in magnitude with tics every 25. These reach the plot only when Update is
        // pressed.
        magXMin_TextField = new JTextField("0.0", 6);
        magXMax_TextField = new JTextField("4000.0", 6);
        magXTic_TextField = new JTextField("1000.0", 6);

        magYMin_TextField = new JTextField("-100.0", 6);
        magYMax_TextField = new JTextField("100.0", 6);
        magYTic_TextField = new JTextField("25", 6);

        panel.setLayout(new GridBagLayout());

        magXMin_Label.setFont(newFont);
        magXMin_Label.setForeground(Color.black);
        // Each row puts the label in column 0 and the field in column 1, where REMAINDER width
        // closes the row, so rows 0 to 5 hold one entry each.
        constrain(panel, magXMin_Label, 0, 0,
             1, 1, GridBagConstraints.BOTH,
             GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);
        constrain(panel, magXMin_TextField, 1, 0,
             GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
             GridBagConstraints.NORTHEAST, 1.0, 1.0, 0, 0, 0, 0);

        magXMax_Label.setFont(newFont);
        magXMax_Label.setForeground(Color.black);
        constrain(panel, magXMax_Label, 0, 1,
             1, 1, GridBagConstraints.BOTH,
             GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);
        constrain(panel, magXMax_TextField, 1, 1,
             GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
             GridBagConstraints.NORTHEAST, 1.0, 1.0, 0, 0, 0, 0);

        magXTic_Label.setFont(newFont);
        magXTic_Label.setForeground(Color.black);
        constrain(panel, magXTic_Label, 0, 2,
             1, 1, GridBagConstraints.BOTH,
             GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);
        constrain(panel, magXTic_TextField, 1, 2,
             GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
             GridBagConstraints.NORTHEAST, 1.0, 1.0, 0, 0, 0, 0);

        magYMin_Label.setFont(newFont);
        magYMin_Label.setForeground(Color.black);
        constrain(panel, magYMin_Label, 0, 3,
             1, 1, GridBagConstraints.BOTH,
             GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);
        constrain(panel, magYMin_TextField, 1, 3,
             GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
             GridBagConstraints.NORTHEAST, 1.0, 1.0, 0, 0, 0, 0);

        magYMax_Label.setFont(newFont);
        magYMax_Label.setForeground(Color.black);
        constrain(panel, magYMax_Label, 0, 4,
             1, 1, GridBagConstraints.BOTH,
             GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);
        constrain(panel, magYMax_TextField, 1, 4,
             GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
             GridBagConstraints.NORTHEAST, 1.0, 1.0, 0, 0, 0, 0);

        magYTic_Label.setFont(newFont);
        magYTic_Label.setForeground(Color.black);
        constrain(panel, magYTic_Label, 0, 5,
             1, 1, GridBagConstraints.BOTH,
             GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);
        constrain(panel, magYTic_TextField, 1, 5,
             GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
             GridBagConstraints.NORTHEAST, 1.0, 1.0, 0, 0, 0, 0);

        update_button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
		    try {
			// A negative tic is replaced by 1000 and the field is rewritten to show it, while zero
			// passes the check; for example, -5 becomes 1000 and 500 stays 500.
			magXTicDiv = Double.valueOf(magXTic_TextField.getText()).doubleValue();
			if (magXTicDiv < 0.0) {
			    magXTicDiv = 1000.0;
			    magXTic_TextField.setText("1000");
			}
		    } catch (NumberFormatException event) {
			// Any text that is not a number, an empty field included, falls back to the same 1000.
			magXTicDiv = 1000.0;  // default value
			magXTic_TextField.setText("1000.0");
		    }
		    try {
			// The magnitude tic follows the same rule, with 25 as its default.
			magYTicDiv = Double.valueOf(magYTic_TextField.getText()).doubleValue();
			if (magYTicDiv < 0.0) {
			    magYTicDiv = 25.0;
			    magYTic_TextField.setText("25");
			}
		    } catch (NumberFormatException event) {
			magYTicDiv = 25.0;  // default value
			magYTic_TextField.setText("25");
		    }
		    try {
			// Bounds have no default: on a parse failure the text stays as typed and the previous
			// value is used. For example, typing abc into Freq Max after an earlier 4000 keeps
			// 4000, while on the very first click it yields 0. Min and max are not compared here.
			magXMaxDiv = Double.valueOf(magXMax_TextField.getText()).doubleValue();
		    } catch (NumberFormatException event) {
		    }
		    try {
			magXMinDiv = Double.valueOf(magXMin_TextField.getText()).doubleValue();
		    } catch (NumberFormatException event) {
		    }
		    try {
			magYMaxDiv = Double.valueOf(magYMax_TextField.getText()).doubleValue();
		    } catch (NumberFormatException event) {
		    }
		    try {
			magYMinDiv = Double.valueOf(magYMin_TextField.getText()).doubleValue();
		    } catch (NumberFormatException event) {
		    }
		    // Each axis gets max, min and tic before its reset call; the y axis below follows the
		    // same order.
		    filter_magnitude.x_axis.setXMax(magXMaxDiv);
		    filter_magnitude.x_axis.setXMin(magXMinDiv);
		    filter_magnitude.x_axis.setXTic(magXTicDiv);
		    filter_magnitude.x_axis.resetXRange();
		    
		    filter_magnitude.y_axis.setYMax(magYMaxDiv);
                    filter_magnitude.y_axis.setYMin(magYMinDiv);
		    filter_magnitude.y_axis.setYTic(magYTicDiv);
		    filter_magnitude.y_axis.resetYRange();

		    // set_range receives the same six numbers that were just given to the axes.
		    filter_magnitude.set_range(magXMaxDiv, magXMinDiv, magXTicDiv,
					       magYMaxDiv, magYMinDiv, magYTicDiv);

		    // Repaint comes last, after both axes and set_range hold the new values.
		    filter_magnitude.repaint();
                }
            } );
        update_button.setFont(newFont);
        update_button.setForeground(Color.black);
        constrain(panel, update_button, 0, 6,
             GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
             GridBagConstraints.NORTHEAST, 1.0, 1.0, 0, 0, 0, 0);

        // The title is drawn left and above the top edge of an empty border, so no outline
        // surrounds the grid.
        Border titleBorder = BorderFactory.createTitledBorder(
				         BorderFactory.createEmptyBorder(),
                                         title_string, TitledBorder.LEFT, TitledBorder.ABOVE_TOP,
                                         newFont, Color.black);
        panel.setBorder(titleBorder);

	// revalidate queues a fresh layout, since removeAll at the top allows make_panel to rebuild a
	// panel that is already on screen.
	panel.revalidate();
	return panel;
    }
}
