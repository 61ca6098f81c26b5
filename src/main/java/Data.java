import java.awt.Color;
import java.awt.Font;

// Description: This class is container for the form data

class Data {

    // general formatting
    public static final int FFT_LENGTH = 1024;
    /**
     * POWER_OF_FFT is the base-2 exponent of FFT_LENGTH (2^10 = 1024); the FFT stage loops run up
     * to it, so both constants must change together.
     */
    public static final int POWER_OF_FFT = 10;
    // general book keeping data
    double M_PI = 3.14159;
    double M_TWOPI = 6.28318;
    int size = FFT_LENGTH;
    // constant
    static final Color background_color = new Color(204, 204, 204);
    Font border_font = new Font("Serif", Font.PLAIN, 14);
    /* ******************************************************
     * Panel ==> INPUT
     * ******************************************************/

    // default parameters
    // filtering paramters
    int algo_design_flag = 1;
    // window
    int resolution = 2000; //number of points to be plotted on screen
    double center_frequency = 0.0;
    int f_order = 0;
    double bandwidth = 0.0;
    double pass_ripple = 0.0;
    double stop_ripple = 0.0;
    double attenuation = 10.0;
    double roll_off = 0.0;
    double sample_frequency = 8000.0;
    double f_lower = 100.0;
    double f_upper = 500.0;
    double delta = 100.0;
    double max_min_thresh = 0.0;
    int PM_maxband; /* maximum number of bands */
    // these are used through out I *think* that should be changed to
    // be filter parameter
    double critical_frequency = 0.0;
    double stopband_frequency = 0.0;
    int band_number = 0;
    double[][] PM_Parameters = new double[100][4];
    int max_resolution = 4002; /* 2*2000 +2 for the FFT/remez routine */
    double[] ideal_filter = new double[max_resolution];
    int max_num_coefs = 1000;
    double[] real_ma_coef = new double[max_num_coefs];
    int[] real_ma_lag = new int[max_num_coefs];
    double[] real_ar_coef = new double[max_num_coefs];
    int[] real_ar_lag = new int[max_num_coefs];
    // parameters

    /* ******************************************************
     * jFFT input panel
     * ******************************************************/
    //  input signal and corresponding frequency response
    double[] fftData = null;
    //  input signal
    double[] inputSignal = null;
    //  for determing time block size
    int zero = 0;
    int numsamples = FFT_LENGTH;
    boolean inputDataReady = false;
    int capacity = FFT_LENGTH;
    //  formatting and parameters for using FFT
    int fftExponent = 0;
    //  time domain blocksize
    int maxsamples = FFT_LENGTH;
    //  other stuff
    double sampleFrequency = 4; //hertz
    double duration = 8;
    double[] systemResponse = null;
    //windowing
    //windowed input based on input data and window function
    double[] windowedFFTData = null;
    //final output based on windowedFFTData and systemResponse
    double[] outputData = null;
    // control flow
    //flagged by FFT panel to indicate that input is cleared
    boolean inputCleared = false;
    // flag for panels to indicate that fftData is filled and tells FFT to
// perform the transform.
    boolean performFFT = false;
    double[] windowFunction = null;

    /**
     * Sizes come from capacity and maxsamples at call time; outputData is twice capacity so it can
     * hold interleaved real and imaginary pairs, 2048 doubles for 1024.
     */
    public void initializeArrays() {
	//  input signal and corresponding frequency response
	fftData = new double[capacity];
	// window function
	windowFunction = new double[capacity];
	//  input signal
	inputSignal = new double[maxsamples];
	//  system response
	systemResponse = new double[maxsamples];
	//windowed input based on input data and window function
	windowedFFTData = new double[capacity];
	//final output based on windowedFFTData and systemResponse
	outputData = new double[(capacity << 1)];
    }

    /* ******************************************************
     * JSignalPlot
     * ******************************************************/
    //  here parameters
    int zeroX;      //  x-coordinate of zero
    double[] samples;
    double[] computation_samples = new double[FFT_LENGTH];
    double[] new_computation_samples = new double[2 * FFT_LENGTH];
    int number_samples;

