/*
 * Builds the panel's Swing menu bar with Algorithms, Parameters, Go and Help menus, and routes
 * every item through one actionPerformed dispatcher keyed on action command strings. Choosing an
 * algorithm sets its flag on FilterInput and switches to its input panel. The Go items call
 * ControlPanel's Compute or Reset_All. Most Help items read a text document from a URL in the
 * supplied vector into a read-only text area, shown in a separate reusable frame with a Dismiss
 * button. The tutorial item instead asks the AppletContext to open its URL in a new window. The
 * constructor builds the bar and the frame, and addComponents then places the bar into the panel's
 * grid.
 */
import java.applet.AppletContext;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

//******************************************************************************
// Class MainMenu does everything the menu panel is supposed to
//******************************************************************************

class MainMenu extends SubPanel implements ActionListener,ItemListener {

    //--------------------------------------------------------------------------
    // Declare variables
    //--------------------------------------------------------------------------

    String butterworthParams  = new String("Butterworth");
    /**
     * actionPerformed compares each action command against these Params strings. Each holds the
     * same text as the matching menu command string declared below (resonatorParams and resonator
     * are both Resonator), and that equal text is the only link between a menu item and its
     * branch.
     */
    String chebyshevParams = new String("Chebyshev");
    String ellipticParams = new String("Elliptic");
    String paraequalizerParams = new String("Parametric Equalizer");
    String allpassParams  = new String("All Pass");
    String besselParams  = new String("Bessel");
    String kaiserParams = new String("Kaiser");
    String lpParams = new String("Linear Prediction");
    String notchParams = new String("Notch");
    String resonatorParams = new String("Resonator");
    String pmParams = new String("Parks-McClellan");
    String userdefinedParams = new String("User Defined");
    /**
     * These equal magnitudeCard, phaseCard and modifyCard, the commands of the Parameters menu
     * items.
     */
    String magnitudeParams = new String("Magnitude");
    String phaseParams = new String("Phase");
    String modifyParams = new String("Modify Coefficients");

    /**
     * Scratch fields reused by each help request: the URL being read, the line just read and the
     * open reader.
     */
    URL url;
    /**
     * Must hold at least five URLs in this order: release notes, information, overview, tutorial,
     * plug-ins.
     */
    Vector urlvec;
    String document;
    BufferedReader buff;
    /**
     * Used only to open the tutorial URL in a browser window.
     */
    AppletContext context;

    /**
     * Read from the panel while fields initialise, before the constructor body runs.
     */
    Font currentFont=getFont();
    /**
     * Same face and style at 12 point, applied to every menu and menu item.
     */
    Font newFont=new Font(currentFont.getName(),currentFont.getStyle(),12);

    FilterMagnitude filter_magnitude;
    FilterPhase filter_phase;
    FilterCoefficient filter_coefficient;
    FilterInput filter_input;
    ControlPanel control_panel;
    MainMenu main_menu;
    Data data;

    JMenuBar  menuBar;
    JMenu     menu;
    JMenu     submenu;
    JMenuItem menuItem;
    JCheckBoxMenuItem cbMenuItem;
    JFrame     frame;
    JTextArea textArea;
    JScrollPane scrollPane;
    JButton   dismiss;

    /**
     * Appended to each line because BufferedReader.readLine drops line terminators.
     */
    String newline=new String("\n");

    String algorithmOption = new String("Algorithms");

    String kaiser = new String("Kaiser");
    String linear_prediction = new String("Linear Prediction");
    String notch = new String("Notch");
    String resonator = new String("Resonator");
    String parks_mcclellan = new String("Parks-McClellan");
    String user_defined = new String("User Defined");
    String butterworth  = new String("Butterworth");
    String chebyshev = new String("Chebyshev");
    String paraequalizer = new String("Parametric Equalizer");
    String allpass  = new String("All Pass");
    String bessel  = new String("Bessel");
    String elliptic = new String("Elliptic");

    /**
     * Go menu title and its two commands, compared directly in actionPerformed.
     */
    String goOption        = new String("Go");
    String compute         = new String("Compute");
    String reset           = new String("Reset");

    String viewOption      = new String("Parameters");
    String inputCard       = new String("Signal");
    String windowCard      = new String("Window");
    String magnitudeCard   = new String("Magnitude");
    String phaseCard       = new String("Phase");
    String outputCard      = new String("Windowed Signal");
    String modifyCard      = new String("Modify Coefficients");

    String helpOption      = new String("Help");
    String tutorial        = new String("Applet Tutorial");
    String overview        = new String("Applet Overview");
    String release         = new String("Release Notes");
    String info            = new String("Information and Support");
    String plugins         = new String("About Plug-ins");
    /**
     * Used as both the label and the action command of the help frame's button.
     */
    String done            = new String("Dismiss");

