//******************************************************************************
// Class Linear_Interpolation interpolates a data set to an arbitrary new length
//******************************************************************************

class Linear_Interpolation {

    //--------------------------------------------------------------------------
    // Constructor
    //--------------------------------------------------------------------------

    Linear_Interpolation() {
    }

    //--------------------------------------------------------------------------
    // Interpolate a series
    //--------------------------------------------------------------------------

    public boolean interpolate(double[] samples, double[] interpolated, int old_size, int new_size, double sample_frequency) {

	int count = 0;

	// Reject sizes with nothing to interpolate between before dividing by size-1 and before
	// indexing at size-1.
	if (old_size < 2 || new_size == 0) return false;

	// Old and new points are spaced evenly over 0 to Nyquist, the first at 0 and the last at
	// Nyquist. Example: fs 8000, old 5, new 9 gives 1000 Hz and 500 Hz.
	double old_division = (sample_frequency / 2) * (1.0 / (old_size - 1));
	double new_division = (sample_frequency / 2) * (1.0 / (new_size - 1));

	interpolated[0]=samples[0];
	interpolated[new_size-1]=samples[old_size-1];
	for (int i = 1; i < new_size-1; i++) {
	    // count never decreases, so the old samples are walked once. Since i >= 1, count is at
	    // least 1 here, and running off the end fails the call.
	    while ((old_division * count) < (new_division * i)) {
		count += 1;
		if (count >= old_size) return false;
	    }
	    double slope = (samples[count] - samples[count-1]) / old_division;
	    // Straight line between samples[count-1] and samples[count]. In the example, i=1 sits at
	    // 500 Hz, halfway between samples[0] and samples[1].
	    interpolated[i] = slope * (i * new_division - (count-1) * old_division) + samples[count-1];
	}

	return true;
    }
}
