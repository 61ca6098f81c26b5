/*
 * Shows a numbered error message in a small window of its own. Callers such as Data.format_data
 * (135) and FFT.sr_complex (1006) create a new handler and call error. That call appends the
 * matching text to the "Error: " prefix, puts it in a read-only text area, then calls
 * add_components, which builds the panel, sets OK to dispose the frame, and shows the window. Each
 * handler holds its own frame and message string, and the callers use one handler per error.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

// desc: This class is used to handle errors

class ErrorHandler extends JPanel implements ActionListener{

  /**
   * Data is built here only for its border_font, used in the titled border; building it also
   * allocates all of Data's sample arrays.
   */
  Data data = new Data();
  /**
   * The frame stays hidden until add_components calls setVisible, and each handler owns one frame.
   */
  JFrame f = new JFrame("Error");
  String title_string = "Error";
  JButton ok_button = new JButton("   OK   ");
  /**
   * Each error call appends to the current value, so two calls on one handler would give "Error: "
   * followed by both messages run together.
   */
  String ErrorString = "Error: ";
  JTextArea ErrorText = new JTextArea();
  JScrollPane text_scroller;

  // constructor
  ErrorHandler(){
    // These settings apply to this ErrorHandler panel itself, while the window built in
    // add_components shows a separate inner panel.
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    setBackground(Color.lightGray);
  }

  /**
   * The OK button gets its own anonymous listener in add_components instead of this method.
   */
  public void actionPerformed(ActionEvent e) {

  }

  // desc: This function determines and calls the error message.
  public boolean error(int error_number){

    // For example, error(135) gives "Error: Please draw a filter that is more complete…"; a number
    // with no case falls to default and leaves just "Error: ".
    switch(error_number){

      case 100: ErrorString = ErrorString + "Invalid input."; break;

      case 101: ErrorString = ErrorString + "Resolution must be greater than 0."; break;

      case 102: ErrorString = ErrorString + "Sample Frequency must be greater than 0."; break;

      case 103: ErrorString = ErrorString + "Lower cut-off frequency must be greater than 0."; break;

      case 104: ErrorString = ErrorString + "Upper cut-off frequency must be less than fs/2."; break;

      case 105: ErrorString = ErrorString + "Transition bandwidth must be greater than 0."; break;

      case 106: ErrorString = ErrorString + "Divisions must be greater than 0."; break;

      case 107: ErrorString = ErrorString + "Center frequency must be greater than 0."; break;

      case 108: ErrorString = ErrorString + "Center frequency must be less than fs/2."; break;

      case 109: ErrorString = ErrorString + "Filter order must be greater than 0."; break;

      case 110: ErrorString = ErrorString + "Start frequency of a band must be greater or equal to than 0."; break;

      case 111: ErrorString = ErrorString + "Stop frequency of a band must be less than fs/2."; break;

      case 112: ErrorString = ErrorString + "Value not valid coefficient."; break;

      case 113: ErrorString = ErrorString + "Resolution must be less than or equal to 2000."; break;

      case 114: ErrorString = ErrorString + "Filter order must be odd."; break;

      case 115: ErrorString = ErrorString + "Filter order cannot be negative."; break;

      // Code 116 shows the same text as 114, and 123 the same as 119.
      case 116: ErrorString = ErrorString + "Filter order must be odd."; break;

      case 117: ErrorString = ErrorString + "Error plotting infinite.  Check numerator coefficients. You must have H(0) = #." ; break;

      case 118: ErrorString = ErrorString + "Bands must be entered"; break;

      case 119: ErrorString = ErrorString + "Filter Order must not be greater than 25"; break;

      case 120: ErrorString = ErrorString + "Bandwidth must be greater than 0."; break;

      case 121: ErrorString = ErrorString + "Stopband Attenuation must be greater than zero."; break;

      case 122: ErrorString = ErrorString + "Upper passband frequency  must be greater than the lower passband frequency."; break;

      case 123: ErrorString = ErrorString + "Filter Order must not be greater than 25"; break;

      case 124: ErrorString = ErrorString + "Passband Frequency must be less than one half of the sample frequency."; break;

      case 125: ErrorString = ErrorString + "Filter Order may not be greater than 16.  Please change one or more input value."; break;

      case 126: ErrorString = ErrorString + "Calculated Filter Order may not be less than or equal to zero.  Please change one or more input value."; break;

      case 127: ErrorString = ErrorString + "Test value is too small or your accuracy is insufficient."; break;

      case 128: ErrorString = ErrorString + "Max iterations reached.  Please select a different filter order that is even, " +
      " design a filter with the final band as a stop band, or use fewer bands."; break;

      case 129: ErrorString = ErrorString + "Ripple Values must be positive."; break;

      case 130: ErrorString = ErrorString + "Gain must be a non-positive number"; break;

      case 131: ErrorString = ErrorString + "  Bands may not overlap."; break;

      case 132: ErrorString = ErrorString + "End frequency must be greater than beginning frequency."; break;

      case 133: ErrorString = ErrorString + "Filter Order Must Be Greater Than 2."; break;

      case 134: ErrorString = ErrorString + "Please select an even filter order or design a filter with the final band as a stop band."; break;

      case 135: ErrorString = ErrorString + "Please draw a filter that is more complete over the sample frequency or modify the sample frequency to match your filter design."; break;

      case 1000: ErrorString = ErrorString + "Filter order to be compute exceeds the bounds of the program.";
                 break;
      case 1001: ErrorString = ErrorString + "Filter order is less than 1. Filter cannot be computed.";
                 break;
      case 1002: ErrorString = ErrorString + "Filter order is even or negative. Filter cannot be computed.";
                 break;
      case 1003: ErrorString = ErrorString + "Filter order is to small to compute the filter.";
                 break;
      case 1004: ErrorString = ErrorString +  "Infinite gain, can not compute filter."; break;
      case 1005:  ErrorString = ErrorString +  "Could not compute Park-McClellan filter.\n Check parameters."; break;
      case 1006: ErrorString = ErrorString +  "Order of the fourier" +
          " transform requested for is not a power of base desired. "; break;
      default: break;
    }
    // The text is set before add_components wraps the area in a scroll pane; since add_components
    // also shows the window, error is the only call a caller needs, and it returns true on every
    // path.
    ErrorText.setText(ErrorString);
    add_components();
    return true;
  }

  // desc: This adds the components for the class.
  public boolean add_components(){

    // Read-only, wrapping at word boundaries, and transparent so the panel's background shows
    // through.
    ErrorText.setEditable(false);
    ErrorText.setLineWrap(true);
    ErrorText.setWrapStyleWord(true);
    ErrorText.setOpaque(false);
    text_scroller = new JScrollPane(ErrorText);
    text_scroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    text_scroller.setAlignmentX(Component.RIGHT_ALIGNMENT);

    // The false argument turns off double buffering for this panel.
    JPanel panel = new JPanel(false);
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    // These center alignments replace the right alignment set above, so BoxLayout centers both the
    // text and the button in the column.
    text_scroller.setAlignmentX(Component.CENTER_ALIGNMENT);
    text_scroller.setAlignmentY(Component.CENTER_ALIGNMENT);
    ok_button.setAlignmentX(Component.CENTER_ALIGNMENT);
    ok_button.setAlignmentY(Component.CENTER_ALIGNMENT);
    panel.add(text_scroller);
    panel.add(ok_button);

    // listener to quit
    ok_button.setActionCommand("ok");
    // Disposing the frame closes and releases only this error window.
    ok_button.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e) {
            // OK disposes the frame, releasing its window.
            f.dispose();
        }
    });

    // The border title comes from title_string and uses Data's 14-point plain Serif font.
    panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black, 1),
    title_string, TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION, data.border_font, Color.black));
    f.getContentPane().add(panel, BorderLayout.CENTER);
    // Closing from the title bar also disposes just this window.
    f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    // The window has a fixed size of 300 by 200, so long messages wrap and scroll vertically.
    f.setSize(300,200);
    f.setVisible(true);
    return true;

  }

 }
