/*
 * Holds one parameter-entry panel per filter design method, plus the coefficient-editing,
 * magnitude and phase panels, in a CardLayout so only one shows at a time. The constructor builds
 * every parameter object around the shared Data instance, and add_components must then be called
 * to build their panels and lay out the card stack. Each set_flag method writes a method's default
 * settings into Data, and most also set a numeric algo_design_flag that names the selected method.
 * setSelectedInputPanel switches the visible card by name. A button listener copies the linear
 * prediction plot's axis ranges into the magnitude panel and its graph.
 */
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.JPanel;

/*
Description:
------------
Data Class: FilterInput

This class defines the panel that user uses
to input filter parameters and select
algorithm variants.

*/

class FilterInput extends JPanel { // begin class

  /**
   * Shared settings object; every parameter object below is built around this same instance, so a
   * write made through any of them is seen by all the others.
   */
  Data data;
  /**
   * Display panels passed in by the caller; the constructor hands them on to the user-defined,
   * modify, magnitude and phase parameter objects.
   */
  FilterCoefficient filter_coefficient;
  FilterMagnitude  filter_magnitude;
  FilterPhase      filter_phase;

  /**
   * Holds the card stack. Its layout becomes a CardLayout only in add_components, and
   * setSelectedInputPanel casts the layout back, so that method must not run before
   * add_components.
   */
  JPanel card_panel = new JPanel();

  Parameters_Kaiser         parameters_kaiser;
  Parameters_Notch          parameters_notch;
  Parameters_Linear_Prediction parameters_linear_prediction;  	
  Parameters_Parks_McClellan   parameters_parks_mcclellan;   	
  Parameters_Resonator      parameters_resonator;
  Parameters_User_Defined   parameters_user_defined;
  ModifyCoeficients         modify; 
  Parameters_Magnitude      parameters_magnitude;
  Parameters_Phase          parameters_phase;
  Parameters_Butterworth    parameters_butterworth;
  Parameters_Chebyshev      parameters_chebyshev;
  Parameters_ParametricEqualizer parameters_para_equalizer;
  Parameters_Allpass        parameters_allpass;
  Parameters_Bessel         parameters_bessel;
  Parameters_Elliptic       parameters_elliptic;   

  /**
   * Each of these holds the panel returned by the matching make_panel call in add_components and
   * stays null until then.
   */
  Component kaiser_panel;
  Component notch_panel;
  Component linear_panel;               	
  Component parks_panel;
  Component resonator_panel;
  Component user_panel;	
  Component modify_panel;
  Component magnitude_panel;
  Component phase_panel;
  Component butterworth_panel;
  Component chebyshev_panel;
  Component para_equalizer_panel;
  Component allpass_panel;
  Component bessel_panel;
  Component elliptic_panel;
  
  /**
   * The pattern prints at least one integer digit and up to four fraction digits with no trailing
   * zeros, so 2.0 prints as "2" and 0.25 as "0.25".
   */
  DecimalFormat decimal_format = new DecimalFormat("0.####");

