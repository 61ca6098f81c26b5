/*
 * Checks the window as it first comes up, the main menu's Reset and Release Notes, input checking
 * on the Kaiser card, and how the host's stop and start reach the coefficient list's thread.
 * Designs run through control_panel.Compute on the event thread. Results are read from the shared
 * Data or from the list's text.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The filter design window as FilterDesignApplet builds it, started through the host. */
public class FilterDesignTest extends FilterDesignCase {

    String numerator() {
        // Read from the test thread; callers poll it through waitFor, because the list is filled
        // by its own thread.
        return design.filter_coefficient.NumeratorText.getText();
    }

    @Test
    public void startShowsTheDefaultKaiserDesign() throws Exception {
        assertEquals(1, data.algo_design_flag);
        assertEquals(7, data.f_order);
        for (int i = 0; i < 7; i++) {
            // Index i holds lag i - 3, and tap i equals tap 6 - i: a symmetric filter centred on
            // lag 0.
            assertEquals(i - 3, data.real_ma_lag[i]);
            assertEquals(data.real_ma_coef[6 - i], data.real_ma_coef[i], 1e-12);
        }
        assertEquals(0.25, data.real_ma_coef[3], 1e-12);
        // The list is written by the coefficient thread, so the test waits until the centre tap
        // appears before counting lines.
        HostedApplet.waitFor("the coefficient list shows the design", () -> numerator().contains("b(0) = 0.25"));
        assertEquals(7, numerator().split("\n").length);
        assertTrue(numerator().startsWith("b(-3) = 0.075\n"));
    }

    double[] kaiserTaps(String attenuation) throws Exception {
        Parameters_Kaiser card = design.filter_input.parameters_kaiser;
        HostedApplet.edt(() -> {
            // Order 29 gives 29 taps, with tap 14 at the centre.
            card.Order_TextField.setText("29");
            card.Attenuation_TextField.setText(attenuation);
        });
        // Compute must return true; a failure would leave the earlier taps in data.
        assertTrue(HostedApplet.edt(() -> design.control_panel.Compute()));
        double[] taps = new double[29];
        // The taps are copied so that the next call does not change the array returned here.
        System.arraycopy(data.real_ma_coef, 0, taps, 0, 29);
        return taps;
    }

    @Test
    public void kaiserWindowOverTwentyOneDecibelsTapersTheTaps() throws Exception {
        // By the test's name, 20 dB leaves the taps untapered while 60 dB tapers them, so the
        // rectangular case serves as the reference.
        double[] rectangular = kaiserTaps("20");
        double[] kaiser = kaiserTaps("60");
        assertEquals(0.25, kaiser[14], 1e-12);
        assertEquals(rectangular[14], kaiser[14], 1e-12);
        // The centre tap is the same in both designs, while the end tap shrinks by more than ten
        // times and tap 7 shrinks too.
        assertTrue(Math.abs(kaiser[0]) < Math.abs(rectangular[0]) / 10);
        assertTrue(Math.abs(kaiser[7]) < Math.abs(rectangular[7]));
        assertTrue(HostedApplet.db(data, 3000) < -50);
    }

    @Test
    public void releaseNotesShowTheirDocument() throws Exception {
        HostedApplet.menu(design.main_menu.menuBar, "Release Notes");
        try (InputStream in = getClass().getResourceAsStream("/doc/help_release.txt")) {
            // The resource is decoded as UTF-8 and must match the text area exactly.
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(text, design.main_menu.textArea.getText());
        }
        assertTrue(design.main_menu.frame.isShowing());
        HostedApplet.click(design.main_menu.frame, "Dismiss");
        assertFalse(design.main_menu.frame.isShowing());
    }

    @Test
    public void resetReturnsToTheKaiserDefaults() throws Exception {
        HostedApplet.menu(design.main_menu.menuBar, "Butterworth");
        HostedApplet.menu(design.main_menu.menuBar, "Compute");
        assertEquals(7, data.algo_design_flag);
        // Reset must restore the start-up Kaiser design, including a zero first denominator
        // coefficient.
        HostedApplet.menu(design.main_menu.menuBar, "Reset");
        assertEquals(1, data.algo_design_flag);
        assertEquals(7, data.f_order);
        assertEquals(0.25, data.real_ma_coef[3], 1e-12);
        assertEquals(-3, data.real_ma_lag[0]);
        assertEquals(0.0, data.real_ar_coef[0], 0.0);
    }

    @Test
    public void aLetterInANumberFieldComputesNothing() throws Exception {
        double[] before = data.real_ma_coef.clone();
        Parameters_Kaiser card = design.filter_input.parameters_kaiser;
        HostedApplet.edt(() -> {
            // "8k0" does not parse as a number, so Compute must fail, show Invalid input. and
            // leave the taps exactly as they were.
            card.Sample_Frequency_TextField.setText("8k0");
            card.F_Upper_TextField.setText("2000");
        });
        assertFalse(HostedApplet.edt(() -> design.control_panel.Compute()));
        assertFalse(data.no_error);
        assertTrue(HostedApplet.errors().contains("Invalid input."));
        assertArrayEquals(before, data.real_ma_coef, 0.0);
    }

    @Test
    public void hostStopAndStartReachTheCoefficientThread() throws Exception {
        Thread polling = design.filter_coefficient.coef_thread;
        assertTrue(polling.isAlive());
        // stop must clear coef_thread and let the old thread end within two seconds; start must
        // then make a new, live thread.
        HostedApplet.edt(() -> window.host.applet.stop());
        assertNull(design.filter_coefficient.coef_thread);
        polling.join(2000);
        assertFalse(polling.isAlive());
        HostedApplet.edt(() -> window.host.applet.start());
        assertTrue(design.filter_coefficient.coef_thread.isAlive());
        assertNotEquals(polling, design.filter_coefficient.coef_thread);
        HostedApplet.menu(design.main_menu.menuBar, "Butterworth");
        HostedApplet.menu(design.main_menu.menuBar, "Compute");
        // A design computed after the restart must reach the list through the new thread.
        HostedApplet.waitFor("the restarted thread lists the new design",
                             () -> design.filter_coefficient.DenominatorText.getText().startsWith("a(0) = 1"));
    }
}
