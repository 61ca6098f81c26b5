/**
 * Designs a digital Butterworth low-pass, high-pass or band-pass filter from the band edges,
 * transition width, stopband ripple and sample rate held in the shared Data object, and writes the
 * result back into that object. real_filter_butterworth validates the inputs, picks the band type,
 * prewarps the edges, estimates an order when none is given and derives the cutoff analog_omega.
 * It then builds one bilinear-transformed section per pole pair, plus a first-order section when
 * the order is odd, and multiplies their coefficient polynomials together with mult. The
 * denominator and numerator coefficients, each paired with a lag, go into Data's real_ar and
 * real_ma arrays, and f_order is overwritten with the coefficient count.
 */
class Filter_Butterworth{

double[] den_curr_array = new double[5]; //To store current denominator coefficients
double[] den_prev_array = new double[5]; // To store previous denominator coefficients
/**
 * A product of polynomials of lengths m and n has m+n-1 coefficients, which is the output size
 * mult needs; the design code reallocates these work arrays for each section.
 */
double[] den_next_array = new double[den_curr_array.length + den_prev_array.length - 1];
double[] num_curr_array = new double[5]; // To store current numerator coefficients
double[] num_prev_array = new double[5]; // To store previous numerator coefficients
double[] num_next_array = new double[num_curr_array.length + num_prev_array.length - 1];
double analog_fp = 0.0;
double analog_fs = 0.0;
/**
 * Cutoff in the prewarped domain, chosen so that the Butterworth response at analog_fp equals the
 * pass ripple: omega = fp / eps_pass^(1/N).
 */
double analog_omega = 0.0;
/**
 * Passband and stopband edges in Hz; c_bp is set only for band-pass and is reused by every
 * band-pass section.
 */
double pb_1, pb_2, sb_1, sb_2, c_bp, c_bs;
/**
 * Classification sets lp_flag, hp_flag and bp_flag together, so that exactly one of the three is
 * true.
 */
boolean lp_flag = false;
boolean hp_flag = false;
boolean bp_flag = false;
boolean bs_flag = false;
Data data;

Filter_Butterworth( Data d ) {

// Inputs are read from this Data and results are written back to it each time a design runs.
this.data = d;
}	

//***********************************************************************
public boolean real_filter_butterworth() {
	
// Each check sets data.no_error to false, reports a numeric code through ErrorHandler and returns
// false before any design state changes; only the first failing check is reported.
if (data.sample_frequency <= 0){
		
		data.no_error = false;
		ErrorHandler error_handler = new ErrorHandler();
        error_handler.error(102);
        return false;
}

if ( data.f_lower < 0 ) {
	
	data.no_error = false;
    ErrorHandler error_handler = new ErrorHandler();
    error_handler.error(103);
    return false;
}

else if ( data.f_upper < data.f_lower ){
	
	data.no_error = false;
	ErrorHandler error_handler = new ErrorHandler();
	error_handler.error(122);
	return false;
}
	
else if ( data.delta <= 0 ){
	
	data.no_error = false;
	ErrorHandler error_handler = new ErrorHandler();
	error_handler.error(105);
	return false;
}

else if ( data.stop_ripple < 0 ){
	
	data.no_error = false;
	ErrorHandler error_handler = new ErrorHandler();
	error_handler.error(121);
	return false;
}

else if ( data.f_order < 0 ){
	
	data.no_error = false;
	ErrorHandler error_handler = new ErrorHandler();
	error_handler.error(115);
	return false;
}

/* Determine Various frequencies.
pb_1 - Lower frequency of passband.
pb_2 - Upper frequency of passband.
sb_1 - Lower frequency of stopband.
sb_2 - Upper frequency of stopband.
analog_fp - Analog prewarped passband edge frequency.
analog_fs - Analog prewarped stopband edge frequency.
*/

	pb_1 = data.f_lower;
	pb_2 = data.f_upper;
	// The stopband edges lie delta beyond each passband edge, so delta is the transition width on
	// both sides.
	sb_1 = data.f_lower - data.delta;
	sb_2 = data.f_upper + data.delta;
	// The pass ripple is fixed at 1 dB, replacing whatever value Data held.
	data.pass_ripple = 1.0; // Filter Specification 
	
// A zero lower edge, or a lower stopband edge below 0 Hz, makes the design low-pass on the upper
// edge alone; for example, f_lower 100 with delta 200 gives sb_1 = -100.
if ( pb_1 == 0 || sb_1 < 0 ){ // Low Pass
		lp_flag = true;
		hp_flag = false;
		bp_flag = false;
	}

	else{
	
// An upper edge at or above Nyquist gives high-pass on the lower edge alone: with fs 8000, f_upper
// 4000 and f_lower 1000 this branch is taken. Any other case is band-pass.
if ( pb_1 != 0 && pb_2 >= data.sample_frequency/2 ){ // High Pass
		hp_flag = true;
		lp_flag = false;
		bp_flag = false;
		}

	else{
	
		bp_flag = true;
		lp_flag = false;
		hp_flag = false;
		}
	}

if ( lp_flag ) {

	// Bilinear prewarping maps each edge f to tan(pi f / fs), so that edge ratios match those of
	// the analog prototype.
	analog_fp = Math.tan(Math.PI*pb_2/data.sample_frequency);
	analog_fs = Math.tan(Math.PI*sb_2/data.sample_frequency);
	
	// Converts dB ripple to Butterworth epsilon: 1 dB gives sqrt(10^0.1 - 1) ≈ 0.509, and 40 dB
	// gives about 100.
	double epsilon_pass = Math.sqrt(Math.pow(10,(data.pass_ripple/10.0))-1);
	double epsilon_stop = Math.sqrt(Math.pow(10,(data.stop_ripple/10.0))-1);

	if (data.f_order == 0){
    // Order 0 requests an estimate, N = ceil(ln(eps_stop/eps_pass) / ln(fs/fp)). With the ripples
    // above the ratio is about 196.5 (ln ≈ 5.28), and with analog_fs/analog_fp = 2 this gives
    // 5.28/0.693 ≈ 7.6, so N = 8.
    data.f_order = (int) Math.ceil(Math.log(epsilon_stop / epsilon_pass) / Math.log(analog_fs / analog_fp));
	}
	
	analog_omega = analog_fp/( Math.pow( epsilon_pass, 1.0/data.f_order ));

}

if ( hp_flag ) {

	// Taking reciprocals of the prewarped tangents turns the high-pass edges into low-pass
	// prototype edges, so the same order and cutoff formulas apply.
	analog_fp = 1.0/Math.tan(Math.PI*pb_1/data.sample_frequency);
	analog_fs = 1.0/Math.tan(Math.PI*sb_1/data.sample_frequency);


	double epsilon_pass = Math.sqrt(Math.pow(10,(data.pass_ripple/10))-1);
	double epsilon_stop = Math.sqrt(Math.pow(10,(data.stop_ripple/10))-1);

	if (data.f_order == 0){
    data.f_order = (int) Math.ceil(Math.log(epsilon_stop / epsilon_pass) / Math.log(analog_fs / analog_fp));
	}
	
	analog_omega = analog_fp/( Math.pow( epsilon_pass, 1.0/data.f_order ));

}

if ( bp_flag ) {

	double omega_pa = 2.0*Math.PI*pb_1/data.sample_frequency;
	double omega_pb = 2.0*Math.PI*pb_2/data.sample_frequency;

	// c_bp depends only on the two passband edges in radians.
	c_bp = Math.sin(omega_pa+omega_pb)/(Math.sin(omega_pa)+Math.sin(omega_pb));
	
	// With this c_bp, (c_bp - cos w)/sin w for the two passband edges has equal magnitude and
	// opposite sign, so the upper edge alone gives the prototype passband edge.
	analog_fp = Math.abs((c_bp - Math.cos(omega_pb))/Math.sin(omega_pb));


	double omega_sa = 2.0*Math.PI*sb_1/data.sample_frequency;
	double omega_sb = 2.0*Math.PI*sb_2/data.sample_frequency;

	double analog_fs1 = (c_bp - Math.cos(omega_sa))/Math.sin(omega_sa);
	double analog_fs2 = (c_bp - Math.cos(omega_sb))/Math.sin(omega_sb);


	// The smaller mapped stopband edge is the tighter constraint, so it drives the order estimate.
	analog_fs = Math.min( Math.abs(analog_fs1), Math.abs(analog_fs2) );
	
	double epsilon_pass = Math.sqrt(Math.pow(10,(data.pass_ripple/10))-1);
	double epsilon_stop = Math.sqrt(Math.pow(10,(data.stop_ripple/10))-1);
	
	if (data.f_order == 0){
    data.f_order = (int) Math.ceil(Math.log(epsilon_stop / epsilon_pass) / Math.log(analog_fs / analog_fp));
	}
	
	analog_omega = analog_fp/( Math.pow( epsilon_pass, 1.0/data.f_order ));

}

// A stop ripple at or below the pass ripple estimates no positive order.
if ( data.f_order <= 0 ){

	data.no_error = false;
	ErrorHandler error_handler = new ErrorHandler();
	error_handler.error(126);
	return false;
}

// Start from zeroed work arrays, so a second design on this object keeps nothing of the first.
den_prev_array = new double[5];
num_prev_array = new double[5];

// Poles on the unit circle, stored as (real, imag) pairs.
double[] poles = new double[ 2*data.f_order ];

int i = 0;

int k = 0;
// Fills the first f_order/2 pole pairs, one for each second-order section; an odd order leaves its
// real pole to a first-order section. For order 3 the single pair sits at angle pi/2 + pi/6, where
// cos = -0.5.
while( i < (data.f_order)/2 ) {

poles[k] = Math.cos((Math.PI/2) + (2*i+1)*Math.PI / (2*data.f_order));
poles[k+1] = Math.sin((Math.PI/2) + (2*i+1)*Math.PI / (2*data.f_order));

i++;
k = k + 2; 
}

double a0 = 0.0; //Normalization factor for conditioning the coefficients.
double si = 0.0; // -2 times the real part of the current pole.

if ( lp_flag ) {

// Order 1 needs one bilinear section: denominator (1+W) + (W-1)z^-1 and numerator W(1+z^-1), both
// divided by a0 = 1+W.
if ( data.f_order == 1 ) {

a0 = ( 1.0 + analog_omega );
data.real_ar_coef[0] = 1.0;
data.real_ar_lag[0] = 0;
data.real_ar_coef[1] = ( analog_omega - 1.0)/a0; // Since, a_0 = 1.
data.real_ar_lag[1] = -1;
data.real_ma_coef[0] = analog_omega/a0;
data.real_ma_lag[0] = 0;
data.real_ma_coef[1] = analog_omega/a0;
data.real_ma_lag[1] = -1;

}

else if ( data.f_order > 1 ) {
// taps counts the poles still to place. Each biquad uses two, and when one is left the loop adds a
// first-order section instead.
int taps = data.f_order;
si = -2.0*poles[0];
// The bilinear transform of W^2/(s^2 + si W s + W^2) gives the denominator a0 + 2(W^2-1)z^-1 + (1
// - si W + W^2)z^-2 and the numerator W^2(1 + 2z^-1 + z^-2). Dividing by a0 makes the leading term
// 1. For order 3, si = 1.
a0 = 1.0 + ( ( si ) * analog_omega ) + analog_omega*analog_omega;
den_prev_array[0] = 1.0;
den_prev_array[1] = 2.0*( analog_omega*analog_omega - 1.0 )/a0;
den_prev_array[2] = ( 1.0 - ( si ) * analog_omega + analog_omega*analog_omega )/a0;

num_prev_array[0] = analog_omega*analog_omega/a0;
num_prev_array[1] = 2.0*analog_omega*analog_omega/a0;
num_prev_array[2] = analog_omega*analog_omega/a0;

taps = taps -2;

// Adds (N+1)/2 - 1 more sections. Order 3 makes one pass with taps 1 and adds a first-order
// section; order 4 makes one pass with taps 2 and adds a biquad built from poles[2].
for( i = 1; i < (data.f_order+1)/2; i++ ) {

	if ( taps != 0 && taps != 1 ) {

	// New arrays are needed on each pass because mult accumulates with +=, so its output must
	// start at zero and be sized prev+curr-1.
	den_curr_array = new double[3];
	num_curr_array = new double[3];
	den_next_array = new double[ den_prev_array.length + den_curr_array.length - 1 ];
    num_next_array = new double[ num_prev_array.length + num_curr_array.length - 1 ];
	
	si = -2.0*poles[2*i];
	a0 = 1.0 + ( ( si ) * analog_omega ) + analog_omega*analog_omega;

	den_curr_array[0] = 1.0;
	den_curr_array[1] = 2.0*( analog_omega*analog_omega - 1.0 )/a0;
	den_curr_array[2] = ( 1.0 - ( si ) * analog_omega + analog_omega*analog_omega )/a0;
	
	mult( den_prev_array, den_curr_array, den_next_array );
	den_prev_array = den_next_array;
	
	num_curr_array[0] = analog_omega*analog_omega/a0;
	num_curr_array[1] = 2.0*analog_omega*analog_omega/a0;
	num_curr_array[2] = analog_omega*analog_omega/a0;
	
	mult( num_prev_array, num_curr_array, num_next_array );
	num_prev_array = num_next_array;
	
	taps = taps -2;

	}
	
	else {

	den_curr_array = new double[ 2 ];
	num_curr_array = new double[ 2 ];
	
	den_next_array = new double[ den_prev_array.length + den_curr_array.length - 1 ];
    num_next_array = new double[ num_prev_array.length + num_curr_array.length - 1 ];

	a0 = ( 1.0 + analog_omega );

	den_curr_array[0] = 1.0;
	den_curr_array[1] = ( analog_omega - 1.0 )/a0;
	
	mult( den_prev_array, den_curr_array, den_next_array );
	den_prev_array = den_next_array;
 
	num_curr_array[0] = analog_omega/a0;
	num_curr_array[1] = analog_omega/a0;
		
	mult( num_prev_array, num_curr_array, num_next_array );
	den_prev_array = den_next_array;
	num_prev_array = num_next_array;

}
}
}
// From here on f_order holds the coefficient count N+1, which the final copy loop reads.
data.f_order = data.f_order + 1;
}

if ( hp_flag ) {

if ( data.f_order == 1 ){

a0 = 1.0 + analog_omega;
data.real_ar_coef[0] = 1;
data.real_ar_lag[0] = 0;
data.real_ar_coef[1] = -(analog_omega - 1.0)/a0;
data.real_ar_lag[1] = -1;
data.real_ma_coef[0] = analog_omega/a0;
data.real_ma_lag[0] = 0;
data.real_ma_coef[1] = -analog_omega/a0;
data.real_ma_lag[1] = -1;
}

else if( data.f_order > 1 ) {
int taps = data.f_order;
si = -2.0*poles[0];
a0 = 1.0 + ( ( si ) * analog_omega ) + analog_omega*analog_omega;
den_prev_array[0] = 1.0;
// High-pass sections match the low-pass ones with their z^-1 coefficients negated.
den_prev_array[1] = -2.0*( analog_omega*analog_omega - 1.0 )/a0;
den_prev_array[2] = ( 1.0 - ( si ) * analog_omega + analog_omega*analog_omega )/a0;
 
num_prev_array[0] = analog_omega*analog_omega/a0;
num_prev_array[1] = -2.0*analog_omega*analog_omega/a0;
num_prev_array[2] = analog_omega*analog_omega/a0;

taps = taps -2;

for( i = 1; i < (data.f_order+1)/2; i++ ) {
	if ( taps != 0 && taps != 1 ) {

	den_curr_array = new double[ 3 ];
	num_curr_array = new double[ 3 ];
	
	den_next_array = new double[ den_prev_array.length + den_curr_array.length - 1 ];
    num_next_array = new double[ num_prev_array.length + num_curr_array.length - 1 ];
	
	si = -2.0*poles[2*i];
	a0 = 1.0 + ( ( si ) * analog_omega ) + analog_omega*analog_omega;

	den_curr_array[0] = 1.0;
	den_curr_array[1] = -2.0*( analog_omega*analog_omega - 1.0 )/a0;
	den_curr_array[2] = ( 1.0 - ( si ) * analog_omega + analog_omega*analog_omega )/a0;
	
	mult( den_prev_array, den_curr_array, den_next_array );
	den_prev_array = den_next_array;
	
	num_curr_array[0] = analog_omega*analog_omega/a0;
	num_curr_array[1] = -2.0*analog_omega*analog_omega/a0;
	num_curr_array[2] = analog_omega*analog_omega/a0;
	
	mult( num_prev_array, num_curr_array, num_next_array );
	num_prev_array = num_next_array;
	
	taps = taps -2;
	}
	else{
		
	den_curr_array = new double[ 2 ];
	num_curr_array = new double[ 2 ];
	
	den_next_array = new double[ den_prev_array.length + den_curr_array.length - 1 ];
    num_next_array = new double[ num_prev_array.length + num_curr_array.length - 1 ];

	a0 = 1.0 + analog_omega;

	den_curr_array[0] = 1.0;
	den_curr_array[1] = -( analog_omega - 1.0 )/a0;
	
	mult( den_prev_array, den_curr_array, den_next_array );
	den_prev_array = den_next_array;

	num_curr_array[0] = analog_omega/a0;
	num_curr_array[1] = -analog_omega/a0;
		
	mult( num_prev_array, num_curr_array, num_next_array );
	den_prev_array = den_next_array;
	num_prev_array = num_next_array;
}
}
}

data.f_order = data.f_order + 1;
}

 if ( bp_flag ) {

if ( data.f_order == 1 ) {

// Each prototype pole doubles in band-pass form, so a first-order design has three coefficients on
// each side, with a zero middle numerator term.
a0 = 1.0 + analog_omega;
data.real_ar_coef[0] = 1.0;
data.real_ar_lag[0] = 0;
data.real_ar_coef[1] = -(2.0*c_bp)/a0;
data.real_ar_lag[1] = -1;
data.real_ar_coef[2] = ( 1.0 - analog_omega )/a0;
data.real_ar_lag[2] = -2;

data.real_ma_coef[0] = analog_omega/a0;
data.real_ma_lag[0] = 0;
data.real_ma_coef[1] = 0;
data.real_ma_lag[1] = -1;
data.real_ma_coef[2] = -analog_omega/a0;
data.real_ma_lag[2] = -2;

}
else if( data.f_order > 1 ) {

int taps = data.f_order;
si = -2.0*poles[0];
a0 = 1.0 + ( ( si ) * analog_omega ) + analog_omega*analog_omega;

den_prev_array[0] = 1.0;
// Each prototype biquad becomes a fourth-order section whose coefficients combine c_bp with the
// prototype terms. Its numerator, W^2(1 - 2z^-2 + z^-4), has no odd powers.
den_prev_array[1] = 2.0*c_bp*( analog_omega*( -si) - 2.0 )/a0;
den_prev_array[2] = 2.0*( 2.0*c_bp*c_bp + 1.0 - analog_omega*analog_omega )/a0;
den_prev_array[3] = -2.0*c_bp*( analog_omega*( -si) + 2.0 )/a0;
den_prev_array[4] = ( 1.0 - ( si ) * analog_omega + analog_omega*analog_omega )/a0;
 
num_prev_array[0] = analog_omega*analog_omega/a0;
num_prev_array[1] = 0;
num_prev_array[2] = -2.0*analog_omega*analog_omega/a0;
num_prev_array[3] = 0;
num_prev_array[4] = analog_omega*analog_omega/a0;
	
taps = taps -2;

for( i = 1; i < (data.f_order+1)/2; i++ ) {

	if ( taps != 0 && taps != 1 ) {
	den_curr_array = new double[ 5 ];
	num_curr_array = new double[ 5 ];
	
	den_next_array = new double[ den_prev_array.length + den_curr_array.length - 1 ];
	num_next_array = new double[ num_prev_array.length + num_curr_array.length - 1 ];

	si = -2.0*poles[2*i];
	a0 = 1.0 + ( (si) * analog_omega ) + analog_omega*analog_omega;

	den_curr_array[0] = 1.0;
	den_curr_array[1] = 2.0*c_bp*( analog_omega*(-si) - 2.0 )/a0;
	den_curr_array[2] = 2.0*( 2.0*c_bp*c_bp + 1.0 - analog_omega*analog_omega )/a0;
	den_curr_array[3] = -2.0*c_bp*( analog_omega*(-si) + 2.0 )/a0;
	den_curr_array[4] = ( 1.0 - (si) * analog_omega + analog_omega*analog_omega )/a0;
	
	mult( den_prev_array, den_curr_array, den_next_array );
	den_prev_array = den_next_array;
	
	num_curr_array[0] = analog_omega*analog_omega/a0;
	num_curr_array[1] = 0;
	num_curr_array[2] = -2.0*analog_omega*analog_omega/a0;
	num_curr_array[3] = 0;
	num_curr_array[4] = analog_omega*analog_omega/a0;

	mult( num_prev_array, num_curr_array, num_next_array );
	num_prev_array = num_next_array;
	
	taps = taps -2;
	}
	
	else {
	// The leftover real pole becomes a second-order band-pass section, the same one an order-1
	// design uses.
	den_curr_array = new double [ 3 ];
	num_curr_array = new double[ 3 ];
	
	den_next_array = new double[ den_prev_array.length + den_curr_array.length - 1 ];
	num_next_array = new double[ num_prev_array.length + num_curr_array.length - 1 ];

	a0 = analog_omega + 1.0;

	den_curr_array[0] = 1.0;
	den_curr_array[1] = -(2.0*c_bp)/a0;
	den_curr_array[2] = ( 1.0 - analog_omega )/a0;

	mult( den_prev_array, den_curr_array, den_next_array );
	den_prev_array = den_next_array;
	
	num_curr_array[0] = analog_omega/a0;
	num_curr_array[1] = 0;
	num_curr_array[2] = -analog_omega/a0;	
	mult( num_prev_array, num_curr_array, num_next_array );
	den_prev_array = den_next_array;
	num_prev_array = num_next_array;
}
}
}

// Band-pass doubles the order, giving 2N+1 coefficients, so order 3 yields 7.
data.f_order = 2*data.f_order + 1;
}

// Lag -i pairs each coefficient with a delay of i samples. The coefficient and lag arrays in data
// must hold at least f_order entries. A first-order design (poles holds two entries per order)
// has written its coefficients above.
for( i = 0; i < data.f_order && poles.length > 2; i++ ) {
	
	// Copying only f_order entries drops the extra zeros that the length-5 starting arrays carry
	// through every product.
	data.real_ar_coef[i] = den_prev_array[i];
	data.real_ar_lag[i] = -i;
	
	data.real_ma_coef[i] = num_prev_array[i];
	data.real_ma_lag[i] = -i;
}

return true;
}

//**************************************************************

public void mult (double[] ip, double[] op, double[] next) {

/* Polynomial multiplication: the product of ip and op is
accumulated into next, with each term of ip shifted by its position.
*/
	int index = 0;

	// next must be zeroed and hold at least ip.length + op.length - 1 entries. Position j+k
	// collects every product whose powers add up, so (1, a) times (1, b) gives (1, a+b, ab).
	for (int j = 0; j < (ip.length); j++ ) {
	index = j;
    for (int k = 0; k < (op.length); k++ ) {
	next[index]+= ( ip[j] * op[k] );
	index++;
}
}
}
}
