import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.net.URL;
import java.util.Vector;

import javax.swing.JPanel;

//
//                                             Filter Design
//
//---------------------------------------------------------------------------------------------------------------------------------------------------

// This class constructs the main panel for the project, including the control panel, filter design panel, the
// filter coefficients panel, the filter magnitude and phase plot panels, and the main menu.

public class FilterDesign extends JPanel {              // need a public class to access methods from an applet

	URL url;

	Vector urlvec;                                      // URLs of the documents for the help menu

	String document;

	BufferedReader buff;

	AppletContext context;                              // applet context passed to the main menu

	/**
	 * Field initializers run in textual order: data must exist before the panels,
	 * filter_coefficient needs the magnitude and phase panels, filter_input needs
	 * filter_coefficient, and control_panel needs all of them.
	 */
	Data data = new Data();                    // declare a new instance of the filter specs data structure

		JPanel main_panel = new JPanel();                         // top-level panel for the project

	FilterMagnitude filter_magnitude = new FilterMagnitude(data);        // create objects to display the filter magnitude response,
	FilterPhase filter_phase = new FilterPhase(data);                // the filter phase response, the filter coefficients,
	/**
	 * Building this object also starts its coefficient polling thread.
	 */
	FilterCoefficient filter_coefficient =                           // the user-supplied filter specifications, and the input template
	    new FilterCoefficient(data, filter_magnitude, filter_phase); // for the filter specifications panel
	FilterInput filter_input = new FilterInput(data, filter_coefficient, filter_magnitude, filter_phase);
	ControlPanel control_panel = new ControlPanel(data, filter_input, filter_magnitude, filter_coefficient, filter_phase);
	MainMenu main_menu;


	public FilterDesign(Vector vec, AppletContext con){               // constructor for the project

		urlvec = vec;                                          // for the help menu display
		context = con;

		// Built here rather than as a field because it needs the URL vector and applet context
		// passed to the constructor.
		main_menu = new MainMenu(data, filter_input, filter_magnitude, filter_coefficient, filter_phase,
		control_panel, urlvec, context);                           // construct the main menu for the project
	}

	public Container make_panel() {

		// Components are added before bounds are set and before the first design is computed.
		control_panel.add_components();                        // add components to the filter panels
		filter_input.add_components();
		filter_coefficient.add_components();
		filter_magnitude.add_components();
		filter_phase.add_components();

		// add main menu to the top level panel

		main_menu.addComponents();

		//
		//                                       layout
		//
		// ----------------------------------------------------------------------------
		// main menu          |
		// ------------------------------------------------
		// filter specs       |    filter coefficients
		// ------------------------------------------------
		// filter magnitude   | filter phase response
		// ------------------------------------------------
		//

		main_panel.setLayout(null);                                          // use absolute mode for positioning the controls
		main_panel.setBackground(Color.lightGray);                           // set panel color
		setLayout(new GridLayout(1,1));                                      // make sure the whole panel is always visible
		add(main_panel);                                                     // add the top-level panel to the canvas

		// A 700 by 500 panel: two columns, x from 3 to 353 and from 356 to 697, and two rows, y
		// from 40 to 250 and from 255 to 490, with 3 pixel gaps.
		main_menu.setBounds(3,3,694,37);                                     // set the bounds for the main menu,
		filter_input.setBounds(3,40,350,210);                                // filter specs, filter coefficients, filter
		filter_coefficient.setBounds(356,40,341,210);                        // magnitude response, and filter phase response
		filter_magnitude.setBounds(3,255,350,235);
		filter_phase.setBounds(356,255,341,235);

		main_panel.add(main_menu);                                           // add project components to the top-level panel
		main_panel.add(filter_input);
		main_panel.add(filter_coefficient);
		main_panel.add(filter_magnitude);
		main_panel.add(filter_phase);

		// Runs only after every panel is added to main_panel, so the default design has somewhere
		// to be shown.
		control_panel.Compute();                                             // design the default filter

		main_panel.setSize(700,500);
		main_panel.setVisible(true);

		return (main_panel);                                                 // pass the  panel to the filter design applet for
		                                                                     // execution
	}

	/**
	 * Start and stop only control the coefficient polling thread.
	 */
	public void start() {
		filter_coefficient.start();
	}

	public void stop() {
		filter_coefficient.stop();
	}
}