    //--------------------------------------------------------------------------
    // Constructor
    //--------------------------------------------------------------------------

    MainMenu(Data dat, FilterInput input, FilterMagnitude magnitude, FilterCoefficient coefficient,
	     FilterPhase phase, ControlPanel control, Vector vec, AppletContext con) {

	// Keeps the collaborators that actionPerformed later drives.
	urlvec = vec;
	context = con;
	data = dat;
	filter_magnitude = magnitude;
	filter_phase = phase;
	filter_coefficient = coefficient;
	filter_input = input;
	control_panel = control;

	setBorder(BorderFactory.createEtchedBorder());

	// Built once here and reused for every help document; each request clears and refills
	// textArea.
	frame = new JFrame();
	textArea = new JTextArea();
	// Wraps long lines at word boundaries and keeps the text read-only.
	textArea.setLineWrap(true);
	textArea.setWrapStyleWord(true);
	textArea.setEditable(false);
	scrollPane = new JScrollPane(textArea);
	// frame.pack uses this size, so the help window opens at about 400 by 450 plus the button.
	scrollPane.setPreferredSize(new Dimension(400, 450));
	// The button sends done to this same listener, which only hides the frame.
	dismiss = new JButton(done);
	dismiss.setActionCommand(done);
	dismiss.addActionListener(this);
	frame.getContentPane().add(scrollPane, BorderLayout.CENTER);
	frame.getContentPane().add(dismiss, BorderLayout.SOUTH);

	menuBar = new JMenuBar();

	// menu and menuItem act as scratch fields for each menu and item being built, so afterwards
	// they refer to the last ones created.
	menu = new JMenu(algorithmOption);
	menu.setFont(newFont);
	menu.getAccessibleContext().setAccessibleDescription(algorithmOption);
	menuBar.add(menu);

	// Each item gets the 12-point font, this listener, and an action command equal to its label;
	// actionPerformed matches the command, not the label.
	menuItem = new JMenuItem(butterworth);
	menuItem.setFont(newFont);
	menuItem.addActionListener(this);
	menuItem.setActionCommand(butterworth);
	menu.add(menuItem);

	menuItem = new JMenuItem(chebyshev);
	menuItem.setFont(newFont);
	menuItem.addActionListener(this);
	menuItem.setActionCommand(chebyshev);
	menu.add(menuItem);

	menuItem = new JMenuItem(elliptic);
	menuItem.setFont(newFont);
	menuItem.addActionListener(this);
	menuItem.setActionCommand(elliptic);
	menu.add(menuItem);

	menuItem = new JMenuItem(bessel);
	menuItem.setFont(newFont);
	menuItem.addActionListener(this);
	menuItem.setActionCommand(bessel);
	menu.add(menuItem);

	menuItem = new JMenuItem(kaiser);
	menuItem.setFont(newFont);
	menuItem.addActionListener(this);
	menuItem.setActionCommand(kaiser);
	menu.add(menuItem);

	menuItem = new JMenuItem(parks_mcclellan);
	menuItem.setFont(newFont);
	menuItem.addActionListener(this);
	menuItem.setActionCommand(parks_mcclellan);
	menu.add(menuItem);

	menuItem = new JMenuItem(paraequalizer);
	menuItem.setFont(newFont);
	menuItem.addActionListener(this);
	menuItem.setActionCommand(paraequalizer);
	menu.add(menuItem);

	menuItem = new JMenuItem(allpass);
	menuItem.setFont(newFont);
	menuItem.addActionListener(this);
	menuItem.setActionCommand(allpass);
	menu.add(menuItem);

	menuItem = new JMenuItem(notch);
	menuItem.setFont(newFont);
	menuItem.addActionListener(this);
	menuItem.setActionCommand(notch);
	menu.add(menuItem);

	menuItem = new JMenuItem(resonator);
	menuItem.setFont(newFont);
	menuItem.addActionListener(this);
	menuItem.setActionCommand(resonator);
	menu.add(menuItem);

	menuItem = new JMenuItem(linear_prediction);
	menuItem.setFont(newFont);
	menuItem.addActionListener(this);
	menuItem.setActionCommand(linear_prediction);
	menu.add(menuItem);

	menuItem = new JMenuItem(user_defined);
	menuItem.setFont(newFont);
	menuItem.addActionListener(this);
	menuItem.setActionCommand(user_defined);
	menu.add(menuItem);

	// Parameters menu: these items only switch FilterInput's visible panel.
	menu = new JMenu(viewOption);
	menu.setFont(newFont);
	menu.getAccessibleContext().setAccessibleDescription(viewOption);
	menuBar.add(menu);

	menuItem = new JMenuItem(magnitudeCard);
	menuItem.setFont(newFont);
	menuItem.addActionListener(this);
	menuItem.setActionCommand(magnitudeCard);
	menu.add(menuItem);

	menuItem = new JMenuItem(phaseCard);
	menuItem.setFont(newFont);
	menuItem.addActionListener(this);
	menuItem.setActionCommand(phaseCard);
	menu.add(menuItem);

	menuItem = new JMenuItem(modifyCard);
	menuItem.setFont(newFont);
	menuItem.addActionListener(this);
	menuItem.setActionCommand(modifyCard);
	menu.add(menuItem);

	// Go menu: runs or resets the computation through ControlPanel.
	menu = new JMenu(goOption);
	menu.setFont(newFont);
	menu.getAccessibleContext().setAccessibleDescription(goOption);
	menuBar.add(menu);

	menuItem = new JMenuItem(compute);
	menuItem.setFont(newFont);
	menuItem.addActionListener(this);
	menuItem.setActionCommand(compute);
	menu.add(menuItem);

	menuItem = new JMenuItem(reset);
	menuItem.setFont(newFont);
	menuItem.addActionListener(this);
	menuItem.setActionCommand(reset);
	menu.add(menuItem);

	menu = new JMenu(helpOption);
	menu.setFont(newFont);
	menu.getAccessibleContext().setAccessibleDescription(helpOption);
	// The glue must go in before the Help menu to push it to the right end of the bar.
	menuBar.add(Box.createHorizontalGlue());
	menuBar.add(menu);

	menuItem = new JMenuItem(release);
	menuItem.setFont(newFont);
	menuItem.addActionListener(this);
	menuItem.setActionCommand(release);
	menu.add(menuItem);

	menuItem = new JMenuItem(info);
	menuItem.setFont(newFont);
	menuItem.addActionListener(this);
	menuItem.setActionCommand(info);
	menu.add(menuItem);

	// Separators split Help into document items, then overview and tutorial, then plug-ins.
	menu.addSeparator();

	menuItem = new JMenuItem(overview);
	menuItem.setFont(newFont);
	menuItem.addActionListener(this);
	menuItem.setActionCommand(overview);
	menu.add(menuItem);

	menuItem = new JMenuItem(tutorial);
	menuItem.setFont(newFont);
	menuItem.addActionListener(this);
	menuItem.setActionCommand(tutorial);
	menu.add(menuItem);

	menu.addSeparator();

	menuItem = new JMenuItem(plugins);
	menuItem.setFont(newFont);
	menuItem.addActionListener(this);
	menuItem.setActionCommand(plugins);
	menu.add(menuItem);
    }

