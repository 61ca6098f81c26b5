/*
 * Builds a scrollable Parks-McClellan design form: a header with sample frequency and filter
 * order, a row of column titles, and seven band rows. Each band row holds begin and end frequency,
 * gain and weight fields. Rows are horizontal BoxLayout panels stacked in a vertical Box inside
 * band_panel, which is wrapped in a scroll pane. Each make_panel call creates every label, field
 * and container anew and returns a new scroll pane, replacing the references these fields held
 * before.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

class Parameters_Parks_McClellan extends SubPanel {
    Data data;
    JScrollPane scrollPanel;
    Font currentFont = getFont();
    Font newFont = new Font(currentFont.getName(), currentFont.getStyle(), 12);
//
// titlebox
//
    String title_string = "Parks-McClellan Filter";
//
// Change Parks-McClellan Parameters
//

    JLabel Sample_Frequency_Label;
    JTextField Sample_Frequency_TextField;

    JLabel Order_Label;
    JTextField Order_TextField;

    JLabel Bands_Label;
    JTextField Bands_TextField;
    
    JLabel Blank_Label;
    JLabel Blank_Label2;

    String[] LabelText = new String[10];

    JLabel[] Parameters_P_M_Bands_Label = new JLabel[10];
    JLabel Begin_Frequency_Label;
    /**
     * The band arrays have room for ten bands, but make_panel fills only indices 0 to 6; indices 7
     * to 9 stay null, so code walking these arrays must stop at 6.
     */
    JTextField[] Begin_Frequency_TextField = new JTextField[10];
    JLabel End_Frequency_Label;
    JTextField[] End_Frequency_TextField = new JTextField[10];
    JLabel Gain_Label;
    JTextField[] Gain_TextField = new JTextField[10];
    JLabel Ripple_Label;
    JTextField[] Ripple_TextField = new JTextField[10];

    JLabel[] BandNumber =  new JLabel[10];

    boolean enter_band_flag = false;

    Parameters_Parks_McClellan(Data d) {
        data = d;
    }
    
    public JComponent make_panel() {

        // Sample frequency, order and band count start from the current Data values, while the
        // band rows below start from fixed defaults.
        Sample_Frequency_TextField = new JTextField("" + data.sample_frequency, 1);  
        Order_TextField = new JTextField("" + data.f_order, 3);
        Bands_TextField = new JTextField("" + data.PM_maxband, 1);
        
        JPanel band_panel = new JPanel();
        Box baseBox = Box.createVerticalBox();
        band_panel.add(baseBox);
       
	// Setting the layout after adding baseBox still works, because BoxLayout arranges whatever
	// children the panel holds when layout runs.
	band_panel.setLayout(new BoxLayout(band_panel, BoxLayout.X_AXIS));
       
        // rows[0] and rows[1] form the sample frequency and order header, rows[2] holds the
        // column titles, and rows[3] to rows[9] hold the seven band rows.
        JPanel[] rows = new JPanel[13];
        for (int j = 0; j < 13; j++) {
           rows[j] = new JPanel();
           rows[j].setLayout(new BoxLayout(rows[j], BoxLayout.X_AXIS));
        }

        Sample_Frequency_Label  = new JLabel("Sample Freq (Hz)");
        Order_Label             = new JLabel("Filter Order");
        Blank_Label             = new JLabel("    ");
        Blank_Label2            = new JLabel("     ");

        Sample_Frequency_Label.setFont(newFont);
        Sample_Frequency_Label.setForeground(Color.black);
        Order_Label.setFont(newFont);
        Order_Label.setForeground(Color.black);
        
        // The same 18-pixel rigid area starts both header rows, so each label lines up above its
        // field.
        rows[0].add(Box.createRigidArea(new Dimension(18,0)));
        rows[0].add(Sample_Frequency_Label);
        rows[0].add(Box.createHorizontalGlue());
        rows[0].add(Order_Label);
        rows[0].add(Box.createHorizontalGlue());
        // The filler has equal minimum, preferred and maximum sizes, so it is a fixed 80 by 2 pad
        // at the row's right end; the field row below uses 20 pixels.
        rows[0].add(new Box.Filler(new Dimension(80,2), new 
                Dimension(80,2), new Dimension(80,2)));
        
        rows[1].add(Box.createRigidArea(new Dimension(18,0)));
        rows[1].add(Sample_Frequency_TextField);
        rows[1].add(Box.createHorizontalGlue());
        rows[1].add(Order_TextField);
        rows[1].add(new Box.Filler(new Dimension(20,2), new 
                Dimension(20,2), new Dimension(20,2)));

        baseBox.add(rows[0]);
        baseBox.add(rows[1]);

        band_panel.add(Blank_Label);
       
        Begin_Frequency_Label = new JLabel("Begin(Hz)");
        End_Frequency_Label   = new JLabel("End(Hz)");
        Ripple_Label          = new JLabel("Weight(0-1)");
        Gain_Label            = new JLabel("Gain(dB)");

        // A Swing component has only one parent. Adding Blank_Label here moves it out of
        // band_panel into the column title row.
        rows[2].add(Blank_Label);
        Begin_Frequency_Label.setFont(newFont);
        Begin_Frequency_Label.setForeground(Color.black);
        rows[2].add(Begin_Frequency_Label);
        rows[2].add(Box.createHorizontalGlue());
        End_Frequency_Label.setFont(newFont);
        End_Frequency_Label.setForeground(Color.black);
        rows[2].add(End_Frequency_Label);
        rows[2].add(Box.createHorizontalGlue());
        Gain_Label.setFont(newFont);
        Gain_Label.setForeground(Color.black);
        rows[2].add(Gain_Label);
        rows[2].add(Box.createHorizontalGlue());
        Ripple_Label.setFont(newFont);
        Ripple_Label.setForeground(Color.black);
        rows[2].add(Ripple_Label);
        rows[2].add(Box.createHorizontalGlue());
        // A fixed 5-pixel filler ends the title row after the last stretchable glue.
        rows[2].add(new Box.Filler(new Dimension(5,2), new 
                Dimension(5,2), new Dimension(5,2)));
        
        baseBox.add(rows[2]);
        
        int i=0;

        // Seven band rows. Band i sits in rows[i+3] and is numbered i+1 on screen.
        for (i=0; i < 7; i++) {
           // Band defaults are 0.0 for begin, end and gain and 1.0 for weight, the top of the 0 to
           // 1 range named in the weight column title.
           Begin_Frequency_TextField[i] = new JTextField("0.0", 2);
           End_Frequency_TextField[i]   = new JTextField("0.0", 2);
           Gain_TextField[i] = new JTextField("0.0", 2);
           Ripple_TextField[i]   = new JTextField("1.0", 2);
           // The two trailing spaces leave a gap between the band number and its begin field.
           BandNumber[i] = new JLabel("" + (i+1) + "  ");
           BandNumber[i].setFont(newFont);
           BandNumber[i].setForeground(Color.black);
           
           rows[i+3].add(BandNumber[i]);
           rows[i+3].add(Begin_Frequency_TextField[i]);
           rows[i+3].add(End_Frequency_TextField[i]);
           rows[i+3].add(Gain_TextField[i]);
	   rows[i+3].add(Ripple_TextField[i]);
           // A fixed 20-pixel pad ends each band row, matching the pad on the header field row.
           rows[i+3].add(new Box.Filler(new Dimension(20,2), new 
                Dimension(20,2), new Dimension(20,2)));
	   baseBox.add(rows[i+3]);
        }

        band_panel.setBorder(BorderFactory.createTitledBorder(
				         BorderFactory.createEmptyBorder(),
                                         title_string, TitledBorder.LEFT, 
                                         TitledBorder.ABOVE_TOP, newFont, Color.black));

        // The vertical scrollbar is always shown and the horizontal one never, so the band table
        // scrolls only up and down.
        scrollPanel = new JScrollPane (band_panel,
			JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        // Both the content and the new scroll pane are revalidated before the scroll pane is
        // returned to the caller.
        band_panel.revalidate();
	scrollPanel.revalidate();
        return scrollPanel;
    }
}
