import graph.Axis;
import graph.DataSet;
import graph.G2Dint;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

//***********************************************class FilterPhase
class FilterPhase extends JPanel
{
	/**
	 * Panel that plots the phase of H(z), the MA sum over the AR sum, from 0 Hz to half the sample
	 * frequency. The coefficient and lag arrays come from data.
	 */
	Data data;
	
	String title_string = "Phase Response";
	Font 	currentFont = getFont();
	/**
	 * The title font keeps the panel font's name and style but is fixed at size 12.
	 */
	Font	newFont = new Font(currentFont.getName(), currentFont.getStyle(), 12);
	
	G2Dint graph = new G2Dint();

	
	DataSet max_min_data;
	DataSet real_data;
	Axis x_axis;
	Axis y_axis;
	
	int num_samples;
	int length;
	
	//Default values for the axis
	double xmax = 4000.0;
	double xmin = 0.0;
	double xtic = 1000.0;
	double ymin = -Math.PI;
	double ymax =  Math.PI;
	double ytic = 1.0;
	
	//****************************************************************
	//				CONSTRUCTOR
	//****************************************************************
	FilterPhase (Data data)
	{
		this.data = data;
		
		// detach any data sets that might be initially set
		graph.detachDataSets();
		
		// turn off the 0 line
		graph.drawzero = false;
		
		// Turn on the grid lines
		graph.drawgrid = true;
		
		// create a border
		
		graph.borderTop = 7;
		graph.borderLeft = 5;
		graph.borderBottom = 3;
		graph.borderRight = 10;
		
		graph.framecolor = Color.black;
		graph.gridcolor = Color.lightGray;
	
		// set the data area to be white
		graph.setDataBackground(Color.white);
		
		// set the graph background color to match the panel
		graph.setBackground(data.background_color);
		
	}


	
	//**************************************************************************
	//**************************************************************************
	//									draw_data
	//**************************************************************************
	//**************************************************************************
	public boolean draw_data(double [] phase_data)
	{
		// Expects phase_data as x,y pairs for resolution+1 points, as compute_phase builds it. The
		// resolution must not change between the two calls.
		num_samples = data.resolution;

		//length of the phase_data vector (x,y pairs for num_samples+1 points)
		length = (2*num_samples) + 2;

		// Only the first two points are set, so the other two stay at (0, 0). This set is drawn
		// white on the white data area, so it does not show.
		double max_min [] = new double[8];
		max_min[0] = 0.0;
		max_min[1] = -180.0;

		max_min[2] = 1.0;
		max_min[3] = 180.0;

		max_min_data = graph.loadDataSet(max_min, 4);
		max_min_data.linestyle = 1;
		max_min_data.linecolor = Color.white;

		// length/2 is the point count, resolution+1. For example, resolution 100 gives 202 doubles
		// and 101 points.
		real_data = graph.loadDataSet(phase_data, length/2);
		real_data.linestyle = 1;
		real_data.linecolor = Color.blue;
	
		// create the axes
		x_axis = graph.createXAxis();
		
		// attach the data set to the x axis
		x_axis.attachDataSet(real_data);
		x_axis.attachDataSet(max_min_data);

		// set the range, the text for the axis title and font for the title and labels 
		x_axis.setXMin(xmin);
		x_axis.setXMax(xmax);
		x_axis.setXTic(xtic);
		x_axis.resetXRange();
		x_axis.setTitleText("Frequency (Hz)");
		x_axis.setTitleFont(new Font("TimesRoman", Font.PLAIN, 10));
		x_axis.setLabelFont(new Font("Helvetica", Font.PLAIN, 8));
		
		// create the y axes
		y_axis = graph.createYAxis();

		// attach the data set to the 1st y axis
		y_axis.attachDataSet(real_data);
		y_axis.attachDataSet(max_min_data);

		// set the text for the axis title and font for the title and labels
		y_axis.setTitleText("Phase(H(z)) (rad.)");
		y_axis.setTitleFont(new Font("TimesRoman", Font.PLAIN, 10));
		y_axis.setLabelFont(new Font("Helvetica", Font.PLAIN, 8));
		y_axis.setYMin(ymin);
		y_axis.setYMax(ymax);
		y_axis.setYTic(ytic);
		y_axis.resetYRange();

		return true;
	}

	
	//**************************************************************************
	//**************************************************************************
	//									compute_phase
	//**************************************************************************
	//**************************************************************************
	public boolean compute_phase()
	  {
		// Returns false without drawing when every used MA coefficient is zero. In that case error
		// 117 is reported and data.no_error is cleared.
		double real_theta = 0.0;
		
		//Used for phase response
		double r_phase_data_numerator = 0.0;
		double i_phase_data_numerator = 0.0;
		
		
		double r_phase_data_denominator = 0.0;
		double i_phase_data_denominator = 0.0;
		double phase_data_numerator = 0.0;
		double phase_data_denominator = 0.0;
		double phase = 0.0;

		//counter for the phase_data random access vector
		int counter = 0;
		
		//Makes sure the real_ma_coef[] has data in it
        boolean all_zeros_flag = true;
        // Only the first f_order entries are checked, the same count the evaluation loop uses.
        for(int i=0; i<data.f_order; i++)
          {
        	if(data.real_ma_coef[i] != 0.0)
        	   {
        		all_zeros_flag = false;
        	   }
          }
        if(all_zeros_flag == true)
           {
        	ErrorHandler error_handler = new ErrorHandler();
        	error_handler.error(117);
        	data.no_error = false;
        	return false;
           }


		num_samples = data.resolution;
		
		//length of the phase_data vector (x,y pairs for num_samples+1 points)
		length = (2*num_samples) + 2;
		//Allocate space for the phase data vector
		double phase_data[] = new double[length];

		for(int sample=0; sample<(num_samples+1); sample++)
		   {
			//Reset numerator
			r_phase_data_numerator = 0.0;
			i_phase_data_numerator = 0.0;

			//Reset denominator
			r_phase_data_denominator = 0.0;
			i_phase_data_denominator = 0.0;

			phase_data_numerator = 0.0;
			phase_data_denominator = 0.0;
			phase = 0.0;
			
			// theta runs from 0 to pi in resolution steps. For example, resolution 4 gives 0,
			// pi/4, pi/2, 3pi/4 and pi. A resolution of zero makes theta NaN.
			double theta = Math.PI*((double)sample/num_samples);

			for(int i=0; i<data.f_order; i++)
			   {
				// Increase H(z) numerator
				real_theta = theta*data.real_ma_lag[i];
				r_phase_data_numerator = 
					r_phase_data_numerator + data.real_ma_coef[i]*Math.cos(real_theta);
				i_phase_data_numerator = 
					i_phase_data_numerator + data.real_ma_coef[i]*Math.sin(real_theta);

				// Increase H(z) denominator
				real_theta = theta*data.real_ar_lag[i];
				r_phase_data_denominator = 
						r_phase_data_denominator + data.real_ar_coef[i]*Math.cos(real_theta);
				i_phase_data_denominator = 
						i_phase_data_denominator + data.real_ar_coef[i]*Math.sin(real_theta);
			    }
			
			
			// Calculate H(z) Phase numerator 
			phase_data_numerator = this.GetAngle(r_phase_data_numerator,i_phase_data_numerator);


			// Calculate H(z) Phase denominator
			phase_data_denominator = this.GetAngle(r_phase_data_denominator,i_phase_data_denominator);
			

			// Calculate H(z) Phase
			phase = phase_data_numerator - phase_data_denominator;
						
			//bring phase in bounds
			if(phase < -Math.PI)
			  {
				// Wraps into [-pi, pi] by adding 2pi. For example, -4.0 becomes about 2.283.
				// Exactly -pi or pi is left unchanged.
				while((phase < -Math.PI) || (phase > Math.PI))
					  phase = phase + 2.0*Math.PI;
			  }
			// After the first wrap this test is false, so only one direction is ever applied.
			if(phase > Math.PI)
			  {
				while((phase < -Math.PI) || (phase > Math.PI))
					  phase = phase - 2.0*Math.PI;
			  }
			
			//Add the data to the phase_data vector (scale the axis w/ nyquist)
			phase_data[counter]    = (data.sample_frequency/2.0)*sample/num_samples;
			phase_data[counter+1]  = phase;
			counter = counter + 2;
		 }
	    
	    //graph the phase graph
	    draw_data(phase_data);
		
		return true;
	  }


