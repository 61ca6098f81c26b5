// desc: split-radix FFT routines for complex and real signals

class FFT{

    Data data;

    /**
     * 1/sqrt(2), the cosine and sine of pi/4, used by the real FFT's middle butterflies.
     */
    public final static double ISIP_INV_SQRT2 = 0.707106781188;
    public final static double ISIP_TWOPI = 6.283185307179586;

    int FFT_LENGTH;
    int POWER_OF_FFT;
    // twiddle factor tables
    double[] sr_wr_d;
    double[] sr_wi_d;

    // constructor
    FFT(Data d){

	this.data = d;

	this.FFT_LENGTH = this.data.FFT_LENGTH;
	this.POWER_OF_FFT = this.data.POWER_OF_FFT;

	// The tables hold cos and sin of 2*pi*i/N; for N = 1024, index 256 gives cos 0 and sin 1.
	this.sr_wr_d = new double[FFT_LENGTH];
	this.sr_wi_d = new double[FFT_LENGTH];

	sr_init(this.sr_wr_d, this.sr_wi_d);
    }

    // description : This function initializes some of the arrays for later use
    // input: sr_wr_d;  sr_wi_d
    // output: initialized forms of those arrays
    boolean sr_init(double[] sr_wr_d, double[] sr_wi_d){

	int i;
	double q = (ISIP_TWOPI / FFT_LENGTH);

	double t;

	for (i = 0; i < FFT_LENGTH; i++) {
	    t = q * i;
	    sr_wr_d[i] = Math.cos(t);
	    sr_wi_d[i] = Math.sin(t);
	}

	return true;
    }

    // decription: This function determines whether or not FFT_LENGTH
    //   is a power of numb_a
    // input: exponent_a  numb_a
    // output: tells whether or not the input satisfies the above statement
    //    (exponent_a is passed by value, so the caller does not see the exponent)
    boolean is_power_cc(int exponent_a, int numb_a){
	// local variables
	int i;

	//  -------------------------------------------------------------
	//  Routine Body
	//  -------------------------------------------------------------
	for (i = 1, exponent_a = 0; i < FFT_LENGTH; i *= numb_a, exponent_a++);
	if (i != FFT_LENGTH)
	    return false;
	else
	    return true;

    }

