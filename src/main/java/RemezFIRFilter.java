//******************************************************************************
// Class RemezFIRFilter designs a linear-phase FIR filter by the Parks-McClellan
// (Remez exchange) algorithm
//******************************************************************************

class RemezFIRFilter {

    static final int GRID_DENSITY = 16;      // grid points per extremal frequency
    static final int MAX_ITERATIONS = 40;    // exchanges tried before error 128

    RemezFIRFilter() {
    }

    //--------------------------------------------------------------------------
    // remez returns the numtaps coefficients of the symmetric filter whose
    // weighted error from the gains des over the bands is smallest. bands holds
    // two edges per band as fractions of the sample frequency (0 to 0.5) and
    // weight the weight of each band. Type 1, the multi-band filter, is the one
    // designed. An even numtaps gives a response of zero at half the sample
    // frequency, so there the gain and weight are divided and multiplied by
    // cos(pi*f) and the polynomial fitted is the rest of the response.
    //--------------------------------------------------------------------------

    public double[] remez(int numtaps, double[] bands, double[] des, double[] weight, int type, Data data) {

	double[] h = new double[numtaps];
	int nbands = des.length;
	boolean even = (numtaps % 2 == 0);
	int r = (numtaps + 1) / 2 + 1;                  // extremal frequencies
	double delf = 0.5 / (GRID_DENSITY * (r - 1));

	if (nbands == 0) {
	    data.no_error = false;
	    ErrorHandler error_handler = new ErrorHandler();
	    error_handler.error(118);
	    return h;
	}

	// the dense grid over the bands, with the gain and weight at each point
	int size = 0;
	for (int b = 0; b < nbands; b++)
	    size += (int) Math.ceil(Math.abs(bands[2*b+1] - bands[2*b]) / delf) + 1;
	double[] grid = new double[size];
	double[] D = new double[size];
	double[] W = new double[size];
	int[] band = new int[size];
	int G = 0;
	for (int b = 0; b < nbands; b++) {
	    double lo = bands[2*b];
	    double hi = bands[2*b+1];
	    if (even && hi > 0.5 - delf)
		hi = 0.5 - delf;
	    if (hi < lo)
		continue;
	    int n = (int) Math.ceil((hi - lo) / delf);
	    for (int j = 0; j <= n && G < size; j++) {
		grid[G] = (j == n) ? hi : lo + j * delf;
		double c = even ? Math.cos(Math.PI * grid[G]) : 1.0;
		D[G] = des[b] / c;
		W[G] = weight[b] * c;
		band[G] = b;
		G++;
	    }
	}

	if (G < r) {
	    data.no_error = false;
	    ErrorHandler error_handler = new ErrorHandler();
	    error_handler.error(1005);
	    return h;
	}

	int[] ext = new int[r];
	for (int k = 0; k < r; k++)
	    ext[k] = (int) ((long) k * (G - 1) / (r - 1));

	double[] cosgrid = new double[G];
	for (int i = 0; i < G; i++)
	    cosgrid[i] = Math.cos(2.0 * Math.PI * grid[i]);

	double[] x = new double[r];
	double[] y = new double[r];
	double[] ad = new double[r];
	double[] ai = new double[r];
	double[] E = new double[G];
	int[] cand = new int[G];

	for (int iteration = 0; ; iteration++) {

	    // delta is the equal ripple of the polynomial through the extremal frequencies
	    for (int k = 0; k < r; k++)
		x[k] = cosgrid[ext[k]];
	    weights(x, r, ad);
	    double num = 0.0, den = 0.0, sign = 1.0;
	    for (int k = 0; k < r; k++) {
		num += ad[k] * D[ext[k]];
		den += sign * ad[k] / W[ext[k]];
		sign = -sign;
	    }
	    double delta = num / den;
	    sign = 1.0;
	    for (int k = 0; k < r; k++) {
		y[k] = D[ext[k]] - sign * delta / W[ext[k]];
		sign = -sign;
	    }
	    weights(x, r - 1, ai);

	    for (int i = 0; i < G; i++)
		E[i] = W[i] * (D[i] - interpolate(cosgrid[i], x, y, ai, r - 1));

	    // local extrema of the error, band edges included
	    int n = 0;
	    for (int i = 0; i < G; i++) {
		double e = E[i];
		boolean first = (i == 0 || band[i-1] != band[i]);
		boolean last = (i == G - 1 || band[i+1] != band[i]);
		if ((e > 0 && (first || e >= E[i-1]) && (last || e > E[i+1])) ||
		    (e < 0 && (first || e <= E[i-1]) && (last || e < E[i+1])))
		    cand[n++] = i;
	    }
	    // of neighbours with the same sign keep the largest, so the signs alternate
	    int m = 0;
	    for (int j = 0; j < n; j++) {
		if (m > 0 && (E[cand[j]] > 0) == (E[cand[m-1]] > 0)) {
		    if (Math.abs(E[cand[j]]) > Math.abs(E[cand[m-1]]))
			cand[m-1] = cand[j];
		}
		else
		    cand[m++] = cand[j];
	    }
	    // drop the smallest until r are left: an end alone, an inner one with the
	    // smaller of its neighbours, which then have the same sign
	    while (m > r) {
		int s = 0;
		for (int j = 1; j < m; j++)
		    if (Math.abs(E[cand[j]]) < Math.abs(E[cand[s]]))
			s = j;
		if (m == r + 1 && s != 0 && s != m - 1)
		    s = Math.abs(E[cand[0]]) < Math.abs(E[cand[m-1]]) ? 0 : m - 1;
		if (s != 0 && s != m - 1)
		    s = Math.abs(E[cand[s-1]]) < Math.abs(E[cand[s+1]]) ? s - 1 : s;
		int drop = (s == 0 || s == m - 1) ? 1 : 2;
		System.arraycopy(cand, s + drop, cand, s, m - s - drop);
		m -= drop;
	    }
	    if (m < r) {
		data.no_error = false;
		ErrorHandler error_handler = new ErrorHandler();
		error_handler.error(1005);
		return h;
	    }

	    boolean same = true;
	    double emax = 0.0;
	    for (int k = 0; k < r; k++) {
		if (ext[k] != cand[k])
		    same = false;
		ext[k] = cand[k];
		emax = Math.max(emax, Math.abs(E[ext[k]]));
	    }
	    if (same || emax - Math.abs(delta) <= 1.0e-6 * emax)
		break;
	    if (iteration >= MAX_ITERATIONS) {
		data.no_error = false;
		ErrorHandler error_handler = new ErrorHandler();
		error_handler.error(128);
		return h;
	    }
	}

	// sample the response at k/numtaps of the sample frequency and invert the
	// transform of the symmetric filter
	int half = (numtaps - 1) / 2;
	double[] Hr = new double[half + 1];
	for (int k = 0; k <= half; k++) {
	    double f = (double) k / numtaps;
	    Hr[k] = (even ? Math.cos(Math.PI * f) : 1.0) * interpolate(Math.cos(2.0 * Math.PI * f), x, y, ai, r - 1);
	}
	for (int j = 0; j < numtaps; j++) {
	    double sum = Hr[0];
	    for (int k = 1; k <= half; k++)
		sum += 2.0 * Hr[k] * Math.cos(2.0 * Math.PI * k * (j - (numtaps - 1) / 2.0) / numtaps);
	    h[j] = sum / numtaps;
	}
	return h;
    }

    //--------------------------------------------------------------------------
    // barycentric weights of the first n points of x, each product scaled by 2
    // to stay in range
    //--------------------------------------------------------------------------

    void weights(double[] x, int n, double[] w) {
	for (int k = 0; k < n; k++) {
	    double p = 1.0;
	    for (int j = 0; j < n; j++)
		if (j != k)
		    p *= 2.0 * (x[k] - x[j]);
	    w[k] = 1.0 / p;
	}
    }

    //--------------------------------------------------------------------------
    // value at xv of the polynomial through the first n points (x, y)
    //--------------------------------------------------------------------------

    double interpolate(double xv, double[] x, double[] y, double[] w, int n) {
	double num = 0.0, den = 0.0;
	for (int k = 0; k < n; k++) {
	    double dx = xv - x[k];
	    if (Math.abs(dx) < 1.0e-14)
		return y[k];
	    num += w[k] / dx * y[k];
	    den += w[k] / dx;
	}
	return num / den;
    }
}
