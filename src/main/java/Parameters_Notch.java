/*
 * Shows the notch filter's sample frequency, center frequency and bandwidth as editable text,
 * prefilled from the shared Data object each time make_panel runs; no listener here reads the
 * fields back.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Extends JPanel directly rather than SubPanel and builds a separate panel field, which make_panel
 * returns instead of itself.
 */
class Parameters_Notch extends JPanel {
    Data data;
    JPanel panel = new JPanel();
    Font currentFont = getFont();
    Font newFont = new Font(currentFont.getName(), currentFont.getStyle(), 12);
//
// titlebox
//
    String title_string = "Notch Filter";
//
// Change Notch Filter Parameters
//
    JLabel Sample_Frequency_Label = new JLabel("Sample Frequency (Hz)");
    JTextField Sample_Frequency_TextField;

    JLabel Center_Frequency_Label = new JLabel("Center Frequency (Hz)");
    JTextField Center_Frequency_TextField;   

    JLabel Bandwidth_Label = new JLabel("Bandwidth (Hz)");
    JTextField Bandwidth_TextField;

    Parameters_Notch(Data d) {
        data = d;
    }

    public JComponent make_panel() {
        // Clearing first lets make_panel be called again to rebuild the fields from the current
        // Data values without duplicating rows.
        panel.removeAll();

        // Concatenating with an empty string turns each numeric Data value into its text form; 6
        // is the field's preferred width in columns.
        Sample_Frequency_TextField = new JTextField("" + data.sample_frequency, 6);
        Center_Frequency_TextField = new JTextField("" + data.center_frequency, 6);
        Bandwidth_TextField = new JTextField("" + data.bandwidth, 6);

        // Three rows by two columns with 1-pixel gaps; GridLayout fills row by row, so each label
        // lands left of the field added right after it.
        panel.setLayout(new GridLayout(3,2,1,1));

        Sample_Frequency_Label.setFont(newFont);
        Sample_Frequency_Label.setForeground(Color.black);
        panel.add(Sample_Frequency_Label);
        panel.add(Sample_Frequency_TextField);

        Center_Frequency_Label.setFont(newFont);
        Center_Frequency_Label.setForeground(Color.black);
        panel.add(Center_Frequency_Label);
        panel.add(Center_Frequency_TextField);

        Bandwidth_Label.setFont(newFont);
        Bandwidth_Label.setForeground(Color.black);
        panel.add(Bandwidth_Label);
        panel.add(Bandwidth_TextField);

        Border titleBorder = BorderFactory.createTitledBorder(
				         BorderFactory.createEmptyBorder(),
                                         title_string, TitledBorder.LEFT, TitledBorder.ABOVE_TOP,
                                         newFont, Color.black);
        panel.setBorder(titleBorder);
       
	panel.revalidate();
	return panel;
    }
}
