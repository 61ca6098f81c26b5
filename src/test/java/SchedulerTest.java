/*
 * Runs Scheduler in a HostedApplet window against a ScheduleServer on loopback that stores into a
 * temporary folder. Each test first copies the fixture fall00.txt into that folder, so the stored
 * file starts equal to served. The tests read the file as one cell per line in row-major order, 20
 * cells to a table row. They set cells on the event thread, press Update, and then check either
 * the stored file or the text of the warning dialog.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

/** Scheduler as the host runs it, reading and writing through ScheduleServer on this machine. */
public class SchedulerTest {

    /**
     * As a class rule, the folder is made once before the server starts and is deleted after every
     * test has run, so the server can keep serving from it across tests.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    static HttpServer server;
    static Path file;
    static List<String> served;

    HostedApplet window;
    Scheduler scheduler;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from the server's address
        // on the next lines.
        server = ScheduleServer.start(0, folder.getRoot());
        // With these proxy properties, Scheduler's HTTP requests go to this server, which matches
        // requests by path and ignores the host they name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        file = new File(folder.getRoot(), "fall00.txt").toPath();
        // The expected content is read from the fixture rather than the copy, so it stays
        // unchanged when a test stores an edit.
        served = Files.readAllLines(Paths.get("stubs/schedule/files/fall00.txt"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void start() throws Exception {
        // REPLACE_EXISTING resets the copy before every test; without it, the second copy would
        // fail because the file already exists.
        Files.copy(Paths.get("stubs/schedule/files/fall00.txt"), file, StandardCopyOption.REPLACE_EXISTING);
        window = new HostedApplet("Scheduler", 620, 480);
        scheduler = (Scheduler) window.host.applet;
    }

    @After
    public void close() throws Exception {
        window.close();
    }

    void set(String value, int row, int column) throws Exception {
        // The table model is changed on the event thread, as Swing requires.
        HostedApplet.edt(() -> scheduler.table.setValueAt(value, row, column));
    }

    /** Presses Update and returns the warning it shows, which is closed. */
    String warning() throws Exception {
        // invokeLater does not block, so this thread can go on to find and close the dialog that
        // actionPerformed opens.
        SwingUtilities.invokeLater(() -> scheduler.actionPerformed(
            new java.awt.event.ActionEvent(scheduler, 0, "Update")));
        // A one-element array lets the lambda store the dialog it finds, because a lambda can
        // capture only effectively final locals.
        JDialog[] dialog = new JDialog[1];
        HostedApplet.waitFor("a warning", () -> {
            for (java.awt.Window w : java.awt.Window.getWindows())
                if (w instanceof JDialog && w.isShowing()) dialog[0] = (JDialog) w;
            return dialog[0] != null;
        });
        String message = (String) HostedApplet.find(dialog[0], JOptionPane.class, 0).getMessage();
        HostedApplet.edt(() -> dialog[0].dispose());
        // An empty task waits until the events queued before it, including the dispose, have run,
        // so the next edit starts after the dialog is gone.
        HostedApplet.edt(() -> { });
        return message;
    }

    @Test
    public void initShowsTheServedTable() throws Exception {
        assertEquals(served.size() / 20, scheduler.table.getRowCount());
        assertEquals(20, scheduler.table.getColumnCount());
        for (int i = 0; i < served.size(); i++)
            assertEquals(served.get(i), scheduler.table.getValueAt(i / 20, i % 20));
    }

    @Test
    public void oneChangedCellIsSentAndStored() throws Exception {
        set("P", 4, 7);
        // The server writes the file on its own thread, so the file is polled below rather than
        // read once.
        HostedApplet.click(scheduler, "Update");
        List<String> expected = new java.util.ArrayList<String>(served);
        expected.set(4 * 20 + 7, "P");
        HostedApplet.waitFor("the server stores the edit", () -> {
            try { return Files.readAllLines(file).equals(expected); } catch (Exception e) { return false; }
        });
    }

    @Test
    public void updateRulesWarnAndSendNothing() throws Exception {
        // Each case lists {value, row, column} edits that are applied together before a single
        // Update.
        Object[][][] cases = {
            { { "P", 4, 1 } },                         // column 1 already has its P
            { { "C", 4, 7 }, { "C", 5, 9 } },          // two cells changed
            { { "C", 7, 3 } },                         // fixed row 7
            { { "G", 3, 11 } },                        // fixed divider column
        };
        String[] warnings = { "Only one presentation session is allowed", "You may only edit one section at a time",
                              "Please do not change fields", "Please do not change fields" };
        for (int c = 0; c < cases.length; c++) {
            for (Object[] cell : cases[c])
                set((String) cell[0], (Integer) cell[1], (Integer) cell[2]);
            // The warning only has to begin with the expected text, which also serves as the
            // assertion message.
            assertTrue(warnings[c], warning().startsWith(warnings[c]));
            // The file is still the fixture, so no change was stored.
            assertEquals(served, Files.readAllLines(file));
            // Setting the edited cells back to their served values keeps a case's edits from
            // counting as extra changed cells in the cases that follow.
            for (Object[] cell : cases[c])
                set(served.get((Integer) cell[1] * 20 + (Integer) cell[2]), (Integer) cell[1], (Integer) cell[2]);
        }
    }
}
