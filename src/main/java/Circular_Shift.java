// desc: this class is used to shift the data in a circular fashion
// input:  separate_even_odd signal
// output:  circularly shifted signal
class Circular_Shift {

    Data data;
    int FFT_LENGTH;

    // constructor
    Circular_Shift(Data d){
	this.data = d;

	this.FFT_LENGTH = this.data.FFT_LENGTH;
    }

    public boolean c_shift(){
	double[] signal = new double[2*(this.FFT_LENGTH)];
	double[] sig_r_new = new double[2*(this.FFT_LENGTH)];
	int n;
	double scale_factor;
	
	// With FFT_LENGTH 1024 the scale factor is 1/1024, about 0.000977, applied to every kept
	// sample.
	scale_factor = (1./ this.FFT_LENGTH);

	// x[0] remains the same
	sig_r_new[0] = scale_factor * signal[0];
	for (n = 1; n < this.FFT_LENGTH; n++) {
	    // re
	    sig_r_new[n] = scale_factor * signal[2*(this.FFT_LENGTH - n)];
	    // im
	    sig_r_new[this.FFT_LENGTH + n] = 0.;
	}

	return true;

    }

    public boolean c_shift(double[] signal){
	double[] sig_r_new = new double[2*(this.FFT_LENGTH)];
	int n;
	double scale_factor;
	
	scale_factor = (1./ this.FFT_LENGTH);

	// x[0] remains the same
	sig_r_new[0] = scale_factor * signal[0];
	// Entry n takes interleaved slot 2*(FFT_LENGTH - n), so n = 1 reads signal[2046]; signal needs
	// at least 2*FFT_LENGTH - 1 entries.
	for (n = 1; n < this.FFT_LENGTH; n++) {
	    // re
	    sig_r_new[n] = scale_factor * signal[2*(this.FFT_LENGTH - n)];
	}
	// the caller's array receives the shifted, scaled samples
	System.arraycopy(sig_r_new, 0, signal, 0, Math.min(signal.length, sig_r_new.length));

	return true;

    }

}
