// Stand-in for G2Dint of the outside `graph` plotting package, which no registry serves: an AWT
// plot of the attached data sets over its axes, with a grid, a zero line, tic labels and titles,
// and in custom mode a curve drawn with the mouse into curveArray.
package graph;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Vector;

public class G2Dint extends Canvas {

    public boolean drawzero = true, drawgrid = true;
    public int borderTop = 0, borderLeft = 0, borderBottom = 0, borderRight = 0;
    public Color framecolor = Color.black, gridcolor = Color.lightGray;
    /** The data area, as last painted. */
    public Rectangle datarect = new Rectangle();
    /** The axes last created. */
    public Axis xaxis, yaxis;
    /** The drawn curve as x,y pairs in axis units, one point per pixel column from the left edge. */
    public double[] curveArray;
    public boolean custom = false;
    /** The number of points in curveArray. */
    public int currindex = 0;

    Color dataBackground = Color.white;
    Vector<DataSet> dataSets = new Vector<DataSet>();
    Vector<Axis> axes = new Vector<Axis>();
    Image buffer;
    DecimalFormat format = new DecimalFormat("0.##");

    public G2Dint() {
        setFont(new Font("Helvetica", Font.PLAIN, 12));
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent e) { record(e, true); }
            public void mouseDragged(MouseEvent e) { record(e, false); }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    public void setDataBackground(Color c) { dataBackground = c; }

    public DataSet loadDataSet(double[] d, int points) {
        DataSet set = new DataSet(d, points);
        dataSets.add(set);
        return set;
    }

    public void detachDataSets() {
        dataSets.clear();
        for (Axis a : axes.toArray(new Axis[0])) a.dataSets.clear();
    }

    public void detachAxes() {
        axes.clear();
        xaxis = null;
        yaxis = null;
    }

    public Axis createXAxis() { return xaxis = addAxis(new Axis(this, false)); }
    public Axis createYAxis() { return yaxis = addAxis(new Axis(this, true)); }

    Axis addAxis(Axis a) {
        axes.add(a);
        return a;
    }

    /** Empties the drawing: only its starting point at the left edge is left. */
    public void initCustom() {
        currindex = 0;
        if (curveArray != null && curveArray.length >= 2) {
            Arrays.fill(curveArray, 0.0);
            curveArray[0] = xaxis == null ? 0.0 : xaxis.minimum;
            currindex = 1;
        }
        repaint();
    }

    public int getNumPoints() { return currindex; }

    // Records the mouse position as the curve's point in its pixel column; a press on an empty
    // drawing starts the curve at the left edge, and skipped columns are filled on a straight line.
    void record(MouseEvent e, boolean press) {
        if (!custom || curveArray == null || xaxis == null || yaxis == null
            || datarect.width <= 0 || datarect.height <= 0) return;
        int last = Math.min(datarect.width, curveArray.length / 2 - 1);
        int col = Math.max(0, Math.min(last, e.getX() - datarect.x));
        int row = Math.max(0, Math.min(datarect.height, e.getY() - datarect.y));
        double y = yaxis.maximum - row * (yaxis.maximum - yaxis.minimum) / datarect.height;
        if ((press && currindex <= 1) || currindex == 0) {
            curveArray[0] = xaxis.minimum;
            curveArray[1] = y;
            currindex = 1;
        }
        if (col < currindex) {
            curveArray[2 * col + 1] = y;
        } else {
            int from = currindex - 1;
            double y0 = curveArray[2 * from + 1];
            for (int k = from + 1; k <= col; k++) {
                curveArray[2 * k] = xaxis.minimum + k * (xaxis.maximum - xaxis.minimum) / datarect.width;
                curveArray[2 * k + 1] = y0 + (y - y0) * (k - from) / (col - from);
            }
            currindex = col + 1;
        }
        repaint();
    }

    public void update(Graphics g) { paint(g); }

    public void paint(Graphics g) {
        Dimension d = getSize();
        if (d.width <= 0 || d.height <= 0) return;
        if (buffer == null || buffer.getWidth(null) != d.width || buffer.getHeight(null) != d.height)
            buffer = createImage(d.width, d.height);
        if (buffer == null) return;
        Graphics2D b = (Graphics2D) buffer.getGraphics();
        paintPlot(b, d);
        b.dispose();
        g.drawImage(buffer, 0, 0, null);
    }

