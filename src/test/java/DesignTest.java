/*
 * Drives each design card the way a user does: an Algorithms menu item picks the card, text fields
 * are typed on the event thread, and Compute runs the design into the shared Data. The result is
 * then checked through HostedApplet.db or through the coefficient list's text. Each test gets a
 * fresh window from FilterDesignCase, so designs and error windows do not carry over between
 * tests. Coefficient edits are checked both from the Modify Coefficients card and from the window
 * that the coefficient list opens.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.Test;

/** Designs chosen from the Algorithms menu, computed from their cards, and edits of the result. */
public class DesignTest extends FilterDesignCase {

    void menu(String label) throws Exception {
        // The label must match a menu item's text exactly; an unknown label fails the test.
        HostedApplet.menu(design.main_menu.menuBar, label);
    }

    void compute() throws Exception {
        menu("Compute");
        // no_error is read as soon as the click returns, so the design is taken as finished by
        // then.
        assertTrue(data.no_error);
    }

    double db(double f) {
        return HostedApplet.db(data, f);
    }

    void type(JTextField field, String text) throws Exception {
        HostedApplet.edt(() -> field.setText(text));
    }

    /** The lines of the coefficient list, once it shows this many numerator coefficients. */
    HashSet<String> listed(int numerator) throws Exception {
        FilterCoefficient list = design.filter_coefficient;
        // Polls until the label shows this count and update_coefficients_flag is clear, since the
        // list is refilled outside the test thread and an early read could see the previous
        // design's lines.
        HostedApplet.waitFor("the list is updated", () -> list.NumeratorLabel.getText().equals("Numerator (" + numerator + ")")
                             && !data.update_coefficients_flag);
        // Numerator and denominator lines go into one set, so their order does not matter and a
        // repeated line counts once.
        HashSet<String> lines = new HashSet<String>(Arrays.asList(HostedApplet.edt(() -> list.NumeratorText.getText() + list.DenominatorText.getText()).split("\n")));
        // Blank text splits into one empty line; removing it makes an empty list an empty set, as
        // the last check of the user-defined test expects.
        lines.remove("");
        return lines;
    }

    @Test
    public void notchAndResonatorFromTheirMenuItems() throws Exception {
        menu("Notch");
        assertEquals(3, data.algo_design_flag);
        compute();
        // A notch at 1000 Hz must lie at least 40 dB below the gain at both 0 Hz and 3000 Hz.
        assertTrue(db(1000) < db(0) - 40 && db(1000) < db(3000) - 40);
        // For a conjugate pole pair, the z^-2 denominator coefficient equals the squared pole
        // radius, so a value below 1 puts both poles inside the unit circle.
        assertTrue("poles inside the unit circle", data.real_ar_coef[2] < 1.0);
        assertEquals(-30.0, data.ideal_filter[500], 0.0);  // 1000 Hz at 2 Hz a point

        menu("Resonator");
        assertEquals(5, data.algo_design_flag);
        compute();
        double peak = 0;
        // Scans 0 to 4000 Hz in 5 Hz steps and keeps the frequency of largest gain, so the peak is
        // found to within one step.
        for (double f = 0; f <= 4000; f += 5)
            if (db(f) > db(peak)) peak = f;
        assertEquals(1000.0, peak, 10.0);
    }

    @Test
    public void lowpassDesignsFromTheirCardDefaults() throws Exception {
        for (String name : new String[] { "Butterworth", "Chebyshev", "Elliptic", "Bessel" }) {
            menu(name);
            compute();
            // With card defaults, each design is a lowpass: within 1 dB of 0 dB at 50 Hz, and at
            // least 9 dB down at 1800 Hz and 3000 Hz.
            assertEquals(name, 0.0, db(50), 1.0);
            assertTrue(name, db(3000) < db(50) - 9);
            assertTrue(name, db(1800) < db(50) - 9);
        }
    }

