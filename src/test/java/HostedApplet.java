/*
 * Opens an applet through AppletHost and gives the tests event-thread helpers: run code and get a
 * value back, poll a condition, click menu items and buttons by label, find components, and read
 * and close error windows. db recomputes a design's magnitude from Data alone, so tests can check
 * a response without reading the plots.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import static org.junit.Assert.assertTrue;

/**
 * Starts an applet the way the program is started, through AppletHost, and drives it on the event
 * thread as a user would.
 */
class HostedApplet {

    AppletHost host;

    HostedApplet(String name, int width, int height) throws Exception {
        host = AppletHost.open(name, width, height);
    }

    void close() throws Exception {
        // The applet is stopped before its frame is disposed. errors() then disposes any error
        // windows left over, so the next test cannot see them.
        edt(() -> { host.applet.stop(); host.frame.dispose(); });
        errors();
    }

    static void edt(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    static <T> T edt(Callable<T> action) throws Exception {
        // A one-element array carries the value out of the lambda, which cannot assign to a local
        // variable.
        Object[] result = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            // Checked exceptions are wrapped so that they can leave the Runnable; invokeAndWait
            // then reports them to the caller as an InvocationTargetException.
            try { result[0] = action.call(); } catch (Exception e) { throw new RuntimeException(e); }
        });
        @SuppressWarnings("unchecked") T t = (T) result[0];
        return t;
    }

    static void waitFor(String what, BooleanSupplier condition) throws Exception {
        // Polls up to 100 times at 50 ms, about five seconds, then asserts once more so that a
        // timeout fails with the given message.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(what, condition.getAsBoolean());
    }

    /** Clicks the menu item with this label in the bar. */
    static void menu(Container bar, String label) throws Exception {
        edt(() -> {
            // Only items directly inside a top-level menu are searched; items of nested submenus
            // are not reached.
            for (Component c : bar.getComponents())
                if (c instanceof JMenu)
                    for (Component item : ((JMenu) c).getMenuComponents())
                        if (item instanceof JMenuItem && label.equals(((JMenuItem) item).getText())) {
                            ((JMenuItem) item).doClick(0);
                            return;
                        }
            // Thrown on the event thread when no item matches; it reaches the caller through
            // invokeAndWait.
            throw new AssertionError("no menu item " + label);
        });
    }

    /** The n-th component of this type in the container, in the order shown. */
    static <T extends Component> T find(Container c, Class<T> type, int n) {
        List<T> found = new ArrayList<T>();
        // Collects depth-first, each container before its children, and n counts in that order; an
        // n past the end throws IndexOutOfBoundsException.
        collect(c, type, found);
        return found.get(n);
    }

    static <T extends Component> void collect(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) collect((Container) child, type, found);
        }
    }

    static void click(Container c, String label) throws Exception {
        List<AbstractButton> buttons = new ArrayList<AbstractButton>();
        collect(c, AbstractButton.class, buttons);
        for (AbstractButton b : buttons)
            if (label.equals(b.getText().trim())) { edt(() -> b.doClick(0)); return; }
        throw new AssertionError("no button " + label);
    }

    /** The text of the error windows now showing; they are closed. */
    static String errors() throws Exception {
        return edt(() -> {
            StringBuilder text = new StringBuilder();
            // Error windows are matched by the title "Error". Each is disposed after reading, so a
            // later call sees only new ones, and an empty string means none showed.
            for (Frame f : Frame.getFrames())
                if (f.isShowing() && "Error".equals(f.getTitle())) {
                    List<JTextArea> areas = new ArrayList<JTextArea>();
                    collect(f, JTextArea.class, areas);
                    for (JTextArea a : areas) text.append(a.getText()).append('\n');
                    f.dispose();
                }
            return text.toString();
        });
    }

    /** The windows now showing other than this one. */
    List<Window> windows() {
        List<Window> shown = new ArrayList<Window>();
        for (Window w : Window.getWindows())
            if (w.isShowing() && w != host.frame) shown.add(w);
        return shown;
    }

    /** The filter design window, for FilterDesignApplet. */
    FilterDesign design() {
        return ((FilterDesignApplet) host.applet).filter_design;
    }

    /** The magnitude in dB at f Hz of the design in data, as the magnitude plot computes it. */
    static double db(Data d, double f) {
        // theta is 2 pi f / fs radians per sample; with fs 8000 and f 2000 it is pi / 2. Each sum
        // below adds coefficient times e^(i theta lag).
        double theta = Math.PI * f / (d.sample_frequency / 2.0), br = 0, bi = 0, ar = 0, ai = 0;
        // Both sums run over f_order entries, so the numerator and denominator arrays must each
        // hold at least f_order values.
        for (int i = 0; i < d.f_order; i++) {
            br += d.real_ma_coef[i] * Math.cos(theta * d.real_ma_lag[i]);
            bi += d.real_ma_coef[i] * Math.sin(theta * d.real_ma_lag[i]);
            ar += d.real_ar_coef[i] * Math.cos(theta * d.real_ar_lag[i]);
            ai += d.real_ar_coef[i] * Math.sin(theta * d.real_ar_lag[i]);
        }
        double den = Math.hypot(ar, ai);
        // A denominator magnitude of zero, as when every ar coefficient is zero, is taken as 1, so
        // the result is the numerator's gain alone.
        return 20.0 * Math.log10(Math.hypot(br, bi) / (den == 0 ? 1.0 : den));
    }
}
