/*
 * Builds the toolbar panel that picks a filter design algorithm and runs or resets the design, all
 * working on one shared Data object. Choosing an item in the combo box sets the design flag
 * through FilterInput and shows the matching input panel. Compute clears data.no_error and calls
 * get_parameters, which reads and range-checks the fields for the current algo_design_flag into
 * Data, reporting each problem through ErrorHandler codes. After that it runs a new Filter and
 * redraws the magnitude, phase and coefficient views, skipping each later step once no_error is
 * false. Reset_All zeroes the design values, goes back to Kaiser and redraws with those values.
 */
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Acts as the listener for its own algorithm combo box, and routes the Compute and Reset buttons
 * to its methods through anonymous listeners.
 */
class ControlPanel extends JPanel implements ActionListener {

    JButton Reset = new JButton("Reset");        //buttons
    JButton Compute = new JButton("Compute");

    /**
     * The items are added in add_components, so index 0 is the "Algorithms" heading and index 1 is
     * "Kaiser"; Reset_All and add_components both rely on that order.
     */
    JComboBox algorithm_choices = new JComboBox();      //combo boxes
    
    JLabel  Resolution_Label = new JLabel("Plot Resolution:");
    JPanel  resolution_panel = new JPanel();
    /**
     * Stays null until add_components creates it, so get_parameters must not run before
     * add_components.
     */
    JTextField Resolution_TextField;

    /**
     * All five collaborators are kept by reference and are not owned here; the Data object is read
     * and written by this panel, Filter and the drawing views alike.
     */
    FilterInput filter_input;  //make access to filter input's paramter panels
    Data data;
    FilterMagnitude filter_magnitude;
    FilterPhase filter_phase;
    FilterCoefficient filter_coefficient;

    String title_string = "Control Panel";

    Font currentFont = getFont();      //12 point copy of the current font
    Font newFont = new Font(currentFont.getName(), currentFont.getStyle(), 12);

    /**
     * Only stores the references; no Swing components are added until add_components is called.
     */
    public ControlPanel (Data d, FilterInput f_input, FilterMagnitude f_m, FilterCoefficient f_c, FilterPhase f_p){
    	data = d;
    	filter_input = f_input;
    	filter_magnitude = f_m;
    	filter_phase = f_p;
    	filter_coefficient = f_c;
    }

    /**
     * The cast assumes the event source is a JComboBox, which holds because this listener is
     * registered only on algorithm_choices. The "Algorithms" heading matches no branch, so
     * choosing it leaves the current flag and panel unchanged.
     */
    public void actionPerformed(ActionEvent e){
	    JComboBox cb = (JComboBox)e.getSource();
	    String  selected_algorithm = (String)cb.getSelectedItem();

	    // Each branch first sets the design flag that get_parameters switches on, and then shows
	    // the input panel named by the same string.
	    if(0 == selected_algorithm.compareTo("Kaiser"))
	      { 
			filter_input.set_flag_parameters_kaiser();
			filter_input.setSelectedInputPanel("Kaiser");
		  }

	    else if(0 == selected_algorithm.compareTo("Notch"))
	      {
			filter_input.set_flag_parameters_notch();
			filter_input.setSelectedInputPanel("Notch");
		  }
	
		else if(0 == selected_algorithm.compareTo("Linear Prediction"))
	      {
			filter_input.set_flag_parameters_linear_prediction();
			filter_input.setSelectedInputPanel("Linear Prediction");
		  }
	
	    else if(0 == selected_algorithm.compareTo("Parks-McClellan"))
	      { 
			filter_input.set_flag_parameters_parks_mcclellan();
			filter_input.setSelectedInputPanel("Parks-McClellan"); 
		  }
	
	    else if(0 == selected_algorithm.compareTo("Resonator"))
	      { 
			filter_input.set_flag_parameters_resonator();
        	filter_input.setSelectedInputPanel("Resonator"); 
          }
	
	    else if(0 == selected_algorithm.compareTo("User Defined"))
	      { 
			// Switching to User Defined clears the first max_num_coefs entries of both coefficient
			// and lag arrays and resets the entry count, so the user builds the filter from an
			// empty set.
			for(int q=0; q < data.max_num_coefs; q++)
		   	{
				data.real_ma_coef[q] = 0.0;
		        data.real_ma_lag[q] = 0;
		        data.real_ar_coef[q] = 0.0;
		        data.real_ar_lag[q] = 0;
		   	}
			filter_input.parameters_user_defined.count = 0;
			filter_input.set_flag_parameters_user_defined();
        	filter_input.setSelectedInputPanel("User Defined"); 
          }
	}

