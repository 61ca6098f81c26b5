//Allpass Filter design routine. This filter perform frequency dependent delay.
class Filter_Allpass
  {
	/**
	 * Fills data with a three-term all-pass section. The MA coefficients are the AR ones in
	 * reverse order.
	 */
	Data data;
	
	//******************************************************************** member fun
	Filter_Allpass(Data data)
	   {
		this.data = data;
	   }
	
	
	
	//******************************************************************** member fun
    public boolean real_filter_allpass()
       {
	      // load the poles and zeros into the real arrays
        
        data.f_order = 3;

        // Make sure sample frequency is > 0
        if(data.sample_frequency <= 0.0)
        {
		// Sample frequency is checked first because every later step divides by it.
		data.no_error = false;
		ErrorHandler  error_handler  = new  ErrorHandler();  
		error_handler.error(102);
		return false;
        }

        // Make sure the center frequency is not above the nyquist rate
        if(data.center_frequency > data.sample_frequency/2.0)
        {
		data.no_error = false;
		ErrorHandler  error_handler  = new  ErrorHandler();  
		error_handler.error(108);
		return false;
        }

        // Make sure the bandwidth is > 0
        if(data.bandwidth <= 0)
        {
		data.no_error = false;
		ErrorHandler  error_handler  = new  ErrorHandler();  
		error_handler.error(120);
		return false;
        }


        // The pole radius: bandwidth 100 Hz at 8000 Hz gives exp(-0.0785), about 0.9245.
        double radius = Math.exp (-2.0 * data.M_PI * data.bandwidth / data.sample_frequency);

        // center_frequency is overwritten in radians per sample, so 1000 Hz at 8000 Hz becomes
        // pi/4. It must hold Hz again before this runs again.
        data.center_frequency = 2.0 * Math.PI * data.center_frequency / data.sample_frequency;

        data.real_ma_coef[0] =  radius * radius;
        // Negative lags make each term coef*z^-k when compute_phase evaluates e^(j*theta*lag).
        data.real_ma_lag[0] = 0;
        data.real_ma_coef[1] =  -2.0 * radius * Math.cos (data.center_frequency);
        data.real_ma_lag[1] = -1;
        data.real_ma_coef[2] =  1.0;

        data.real_ma_lag[2] = -2;

        data.real_ar_coef[0] =  1.0;

        data.real_ar_lag[0] = 0;
        data.real_ar_coef[1] =  -2.0 * radius * Math.cos (data.center_frequency);

        data.real_ar_lag[1] = -1;
        data.real_ar_coef[2] =  radius * radius;

        data.real_ar_lag[2] = -2;

        double gain = 1.0;

        // Properly equalize the gain
        if ( ( data.real_ma_coef[0] - data.real_ma_coef[1] + data.real_ma_coef[2] ) != 0 )
        {
            // Only the MA side is scaled, so that the gain at z = -1 is one; as the MA taps are the
            // AR taps reversed, the two sums are equal and gain is 1.
            gain = ( data.real_ar_coef[0] - data.real_ar_coef[1] + data.real_ar_coef[2] ) / ( data.real_ma_coef[0]  - data.real_ma_coef[1] + data.real_ma_coef[2] );
            data.real_ma_coef[0] = gain * data.real_ma_coef[0];
            data.real_ma_coef[1] = gain * data.real_ma_coef[1];
            data.real_ma_coef[2] = gain * data.real_ma_coef[2];
        }
        else
        {
            data.no_error = false;
  		    ErrorHandler  error_handler  = new  ErrorHandler();  
  		    error_handler.error(1004);
  		    return false;
        }
        
        // no_error is never set back to true here.
        return true;
    }
  }