	//----------------------------------------------------------------------
	// addComponents adds components to the subpanel
	//----------------------------------------------------------------------

    public void addComponents() {

	// Puts the menu bar in the top-left cell with REMAINDER width, so it spans the whole row,
	// stretched in both directions.
	constrain(this, menuBar, 0, 0, GridBagConstraints.REMAINDER,1, GridBagConstraints.BOTH, GridBagConstraints.CENTER,
		  1.0, 1.0, 0,0,0,0);
    }

    //--------------------------------------------------------------------------
    // itemStateChanged listens for flag_status changes
    //--------------------------------------------------------------------------

    public void itemStateChanged(ItemEvent e) {
    }

    //--------------------------------------------------------------------------
    // actionPerformed listens for button action and sets flag accordingly
    //--------------------------------------------------------------------------

    public void actionPerformed(ActionEvent e) {

	// Branches are tested in order and the first equal string wins; commands that match nothing
	// are ignored.
	String source = e.getActionCommand();

	if (source.equals(kaiserParams))
	{
	    filter_input.set_flag_parameters_kaiser();
	    filter_input.setSelectedInputPanel("Kaiser");
	}
	else if (source.equals(notchParams))
	{
	    filter_input.set_flag_parameters_notch();
	    filter_input.setSelectedInputPanel("Notch");
	}
	else if (source.equals(resonatorParams))
	{
	    filter_input.set_flag_parameters_resonator();
	    filter_input.setSelectedInputPanel("Resonator");
	}
	else if (source.equals(pmParams))
	{
	    // Parks-McClellan resets the band count to zero before its panel is shown.
	    data.band_number=0;
	    filter_input.set_flag_parameters_parks_mcclellan();
	    filter_input.setSelectedInputPanel("Parks-McClellan");
	}
	else if (source.equals(lpParams))
	{
	    filter_input.set_flag_parameters_linear_prediction();
	    filter_input.setSelectedInputPanel("Linear Prediction");

	    // The linear prediction panel is rebuilt each time this algorithm is chosen.
	    filter_input.parameters_linear_prediction.make_panel();
	}
	else if (source.equals(userdefinedParams))
	{
	    // Zeroes entries 0 to max_num_coefs - 1 of all four coefficient and lag arrays, and resets
	    // the entry count, so user-entered coefficients start from empty.
	    for (int q=0; q < data.max_num_coefs; q++)
	    {
		data.real_ma_coef[q]=0.0;
		data.real_ma_lag[q]=0;
		data.real_ar_coef[q]=0.0;
		data.real_ar_lag[q]=0;
	    }
	    filter_input.parameters_user_defined.count = 0;
	    filter_input.set_flag_parameters_user_defined();
	    filter_input.setSelectedInputPanel("User Defined");
	}
	else if (source.equals(butterworthParams))
	{
	    filter_input.set_flag_parameters_butterworth();
	    filter_input.setSelectedInputPanel("Butterworth");
	}
	else if (source.equals(chebyshevParams))
	{
	    filter_input.set_flag_parameters_chebyshev();
	    filter_input.setSelectedInputPanel("Chebyshev");
	}
	else if (source.equals(paraequalizerParams))
	{
	    filter_input.set_flag_parameters_para_equalizer();
	    filter_input.setSelectedInputPanel("Parametric Equalizer");
	}
	else if (source.equals(allpassParams))
	{
	    filter_input.set_flag_parameters_allpass();
	    filter_input.setSelectedInputPanel("All Pass");
	}
	else if (source.equals(besselParams))
	{
	    filter_input.set_flag_parameters_bessel();
	    filter_input.setSelectedInputPanel("Bessel");
	}
	else if (source.equals(ellipticParams))
	{
	    filter_input.set_flag_parameters_elliptic();
	    filter_input.setSelectedInputPanel("Elliptic");
	}
	else if (source.equals(magnitudeParams))
	{
	    // Unlike the algorithm items, these three set no flag and only change the visible panel.
	    filter_input.setSelectedInputPanel("Magnitude");
	}
	else if (source.equals(phaseParams))
	{
	    filter_input.setSelectedInputPanel("Phase");
	}
	else if (source.equals(modifyParams))
	{
	    filter_input.setSelectedInputPanel("Modify Coefficients");
	}
	else if (source.equals(compute))
	{
	    // Hands the whole computation to ControlPanel; the menu itself computes nothing.
	    control_panel.Compute();
	}
	else if (source.equals(reset))
	{
	    control_panel.Reset_All();
	}
	else if (source.equals(release))
	{
	    // Clears the previous document before loading the new one.
	    textArea.setText("");
	    try {
		// Index 0 holds the release notes.
		url = (URL) urlvec.elementAt(0);
		InputStreamReader rd = new InputStreamReader(url.openStream());
		buff = new BufferedReader(rd);
		// Reads to end of stream, appending each line with its newline restored.
		while((document = buff.readLine()) != null) {
			document = document+newline;
			textArea.append(document);
		}
		buff.close();
	    } catch (IOException ioe) {}
	    // Runs even when reading failed, so the frame shows whatever text was appended before the
	    // IOException.
	    frame.pack();
	    frame.setVisible(true);
	}
	else if (source.equals(info))
	{
	    textArea.setText("");
	    try {
		// Index 1 holds the information and support document.
		url = (URL) urlvec.elementAt(1);
		InputStreamReader rd = new InputStreamReader(url.openStream());
		buff = new BufferedReader(rd);
		while((document = buff.readLine()) != null) {
			document = document+newline;
			textArea.append(document);
		}
		buff.close();
	    } catch (IOException ioe) {}
	    frame.pack();
	    frame.setVisible(true);
	}
	else if (source.equals(overview))
	{
	    textArea.setText("");
	    try {
		// Index 2 holds the overview document.
		url = (URL) urlvec.elementAt(2);
		InputStreamReader rd = new InputStreamReader(url.openStream());
		buff = new BufferedReader(rd);
		while((document = buff.readLine()) != null) {
			document = document+newline;
			textArea.append(document);
		}
		buff.close();
	    } catch (IOException ioe) {}
	    frame.pack();
	    frame.setVisible(true);
	}
	else if (source.equals(tutorial)) {
	    try {
		// Index 3 is opened in a new browser window rather than the text frame. Any exception,
		// including a missing entry, is swallowed and nothing is shown.
		url = (URL) urlvec.elementAt(3);
		context.showDocument(url,"_blank");
	    } catch (Exception ae) {}
	}
	else if (source.equals(plugins))
	{
	    textArea.setText("");
	    try {
		// Index 4 holds the plug-ins document.
		url = (URL) urlvec.elementAt(4);
		InputStreamReader rd = new InputStreamReader(url.openStream());
		buff = new BufferedReader(rd);
		while((document = buff.readLine()) != null) {
			document = document+newline;
			textArea.append(document);
		}
		buff.close();
	    } catch (IOException ioe) {}
	    frame.pack();
	    frame.setVisible(true);
	}
	else if (source.equals(done))
	{
	    // Hides rather than disposes the frame so the next help request can reuse it.
	    frame.setVisible(false);
	}
    }
}
