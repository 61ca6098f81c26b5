/**
 * Adds drawing setup to the grid canvas. initArray zeroes a 1500-element curve buffer, sets 322
 * samples, marks preset 0 as custom, and records axis units per pixel and the plot's pixel span.
 * drawCustom runs initArray(0) and then clearDrawingArea, which calls initCustom, sets one point
 * and flags the redraw thread.
 */
class SignalDrawingCanvas extends SigGridCanvas

{

    double xratio = 0.0, yratio = 0.0, xentry, yentry;

    int xStart = 0, xEnd = 0;

    Data data;

    boolean do_snap;



    SignalDrawingCanvas( Data d )

    {

	super( d );

	this.data = d;

    }



    public void initArray( int preset ){

	if( preset == 0 ){

	    custom = true;

	}

	else{

	    custom = false;

	}

	data.numsamples = 322;

	presetWave = preset;

	xaxis.maximum = xaxis.getXMax();

	xaxis.minimum = xaxis.getXMin();

	xratio = ( xaxis.maximum - xaxis.minimum ) / datarect.width;

	yratio = ( yaxis.maximum - yaxis.minimum ) / datarect.height;

	xStart = datarect.x;

	xEnd = datarect.x + datarect.width;

	xentry = 0;

	yentry = 0;

	curveArray = new double[1500];

	currLimit = 0;

	for( int i = 0; i < curveArray.length; i++ )

	    {

		curveArray[ i ] = 0.0;

	    }

    }



    public void setSnap( boolean arg ){

	do_snap = arg;

    }



    public boolean getSnap(){

	return do_snap;

    }



    public void clearDrawingArea(){

	initCustom();

	currLimit=1;

	updateScreen();

    }



    public void drawCustom(){

	initArray( 0 );

	clearDrawingArea();

    }

}
