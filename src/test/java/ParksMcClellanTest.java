/*
 * Selects the Parks-McClellan card before each test, then fills band rows of begin, end and gain,
 * sets the order and runs Compute on the event thread. Valid designs are checked by their taps and
 * response, and each rejected entry by its error text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** Parks-McClellan designs from the card's band rows, as Go > Compute runs them. */
public class ParksMcClellanTest extends FilterDesignCase {

    Parameters_Parks_McClellan card;

    @Before
    public void choose() throws Exception {
        HostedApplet.menu(design.main_menu.menuBar, "Parks-McClellan");
        card = design.filter_input.parameters_parks_mcclellan;
    }

    void band(int row, String begin, String end, String gain) throws Exception {
        HostedApplet.edt(() -> {
            card.Begin_Frequency_TextField[row].setText(begin);
            card.End_Frequency_TextField[row].setText(end);
            // These rows use 0 dB for a pass band and -40 dB for a stop band.
            card.Gain_TextField[row].setText(gain);
        });
    }

    boolean compute(String order) throws Exception {
        HostedApplet.edt(() -> card.Order_TextField.setText(order));
        // Returns Compute's result, which is false when a check rejects the input.
        return HostedApplet.edt(() -> design.control_panel.Compute());
    }

    @Test
    public void lowpassWithAStopBandLastDesignsAtEvenAndOddOrders() throws Exception {
        band(0, "0", "1000", "0");
        band(1, "1500", "4000", "-40");
        // Order 20 gives 21 taps and order 21 gives 22, so both odd and even tap counts are
        // designed.
        for (int order = 20; order <= 21; order++) {
            assertTrue(compute("" + order));
            assertEquals(order + 1, data.f_order);
            for (int j = 0; j <= order; j++) {
                // Tap j sits at lag -j, and tap j equals tap order - j, a symmetric filter.
                assertEquals(-j, data.real_ma_lag[j]);
                assertEquals(data.real_ma_coef[order - j], data.real_ma_coef[j], 1e-9);
            }
            for (int f = 0; f <= 1000; f += 50)
                assertEquals(0.0, HostedApplet.db(data, f), 1.0);
            for (int f = 1500; f <= 4000; f += 50)
                assertTrue(f + " Hz", HostedApplet.db(data, f) < -25.0);
        }
        // An empty string means no error window showed for either order.
        assertEquals("", HostedApplet.errors());
    }

    @Test
    public void noBandEnteredIsError118() throws Exception {
        // No band row is filled, so the card has no band to design.
        assertFalse(compute("20"));
        assertFalse(data.no_error);
        assertTrue(HostedApplet.errors().contains("Bands must be entered"));
    }

    @Test
    public void bandEndAboveHalfTheSampleFrequencyIsError111() throws Exception {
        band(0, "0", "1000", "0");
        band(1, "1500", "5000", "-40");
        assertFalse(compute("20"));
        assertTrue(HostedApplet.errors().contains("Stop frequency of a band must be less than fs/2"));
    }

    @Test
    public void firstBandIsCheckedLikeTheOthers() throws Exception {
        band(0, "0", "5000", "0");
        assertFalse(compute("20"));
        assertTrue(HostedApplet.errors().contains("Stop frequency of a band must be less than fs/2"));
        band(0, "0", "1000", "10");
        band(1, "1500", "4000", "-40");
        assertFalse(compute("20"));
        // With the end frequency fixed, a positive gain of 10 dB in the first row is rejected
        // next.
        assertTrue(HostedApplet.errors().contains("Gain must be a non-positive number"));
    }

    @Test
    public void oddOrderWithAPassBandLastIsError134() throws Exception {
        band(0, "0", "1000", "-40");
        band(1, "1500", "4000", "0");
        // Order 21 gives an even tap count, whose response is zero at half the sample frequency,
        // so a pass band at the top is rejected; order 20 then designs it.
        assertFalse(compute("21"));
        assertTrue(HostedApplet.errors().contains("Please select an even filter order"));
        assertTrue(compute("20"));
        assertTrue(HostedApplet.db(data, 3000) > -1.0 && HostedApplet.db(data, 500) < -25.0);
    }
}
