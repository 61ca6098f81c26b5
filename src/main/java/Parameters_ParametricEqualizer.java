/*
 * Shows the parametric equalizer's sample frequency, center frequency, center gain and bandwidth
 * as labelled text fields prefilled from Data. It lays them out in a four-row grid inside a titled
 * empty border. make_panel clears the panel and rebuilds the fields on each call, so their text
 * reflects Data at that moment; no listener here reads edits back.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Extends SubPanel for its constrain helper, which places each component in the GridBagLayout.
 */
class Parameters_ParametricEqualizer extends SubPanel {
    Data data;
    JPanel panel = new JPanel();
    Font currentFont = getFont();
    Font newFont = new Font(currentFont.getName(), currentFont.getStyle(), 12);
//
// titlebox
//
    String title_string = "Parametric Equalizer Filter";
//
// Change Parametric Equalizer Parameters
//
    JLabel Sample_Frequency_Label = new JLabel("Sample Frequency (Hz)");
    JTextField Sample_Frequency_TextField;

    JLabel Center_Frequency_Label = new JLabel("Center Frequency (Hz)");
    JTextField Center_Frequency_TextField;

    JLabel Gain_Label = new JLabel("Center Frequency Gain (dB)");
    JTextField Gain_TextField;

    JLabel Bandwidth_Label = new JLabel("Bandwidth (Hz)");
    JTextField Bandwidth_TextField;

    Parameters_ParametricEqualizer(Data d) {
        data = d;
    }

    public JComponent make_panel() {
        panel.removeAll();

        // Empty-string concatenation converts each Data value to text, and 6 sets the preferred
        // width in columns.
        Sample_Frequency_TextField  = new JTextField("" + data.sample_frequency, 6);
        Center_Frequency_TextField  = new JTextField("" + data.center_frequency, 6);
        // The gain field is prefilled from data.attenuation rather than from a field named for
        // gain.
        Gain_TextField  = new JTextField("" + data.attenuation, 6);
        Bandwidth_TextField  = new JTextField("" + data.bandwidth, 6);

        panel.setLayout(new GridBagLayout());

        Sample_Frequency_Label.setFont(newFont);
        Sample_Frequency_Label.setForeground(Color.black);
        // Row r holds the label in column 0 and its field in column 1, with REMAINDER width ending
        // the row. Rows 0 to 3 run: sample frequency, center frequency, gain, bandwidth.
        constrain(panel, Sample_Frequency_Label, 0, 0,
             1, 1, GridBagConstraints.BOTH,
             GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);
        constrain(panel, Sample_Frequency_TextField, 1, 0,
             GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
             GridBagConstraints.NORTHEAST, 1.0, 1.0, 0, 0, 0, 0);

        Center_Frequency_Label.setFont(newFont);
        Center_Frequency_Label.setForeground(Color.black);
        constrain(panel, Center_Frequency_Label, 0, 1,
             1, 1, GridBagConstraints.BOTH,
             GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);
        constrain(panel, Center_Frequency_TextField, 1, 1,
             GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
             GridBagConstraints.NORTHEAST, 1.0, 1.0, 0, 0, 0, 0);

        Gain_Label.setFont(newFont);
        Gain_Label.setForeground(Color.black);
        constrain(panel, Gain_Label, 0, 2,
             1, 1, GridBagConstraints.BOTH,
             GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);
        constrain(panel, Gain_TextField, 1, 2,
             GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
             GridBagConstraints.NORTHEAST, 1.0, 1.0, 0, 0, 0, 0);

        Bandwidth_Label.setFont(newFont);
        Bandwidth_Label.setForeground(Color.black);
        constrain(panel, Bandwidth_Label, 0, 3,
             1, 1, GridBagConstraints.BOTH,
             GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);
        constrain(panel, Bandwidth_TextField, 1, 3,
             GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
             GridBagConstraints.NORTHEAST, 1.0, 1.0, 0, 0, 0, 0);

        // The title sits left and above the top edge of an empty border, so no line is drawn
        // around the grid.
        Border titleBorder = BorderFactory.createTitledBorder(
				         BorderFactory.createEmptyBorder(),
                                         title_string, TitledBorder.LEFT, TitledBorder.ABOVE_TOP,
                                         newFont, Color.black);
        panel.setBorder(titleBorder);
       
	// revalidate queues a new layout, because a repeat call replaces the children of a panel that
	// may already be displayed.
	panel.revalidate();
	return panel;
    }
}
