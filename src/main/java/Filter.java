//
//                                    Filter
//
//-------------------------------------------------------------------------------------------------------------------------------------------------

// this class contains methods for processing each of the filter
// design algorithms.

class Filter {

	Data data;                      // filter parameters
	
	Filter(Data d) {                // constructor
	
		data = d;
	
	}

	/**
	 * Runs the design routine picked by algo_design_flag (1 to 12); any other value changes
	 * nothing, and true is returned in every case.
	 */
	public boolean start_filter() {
	     
		 // process the selected design algorithm

		if (data.algo_design_flag == 1) {
		
			// initialize the coefficient arrays and call Filter_Kaiser
			// if the user has chosen the Kaiser algorithm
			
			for (int q=0; q < data.max_num_coefs; q++) {
				data.real_ma_coef[q] = 0;
				data.real_ma_lag[q] = 0;
				data.real_ar_coef[q] = 0;
				data.real_ar_lag[q] = 0;
			}
			
			Filter_Kaiser kaiser = new Filter_Kaiser(data);
			// The ideal response must be built before real_filter_kaiser runs.
			kaiser.ideal_filter_kaiser();
			kaiser.real_filter_kaiser();
		}

		if (data.algo_design_flag == 2) {
		
			// initialize the coefficient arrays and call Filter_Linear_Prediction
			// if the user has chosen the Linear Prediction algorithm
		
			for (int q=0; q < data.max_num_coefs; q++) {
				data.real_ma_coef[q] = 0;
				data.real_ma_lag[q] = 0;
				data.real_ar_coef[q] = 0;
				data.real_ar_lag[q] = 0;
			}
		
			Filter_Linear_Prediction linear_prediction = new Filter_Linear_Prediction(data);
			linear_prediction.real_filter_linear_prediction();
		}

		if (data.algo_design_flag == 3) {
			// initialize the coefficient arrays and call Filter_Notch
			// if the user has chosen the Notch algorithm

			for (int q=0; q < data.max_num_coefs; q++) {
				data.real_ma_coef[q] = 0;
				data.real_ma_lag[q] = 0;
				data.real_ar_coef[q] = 0;
				data.real_ar_lag[q] = 0;
			}
		
			Filter_Notch notch = new Filter_Notch(data);
			// Same order as Kaiser: the ideal notch before the real one.
			notch.ideal_filter_notch();
			notch.real_filter_notch();
		}

		if (data.algo_design_flag == 4) {
		
			// initialize the coefficient arrays and call Filter_Parks_McClellan
			// if the user has chosen the Parks-McClellan algorithm

			for (int q=0; q < data.max_num_coefs; q++) {
				data.real_ma_coef[q] = 0;
				data.real_ma_lag[q] = 0;
				data.real_ar_coef[q] = 0;
				data.real_ar_lag[q] = 0;
			}
		
			Filter_Parks_McClellan parks_mcclellan = new Filter_Parks_McClellan(data);
			parks_mcclellan.real_design_ma_remez();		
		}

		if (data.algo_design_flag == 5) {
		
			// initialize the coefficient arrays and call Filter_Resonator
			// if the user has chosen the Resonator algorithm
		
			for (int q=0; q < data.max_num_coefs; q++) {
				data.real_ma_coef[q] = 0;
				data.real_ma_lag[q] = 0;
				data.real_ar_coef[q] = 0;
				data.real_ar_lag[q] = 0;
			}
			
			Filter_Resonator resonator = new Filter_Resonator(data);
			// Same order again: the ideal resonator before the real one.
			resonator.ideal_filter_resonator();
			resonator.real_filter_resonator();
		}
		
		if (data.algo_design_flag == 6) {
		
			// call Filter_User_Defined
			// if the user has chosen the User Defined algorithm
		
			Filter_User_Defined user_defined = new Filter_User_Defined(data);
			user_defined.real_filter_user_defined();
		}
		
		if (data.algo_design_flag == 7) {
		
			// call Filter_Butterworth
			// if the user has chosen the Butterworth algorithm
			
			Filter_Butterworth butterworth = new Filter_Butterworth(data);
			butterworth.real_filter_butterworth();
		
		}
		if (data.algo_design_flag == 8) {
		
			// call Filter_Chebyshev
			// if the user has chosen the Chebyshev algorithm
		
			Filter_Chebyshev chebyshev = new Filter_Chebyshev(data);
			chebyshev.real_filter_chebyshev();
			
		
		}
		if (data.algo_design_flag == 9) {

			// call Filter_ParametricEqualizer
			// if the user has chosen the Parametric Equalizer algorithm
			
			Filter_ParametricEqualizer para_equalizer = new Filter_ParametricEqualizer(data);
			para_equalizer.real_filter_para_equalizer();
		
		}
		if (data.algo_design_flag == 10) {

			// call Filter_Allpass
			// if the user has chosen the Allpass algorithm
			
			Filter_Allpass allpass = new Filter_Allpass(data);
			allpass.real_filter_allpass();
		
		}

		if (data.algo_design_flag == 11) {

			// call Filter_Bessel
			// if the user has chosen the Bessel algorithm
			
			Filter_Bessel bessel = new Filter_Bessel(data);
			bessel.real_filter_bessel();
		}
		
		if (data.algo_design_flag == 12) {
		
			// call Filter_Elliptic
			// if the user has chosen the Elliptic algorithm
			
			Filter_Elliptic elliptic = new Filter_Elliptic(data);
			elliptic.real_filter_elliptic();
		}

		return true;		
		
	}


}
