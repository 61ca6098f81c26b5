import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Two-tab form. One tab holds a drawing area with a Clear button; the other holds a grid of plot
 * limits plus sample frequency and order.
 */
class Parameters_Linear_Prediction extends SubPanel 
{
	Data data;

	JButton clear = new JButton("Clear");

	JPanel panel = new JPanel();

	JPanel parameters_panel = new JPanel();

	SignalPanel drawing_panel;

	Font currentFont = getFont();
	Font newFont = new Font(currentFont.getName(), currentFont.getStyle(), 12);

	JTabbedPane tabbedPane = new JTabbedPane();

	JTextField sampleFrequencyField;
	JTextField orderField;

	JLabel sampleFrequencyLabel = new JLabel("Sample Frequency");
	JLabel orderLabel = new JLabel("Filter Order");

	Parameters_Linear_Prediction(Data d)
	{
		data = d;

		drawing_panel = new SignalPanel(data);

		clear.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				drawing_panel.wavePanel.clearDrawingArea();
			}
		});

		// These are created once here rather than in make_panel, so values typed into them survive
		// a rebuild.
		sampleFrequencyField = new JTextField("8000.0", 5);
		orderField = new JTextField("7",5);

		// Data arrays are set up once, when the form is built, not on each rebuild.
		data.initializeArrays();
	}

	public JComponent make_panel()
	{
		panel.removeAll();

		clear.setFont(newFont);
		clear.setForeground(Color.black);

		panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));

		drawing_panel.addComponents();

		// This is re-added on every call; the removeAll above keeps it to a single copy.
		panel.add(drawing_panel);
		// Each rebuild starts the wave from initArray(0) on a blank drawing area.
		drawing_panel.wavePanel.initArray(0);
		drawing_panel.wavePanel.clearDrawingArea();

		JPanel positioning = new JPanel();

		positioning.add(clear);

		panel.add(positioning);

		// This repaints the SubPanel itself; panel is repainted further down.
		repaint();

		parameters_panel.removeAll();		
		// The grid has four columns: plot limits in 0 and 1, sample frequency and order in 2 and
		// 3. The update button in row 6 starts at column 0 and spans the row.
		parameters_panel.setLayout(new GridBagLayout());		

		// Input Signal X-Min Limit Label
		drawing_panel.inXnegLabel.setFont(newFont);
		drawing_panel.inXnegLabel.setForeground(Color.black);
		constrain(parameters_panel, drawing_panel.inXnegLabel,
			0, 0, 1, 1, GridBagConstraints.BOTH,
			GridBagConstraints.NORTHWEST,  1, 1, 0,0,0,0);

		// Input Signal X-Min Limit TextField
		constrain(parameters_panel, drawing_panel.signalXnegLimit,
			1, 0, 1, 1, GridBagConstraints.BOTH,
			GridBagConstraints.NORTHEAST,  1, 1, 0,0,0,0);

		// Sample Frequency Label
		sampleFrequencyLabel.setFont(newFont);
		sampleFrequencyLabel.setForeground(Color.black);
		// Only this label and the order label pass a non-zero spacing value, setting them off from
		// the column to their left.
		constrain(parameters_panel, sampleFrequencyLabel,
			2, 0, 1, 1, GridBagConstraints.BOTH, 
			GridBagConstraints.NORTHWEST, 1, 1, 0,1,0,0);

		// Sample Frequency TextField
		constrain(parameters_panel, sampleFrequencyField,
			3, 0, 1, 1, GridBagConstraints.BOTH,
			GridBagConstraints.NORTHEAST, 1, 1, 0,0,0,0);

		// Input Signal X-Max Limit Label
		drawing_panel.inXposLabel.setFont(newFont);
		drawing_panel.inXposLabel.setForeground(Color.black);
		constrain(parameters_panel, drawing_panel.inXposLabel,
			0, 1, 1, 1, GridBagConstraints.BOTH,
			GridBagConstraints.NORTHWEST,  1, 1, 0,0,0,0);

		// Input Signal X-Max TextField
		constrain(parameters_panel, drawing_panel.signalXposLimit,
			1, 1, 1, 1, GridBagConstraints.BOTH,
			GridBagConstraints.NORTHEAST,  1, 1, 0,0,0,0);

		// Order Label
		orderLabel.setFont(newFont);
		orderLabel.setForeground(Color.black);
		// The order field after this label has width GridBagConstraints.REMAINDER, so it closes
		// row 1. The sample frequency field in row 0 has width 1.
		constrain(parameters_panel, orderLabel,
			 2, 1, 1, 1, GridBagConstraints.BOTH, 
			 GridBagConstraints.NORTHWEST, 1, 1, 0,1,0,0);

		// Order TextField
		constrain(parameters_panel, orderField,
			 3, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
			 GridBagConstraints.NORTHEAST, 1, 1, 0,0,0,0);

		// Input Signal X-Tic Division Label
		drawing_panel.inXticLabel.setFont(newFont);
		drawing_panel.inXticLabel.setForeground(Color.black);
		constrain(parameters_panel, drawing_panel.inXticLabel,
			0, 2, 1, 1, GridBagConstraints.BOTH,
			GridBagConstraints.NORTHWEST,  1, 1, 0,0,0,0); 

		// Input Signal X-Tic Division TextField
		constrain(parameters_panel, drawing_panel.signalXticDivision,
			1, 2, 1, 1, GridBagConstraints.BOTH,
			GridBagConstraints.NORTHEAST,  1, 1, 0,0,0,0);

		// Input Signal Y-Min Limit Label
		drawing_panel.inYnegLabel.setFont(newFont);
		drawing_panel.inYnegLabel.setForeground(Color.black);
		constrain(parameters_panel, drawing_panel.inYnegLabel,
			0, 3, 1, 1, GridBagConstraints.BOTH,
			GridBagConstraints.NORTHWEST,  1, 1, 0,0,0,0);

		// Input Signal Y-Min Limit TextField
		constrain(parameters_panel, drawing_panel.signalYnegLimit,
			1, 3, 1, 1, GridBagConstraints.BOTH,
			GridBagConstraints.NORTHEAST,  1, 1, 0,0,0,0);

		// Input Signal Y-Max Limit Label
		drawing_panel.inYposLabel.setFont(newFont);
		drawing_panel.inYposLabel.setForeground(Color.black);
		constrain(parameters_panel, drawing_panel.inYposLabel,
			0, 4, 1 , 1, GridBagConstraints.BOTH,
			GridBagConstraints.NORTHWEST,  1, 1, 0,0,0,0); 

		// Input Signal Y-Max Limit TextField
		constrain(parameters_panel, drawing_panel.signalYposLimit,
			1, 4, 1, 1, GridBagConstraints.BOTH,
			GridBagConstraints.NORTHEAST,  1, 1, 0,0,0,0);

		// Input Signal Y-Tic Label
		drawing_panel.inYticLabel.setFont(newFont);
		drawing_panel.inYticLabel.setForeground(Color.black);
		constrain(parameters_panel, drawing_panel.inYticLabel,
			0, 5, 1 , 1, GridBagConstraints.BOTH,
			GridBagConstraints.NORTHWEST,  1, 1, 0,0,0,0);

		// Input Signal Y-Tic TextField
		constrain(parameters_panel, drawing_panel.signalYticDivision,
			1 , 5, 1, 1, GridBagConstraints.BOTH,
			GridBagConstraints.NORTHEAST,  1, 1, 0,0,0,0);

		// Input Signal Update Button
		constrain(parameters_panel, drawing_panel.signalUpdateButton,
			0, 6, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, 
			GridBagConstraints.NORTHEAST, 1, 1, 0,0,0,0);


		// Without clearing, each rebuild would append another pair of tabs.
		tabbedPane.removeAll();

		tabbedPane.addTab("Spectrum", panel);

		tabbedPane.addTab("Parameters", parameters_panel);

		// Every rebuild reopens the Spectrum tab.
		tabbedPane.setSelectedIndex(0);

		panel.revalidate();
		parameters_panel.revalidate();
		tabbedPane.revalidate();

		panel.repaint();
		panel.setVisible(true);

		// Callers get the tabbed pane, not panel, as the component to place.
		return tabbedPane;

	} 
}
