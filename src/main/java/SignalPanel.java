/*
 * Lets the user set the plot's frequency and magnitude axes through six text fields and applies
 * them to a SignalDrawingCanvas. Frequency fields are typed in Hz and stored in kHz after dividing
 * by 1000; magnitude fields are in dB and kept as typed. Update parses each field on its own, and
 * text that is not a number restores that value's default and rewrites the field. repaintSignal
 * then pushes all six values to the canvas axes and repaints it.
 */
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

class SignalPanel extends SubPanel

{

    Data data;

    Data copyData;

    String signalTitle = new String( "Signal Input:" );
    SignalDrawingCanvas wavePanel;

    Font currentFont = getFont();



    Font newFont = new Font( currentFont.getName(), currentFont.getStyle(), 12 );


    // Set initializer values for the signal parameters that can be directly edited by the user

    static final double SIG_XPOS_INIT = 4.0;

    static final double SIG_XNEG_INIT = 0.0;

    static final double SIG_YPOS_INIT = 100.0;

    static final double SIG_YNEG_INIT = -100.0;

    static final double SIG_XTIC_INIT = 1.0;

    static final double SIG_YTIC_INIT = 25.0;



    JButton signalUpdateButton = new JButton( "Update" );



    // Default values of the fields

    Double SIG_X_TIC = new Double( SIG_XTIC_INIT );

    Double SIG_Y_TIC = new Double( SIG_YTIC_INIT );

    Double SIG_X_MAX = new Double( SIG_XPOS_INIT );

    Double SIG_X_MIN = new Double( SIG_XNEG_INIT );

    Double SIG_Y_MAX = new Double( SIG_YPOS_INIT );

    Double SIG_Y_MIN = new Double( SIG_YNEG_INIT );



    // Set the values of each field to its initializer value by default

    double signalXticDiv = SIG_X_TIC.doubleValue();

    /**
     * Hold the values last applied to the canvas, in kHz for frequency and dB for magnitude; each
     * Update overwrites them.
     */
    double signalYticDiv = SIG_Y_TIC.doubleValue();

    double signalXposDiv = SIG_X_MAX.doubleValue();

    double signalXnegDiv = SIG_X_MIN.doubleValue();

    double signalYposDiv = SIG_Y_MAX.doubleValue();

    double signalYnegDiv = SIG_Y_MIN.doubleValue();



    // Input fields that will be found on the signal panel

    JTextField signalXticDivision;

    JTextField signalYticDivision;

    JTextField signalXposLimit;

    JTextField signalXnegLimit;

    JTextField signalYposLimit;

    JTextField signalYnegLimit;



    // Labels for each field

    JLabel inXticLabel = new JLabel( "Freq Tic" );

    JLabel inYticLabel = new JLabel( "Mag  Tic" );

    JLabel inXnegLabel = new JLabel( "Freq  Min" );

    JLabel inXposLabel = new JLabel( "Freq  Max" );

    JLabel inYnegLabel = new JLabel( "Mag Min" );

    JLabel inYposLabel = new JLabel( "Mag Max" );



    /**
     * Applies the stored values to both axes and sets the canvas point count from getNumPoints, so
     * drawResponse plots that many points. It repaints directly, without setting the canvas's
     * redraw flag.
     */
    public void repaintSignal(){

	wavePanel.sigSetXDivision( signalXticDiv );

	wavePanel.sigSetYDivision( signalYticDiv );

	wavePanel.sigSetXPosLimit( signalXposDiv );

	wavePanel.sigSetYPosLimit(  signalYposDiv );

	wavePanel.sigSetXNegLimit( signalXnegDiv );

	wavePanel.sigSetYNegLimit( signalYnegDiv );

	wavePanel.currLimit = wavePanel.getNumPoints();

	wavePanel.repaint();

    }



    SignalPanel( Data d ){

	data = d;



	wavePanel = new SignalDrawingCanvas( data );



	// The fields start with Hz text, 1000 and 4000, which become the 1.0 and 4.0 kHz defaults
	// after the division on Update.
	signalXticDivision = new JTextField( "1000.0", 5 );

	signalYticDivision = new JTextField( "25.0", 5 );

	signalXposLimit= new JTextField( "4000", 5 );

	signalXnegLimit = new JTextField( "0.0", 5 );

	signalYposLimit = new JTextField( "100.0", 5 );

	signalYnegLimit = new JTextField( "-100.0", 5 );



	signalUpdateButton.addActionListener( new ActionListener() {

		public void actionPerformed( ActionEvent e ) {

		    // If the user ever enters a value that is invalid, set the field back to its default value

		    // and update the screen with what is there

		    try {

			// Typing 500 gives 0.5 kHz. A negative result is replaced by the 1.0 default, while
			// the typed text stays in the field.
			signalXticDiv = ( ( Double.valueOf( signalXticDivision.getText() ) ).doubleValue() ) / 1000;

			if( signalXticDiv < 0.0 ) {

			    signalXticDiv = SIG_X_TIC.doubleValue();

			}

		    }

		    catch( NumberFormatException event ) {

			signalXticDiv = SIG_X_TIC.doubleValue();

			// The field is read in Hz, so the default shows as 1000 times its kHz value.
			signalXticDivision.setText( String.valueOf( SIG_X_TIC.doubleValue() * 1000 ) );

		    }

		    try {

			signalYticDiv = ( ( Double.valueOf( signalYticDivision.getText() ) ).doubleValue() );

		    }

		    catch( NumberFormatException event ) {

			signalYticDiv = SIG_Y_TIC.doubleValue();

			// Magnitude defaults are written back as they are, since dB values are not scaled.
			signalYticDivision.setText( SIG_Y_TIC.toString() );

		    }

		    try {

			signalXposDiv = ( ( Double.valueOf( signalXposLimit.getText() ) ).doubleValue() ) / 1000;

		    }

		    catch( NumberFormatException event ) {

			signalXposDiv = SIG_X_MAX.doubleValue();

			signalXposLimit.setText( String.valueOf( SIG_X_MAX.doubleValue() * 1000 ) );

		    }

		    try {

			signalXnegDiv = ( ( Double.valueOf( signalXnegLimit.getText() ) ).doubleValue() ) / 1000;

		    }

		    catch( NumberFormatException event ) {

			signalXnegDiv = SIG_X_MIN.doubleValue();

			// SIG_X_MIN is 0, so its text reads the same in Hz and kHz.
			signalXnegLimit.setText( SIG_X_MIN.toString() );

		    }

		    try {

			signalYposDiv = ( ( Double.valueOf( signalYposLimit.getText() ) ).doubleValue() );

		    }

		    catch( NumberFormatException event ) {

			signalYposDiv = SIG_Y_MAX.doubleValue();

			signalYposLimit.setText( SIG_Y_MAX.toString() );

		    }

		    try {

			signalYnegDiv = ( ( Double.valueOf( signalYnegLimit.getText() ) ).doubleValue() );

		    }

		    catch( NumberFormatException event ) {

			signalYnegDiv = SIG_Y_MIN.doubleValue();

			signalYnegLimit.setText( SIG_Y_MIN.toString() );

		    }

			// Runs once after all six fields are read, so every value, parsed or defaulted,
			// reaches the canvas together.
			repaintSignal();

		    }

		} );

    }



    // Place the drawing canvas on the panel

	 public void addComponents()

	 {

	     // Only the canvas is laid out here, with GridBagConstraints.REMAINDER width and
	     // HORIZONTAL fill.
	     constrain( this, wavePanel, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0 );

	 }

}