    // description : This is a slower algorithm that supports complex signals
    //   only for 1024 point
    // input: input_a
    // output: output_a
    public boolean sr_complex(double[] output_a,double[] input_a){

	double t;

	double[] sr_temp_d;
	int k;
	int exponent = 0;
	int i, j, is, id, n1, n2, n4, q, ii;
	int i0, i1, i2, i3, i4;
	double r1, r2, r3, s1, s2;
	double cc1, ss1, cc3, ss3;

	if (!is_power_cc(exponent, 2)) {
	    ErrorHandler error_handler = new ErrorHandler();
	    error_handler.error(1006);
	    return (false);
	}

	sr_temp_d = new double[FFT_LENGTH];

	for (k = 0; k < FFT_LENGTH; k++) {
	    sr_temp_d[k] = input_a[k * 2];
	    output_a[k] = input_a[k * 2 + 1];
	}

	/* sort into regenerative order */
	n1 = FFT_LENGTH - 1;

	n2 = FFT_LENGTH >> 1;

	j = 0;
	// j tracks the bit-reversed value of i; swapping only when i < j exchanges each pair once. For
	// 1024 points, i = 1 pairs with j = 512.
	for (i = 0; i < n1; i++) {
	    if (i < j) {
		t = sr_temp_d[j];
		sr_temp_d[j] = sr_temp_d[i];
		sr_temp_d[i] = t;

		t = output_a[j];
		output_a[j] = output_a[i];
		output_a[i] = t;
	    }
	    for (k = n2; k <= j; j -= k, k >>= 1);
	    j += k;
	}


	/* perform 4-tuple butterfly */
	is = 0;
	id = 1;
	n1 = FFT_LENGTH - 1;
	do {
	    id <<= 2;
	    for (i0 = is; i0 < FFT_LENGTH; i0 += id) {
		i1 = i0 + 1;
		// first unrolled loop
		r1 = sr_temp_d[i0];
		sr_temp_d[i0] = r1 + sr_temp_d[i1];
		sr_temp_d[i1] = r1 - sr_temp_d[i1];

		// imaginary components
		r1 = output_a[i0];
		output_a[i0] = r1 + output_a[i1];
		output_a[i1] = r1 - output_a[i1];
	    }
	    is = ((id - 1) << 1);
	} while (is < n1);

	n2 = 2;
	for (k = 2; k <= POWER_OF_FFT;k++) {

	    n4 = n2 >> 1;
	    n2 <<= 1;
	    is = 0;

	    id = (n2 << 1);
	    do {

		// first butterfly
		for (i0 = is; i0 < n1; i0 += id) {

		    i1 = i0 + n4;
		    i2 = i1 + n4;
		    i3 = i2 + n4;

		    r3 = sr_temp_d[i2] + sr_temp_d[i3];
		    r2 = sr_temp_d[i2] - sr_temp_d[i3];
		    r1 = output_a[i2] + output_a[i3];
		    s2 = output_a[i2] - output_a[i3];

		    sr_temp_d[i2] = sr_temp_d[i0] - r3;
		    sr_temp_d[i0] = sr_temp_d[i0] + r3;

		    sr_temp_d[i3] = sr_temp_d[i1] - s2;
		    sr_temp_d[i1] = sr_temp_d[i1] + s2;
		    output_a[i2] = output_a[i0] - r1;
		    output_a[i0] = output_a[i0] + r1;
		    output_a[i3] = output_a[i1] + r2;
		    output_a[i1] = output_a[i1] - r2;
		}
		is = (2 * id) - n2;
		id <<= 2;
	    } while (is < n1);

	    // q is the twiddle stride for this stage; with n2 = 4 it is 256.
	    q = FFT_LENGTH / n2;
	    ii = q;

	    for (j = 1; j < n4; j++){
		cc1 = sr_wr_d[q];
		ss1 = sr_wi_d[q];
		// Because j < n4, the index 3q stays below 3N/4, inside the tables.
		i4 = (q * 3);
		cc3 = sr_wr_d[i4];
		ss3 = sr_wi_d[i4];

		is = j;
		id = 2 * n2;
		do {

		    for(i0=is; i0<n1; i0+=id){
			i1 = i0 + n4;
			i2 = i1 + n4;
			i3 = i2 + n4;

			r1 = (sr_temp_d[i2]*cc1) + (output_a[i2]*ss1);
			s1 = (output_a[i2]*cc1) - (sr_temp_d[i2]*ss1);
			r2 = (sr_temp_d[i3]*cc3) + (output_a[i3]*ss3);
			s2 = (output_a[i3]*cc3) - (sr_temp_d[i3]*ss3);

			r3 = r1 + r2;
			r2 = r1 - r2;
			r1 = s1 + s2;
			s2 = s1 - s2;


			sr_temp_d[i2] = sr_temp_d[i0] - r3;
			sr_temp_d[i0] = sr_temp_d[i0] + r3;

			sr_temp_d[i3] = sr_temp_d[i1] - s2;
			sr_temp_d[i1] = sr_temp_d[i1] + s2;
			output_a[i2] = output_a[i0] - r1;
			output_a[i0] = output_a[i0] + r1;

			output_a[i3] = output_a[i1] + r2;
			output_a[i1] = output_a[i1] - r2;
		    }
		    is = (2 * id) - n2 + j;
		    id <<= 2;
		} while (is < n1);
		q += ii;
	    }
	}



	// Unpacks from the top down, so output_a[k] is read before slots 2k and 2k+1 are written.
	for(k = FFT_LENGTH-1;k >= 0; k--){
	    output_a[2*k+1] = output_a[k];
	    output_a[2*k] = sr_temp_d[k];
	}

	return (true);
    }

