/*
 * Builds the allpass parameter form, a titled GridBag panel with three label and text field rows
 * for sample frequency, center frequency and bandwidth. Each field is prefilled from the matching
 * value in Data when make_panel runs.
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

class Parameters_Allpass extends SubPanel {

    Data            data; 
    /**
     * A single panel reused across make_panel calls; its contents are rebuilt each time.
     */
    JPanel          panel                       = new JPanel();
    Font            currentFont                 = getFont();
    Font            newFont                     = new Font(currentFont.getName(), currentFont.getStyle(), 12);
    String          title_string                = "Allpass Filter";
    JLabel          Sample_Frequency_Label      = new JLabel("Sample Frequency (Hz)");
    /**
     * The text fields are null until make_panel creates them, and each call replaces them with new
     * ones.
     */
    JTextField      Sample_Frequency_TextField;
    JLabel          Center_Frequency_Label      = new JLabel("Center Frequency (Hz)");
    JTextField      Center_Frequency_TextField;
    JLabel          Bandwidth_Label             = new JLabel("Bandwidth (Hz)");
    JTextField      Bandwidth_TextField;

    Parameters_Allpass(Data d) {
        data = d;
    }

    public JComponent make_panel()
    {
        // Clears the rows from an earlier call, whose old text fields would otherwise stay in the
        // panel beside the new ones.
        panel.removeAll();
        // String concatenation renders each Data value in Java's default text form, in a field six
        // columns wide.
        Sample_Frequency_TextField = new JTextField(""+ data.sample_frequency, 6);
        Center_Frequency_TextField = new JTextField(""+ data.center_frequency, 6);
        Bandwidth_TextField = new JTextField(""+ data.bandwidth, 6);
    
        panel.setLayout(new GridBagLayout());
                
        Sample_Frequency_Label.setFont(newFont);
        Sample_Frequency_Label.setForeground(Color.black);    
        // Each row puts the label in column 0 and lets the field run from column 1 to the end of
        // the row.
        constrain(panel, Sample_Frequency_Label, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);
        constrain(panel, Sample_Frequency_TextField, 1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHEAST, 1.0, 1.0, 0, 0, 0, 0);

        Center_Frequency_Label.setFont(newFont);
        Center_Frequency_Label.setForeground(Color.black);
        constrain(panel, Center_Frequency_Label, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);
        constrain(panel, Center_Frequency_TextField, 1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHEAST, 1.0, 1.0, 0, 0, 0, 0);

        Bandwidth_Label.setFont(newFont);
        Bandwidth_Label.setForeground(Color.black);
        constrain(panel, Bandwidth_Label, 0, 2, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);
        constrain(panel, Bandwidth_TextField, 1, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHEAST, 1.0, 1.0, 0, 0, 0, 0);
        
        // Empty border that only draws the title, left-aligned above the top edge in 12-point
        // text.
        Border titleBorder = BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), title_string, TitledBorder.LEFT, TitledBorder.ABOVE_TOP, newFont, Color.black);
        panel.setBorder(titleBorder);
        panel.revalidate();

        return panel;
        }

}
