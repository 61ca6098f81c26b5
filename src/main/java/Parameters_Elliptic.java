/*
 * Builds a titled form of six labelled text fields for elliptic filter settings, taken from a
 * shared Data object. The constructor keeps the Data reference and make_panel does the building.
 * Each call empties the same panel, makes new text fields from Data's current values and places
 * them in six GridBagLayout rows, then returns that panel. Typed values stay in the fields,
 * because this class never writes them back to Data.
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

class Parameters_Elliptic extends SubPanel 
{
	/**
	 * Source of the values shown; it must be set before make_panel is called.
	 */
	Data data;

	JPanel panel = new JPanel();

	Font currentFont = getFont();
	/**
	 * Same family and style as this component's font, at 12 points; used for the labels and the
	 * title.
	 */
	Font newFont = new Font(currentFont.getName(), currentFont.getStyle(), 12);

	String title_string = "Elliptic Filter";

	JLabel Sample_Frequency_Label = new JLabel("Sample Frequency (Hz)");
	JTextField Sample_Frequency_TextField;

	JLabel Passband_Frequency_Label_1 = new JLabel("Lower Passband Freq (Hz)");
	JTextField Passband_Frequency_TextField_1;

	JLabel Passband_Frequency_Label_2 = new JLabel("Upper Passband Freq (Hz)");
	JTextField Passband_Frequency_TextField_2;

	JLabel Stopband_Frequency_Label = new JLabel("Transition BW (Hz)");
	JTextField Stopband_Frequency_TextField;

	/**
	 * Although it reads only "Attenuation", this field is filled from data.stop_ripple.
	 */
	JLabel SB_Attenuation_Label = new JLabel("Attenuation (dB)");
	JTextField SB_Attenuation_TextField;

	JLabel Order_Label = new JLabel("Filter Order");
	JTextField Order_TextField;

	Parameters_Elliptic(Data d)
	{
		data = d;
	}

	public JComponent make_panel()
	{
		// The panel object lives for the whole instance, so its old rows must go before new ones
		// are added.
		panel.removeAll();

		Sample_Frequency_TextField = new JTextField(""+data.sample_frequency,6);
		Passband_Frequency_TextField_1 = new JTextField(""+data.f_lower, 6);
		Passband_Frequency_TextField_2 = new JTextField(""+data.f_upper,6);
		Stopband_Frequency_TextField = new JTextField(""+data.delta,6);
		SB_Attenuation_TextField = new JTextField(""+data.stop_ripple,6);
		// The order field is not filled from Data and always shows "0" when built.
		Order_TextField = new JTextField("0",6);

		panel.setLayout(new GridBagLayout());

		// 1
		Sample_Frequency_Label.setFont(newFont);
		Sample_Frequency_Label.setForeground(Color.black);
		// Labels take the first column of their row; the field beside each has width REMAINDER and
		// so closes the row.
		constrain(panel, Sample_Frequency_Label, 0, 0, 1, 1, GridBagConstraints.BOTH , 
			GridBagConstraints.NORTHWEST, 1.0, 1.0, 0,0,0,0);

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

		// An empty border draws no line, so only the left-aligned title above the top edge shows.
		Border titleBorder = BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), 
			title_string, TitledBorder.LEFT,TitledBorder.ABOVE_TOP, newFont, Color.black);

		panel.setBorder(titleBorder);

		// Needed because the panel's children were replaced, possibly while it is visible.
		panel.revalidate();

		return panel;
	}
}
