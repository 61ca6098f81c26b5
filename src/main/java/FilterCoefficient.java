import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

//
//                           FilterCoefficient
//
//------------------------------------------------------------------------------------------------------------------------------------------------

// this class displays the filter coefficients in a scrolling list

class FilterCoefficient extends JPanel implements Runnable, ActionListener {

    Data data;                           // reference to the filter parameters
    FilterMagnitude filter_magnitude;    // reference to the filter magnitude response
    FilterPhase filter_phase;            // reference to the filter phase response
    ModifyCoeficients modify;            // reference to the coefficients modification panel

    String title_string = "Filter Coefficients";  // title string for the border
    JPanel panel = new JPanel();

    Font currentFont = getFont();                 // font object for text display
    Font newFont = new Font(currentFont.getName(), currentFont.getStyle(), 12);

    String Numerator = "Numerator";              // numerator label
    String Denominator = "Denominator";          // denominator label
    JLabel NumeratorLabel;                       // label for the numerator of the filter
    JLabel DenominatorLabel;                     // label for the denominator of the filter

    JTextArea NumeratorText = new JTextArea();         // text area for the numerator
    JTextArea DenominatorText = new JTextArea();       // text area for the denominator

    JScrollPane text_scroller_denominator;             // scroll panes for display of the filter coefficients
    JScrollPane text_scroller_numerator;

    DecimalFormat decimal_format = new DecimalFormat("0.####");  // value format for the coefficients
    int denominator_coef_num = 0;                                // number of filter denominator coefficients
    int numerator_coef_num = 0;                                  // number of filter numerator coefficients

    /**
     * Also bounds how long a stop() takes to end the polling loop.
     */
    public static final long THREAD_SLEEP_TIME = 200L;           // check for coefficients modification every 0.2 seconds

    volatile Thread coef_thread;                       // reference to the display thread

    FilterCoefficient(Data d, FilterMagnitude f_m, FilterPhase f_p) {  // constructor

        data = d;
        filter_magnitude = f_m;
        filter_phase = f_p;

        setBorder(BorderFactory.createEtchedBorder());               // set the panel border

        add_components();                                            // add components to the panel

        // Polling starts as soon as the panel is built, so an update flag set by the default
        // design is picked up without start() being called.
        coef_thread = new Thread(this);                              // launch the coefficients display thread
        coef_thread.start();
    }

    public void actionPerformed(ActionEvent e) {};                   // no action; the modify button has its own listener