    @Test
    public void firstOrderDesignsPassAndStopTheirBands() throws Exception {
        FilterInput in = design.filter_input;
        // Each row holds one card's order field and its two passband edges, in the order that the
        // loop indexes them.
        JTextField[][] cards = {
            { in.parameters_butterworth.Order_TextField, in.parameters_butterworth.Passband_Frequency_TextField_1, in.parameters_butterworth.Passband_Frequency_TextField_2 },
            { in.parameters_chebyshev.Order_TextField, in.parameters_chebyshev.Passband_Frequency_TextField_1, in.parameters_chebyshev.Passband_Frequency_TextField_2 },
            { in.parameters_bessel.Order_TextField, in.parameters_bessel.Passband_Frequency_TextField_1, in.parameters_bessel.Passband_Frequency_TextField_2 } };
        String[] names = { "Butterworth", "Chebyshev", "Bessel" };
        for (int i = 0; i < 3; i++) {
            menu(names[i]);
            // With order 1, the default card still passes 0 Hz at 0 dB and falls below -30 dB near
            // 3990 Hz.
            type(cards[i][0], "1");
            compute();
            assertEquals(names[i], 0.0, db(0), 0.1);
            assertTrue(names[i], db(3990) < -30);
            // Filling both edges turns the same card into a band pass: low at both ends, and
            // within 3 dB at 1500 Hz between the edges.
            type(cards[i][1], "1000");
            type(cards[i][2], "2000");
            compute();
            assertTrue(names[i] + " band pass", db(0) < -30 && db(3990) < -30 && db(1500) > -3);
        }
    }

    @Test
    public void parametricEqualizerGainAtTheCentreFollowsTheGainField() throws Exception {
        menu("Parametric Equalizer");
        for (String gain : new String[] { "12", "-6" }) {
            type(design.filter_input.parameters_para_equalizer.Gain_TextField, gain);
            compute();
            // Covers both a boost and a cut: the gain at the 1000 Hz centre follows the field to
            // within 0.5 dB, while 3000 Hz stays near 0 dB.
            assertEquals(Double.parseDouble(gain), db(1000), 0.5);
            assertEquals(0.0, db(3000), 1.0);
        }
    }

    @Test
    public void allPassMagnitudeIsFlat() throws Exception {
        menu("All Pass");
        compute();
        // Every 50 Hz from 0 Hz to 4000 Hz, the magnitude must be within 0.1 dB of 0 dB.
        for (double f = 0; f <= 4000; f += 50)
            assertEquals(0.0, db(f), 0.1);
        assertTrue("poles inside the unit circle", data.real_ar_coef[2] < 1.0);
    }

    /** Adds each entry: lag, value, the part's button and whether pairs are set. */
    static void add(Parameters_User_Defined card, Object[][] entries) throws Exception {
        for (Object[] e : entries) {
            // Each entry is typed and added in one event-thread task, so Add sees the values just
            // typed; e[2] selects the numerator or denominator button.
            HostedApplet.edt(() -> {
                card.Coefficient_Number_TextField.setText((String) e[0]);
                card.Coefficient_Value_TextField.setText((String) e[1]);
                ((javax.swing.JRadioButton) e[2]).setSelected(true);
                card.Pairs_Checkbox.setSelected((Boolean) e[3]);
                card.add_button.doClick(0);
            });
        }
    }

    @Test
    public void userDefinedCoefficientsAreComputedAsEntered() throws Exception {
        menu("User Defined");
        Parameters_User_Defined card = design.filter_input.parameters_user_defined;
        // The second entry has pairs set, so lag 1 also yields lag -1, as the expected list shows
        // with both b(1) and b(-1).
        Object[][] entries = { { "0", "1", card.Numerator_Checkbox, false }, { "1", "0.5", card.Numerator_Checkbox, true },
                               { "0", "1", card.Denominator_Checkbox, false }, { "-1", "-0.25", card.Denominator_Checkbox, false } };
        add(card, entries);
        compute();
        assertEquals(new HashSet<String>(Arrays.asList("b(0) = 1", "b(1) = 0.5", "b(-1) = 0.5", "a(0) = 1", "a(-1) = -0.25")), listed(3));
        // At 0 Hz, db sums the coefficients. The numerator gives 1 + 0.5 + 0.5 = 2 and the
        // denominator 1 - 0.25 = 0.75, so the result is 20 log10(2/0.75), about 8.5 dB.
        assertEquals(20 * Math.log10(2 / 0.75), db(0), 1e-9);

        // after Clear, an Add starts a new set
        add(card, entries);
        HostedApplet.edt(() -> card.clear_button.doClick(0));
        add(card, new Object[][] { { "0", "2", card.Numerator_Checkbox, false } });
        // The single entry added after Clear is the whole design: one coefficient, of value 2.
        assertEquals(1, data.f_order);
        assertEquals(2.0, data.real_ma_coef[0], 0.0);

        HostedApplet.edt(() -> card.clear_button.doClick(0));
        // A cleared card leaves an empty list, whose label reads Numerator (0).
        assertEquals(new HashSet<String>(), listed(0));
    }

