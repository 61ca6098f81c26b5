/*
 * Checks the magnitude and phase plots and the linear-prediction drawing. Each plot is painted
 * into an off-screen image, and its data area is scanned for the curve's blue, so the tests see
 * what the axes show after each Update. Axis limits set on the Linear Prediction tab must reach
 * the magnitude plot and survive a new design. A curve drawn with synthetic mouse events is
 * checked, then turned into a design by Compute.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JTextField;

import graph.G2Dint;

import org.junit.Test;

/** The magnitude, phase and drawing plots of the filter design window. */
public class PlotTest extends FilterDesignCase {

    /** Whether the plot, as painted now, has the curve's blue in pixel column x of its data area. */
    static boolean curveAt(G2Dint plot, int column) throws Exception {
        return HostedApplet.edt(() -> {
            // Painting into a fresh image at the plot's size reads its current state without
            // depending on what is on screen.
            BufferedImage image = new BufferedImage(plot.getWidth(), plot.getHeight(), BufferedImage.TYPE_INT_RGB);
            plot.paint(image.getGraphics());
            Rectangle r = plot.datarect;
            // A negative column counts back from the right edge: -1 is the column just inside it,
            // r.x + r.width - 1.
            int x = column < 0 ? r.x + r.width + column : r.x + column;
            // Scans rows from r.y to r.y + r.height, both ends included; only an exact match with
            // blue counts.
            for (int y = r.y; y <= r.y + r.height; y++)
                if (image.getRGB(x, y) == Color.blue.getRGB()) return true;
            return false;
        });
    }

    static void type(JTextField[] fields, String... values) throws Exception {
        // Fields and values are paired by index; extra values are ignored, and too few values
        // throw.
        HostedApplet.edt(() -> { for (int i = 0; i < fields.length; i++) fields[i].setText(values[i]); });
    }

    @Test
    public void plotsShowTheDesignOverTheAxesSetWithUpdate() throws Exception {
        FilterMagnitude magnitude = design.filter_magnitude;
        assertEquals(data.resolution, magnitude.num_samples);
        // The curve must reach both the first and the last column, so it spans the whole x range.
        assertTrue(curveAt(magnitude.graph, 1) && curveAt(magnitude.graph, -1));
        assertEquals(4000.0, magnitude.x_axis.maximum, 0.0);

        HostedApplet.menu(design.main_menu.menuBar, "Magnitude");
        Parameters_Magnitude m = design.filter_input.parameters_magnitude;
        // The values follow the order of the fields: x minimum, maximum and tick, then y minimum,
        // maximum and tick.
        type(new JTextField[] { m.magXMin_TextField, m.magXMax_TextField, m.magXTic_TextField,
                                m.magYMin_TextField, m.magYMax_TextField, m.magYTic_TextField },
             "1000", "2000", "250", "-50", "10", "10");
        HostedApplet.edt(() -> m.update_button.doClick(0));
        assertEquals(1000.0, magnitude.x_axis.minimum, 0.0);
        assertEquals(2000.0, magnitude.x_axis.maximum, 0.0);
        assertEquals(-50.0, magnitude.y_axis.minimum, 0.0);
        assertEquals(10.0, magnitude.y_axis.maximum, 0.0);
        assertTrue(curveAt(magnitude.graph, 1) && curveAt(magnitude.graph, -1));

        FilterPhase phase = design.filter_phase;
        assertEquals(data.resolution, phase.num_samples);
        HostedApplet.menu(design.main_menu.menuBar, "Phase");
        Parameters_Phase p = design.filter_input.parameters_phase;
        type(new JTextField[] { p.phaseXMin_TextField, p.phaseXMax_TextField, p.phaseYMin_TextField },
             "500", "3000", "-1");
        HostedApplet.edt(() -> p.update_button.doClick(0));
        assertEquals(500.0, phase.x_axis.minimum, 0.0);
        assertEquals(3000.0, phase.x_axis.maximum, 0.0);
        assertEquals(-1.0, phase.y_axis.minimum, 0.0);
        assertTrue(curveAt(phase.graph, 1) && curveAt(phase.graph, -1));

        // the Linear Prediction Parameters tab sets the drawing's axes and copies them to the magnitude plot
        HostedApplet.menu(design.main_menu.menuBar, "Linear Prediction");
        SignalPanel signal = design.filter_input.parameters_linear_prediction.drawing_panel;
        type(new JTextField[] { signal.signalXposLimit, signal.signalYnegLimit }, "3000", "-40");
        HostedApplet.edt(() -> signal.signalUpdateButton.doClick(0));
        // The drawing's x axis is in kHz, so 3000 Hz typed gives 3.0; the magnitude plot takes the
        // same limits in Hz.
        assertEquals(3.0, signal.wavePanel.xaxis.maximum, 0.0);
        assertEquals(-40.0, signal.wavePanel.yaxis.minimum, 0.0);
        assertEquals(3000.0, magnitude.x_axis.maximum, 0.0);
        assertEquals(-40.0, magnitude.y_axis.minimum, 0.0);

        // a new design keeps the ranges set
        HostedApplet.menu(design.main_menu.menuBar, "Kaiser");
        HostedApplet.menu(design.main_menu.menuBar, "Compute");
        assertEquals(3000.0, magnitude.x_axis.maximum, 0.0);
        // Both plots keep their x maximum through the new Compute.
        assertEquals(3000.0, phase.x_axis.maximum, 0.0);

        // a bad frequency field falls back to its default in Hz, which the next Update reads again
        type(new JTextField[] { signal.signalXposLimit, signal.signalXticDivision }, "4k", "x");
        for (int i = 0; i < 2; i++) HostedApplet.edt(() -> signal.signalUpdateButton.doClick(0));
        // The fallback gives a 4 kHz axis and a tick division of 1.0.
        assertEquals(4.0, signal.wavePanel.xaxis.maximum, 0.0);
        assertEquals(1.0, signal.signalXticDiv, 0.0);
    }

