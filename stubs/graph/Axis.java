// Stand-in for the Axis class of the outside `graph` plotting package, which no registry serves:
// the range, tic spacing, titles and attached data sets of one axis of a G2Dint plot.
package graph;

import java.awt.Font;
import java.util.Vector;

public class Axis {

    /** The range drawn. */
    public double minimum = 0.0, maximum = 1.0;

    G2Dint graph;
    boolean vertical;
    double tic = 0.0;
    String title = "";
    Font titleFont = new Font("Helvetica", Font.PLAIN, 10);
    Font labelFont = new Font("Helvetica", Font.PLAIN, 8);
    Vector<DataSet> dataSets = new Vector<DataSet>();

    Axis(G2Dint g, boolean v) {
        graph = g;
        vertical = v;
    }

    public void attachDataSet(DataSet d) {
        dataSets.add(d);
    }

    public void setXMin(double v) { minimum = v; }
    public void setXMax(double v) { maximum = v; }
    public void setXTic(double t) { tic = t; }
    public void setYMin(double v) { setXMin(v); }
    public void setYMax(double v) { setXMax(v); }
    public void setYTic(double t) { setXTic(t); }

    public double getXMin() { return minimum; }
    public double getXMax() { return maximum; }

    /** Draws the axis again over the range and tic last set. */
    public void resetXRange() {
        graph.repaint();
    }

    public void resetYRange() { resetXRange(); }

    public void setTitleText(String s) { title = s; }
    public void setTitleFont(Font f) { titleFont = f; }
    public void setLabelFont(Font f) { labelFont = f; }
}
