/*
 * Builds a Swing form for entering filter coefficients one at a time, as a lag number and a value,
 * and stores them in the shared arrays in Data. make_panel lays out the two text fields, the
 * Numerator/Denominator/Both radio group, the Pairs checkbox and the Add and Clear buttons, and
 * wires up the buttons. Add calls get_parameters, which parses the fields and writes to the
 * real_ma arrays, the real_ar arrays or both, then calls update_coefficients on the
 * FilterCoefficient. Clear zeroes all four arrays and resets count, the next free slot index,
 * which both array pairs share. data.no_error carries the error state between the buttons and
 * get_parameters.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

//----------------------------------------------------------------------------
//--------------------- PARAMETERS USER DEFINED COEFFICIENTS ---------------------------
//----------------------------------------------------------------------------


class Parameters_User_Defined extends SubPanel
{
	/**
	 * Shared with the rest of the program: this class reads or writes its four coefficient arrays,
	 * their capacity max_num_coefs, f_order, and the no_error and compute_flag flags.
	 */
	Data data;
	/**
	 * Its update_coefficients is called after each Add and Clear, once the arrays hold their new
	 * contents.
	 */
	FilterCoefficient filter_coefficient;


	String title_string = "User Defined Filter.";
	String numerator_checkbox_string = "Numerator";
	String denominator_checkbox_string = "Denominator";
	String both_checkbox_string = "Both";


	JButton add_button = new JButton("Add");
    JButton clear_button = new JButton("Clear");

	JLabel NumberLabel = new JLabel("Coefficient Number: ");
	JLabel ValueLabel = new JLabel("Coefficient Value: ");
	JTextField Coefficient_Number_TextField;
	JTextField Coefficient_Value_TextField;

	/**
	 * When ticked with a nonzero number, the entry is also stored at the negated lag; for example,
	 * lag 3 adds lags 3 and -3 with the same value.
	 */
	JCheckBox Pairs_Checkbox = new JCheckBox("Add Coefficient Pairs",false);

	/**
	 * Once make_panel adds the three radio buttons, only one of them can be selected at a time,
	 * and Numerator starts selected.
	 */
	ButtonGroup group = new ButtonGroup();
    JRadioButton Numerator_Checkbox = new JRadioButton(numerator_checkbox_string,true);
    JRadioButton Denominator_Checkbox = new JRadioButton(denominator_checkbox_string,false);
    JRadioButton Both_Checkbox = new JRadioButton(both_checkbox_string,false);

	JPanel panel = new JPanel();


	/**
	 * Next free index in the ma and ar arrays alike; appends to either array advance this one
	 * counter, so in Both mode the ma and ar copies of one entry land at different indices.
	 */
	int count = 0; // so values are added to arrays correctly

	// user defined input parameters
	int coefficient_number = 0;
	double coefficient_value = 0.0;
	
	// previous values
	int p_coefficient_number = 0;
	/**
	 * These p_ fields are overwritten from the current entry and the button states near the end of
	 * each get_parameters call that gets past parsing and the capacity check.
	 */
	double p_coefficient_value = 0.0;
	boolean p_numerator = true;
	boolean p_denominator = false;
	boolean p_both = false;
	boolean p_pairs = false;

	Font currentFont;
	Font newFont;

	/**
	 * Only stores the shared objects and derives the font; no widgets are laid out or wired until
	 * make_panel runs.
	 */
	Parameters_User_Defined(Data d, FilterCoefficient fc)
	{
		currentFont = this.getFont();
		// Same face and style as the panel's font, at size 12; make_panel applies it to every
		// label, button and the title.
		newFont = new Font(currentFont.getName(), currentFont.getStyle(), 12);
		data = d;
		filter_coefficient = fc;
	}


	class CheckBoxListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent e)
        {
            Object source = e.getItemSelectable();
            if (source == Pairs_Checkbox)
            {
                if (e.getStateChange() == ItemEvent.DESELECTED) {} 
                else if ((e.getStateChange() == ItemEvent.SELECTED)) {}
            }
        }
    }


    class RadioListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e) {e.getActionCommand();}
    }


	/**
	 * Reads the two text fields and stores the coefficient in the real_ma arrays (Numerator), the
	 * real_ar arrays (Denominator) or both. make_panel must run first, because it creates the text
	 * fields. Returns false when a field does not parse (error 100) or the slots are full (error
	 * 1000); that also sets data.no_error to false.
	 */
	public boolean get_parameters()
	{
		// Starts true; a match in a search loop clears it, so that entry overwrites the matched
		// slot instead of appending. At most one of the nine storage blocks below runs per call,
		// because they split on the selected radio button, on Pairs and on whether the number is
		// zero.
		boolean add_coef = true;
		// Integer.valueOf rejects blank text, decimals and values outside the int range with
		// NumberFormatException, which ends the call with error 100 before anything is stored.
		try {coefficient_number = Integer.valueOf(Coefficient_Number_TextField.getText());}
		catch(NumberFormatException event)
		{
			data.no_error = false;
			ErrorHandler error_handler = new ErrorHandler();
			error_handler.error(100);
			return false;
		}

		// Double.valueOf trims surrounding whitespace and accepts forms such as 1e-3.
		try {coefficient_value = Double.valueOf(Coefficient_Value_TextField.getText());}
		catch(NumberFormatException event)
		{
			data.no_error = false;
			ErrorHandler error_handler = new ErrorHandler();
			error_handler.error(100);
			return false;
		}


		// A zero number with a zero value is accepted as a no-op: the call returns true without
		// storing anything, updating the p_ fields or changing f_order.
		if (data.no_error &&
			coefficient_number == 0 && coefficient_value == 0.0)
		{return true;}

		// One entry appends up to four slots, so an entry that might not fit is refused.
		if (count + 4 > data.max_num_coefs)
		{
			// With max_num_coefs 10, count 6 passes (6 + 4 = 10), but count 7 is refused even for
			// an entry that would append only one slot.
			data.no_error = false;
			ErrorHandler error_handler = new ErrorHandler();
			error_handler.error(1000);
			return false;
		}



		// Lag 0 has no negative partner, so these three zero-number blocks ignore Pairs and store
		// at most one entry per array.
		if (data.no_error &&
			coefficient_number == 0 && Numerator_Checkbox.getSelectedObjects()!= null)
		{
			// Linear search over the first count slots; a slot with the same lag gets the new
			// value, so adding a lag again replaces its value instead of duplicating it.
			for(int i=0; i<count; i++)
			{
				if (data.real_ma_lag[i] == coefficient_number)
				{
					data.real_ma_lag[i] = coefficient_number;
					data.real_ma_coef[i] = coefficient_value;
					add_coef = false;
					break;
				}
			}

			if (add_coef)
			{
				// Appending writes at index count, which the check above keeps below the array
				// length. Both with Pairs can append up to four entries in one click.
				data.real_ma_lag[count] = coefficient_number;
				data.real_ma_coef[count] = coefficient_value;
				count++;
			}
		}

		if (data.no_error &&
			coefficient_number == 0 && Denominator_Checkbox.getSelectedObjects() != null)
		{
			for(int i=0; i<count; i++)
			{
				if (data.real_ar_lag[i] == coefficient_number)
				{
					data.real_ar_lag[i] = coefficient_number;
					data.real_ar_coef[i] = coefficient_value;
					add_coef = false;
					break;
				}
			}

			if (add_coef)
			{
				data.real_ar_lag[count] = coefficient_number;
				data.real_ar_coef[count] = coefficient_value;
				count++;
			}
		}

		// Both with lag 0 handles the ma entry first, then resets add_coef and searches the ar
		// array separately, so each array is matched or appended on its own.
		if (data.no_error &&
			coefficient_number == 0 && Both_Checkbox.getSelectedObjects() != null)
		{
			for(int i=0; i<count; i++)
			{
				if (data.real_ma_lag[i] == coefficient_number)
				{
					data.real_ma_lag[i] = coefficient_number;
					data.real_ma_coef[i] = coefficient_value;
					add_coef = false;
					break;
				}
			}

			if (add_coef)
			{
				data.real_ma_lag[count] = coefficient_number;
				data.real_ma_coef[count] = coefficient_value;
				count++;
			}

			add_coef = true;
			for(int i=0; i<count; i++)
			{
				if (data.real_ar_lag[i] == coefficient_number)
				{
					data.real_ar_lag[i] = coefficient_number;
					data.real_ar_coef[i] = coefficient_value;
					add_coef = false;
					break;
				}
			}

			if (add_coef)
			{
				data.real_ar_lag[count] = coefficient_number;
				data.real_ar_coef[count] = coefficient_value;
				count++;
			}
		}


		// Numerator with Pairs stores the lag and its negation, and each is matched or appended on
		// its own. On empty arrays, number 3 with value 0.4 gives real_ma_lag[0] = 3 and
		// real_ma_lag[1] = -3, both with coefficient 0.4, and count 2.
		if (data.no_error &&
			Numerator_Checkbox.getSelectedObjects()!= null &&
			Pairs_Checkbox.getSelectedObjects() != null &&
			coefficient_number != 0)
		{
			for(int i=0; i<count; i++)
			{
				if (data.real_ma_lag[i] == coefficient_number)
				{
					data.real_ma_lag[i] = coefficient_number;
					data.real_ma_coef[i] = coefficient_value;
					add_coef = false;
					break;
				}
			}

			if (add_coef)
			{
				data.real_ma_lag[count] = coefficient_number;
				data.real_ma_coef[count] = coefficient_value;
				count++;
			}

			// Reset so that a match for the positive lag does not stop the negative lag from being
			// appended.
			add_coef = true;
			for(int i=0; i<count; i++)
			{
				if (data.real_ma_lag[i] == -coefficient_number)
				{
					data.real_ma_lag[i] = -coefficient_number;
					data.real_ma_coef[i] = coefficient_value;
					add_coef = false;
					break;
				}
			}

			if (add_coef)
			{
				data.real_ma_lag[count] = -coefficient_number;
				data.real_ma_coef[count] = coefficient_value;
				count++;
			}
		}


		// Same as the Numerator pair case, but on the real_ar arrays.
		if (data.no_error &&
			Denominator_Checkbox.getSelectedObjects()!= null &&
			Pairs_Checkbox.getSelectedObjects() != null &&
			coefficient_number != 0)
		{
			for(int i=0; i<count; i++)
			{
				if (data.real_ar_lag[i] == coefficient_number)
				{
					data.real_ar_lag[i] = coefficient_number;
					data.real_ar_coef[i] = coefficient_value;
					add_coef = false;
					break;
				}
			}

			if (add_coef)
			{

				data.real_ar_lag[count] = coefficient_number;
				data.real_ar_coef[count] = coefficient_value;
				count++;
			}

			add_coef = true;
			for(int i=0; i<count; i++)
			{
				if (data.real_ar_lag[i] == -coefficient_number)
				{
					data.real_ar_lag[i] = -coefficient_number;
					data.real_ar_coef[i] = coefficient_value;
					add_coef = false;
					break;
				}
			}

			if (add_coef)
			{

				data.real_ar_lag[count] = -coefficient_number;
				data.real_ar_coef[count] = coefficient_value;
				count++;
			}
		}


		// Both with Pairs is the only path that can append four slots, in the order ma, ar, ma,
		// ar. On empty arrays, lag 2 puts 2 and -2 at ma indices 0 and 2 and at ar indices 1 and
		// 3, leaving count 4.
		if (data.no_error &&
			Both_Checkbox.getSelectedObjects() != null  &&
			Pairs_Checkbox.getSelectedObjects() != null &&
			coefficient_number != 0)
		{
			for(int i=0; i<count; i++)
			{
				if (data.real_ma_lag[i] == coefficient_number)
				{
					data.real_ma_lag[i] = coefficient_number;
					data.real_ma_coef[i] = coefficient_value;
					add_coef = false;
					break;
				}
			}

			if (add_coef)
			{
				data.real_ma_lag[count] = coefficient_number;
				data.real_ma_coef[count] = coefficient_value;
				count++;
			}

			add_coef = true;
			for(int i=0; i<count; i++)
			{
				if (data.real_ar_lag[i] == coefficient_number)
				{
					data.real_ar_lag[i] = coefficient_number;
					data.real_ar_coef[i] = coefficient_value;
					add_coef = false;
					break;
				}
			}

			if (add_coef)
			{
				data.real_ar_lag[count] = coefficient_number;
				data.real_ar_coef[count] = coefficient_value;
				count++;
			}

			add_coef = true;
			for(int i=0; i<count; i++)
			{
				if (data.real_ma_lag[i] == -coefficient_number)
				{
					data.real_ma_lag[i] = -coefficient_number;
					data.real_ma_coef[i] = coefficient_value;
					add_coef = false;
					break;
				}
			}

			if (add_coef)
			{
				data.real_ma_lag[count] = -coefficient_number;
				data.real_ma_coef[count] = coefficient_value;
				count++;
			}

			add_coef = true;
			for(int i=0; i<count; i++)
			{
				if (data.real_ar_lag[i] == -coefficient_number)
				{
					data.real_ar_lag[i] = -coefficient_number;
					data.real_ar_coef[i] = coefficient_value;
					add_coef = false;
					break;
				}
			}

			if (add_coef)
			{
				data.real_ar_lag[count] = -coefficient_number;
				data.real_ar_coef[count] = coefficient_value;
				count++;
			}
		}


		// Without Pairs, a nonzero lag is stored once, in the array the radio button selects.
		if (data.no_error &&
			Numerator_Checkbox.getSelectedObjects()!= null &&
			Pairs_Checkbox.getSelectedObjects() == null &&
			coefficient_number != 0)
		{
			for(int i=0; i<count; i++)
			{
				if (data.real_ma_lag[i] == coefficient_number)
				{
					data.real_ma_lag[i] = coefficient_number;
					data.real_ma_coef[i] = coefficient_value;
					add_coef = false;
					break;
				}
			}

			if (add_coef)
			{
				data.real_ma_lag[count] = coefficient_number;
				data.real_ma_coef[count] = coefficient_value;
				count++;
			}
		}

		if (data.no_error &&
			Denominator_Checkbox.getSelectedObjects()!= null &&
			Pairs_Checkbox.getSelectedObjects() == null &&
			coefficient_number != 0)
		{
			for(int i=0; i<count; i++)
			{
				if (data.real_ar_lag[i] == coefficient_number)
				{
					data.real_ar_lag[i] = coefficient_number;
					data.real_ar_coef[i] = coefficient_value;
					add_coef = false;
					break;
				}
			}

			if (add_coef)
			{
				data.real_ar_lag[count] = coefficient_number;
				data.real_ar_coef[count] = coefficient_value;
				count++;
			}
		}

		// Both without Pairs puts the lag in each array. On empty arrays, lag 2 with value 0.5
		// goes to real_ma index 0 and real_ar index 1, because the first append moves count; count
		// ends at 2.
		if (data.no_error &&
			Both_Checkbox.getSelectedObjects() != null &&
			Pairs_Checkbox.getSelectedObjects() == null &&
			coefficient_number != 0)
		{
			for(int i=0; i<count; i++)
			{
				if (data.real_ma_lag[i] == coefficient_number)
				{
					data.real_ma_lag[i] = coefficient_number;
					data.real_ma_coef[i] = coefficient_value;
					add_coef = false;
					break;
				}
			}

			if (add_coef)
			{
				data.real_ma_lag[count] = coefficient_number;
				data.real_ma_coef[count] = coefficient_value;
				count++;
			}

			add_coef = true;
			for(int i=0; i<count; i++)
			{
				if (data.real_ar_lag[i] == coefficient_number)
				{
					data.real_ar_lag[i] = coefficient_number;
					data.real_ar_coef[i] = coefficient_value;
					add_coef = false;
					break;
				}
			}

			if (add_coef)
			{
				data.real_ar_lag[count] = coefficient_number;
				data.real_ar_coef[count] = coefficient_value;
				count++;
			}
		}

		// Reached after every storage path, including when a lag matched and nothing was appended.
		p_coefficient_number = coefficient_number;
		p_coefficient_value = coefficient_value;
		if (Denominator_Checkbox.getSelectedObjects() == null) {p_denominator = false;}
			else {p_denominator = true;}
		if (Numerator_Checkbox.getSelectedObjects() == null) {p_numerator = false;}
			else {p_numerator = true;}
		if (Both_Checkbox.getSelectedObjects() == null) {p_both = false;}
			else {p_both = true;}
		if (Pairs_Checkbox.getSelectedObjects() == null) {p_pairs = false;}
			else {p_pairs = true;}

		// Both branches leave f_order equal to count, the number of slots used across both arrays;
		// the Both-with-Pairs example above gives order 4.
		if (count==1)
			{data.f_order = 1;}
		else
		{data.f_order = count;}

		return true;
	}

	public boolean check_coeff()
	{
		// Don't need to check coefficients
		return true;
	}

	public JComponent make_panel()
	{
		//************************************************
		//************************************************
		//                 User Defined Panel
		//***********************************************
		//***********************************************
		panel.removeAll();

		Numerator_Checkbox.setActionCommand(numerator_checkbox_string);
        Denominator_Checkbox.setActionCommand(denominator_checkbox_string);
        Both_Checkbox.setActionCommand(both_checkbox_string);

		// Grouping lets only one of the three buttons be selected, so get_parameters runs a single
		// storage branch.
		group.add(Denominator_Checkbox);
		group.add(Numerator_Checkbox);
		group.add(Both_Checkbox);

		RadioListener myRadioListener = new RadioListener();
        Denominator_Checkbox.addActionListener(myRadioListener);
        Numerator_Checkbox.addActionListener(myRadioListener);
		Both_Checkbox.addActionListener(myRadioListener);

        Pairs_Checkbox.setSelected(false);
		Pairs_Checkbox.addItemListener(new CheckBoxListener());



		// When compute_flag is set, Add zeroes the arrays and updates the FilterCoefficient before
		// storing the new entry, then clears the flag so later clicks add to the entries. no_error
		// is then forced to true, so a failure from an earlier click does not block this one.
		add_button.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
			    if (data.compute_flag)
			    {
			        for (int q=0; q<data.max_num_coefs; q++)
	    			{
	    				data.real_ma_coef[q] = 0.0;
	    				data.real_ma_lag[q] = 0;
	    				data.real_ar_coef[q] = 0.0;
	    				data.real_ar_lag[q] = 0;

	    			}
	    			filter_coefficient.update_coefficients();
	    			data.compute_flag = false;
			    }
				data.no_error = true;
				get_parameters();

				// Called whether or not get_parameters succeeded; on failure the arrays are as
				// they were before the click, or zeroed if compute_flag was set.
				filter_coefficient.update_coefficients();
			}
		});

        // Clear zeroes every slot up to max_num_coefs in all four arrays and sets count back to 0,
        // so the next Add appends from index 0; it also sets no_error back to true.
        clear_button.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				 for (int q=0; q<data.max_num_coefs; q++)
	    			{
	    				data.real_ma_coef[q] = 0.0;
	    				data.real_ma_lag[q] = 0;
	    				data.real_ar_coef[q] = 0.0;
	    				data.real_ar_lag[q] = 0;

	    			}

	    			count = 0;
	    			filter_coefficient.update_coefficients();
	    			data.no_error = true;
			}
		});


		// Recreated with 0 and 0.0 on every make_panel call; get_parameters reads these fields, so
		// it must not run before make_panel.
		Coefficient_Number_TextField = new JTextField("0", 6);
		Coefficient_Value_TextField = new JTextField("0.0", 6);


		// Rows run from top to bottom: the number field, the value field, Denominator beside
		// Numerator, Both beside Pairs, then Add beside Clear; each left item is anchored
		// northwest and each right item northeast.
		panel.setLayout (new GridBagLayout());


        NumberLabel.setFont(newFont);
        NumberLabel.setForeground(Color.black);
        constrain(panel, NumberLabel, 0,0,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST, 1,1, 0,0,0,0);
        constrain(panel, Coefficient_Number_TextField, 1,0,GridBagConstraints.REMAINDER,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHEAST, 1,1, 0,0,0,0);

        ValueLabel.setFont(newFont);
        ValueLabel.setForeground(Color.black);
        constrain(panel, ValueLabel, 0,1,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST, 1,1, 0,0,0,0);
        constrain(panel, Coefficient_Value_TextField, 1,1,GridBagConstraints.REMAINDER,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHEAST, 1,1, 0,0,0,0);

		Denominator_Checkbox.setFont(newFont);
	    Denominator_Checkbox.setForeground(Color.black);
	    constrain(panel, Denominator_Checkbox, 0,2,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST, 1,1, 0,0,0,0);
         Numerator_Checkbox.setFont(newFont);
        Numerator_Checkbox.setForeground(Color.black);
        constrain(panel, Numerator_Checkbox, 1,2,GridBagConstraints.REMAINDER,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHEAST, 1,1, 0,0,0,0);
		Both_Checkbox.setFont(newFont);
		Both_Checkbox.setForeground(Color.black);
		constrain(panel, Both_Checkbox, 0,3,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST, 1,1, 0,0,0,0);
		Pairs_Checkbox.setFont(newFont);
		Pairs_Checkbox.setForeground(Color.black);
		constrain(panel, Pairs_Checkbox, 1,3,GridBagConstraints.REMAINDER,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHEAST, 1,1, 0,0,0,0);


        add_button.setFont(newFont);
        add_button.setForeground(Color.black);
        constrain(panel, add_button, 0,4,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST, 1,1, 0,0,0,0);

        clear_button.setFont(newFont);
        clear_button.setForeground(Color.black);
        constrain(panel, clear_button, 1,4,GridBagConstraints.REMAINDER,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHEAST, 1,1, 0,0,0,0);

		Pairs_Checkbox.setAlignmentX(Component.LEFT_ALIGNMENT);
		Pairs_Checkbox.setAlignmentY(Component.TOP_ALIGNMENT);

		// The empty border means only the title text is drawn, at the left above the top edge, in
		// the 12-point font.
		Border titleBorder = BorderFactory.createTitledBorder(
            				 BorderFactory.createEmptyBorder(),
            				 title_string, 
            				 TitledBorder.LEFT, 
            				 TitledBorder.ABOVE_TOP,
            				 newFont,
            				 Color.black
            				);

		panel.setBorder (titleBorder);
		// The panel's children were removed and added again, so it has to be laid out afresh.
		panel.revalidate();

		return panel;
		
	}
}
