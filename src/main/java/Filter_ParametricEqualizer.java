class Filter_ParametricEqualizer
{
    Data data;
    boolean     am_flag = false;
    double    beta;
    Filter_ParametricEqualizer(Data d)
    {
        data = d;
    }

    public boolean real_filter_para_equalizer()
    {

        // 3 is the coefficient count. It is set before validation, so it stays 3 even on failure.
        data.f_order = 3;
        if (data.sample_frequency <= 0.0)
        {
            data.no_error = false;
            ErrorHandler error_handler = new ErrorHandler();
            error_handler.error(102);
            return false;
        }

        // make sure center frequency is not greater than nyquest
        if (data.center_frequency > data.sample_frequency/2.0)
        {
            data.no_error = false;
            ErrorHandler error_handler = new ErrorHandler();
            error_handler.error(108);
            return false;
        }

        if (data.bandwidth <= 0.0)
        {
            data.no_error = false;
            ErrorHandler error_handler = new ErrorHandler();
            error_handler.error(120);
            return false;
        }


        //		a0 + a1*z^-1 + a2*z^-2
        // H(z) = ----------------------
        //		b0 + b1*z^-1 + b2*z^-2

        // The coefficients a and b are derived as follows:

        // k1 = 2.0*pi*center_frequency/sampling_frequency
        // k2 = 2.0*pi*bandwidth/sampling_frequency

        // a0 = (G0 + Gc*beta)/(1 + beta)
        // a1 = -2.0*G0*cos(k1)/(1+beta)
        // a2 = (G0 - Gc*beta)/(1+beta)

        // b0 = 1.0
        // b1 = -2.0*cos(k1)/(1+beta)
        // b2 = (1-beta)/(1+beta)

        // beta = tan(k2/2)*sqrt((G^2 - G0^2)/(Gc^2 - G^2)) when Gc is not within +/- 3dB
        // beta = tan(k2/2) when Gc is within +/- 3dB

        // G0 is the linear gain over the midband frequencies
        // Gc is the linear gain at the center frequency, from data.attenuation in dB
        // G is the linear gain at the band edges, 3dB from Gc

        double omega = 2.0*Math.PI*data.center_frequency/data.sample_frequency;
        double del_omega = 2.0*Math.PI*data.bandwidth/data.sample_frequency;

        double G0 = 1.0;      // linear transform
        double G_critical = Math.pow(10.0,data.attenuation/20.0)*G0;  // linear transform
        double G_3db = 0.0;
        // Within ±3 dB no 3 dB edge exists. Beta falls back to tan(del_omega/2) and does not use
        // G_3db.
        if (data.attenuation >= -3.0 && data.attenuation <= 3.0)
        {
            am_flag = true;
            G_3db = (G0*G0+G_critical*G_critical)/2.0;
        }
        else if (data.attenuation > 3.0)
        {
            // For a boost the band edges lie 3 dB below the peak. For a cut they lie 3 dB above
            // the dip.
            G_3db = Math.pow(10.0,-3.0/20.0)*G_critical;
            am_flag = false;
        }
        else
        {
            G_3db = Math.pow(10.0,3/20.0)*G_critical;
            am_flag = false;
        }

        // get the beta
        if (am_flag == true)
            beta = Math.tan(del_omega*0.5);
        else
            beta = Math.tan(del_omega*0.5)*Math.sqrt((G_3db*G_3db-G0*G0)/(G_critical*G_critical-G_3db*G_3db));

        data.real_ma_coef[0] = (G0+G_critical*beta)/(1.0+beta);
        data.real_ma_lag[0] = 0;
        data.real_ma_coef[1] = -2.0*G0*Math.cos(omega)/(1.0+beta);
        data.real_ma_lag[1] = -1;
        data.real_ma_coef[2] = (G0-G_critical*beta)/(1.0+beta);
        data.real_ma_lag[2] = -2;
        data.real_ar_coef[0] = 1.0;
        data.real_ar_lag[0] = 0;
        data.real_ar_coef[1] = -2.0*Math.cos(omega)/(1.0+beta);
        data.real_ar_lag[1] = -1;
        data.real_ar_coef[2] = (1.0-beta)/(1.0+beta);
        data.real_ar_lag[2] = -2;

        return true;

    }
}
