// Stand-in for the DataSet class of the outside `graph` plotting package, which no registry
// serves: one curve of (x, y) pairs as the project's plots use it.
package graph;

import java.awt.Color;

public class DataSet {

    /** 1: the points are joined by straight lines; 0: the set is not drawn as a line. */
    public int linestyle = 1;

    public Color linecolor = Color.black;

    double[] data;      // x,y pairs

    int length;         // number of points

    DataSet(double[] d, int n) {
        data = d;
        length = Math.min(n, d.length / 2);
    }
}