    @Test
    public void drawnPointsAreInterpolatedOverTheWholeBand() throws Exception {
        Linear_Interpolation li = new Linear_Interpolation();
        double[] out = new double[9];
        // Five points spread over nine outputs, so each output i gets i / 2, half a step per
        // output.
        assertTrue(li.interpolate(new double[] { 0, 1, 2, 3, 4 }, out, 5, 9, 8000));
        assertArrayEquals(new double[] { 0, 0.5, 1, 1.5, 2, 2.5, 3, 3.5, 4 }, out, 1e-12);
        // Four points to sixteen outputs; only the call's success is checked.
        assertTrue(li.interpolate(new double[] { 0, 1, 2, 3 }, new double[16], 4, 16, 8000));
    }

    static void mouse(SignalDrawingCanvas canvas, int id, int x, int y) throws Exception {
        // Each event has button 1 held and a click count of 1, and is dispatched on the event
        // thread straight to the canvas.
        HostedApplet.edt(() -> canvas.dispatchEvent(new MouseEvent(canvas, id, System.currentTimeMillis(),
            InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
    }

    @Test
    public void linearPredictionComputesTheDrawnCurve() throws Exception {
        HostedApplet.menu(design.main_menu.menuBar, "Linear Prediction");
        SignalDrawingCanvas canvas = design.filter_input.parameters_linear_prediction.drawing_panel.wavePanel;
        // The data area has no size until the canvas is laid out and shown, so the points below
        // would be wrong before then.
        HostedApplet.waitFor("the drawing area is shown", () -> canvas.isShowing() && canvas.datarect.width > 0);
        Rectangle r = canvas.datarect;
        // Pressed at the left edge a quarter of the way down, then dragged in 7-pixel steps: the
        // left half at a quarter of the height, the right half at three quarters.
        mouse(canvas, MouseEvent.MOUSE_PRESSED, r.x, r.y + r.height / 4);
        for (int x = r.x + 7; x < r.x + r.width + 7; x += 7)
            mouse(canvas, MouseEvent.MOUSE_DRAGGED, x, x < r.x + r.width / 2 ? r.y + r.height / 4 : r.y + 3 * r.height / 4);
        mouse(canvas, MouseEvent.MOUSE_RELEASED, r.x + r.width, r.y + 3 * r.height / 4);
        // Drag points lie 7 pixels apart, yet one point is expected per pixel column, width + 1 in
        // all, so the canvas fills in the columns between them.
        assertEquals(r.width + 1, canvas.getNumPoints());
        // The entry at twice the width is expected to be 4.0, the same as the 4.0 maximum of the
        // drawing's x axis.
        assertEquals(4.0, canvas.curveArray[2 * r.width], 1e-9);
        assertTrue(curveAt(canvas, 1) && curveAt(canvas, -1));

        assertTrue(HostedApplet.edt(() -> design.control_panel.Compute()));
        // The drawing gives an all-pole design: eight denominator taps at lags 0 to -7, the first
        // of them 1.
        assertEquals(8, data.f_order);
        assertEquals(1.0, data.real_ar_coef[0], 0.0);
        for (int i = 0; i < 8; i++)
            assertEquals(-i, data.real_ar_lag[i]);
        // drawn: +50 dB up to 2 kHz, -50 dB above
        double high = HostedApplet.db(data, 1000), low = HostedApplet.db(data, 3000);
        // The high part must be near 50 dB, and at least 40 dB above the low part.
        assertEquals(50.0, high, 6.0);
        assertTrue(high - low >= 40.0);

        HostedApplet.click(design.filter_input.parameters_linear_prediction.panel, "Clear");
        // After Clear nothing is drawn, so Compute must fail with an error asking for a fuller
        // drawing.
        assertFalse(HostedApplet.edt(() -> design.control_panel.Compute()));
        assertFalse(data.no_error);
        assertTrue(HostedApplet.errors().contains("Please draw a filter that is more complete"));
    }
}
