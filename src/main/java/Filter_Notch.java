class Filter_Notch
{
    Data data;

    Filter_Notch(Data d)
    {
        data = d;
    }

    /***************************************************************
    *   ideal_filter_notch()
    * Returns the notch filter ideal filter solution.
    ***************************************************************/
    public boolean ideal_filter_notch()
    {
        double  freq_per_point;
        double  freq_width;
        int     frequency_index_start;
        int     frequency_index_end;

        freq_per_point = (data.sample_frequency/2.0) / data.resolution;
        freq_width = 2.0 * freq_per_point;
        frequency_index_start = (int)((data.center_frequency-freq_width)/freq_per_point);
        frequency_index_end = (int)((data.center_frequency+freq_width)/freq_per_point);

        for (int i=0;i<data.resolution;i++)
        {
            if ( i < frequency_index_start)
                data.ideal_filter[i] = 0.0;
            else if ( i > frequency_index_end)
                data.ideal_filter[i] = 0.0;
            else
                data.ideal_filter[i] = -30.0;
        }

        return true;
    }

    /***************************************************************
    *   real_filter_notch()
    * Returns the real filter solution for a notch filter.
    * A pair of zeros is placed on the unit circle at the notch
    * frequency and a pair of poles at the same angle with radius r,
    * giving a third order filter transform.  The MA coefficients
    * are then scaled by a correction constant so that the gain at
    * the Nyquist frequency (z = -1) is ONE.
    *********************************************************************/
    public boolean real_filter_notch()
    {
        // let's make sure the center frequency is between 0 and the Nyquist frequency
        if (data.center_frequency < 0.0001) data.center_frequency = 0.0001;
        // Clamping keeps the notch strictly between 0 and Nyquist.
        if (data.center_frequency > data.sample_frequency/2.0-0.0001) data.center_frequency = data.sample_frequency/2.0-0.0001;
        // 3 is the coefficient count per side (lags 0, -1, -2), not the polynomial degree.
        data.f_order=3;
        double  r = Math.exp(-2.0*data.M_PI*data.bandwidth/data.sample_frequency);
        // center_frequency is overwritten with radians, so a second call would read radians as Hz.
        data.center_frequency=2.0*Math.PI*data.center_frequency/data.sample_frequency;
        data.real_ma_coef[0] = 1.0;
        data.real_ma_lag[0] = 0;
        data.real_ma_coef[1] = -2.0*Math.cos(data.center_frequency);
        data.real_ma_lag[1] = -1;
        data.real_ma_coef[2] = 1.0;
        data.real_ma_lag[2] = -2;
        data.real_ar_coef[0] = 1.0;
        data.real_ar_lag[0] = 0;
        data.real_ar_coef[1] = -2.0*r*Math.cos(data.center_frequency);
        data.real_ar_lag[1] = -1;
        data.real_ar_coef[2] = r*r;
        data.real_ar_lag[2] = -2;
        double  correction_constant = 1.0;

        // The MA sum at z=-1 is 2+2cos(w0), which is zero only at w0 = pi. The clamp above keeps
        // w0 below pi.
        if ((1.0 - data.real_ma_coef[1] + data.real_ma_coef[2]) == 0.0)
        {
            data.no_error = false;
            ErrorHandler error_handler = new ErrorHandler();
            error_handler.error(1004);
            return false;
        }

        // Example: at w0 = pi/2 the MA sum is 2 and the AR sum is 1+r*r, so the MA taps are scaled
        // by (1+r*r)/2.
        correction_constant = (1.0 - data.real_ar_coef[1] + data.real_ar_coef[2]);
        correction_constant /= (1.0 - data.real_ma_coef[1] + data.real_ma_coef[2]);
        data.real_ma_coef[0] = correction_constant*data.real_ma_coef[0];
        data.real_ma_coef[1] = correction_constant*data.real_ma_coef[1];
        data.real_ma_coef[2] = correction_constant*data.real_ma_coef[2];

        return true;
    }
}
