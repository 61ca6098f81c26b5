/**
 * Designs a digital Chebyshev lowpass, highpass or bandpass filter from the band edges, transition
 * width, stop attenuation and order held in a shared Data object, and writes the recursive (AR)
 * and feed-forward (MA) coefficients with their lags back into that object. real_filter_chebyshev
 * validates the inputs, picks the filter type from the band edges, prewarps those edges, estimates
 * the order when none is given, places the analog poles, then turns each pole or conjugate pair
 * into a bilinear-transformed section. The sections are multiplied together through mult using the
 * instance work arrays, so one object should run one design at a time. On success data.f_order is
 * overwritten with the number of coefficients written.
 */
class Filter_Chebyshev {

	/**
	 * Polynomial work arrays: the prev array holds the product of the sections built so far, curr
	 * the section being added, and next the result of mult; the sizes set here are replaced per
	 * section during a design.
	 */
	double[] den_curr_array = new double[5];
	double[] den_prev_array = new double[5];
	double[] den_next_array = new double[den_curr_array.length
			+ den_prev_array.length - 1];
	double[] num_curr_array = new double[5];
	double[] num_prev_array = new double[5];
	double[] num_next_array = new double[num_curr_array.length
			+ num_prev_array.length - 1];
	/**
	 * analog_fp and analog_fs are the prewarped passband and stopband edges; analog_omega is
	 * analog_fp scaled by cosh(acosh(1/epsilon_pass)/N), and each section's omega is a pole
	 * magnitude times it.
	 */
	double analog_fp = 0, analog_fs = 0;
	double analog_omega = 0;
	double pb_1, pb_2, sb_1, sb_2;
	/**
	 * c_bp is set only for bandpass designs and feeds the z^-1 and z^-3 terms of every bandpass
	 * section.
	 */
	double c_bp, c_bs;
	double a_term;
	double epsilon_pass, epsilon_stop;

	/**
	 * Each call reassigns all three of lp_flag, hp_flag and bp_flag from the band-edge test.
	 */
	boolean lp_flag = false;
	boolean hp_flag = false;
	boolean bp_flag = false;
	boolean bs_flag = false;
	Data data;
	
	Filter_Chebyshev(Data d) {
		data = d;
	}