    void modify(JTextField number, JTextField value, String lag, String to) throws Exception {
        type(number, lag);
        type(value, to);
    }

    @Test
    public void modifyCoefficientsFromTheCardAndFromTheListWindow() throws Exception {
        // The x axis object is kept so that the check below can tell the plot was rebuilt after
        // the change.
        Object plotted = design.filter_magnitude.x_axis;
        menu("Modify Coefficients");
        ModifyCoeficients card = design.filter_input.modify;
        modify(card.Coefficient_Number_TextField, card.Coefficient_Value_TextField, "0", "0.5");
        HostedApplet.edt(() -> card.modify_button.doClick(0));
        // Index 3 is lag 0 of the seven default taps, whose lags run from -3 to 3.
        assertEquals(0.5, data.real_ma_coef[3], 0.0);
        assertNotSame(plotted, design.filter_magnitude.x_axis);
        // At 0 Hz the gain is the sum of the taps: the new centre value 0.5 plus twice each side
        // tap, which the change leaves as they were.
        assertEquals(20 * Math.log10(0.5 + 2 * (0.2251 + 0.1592 + 0.075)), db(0), 0.01);
        assertTrue(listed(7).contains("b(0) = 0.5"));

        HostedApplet.click(design.filter_coefficient, "Modify Coefficients");
        List<Window> shown = window.windows();
        // The window opened last is taken as the one that the list's button showed; its first two
        // text fields are the lag and the value.
        JFrame frame = (JFrame) shown.get(shown.size() - 1);
        JTextField number = HostedApplet.find(frame, JTextField.class, 0);
        JTextField value = HostedApplet.find(frame, JTextField.class, 1);
        modify(number, value, "2", "0.1");
        // With pairs on, lag 2 changes both lag -2 and lag 2, which are indices 1 and 5.
        HostedApplet.click(frame, "Change Pairs");
        HostedApplet.click(frame, "Modify");
        assertEquals(0.1, data.real_ma_coef[1], 0.0);
        assertEquals(0.1, data.real_ma_coef[5], 0.0);
        assertTrue(listed(7).containsAll(Arrays.asList("b(2) = 0.1", "b(-2) = 0.1")));

        double[] before = data.real_ma_coef.clone();
        // Lag 9 lies outside -3 to 3, so Modify must show an error and leave every coefficient as
        // it was.
        modify(number, value, "9", "1");
        HostedApplet.click(frame, "Modify");
        assertTrue(HostedApplet.errors().contains("Value not valid coefficient."));
        assertTrue(Arrays.equals(before, data.real_ma_coef));
    }

    @Test
    public void aValueOutOfRangeShowsItsErrorAndComputesNothing() throws Exception {
        double[] before = data.real_ma_coef.clone();
        menu("Notch");
        // 5000 Hz is past half the sample frequency, so Compute must show its error and keep the
        // old coefficients.
        type(design.filter_input.parameters_notch.Center_Frequency_TextField, "5000");
        menu("Compute");
        assertFalse(data.no_error);
        assertTrue(HostedApplet.errors().contains("Center frequency must be less than fs/2."));
        assertTrue(Arrays.equals(before, data.real_ma_coef));
    }
}