    /**
     * Always returns true; callers must read data.no_error to learn whether the input was
     * accepted. Every failed parse sets no_error to false and reports code 100, even when an
     * earlier field already failed. Range checks run only while no_error is still true, so at most
     * one range error is shown per call. A field that fails to parse leaves its Data value
     * unchanged, so the old value is the one range-checked.
     */
    public boolean get_parameters(){
	
		//magnitude resolution parameters
		try { data.resolution = Integer.valueOf(Resolution_TextField.getText()).intValue(); }  
		catch(NumberFormatException event) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
		// The resolution must lie between 1 and 2000; for example 0 gives code 101 and 2500 gives
		// code 113, while "abc" gives code 100 and skips both checks.
		if(data.resolution <= 0 && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(101); }
		if(data.resolution > 2000 && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(113); }
	
   		//get filter design parameters: Kaiser
		if(data.algo_design_flag == 1){
			    
		    // Kaiser branch: the sample frequency is read first because the upper-edge check below
		    // compares against half of it.
		    try { data.sample_frequency = Double.valueOf(filter_input.parameters_kaiser.Sample_Frequency_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			if(data.sample_frequency <= 0.0 && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(102); }
		    
		    try { data.f_lower = Double.valueOf(filter_input.parameters_kaiser.F_Lower_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			if(data.f_lower < 0.0 && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(103); } 
		    
		    try { data.f_upper = Double.valueOf(filter_input.parameters_kaiser.F_Upper_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); } 
			// For example, with a sample frequency of 8000 the upper edge may be at most 4000, so
			// 4500 is rejected with code 104.
			if(data.f_upper > (data.sample_frequency/2.0) && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(104); } 
		    
		    try { data.attenuation = Double.valueOf(filter_input.parameters_kaiser.Attenuation_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
		    
			try { data.delta = Double.valueOf(filter_input.parameters_kaiser.Delta_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
		    if(data.delta < 0.0 && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(105); } 
		    
			// The order may be 0 or any odd positive number: a negative order gives code 115 and a
			// nonzero even order such as 20 gives code 116, while 21 passes.
			try { data.f_order = Integer.valueOf(filter_input.parameters_kaiser.Order_TextField.getText()).intValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
		    if(data.f_order < 0 && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(115); } 
			if(data.f_order != 0 && data.f_order%2 == 0.0 && data.no_error) 
			{ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(116); }
		}

   		//get parameters for design using linear prediction
		if(data.algo_design_flag == 2){
			    
		    // Linear prediction never flags an error: empty or bad fields fall back to a sample
		    // frequency of 8000.0 and an order of 7.
		    try { data.sample_frequency = Double.valueOf(filter_input.parameters_linear_prediction.sampleFrequencyField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.sample_frequency = 8000.0; }
			
			try { data.f_order = Integer.valueOf(filter_input.parameters_linear_prediction.orderField.getText()).intValue(); }  
			catch(NumberFormatException event){ data.f_order = 7; }
		    
			// The drawn waveform is written into Data before format_data is called on it.
			filter_input.parameters_linear_prediction.drawing_panel.wavePanel.writeData();
			data.format_data();
		}
	
   		//get filter design parameters: Notch
		if(data.algo_design_flag == 3){
			    
		    // Notch, Resonator and Allpass apply the same checks: sample frequency above 0 (102),
		    // centre frequency strictly between 0 and half the sample frequency (107 or 108),
		    // bandwidth above 0 (117).
		    try { data.sample_frequency = Double.valueOf(filter_input.parameters_notch.Sample_Frequency_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			if(data.sample_frequency <= 0.0 && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(102); }
		    
		    try { data.center_frequency = Double.valueOf(filter_input.parameters_notch.Center_Frequency_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			// With a sample frequency of 8000, a centre frequency of 4000 is rejected with code
			// 108, because the bound is inclusive.
			if(data.center_frequency <= 0.0 && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(107); } 
		    else if(data.center_frequency >= (data.sample_frequency/2.0) && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(108); }
		    
		    try { data.bandwidth = Double.valueOf(filter_input.parameters_notch.Bandwidth_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
		    if(data.bandwidth <= 0.0 && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(117); }
		}

   		//get filter design parameters: Parks-McClellan
		if(data.algo_design_flag == 4){
			    
		    // Parks-McClellan reads up to seven bands, each a row of begin, end, gain and ripple
		    // in PM_Parameters.
		    try { data.sample_frequency = Double.valueOf(filter_input.parameters_parks_mcclellan.Sample_Frequency_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			
			try { data.f_order = Integer.valueOf(filter_input.parameters_parks_mcclellan.Order_TextField.getText()).intValue(); }  
			catch(NumberFormatException event) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
	  		
			for(int i=0;i<7;i++)
			{ 
			    // Begin and end frequencies are divided by the sample frequency as they are read,
			    // so 1000 at a rate of 8000 is stored as 0.125. This division runs before the
			    // sample-frequency check below.
			    try { data.PM_Parameters[i][0] = (Double.valueOf(filter_input.parameters_parks_mcclellan.Begin_Frequency_TextField[i].getText()).doubleValue());
		  				 data.PM_Parameters[i][0] = data.PM_Parameters[i][0] / data.sample_frequency; 
				  }
				catch(NumberFormatException event) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			   
				try { data.PM_Parameters[i][1] = (Double.valueOf(filter_input.parameters_parks_mcclellan.End_Frequency_TextField[i].getText()).doubleValue());
			 			 data.PM_Parameters[i][1] = data.PM_Parameters[i][1] / data.sample_frequency;
				  }
				catch(NumberFormatException event) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
		   			
				try { data.PM_Parameters[i][2] = (Double.valueOf(filter_input.parameters_parks_mcclellan.Gain_TextField[i].getText()).doubleValue());
				  }
				catch(NumberFormatException event) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
		   			
				try { data.PM_Parameters[i][3] = (Double.valueOf(filter_input.parameters_parks_mcclellan.Ripple_TextField[i].getText()).doubleValue());
				  }
				catch(NumberFormatException event) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			}
		   
			// The sample-frequency check comes after the band loop, so it sees the value that was
			// used for the divisions above.
			if(data.sample_frequency <= 0.0 && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(102); }
		   	// PM_maxband counts the bands kept; rows at and beyond it keep whatever values they
		   	// held before.
		   	data.PM_maxband = 0;
			//keep only the bands that have a nonzero entry, packed to the front
			for(int i=0;i<7;i++){
				// A row is kept when its begin, end or gain is nonzero; the ripple column is not
				// tested, so a row with only a ripple value is dropped.
				int flag = 0;  
				for(int j=0;j<3;j++){
					if(data.PM_Parameters[i][j]!=0){ flag = 1;}
				}
				// Kept rows are copied down in their original order, so filled rows 0 and 3 end up
				// as rows 0 and 1 with PM_maxband equal to 2.
				if(flag==1)
		  		{
				  for(int k=0;k<4;k++)
	       			data.PM_Parameters[data.PM_maxband][k] = data.PM_Parameters[i][k];
				  data.PM_maxband++; 
		  		}
			}
			//sort parameters
			for(int i=0; i < data.PM_maxband; i++){
			    // Selection sort by begin frequency over the kept rows; for begins 0.3, 0.1 and
			    // 0.2 the first pass swaps rows 0 and 1 to give 0.1, 0.3, 0.2.
			    int smallest = i;
				for(int m=i; m < data.PM_maxband; m++){
				    if(data.PM_Parameters[smallest][0] > data.PM_Parameters[m][0]) 
					smallest = m;
				}
				for(int k=0; k<4;k++){
				    // Row 8 serves as the swap buffer for whole four-column rows, so PM_Parameters
				    // needs at least nine rows.
				    data.PM_Parameters[8][k]  =  data.PM_Parameters[i][k];
					data.PM_Parameters[i][k]  =  data.PM_Parameters[smallest][k];
		    		data.PM_Parameters[smallest][k] = data.PM_Parameters[8][k];
				}
		    }

			//check for overlap of beginning and ending frequencies
			for(int k=0; k < data.PM_maxband; k++){
				// After sorting, each band must start strictly above the previous band's end;
				// bands 0 to 0.1 and 0.1 to 0.2 touch at 0.1 and give code 131.
				if(k > 0 && data.PM_Parameters[k][0] <= data.PM_Parameters[k-1][1] && data.no_error)
			    { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(131); }
				if(data.PM_Parameters[k][0] < 0 && data.no_error)
				{ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(110); }
				// Normalised ends above 0.5 lie beyond half the sample frequency and give code
				// 111; negative begins give code 110.
				if(data.PM_Parameters[k][1] > 0.5 && data.no_error)
				{ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(111); }
				// Band gains must be 0 or below; any positive gain gives code 130.
				if(data.PM_Parameters[k][2] > 0.0 && data.no_error)
				{ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(130); }
			}

			// Odd orders are refused when the highest band's gain is above -14; for example, order
			// 31 with a last-band gain of 0 gives code 134, while order 30 passes this check.
			if(data.PM_maxband > 0 && data.PM_Parameters[data.PM_maxband-1][2] > -14 && (data.f_order)%2 ==1 && data.no_error)
		    	{ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(134); }

		}

   		//get filter design parameters: Resonator
		if(data.algo_design_flag == 5){
			    
		    // Resonator input uses the same three checks and codes as Notch.
		    try { data.sample_frequency = Double.valueOf(filter_input.parameters_resonator.Sample_Frequency_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			if(data.sample_frequency <= 0.0 && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(102); }
		    
		    try { data.center_frequency = Double.valueOf(filter_input.parameters_resonator.Center_Frequency_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			if(data.center_frequency <= 0.0 && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(107); } 
		    else if(data.center_frequency >= (data.sample_frequency/2.0) && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(108); }
		    
		    try { data.bandwidth = Double.valueOf(filter_input.parameters_resonator.Bandwidth_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
		    if(data.bandwidth <= 0.0 && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(117); }
		}
   		
		//get filter design parameters: User Defined
		if(data.algo_design_flag == 6){
		    // The User Defined panel reads its own fields, and its entry count is reset straight
		    // after the read.
		    filter_input.parameters_user_defined.get_parameters();
			filter_input.parameters_user_defined.count = 0;
		}

		//get filter design parameters: Butterworth
		if(data.algo_design_flag == 7){
			    
		    // The Butterworth, Chebyshev, Bessel and Elliptic branches reuse Data fields: f_lower
		    // and f_upper hold the two passband edges, delta holds the stopband frequency and
		    // stop_ripple holds the stopband attenuation.
		    try { data.sample_frequency = Double.valueOf(filter_input.parameters_butterworth.Sample_Frequency_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
		    
		    try { data.f_lower = Double.valueOf(filter_input.parameters_butterworth.Passband_Frequency_TextField_1.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			
			try { data.f_upper = Double.valueOf(filter_input.parameters_butterworth.Passband_Frequency_TextField_2.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			
			// Here delta is loaded from the stopband frequency field, not from a delta field as in
			// the Kaiser branch.
			try { data.delta = Double.valueOf(filter_input.parameters_butterworth.Stopband_Frequency_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			
			try { data.stop_ripple = Double.valueOf(filter_input.parameters_butterworth.SB_Attenuation_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
		    
			try { data.f_order = Integer.valueOf(filter_input.parameters_butterworth.Order_TextField.getText()).intValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			if(data.f_order < 0 && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(115); } 
		}
		
		//get filter design parameters: Chebyshev
		if(data.algo_design_flag == 8){
			    
		    try { data.sample_frequency = Double.valueOf(filter_input.parameters_chebyshev.Sample_Frequency_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
		    
		    try { data.f_lower = Double.valueOf(filter_input.parameters_chebyshev.Passband_Frequency_TextField_1.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			
			try { data.f_upper = Double.valueOf(filter_input.parameters_chebyshev.Passband_Frequency_TextField_2.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			
			try { data.delta = Double.valueOf(filter_input.parameters_chebyshev.Stopband_Frequency_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			
			try { data.stop_ripple = Double.valueOf(filter_input.parameters_chebyshev.SB_Attenuation_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
		    
			try { data.f_order = Integer.valueOf(filter_input.parameters_chebyshev.Order_TextField.getText()).intValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			if(data.f_order < 0 && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(115); } 
		}
		
		//get filter design parameters: Parametric Equalizer
		if(data.algo_design_flag == 9){
			    
		    // The parametric equalizer only parses its fields and applies no range checks; a bad
		    // entry still gives code 100.
		    try { data.sample_frequency = Double.valueOf(filter_input.parameters_para_equalizer.Sample_Frequency_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
		    
		    try { data.center_frequency = Double.valueOf(filter_input.parameters_para_equalizer.Center_Frequency_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
		    
			// The gain field is stored in data.attenuation.
			try { data.attenuation = Double.valueOf(filter_input.parameters_para_equalizer.Gain_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			
			try { data.bandwidth = Double.valueOf(filter_input.parameters_para_equalizer.Bandwidth_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			
		}
		
		//get filter design parameters: Allpass
		if(data.algo_design_flag == 10){
			    
		    // Allpass input uses the same three checks and codes as Notch.
		    try { data.sample_frequency = Double.valueOf(filter_input.parameters_allpass.Sample_Frequency_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			if(data.sample_frequency <= 0.0 && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(102); }
		    
		    try { data.center_frequency = Double.valueOf(filter_input.parameters_allpass.Center_Frequency_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			if(data.center_frequency <= 0.0 && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(107); } 
		    else if(data.center_frequency >= (data.sample_frequency/2.0) && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(108); }
		    
		    try { data.bandwidth = Double.valueOf(filter_input.parameters_allpass.Bandwidth_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
		    if(data.bandwidth <= 0.0 && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(117); }
		}		
		
		//get filter design parameters: Bessel
		if(data.algo_design_flag == 11){
			    
		    // Bessel shares its fields with the Butterworth layout and also limits the order to 0
		    // through 25.
		    try { data.sample_frequency = Double.valueOf(filter_input.parameters_bessel.Sample_Frequency_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
		    
		    try { data.f_lower = Double.valueOf(filter_input.parameters_bessel.Passband_Frequency_TextField_1.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			
			try { data.f_upper = Double.valueOf(filter_input.parameters_bessel.Passband_Frequency_TextField_2.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			
			try { data.delta = Double.valueOf(filter_input.parameters_bessel.Stopband_Frequency_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			
			try { data.stop_ripple = Double.valueOf(filter_input.parameters_bessel.SB_Attenuation_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
		    
			try { data.f_order = Integer.valueOf(filter_input.parameters_bessel.Order_TextField.getText()).intValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			if(data.f_order < 0 && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(115); }
			// An order of 26 or more gives code 119 for Bessel; Elliptic uses code 123 for the
			// same limit.
			if(data.f_order > 25 && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(119); } 
		}
		
		//get filter design parameters: Elliptic
		if(data.algo_design_flag == 12){
			    
		    try { data.sample_frequency = Double.valueOf(filter_input.parameters_elliptic.Sample_Frequency_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
		    
		    try { data.f_lower = Double.valueOf(filter_input.parameters_elliptic.Passband_Frequency_TextField_1.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			
			try { data.f_upper = Double.valueOf(filter_input.parameters_elliptic.Passband_Frequency_TextField_2.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			
			try { data.delta = Double.valueOf(filter_input.parameters_elliptic.Stopband_Frequency_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			
			try { data.stop_ripple = Double.valueOf(filter_input.parameters_elliptic.SB_Attenuation_TextField.getText()).doubleValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
		    
			try { data.f_order = Integer.valueOf(filter_input.parameters_elliptic.Order_TextField.getText()).intValue(); }  
			catch(NumberFormatException event){ data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100); }
			if(data.f_order < 0 && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(115); }
			if(data.f_order > 25 && data.no_error) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(123); } 
			// These two Elliptic checks do not test no_error, so they can report code 122 or 124
			// after another error has already been shown. For example, edges of 1000 and 500 give
			// code 122.
			if(data.f_upper <= data.f_lower) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(122); } 
			if(data.f_lower >= data.sample_frequency) { data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(124); }
		}
		
		// Callers must test data.no_error instead of this return value.
		return true;
    }

	//start over
    public boolean Reset_All() {
		// Clears the error state and the scalar design values; resolution, PM_Parameters and the
		// coefficient arrays are left as they are.
		data.no_error = true;
        data.center_frequency = 0.0;
        data.bandwidth = 0.0;
        data.pass_ripple = 0.0;
        data.stop_ripple = 0.0;
        data.attenuation = 0.0;
        data.roll_off = 0.0;
        data.sample_frequency = 0.0;
        data.f_lower = 0.0;
        data.f_upper = 0.0;
        data.f_order = 0;
        data.delta = 0.0;
	
		// Returns the design flag, the combo box (index 1 is "Kaiser") and the visible panel to
		// Kaiser, and clears the linear prediction drawing.
		filter_input.set_flag_parameters_kaiser();
	    filter_input.parameters_linear_prediction.drawing_panel.wavePanel.clearDrawingArea();
		repaint();

	    algorithm_choices.setSelectedIndex(1);
    	filter_input.setSelectedInputPanel("Kaiser"); 

	    // Unlike Compute, the reset path runs the filter and all three redraws without checking
	    // no_error, using the zeroed values set above.
	    Filter filter = new Filter(data);   //create a filter object

    	filter.start_filter();
    	filter_magnitude.draw_magnitude();
    	filter_phase.draw_phase();
    	filter_coefficient.update_coefficients();

	    return true;
    }

    /**
     * Returns true only when reading, the filter run and all redraws finished with data.no_error
     * still true.
     */
    public boolean Compute() {      //compute filter action
	
        data.no_error = true;

        // no_error must be set to true before this call, because get_parameters only ever clears
        // it.
        get_parameters();       //read and validate the input fields

        Filter filter = new Filter(data);       //create a filter object

		// Each step re-checks no_error, so an error flagged while the filter runs or during a
		// redraw also skips the steps after it.
		if(data.no_error)
        	filter.start_filter();
		if(data.no_error)
        	filter_magnitude.draw_magnitude();
		if(data.no_error)
	    	filter_phase.draw_phase();
		if(data.no_error)
        	filter_coefficient.update_coefficients();
	    
	    // compute_flag is set for User Defined designs even when an error was flagged.
	    if(data.algo_design_flag == 6)
	    	data.compute_flag = true;

		if(data.no_error)
	        return true;
        else 
        	return false;
    }

    /**
     * Must run once before the panel is used, since it creates Resolution_TextField and connects
     * all three controls.
     */
    void add_components(){

	    // This order fixes the indexes used elsewhere: 0 is the heading and 1 is Kaiser.
	    algorithm_choices.addItem("Algorithms");
        algorithm_choices.addItem("Kaiser");         //add algorithm choices
        algorithm_choices.addItem("Linear Prediction");
        algorithm_choices.addItem("Notch");
        algorithm_choices.addItem("Parks-McClellan");
        algorithm_choices.addItem("Resonator");
		algorithm_choices.addItem("User Defined");
        // Heavyweight popups are requested, so the list is drawn in its own window instead of
        // inside the Swing layer.
        algorithm_choices.setLightWeightPopupEnabled(false);
        algorithm_choices.setSelectedIndex(1);
        // The listener is attached after the initial selection, so selecting Kaiser here does not
        // call actionPerformed during setup.
        algorithm_choices.addActionListener(this);
        
        Compute.setActionCommand("Compute");
        // Each button calls its method through its own anonymous listener, so actionPerformed,
        // which casts its source to a combo box, never receives button events.
        Compute.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) { Compute(); }} );
        
        Reset.setActionCommand("Reset");
		Reset.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) { Reset_All(); }} );
		
		// The field starts with the current data.resolution and is six columns wide;
		// get_parameters reads it back on each Compute.
		Resolution_TextField = new JTextField("" + data.resolution, 6);

		add(algorithm_choices);
		add(Compute);
		add(Reset);
		resolution_panel.add(Resolution_Label);
		resolution_panel.add(Resolution_TextField);
		add(resolution_panel);
    }
}