    // constructors
    Data() {
	// format_data reads samples up to number_samples, so numsamples must not exceed the length
	// given here.
	samples = new double[FFT_LENGTH];
    }

    @SuppressWarnings("unused")
    Data(int size_a) {
	size = size_a;
	samples = new double[size];
    }



    /* ******************************************************
     * Functions
     * ******************************************************/
    /* ******************************************************
     * getter and setter functions
     * ******************************************************/
    /* ******************************************************
     * int get_size
     *
     * Description: Gets the size of the sample array.
     * ******************************************************/
    @SuppressWarnings("unused")
    public int get_size() {
	return size;
    }
    /* ******************************************************
     * Function: format_data
     * desc: This gets the values and linearly interpolates them to get a smooth
     * interpoltion
     * output:  sets values in computation_samples
     * ******************************************************/
    //  here flags
    boolean update_coefficients_flag = false;
    boolean input_data_ready = false;
    boolean input_cleared = false;
    boolean no_error = true;
    boolean paint_legend = false;
    boolean compute_flag = false;

    public boolean format_data() {
	//  here locals
	double[] temp;
	double interpolated_samples[];
	int s1;
	int s2;
	Linear_Interpolation li;
	int i, counter;
	double division, slope;
	int k;

	//  -----------------------------------------------------
	//  here actual routine
	zeroX = numsamples >> 1;
	number_samples = numsamples;

	temp = new double[number_samples];
	interpolated_samples = new double[FFT_LENGTH / 2];
	li = new Linear_Interpolation();
	// Moves the odd-index entries into the first half, e.g. samples[3] goes to samples[1]. Going
	// upward keeps each read at 2i+1 ahead of every write at i.
	for(i=0; i<samples.length/2; i++){
	    samples[i] = samples[2*i +1];
	}
	for(i=samples.length/2; i<samples.length; i++){
	    samples[i] = 0.;
	}
	for (i = 0; i < number_samples; i++) {
	    temp[i] = samples[i];
	    // Converts decibels to linear amplitude, 10^(dB/20): 20 dB gives 10 and 0 dB gives 1.
	    temp[i] = Math.pow(10, temp[i] / 20.);
	}
	// On failure no_error is cleared and error 135 is shown, but the routine still goes on and
	// returns true.
	if (!li.interpolate(temp, interpolated_samples, number_samples, FFT_LENGTH / 2, sample_frequency)) {
	    no_error = false;
	    ErrorHandler error_handler = new ErrorHandler();
	    error_handler.error(135);
	}

	//compute frequency value for the extrapolation
	for (s1 = 0; s1 < FFT_LENGTH / 2; s1++) {
	    computation_samples[s1] = interpolated_samples[s1];
	}

	// Spacing of 512 steps from 0 to fs/2; the default 8000 Hz gives 4000/512 = 7.8125.
	division = ((sample_frequency / 2.) * (1. / (FFT_LENGTH / 2)));
	slope = ((interpolated_samples[(FFT_LENGTH / 2) - 1] -
		interpolated_samples[FFT_LENGTH / 2 - 2]) / division);
	// One-step linear extrapolation, which works out to last + (last - previous).
	computation_samples[s1] = interpolated_samples[(FFT_LENGTH / 2) - 1] + (slope * division);
	s1++;
	counter = 1;
	// Mirrors the first half: index 513 gets interpolated[511], 514 gets [510], and so on down to
	// 1023, which gets [1].
	for (s2 = s1; s2 < FFT_LENGTH; s2++) {
	    computation_samples[s2] = interpolated_samples[(FFT_LENGTH / 2) - counter];
	    counter++;
	}

	// Interleaves the values as complex pairs, real part at 2k and imaginary part 0 at 2k+1.
	for (k = 0; k < FFT_LENGTH; k++) {
	    new_computation_samples[2 * k] = computation_samples[k];
	    new_computation_samples[2 * k + 1] = 0;
	}


	return true;
    }

}
