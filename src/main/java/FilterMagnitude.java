/*
 * Plots a filter's magnitude response in decibels against frequency, from 0 to half the sample
 * rate. draw_magnitude clears the graph, then compute_magnitude evaluates the real_ma and real_ar
 * coefficient sums held in the shared Data at evenly spaced frequencies. It passes the interleaved
 * points to draw_data, which builds fresh axes from the stored range fields. set_range changes
 * those fields, so a new range appears only on the next draw_data unless the caller also updates
 * the axes. add_components must run once to place the graph in the panel.
 */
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

/*
Description:
------------
Data Class: FilterMagnitude

This class defines the panel that draws
the magnitude response of the designed
filters.

*/

class FilterMagnitude extends JPanel { // begin class

  Data data; 
  String title_string = "Magnitude Response";
  /**
   * Keeps the panel's current font name and style at size 12; add_components uses it for the
   * titled border.
   */
  Font currentFont = getFont();
  Font newFont = new Font(currentFont.getName(), currentFont.getStyle(), 12);
   

  G2Dint graph = new G2Dint();
  
  /**
   * These data sets and the two axes are replaced on every draw_data call.
   */
  DataSet max_min_data;
  DataSet real_data;
  DataSet ideal_data;

  Axis x_axis;
  Axis y_axis;

  /**
   * num_samples is taken from data.resolution. length, 2*num_samples+2, is exactly the room needed
   * for num_samples+1 x,y pairs.
   */
  int num_samples;
  int length;

  /**
   * Default plot range, replaced by set_range. xmax of 4000 is half of the 8000 Hz default sample
   * rate.
   */
  double xmax = 4000.0;
  double xmin = 0.0;
  double xtic = 1000.0;
  double ymin = -100.0;
  double ymax = 100.0;
  double ytic = 25.0;


  FilterMagnitude(Data d) {
    data = d;

    // Starts with no data sets. The drawing settings below persist across redraws, because
    // draw_magnitude detaches only the data sets and axes.
    graph.detachDataSets();

    graph.drawzero     = false;
    graph.drawgrid     = true;

    graph.borderTop    = 7;
    graph.borderLeft   = 5;
    graph.borderBottom = 3;
    graph.borderRight  = 10;

    graph.framecolor   = Color.black;
    graph.gridcolor    = Color.lightGray;
    graph.setDataBackground( Color.white );
    graph.setBackground(data.background_color);  
  }

  public boolean draw_data( double mag_data[] ) {

    num_samples = data.resolution;
    length = num_samples*2 + 2;

    // Read as x,y pairs, so this holds the points (0,0) and (1,-100), drawn in white, the colour
    // of the data background set in the constructor.
    double max_min[] = new double[4];

    max_min[0] = 0;
    max_min[1] = 0;
    max_min[2] = 1;
    max_min[3] = -100;

    max_min_data = graph.loadDataSet(max_min,2);
    max_min_data.linestyle = 0;
    max_min_data.linecolor = Color.white;

    // length/2 equals num_samples+1, the number of points compute_magnitude writes.
    real_data = graph.loadDataSet(mag_data,length/2);
    real_data.linestyle = 1;
    real_data.linecolor = Color.blue;

 

    x_axis = graph.createXAxis();
    x_axis.attachDataSet( real_data );
    x_axis.attachDataSet( max_min_data );
    // The axes take their range from the stored fields, which hold the defaults or the values last
    // given to set_range, not from the data.
    x_axis.setXMin(xmin);
    x_axis.setXMax(xmax);
    x_axis.setXTic(xtic);
    x_axis.resetXRange();
    x_axis.setTitleText("Frequency (Hz)");   
    x_axis.setTitleFont(new Font("TimesRoman", Font.PLAIN, 10)); 
    x_axis.setLabelFont(new Font("Helvetica", Font.PLAIN, 8));


    y_axis = graph.createYAxis();
    y_axis.attachDataSet( real_data );
    y_axis.attachDataSet( max_min_data );
    y_axis.setTitleText("20*log10(|H(z)|) (dB)");
    y_axis.setTitleFont(new Font("TimesRoman", Font.PLAIN, 10)); 
    y_axis.setLabelFont(new Font("Helvetica", Font.PLAIN, 8)); 
    y_axis.setYMin(ymin);
    y_axis.setYMax(ymax);
    y_axis.setYTic(ytic);
    y_axis.resetYRange();

    return(true);
  }