    void paintPlot(Graphics2D g, Dimension d) {
        Axis x = xaxis, y = yaxis;
        g.setColor(getBackground());
        g.fillRect(0, 0, d.width, d.height);
        int left = borderLeft + 4, bottom = borderBottom + 4;
        double[] xt = x == null ? null : tics(x), yt = y == null ? null : tics(y);
        if (x != null && y != null) {
            FontMetrics yl = g.getFontMetrics(y.labelFont);
            int labels = 0;
            for (double v : yt) labels = Math.max(labels, yl.stringWidth(label(v, y)));
            left += g.getFontMetrics(y.titleFont).getHeight() + labels + 4;
            bottom += g.getFontMetrics(x.labelFont).getHeight() + g.getFontMetrics(x.titleFont).getHeight();
        }
        datarect.setBounds(left, borderTop, d.width - left - borderRight, d.height - borderTop - bottom);
        g.setColor(dataBackground);
        g.fillRect(datarect.x, datarect.y, datarect.width, datarect.height);
        if (x != null && y != null && datarect.width > 0 && datarect.height > 0) {
            if (drawgrid) {
                g.setColor(gridcolor);
                for (double v : xt) g.drawLine(pix(x, v), datarect.y, pix(x, v), datarect.y + datarect.height);
                for (double v : yt) g.drawLine(datarect.x, pix(y, v), datarect.x + datarect.width, pix(y, v));
            }
            if (drawzero && y.minimum < 0 && y.maximum > 0) {
                g.setColor(framecolor);
                g.drawLine(datarect.x, pix(y, 0), datarect.x + datarect.width, pix(y, 0));
            }
            g.setClip(datarect.x, datarect.y, datarect.width + 1, datarect.height + 1);
            for (DataSet s : dataSets.toArray(new DataSet[0])) {
                Axis sx = attached(s, false), sy = attached(s, true);
                if (s.linestyle != 1 || sx == null || sy == null) continue;
                g.setColor(s.linecolor);
                drawCurve(g, s.data, s.length, sx, sy);
            }
            if (custom && curveArray != null) {
                g.setColor(Color.blue);
                drawCurve(g, curveArray, Math.min(currindex, curveArray.length / 2), x, y);
            }
            g.setClip(null);
            g.setColor(Color.black);
            g.setFont(x.labelFont);
            FontMetrics fm = g.getFontMetrics();
            int base = datarect.y + datarect.height + fm.getAscent() + 2;
            for (double v : xt) {
                String s = label(v, x);
                g.drawString(s, pix(x, v) - fm.stringWidth(s) / 2, base);
            }
            g.setFont(y.labelFont);
            fm = g.getFontMetrics();
            for (double v : yt) {
                String s = label(v, y);
                g.drawString(s, datarect.x - fm.stringWidth(s) - 3, pix(y, v) + fm.getAscent() / 2);
            }
            g.setFont(x.titleFont);
            fm = g.getFontMetrics();
            g.drawString(x.title, datarect.x + (datarect.width - fm.stringWidth(x.title)) / 2,
                         d.height - borderBottom - fm.getDescent() - 2);
            g.setFont(y.titleFont);
            fm = g.getFontMetrics();
            AffineTransform saved = g.getTransform();
            g.translate(borderLeft + fm.getAscent() + 2, datarect.y + (datarect.height + fm.stringWidth(y.title)) / 2);
            g.rotate(-Math.PI / 2);
            g.drawString(y.title, 0, 0);
            g.setTransform(saved);
        }
        g.setColor(framecolor);
        g.drawRect(datarect.x, datarect.y, datarect.width, datarect.height);
    }

    void drawCurve(Graphics g, double[] data, int points, Axis x, Axis y) {
        for (int i = 1; i < points; i++)
            g.drawLine(pix(x, data[2 * i - 2]), pix(y, data[2 * i - 1]), pix(x, data[2 * i]), pix(y, data[2 * i + 1]));
    }

    Axis attached(DataSet s, boolean vertical) {
        for (Axis a : axes.toArray(new Axis[0]))
            if (a.vertical == vertical && a.dataSets.contains(s)) return a;
        return null;
    }

    // The pixel of value v on axis a, kept within a few screen widths of the data area.
    int pix(Axis a, double v) {
        double range = a.maximum - a.minimum;
        double p = a.vertical ? datarect.y + datarect.height - (v - a.minimum) * datarect.height / range
                              : datarect.x + (v - a.minimum) * datarect.width / range;
        return (int) Math.max(-10000, Math.min(10000, p));
    }

    // The tic values inside the axis range; none when the spacing is not positive or too fine.
    double[] tics(Axis a) {
        double range = a.maximum - a.minimum;
        if (!(a.tic > 0) || !(range > 0) || range / a.tic > 200) return new double[0];
        double first = Math.ceil(a.minimum / a.tic - 1e-9) * a.tic;
        int n = (int) Math.floor((a.maximum - first) / a.tic + 1e-9) + 1;
        double[] t = new double[Math.max(n, 0)];
        for (int i = 0; i < t.length; i++) t[i] = first + i * a.tic;
        return t;
    }

    String label(double v, Axis a) {
        return format.format(Math.abs(v) < 1e-9 * (a.maximum - a.minimum) ? 0.0 : v);
    }
}
