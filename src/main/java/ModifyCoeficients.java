/*
 * Lets the user overwrite one coefficient of the filter held in Data, chosen by its lag in either
 * the numerator arrays (real_ma_lag/real_ma_coef) or the denominator arrays
 * (real_ar_lag/real_ar_coef), and optionally the coefficient at the negated lag too. The
 * constructor seeds the two text fields from the zero-lag numerator entry. The controls are shown
 * either in a separate JFrame by add_components or as a GridBag panel returned by make_panel, and
 * in both the Modify button calls modify_coefficients. That method reports bad input through
 * ErrorHandler codes 100 and 112 and redraws the magnitude and phase plots on success. It talks to
 * the rest of the program through Data's no_error and update_coefficients_flag.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

class ModifyCoeficients extends SubPanel {

    /**
     * Shared model that supplies the lag and coefficient arrays and f_order, and carries the
     * no_error and update_coefficients_flag flags that modify_coefficients sets.
     */
    Data                    data;
    /**
     * Plot views that modify_coefficients repaints after a successful change, magnitude first and
     * then phase.
     */
    FilterMagnitude         filter_magnitude;
    FilterPhase             filter_phase;

    /**
     * Frame used only by add_components and the Close button; make_panel never shows it.
     */
    JFrame                  f                               = new JFrame();
    String                  title_string                    = "Modify Coefficients";
    JButton                 modify_button                   = new JButton("Modify");
    JButton                 close_button                    = new JButton("Close");
    JLabel                  NumberLabel                     = new JLabel("Coefficient Number ");
    JLabel                  ValueLabel                      = new JLabel("Coefficient Value ");
    JTextField              Coefficient_Number_TextField;
    JTextField              Coefficient_Value_TextField;
    /**
     * Makes Numerator and Denominator mutually exclusive, but only once add_components or
     * make_panel has added them to it.
     */
    ButtonGroup             group                           = new ButtonGroup();
    JRadioButton            Numerator_Checkbox              = new JRadioButton("Numerator", true);
    JRadioButton            Denominator_Checkbox            = new JRadioButton("Denominator", false);
    /**
     * Created selected, yet both add_components and make_panel clear it, so pairs start off in
     * either layout.
     */
    JCheckBox               Pairs_Checkbox                  = new JCheckBox("Change Pairs", true);
    String                  numerator_checkbox_string       = "Numerator";
    String                  denominator_checkbox_string     = "Denominator";
    String                  pairs_checkbox_string           = "Pairs";
    /**
     * Formats with at most four fractional digits and no trailing zeros, so 2.0 shows as "2" and
     * 0.123456 as "0.1235".
     */
    DecimalFormat           decimal_format                  = new DecimalFormat("0.####");
    Font                    currentFont                     = getFont();
    /**
     * Keeps the family and style of this panel's font at a fixed 12 points; make_panel uses it for
     * the labels, buttons and title.
     */
    Font                    newFont                         = new Font(currentFont.getName(), currentFont.getStyle(), 12);

    /**
     * Takes the shared model and the two plot views that modify_coefficients redraws. It expects
     * real_ma_lag to hold a 0 somewhere, since the scan below stops only on that value.
     */
    ModifyCoeficients(Data d, FilterMagnitude f_m, FilterPhase f_p) {
        data = d; 
        filter_magnitude = f_m; 
        filter_phase = f_p;
        int count;
        // start with the zero-lag numerator coefficient
        for (count=0; data.real_ma_lag[count] != 0; count++);
        // Six-column fields; the number field shows the lag itself, so it reads "0" here.
        Coefficient_Number_TextField = new JTextField(decimal_format.format(data.real_ma_lag[count]), 6);
        Coefficient_Value_TextField = new JTextField(decimal_format.format(data.real_ma_coef[count]), 6);
        // Colours this SubPanel itself, not the frame or the GridBag panel built later.
        setBackground(Color.lightGray);
    }

    /**
     * Parses the lag and the value, finds the lag's index by a linear scan, and writes the value
     * there (and at the -lag index when pairs are on), then redraws. Returns true only if every
     * step succeeded. On failure the arrays are left unchanged and an ErrorHandler code has been
     * raised. Either way it sets update_coefficients_flag and leaves data.no_error true.
     */
    public boolean modify_coefficients ()
    {
        int                     number = 0;
        double                  value = 0;
        int                     lag_index = 0, pair_index = 0;
       
        data.no_error = true;
        // Integer.valueOf rejects text such as "2.0" or " 2"; that raises error 100 and skips
        // every step that follows.
        try {data.no_error = true; number = Integer.valueOf(Coefficient_Number_TextField.getText());}
            catch (NumberFormatException event) {data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100);}
        // Runs only after the lag parsed, so bad input yields a single error 100. Double.valueOf
        // accepts forms like "1e-3" and ignores surrounding spaces.
        if (data.no_error) {try {value = Double.valueOf(Coefficient_Value_TextField.getText());}
            catch (NumberFormatException event) {data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(100);}}
        if (data.no_error) {
            // Numerator and Denominator share one ButtonGroup once a panel is built, so at most
            // one block runs and lag_index/pair_index start from 0.
            if (Numerator_Checkbox.isSelected()) {
                // Stops at the first index whose lag equals number, or at index f_order, whichever
                // comes first, so the lag array needs f_order + 1 entries. Example: lags
                // {-2,-1,0,1,2} with f_order 4 and number 1 give lag_index 3.
                if (data.no_error) for (; data.real_ma_lag[lag_index] != number && lag_index < data.f_order; lag_index++);
                // Index f_order is itself compared, so a lag stored in the last slot is accepted.
                // Error 112 means number is absent from all f_order + 1 entries.
                if (data.no_error && lag_index == data.f_order && data.real_ma_lag[lag_index] != number) {data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(112);}
                // Lag 0 has no separate partner, so the -number search runs only for nonzero lags;
                // in the example above, number 1 finds -1 at pair_index 1.
                if (data.no_error && Pairs_Checkbox.isSelected() && number != 0) for (; data.real_ma_lag[pair_index] != -number && pair_index < data.f_order; pair_index++);
                // Applies the same end-of-array test to the partner; a missing -number raises 112
                // and blocks both writes.
                if (data.no_error && Pairs_Checkbox.isSelected() && pair_index == data.f_order && data.real_ma_lag[pair_index] != -number) {data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(112);}
                // With pairs on, both entries get the same value: continuing the example, value
                // 0.5 lands at indices 3 and 1. The two branches below write only lag_index.
                if (number != 0 && data.no_error && Pairs_Checkbox.isSelected()) {data.real_ma_coef[lag_index] = value; data.real_ma_coef[pair_index] = value; }
                else if (number != 0 && data.no_error && !Pairs_Checkbox.isSelected()) {data.real_ma_coef[lag_index] = value; }
                else if (data.no_error) {data.real_ma_coef[lag_index] = value; }
            }
            // Runs the same search, error and write sequence against real_ar_lag and real_ar_coef.
            if (Denominator_Checkbox.isSelected()) {
                if (data.no_error) for (; data.real_ar_lag[lag_index] != number && lag_index < data.f_order; lag_index++);
                if (data.no_error && lag_index == data.f_order && data.real_ar_lag[lag_index] != number) {data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(112);}
                if (data.no_error && Pairs_Checkbox.isSelected() && number != 0) for (; data.real_ar_lag[pair_index] != -number && pair_index < data.f_order; pair_index++);
                if (data.no_error && Pairs_Checkbox.isSelected() && pair_index == data.f_order && data.real_ar_lag[pair_index] != -number) {data.no_error = false; ErrorHandler error_handler = new ErrorHandler(); error_handler.error(112);}
                // Writes the denominator value at the found lag and, with pairs on, at its negated
                // lag.
                if (number != 0 && data.no_error && Pairs_Checkbox.isSelected()) {data.real_ar_coef[lag_index] = value; data.real_ar_coef[pair_index] = value; }
                else if (number != 0 && data.no_error && !Pairs_Checkbox.isSelected()) {data.real_ar_coef[lag_index] = value; }
                else if (data.no_error) {data.real_ar_coef[lag_index] = value; }
            }
        }
        // Skipped when parsing or lookup failed, so the plots keep showing the previous
        // coefficients.
        if (data.no_error) filter_magnitude.draw_magnitude();
        if (data.no_error) filter_phase.draw_phase();
        // Set on success and failure alike.
        data.update_coefficients_flag = true;
        // The outcome is captured before no_error is reset to true for the next user of the shared
        // flag.
        boolean applied = data.no_error;
        data.no_error = true;
        if (applied) return (true); 
            else return (false);
        }

        /**
         * Builds and shows a separate 300 by 250 frame that stacks the fields, the
         * Numerator/Denominator choice, the pairs box and the Modify/Close buttons in a vertical
         * BoxLayout. It always returns true.
         */
        public boolean add_components()
        {
            Numerator_Checkbox.setMnemonic('N');
            Numerator_Checkbox.setActionCommand(numerator_checkbox_string);
            Denominator_Checkbox.setMnemonic('D');
            Denominator_Checkbox.setActionCommand(denominator_checkbox_string);
            Pairs_Checkbox.setMnemonic('P');
            Pairs_Checkbox.setActionCommand(pairs_checkbox_string);
            // This grouping is what ensures that only one of the numerator or denominator blocks
            // in modify_coefficients runs.
            group.add(Denominator_Checkbox);
            group.add(Numerator_Checkbox);
            Pairs_Checkbox.setMnemonic('P');
            Pairs_Checkbox.setSelected(false);
            // The boolean result is ignored here; failures surface only through ErrorHandler.
            modify_button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) { modify_coefficients();}});
            close_button.addActionListener(new ActionListener() {
                // Hides the frame without disposing it, so the fields keep their text.
                public void actionPerformed(ActionEvent e) { ModifyCoeficients.this.f.setVisible(false); }});
 
                JPanel panel = new JPanel();
                JPanel number_row = new JPanel();
                JPanel value_row = new JPanel();
                JPanel choice_row = new JPanel();
                JPanel button_row = new JPanel();

                // Each row is a one-by-two grid, so the label and field (or the two buttons) split
                // the width equally.
                number_row.setLayout(new GridLayout(1,2,0,0));
                value_row.setLayout(new GridLayout(1,2,0,0));
                choice_row.setLayout(new GridLayout(1,2,0,0));
                button_row.setLayout(new GridLayout(1,2,0,0));
                
                number_row.add(NumberLabel);
                number_row.add(Coefficient_Number_TextField);
                value_row.add(ValueLabel);
                value_row.add(Coefficient_Value_TextField);
                choice_row.add(Denominator_Checkbox);
                choice_row.add(Numerator_Checkbox);
                button_row.add(modify_button);
                button_row.add(close_button);
                
                // Rows stack top to bottom in the order added; the pairs box sits alone between
                // the choice row and the buttons.
                panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

                Pairs_Checkbox.setAlignmentX(Component.LEFT_ALIGNMENT);
                Pairs_Checkbox.setAlignmentY(Component.CENTER_ALIGNMENT);
                panel.add(number_row);
                panel.add(value_row);
                panel.add(choice_row);
                panel.add(Pairs_Checkbox);
                panel.add(button_row);

                // Line border whose title uses data.border_font, unlike make_panel, which uses an
                // empty border and newFont.
                panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black, 1), title_string, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, data.border_font, Color.black));
                // Placed in CENTER so the panel fills the frame.
                f.getContentPane().add(panel, BorderLayout.CENTER);
                f.setSize(300, 250);
                f.setVisible(true);
                return (true);
        }

        /**
         * Builds a titled GridBag panel with the same fields, choice and pairs box but only a
         * Modify button, and returns it for the caller to place. The components are fields of this
         * object, so adding them to a new panel removes them from any panel built earlier.
         */
        public JComponent make_panel()
        {
                JPanel panel = new JPanel();
                panel.removeAll();

                panel.setLayout(new GridBagLayout());
                Numerator_Checkbox.setMnemonic('N');
                Numerator_Checkbox.setActionCommand(numerator_checkbox_string);
                Denominator_Checkbox.setMnemonic('D');
                Denominator_Checkbox.setActionCommand(denominator_checkbox_string);
                Pairs_Checkbox.setMnemonic('P');
                Pairs_Checkbox.setActionCommand(pairs_checkbox_string);
                group.add(Denominator_Checkbox);
                group.add(Numerator_Checkbox);
                Pairs_Checkbox.setMnemonic('P');
                Pairs_Checkbox.setSelected(false);
                modify_button.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) { modify_coefficients();}});
               

                NumberLabel.setFont(newFont);
                NumberLabel.setForeground(Color.black);
                // Row 0 puts the label in column 0 and stretches the number field from column 1 to
                // the end of the row (REMAINDER).
                constrain(panel, NumberLabel, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);
                constrain(panel, Coefficient_Number_TextField, 1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHEAST, 1.0, 1.0, 0, 0, 0, 0);

                ValueLabel.setFont(newFont);
                ValueLabel.setForeground(Color.black);
                constrain(panel, ValueLabel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);
                constrain(panel, Coefficient_Value_TextField, 1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHEAST, 1.0, 1.0, 0, 0, 0, 0);

                Denominator_Checkbox.setFont(newFont);
                Denominator_Checkbox.setForeground(Color.black);
                // Row 2 holds Denominator, then Numerator, then the pairs box, which takes the
                // rest of the row.
                constrain(panel, Denominator_Checkbox, 0, 2, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);

                Numerator_Checkbox.setFont(newFont);
                Numerator_Checkbox.setForeground(Color.black);
                constrain(panel, Numerator_Checkbox, 1, 2, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 0, 0, 0, 0);

                Pairs_Checkbox.setFont(newFont);
                Pairs_Checkbox.setForeground(Color.black);
                constrain(panel, Pairs_Checkbox, 2, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHEAST, 1.0, 1.0, 0, 0, 0, 0);

                modify_button.setFont(newFont);
                modify_button.setForeground(Color.black);
                // Modify spans all of row 3; this layout adds no Close button.
                constrain(panel, modify_button, 0, 3, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 0, 0, 0, 0);

                // Empty border that only draws the title, left-aligned above the top edge in
                // newFont.
                Border titleBorder = BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), title_string, TitledBorder.LEFT, TitledBorder.ABOVE_TOP, newFont, Color.black);
                panel.setBorder(titleBorder);
                // Asks Swing to lay the panel out again now that components were added.
                panel.revalidate();

                return panel;
            }

} // end of class
