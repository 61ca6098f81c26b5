/**
 * Designs an elliptic IIR lowpass, highpass or bandpass filter from the band edges, transition
 * width and stopband ripple held in the shared Data object, and also fills an ideal notch-shaped
 * response for display. real_filter_elliptic validates the inputs, picks the filter type from the
 * passband edges, estimates the order when data.f_order is 0, then builds an elliptic design and
 * copies its coefficients and lags into Data. Every intermediate value is kept in fields, so they
 * describe the most recent call. On any failure it clears data.no_error, reports a numbered error
 * and returns false.
 */
class Filter_Elliptic
{
    boolean lp_flag=false, hp_flag=false, bp_flag=false, bs_flag=false;
    double    analog_fp = 0.0, analog_fs = 0.0;
    double    analog_omega = 0.0;
    double    pb_1, pb_2, sb_1, sb_2, c_bp, c_bs;
    double    a, calc_ratio, q, q0, al;
    double    sigma0, w, freq_ratio, a0, a1, b0, dr;
    double    omegai, vi, amu,b2,b1;
    double    h0,prod,epsilon = .00001, a2, fs;
    elliptic ellip;
    Data data;

    Filter_Elliptic(Data d)
    {
        data = d;
    }

    public boolean ideal_filter_elliptic()
    {
        double  freq_per_point;
        double  freq_width;
        int     frequency_index_start;
        int     frequency_index_end;

        // Example: sample_frequency 8000 and resolution 400 give 10 Hz per point, so a center of
        // 1000 Hz marks indices 98 to 102 at -30.
        freq_per_point = (data.sample_frequency/2.0) / data.resolution;
        freq_width = 2.0 * freq_per_point;
        // The band spans two points either side of the point of center_frequency.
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

    public boolean real_filter_elliptic()
    {
        int i;

        // Each check runs before any field is written, so a rejected call leaves the design state
        // unchanged.
        if (data.sample_frequency<=0.0)
        {
            data.no_error = false;
            ErrorHandler error_handler = new ErrorHandler();
            error_handler.error(102);
            return false;
        }

        if (data.delta<=0.0)
        {
            data.no_error = false;
            ErrorHandler error_handler = new ErrorHandler();
            error_handler.error(105);
            return false;
        }

        if (data.stop_ripple<=0.0)
        {
            data.no_error = false;
            ErrorHandler error_handler = new ErrorHandler();
            error_handler.error(121);
            return false;
        }

        pb_1 = data.f_lower;
        pb_2 = data.f_upper;
        sb_1 = data.f_lower - data.delta;
        sb_2 = data.f_upper + data.delta;

        // Exactly one of the three flags ends up true: lowpass when the lower edge is at or below
        // 0, else highpass when the upper edge reaches Nyquist, else bandpass.
        if (pb_1 == 0.0 || pb_1 < 0.0)
        {
            lp_flag = true;
            hp_flag = false;
            bp_flag = false;
        }
        else if (pb_1 != 0.0 && pb_2 >= data.sample_frequency/2.0)
        {
            hp_flag = true;
            lp_flag = false;
            bp_flag = false;
        }
        else
        {
            bp_flag = true;
            lp_flag = false;
            hp_flag = false;
        }

        // The passband ripple is forced to 1.0 whatever the caller set, and it enters the order
        // estimate as decibels.
        data.pass_ripple = 1.0;
        q = 0.0;

        //*********************************************************************
        //  LETS GIVE THE USER A CHANCE TO SPECIFY THE ORDER
        //*********************************************************************
        if (data.f_order == 0)
        {
            if (lp_flag)
            {
                // The tangent prewarps the digital edges to analog frequencies, so freq_ratio
                // below is the selectivity k, between 0 and 1 when the stopband lies beyond the
                // passband.
                analog_fp = Math.tan(Math.PI*pb_2/data.sample_frequency);
                analog_fs = Math.tan(Math.PI*sb_2/data.sample_frequency);

                epsilon = .00001;
                freq_ratio = analog_fp/analog_fs;
                calc_ratio = Math.sqrt((1.0-freq_ratio*freq_ratio));

                // q0 and the series in the next line approximate the nome from the complementary
                // modulus sqrt(1-k^2).
                q0 = 0.5*(1.0 - Math.sqrt(calc_ratio))/(1.0 + Math.sqrt(calc_ratio));
                q = q0 + 2.0*Math.pow(q0,5.0) + 15.0*Math.pow(q0,9.0)+150.0*Math.pow(q0,13.0);
                // d compares the stopband and passband ripple powers; a larger stopband
                // attenuation raises d and hence the order.
                double d = (Math.pow(10.0,data.stop_ripple/10.0) - 1.0)/(Math.pow(10.0,data.pass_ripple/10.0) - 1.0);
                // Adding 1-epsilon before truncating rounds up: 3.2 becomes 4, while 3.000001
                // stays 3.
                data.f_order = (int)((Math.log(16.0*d))/Math.log(1.0/q)+(1.0-epsilon));
            }

            // ********************************************************************
            //  HIGHPASS FILTER
            // ********************************************************************
            if (hp_flag)
            {
                // For the highpass the cotangent is used, so the passband and stopband edges swap
                // roles relative to the lowpass mapping.
                analog_fp = 1.0/Math.tan(Math.PI*pb_1/data.sample_frequency);
                analog_fs = 1.0/Math.tan(Math.PI*sb_1/data.sample_frequency);
                freq_ratio = analog_fp/analog_fs;
                calc_ratio = Math.sqrt((1.0-freq_ratio*freq_ratio));
                q0 = 0.5*(1.0 - Math.sqrt(calc_ratio))/(1.0 + Math.sqrt(calc_ratio));
                q = q0 + 2.0*Math.pow(q0,5.0) + 15.0*Math.pow(q0,9.0)+150.0*Math.pow(q0,13.0);
                double d = (Math.pow(10.0,data.stop_ripple/10.0) - 1.0)/(Math.pow(10.0,data.pass_ripple/10.0) - 1.0);
                data.f_order = (int)((Math.log(16.0*d))/Math.log(1.0/q)+(1.0-epsilon));
            }

            // ********************************************************************
            //  BANDPASS FILTER
            // ********************************************************************
            if (bp_flag)
            {
                double omega_pa = 2.0*Math.PI*pb_1/data.sample_frequency;
                double omega_pb = 2.0*Math.PI*pb_2/data.sample_frequency;
                // c_bp maps both passband edges onto the same magnitude analog_fp; the nearer of
                // the two mapped stopband edges then sets analog_fs.
                c_bp = Math.sin(omega_pa+omega_pb)/(Math.sin(omega_pa)+Math.sin(omega_pb));
                analog_fp = Math.abs(((c_bp - Math.cos(omega_pb))/Math.sin(omega_pb)));
                double omega_sa = 2.0*Math.PI*sb_1/data.sample_frequency;
                double omega_sb = 2.0*Math.PI*sb_2/data.sample_frequency;
                double analog_fs1 = (c_bp - Math.cos(omega_sa))/Math.sin(omega_sa);
                double analog_fs2 = (c_bp - Math.cos(omega_sb))/Math.sin(omega_sb);
                analog_fs = Math.min(Math.abs(analog_fs1),Math.abs(analog_fs2));
                freq_ratio = analog_fp/analog_fs;
                calc_ratio = Math.sqrt((1.0-freq_ratio*freq_ratio));
                q0 = 0.5*(1.0 - Math.sqrt(calc_ratio))/(1.0 + Math.sqrt(calc_ratio));
                q = q0 + 2.0*Math.pow(q0,5.0) + 15.0*Math.pow(q0,9.0)+150.0*Math.pow(q0,13.0);
                double d = (Math.pow(10.0,data.stop_ripple/10.0) - 1.0)/(Math.pow(10.0,data.pass_ripple/10.0) - 1.0);
                data.f_order = (int)((Math.log(16.0*d))/Math.log(1.0/q)+(1.0-epsilon));
            }
        }

        // check to make sure the order is valid
        if (data.f_order <= 0)
        {
            data.no_error = false;
            ErrorHandler error_handler = new ErrorHandler();
            error_handler.error(126);
            return false;
        }
        // use negative stop ripple to specify stop ripple in dB
        if (data.stop_ripple > 1)
            data.stop_ripple = -data.stop_ripple;
        // perform the design
        elliptic ellip = new elliptic(data.f_order,data.pass_ripple,data.sample_frequency,pb_1,pb_2,data.stop_ripple);

        // need to adjust order for bandpass
        if (bp_flag)
            data.f_order *= 2;

        // increment the order by 1 due to lag of 0
        data.f_order++;
        // get the coefficients!
        for (i=0;i<data.f_order;i++)
        {
                data.real_ar_coef[i] = ellip.getcoefa(i);
                data.real_ar_lag[i] = -i;
                data.real_ma_coef[i] = ellip.getcoefb(i);
                data.real_ma_lag[i] = -i;
        }
        return true;

     }

}