    // description : This is a faster algorithm that supports real signals only
    //   for 1024 point
    // input: input_a
    // output: output_a
    public boolean Srfft(double[] output_a, double[] input_a){

	double t1, t2, t3, t4, t5, t6;
	double cc1, ss1, cc3, ss3;
	int k, length_2;
	int i, j, l, is, id, n1, n2, n4, n8;
	int i1, i2, i3, i4, i5, i6, i7, i8;

	double[] sr_temp_d;

	sr_temp_d = new double[FFT_LENGTH];

	for (k = 0; k < FFT_LENGTH; k++) {
	    sr_temp_d[k] = input_a[k];
	    // Only the lower half is cleared here; the unpacking loop writes the upper half.
	    output_a[k] = 0.;
	}

	/* sort into regenerative order */
	n1 = FFT_LENGTH - 1;

	n2 = FFT_LENGTH >> 1;

	j = 0;
	for (i = 0; i < n1; i++) {
	    if (i < j) {
		t1 = sr_temp_d[j];
		sr_temp_d[j] = sr_temp_d[i];
		sr_temp_d[i] = t1;
	    }
	    for (k = n2; k <= j; j -= k, k >>= 1);
	    j += k;
	}

	/* perform 4-tuple butterfly */
	is = 0;
	id = 4;
	n1 = FFT_LENGTH - 1;
	do {
	    for (i = is; i < n1; i += id) {
		// first unrolled loop
		t1 = sr_temp_d[i];
		t2 = sr_temp_d[i + 1];
		sr_temp_d[i] = t1 + t2;
		sr_temp_d[i + 1] = t1 - t2;
	    }
	    is = ((id << 1) - 2);
	    id <<= 2;
	} while (is < n1);

	n2 = 2;
	for (k = 2; k <= POWER_OF_FFT; k++) {
	    n4 = n2 >> 1;
	    n8 = n4 >> 1;
	    n2 <<= 1;
	    is = 0;
	    id = (n2 << 1);
	    do {
		for (i = is; i < FFT_LENGTH; i += id) {
		    // first butterfly
		    i2 = i + n4;
		    i3 = i2 + n4;
		    i4 = i3 + n4;

		    t3 = sr_temp_d[i3];
		    t4 = sr_temp_d[i4];

		    t1 = sr_temp_d[i];
		    t2 = t4 + t3;
		    sr_temp_d[i4] = (t4 - t3);
		    sr_temp_d[i3] = t1 - t2;
		    sr_temp_d[i] = t1 + t2;

		    /* uses symmetry relationships to save number of ops */
		    if (n4 != 1) {

			i1 = i + n8;
			i2 += n8;
			i3 += n8;
			i4 += n8;

			t3 = sr_temp_d[i3];
			t4 = sr_temp_d[i4];
			t1 = (t3 + t4) * ISIP_INV_SQRT2;
			t2 = (t3 - t4) * ISIP_INV_SQRT2;

			t3 = sr_temp_d[i1];
			t4 = sr_temp_d[i2];

			sr_temp_d[i4] = (t4 - t1);
			sr_temp_d[i3] = -(t4 + t1);
			sr_temp_d[i2] = (t3 - t2);
			sr_temp_d[i1] = (t3 + t2);
		    }
		}
		is = ((id << 1) - n2);
		id <<= 2;
	    } while (is < n1);

	    // inc is the twiddle stride; l steps through inc, 2*inc, and so on.
	    int inc = FFT_LENGTH / n2;
	    l = inc;

	    for (j = 1; j < n8; j++) {

		cc1 = sr_wr_d[l];
		ss1 = sr_wi_d[l];
		i1 = l * 3;
		cc3 = sr_wr_d[i1];
		ss3 = sr_wi_d[i1];
		l = ((j + 1) * inc);

		is = 0;
		id = (n2 << 1);
		do {
		    for (i = is; i < FFT_LENGTH; i += id) {

			i1 = i + j;
			i2 = i1 + n4;
			i3 = i2 + n4;
			i4 = i3 + n4;
			i5 = i - j + n4;
			i6 = i5 + n4;
			i7 = i6 + n4;
			i8 = i7 + n4;

			t3 = sr_temp_d[i3];
			t4 = sr_temp_d[i7];

			t1 = (t3 * cc1) + (t4 * ss1);
			t2 = (t4 * cc1) - (t3 * ss1);

			t5 = sr_temp_d[i4];
			t6 = sr_temp_d[i8];
			t3 = (t5 * cc3) + (t6 * ss3);
			t4 = (t6 * cc3) - (t5 * ss3);

			t5 = t1 + t3;
			t3 = t1 - t3;
			t6 = t2 + t4;
			t4 = t2 - t4;

			t1 = sr_temp_d[i6];
			sr_temp_d[i8] = (t1 + t6);
			sr_temp_d[i3] = (t6 - t1);

			t2 = sr_temp_d[i2];
			sr_temp_d[i4] = (t2 - t3);
			sr_temp_d[i7] = -(t2 + t3);

			t1 = sr_temp_d[i1];
			sr_temp_d[i1] = (t1 + t5);
			sr_temp_d[i6] = t1 - t5;

			t5 = sr_temp_d[i5];
			sr_temp_d[i2] = t5 + t4;
			sr_temp_d[i5] = t5 - t4;
		    }
		    is = ((id << 1) - n2);
		    id <<= 2;
		} while (is < n1);
	    }
	}

	length_2 = FFT_LENGTH/2;
	// Bin k takes its real part from sr_temp_d[k] and its imaginary part from sr_temp_d[N-k]. At k
	// = N/2 both index pairs meet at N, so the later write wins.
	for(k=1; k<=length_2; k++){
	    // real fft
	    output_a[2*k] = sr_temp_d[k];
	    output_a[2*FFT_LENGTH-2*k] = sr_temp_d[k];
	    output_a[2*FFT_LENGTH-2*k+1] = -sr_temp_d[FFT_LENGTH-k];
	    // imaginary fft
	    output_a[2*k+1] = sr_temp_d[FFT_LENGTH-k];
	}
	// dc term and the imaginary parts of the dc and nyquist terms
	output_a[0] = sr_temp_d[0];
	output_a[1] = 0.;
	// Zeroes slot N+1, the imaginary part of the Nyquist bin, which the loop filled from
	// sr_temp_d[N/2].
	output_a[FFT_LENGTH+1] = 0.;

	return true;
    }
}

/* END FFT.java */
