/*
 * Builds a three-row grid of labelled text fields that show the sample frequency, center frequency
 * and bandwidth held in the shared Data object. Each make_panel call clears the panel and creates
 * new fields seeded from the current Data values, so a rebuild reflects any change made to Data
 * since the last one.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

class Parameters_Resonator extends JPanel{

Data data;

Font currentFont = getFont();
Font newFont = new Font(currentFont.getName(),currentFont.getStyle(), 12);
JPanel panel = new JPanel();

//information about variables and functions
String title_string = "Resonator Filter";

//bits and pieces on for the parameters panel 
JLabel Sample_Frequency_Label = new JLabel("Sample Frequency (Hz)");
JTextField Sample_Frequency_TextField;
JLabel Center_Frequency_Label = new JLabel("Center Frequency (Hz)");
JTextField Center_Frequency_TextField;
JLabel Bandwidth_Label = new JLabel("Bandwidth (Hz)");
JTextField Bandwidth_TextField;

Parameters_Resonator(Data d){  
	data=d;
}

public JComponent make_panel(){
  //first clean out any bits and pieces that may be already in the panel
  panel.removeAll();

  // Fields hold text only and this class attaches no listener, so any code that reads them must
  // fetch the fields created by the latest make_panel.
  Sample_Frequency_TextField = new JTextField(""+data.sample_frequency,6);
  Center_Frequency_TextField = new JTextField(""+data.center_frequency,6);
  Bandwidth_TextField = new JTextField(""+data.bandwidth, 6);

  // GridLayout fills row by row, so the add order pairs each label with its field on one row, with
  // 1-pixel gaps.
  panel.setLayout(new GridLayout(3,2,1,1));
  Sample_Frequency_Label.setFont(newFont);
  Sample_Frequency_Label.setForeground(Color.black);
  panel.add(Sample_Frequency_Label);
  panel.add(Sample_Frequency_TextField);

  Center_Frequency_Label.setFont(newFont);
  Center_Frequency_Label.setForeground(Color.black);
  panel.add(Center_Frequency_Label);
  panel.add(Center_Frequency_TextField);

  Bandwidth_Label.setFont(newFont);
  Bandwidth_Label.setForeground(Color.black);
  panel.add(Bandwidth_Label);
  panel.add(Bandwidth_TextField);

  Border titleBorder = BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(),
         title_string,TitledBorder.LEFT,TitledBorder.ABOVE_TOP,newFont,Color.black);
  panel.setBorder(titleBorder);
  // Revalidate lays out the replaced children after removeAll.
  panel.revalidate();

  return panel;
}
}