  /**
   * Stores the display panels, creates one parameter object per card, all sharing the same Data,
   * and wires the linear prediction update button; no panel is built here.
   */
  FilterInput(Data d, FilterCoefficient fc,
                     FilterMagnitude fm, FilterPhase fp){
    data              = d;
    filter_coefficient = fc;
    filter_magnitude   = fm;
    filter_phase       = fp;

    parameters_kaiser              = new Parameters_Kaiser(data);
    parameters_notch               = new Parameters_Notch(data);
    parameters_linear_prediction   = new Parameters_Linear_Prediction(data);               	
    parameters_parks_mcclellan     = new Parameters_Parks_McClellan(data);
    parameters_resonator           = new Parameters_Resonator(data);
    parameters_user_defined        = new Parameters_User_Defined(data, filter_coefficient);
    modify                         = new ModifyCoeficients(data,filter_magnitude,filter_phase);
    parameters_magnitude           = new Parameters_Magnitude(data, filter_magnitude);
    parameters_phase               = new Parameters_Phase(data, filter_phase);
    parameters_butterworth         = new Parameters_Butterworth(data);
    parameters_chebyshev           = new Parameters_Chebyshev(data);
    parameters_para_equalizer      = new Parameters_ParametricEqualizer(data);
    parameters_allpass             = new Parameters_Allpass(data);
    parameters_bessel              = new Parameters_Bessel(data);
    parameters_elliptic            = new Parameters_Elliptic(data); 
    
    
    // When the linear prediction plot's update button is pressed, its six axis fields are copied
    // as text into the magnitude panel's fields, parsed, and applied to the magnitude graph, so
    // both plots end up with one range.
    parameters_linear_prediction.drawing_panel.signalUpdateButton.addActionListener(new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		parameters_magnitude.magXTic_TextField.setText(
    				parameters_linear_prediction.drawing_panel.signalXticDivision.getText());
    		parameters_magnitude.magXMax_TextField.setText(
    				parameters_linear_prediction.drawing_panel.signalXposLimit.getText());
    		parameters_magnitude.magXMin_TextField.setText(
    				parameters_linear_prediction.drawing_panel.signalXnegLimit.getText());
    		parameters_magnitude.magYTic_TextField.setText(
    				parameters_linear_prediction.drawing_panel.signalYticDivision.getText());
    		parameters_magnitude.magYMax_TextField.setText(
    				parameters_linear_prediction.drawing_panel.signalYposLimit.getText());
    		parameters_magnitude.magYMin_TextField.setText(
    				parameters_linear_prediction.drawing_panel.signalYnegLimit.getText());
			// set graph's range from parameters_linear_prediction to 
			// parameters_magnitude
			
			try {
				// A negative or unparsable X tic falls back to 1000: "-5" and "abc" both give
				// 1000, though the field then shows "1000" and "1000.0" respectively. Zero is
				// kept, since only values below zero are replaced.
				parameters_magnitude.magXTicDiv = Double.valueOf(
						parameters_magnitude.magXTic_TextField.getText()).doubleValue();
				if(parameters_magnitude.magXTicDiv<0) {
					parameters_magnitude.magXTicDiv = 1000f;
					parameters_magnitude.magXTic_TextField.setText("1000");
				}
			}
			catch( NumberFormatException event )
	          { 
				parameters_magnitude.magXTicDiv = 1000f;
				parameters_magnitude.magXTic_TextField.setText("1000.0");
	          }
			
			try {
				// The Y tic follows the same fallback, with 25 used for both negative and
				// unparsable text.
				parameters_magnitude.magYTicDiv = Double.valueOf(
						parameters_magnitude.magYTic_TextField.getText()).doubleValue();
				if(parameters_magnitude.magYTicDiv<0) {
					parameters_magnitude.magYTicDiv = 25f;
					parameters_magnitude.magYTic_TextField.setText("25");
				}
			}
			catch( NumberFormatException event )
	          { 
				parameters_magnitude.magYTicDiv = 25f;
				parameters_magnitude.magYTic_TextField.setText("25");
	          }
			 // set range from user input
    		try {
    			// An unparsable limit leaves the previous numeric value in place while the field
    			// still shows the typed text, so the axis is set with the old limit.
    			parameters_magnitude.magXMaxDiv = Double.valueOf(
    					parameters_magnitude.magXMax_TextField.getText()).doubleValue();
    	      } catch( NumberFormatException event ) { }
    		try {
    			parameters_magnitude.magXMinDiv = Double.valueOf(
    					parameters_magnitude.magXMin_TextField.getText()).doubleValue();
    	      } catch( NumberFormatException event ) { }
    		try {
    			parameters_magnitude.magYMaxDiv = Double.valueOf(
    					parameters_magnitude.magYMax_TextField.getText()).doubleValue();
    	      } catch( NumberFormatException event ) { }
    		try {
    			parameters_magnitude.magYMinDiv = Double.valueOf(
    					parameters_magnitude.magYMin_TextField.getText()).doubleValue();
    	      } catch( NumberFormatException event ) { }
			// set user range to axis
    		parameters_magnitude.filter_magnitude.x_axis.setXMax(
    				parameters_magnitude.magXMaxDiv);
    		parameters_magnitude.filter_magnitude.x_axis.setXMin(
    				parameters_magnitude.magXMinDiv);
    		parameters_magnitude.filter_magnitude.x_axis.setXTic(
    				parameters_magnitude.magXTicDiv);
    		// All three X values are set before resetXRange, the same set-then-reset order
    		// draw_data uses; the Y axis below follows it too.
    		parameters_magnitude.filter_magnitude.x_axis.resetXRange();
    		parameters_magnitude.filter_magnitude.y_axis.setYMax(
    				parameters_magnitude.magYMaxDiv);
    		parameters_magnitude.filter_magnitude.y_axis.setYMin(
    				parameters_magnitude.magYMinDiv);
    		parameters_magnitude.filter_magnitude.y_axis.setYTic(
    				parameters_magnitude.magYTicDiv);
        	parameters_magnitude.filter_magnitude.y_axis.resetYRange();
        	// Also stores the range in the graph panel itself, because draw_data builds fresh axes
        	// from those stored values; without this the next redraw would go back to the old
        	// range. Arguments run max, min, tic for X, then the same for Y.
        	parameters_magnitude.filter_magnitude.set_range(
        			parameters_magnitude.magXMaxDiv,parameters_magnitude.magXMinDiv,
        			parameters_magnitude.magXTicDiv,parameters_magnitude.magYMaxDiv,
        			parameters_magnitude.magYMinDiv,parameters_magnitude.magYTicDiv );
        	parameters_magnitude.filter_magnitude.repaint();
    		}
    		
    	});	              	
    	
  }

  /**
   * Each set_flag call runs just before the matching make_panel, so Data holds that method's
   * defaults while its panel is built. The magnitude and phase panels are built without one, and
   * the modify setter runs after its panel is made.
   */
  void add_components(){
    card_panel.setLayout(new CardLayout());

    set_flag_parameters_kaiser();
    kaiser_panel = parameters_kaiser.make_panel();
    set_flag_parameters_notch();
    notch_panel = parameters_notch.make_panel();
    set_flag_parameters_linear_prediction();
    linear_panel = parameters_linear_prediction.make_panel();
    set_flag_parameters_parks_mcclellan();
    parks_panel = parameters_parks_mcclellan.make_panel();
    set_flag_parameters_resonator();
    resonator_panel = parameters_resonator.make_panel();
    set_flag_parameters_user_defined();
    user_panel = parameters_user_defined.make_panel();
    modify_panel = modify.make_panel();
    set_flag_parameters_modify();
    magnitude_panel = parameters_magnitude.make_panel();
    phase_panel = parameters_phase.make_panel();
    set_flag_parameters_butterworth();
    butterworth_panel = parameters_butterworth.make_panel();
    set_flag_parameters_chebyshev();
    chebyshev_panel = parameters_chebyshev.make_panel();
    set_flag_parameters_para_equalizer();
    para_equalizer_panel = parameters_para_equalizer.make_panel();
    set_flag_parameters_allpass();
    allpass_panel = parameters_allpass.make_panel();
    set_flag_parameters_bessel();
    bessel_panel = parameters_bessel.make_panel();
    set_flag_parameters_elliptic();
    elliptic_panel = parameters_elliptic.make_panel(); 
    
    // These names are the keys setSelectedInputPanel expects; Kaiser, added first, is the card the
    // CardLayout shows at the start.
    card_panel.add( "Kaiser",             kaiser_panel );
    card_panel.add( "Linear Prediction",  linear_panel );     
    card_panel.add( "Notch",              notch_panel );     
    card_panel.add( "Parks-McClellan",    parks_panel );  	
    card_panel.add( "Resonator",          resonator_panel ); 
    card_panel.add( "User Defined",       user_panel );
    card_panel.add( "Modify Coefficients",       modify_panel );  
    card_panel.add( "Magnitude",          magnitude_panel );
    card_panel.add( "Phase",              phase_panel);            
    card_panel.add( "Butterworth",        butterworth_panel );
    card_panel.add( "Chebyshev",          chebyshev_panel);
    card_panel.add( "Parametric Equalizer", para_equalizer_panel );
    card_panel.add( "All Pass",           allpass_panel );
    card_panel.add( "Bessel",             bessel_panel );
    card_panel.add( "Elliptic",           elliptic_panel );
    
    // Restores the Kaiser defaults and algo_design_flag 1 so Data matches the first visible card.
    // Fields the Kaiser setter does not write keep the last writer's values: stop_ripple stays 10
    // from the elliptic setter, pass_ripple 1, center_frequency 1000 and bandwidth 100.
    // real_ma_coef[0] stays 0.25 because the modify setter ran after the resonator setter cleared
    // the arrays.
    set_flag_parameters_kaiser();

    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();

    setLayout(gridbag);

      // A single cell that fills the whole panel with weight 1 in both directions, so the card
      // stack grows with the window.
      c.gridx = 0;           
      c.gridy = 0;           
      c.gridwidth = 1;       
      c.gridheight = 1;      
      c.fill = GridBagConstraints.BOTH;   
      c.anchor = GridBagConstraints.NORTHWEST;  
      c.weightx = 1.0;       
      c.weighty = 1.0;       
      c.insets = new Insets(0, 0, 0, 0); 

      gridbag.setConstraints( card_panel, c );
      add( card_panel);

  }
 
  /**
   * Shows the card whose name matches one given to card_panel.add in add_components. CardLayout
   * does nothing for a name it does not know, and the result is true either way.
   */
  public boolean setSelectedInputPanel( String panel_name ) {
    CardLayout cl;
    cl = (CardLayout) card_panel.getLayout();
     cl.show( card_panel, panel_name);
    return(true);
  }

  /**
   * Each set_flag method overwrites only the Data fields it names and returns true.
   * algo_design_flag runs from 1 to 12 in the order these setters appear; the modify setter leaves
   * it unchanged.
   */
  public boolean set_flag_parameters_kaiser() {

      data.sample_frequency = 8000.0;
      data.f_lower   = 0.0;
      data.f_upper   = 1000.0;
      data.attenuation      = 20.0;
      data.delta     = 500.0;
      data.f_order  = 0;
      data.algo_design_flag = 1;

    return(true);
  }

  public boolean set_flag_parameters_linear_prediction() {

      data.sample_frequency = 8000.0;
      data.max_min_thresh   = 20.0;
      data.f_order        = 7;
      data.algo_design_flag = 2;

    return(true);
  }

  public boolean set_flag_parameters_notch() {

      data.sample_frequency = 8000.0;
      data.center_frequency = 1000.0;
      data.bandwidth        = 100.0;
      data.algo_design_flag = 3;

    return(true);
  }

  public boolean set_flag_parameters_parks_mcclellan() {

      data.sample_frequency = 8000.0;
      data.f_order        = 21;
      data.algo_design_flag = 4;

    return(true);
  }

  public boolean set_flag_parameters_resonator() {

      data.sample_frequency = 8000.0;
      data.center_frequency = 1000.0;
      data.bandwidth        = 100.0;

      // Zeroes every slot up to max_num_coefs in the real_ma and real_ar coefficient and lag
      // arrays, so no coefficients from an earlier design remain.
      for( int q = 0; q < data.max_num_coefs; q++ ) {
        data.real_ma_coef[q] = 0.0;
        data.real_ma_lag[q]  = 0;
        data.real_ar_coef[q] = 0.0;
        data.real_ar_lag[q]  = 0;        
      }
      
      data.algo_design_flag = 5;

    return(true);
  }

  public boolean set_flag_parameters_user_defined() {

      // Only selects flag 6; the coefficient arrays and every other field keep their current
      // values.
      data.algo_design_flag = 6;

    return(true);
  }

  public boolean set_flag_parameters_butterworth() {

    data.sample_frequency = 8000.0;
    data.f_lower          = 0.0;
    data.f_upper          = 1000.0;
    data.delta            = 500.0;
    data.stop_ripple      = 20.0;  
    data.pass_ripple      = 1.0; 
    data.algo_design_flag = 7;

    return(true);
  }

  public boolean set_flag_parameters_chebyshev() {
    data.sample_frequency = 8000.0;
    data.f_lower          = 0.0;
    data.f_upper          = 1000.0;
    data.delta            = 500.0;
    data.stop_ripple      = 20.0;  
    data.pass_ripple      = 1.0; 
    data.algo_design_flag = 8;

    return(true);
  }

  public boolean set_flag_parameters_para_equalizer() {
    data.sample_frequency = 8000.0;
    data.center_frequency = 1000.0;
    data.attenuation      = 20.0;  
    data.bandwidth        = 100.0; 
    data.algo_design_flag = 9;

    return(true);
  }

  public boolean set_flag_parameters_allpass() {
    data.sample_frequency = 8000.0;
    data.center_frequency = 1000.0;
    data.bandwidth        = 100.0; 
    data.algo_design_flag = 10;

    return(true);
  }

  public boolean set_flag_parameters_bessel() {
     data.sample_frequency = 8000.0;
     data.f_lower          = 0.0;
     data.f_upper          = 1000.0;
     data.delta            = 500.0;
     data.stop_ripple      = 20.0;  
     // Sets f_order to 0 and leaves pass_ripple alone, unlike the Butterworth and Chebyshev
     // setters.
     data.f_order          = 0;
     data.algo_design_flag = 11;

    return(true);
  }

  public boolean set_flag_parameters_elliptic() {
    data.sample_frequency = 8000.0;
    data.f_lower          = 0.0;
    data.f_upper          = 1000.0;
    data.delta            = 500.0;
    // Unlike the Butterworth, Chebyshev and Bessel setters, the default stop_ripple here is 10
    // rather than 20.
    data.stop_ripple      = 10.0;  
    data.pass_ripple      = 1.0; 
    data.algo_design_flag = 12;

    return(true);
  }
  /**
   * Writes 0.25 into the first real_ma coefficient and leaves algo_design_flag unchanged, so
   * calling it does not switch the selected method.
   */
  public boolean set_flag_parameters_modify() {
	    data.real_ma_coef[0] = 0.25;
	    return(true);
	  }

} // end class
