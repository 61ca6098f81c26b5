import org.junit.After;
import org.junit.Before;

/** Each test starts the filter design window as FilterDesignApplet builds it, through the host. */
abstract class FilterDesignCase {

    HostedApplet window;
    FilterDesign design;
    Data data;

    @Before
    public void start() throws Exception {
        window = new HostedApplet("FilterDesignApplet", 700, 500);
        design = window.design();
        data = design.data;
    }

    @After
    public void close() throws Exception {
        window.close();
    }
}
