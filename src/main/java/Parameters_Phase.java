/*
 * Builds a form of six text fields that set the frequency and phase axis limits and tic spacings
 * of a FilterPhase plot, plus an Update button. make_panel clears the shared panel, refills it and
 * resets every field to fixed defaults. Pressing Update parses the fields into the six double
 * fields, passes them to the plot's x and y axes and to set_range, then repaints the plot. Those
 * doubles outlive rebuilds, so a limit that fails to parse falls back to whatever was last
 * accepted.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

class Parameters_Phase extends SubPanel {

Data data;
FilterPhase filter_phase;

//information about variables and functions
JPanel panel = new JPanel();
Font currentFont = getFont();
Font newFont = new Font(currentFont.getName(),currentFont.getStyle(), 12);
String title_string = "Phase";

//bits and pieces on for the parameters panel  
JLabel phaseXMin_Label = new JLabel("Freq Min");
JTextField phaseXMin_TextField;
JLabel phaseXMax_Label = new JLabel("Freq Max");
JTextField phaseXMax_TextField;
JLabel phaseXTic_Label = new JLabel("Freq Tic");
JTextField phaseXTic_TextField;
JLabel phaseYMin_Label = new JLabel("Phase Min");
JTextField phaseYMin_TextField; 
JLabel phaseYMax_Label = new JLabel("Phase Max");
JTextField phaseYMax_TextField; 
JLabel phaseYTic_Label = new JLabel("Phase Tic");
JTextField phaseYTic_TextField;
JButton update_button = new JButton("Update"); 

/**
 * Last values accepted by Update; all start at 0 and change only on a successful parse or a tic
 * fallback.
 */
double phaseXTicDiv = 0.;
double phaseYTicDiv = 0.;
double phaseXMaxDiv = 0.;
double phaseXMinDiv = 0.;
double phaseYMaxDiv = 0.;
double phaseYMinDiv = 0.;

Parameters_Phase(Data d, FilterPhase filter_ph){
	
	data=d;
	filter_phase=filter_ph;

	// The etched border goes on this component itself, while the panel returned by make_panel gets
	// the titled border instead.
	setBorder(BorderFactory.createEtchedBorder());
}