	/**
	 * Returns false after reporting an error code and clearing data.no_error, or true after
	 * writing coefficients; data's coefficient and lag arrays must already be allocated.
	 */
	public boolean real_filter_chebyshev() {
		// to check the sampling frequency
		if (data.sample_frequency <= 0) {
			data.no_error = false;
			ErrorHandler error_handler = new ErrorHandler();
			error_handler.error(102);// sampling frequency less than or equal to 0
			return false;
		}
		// to check the lower cutoff frequency
		if (data.f_lower < 0) {
			data.no_error = false;
			ErrorHandler error_handler = new ErrorHandler();
			error_handler.error(103);// the lower cutoff frequency less than 0
			return false;
		}
		// to check the upper cutoff frequency
		if (data.f_upper < data.f_lower) {
			data.no_error = false;
			ErrorHandler error_handler = new ErrorHandler();
			error_handler.error(122);// the upper cutoff frequency less than lower cutoff frequency
			return false;
		}
		// to check the transition band
		if (data.delta <= 0) {
			data.no_error = false;
			ErrorHandler error_handler = new ErrorHandler();
			error_handler.error(105);// transition band less than or equal to 0
			return false;
		}
		// to check the stopband attenuation
		if (data.stop_ripple < 0) {
			data.no_error = false;
			ErrorHandler error_handler = new ErrorHandler();
			error_handler.error(121);//stopband attenuation less than 0
			return false;
		}
		// to check the filter order
		if (data.f_order < 0) {
			data.no_error = false;
			ErrorHandler error_handler = new ErrorHandler();
			error_handler.error(115);//filter order less than 0
			return false;
		}

		pb_1 = data.f_lower;
		pb_2 = data.f_upper;
		// The stopband sits delta outside each passband edge: with f_lower 100 and delta 50, sb_1
		// is 50, while f_lower 30 gives -20 and so a lowpass design.
		sb_1 = data.f_lower - data.delta;
		sb_2 = data.f_upper + data.delta;
		// The pass ripple is fixed at 1 before any epsilon is derived, so a caller's value is
		// overwritten.
		data.pass_ripple = 1;

		// checking the filter type

		if ((pb_1 == 0) || (sb_1 < 0)) { // lp condition
			lp_flag = true;
			hp_flag = false;
			bp_flag = false;
		} else if ((pb_1 != 0) && (pb_2 >= (data.sample_frequency / 2.0))) {
			hp_flag = true;// hp condition
			lp_flag = false;
			bp_flag = false;
		} else { // bp condition
			bp_flag = true;
			lp_flag = false;
			hp_flag = false;
		}

		if (lp_flag) {
			// to calculate analog omega
			analog_fp = Math.tan((Math.PI * pb_2) / data.sample_frequency);
			analog_fs = Math.tan((Math.PI * sb_2) / data.sample_frequency);
			epsilon_pass = Math.sqrt(Math.pow(10, data.pass_ripple / 10) - 1);
			epsilon_stop = Math.sqrt(Math.pow(10, data.stop_ripple / 10) - 1);
			double temp_Ripple = epsilon_stop / epsilon_pass;
			double temp_Band = analog_fs / analog_fp;
			// The order is estimated only when the caller passed 0, as ceil(acosh(ripple
			// ratio)/acosh(band ratio)) with acosh written in log form; a ripple ratio near 196.5
			// and band ratio 1.57 give ceil(5.97/1.02) = 6.
			if (data.f_order == 0) {
				data.f_order = (int) Math.ceil(Math.log(temp_Ripple
							+ Math.sqrt(temp_Ripple * temp_Ripple - 1))
							/ Math.log(temp_Band
									+ Math.sqrt(temp_Band * temp_Band - 1)));
			}

			// acosh(1/epsilon_pass)/N in log form; the next line multiplies analog_fp by the cosh
			// of it, written as the mean of two exponentials.
			double inv_hyp_cos = Math.log((1 / epsilon_pass)
					+ Math.sqrt((1 / epsilon_pass) * (1 / epsilon_pass) - 1))
					/ data.f_order;
			analog_omega = analog_fp * (Math.exp(inv_hyp_cos) + Math.exp(-inv_hyp_cos)) / 2;
		}

		if (hp_flag) {
			// Highpass uses the cotangent of the lower edges, so sb_1 below pb_1 makes analog_fs
			// exceed analog_fp and the band ratio rise above 1, as in the lowpass case.
			analog_fp = 1 / Math.tan((Math.PI * pb_1) / data.sample_frequency);
			analog_fs = 1 / Math.tan((Math.PI * sb_1) / data.sample_frequency);
			epsilon_pass = Math.sqrt(Math.pow(10, data.pass_ripple / 10) - 1);
			epsilon_stop = Math.sqrt(Math.pow(10, data.stop_ripple / 10) - 1);
			double temp_Ripple = epsilon_stop / epsilon_pass;
			double temp_Band = analog_fs / analog_fp;
			if (data.f_order == 0) {
				data.f_order = (int) Math.ceil(Math.log(temp_Ripple
							+ Math.sqrt(temp_Ripple * temp_Ripple - 1))
							/ Math.log(temp_Band
									+ Math.sqrt(temp_Band * temp_Band - 1)));
			}
			double inv_hyp_cos = Math.log((1 / epsilon_pass)
					+ Math.sqrt((1 / epsilon_pass) * (1 / epsilon_pass) - 1))
					/ data.f_order;
			analog_omega = analog_fp * (Math.exp(inv_hyp_cos) + Math.exp(-inv_hyp_cos)) / 2;
		}

		if (bp_flag) {
			double omega_pa = 2 * Math.PI * pb_1 / data.sample_frequency;
			double omega_pb = 2 * Math.PI * pb_2 / data.sample_frequency;
			// sin(a+b)/(sin a + sin b) equals the cosine of the centre angle over the cosine of
			// the half-width; analog_fp maps the upper passband edge through (c_bp - cos w)/sin w.
			c_bp = Math.sin((omega_pa + omega_pb))
					/ (Math.sin(omega_pa) + Math.sin(omega_pb));
			analog_fp = Math.abs((c_bp - Math.cos(omega_pb)) / Math.sin(omega_pb));
			double omega_sa = 2 * Math.PI * sb_1 / data.sample_frequency;
			double omega_sb = 2 * Math.PI * sb_2 / data.sample_frequency;
			double analog_fs1 = (c_bp - Math.cos(omega_sa)) / Math.sin(omega_sa);
		    double analog_fs2 = (c_bp - Math.cos(omega_sb)) / Math.sin(omega_sb);
			// Both stopband edges are mapped and the smaller magnitude is kept, giving the smaller
			// band ratio and so the larger estimated order.
			analog_fs = Math.min(Math.abs(analog_fs1), Math.abs(analog_fs2));
			epsilon_pass = Math.sqrt(Math.pow(10, data.pass_ripple / 10) - 1);
			epsilon_stop = Math.sqrt(Math.pow(10, data.stop_ripple / 10) - 1);
			double temp_Ripple = epsilon_stop / epsilon_pass;
			double temp_Band = analog_fs / analog_fp;

			if (data.f_order == 0) {
				data.f_order = (int) Math.ceil(Math.log(temp_Ripple + Math.sqrt(temp_Ripple * temp_Ripple - 1))
							/ Math.log(temp_Band + Math.sqrt(temp_Band * temp_Band - 1)));
			}

			double inv_hyp_cos = Math.log((1 / epsilon_pass)
					+ Math.sqrt((1 / epsilon_pass) * (1 / epsilon_pass) - 1))
					/ data.f_order;
			analog_omega = analog_fp * (Math.exp(inv_hyp_cos) + Math.exp(-inv_hyp_cos)) / 2;
		}

		// A stop ripple at or below the pass ripple estimates no positive order.
		if (data.f_order <= 0) {
			// In Java a NaN from Math.ceil casts to int 0, so an estimate that fails numerically
			// also ends here.
			data.no_error = false;
			ErrorHandler error_handler = new ErrorHandler();
			error_handler.error(126);
			return false;
		}

		// Start from zeroed work arrays, so a second design on this object keeps nothing of the
		// first.
		den_prev_array = new double[5];
		num_prev_array = new double[5];

		double realpole_butterworth = 0;
		double imagpole_butterworth = 0;
		// poles stores real and imaginary parts interleaved for the (N+1)/2 poles with positive
		// imaginary part; their conjugates are covered by the second-order sections.
		double[] poles = new double[2 * data.f_order];
		double[] abs_poles = new double[data.f_order];

		double inv_epsilon_pass = 1 / epsilon_pass;
		a_term = Math.log(inv_epsilon_pass + Math.sqrt(inv_epsilon_pass * inv_epsilon_pass + 1)) / data.f_order;
		int i = 0;

		int k = 0;
		// del is 1/epsilon_pass and mu is asinh(del)/N in log form; with pass ripple 1, del ≈
		// 1.965 and for N = 6 mu ≈ ln(4.170)/6 ≈ 0.238.
		double del = Math.sqrt(Math.pow(10, 0.1 * data.pass_ripple) - 1);
		del = 1 / del;
		double mu = Math.log(del + Math.sqrt(del * del + 1)) / data.f_order;
		// Butterworth angles pi/2 + (2i+1)pi/(2N) have their real part scaled by sinh(mu) and
		// imaginary part by cosh(mu); for N = 6, i = 0 gives a pole near (-0.062, 0.994), and for
		// odd N the last index (N-1)/2 gives angle pi, a real pole.
		for (i = 0; i < ((data.f_order + 1) / 2); i++) {
			realpole_butterworth = Math.cos(Math.PI / 2 + (2 * i + 1) * Math.PI/ (2 * data.f_order));
			imagpole_butterworth = Math.sin(Math.PI / 2 + (2 * i + 1) * Math.PI/ (2 * data.f_order));
			poles[k] = ((Math.exp(mu) - Math.exp(-mu)) * realpole_butterworth / 2);
			poles[k + 1] = ((Math.exp(mu) + Math.exp(-mu)) * imagpole_butterworth / 2);
			abs_poles[i] = Math.sqrt(poles[k] * poles[k] + poles[k + 1] * poles[k + 1]);
			k += 2;
		}

		// omega and si are indexed by pole, and omega.length equals the design order, which the
		// final copy loop uses to skip first-order designs.
		double[] omega = new double[data.f_order];
		double a0 = 0.0;
		double[] si = new double[data.f_order];
		if (lp_flag) {
			// A first-order design is written straight into data: denominator 1 +
			// ((w-1)/(w+1))z^-1 and numerator (w/(w+1))(1 + z^-1).
			if (data.f_order == 1) {// 1st order filter
				omega[0] = abs_poles[0] * analog_omega;
				a0 = omega[0] + 1;
				data.real_ar_coef[0] = 1;
				data.real_ar_lag[0] = 0;
				data.real_ar_coef[1] = ((omega[0] - 1) / a0);
				data.real_ar_lag[1] = -1;
				data.real_ma_coef[0] = omega[0] / a0;
				data.real_ma_lag[0] = 0;
				data.real_ma_coef[1] = omega[0] / a0;
				data.real_ma_lag[1] = -1;
			} else if (data.f_order > 1) {
				// taps counts order still to be covered; the first section is always second order
				// from pole 0, and each later pass adds a second-order section for a conjugate
				// pair or a first-order one for the remaining real pole.
				int taps = data.f_order;
				// si = -2 Re(p)/|p| is positive because the poles lie in the left half-plane;
				// dividing by a0 = 1 + si w + w^2 makes the leading denominator coefficient 1.
				si[0] = -2 * poles[0] / abs_poles[0];
				omega[0] = abs_poles[0] * analog_omega;
				a0 = (1 + si[0] * omega[0] + omega[0] * omega[0]);
				den_prev_array[0] = 1.0d;
				den_prev_array[1] = (2 * omega[0] * omega[0] - 2) / a0;
				den_prev_array[2] = (1 - si[0] * omega[0] + omega[0] * omega[0]) / a0;
				num_prev_array[0] = omega[0] * omega[0] / a0;
				num_prev_array[1] = (2 * omega[0] * omega[0]) / a0;
				num_prev_array[2] = omega[0] * omega[0] / a0;
				taps = taps - 2;
				for (i = 1; i < ((data.f_order + 1) / 2); i++) {
					// For N = 3, taps is 1 on pass i = 1, so the real pole becomes a first-order
					// section; for N = 4 taps is 2 and a second pair follows.
					if ((taps == 0) || (taps == 1)) {
						den_curr_array = new double[2];
						num_curr_array = new double[2];
						// mult adds into next rather than assigning, so next must be a fresh zero
						// array of length prev + curr - 1.
						den_next_array = new double[den_prev_array.length + den_curr_array.length - 1];
						num_next_array = new double[num_prev_array.length + num_curr_array.length - 1];
						omega[i] = abs_poles[i] * analog_omega;
						a0 = omega[i] + 1;
						den_curr_array[0] = 1.0d;
						den_curr_array[1] = (omega[i] - 1) / a0;
						mult(den_prev_array, den_curr_array, den_next_array);
						den_prev_array = den_next_array;
						num_curr_array[0] = omega[i] / a0;
						num_curr_array[1] = omega[i] / a0;
						mult(num_prev_array, num_curr_array, num_next_array);
						den_prev_array = den_next_array;
						num_prev_array = num_next_array;
					} else {
						den_curr_array = new double[3];
						num_curr_array = new double[3];
						den_next_array = new double[den_prev_array.length + den_curr_array.length - 1];
						num_next_array = new double[num_prev_array.length + num_curr_array.length - 1];
						// intialized both the arrays to zero
						omega[i] = abs_poles[i] * analog_omega;
						si[i] = -2 * poles[2 * i] / abs_poles[i];
						a0 = (1 + si[i] * omega[i] + omega[i] * omega[i]);
						
						den_curr_array[0] = 1.0d;
						den_curr_array[1] = (2 * omega[i] * omega[i] - 2) / a0;
						den_curr_array[2] = (1 - si[i] * omega[i] + omega[i] * omega[i])
								/ a0;
						mult(den_prev_array, den_curr_array, den_next_array);
						den_prev_array = den_next_array;
						num_curr_array[0] = omega[i] * omega[i] / a0;
						num_curr_array[1] = (2 * omega[i] * omega[i]) / a0;
						num_curr_array[2] = omega[i] * omega[i] / a0;
						mult(num_prev_array, num_curr_array, num_next_array);
						num_prev_array = num_next_array;
						taps = taps - 2;
					}
				}

			}
			// f_order becomes N+1, the count of coefficients copied below; the product may be
			// longer with trailing zeros, as N = 2 uses 3 of the 5 entries.
			data.f_order = data.f_order + 1;
		}

		if (hp_flag) {
			if (data.f_order == 1) {// 1st order filter
				omega[0] = abs_poles[0] * analog_omega;
				a0 = omega[0] + 1;
				data.real_ar_coef[0] = 1;
				data.real_ar_lag[0] = 0;
				// Highpass mirrors lowpass with z^-1 replaced by -z^-1, so each odd-power
				// coefficient changes sign.
				data.real_ar_coef[1] = -((omega[0] - 1) / a0);
				data.real_ar_lag[1] = -1;
				data.real_ma_coef[0] = omega[0] / a0;
				data.real_ma_lag[0] = 0;
				data.real_ma_coef[1] = -omega[0] / a0;
				data.real_ma_lag[1] = -1;
			} else if (data.f_order > 1) {
				int taps = data.f_order;
				si[0] = -2 * poles[0] / abs_poles[0];
				omega[0] = abs_poles[0] * analog_omega;
				a0 = (1 + si[0] * omega[0] + omega[0] * omega[0]);
				den_prev_array[0] = 1.0d;
				den_prev_array[1] = -(2 * omega[0] * omega[0] - 2) / a0;
				den_prev_array[2] = (1 - si[0] * omega[0] + omega[0] * omega[0]) / a0;
				num_prev_array[0] = omega[0] * omega[0] / a0;
				num_prev_array[1] = -(2 * omega[0] * omega[0]) / a0;
				num_prev_array[2] = omega[0] * omega[0] / a0;
				taps = taps - 2;
				for (i = 1; i < ((data.f_order + 1) / 2); i++) {
					if ((taps == 0) || (taps == 1)) {
						den_curr_array = new double[2];
						num_curr_array = new double[2];
						den_next_array = new double[den_prev_array.length + den_curr_array.length - 1];
						num_next_array = new double[num_prev_array.length + num_curr_array.length - 1];
						omega[i] = abs_poles[i] * analog_omega;
						a0 = omega[i] + 1;
						den_curr_array[0] = 1.0d;
						den_curr_array[1] = -(omega[i] - 1) / a0;
						mult(den_prev_array, den_curr_array, den_next_array);
						den_prev_array = den_next_array;
						num_curr_array[0] = omega[i] / a0;
						num_curr_array[1] = -omega[i] / a0;
						mult(num_prev_array, num_curr_array, num_next_array);
						den_prev_array = den_next_array;
						num_prev_array = num_next_array;
					} else {
						den_curr_array = new double[3];
						num_curr_array = new double[3];
						den_next_array = new double[den_prev_array.length + den_curr_array.length - 1];
						num_next_array = new double[num_prev_array.length + num_curr_array.length - 1];
						omega[i] = abs_poles[i] * analog_omega;
						si[i] = -2 * poles[2 * i] / abs_poles[i];
						a0 = (1 + si[i] * omega[i] + omega[i] * omega[i]);
						
						den_curr_array[0] = 1.0d;
						den_curr_array[1] = -(2 * omega[i] * omega[i] - 2) / a0;
						den_curr_array[2] = (1 - si[i] * omega[i] + omega[i] * omega[i])/ a0;
						mult(den_prev_array, den_curr_array, den_next_array);
						den_prev_array = den_next_array;
						num_curr_array[0] = omega[i] * omega[i] / a0;
						num_curr_array[1] = -(2 * omega[i] * omega[i]) / a0;
						num_curr_array[2] = omega[i] * omega[i] / a0;
						mult(num_prev_array, num_curr_array, num_next_array);
						num_prev_array = num_next_array;
						taps = taps - 2;

					}
				}
			}
			data.f_order = data.f_order + 1;
		}

		if (bp_flag) {
			// Bandpass turns the single analog pole into a second-order digital section and each
			// pair into a fourth-order one, with numerators w(1 - z^-2)/a0 and w^2(1 - z^-2)^2/a0.
			if (data.f_order == 1) {
				omega[0] = abs_poles[0] * analog_omega;
				a0 = omega[0] + 1;
				data.real_ar_coef[0] = 1;
				data.real_ar_lag[0] = 0;
				data.real_ar_coef[1] = -(2 * c_bp) / a0;
				data.real_ar_lag[1] = -1;
				data.real_ar_coef[2] = (1 - omega[0]) / a0;
				data.real_ar_lag[2] = -2;
				data.real_ma_coef[0] = omega[0] / a0;
				data.real_ma_lag[0] = 0;
				data.real_ma_coef[1] = 0.0;
				data.real_ma_lag[1] = -1;
				data.real_ma_coef[2] = -omega[0] / a0;
				data.real_ma_lag[2] = -2;
			} else if (data.f_order > 1) {
				int taps = data.f_order;
				si[0] = -2 * poles[0] / abs_poles[0];
				omega[0] = abs_poles[0] * analog_omega;
				a0 = (1 + si[0] * omega[0] + omega[0] * omega[0]);
				den_prev_array[0] = 1.0d;
				// Here the first section fills all five entries of den_prev_array, unlike lowpass
				// and highpass.
				den_prev_array[1] = 2 * c_bp * (-si[0] * omega[0] - 2) / a0;
				den_prev_array[2] = 2 * (2 * c_bp * c_bp + 1 - omega[0]	* omega[0])/ a0;
				den_prev_array[3] = -2 * c_bp * (omega[0] * -si[0] + 2) / a0;
				den_prev_array[4] = (1 - si[0] * omega[0] + omega[0] * omega[0])/ a0;
				num_prev_array[0] = omega[0] * omega[0] / a0;
				num_prev_array[1] = 0.0;
				num_prev_array[2] = -2 * omega[0] * omega[0] / a0;
				num_prev_array[3] = 0.0;
				num_prev_array[4] = omega[0] * omega[0] / a0;
				taps = taps - 2;
				for (i = 1; i < ((data.f_order + 1) / 2); i++) {
					if ((taps == 0) || (taps == 1)) {
						// The real pole left for odd N gives a three-coefficient section centred
						// by c_bp.
						den_curr_array = new double[3];
						num_curr_array = new double[3];
						den_next_array = new double[den_prev_array.length
								+ den_curr_array.length - 1];
						num_next_array = new double[num_prev_array.length
								+ num_curr_array.length - 1];
						omega[i] = abs_poles[i] * analog_omega;
						a0 = omega[i] + 1;
						den_curr_array[0] = 1.0d;
						den_curr_array[1] = -2 * c_bp / a0;
						den_curr_array[2] = (1 - omega[i]) / a0;
						mult(den_prev_array, den_curr_array, den_next_array);
						den_prev_array = den_next_array;
						num_curr_array[0] = omega[i] / a0;
						num_curr_array[1] = 0.0;
						num_curr_array[2] = -omega[i] / a0;
						mult(num_prev_array, num_curr_array, num_next_array);
						den_prev_array = den_next_array;
						num_prev_array = num_next_array;
					} else {
						den_curr_array = new double[5];
						num_curr_array = new double[5];
						den_next_array = new double[den_prev_array.length + den_curr_array.length - 1];
						num_next_array = new double[num_prev_array.length + num_curr_array.length - 1];
						omega[i] = abs_poles[i] * analog_omega;
						si[i] = -2 * poles[2 * i] / abs_poles[i];
						a0 = (1 + si[i] * omega[i] + omega[i] * omega[i]);
						
						den_curr_array[0] = 1.0d;
						den_curr_array[1] = 2 * c_bp * (-si[i] * omega[i] - 2) / a0;
						den_curr_array[2] = 2 * (2 * c_bp * c_bp + 1 - omega[i] * omega[i])/ a0;
						den_curr_array[3] = -2 * c_bp * (omega[i] * -si[i] + 2) / a0;
						den_curr_array[4] = (1 - si[i] * omega[i] + omega[i] * omega[i])/ a0;
						mult(den_prev_array, den_curr_array, den_next_array);
						den_prev_array = den_next_array;
						num_curr_array[0] = omega[i] * omega[i] / a0;
						num_curr_array[1] = 0.0;
						num_curr_array[2] = -2 * omega[i] * omega[i] / a0;
						num_curr_array[3] = 0.0;
						num_curr_array[4] = omega[i] * omega[i] / a0;
						mult(num_prev_array, num_curr_array, num_next_array);
						num_prev_array = num_next_array;
						taps = taps - 2;
					}
				}
			}
			// f_order becomes 2N+1, the number of bandpass coefficients copied below.
			data.f_order = 2 * data.f_order + 1;
		}

		// Copies coefficients with lag -i. data's coefficient and lag arrays must hold at least
		// f_order entries. A first-order design (omega holds one entry per order) has written
		// its coefficients above.
		for (i = 0; i < data.f_order && omega.length > 1; i++) {
			// Index i of each product multiplies z^-i and is stored with lag -i.
			data.real_ar_coef[i] = den_prev_array[i];
			data.real_ar_lag[i] = -i;
			data.real_ma_coef[i] = num_prev_array[i];
			data.real_ma_lag[i] = -i;
		}

		return true;
	}

	/**
	 * Polynomial product of ip and op added into next, with next[j+k] += ip[j]·op[k]; next needs
	 * at least ip.length + op.length - 1 zeroed entries, and [1, a] times [1, b] gives [1, a+b,
	 * ab].
	 */
	public void mult(double[] ip, double[] op, double[] next) {
		int index;
		for (int j = 0; j < ip.length; j++) {
			index = j;
			for (int k = 0; k < op.length; k++) {
				next[index] = next[index] + ip[j] * op[k];
				index++;
			}
		}
	}
}
