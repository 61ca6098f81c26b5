/*
 * Plots a curve on a frequency-versus-dB grid and copies it into the shared Data object; the curve
 * lives in the inherited curveArray as interleaved x,y pairs. A caller asks for a redraw through
 * updateScreen, which only sets a volatile flag. A background thread checks that flag every 200
 * ms, then rebuilds the data set and repaints. writeData copies the curve into Data after
 * setCapacity has sized Data's arrays to the plot width.
 */
import graph.Axis;
import graph.DataSet;
import graph.G2Dint;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

class SigGridCanvas extends G2Dint implements Runnable

{

    /**
     * Sleep interval of the redraw loop in run, in milliseconds.
     */
    public static final long THREAD_SLEEP_TIME = 200;

    Thread redrawThread;

    /**
     * Set by updateScreen on the caller's thread and read and cleared by the redraw thread;
     * volatile so that thread sees the write.
     */
    volatile boolean updateFlag = false;

    DataSet dataSet;

    Axis xAxis, yAxis;

    Data data;

    /**
     * currLimit is how many points drawResponse plots; 0, or a count above curveArray.length/2, is
     * reset to 1.
     */
    int currLimit = 0, presetWave = -1;

    public double sigXposLimit = 4000.0;

    public double sigXnegLimit = 0.0;

    public double sigYposLimit = 100.0;

    public double sigYnegLimit = -100.0;

    /**
     * Read by writeData's end-of-curve check, in Hz.
     */
    public double sigXticDivision = 1000.0;

    public double sigYticDivision = 25.0;

    Double SIG_X_TIC = new Double( 1.0 );

    Double SIG_Y_TIC = new Double( 25.0 );

    /**
     * Axis values are in kHz: 4.0 matches the 4000 Hz of sigXposLimit.
     */
    Double SIG_X_MAX = new Double( 4.0 );

    Double SIG_X_MIN = new Double( 0.0 );

    Double SIG_Y_MAX = new Double( 100.0 );

    Double SIG_Y_MIN = new Double( -100.0 );

    Font currentFont = getFont();

    Font newFont = new Font( currentFont.getName(), currentFont.getStyle(), 10 );



    SigGridCanvas( Data d ){

	this.data = d;

	detachDataSets();

	drawzero = true;

	drawgrid = true;

	borderTop = 5;

	borderLeft = 0;

	borderBottom = 0;

	borderRight = 25;

	framecolor = Color.black;

	gridcolor = Color.lightGray;

	setDataBackground( Color.white );

	xAxis = createXAxis();

	xAxis.setTitleText( " Frequency (Hz) " );

	xAxis.setTitleFont( new Font( "TimesRoman", Font.PLAIN, 8 ) );

	xAxis.setLabelFont( new Font( "Helvetica", Font.PLAIN, 8 ) );

	xAxis.setXMin( SIG_X_MIN );

	xAxis.setXMax( SIG_X_MAX );

	xAxis.setXTic( SIG_X_TIC );

	yAxis = createYAxis();

	yAxis.setTitleText( "20*log10(|H(z)|) (dB)" );

	yAxis.setTitleFont( new Font( "TimesRoman", Font.PLAIN, 8 ) );

	yAxis.setLabelFont( new Font( "Helvetica", Font.PLAIN, 8 ) );

	yAxis.setYMin( SIG_Y_MIN );

	yAxis.setYMax( SIG_Y_MAX );

	yAxis.setYTic( SIG_Y_TIC );

	// Zeros give the axes a data set to size their range before any curve exists.
	double[] dummyArray = new double[10];



	dataSet = loadDataSet( dummyArray, 5 );

	xAxis.attachDataSet( dataSet );

	xAxis.resetXRange();

	yAxis.attachDataSet( dataSet );

	yAxis.resetYRange();

	setSize( 300, 150 );

	setPreferredSize( new Dimension(300, 145) );

	setMinimumSize( new Dimension(300, 145) );

	setMaximumSize( new Dimension(300, 145) );

	// The redraw thread runs from construction, before start is called.
	redrawThread = new Thread( this );

	redrawThread.start();

    }