    void add_components() {

        // Called on every refresh, so the old components are removed before the new labels are
        // added.
        removeAll();

        JPanel numerator_container = new JPanel();
        JPanel denominator_container = new JPanel();
        JPanel lists_container = new JPanel();

        DenominatorText.setEditable(false);                  // can change coefficients only in the ModifyCoefficents class
        NumeratorText.setEditable(false);                    // can change coefficients only in the ModifyCoefficents class

        JButton modify_button = new JButton("Modify Coefficients");  // launch coefficients modification panel
        modify_button.setActionCommand("modify");
        // Each click builds a new modification panel.
        modify_button.addActionListener(new ActionListener () {
            public void actionPerformed(ActionEvent e) {
                ModifyCoeficients modify = new ModifyCoeficients(data, filter_magnitude, filter_phase);
                modify.add_components();
            }
        });

        text_scroller_numerator = new JScrollPane(NumeratorText);    // numerator and denominator text scrolling lists
        text_scroller_numerator.setVerticalScrollBarPolicy(
            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        text_scroller_numerator.setAlignmentX(Component.RIGHT_ALIGNMENT);

        text_scroller_denominator = new JScrollPane(DenominatorText);
        text_scroller_denominator.setVerticalScrollBarPolicy(
            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        text_scroller_denominator.setAlignmentX(Component.RIGHT_ALIGNMENT);

        // Builds new label objects from the current counts, so add_to_list must run before this
        // for the counts to be current.
        update_label();                                               // add numerator and denominator text labels

        numerator_container.setLayout(new BoxLayout (numerator_container, BoxLayout.Y_AXIS));    // container for the numerator display
        denominator_container.setLayout(new BoxLayout (denominator_container, BoxLayout.Y_AXIS));    // container for the denominator display

        NumeratorLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        NumeratorLabel.setAlignmentY(Component.TOP_ALIGNMENT);
        text_scroller_numerator.setAlignmentX(Component.LEFT_ALIGNMENT);
        text_scroller_numerator.setAlignmentY(Component.TOP_ALIGNMENT);

        DenominatorLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        DenominatorLabel.setAlignmentY(Component.TOP_ALIGNMENT);
        text_scroller_denominator.setAlignmentX(Component.LEFT_ALIGNMENT);
        text_scroller_denominator.setAlignmentY(Component.TOP_ALIGNMENT);

        NumeratorLabel.setFont(newFont);                      // set label font and color
        NumeratorLabel.setForeground(Color.black);            // for the numerator
        numerator_container.add(NumeratorLabel);
        numerator_container.add(text_scroller_numerator);            // add numerator label and scroll list to the panel

        DenominatorLabel.setFont(newFont);                    // set label font and color
        DenominatorLabel.setForeground(Color.black);          // for the denominator
        denominator_container.add(DenominatorLabel);
        denominator_container.add(text_scroller_denominator);           // add denominator label and scroll list to the panel

        lists_container.setLayout(new GridLayout(1,2));
        lists_container.add(numerator_container);
        lists_container.add(denominator_container);

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        modify_button.setAlignmentX(Component.CENTER_ALIGNMENT);
        modify_button.setAlignmentY(Component.CENTER_ALIGNMENT);
        add(lists_container);
        add(modify_button);

        Border titleBorder =
            BorderFactory.createTitledBorder(
                BorderFactory.createEmptyBorder(),
                title_string, TitledBorder.LEFT, TitledBorder.ABOVE_TOP, newFont, Color.black);
        setBorder(titleBorder);

        revalidate();

    }

    /**
     * Example: with 3 numerator and 2 denominator coefficients the labels read "Numerator (3)" and
     * "Denominator (2)".
     */
    public boolean update_label() {                      // update numerator and denominator labels

        Numerator = "Numerator";
        Denominator = "Denominator";

        Numerator = Numerator + " (" + numerator_coef_num + ")";
        Denominator = Denominator + " (" + denominator_coef_num + ")";
        NumeratorLabel = new JLabel(Numerator);
        DenominatorLabel = new JLabel(Denominator);
        return true;

    }

    public boolean clear_all() {                          // clear the coefficients display

        NumeratorText.setText("");
        DenominatorText.setText("");
        return true;

    }

    /**
     * Appends to the text areas, so clear_all must run first or old lines stay. Only indices below
     * f_order are read, and a coefficient of exactly 0 is neither shown nor counted.
     */
    public boolean add_to_list() {                       // add the filter coefficients to the numerator
                                                         // and denominator scrolling lists
        numerator_coef_num = 0;
        denominator_coef_num = 0;

        for (int i=0; i < data.f_order; i++) {
            if (data.real_ma_coef[i] != 0) {
                // The "0.####" format keeps at most four decimals and drops trailing zeros; lag 3
                // with coefficient 0.123456 prints "b(3) = 0.1235".
                NumeratorText.append ("b(" + decimal_format.format(data.real_ma_lag[i]) + ") = " +
                    decimal_format.format(data.real_ma_coef[i]) + "\n");
                numerator_coef_num++;
            }
        }

        for (int i=0; i < data.f_order; i++) {

            if (data.real_ar_coef[i] != 0) {
                DenominatorText.append ("a(" + decimal_format.format(data.real_ar_lag[i]) + ") = " +
                    decimal_format.format(data.real_ar_coef[i]) + "\n");
                denominator_coef_num++;
            }
        }
        return true;

    }

    public boolean update_coefficients() {                         // update the filter plot if the coefficients
                                                                   // have been replaced
        data.update_coefficients_flag = true;
        return true;
    }

    public void run(){                                             // poll for coefficient updates until stopped

        // stop() sets coef_thread to null, and a start() after it to a new thread; either ends
        // this loop at its next check, after at most one sleep.
        while (coef_thread == Thread.currentThread()){

            try {
                Thread.sleep(THREAD_SLEEP_TIME);                    // check for updates every 0.2 seconds
            }
            catch (InterruptedException e){}


            // Order matters: clear, refill and count, then rebuild the labels from the new counts.
            // The redraw runs on the event thread and clears the flag first, so coefficients
            // replaced during it are drawn at the next check.
            if (data.update_coefficients_flag == true) {           // if coefficients have been replaced, update
                                                                   // the coefficients display
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        data.update_coefficients_flag = false;
                        clear_all();
                        add_to_list();
                        add_components();
                    }
                });
            }
        }
    }

    /**
     * After stop() a new Thread object is made, since a thread that has finished cannot be started
     * again.
     */
    public void start() {
        if (coef_thread == null) {
            coef_thread = new Thread(this);
        }
        if (!coef_thread.isAlive()) {
            coef_thread.start();
        }
    }

    public void stop() {
        coef_thread = null;
    }
}
