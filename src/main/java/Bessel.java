//******************************************************************************
// Class Bessel computes the zeroth-order modified Bessel function of the first
// kind, I0(x), that the Kaiser window is built from
//******************************************************************************

class Bessel {

    Bessel() {
    }

    //--------------------------------------------------------------------------
    // I0(x) = sum over k of ((x/2)^k / k!)^2, summed until a term no longer
    // changes the total
    //--------------------------------------------------------------------------

    public static double compute_bessel(double x) {

	double sum = 1.0;
	double term = 1.0;
	double half = x / 2.0;

	for (int k = 1; term > 1.0e-12 * sum; k++) {
	    term = term * (half / k) * (half / k);
	    sum = sum + term;
	}
	return sum;
    }
}
