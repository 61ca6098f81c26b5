/**
 * Designs a linear-phase FIR bandpass by windowing the ideal impulse response with a Kaiser
 * window, and fills an ideal band response for display. real_filter_kaiser validates Data, takes
 * or estimates an odd tap count m, computes the window shape from the attenuation, then writes the
 * M=(m-1)/2 negative-lag taps, the center tap and their mirror into data.real_ma_coef and
 * data.real_ma_lag.
 */
class Filter_Kaiser
{
    Data data;
    Bessel bessel = new Bessel();

    Filter_Kaiser(Data d)
    {
        data = d;
    }

    public boolean ideal_filter_kaiser()
    {
        double  freq_per_point;
        int     fc_start;
        int     fc_end;
        int     i;

        // Example: sample_frequency 8000 and resolution 400 give 10 Hz per point, so edges of 500
        // and 1500 Hz pass indices 50 to 150.
        freq_per_point = (data.sample_frequency/2.0) / data.resolution;
        fc_start = (int)(data.f_lower/freq_per_point);
        fc_end = (int)(data.f_upper/freq_per_point);

        for (i=0;i<fc_start;i++)
                data.ideal_filter[i] = -data.attenuation;

        for (int j=fc_start;j<=fc_end;j++)
                data.ideal_filter[j] = 0.0;

        // This fills up to index resolution+1, so the array must hold resolution+2 entries.
        for (int k=fc_end+1;k<(data.resolution+2);k++)
                data.ideal_filter[k] = -data.attenuation;

        return true;
    }

    public boolean real_filter_kaiser()
    {
        int     m,M,n;

        // make sure the sampling frequency in not 0 or less!
        if (data.sample_frequency<=0.0)
        {
            data.no_error = false;
            ErrorHandler error_handler = new ErrorHandler();
            error_handler.error(102);
                return false;
        }

        if (data.f_lower < 0.0)
        {
            data.no_error = false;
            ErrorHandler error_handler = new ErrorHandler();
            error_handler.error(103);
                return false;
        }

        if (data.f_upper < data.f_lower)
        {
            data.no_error = false;
            ErrorHandler error_handler = new ErrorHandler();
            error_handler.error(122);
                return false;
        }

        if (data.delta<=0.0)
        {
            data.no_error = false;
            ErrorHandler error_handler = new ErrorHandler();
            error_handler.error(105);
                return false;
        }

        if ( data.stop_ripple < 0.0 )
        {
            data.no_error = false;
            ErrorHandler error_handler = new ErrorHandler();
            error_handler.error(121);
            return false;
        }

        if ( data.f_order < 0 )
        {
            data.no_error = false;
            ErrorHandler error_handler = new ErrorHandler();
            error_handler.error(115);
            return false;
        }


        double  w_norm,sum,temp_sum,alpha;
        double sum_u,sum_l,c;
        if (data.f_order == 0)
        {
            // compute the order
            m = (int)Math.ceil((data.attenuation-7.95)/(28.72*data.delta/data.sample_frequency));
            if (m%2==0)
                m++;
        }
        else
        {
            m = data.f_order;
            // A caller-supplied order must be odd so the taps are symmetric about a single center
            // tap.
            if (m%2==0||m<0)
            {
                data.no_error = false;
                ErrorHandler error_handler = new ErrorHandler();
                error_handler.error(1002);
                return false;
            }
        }

        // make sure we don't have too large!
        if (m>data.max_num_coefs)
        {
            data.no_error = false;
            ErrorHandler error_handler = new ErrorHandler();
            error_handler.error(1000);
            return false;
        }

        // make sure we don't have too small!
        if (m<1)
        {
            data.no_error = false;
            ErrorHandler error_handler = new ErrorHandler();
            error_handler.error(1001);
            return false;
        }

        // make sure m is odd
        if (m%2==0)
        {
            data.no_error = false;
            ErrorHandler error_handler = new ErrorHandler();
            error_handler.error(1002);
            return false;
        }

        // set flag to indicate valid number of coefficients
        data.f_order = m;

        // M=(m-1)/2, the coefficients on each side of the center
        M = (m-1)/2;


        // Compute the order of the filter
        n = (int)Math.ceil((data.attenuation-7.95)/(28.72*data.delta/data.sample_frequency));

        if (m < n)
        {
            data.no_error = false;
            ErrorHandler error_handler = new ErrorHandler();
            error_handler.error(1003);
            return false;
        }



        // alpha shapes the window: above 50 dB and between 21 and 50 dB two different formulas
        // apply, and at 21 dB or less alpha is 0, giving a flat window.
        if (data.attenuation > 50.0)
            alpha = .1102*(data.attenuation-8.7);
        else if (data.attenuation > 21.0)
            alpha = .5842*Math.pow(data.attenuation-21.0,.4)+.07886*(data.attenuation-21.0);
        else
            alpha = 0.0;

        // Dividing each window value by this scales the window so its value where k is 0 would be
        // 1.
        w_norm = Bessel.compute_bessel(alpha);

        int counter = 0;
        // k runs over the negative lags only; the positive half is mirrored below, so k is never 0
        // here.
        for (int k=-M;k<0;k++)
        {
                sum = alpha*Math.sqrt(1.0-Math.pow((double)k/M,2.0));
                temp_sum = Bessel.compute_bessel(sum)/w_norm;

                sum_u = Math.sin(data.M_TWOPI*k*(data.f_upper/data.sample_frequency));
                sum_l = Math.sin(data.M_TWOPI*k*data.f_lower/data.sample_frequency);
                // c is the ideal bandpass impulse response at lag k, the difference of two lowpass
                // sinc terms.
                c = (sum_u-sum_l)/k/data.M_PI;

                data.real_ma_coef[counter] = c*temp_sum;
                data.real_ma_lag[counter] = k;

                counter++;
        }
        // The center tap is the limit of c as k approaches 0, the passband width as a fraction of
        // the sampling rate.
        data.real_ma_coef[counter] = 2.0*(data.f_upper-data.f_lower)/data.sample_frequency;
        data.real_ma_lag[counter] = 0;
        counter++;

        int k;
        k=M;
        // Mirroring copies from index M-1 down to 0: with m=5, indices 3 and 4 copy indices 1 and
        // 0 with lags 1 and 2, giving m taps in all.
        for (k--; k>=0; k--)
        {
            data.real_ma_coef[counter] = data.real_ma_coef[k];
            data.real_ma_lag[counter] = -data.real_ma_lag[k];
            counter++;
        }
        return true;

     }
}