public JComponent make_panel(){
  //first clean out any bits and pieces that may be already in the panel
  panel.removeAll();
  // fill in all info in the text fields
  phaseXMin_TextField = new JTextField("0.0",6);
  phaseXMax_TextField = new JTextField("4000.0",6);
  phaseXTic_TextField = new JTextField("1000.0",6);
  phaseYMin_TextField = new JTextField("-3.14",6);
  phaseYMax_TextField = new JTextField("3.14",6);
  phaseYTic_TextField = new JTextField("1.0",6);

  panel.setLayout(new GridBagLayout());
  phaseXMin_Label.setFont(newFont);
  phaseXMin_Label.setForeground(Color.black);
  // Each label and field pair gets its own row value, 0 through 5, with the label in column 0 and
  // the field in column 1 spanning the rest of the row.
  constrain(panel,phaseXMin_Label,0,0,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1.,1.,0,0,0,0);
  constrain(panel,phaseXMin_TextField,1,0,GridBagConstraints.REMAINDER,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHEAST,1.,1.,0,0,0,0);

  phaseXMax_Label.setFont(newFont);
  phaseXMax_Label.setForeground(Color.black);
  constrain(panel,phaseXMax_Label,0,1,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1.,1.,0,0,0,0);
  constrain(panel,phaseXMax_TextField,1,1,GridBagConstraints.REMAINDER,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHEAST,1.,1.,0,0,0,0);

  phaseXTic_Label.setFont(newFont);
  phaseXTic_Label.setForeground(Color.black);
  constrain(panel,phaseXTic_Label,0,2,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1.,1.,0,0,0,0);
  constrain(panel,phaseXTic_TextField,1,2,GridBagConstraints.REMAINDER,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHEAST,1.,1.,0,0,0,0);

  phaseYMin_Label.setFont(newFont);
  phaseYMin_Label.setForeground(Color.black);
  constrain(panel,phaseYMin_Label,0,3,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1.,1.,0,0,0,0);
  constrain(panel,phaseYMin_TextField,1,3,GridBagConstraints.REMAINDER,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHEAST,1.,1.,0,0,0,0);

  phaseYMax_Label.setFont(newFont);
  phaseYMax_Label.setForeground(Color.black);
  constrain(panel,phaseYMax_Label,0,4,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1.,1.,0,0,0,0);
  constrain(panel,phaseYMax_TextField,1,4,GridBagConstraints.REMAINDER,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHEAST,1.,1.,0,0,0,0);

  phaseYTic_Label.setFont(newFont);
  phaseYTic_Label.setForeground(Color.black);
  constrain(panel,phaseYTic_Label,0,5,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,1.,1.,0,0,0,0);
  constrain(panel,phaseYTic_TextField,1,5,GridBagConstraints.REMAINDER,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHEAST,1.,1.,0,0,0,0);

  // a rebuild replaces the listener of the previous build
  for (ActionListener old : update_button.getActionListeners()) update_button.removeActionListener(old);
  // The listener reaches the text fields through the enclosing instance, so after a rebuild it
  // reads the newly created fields, not stale ones.
  update_button.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
		// tic spacings fall back to defaults when negative or unparsable
		try{
			// The check is strictly below zero: "-5" or "abc" gives 1000 and rewrites the field,
			// while "0" is kept as entered.
			if((phaseXTicDiv = (new Double((phaseXTic_TextField.getText())).doubleValue()))<0.){
				phaseXTicDiv=1000.;
				phaseXTic_TextField.setText("1000");
			}
		}
		catch(NumberFormatException event){
			phaseXTicDiv=1000.;
			phaseXTic_TextField.setText("1000");
		}
		try{
			// Same rule as the x tic, with 1.0 as the fallback value and text.
			if((phaseYTicDiv = (new Double((phaseYTic_TextField.getText())).doubleValue()))<0.){ 
				phaseYTicDiv=1.;
				phaseYTic_TextField.setText("1.0");
			}
		}
		catch(NumberFormatException event){
			phaseYTicDiv=1.;
			phaseYTic_TextField.setText("1.0");
		}
		try{
			// A parse failure is swallowed and the field text is left alone, so typing "abc" after
			// an accepted 4000 keeps 4000; on the first press it keeps 0.
			phaseXMaxDiv= (new Double((phaseXMax_TextField.getText()))).doubleValue();
		}
		catch(NumberFormatException event){}
		try{
			phaseXMinDiv= (new Double((phaseXMin_TextField.getText()))).doubleValue();
		}
		catch(NumberFormatException event){}
		try{
			phaseYMaxDiv= (new Double((phaseYMax_TextField.getText()))).doubleValue();
		}
		catch(NumberFormatException event){}
		try{
			phaseYMinDiv= (new Double((phaseYMin_TextField.getText()))).doubleValue();
		}
		catch(NumberFormatException event){}
			
		// All three x values are set before resetXRange is called, and the y axis follows the same
		// order.
		filter_phase.x_axis.setXMax(phaseXMaxDiv);
		filter_phase.x_axis.setXMin(phaseXMinDiv);
		filter_phase.x_axis.setXTic(phaseXTicDiv);
		filter_phase.x_axis.resetXRange();
	
		filter_phase.y_axis.setYMax(phaseYMaxDiv);
		filter_phase.y_axis.setYMin(phaseYMinDiv);
		filter_phase.y_axis.setYTic(phaseYTicDiv);
		filter_phase.y_axis.resetYRange();

		// set_range receives the same six values just set on the axes.
		filter_phase.set_range(phaseXMaxDiv, phaseXMinDiv, phaseXTicDiv, phaseYMaxDiv, phaseYMinDiv, phaseYTicDiv);			
		// Repaint comes last so the plot draws with both axes and set_range already updated.
		filter_phase.repaint();
          }});
  update_button.setFont(newFont);
  update_button.setForeground(Color.black);
  // The button takes row 6 across the full width, below the six pairs.
  constrain(panel,update_button,0,6,GridBagConstraints.REMAINDER,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHEAST,1.,1.,0,0,0,0);
  Border titleBorder = BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(),
         title_string,TitledBorder.LEFT,TitledBorder.ABOVE_TOP,newFont,Color.black);
  panel.setBorder(titleBorder);
  // Revalidate is needed because components were removed and re-added, possibly while the panel
  // was already showing.
  panel.revalidate();

  return panel;
}
}
