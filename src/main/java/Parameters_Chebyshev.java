/*
 * Builds a titled form of six labelled text fields for Chebyshev filter settings, filled from a
 * shared Data object. The constructor only stores the Data reference. make_panel does the rest and
 * may run again: each call clears the reused panel, creates fresh fields from the current Data
 * values and lays them out as six rows of a GridBagLayout. Nothing here copies typed values back
 * into Data, so other code must read the field references after make_panel runs.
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

class Parameters_Chebyshev extends SubPanel 
{
	/**
	 * Settings read by make_panel; set once by the constructor and must not be null when
	 * make_panel runs.
	 */
	Data data;

	JPanel panel = new JPanel();

	/**
	 * Taken from this component when the instance is built; newFont keeps its family and style but
	 * fixes the size at 12 points for all labels and the title.
	 */
	Font currentFont = getFont();
	Font newFont = new Font(currentFont.getName(), currentFont.getStyle(), 12);

	String title_string = "Chebyshev Filter";

	JLabel Sample_Frequency_Label = new JLabel("Sample Frequency (Hz)");
	JTextField Sample_Frequency_TextField;

	JLabel Passband_Frequency_Label_1 = new JLabel("Lower Passband Freq (Hz)");
	JTextField Passband_Frequency_TextField_1;

	JLabel Passband_Frequency_Label_2 = new JLabel("Upper Passband Freq (Hz)");
	JTextField Passband_Frequency_TextField_2;

	JLabel Stopband_Frequency_Label = new JLabel("Transition BW (Hz)");
	JTextField Stopband_Frequency_TextField;

	JLabel SB_Attenuation_Label = new JLabel("Stopband Attenuation (dB)");
	JTextField SB_Attenuation_TextField;

	JLabel Order_Label = new JLabel("Filter Order");
	JTextField Order_TextField;

	Parameters_Chebyshev(Data d)
	{
		data = d;
	}

	public JComponent make_panel()
	{
		// Clearing first keeps a repeated call from adding a second set of rows to the same panel.
		panel.removeAll();

		// New fields on every call drop the earlier references and show Data as it is now; ""+
		// turns 8000.0 into the text "8000.0", and 6 sets the column count.
		Sample_Frequency_TextField = new JTextField(""+data.sample_frequency,6);
		Passband_Frequency_TextField_1 = new JTextField(""+data.f_lower,6);
		Passband_Frequency_TextField_2 = new JTextField(""+data.f_upper,6);
		// Transition bandwidth shows data.delta, and attenuation shows data.stop_ripple.
		Stopband_Frequency_TextField = new JTextField(""+data.delta,6);
		SB_Attenuation_TextField = new JTextField(""+data.stop_ripple,6);
		// Order always starts as "0", not a Data value.
		Order_TextField = new JTextField("0",6);

		panel.setLayout(new GridBagLayout());

		// 1
		Sample_Frequency_Label.setFont(newFont);
		Sample_Frequency_Label.setForeground(Color.black);
		constrain(panel, Sample_Frequency_Label, 0, 0, 1, 1, GridBagConstraints.BOTH , 
			GridBagConstraints.NORTHWEST, 1.0, 1.0, 0,0,0,0);

		// Width REMAINDER makes each field the last cell in its row, so the next label begins a
		// new row.
		constrain(panel, Sample_Frequency_TextField, 1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
			GridBagConstraints.NORTHEAST,  1.0 , 1.0, 0,0,0,0);


		// 2
		Passband_Frequency_Label_1.setFont(newFont);
		Passband_Frequency_Label_1.setForeground(Color.black);
		constrain(panel, Passband_Frequency_Label_1, 0, 1, 1, 1, GridBagConstraints.BOTH , 
			GridBagConstraints.NORTHWEST, 1.0 , 1.0 , 0,0,0,0);

		constrain(panel, Passband_Frequency_TextField_1, 1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH , 
			GridBagConstraints.NORTHEAST, 1.0,1.0, 0,0,0,0);

		// 3
		Passband_Frequency_Label_2.setFont(newFont);
		Passband_Frequency_Label_2.setForeground(Color.black);
		constrain(panel, Passband_Frequency_Label_2, 0, 2, 1, 1, GridBagConstraints.BOTH, 
			GridBagConstraints.NORTHWEST, 1.0, 1.0, 0,0,0,0);

		constrain(panel, Passband_Frequency_TextField_2, 1, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH , 
			 GridBagConstraints.NORTHEAST, 1.0,1.0, 0,0,0,0);

		// 4
		Stopband_Frequency_Label.setFont(newFont);
		Stopband_Frequency_Label.setForeground(Color.black);
		constrain(panel, Stopband_Frequency_Label, 0, 3, 1, 1, GridBagConstraints.BOTH , 
			 GridBagConstraints.NORTHWEST, 1.0, 1.0, 0,0,0,0);

		constrain(panel, Stopband_Frequency_TextField, 1, 3, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH , 
			 GridBagConstraints.NORTHEAST, 1.0, 1.0, 0,0,0,0);

		// 5
		SB_Attenuation_Label.setFont(newFont);
		SB_Attenuation_Label.setForeground(Color.black);
		constrain(panel, SB_Attenuation_Label, 0, 4, 1, 1, GridBagConstraints.BOTH , 
			 GridBagConstraints.NORTHWEST, 1.0 , 1.0 , 0,0,0,0);

		constrain(panel, SB_Attenuation_TextField, 1, 4, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH , 
			 GridBagConstraints.NORTHEAST, 1.0, 1.0 , 0,0,0,0);

		// 6
		Order_Label.setFont(newFont);
		Order_Label.setForeground(Color.black);
		constrain(panel, Order_Label, 0, 5, 1, 1, GridBagConstraints.BOTH , 
			 GridBagConstraints.NORTHWEST, 1.0 , 1.0 , 0,0,0,0);

		constrain(panel, Order_TextField, 1, 5, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH , 
			 GridBagConstraints.NORTHEAST, 1.0, 1.0, 0,0,0,0);

		Border titleBorder = BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), 
			title_string, TitledBorder.LEFT,TitledBorder.ABOVE_TOP, newFont, Color.black);

		panel.setBorder(titleBorder);

		// The components change after the panel may already be on screen, so revalidate makes its
		// layout be recomputed.
		panel.revalidate();

		return panel;
	}
}