  public boolean compute_magnitude() {

    // Refuses to plot when the first f_order real_ma coefficients are all zero, reporting error
    // 117 and clearing data.no_error. With f_order 0 the loop never runs, so that case is refused
    // too.
    boolean all_zeros_flag = true;
    for( int i = 0; i < data.f_order; i++ )
      if( data.real_ma_coef[i] != 0 )
        all_zeros_flag = false;

    if( all_zeros_flag ) {
      ErrorHandler error_handler = new ErrorHandler();
      error_handler.error(117);
      data.no_error = false;
      return(false);
    }

    num_samples = data.resolution;

    length = num_samples*2+2;

    double mag_data[] = new double[length];
    double mag_data_numerator = 0;
    double mag_data_denominator = 0;
    double r_mag_data_numerator = 0;     
    double i_mag_data_numerator = 0;       
    double r_mag_data_denominator = 0;     
    double i_mag_data_denominator = 0;  
    double magnitude = 0;
    int counter = 0;

    // Walks num_samples+1 frequencies from 0 to π inclusive. With resolution 4 and 8000 Hz
    // sampling, theta is 0, π/4, π/2, 3π/4, π and x is 0, 1000, 2000, 3000, 4000 Hz.
    for( int sample = 0; sample < num_samples+1; sample++ ) {

      mag_data_numerator = 0;
      mag_data_denominator = 0;
      r_mag_data_numerator = 0;     
      i_mag_data_numerator = 0;       
      r_mag_data_denominator = 0;     
      i_mag_data_denominator = 0;  
      magnitude = 0;


      double theta = ( Math.PI )*((double)sample/num_samples);
      // Real and imaginary parts of the numerator and denominator sums, each coefficient taken at
      // its lag; only the first f_order entries of each array are used.
      for( int i = 0; i < data.f_order; i++ ) {
        r_mag_data_numerator+=data.real_ma_coef[i]*Math.cos( theta*data.real_ma_lag[i] );     
        i_mag_data_numerator+=data.real_ma_coef[i]*Math.sin( theta*data.real_ma_lag[i] );       
        r_mag_data_denominator+=data.real_ar_coef[i]*Math.cos( theta*data.real_ar_lag[i] );     
        i_mag_data_denominator+=data.real_ar_coef[i]*Math.sin( theta*data.real_ar_lag[i] );
      }   


      r_mag_data_numerator       = Math.pow( r_mag_data_numerator, 2 );     
      i_mag_data_numerator       = Math.pow( i_mag_data_numerator, 2 );       
      r_mag_data_denominator     = Math.pow( r_mag_data_denominator, 2 );     
      i_mag_data_denominator     = Math.pow( i_mag_data_denominator, 2 );       

      // Each magnitude is the square root of the real part squared plus the imaginary part
      // squared.
      mag_data_denominator = Math.sqrt( r_mag_data_denominator+
                                        i_mag_data_denominator );
      mag_data_numerator = Math.sqrt( r_mag_data_numerator+
                                      i_mag_data_numerator );

      // A zero denominator is replaced by 1, so the ratio becomes just the numerator magnitude.
      if( mag_data_denominator == 0 )
        mag_data_denominator = 1.0;
      if( Double.isInfinite( mag_data_denominator ) == true ) {
        if( mag_data_denominator == Double.POSITIVE_INFINITY )     
          mag_data_denominator = Double.MAX_VALUE;
        else
          mag_data_denominator = -Double.MAX_VALUE;
      }

      magnitude = mag_data_numerator/mag_data_denominator;
      // A zero magnitude maps to -Double.MAX_VALUE instead of the log's negative infinity.
      // Otherwise 20·ln(m)/ln(10) equals 20·log10(m), so m = 0.1 gives -20 dB and m = 1 gives 0
      // dB.
      if( magnitude == 0 )
        magnitude = -Double.MAX_VALUE;
      else
        magnitude = 20*Math.log(magnitude)/Math.log(10.0);
      // Infinite results are clamped to plus or minus Double.MAX_VALUE so every stored value is
      // finite.
      if( Double.isInfinite( magnitude ) == true ) {
        if( magnitude == Double.POSITIVE_INFINITY )     
          magnitude = Double.MAX_VALUE;
        else
          magnitude = -Double.MAX_VALUE;
      }

      // Frequency in Hz first, then the dB value, for each point.
      mag_data[counter] = (data.sample_frequency/2)*sample/num_samples;
      mag_data[counter+1] = magnitude;

      counter+=2;
    }
    draw_data( mag_data );

    return(true);
  }


  
  void add_components() {
	
	    Border titleBorder = BorderFactory.createTitledBorder(
	    		BorderFactory.createEmptyBorder(),
	       title_string, TitledBorder.LEFT,
	       TitledBorder.TOP, newFont, Color.black);
	    setBorder(titleBorder);

     GridBagLayout gridbag = new GridBagLayout();
     GridBagConstraints c = new GridBagConstraints();

    setLayout(gridbag);

    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 1;
    c.gridheight = 1;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.NORTH;
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.insets = new Insets(2, 2, 2, 2);
    gridbag.setConstraints( graph, c );
    add( graph );

  }


  /**
   * Detaches only the data sets; this call leaves the axes attached.
   */
  public boolean clear_graph() {
    graph.detachDataSets();
    graph.repaint();

    return(true);
  }



  public boolean draw_magnitude() {

    // Data sets and axes are detached before computing, so if compute_magnitude refuses, the graph
    // is left empty.
    graph.detachDataSets();
    graph.detachAxes();

    if( !compute_magnitude() ) 
      return(false);

    this.repaint();
    graph.repaint();
    return(true);

  }


  /**
   * Only stores the range for the next draw_data; it neither changes the current axes nor
   * repaints.
   */
  public void set_range(double x_max, double x_min, double x_tic, double y_max, double y_min, double y_tic){
	  xmin = x_min;
	  xmax = x_max;
	  xtic = x_tic;
	  ymin = y_min;
	  ymax = y_max;
	  ytic = y_tic;
  }
       

} // end class
