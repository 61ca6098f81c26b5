import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JPanel;

//
//                 FilterDesignApplet
//
//-------------------------------------------------------------------------------------------------------------------------------

// this applet launches the filter design program

public class FilterDesignApplet extends JApplet {

    URL url;

    Vector<URL> urlvec = new Vector<URL>(5,1);           // vector to hold the URLs to be used for the documents display

    JPanel main_panel = new JPanel();                         // main panel for the project
    FilterDesign filter_design;                         // main chart panel for the applet
    Component filter_design_panel;


    public FilterDesignApplet() {
	getRootPane().putClientProperty("defeatSystemEventQueueCheck", Boolean.TRUE);
    }

    public void init() {
	super.init();
	try {
		// The order of addElement is the order of the vector passed to the main menu.
		url = new URL(getCodeBase() + "doc/help_release.txt");  // URLs for the documents display
	    urlvec.addElement(url);
		url = new URL(getCodeBase() + "doc/help_info_support.txt");
	    urlvec.addElement(url);
		url = new URL(getCodeBase() + "doc/help_overview.txt");
	    urlvec.addElement(url);
		url = new URL(getCodeBase() + "doc/tutorial.html");  // URL for the HTML tutorial display
	    urlvec.addElement(url);
		url = new URL(getCodeBase() + "doc/help_plugins.txt");
	    urlvec.addElement(url);
	}
	catch (MalformedURLException me) {}                      // malformed URLs are ignored

	AppletContext context = this.getAppletContext();         // get the applet context

	filter_design = new FilterDesign(urlvec, context);       // construct the main panel
	filter_design_panel = filter_design.make_panel();        // generate the panel
	getContentPane().setLayout(null);
	// Called before getSize so that the size read below is the applet's current size.
	addNotify();
	Dimension dimen = getSize();                                       // size contentPane inside the frame
	main_panel.setBounds(0,0,dimen.width,dimen.height);
	main_panel.setBackground(Color.lightGray);               // set color of the main panel
	getContentPane().add(main_panel);

	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();

	// add panel to the frame using a grid bag layout to adjust for frame resizing
	//
	//                           Layout
	//
	// |--------------------------------|
	// |                                |
	// |                                |
	// |                                |
	// |                                |
	// |--------------------------------|
	//

	main_panel.setLayout(gridbag );
	// Single cell with fill BOTH and weights of 1.0, so the design panel takes all the space of
	// main_panel.
	c.gridx = 0;
	c.gridy = 0;
	c.gridwidth = 1;
	c.gridheight = 1;
	c.fill = GridBagConstraints.BOTH;
	c.anchor = GridBagConstraints.NORTH;
	c.weightx = 1.0;
	c.weighty = 1.0;
	c.insets = new Insets(0,0,0,0);
	gridbag.setConstraints(filter_design_panel, c);
	main_panel.add(filter_design_panel);
	}

	/**
	 * Browser start and stop reach the coefficient polling thread through FilterDesign.
	 */
	public void start() {
		filter_design.start();
	}


        public void stop() {
		filter_design.stop();
        }


}