	  //**************************************************************************
	  //**************************************************************************
	  //									GetAngle()
	  //**************************************************************************
	  //**************************************************************************
	  double GetAngle(double z_real, double z_imag)
	    {
		//Near-zero components are treated separately when the leading AR coefficient is zero
	    if(data.real_ar_coef[0] == 0.0)
		   {
	    	// When the leading AR coefficient is zero, an imaginary part under 1e-8 gives angle 0,
	    	// or pi for a negative real part. This test applies to numerator and denominator
	    	// alike.
	    	if(Math.abs(z_imag) < 1.0e-8)
	    	   {
	    		return (z_real < 0.0) ? Math.PI : 0.0;
	    	   }
	    	if(Math.abs(z_real) < 1.0e-8)
	    	   {
	    		if(Math.abs(z_imag) < 1.0e-8)
	    		   {
	    			return 0.0;
	    		   }
	    		else if(z_imag > 0.0)
	    		     {
	    			  return Math.PI*0.5;
	    		     }
	    		     else
	    		     {
	    		      return -Math.PI*0.5;
	    		     }
	    	   }
	    	else if(z_imag > 0.0 && z_real > 0.0)
	    		 {
	    	      return Math.atan(z_imag/z_real);
	    		 }
	    	    else if(z_imag > 0.0 && z_real < 0.0)
	    	         {
	                  return Math.atan(z_imag/z_real) + Math.PI;
	    	         }
	                else if(z_imag < 0.0 && z_real < 0.0)
	                     {
	                      return Math.atan(z_imag/z_real) - Math.PI;
	                     }
	                else
	                     {
	                      return Math.atan(z_imag/z_real);
	                     }
		   }

        // Quadrant-aware arctangent with results in [-pi, pi]. A zero imaginary part with a
        // negative real part returns pi. A zero real part gives +-pi/2 through atan of an infinity,
        // and both parts zero give NaN.
        if(z_imag > 0.0 && z_real > 0.0)
          {
    	  return Math.atan(z_imag/z_real);
          }
        else if(z_imag >= 0.0 && z_real < 0.0)
        	 {
        	  return Math.atan(z_imag/z_real) + Math.PI;
        	 }
        	else if(z_imag < 0.0 && z_real < 0.0)
        		{
        		 return Math.atan(z_imag/z_real) - Math.PI;
        		}
            	else
            	{
            	 return Math.atan(z_imag/z_real);
            	}
	    }



	
	/**
	 * Must run once for the graph to appear. Weight 1 with BOTH fill lets the plot take all the
	 * space the panel gets.
	 */
	void add_components()
     {
	    // Create border with title
	    Border title_border = 
	    	BorderFactory.createTitledBorder
	    	   (
		    	BorderFactory.createEmptyBorder(), // Border type (empty)
	    		title_string,  // title
			    TitledBorder.LEFT,   //Horizontal
			    TitledBorder.TOP,    //Verticle
			    newFont,  //Font
			    Color.black  //Font color
		       );
	    
	    // Add the border
	    setBorder(title_border);
	    
		// Create a grid bag layout
	    GridBagLayout gridbag = new GridBagLayout();

	    // Get a grid bag constraints instance
	    GridBagConstraints c = new GridBagConstraints();
	    
	    // Set the layout to the grid bag
		setLayout(gridbag);
		
		// Set the grid, size, fill and location for the graph panel
		c.gridx  = 0;
		c.gridy  = 0;
		c.gridwidth  = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.NORTH;
		
		// Set the amount it can grow
		c.weightx = 1;
		c.weighty = 1;
		
		// Set the insets for the plot (top, left, bottom, right)
		c.insets = new Insets(2, 2, 2, 2);
		
		// Set the constraints
		gridbag.setConstraints(graph, c);
		
		// Add the graph data panel
		add(graph);
		
	
     }
	
	
	/**
	 * Leaves the axes attached; only draw_phase detaches them.
	 */
	public boolean clear_graph()
	   {
		//detach any data already there
		graph.detachDataSets();
		graph.repaint();
		return true;
	   }
	
		
	//**************************************************************************
	//							draw_phase
	//**************************************************************************	
	public boolean draw_phase()
	   {
		//clear the graph (defalt)
		graph.detachDataSets();
		// draw_data creates new axes on every call, so the old ones are removed first to keep them
		// from stacking.
		graph.detachAxes();
		
	    // The return value is not checked. On error the graph stays empty after the detach above.
	    compute_phase();
	    repaint();
	    graph.repaint();
	    
		return true;
	   }
	
	
    //Set range for axis (ie min max and tic spacing)
	public void set_range(double x_max, double x_min, double x_tic, 
	                      double y_max, double y_min, double y_tic)
	  {
		// Only stores the limits, which take effect at the next draw_data. The argument order is
		// max, min, tic.
		xmin = x_min;
		xmax = x_max;
		xtic = x_tic;
		ymin = y_min;
		ymax = y_max;
		ytic = y_tic;
	  }
	
}
