/*
 * Builds a titled form of six labelled text fields for Kaiser filter settings, filled from a
 * shared Data object. The constructor keeps the Data reference and gives this component an etched
 * border. Each call to make_panel empties the reused inner panel, makes new text fields from
 * Data's current values and places them in six GridBagLayout rows. Typed values are not copied
 * back to Data here.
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

class Parameters_Kaiser extends SubPanel 
{
	/**
	 * Read by make_panel for the starting values; set only in the constructor.
	 */
	Data data;

	JPanel panel = new JPanel();

	Font currentFont = getFont();
	/**
	 * Keeps the inherited font's family and style but uses 12 points for the labels and the title.
	 */
	Font newFont = new Font(currentFont.getName(), currentFont.getStyle(), 12);

	String title_string = "Kaiser Filter";

	JLabel Sample_Frequency_Label = new JLabel("Sample Frequency (Hz)");
	JTextField Sample_Frequency_TextField;

	JLabel F_Lower_Label = new JLabel("Lower Passband Freq (Hz)");
	JTextField F_Lower_TextField;

	JLabel F_Upper_Label = new JLabel("Upper Passband Freq (Hz)");
	JTextField F_Upper_TextField;

	JLabel Attenuation_Label = new JLabel("Stopband Attenuation (dB)");
	JTextField Attenuation_TextField;

	JLabel Delta_Label = new JLabel("Transition BW (Hz)");
	JTextField Delta_TextField;

	JLabel Order_Label = new JLabel("Filter Order");
	JTextField Order_TextField;

	Parameters_Kaiser(Data d)
	{
		data = d;

		// The etched border goes on this component itself, while the returned inner panel gets the
		// title border.
		setBorder(BorderFactory.createEtchedBorder());
	}

	public JComponent make_panel()
	{
		// Removes the previous rows so a repeated call does not duplicate them.
		panel.removeAll();

		Sample_Frequency_TextField = new JTextField(""+data.sample_frequency,6);
		F_Lower_TextField = new JTextField(""+data.f_lower,6);
		F_Upper_TextField = new JTextField(""+data.f_upper,6);
		// Unlike the other filter forms, attenuation comes from data.attenuation, not from a
		// ripple value.
		Attenuation_TextField = new JTextField(""+data.attenuation,6);
		Delta_TextField = new JTextField(""+data.delta,6);
		// Order always starts as "0".
		Order_TextField = new JTextField("0",6);

		panel.setLayout(new GridBagLayout());

		// 1
		Sample_Frequency_Label.setFont(newFont);
		Sample_Frequency_Label.setForeground(Color.black);
		constrain(panel, Sample_Frequency_Label, 0, 0, 1, 1, GridBagConstraints.BOTH , 
			GridBagConstraints.NORTHWEST, 1.0, 1.0, 0,0,0,0);

		constrain(panel, Sample_Frequency_TextField, 1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
			GridBagConstraints.NORTHEAST,  1.0 , 1.0, 0,0,0,0);


		// 2
		F_Lower_Label.setFont(newFont);
		F_Lower_Label.setForeground(Color.black);
		constrain(panel, F_Lower_Label, 0, 1, 1, 1, GridBagConstraints.BOTH , 
			GridBagConstraints.NORTHWEST, 1.0, 1.0, 0,0,0,0);

		constrain(panel, F_Lower_TextField, 1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH , 
			GridBagConstraints.NORTHEAST, 1.0,1.0, 0,0,0,0);

		// 3
		F_Upper_Label.setFont(newFont);
		F_Upper_Label.setForeground(Color.black);
		constrain(panel, F_Upper_Label, 0, 2, 1, 1, GridBagConstraints.BOTH, 
			GridBagConstraints.NORTHWEST, 1.0, 1.0, 0,0,0,0);

		constrain(panel, F_Upper_TextField, 1, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH , 
			 GridBagConstraints.NORTHEAST, 1.0,1.0, 0,0,0,0);

		// 4 
		Delta_Label.setFont(newFont);
		Delta_Label.setForeground(Color.black);
		// Transition bandwidth takes row 3 and attenuation row 4, though their fields are created
		// in the opposite order.
		constrain(panel, Delta_Label, 0, 3, 1, 1, GridBagConstraints.BOTH , 
			 GridBagConstraints.NORTHWEST, 1.0 , 1.0, 0,0,0,0);

		constrain(panel, Delta_TextField, 1, 3, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH , 
			 GridBagConstraints.NORTHEAST, 1.0, 1.0 , 0,0,0,0);

		// 5
		Attenuation_Label.setFont(newFont);
		Attenuation_Label.setForeground(Color.black);
		constrain(panel, Attenuation_Label, 0, 4, 1, 1, GridBagConstraints.BOTH , 
			 GridBagConstraints.NORTHWEST, 1.0, 1.0, 0,0,0,0);

		constrain(panel, Attenuation_TextField, 1, 4, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH , 
			 GridBagConstraints.NORTHEAST, 1.0, 1.0 , 0,0,0,0);

		// 6
		Order_Label.setFont(newFont);
		Order_Label.setForeground(Color.black);
		constrain(panel, Order_Label, 0, 5, 1, 1, GridBagConstraints.BOTH , 
			 GridBagConstraints.NORTHWEST, 1.0, 1.0 , 0,0,0,0);

		constrain(panel, Order_TextField, 1, 5, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH , 
			 GridBagConstraints.NORTHEAST, 1.0, 1.0, 0,0,0,0);

		Border titleBorder = BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), 
			title_string, TitledBorder.LEFT,TitledBorder.ABOVE_TOP, newFont, Color.black);

		panel.setBorder(titleBorder);

		// Forces the layout to be recomputed now that the rows were rebuilt.
		panel.revalidate();

		return panel;
	}
}