    /**
     * Sets the axis bound directly; the sig*Limit fields are left unchanged.
     */
    public void sigSetXPosLimit( double newLimit ){

	xAxis.setXMax( newLimit );

    }



    public void sigSetYPosLimit( double newLimit ) {

	yAxis.setYMax( newLimit );

    }



    public void sigSetXNegLimit( double newLimit ) {

	xAxis.setXMin( newLimit );

    }



    public void sigSetYNegLimit( double newLimit ) {

	yAxis.setYMin( newLimit );

    }



    public void sigSetXDivision( double newXticDiv ) {

	xAxis.setXTic( newXticDiv );

    }



    public void sigSetYDivision( double newYticDiv) {

	yAxis.setYTic( newYticDiv );

    }



    public void writeData() {

	int zero = -1;

	boolean gotZero = false;



	if( curveArray == null ) {

	    return;

	}



	setCapacity( data );



	// zero ends as the index of the first point whose x is at or above 0, or stays -1 if there is
	// none.
	for( int i = 0; i < curveArray.length / 2; i++ ) {

	    if( curveArray[ 2 * i ] >= 0 && !gotZero ){

		zero = i;

		gotZero = true;

	    }

	}

	// The curve must reach close to half the sample rate; x is in kHz, so it is scaled by 1000.
	// With sample_frequency 8000 and sigXticDivision 1000 the bound is 4000 - 50 = 3950 Hz, so a
	// last point at 3.9 kHz raises error 135. The copy below still runs.
	if( ( ( data.sample_frequency / 2.0 ) - 0.05 * sigXticDivision ) > ( 1000 * curveArray[ 2 * data.numsamples - 2 ] ) ) {

	    data.no_error = false;

	    ErrorHandler error_handler = new ErrorHandler();

	    error_handler.error( 135 );

	}



	for( int i = 0; i < data.numsamples; i++ ) {

	    data.samples[ 2 * i ] = curveArray[ 2 * i ];

	    data.samples[ 2 * i + 1 ] = curveArray[ 2 * i + 1 ];

	}



	for( int i = 0; i < data.numsamples; i++ ) {

	    data.zero = zero;

	}



	// Set last, after samples and zero are filled in.
	data.inputDataReady = true;

    }



    public void setCapacity( Data d ){

	d.numsamples = currindex;

	d.capacity = 1;

	d.fftExponent = 0;

	d.maxsamples = curveArray.length;



	// capacity becomes the smallest power of two not below the plot width, and fftExponent its
	// exponent: a width of 280 gives 512 and 9, while a width of 1 or less leaves 1 and 0.
	while( d.capacity < datarect.width ) {

	    d.capacity *= 2;

	    d.fftExponent++;

	}



	d.initializeArrays();

    }



    public boolean updateScreen() {

	updateFlag = true;

	return( true );

    }



    public boolean drawResponse() {

	// If no curve has been entered, exit.

	if( curveArray == null ) {

	    return( true );

	}

	// Create the curve to be plotted.

	if( ( currLimit <= 0 ) || (currLimit > curveArray.length / 2 ) ) {

	    currLimit = 1;

	}

	// Each call builds a new data set from the first currLimit points and attaches it to both
	// axes.
	dataSet = loadDataSet( curveArray, currLimit );

	xAxis.attachDataSet( dataSet );

	yAxis.attachDataSet( dataSet );



	dataSet.linestyle = 1;

	dataSet.linecolor = Color.blue;



	return( true );

    }



    public void run() {

	// stop() clears redrawThread, which ends this loop after the current sleep.
	while( redrawThread != null ) {

	    try {

		redrawThread.sleep( THREAD_SLEEP_TIME );

	    }

	    catch( InterruptedException e ) {

	    }

	    if( updateFlag ) {

		// Cleared first, so an update asked for during the redraw is drawn on the next check.
		updateFlag = false;

		detachDataSets();

		drawResponse();

		repaint();

	    }

	}

    }



    /**
     * Keeps a living thread, and makes a new one after stop has cleared the field.
     */
    public void start() {

	if( redrawThread == null ) {

	    redrawThread = new Thread( this );

	}

	if( redrawThread.isAlive() == false ) {

	    redrawThread.start();

	}

    }



    public void stop() {

	redrawThread = null;

    }

}
