//******************************************************************************
// Class Filter_Resonator computes the coefficients for a resonator filter
//******************************************************************************

class Filter_Resonator {

    //--------------------------------------------------------------------------
    // Declare variables
    //--------------------------------------------------------------------------

    Data data;

    //--------------------------------------------------------------------------
    // Constructor
    //--------------------------------------------------------------------------

    Filter_Resonator(Data d) {
	// Holds the shared Data object; both methods read their inputs from it and write their results
	// back into it.
	data=d;
    }

    //--------------------------------------------------------------------------
    // Approximate an ideal resonator filter
    //--------------------------------------------------------------------------

    public boolean ideal_filter_resonator() {

	// Frequency covered by one point when resolution points span 0 to Nyquist; for example, fs
	// 8000 with resolution 400 gives 10 Hz per point.
	double hz_per_point = (data.sample_frequency / 2) / data.resolution;

	// The band runs two points either side of the center, with the int cast truncating; center
	// 1000 Hz at 10 Hz per point gives points 98 to 102 inclusive.
	int lower_point = (int)((data.center_frequency - (2 * hz_per_point))/hz_per_point);
	int upper_point = (int)((data.center_frequency + (2 * hz_per_point))/hz_per_point);
	for (int i = 0; i < data.resolution; i++) {
	    // Points outside the band get 0.0 and points inside get -30.0.
	    if (i < lower_point) { data.ideal_filter[i] = 0.0; }
	    else if (i > upper_point) { data.ideal_filter[i] = 0.0; }
	    else { data.ideal_filter[i] = -30.0; }
	}

	return true;
    }

    //--------------------------------------------------------------------------
    // Approximate a real block resonator filter
    //--------------------------------------------------------------------------

    public boolean real_filter_resonator() {

	// Clamps the center to just inside 0 to Nyquist, so the angle computed below stays strictly
	// between 0 and pi.
	if (data.center_frequency < 0.0001) { data.center_frequency = 0.0001;}
	if (data.center_frequency > ((data.sample_frequency/2) - 0.0001)) { data.center_frequency = (data.sample_frequency/2) - 0.0001; }

	// Matches the three coefficient and lag pairs written into each array below.
	data.f_order=3;

	// With fs 8000 and bandwidth 100, this gives exp(0.0785), about 1.0817.
	double radius = Math.exp(Math.PI * 2.0 * data.bandwidth / data.sample_frequency);
	// Overwrites the stored center with its angle in radians per sample, so after this call
	// data.center_frequency no longer holds Hz; 1000 Hz at fs 8000 becomes pi/4.
	data.center_frequency = 2.0 * Math.PI * data.center_frequency / data.sample_frequency;

	// Calculate filter coefficients

	data.real_ar_coef[0] = 1.0;
	data.real_ar_lag[0] = 0;
	data.real_ar_coef[1] = -2.0 * Math.cos(data.center_frequency);
	data.real_ar_lag[1] = -1;
	data.real_ar_coef[2] = 1.0;
	data.real_ar_lag[2] = -2;
	data.real_ma_coef[0] = 1.0;
	data.real_ma_lag[0] = 0;
	data.real_ma_coef[1] = -2.0 * radius * Math.cos(data.center_frequency);
	data.real_ma_lag[1] = -1;
	data.real_ma_coef[2] = radius * radius;
	data.real_ma_lag[2] = -2;

	//--------------------------------------------------------------------
	// Normalize and scale the filter coefficients
	//--------------------------------------------------------------------

	double gain = 1.0;
	// 1 - c1 + c2 evaluates each lag-0..-2 polynomial at z = -1. The AR side equals 2 + 2cos(w),
	// which is zero only at w = pi.
	if ((1 - data.real_ar_coef[1] + data.real_ar_coef[2]) != 0) {
	    // The AR side is scaled so that it equals the MA side at z = -1. For w = pi/4 and r =
	    // 1.0817, this gives 3.6999 / 3.4142, about 1.0837.
	    gain = (1 - data.real_ma_coef[1] + data.real_ma_coef[2]) / (1 - data.real_ar_coef[1] + data.real_ar_coef[2]);
	    data.real_ar_coef[0] = gain * data.real_ar_coef[0];
	    data.real_ar_coef[1] = gain * data.real_ar_coef[1];
	    data.real_ar_coef[2] = gain * data.real_ar_coef[2];
	}
	else {
	    // On this path the MA coefficients are already set but the AR coefficients are left
	    // unscaled.
	    data.no_error = false;
	    ErrorHandler error_handler = new ErrorHandler();
	    error_handler.error(1004);
	    return false;
	}
	return true;
    }
}
