// Stand-in for the web browser that hosts the applets, doing the host's part and no more: it
// creates the applet, gives it an AppletStub and AppletContext, shows it in a window of the given
// size, calls init() and start(), and stop() and destroy() when the window is closed.
//
//     java -cp target/classes AppletHost <AppletClass> <width> <height>

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class AppletHost implements AppletStub, AppletContext {

    Applet applet;
    URL codeBase;      // the folder the applet class was loaded from
    JFrame frame;

    public static void main(String[] args) throws Exception {
        open(args[0], Integer.parseInt(args[1]), Integer.parseInt(args[2]));
    }

    static AppletHost open(String name, int width, int height) throws Exception {
        AppletHost host = new AppletHost();
        Class<?> c = Class.forName(name);
        host.codeBase = new URL(c.getResource(c.getSimpleName() + ".class"), ".");
        host.applet = (Applet) c.getDeclaredConstructor().newInstance();
        SwingUtilities.invokeAndWait(() -> host.show(name, width, height));
        return host;
    }

    void show(String name, int width, int height) {
        applet.setStub(this);
        applet.setPreferredSize(new Dimension(width, height));
        frame = new JFrame(name);
        frame.getContentPane().add(applet);
        frame.pack();
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                applet.stop();
                applet.destroy();
                System.exit(0);
            }
        });
        frame.setVisible(true);
        applet.init();
        applet.validate();
        applet.start();
    }

    // AppletStub

    public boolean isActive() { return true; }
    public URL getDocumentBase() { return codeBase; }
    public URL getCodeBase() { return codeBase; }
    public String getParameter(String name) { return null; }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) { }

    // AppletContext: a document opens in a new window, as a browser opens a page

    public void showDocument(URL url) { showDocument(url, "_blank"); }

    public void showDocument(URL url, String target) {
        JEditorPane page = new JEditorPane();
        page.setEditable(false);
        try {
            page.setPage(url);
        } catch (IOException e) {
            page.setText(e.toString());
        }
        JFrame window = new JFrame(url.toString());
        window.getContentPane().add(new JScrollPane(page));
        window.setSize(500, 400);
        window.setVisible(true);
    }

    public AudioClip getAudioClip(URL url) { return null; }
    public Image getImage(URL url) { return null; }
    public Applet getApplet(String name) { return null; }
    public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
    public void showStatus(String status) { }
    public void setStream(String key, InputStream stream) { }
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
