/**
 * Designs Bessel normalized cutoff frequency digital filters
 * using the bilinear z-transform termed the Thompson filter.
 *
 * The digital filter is built from order two filter sections (plus one
 * order one section for odd orders) that are multiplied out into a single
 * set of AR and MA coefficients.
 *
 * The band edges are taken from the f_lower, f_upper parameters.
 *
 * If f_lower = 0, or f_lower - delta is negative, a lowpass filter is designed.
 *
 * If f_lower not equal 0, and f_upper is at or above half the sample
 * frequency, the filter is a highpass.
 *
 * Otherwise a bandpass is designed.
 *
 * The parameter stop_ripple is the maximum absolute gain in dB at one 
 * stop frequency.  The stop frequencies for lowpass is f_upper + delta;
 * for bandpass are f_upper + delta and f_lower - delta for highpass
 * f_lower - delta.
 *
 * Significant checking for errors in the inputs is made.    
 *
 */
class Filter_Bessel {

    double[] den_curr_array = new double[5];
    double[] den_prev_array = new double[5];
    double[] den_next_array = new double[den_curr_array.length+den_prev_array.length-1];
    double[] num_curr_array = new double[5];
    double[] num_prev_array = new double[5];
    double[] num_next_array = new double[num_curr_array.length+num_prev_array.length-1];

    double analog_fp = 0, analog_fs = 0, analog_omega = 0; 
    double pb_1,pb_2,sb_1,sb_2, c_bp, c_bs, a, epsilon_pass, epsilon_stop;
    boolean lp_flag = false, hp_flag = false, bp_flag = false, bs_flag = false;

    /**
     * Coefficients of the poles, stored in row order by order.
     * These are used for all kinds of filters.
     * poles = real part of the complex pole.
     * abs_poles = magnitude of the complex pole. 
     */
    double poles[][] = {
        /* 1 order */ {-1.000,0,0,0,0,0,0,0,0,0,0,0,0},
        /* 2 order */ {-0.866,0,0,0,0,0,0,0,0,0,0,0,0},
        /* 3 order */ {-0.7456,-0.9416,0,0,0,0,0,0,0,0,0,0,0},
        /* 4 order */ {-0.6572,-0.9048,0,0,0,0,0,0,0,0,0,0,0},
        /* 5 order */ {-0.8516,-0.5906,-0.9264,0,0,0,0,0,0,0,0,0,0},
        /* 6 order */ {-0.9094,-0.7997,-0.5386,0,0,0,0,0,0,0,0,0,0},
        /* 7 order */ {-0.88,-0.7527,-0.4967,-0.9195,0,0,0,0,0,0,0,0,0},
        /* 8 order */ {-0.9097,-0.8473,-0.7111,-0.4622,0,0,0,0,0,0,0,0,0},
        /* 9 order */ {-0.8911,-0.8148,-0.6744,-0.4331,-0.9155,0,0,0,0,0,0,0,0},
        /*10 order */ {-0.9091,-0.8688,-0.7838,-0.6418,-0.4083,0,0,0,0,0,0,0,0},
        /*11 order */ {-0.8924,-0.8453,-0.7547,-0.6127,-0.3868,-0.9129,0,0,0,0,0,0,0},
        /*12 order */ {-0.9084,-0.8803,-0.8217,-0.7277,-0.5866,-0.3680,0,0,0,0,0,0,0},
        /*13 order */ {-0.8991,-0.8625,-0.7987,-0.7026,-0.5632,-0.3513,-0.9111,0,0,0,0,0,0},
        /*14 order */ {-0.9078,-0.8870,-0.8441,-0.7767,-0.6794,-0.5419,-0.3364,0,0,0,0,0,0},
        /*15 order */ {-0.9007,-0.8731,-0.8257,-0.7556,-0.6579,-0.5225,-0.3230,-0.9097,0,0,0,0,0},
        /*16 order */ {-0.9072,-0.8912,-0.8584,-0.8075,-0.7356,-0.6380,-0.5048,-0.3109,0,0,0,0,0},
        /*17 order */ {-0.9016,-0.8801,-0.8433,-0.7898,-0.7167,-0.6194,-0.4885,-0.2998,-0.9087,0,0,0,0},
        /*18 order */ {-0.9067,-0.8940,-0.8681,-0.8282,-0.7726,-0.6988,-0.6020,-0.4734,-0.2898,0,0,0,0},
        /*19 order */ {-0.9022,-0.8849,-0.8556,-0.8132,-0.7561,-0.6818,-0.5859,-0.4595,-0.2805,-0.9079,0,0,0},
        /*20 order */ {-0.9063,-0.8959,-0.8750,-0.8428,-0.7984,-0.7403,-0.6658,-0.5707,-0.4466,-0.2719,0,0,0},
        /*21 order */ {-0.9025,-0.8884,-0.8644,-0.8299,-0.7840,-0.7251,-0.6506,-0.5565,-0.4345,-0.2640,-0.9072,0,0},
        /*22 order */ {-0.9059,-0.8973,-0.8800,-0.8535,-0.8172,-0.7700,-0.7105,-0.6362,-0.5431,-0.4233,-0.2566,0,0},
        /*23 order */ {-0.9028,-0.8909,-0.8709,-0.8424,-0.8046,-0.7565,-0.6966,-0.6226,-0.5305,-0.4127,-0.2498,-0.9067,0},
        /*24 order */ {-0.9055,-0.8983,-0.8837,-0.8615,-0.8312,-0.7922,-0.7433,-0.6833,-0.6096,-0.5186,-0.4028,-0.2433,0},
        /*25 order */ {-0.9029,-0.8929,-0.8759,-0.8519,-0.8210,-0.7800,-0.7307,-0.6705,-0.5973,-0.5073,-0.3935,-0.2373,-0.9062}
                    };       

    double abs_poles[][] = {
        /* 1 order */ {1.000,0,0,0,0,0,0,0,0,0,0,0,0},
        /* 2 order */ {1.000,1.000,0,0,0,0,0,0,0,0,0,0,0},
        /* 3 order */ {1.0305,0.9416,0,0,0,0,0,0,0,0,0,0,0},
        /* 4 order */ {1.0588,0.9444,0,0,0,0,0,0,0,0,0,0,0},
        /* 5 order */ {0.9598,1.0825,0.9264,0,0,0,0,0,0,0,0,0,0},
        /* 6 order */ {0.9282,0.9775,1.1022,0,0,0,0,0,0,0,0,0,0},
        /* 7 order */ {0.9369,0.9948,1.1188,0.9195,0,0,0,0,0,0,0,0,0},
        /* 8 order */ {0.9206,0.9483,1.0110,1.1329,0,0,0,0,0,0,0,0,0},
        /* 9 order */ {0.9262,0.9605,1.0259,1.1451,0.9155,0,0,0,0,0,0,0,0},
        /*10 order */ {0.9162,0.9341,0.9726,1.0394,1.1558,0,0,0,0,0,0,0,0},
        /*11 order */ {0.9202,0.9429,0.9843,1.0517,1.1652,0.9129,0,0,0,0,0,0,0},
        /*12 order */ {0.9135,0.9259,0.9522,0.9955,1.0629,1.1736,0,0,0,0,0,0,0},
        /*13 order */ {0.9164,0.9326,0.9614,1.0060,1.0732,1.1810,0.9111,0,0,0,0,0,0},
        /*14 order */ {0.9115,0.9207,0.9398,0.9705,1.0159,1.0827,1.1878,0,0,0,0,0,0},
        /*15 order */ {0.9137,0.9259,0.9472,0.9793,1.0252,1.0914,1.1939,0.9097,0,0,0,0,0},
        /*16 order */ {0.9101,0.9171,0.9317,0.9547,0.9878,1.0340,1.0994,1.1995,0,0,0,0,0},
        /*17 order */ {0.9118,0.9213,0.9378,0.9620,0.9959,1.0422,1.1069,1.2047,0.9087,0,0,0,0},
        /*18 order */ {0.9090,0.9146,0.9261,0.9440,0.9693,1.0037,1.0500,1.1139,1.2094,0,0,0,0},
        /*19 order */ {0.9104,0.9180,0.9311,0.9502,0.9763,1.0111,1.0573,1.1203,1.2138,0.9079,0,0,0},
        /*20 order */ {0.9081,0.9127,0.9219,0.9363,0.9564,0.9832,1.0182,1.0642,1.1264,1.2178,0,0,0},
        /*21 order */ {0.9093,0.9155,0.9262,0.9416,0.9625,0.9898,1.0250,1.0708,1.1321,1.2216,0.9072,0,0},
        /*22 order */ {0.9074,0.9112,0.9188,0.9306,0.9470,0.9685,0.9962,1.0315,1.0770,1.1374,1.2252,0,0},
        /*23 order */ {0.9084,0.9136,0.9225,0.9352,0.9523,0.9744,1.0023,1.0377,1.0828,1.1425,1.2285,0.9067,0},
        /*24 order */ {0.9068,0.9100,0.9164,0.9263,0.9399,0.9576,0.9801,1.0083,1.0436,1.0884,1.1472,1.2316,0},
        /*25 order */ {0.9077,0.9121,0.9196,0.9303,0.9446,0.9628,0.9857,1.0140,1.0493,1.0937,1.1517,1.2345,0.9062}
                    };       

Data data;

    Filter_Bessel(Data d) {
        this.data = d;
    }

    /**
     * Checks the inputs, picks lowpass, highpass or bandpass, and estimates the order when f_order
     * is 0. It then multiplies the sections out and writes the coefficients into data. It returns
     * false from the input checks, where no filter field is changed, and when the estimated order
     * is not positive.
     */
    public boolean real_filter_bessel() {

        // bessel digital realization of analog filter

        // insure that the input parameters are reasonable
        if (data.sample_frequency <=0 ) {
            // Each check sets no_error, reports its own error code and returns at once, so only
            // the first failing input is reported.
            data.no_error = false;
            ErrorHandler handler = new ErrorHandler();
            handler.error(102);
            return(false);
        }
        
        if ((data.f_lower < 0)) {
            data.no_error = false;
            ErrorHandler handler = new ErrorHandler();
            handler.error(103);
            return(false);
        }
        
        if (data.f_upper < data.f_lower) {
            data.no_error = false;
            ErrorHandler handler = new ErrorHandler();
            handler.error(122);
            return(false);
        }
        
        if (data.delta <= 0) {
            data.no_error = false;
            ErrorHandler handler = new ErrorHandler();
            handler.error(105);
            return(false);
        }
        
        if (data.stop_ripple < 0) {
            data.no_error = false;
            ErrorHandler handler = new ErrorHandler();
            handler.error(121);
            return(false);
        }
        
        if (data.f_order < 0) {
            data.no_error = false;
            ErrorHandler handler = new ErrorHandler();
            handler.error(115);
            return(false);
        }
        
        /* Use the specification to compute frequency endpoints 
           of the filter passband and stopband.*/

        pb_1  = data.f_lower;
        pb_2  = data.f_upper;
        // sb_1 may be negative here. That is not an error; it makes the design a lowpass below.
        sb_1 = data.f_lower - data.delta;
        sb_2 = data.f_upper + data.delta;

        /* Decide which of the three basic filter types we are desiging and
           set up the flags appropriately.*/

        // assuming that a lowpass filter is desired if no f_lower specified
        if ((pb_1 == 0) || (sb_1 < 0)){
            // Lowpass is chosen whenever f_lower is 0 or f_lower is below delta, before the
            // highpass test is reached. With a sample frequency of 1000, f_lower 200 and f_upper
            // 500, this gives a highpass.
            lp_flag = true;
            hp_flag = false;
            bp_flag = false;
        // highpass filter case
        } else if((pb_1 != 0) &&  ((pb_2 >= data.sample_frequency/2))){
             hp_flag = true;
             lp_flag = false;
             bp_flag = false;
        // bandpass filter case
        } else {
            bp_flag = true;
            lp_flag = false;
            hp_flag = false;
        }

        // set the pass band filter ripple to 1 dB
        // no provision exists for user specifying the value at this time
        data.pass_ripple = 1.0;

    /* Now design a lowpass analog Bessel filter.  The cutoff frequency will
       be analog_omega. The stopband frequency will be given by analog_fs
       while the passband frequency will be given by analog_fp.*/
  
       double f;
       if (lp_flag){
            // Bilinear prewarping maps each edge to tan(pi*f/fs). For f = 100 and fs = 1000 this
            // is tan(0.314) = 0.3249.
            analog_fp = Math.tan(Math.PI * pb_2/data.sample_frequency);
            analog_fs = Math.tan(Math.PI * sb_2/data.sample_frequency);

            // convert the passband and stopband ripple requirements
            // to delta values
            epsilon_pass = Math.sqrt(Math.pow(10.,data.pass_ripple/10) - 1);
            // With a 1 dB pass ripple, epsilon_pass is sqrt(10^0.1 - 1) = sqrt(0.2589) = 0.5088. A
            // stop_ripple of 40 dB gives epsilon_stop = sqrt(9999) = 99.995.
            epsilon_stop = Math.sqrt(Math.pow(10.,data.stop_ripple/10) - 1);
            // The order estimate is ceil(ln(eps_stop/eps_pass) / ln(fs/fp)). With the ratio 196.5
            // and edges 100 and 150 at fs 1000, it is ln 196.5 / ln(0.5095/0.3249) = 5.281/0.4499
            // = 11.74, so order 12. An order given in data is kept, but any order above 25 is cut
            // to 25 because the pole tables have only 25 rows.

            // estimate the filter order from the ripple and frequency ratios when none is given
            if(data.f_order == 0)
               data.f_order = (int)Math.ceil(Math.log(epsilon_stop/epsilon_pass)/
                                              Math.log(analog_fs/analog_fp));
            
            // limit the max order to 25 
            if(data.f_order > 25) data.f_order = 25;
        
            /* Compute the cutoff frequency analog_omega of the lowpass prototype.*/

            analog_omega = analog_fp/(Math.pow(epsilon_pass,(1.0/data.f_order)));

       }


       /* Now design a highpass analog Bessel filter.  The cutoff frequency will
        be analog_omega, derived from analog_fp. */

        if (hp_flag){
            // The highpass uses the cotangent, so the frequency axis is inverted. Because sb_1 <
            // pb_1, analog_fs > analog_fp, which keeps the lowpass prototype ratio above 1.
            analog_fp = 1/Math.tan(Math.PI * pb_1/data.sample_frequency);
            analog_fs = 1/Math.tan(Math.PI * sb_1/data.sample_frequency);

            // convert the passband and stopband ripple requirements
            // to delta values
            epsilon_pass = Math.sqrt(Math.pow(10.,data.pass_ripple/10) - 1);
            epsilon_stop = Math.sqrt(Math.pow(10.,data.stop_ripple/10) - 1);

            if(data.f_order == 0)
               data.f_order = (int)Math.ceil(Math.log(epsilon_stop/epsilon_pass)/
                                              Math.log(analog_fs/analog_fp));

            // limit the max order to 25 
            if(data.f_order > 25) data.f_order = 25;
        
            /* Compute the cutoff frequency analog_omega of the lowpass prototype.*/

            analog_omega = analog_fp/(Math.pow(epsilon_pass,(1.0/data.f_order)));
        }

     /* Now design a bandpass analog Bessel filter.  The bandpass transform
        constant c_bp is derived from the passband edges.*/


        if (bp_flag){
            f = 2.0 * Math.PI * pb_1 / data.sample_frequency;
            double fu = 2.0 * Math.PI * pb_2 / data.sample_frequency;
            // c_bp depends only on the two passband edges, in radians per sample. It is reused in
            // every bandpass section below.
            c_bp  = Math.sin(f + fu)/(Math.sin(f) + Math.sin(fu));
            analog_fp = Math.abs((c_bp-Math.cos(fu))/Math.sin(fu));
            f = 2.0 * Math.PI * sb_1 / data.sample_frequency;
            fu = 2.0 * Math.PI * sb_2 / data.sample_frequency;

            double fs1 = (c_bp-Math.cos(f))/Math.sin(f);
            double fs2 = (c_bp-Math.cos(fu))/Math.sin(fu);
            
            // The stop edge nearer the passband in the prototype domain is the tighter
            // requirement, so the order is estimated from it.
            analog_fs = Math.min(Math.abs(fs1),Math.abs(fs2));

            // convert the passband and stopband ripple requirements
            // to delta values
            epsilon_pass = Math.sqrt(Math.pow(10.,data.pass_ripple/10) - 1);
            epsilon_stop = Math.sqrt(Math.pow(10.,data.stop_ripple/10) - 1);
            
            if(data.f_order == 0)
               data.f_order = (int)Math.ceil(Math.log(epsilon_stop/epsilon_pass)/
                                              Math.log(analog_fs/analog_fp));

            // limit the max order to 25 
            if(data.f_order > 25) data.f_order = 25;
        
            /* Compute the cutoff frequency analog_omega of the lowpass prototype.*/

            analog_omega = analog_fp / (Math.pow(epsilon_pass,(1.0/data.f_order)));
        }


    /* Build each second order section (and, for odd orders, one first order
       section) from the pole tables, then multiply the polynomials out to
       obtain the coefficients of the whole filter.*/

        // a stop ripple at or below the pass ripple estimates no positive order
        if (data.f_order <= 0) {
            data.no_error = false;
            ErrorHandler handler = new ErrorHandler();
            handler.error(126);
            return(false);
        }

        // start from zeroed work arrays, so a second design on this object keeps nothing of the
        // first
        den_prev_array = new double[5];
        num_prev_array = new double[5];

        double omega[] = new double[2*data.f_order];
        // Row f_order-1 of poles and abs_poles holds the poles for that order. omega and si get
        // 2*f_order slots, but only indices below (f_order+1)/2 are used.
        double a0 = 0;
        double si[] = new double[2*data.f_order];
      if (lp_flag){
            if (data.f_order == 1){
                omega[0] = abs_poles[0][0] * analog_omega;
                a0 = omega[0] + 1;
                data.real_ar_coef[0] = 1.0;
                data.real_ar_lag[0] = 0;
                data.real_ar_coef[1] = (omega[0] - 1) / a0;
                data.real_ar_lag[1] = -1;
                data.real_ma_coef[0] = omega[0] / a0;
                data.real_ma_lag[0] = 0;
                data.real_ma_coef[1] = omega[0] / a0;
                data.real_ma_lag[1] = -1;
            } else if(data.f_order > 1){

                int i, taps = data.f_order;
    // compute the first second order section
                    si[0] = -2.0 * poles[data.f_order-1][0] / abs_poles[data.f_order -1][0];
                    // Each section's frequency is its pole magnitude times the prototype cutoff,
                    // analog_fp / eps_pass^(1/n). With fp 0.3249, eps 0.5088 and n 4, the cutoff
                    // is 0.3249/0.8446 = 0.3847.
                    omega[0] = abs_poles[data.f_order -1][0] * analog_omega;
                    // si = -2*Re(p)/|p| is the damping term of the section. For order 2 it is
                    // 2*0.866/1 = 1.732. The bilinear map gives a0 as the z^0 coefficient of the
                    // denominator, and dividing by a0 makes the leading coefficient 1.
                    a0 = 1.0 + si[0]*omega[0] + omega[0]*omega[0];
            
                    den_prev_array[0] = 1.0;
                    // Substituting s = (1 - z^-1)/(1 + z^-1) into w^2/(s^2 + si*w*s + w^2) and
                    // clearing (1 + z^-1)^2 gives these three terms. The numerator becomes w^2*(1,
                    // 2, 1).
                    den_prev_array[1] = (2.0 * omega[0]*omega[0] - 2.0)/a0;
                    den_prev_array[2] = (1.0 - si[0]*omega[0] + omega[0]*omega[0])/a0;

                    num_prev_array[0] = omega[0] * omega[0] / a0;
                    num_prev_array[1] = 2.0 * omega[0]*omega[0] / a0;
                    num_prev_array[2] = omega[0] * omega[0] / a0;
                    // The first section is always order two, because f_order is at least 2 here.
                    taps = taps - 2;
                
      // do the remaining filter sections
                for (i = 1; i < (data.f_order + 1) / 2; i++){
                    // taps counts the poles still to place. For odd orders, the last pass finds
                    // taps == 1 and builds the single first order section. The last nonzero entry
                    // of each odd row is that real pole, whose magnitude equals minus its real
                    // part (order 3: -0.9416 and 0.9416). For order 5 the loop runs i = 1 and 2:
                    // second order with taps 3, then first order with taps 1.
                    if ((taps == 0) || (taps == 1)){
                        // Fresh arrays are needed every pass for two reasons. mult adds into nxt
                        // rather than assigning, so nxt must start at zero. Also, the prev arrays
                        // now alias the previous nxt. The next length is prev + curr - 1.
                        den_curr_array = new double[2];
                        num_curr_array = new double[2];
                        den_next_array = new double[den_prev_array.length+den_curr_array.length-1];
                        num_next_array = new double[num_prev_array.length+num_curr_array.length-1];
                        omega[i] = abs_poles[data.f_order-1][i] * analog_omega;
                        a0 = omega[i] + 1.0;
            
                        den_curr_array[0] = 1.0;
                        den_curr_array[1] = (omega[i]-1)/a0;
                    
                        mult(den_prev_array, den_curr_array, den_next_array);
                        // The product becomes the new prev. Trailing zeros carried in the prev
                        // arrays only add zero high-order terms, and the final copy stops before
                        // them.
                        den_prev_array = den_next_array;

                        num_curr_array[0] = omega[i]/a0;
                        num_curr_array[1] = omega[i]/a0;
                        mult(num_prev_array, num_curr_array, num_next_array);
                        den_prev_array = den_next_array;
                        num_prev_array = num_next_array;
                    } else {
                        den_curr_array = new double[3];
                        num_curr_array = new double[3];
                        den_next_array = new double[den_prev_array.length+den_curr_array.length-1];
                        num_next_array = new double[num_prev_array.length+num_curr_array.length-1];
                        omega[i] = abs_poles[data.f_order-1][i] * analog_omega;
                        si[i] = -2.0 * poles[data.f_order -1][i] / abs_poles[data.f_order -1][i];
                        a0 = 1.0 + si[i]*omega[i] + omega[i]*omega[i];
            
                        den_curr_array[0] = 1.0;
                        den_curr_array[1] = (2.0 * omega[i]*omega[i] - 2.0)/a0;
                        den_curr_array[2] = (1.0 - si[i]*omega[i] + omega[i]*omega[i])/a0;

                        mult(den_prev_array, den_curr_array, den_next_array);
                        den_prev_array = den_next_array;

                        num_curr_array[0] = omega[i]*omega[i] / a0;
                        num_curr_array[1] = 2.0 * omega[i]*omega[i] / a0;
                        num_curr_array[2] = omega[i]*omega[i] / a0;
                        mult(num_prev_array, num_curr_array, num_next_array);
                        num_prev_array = num_next_array;
                        taps = taps - 2;
                    }
                }
            }
            // From here on, data.f_order holds the coefficient count, order + 1, which the copy
            // loop below uses. It no longer holds the order.
            data.f_order = data.f_order + 1;

        }


        // multiply for the highpass filter
        if (hp_flag){
            if (data.f_order == 1){
                omega[0] = abs_poles[0][0] * analog_omega;
                a0 = omega[0] + 1;
                data.real_ar_coef[0] = 1.0;
                data.real_ar_lag[0] = 0;
                // A highpass is the lowpass with z^-1 replaced by -z^-1. That is why every
                // odd-power coefficient has its sign flipped in this block.
                data.real_ar_coef[1] = -(omega[0] - 1) / a0;
                data.real_ar_lag[1] = -1;
                data.real_ma_coef[0] = omega[0] / a0;
                data.real_ma_lag[0] = 0;
                data.real_ma_coef[1] = -omega[0] / a0;
                data.real_ma_lag[1] = -1;
            } else if(data.f_order > 1){
                int i, taps = data.f_order;
    // compute the first second order section
                    si[0] = -2.0 * poles[data.f_order-1][0] / abs_poles[data.f_order -1][0];
                    omega[0] = abs_poles[data.f_order -1][0] * analog_omega;
                    a0 = 1.0 + si[0]*omega[0] + omega[0]*omega[0];
            
                    den_prev_array[0] = 1.0;
                    // The same second order section as the lowpass, with the z^-1 terms negated.
                    den_prev_array[1] = -(2.0 * omega[0]*omega[0] - 2.0)/a0;
                    den_prev_array[2] = (1.0 - si[0]*omega[0] + omega[0]*omega[0])/a0;

                    num_prev_array[0] = omega[0] * omega[0] / a0;
                    num_prev_array[1] = -2.0 * omega[0]*omega[0] / a0;
                    num_prev_array[2] = omega[0] * omega[0] / a0;
                    taps = taps - 2;
        
                            /* do the remaining filter sections*/

                for (i = 1; i < (data.f_order+1) / 2; i++){
                    if ((taps == 0) || (taps == 1)){
                        den_curr_array = new double[2];
                        num_curr_array = new double[2];
                        den_next_array = new double[den_prev_array.length+den_curr_array.length-1];
                        num_next_array = new double[num_prev_array.length+num_curr_array.length-1];
                        omega[i] = abs_poles[data.f_order-1][i] * analog_omega;
                        a0 = omega[i] + 1.0;
            
                        den_curr_array[0] = 1.0;
                        den_curr_array[1] = -(omega[i]-1)/a0;

                        mult(den_prev_array, den_curr_array, den_next_array);
                        den_prev_array = den_next_array;

                        num_curr_array[0] = omega[i]/a0;
                        num_curr_array[1] = -omega[i]/a0;
                        mult(num_prev_array, num_curr_array, num_next_array);
                        den_prev_array = den_next_array;
                        num_prev_array = num_next_array;
                    } else {
                        den_curr_array = new double[3];
                        num_curr_array = new double[3];
                        den_next_array = new double[den_prev_array.length+den_curr_array.length-1];
                        num_next_array = new double[num_prev_array.length+num_curr_array.length-1];
                        omega[i] = abs_poles[data.f_order-1][i] * analog_omega;
                        si[i] = -2.0 * poles[data.f_order -1][i] / abs_poles[data.f_order -1][i];
                        a0 = 1.0 + si[i]*omega[i] + omega[i]*omega[i];
            
                        den_curr_array[0] = 1.0;
                        den_curr_array[1] = -(2.0 * omega[i]*omega[i] - 2.0)/a0;
                        den_curr_array[2] = (1.0 - si[i]*omega[i] + omega[i]*omega[i])/a0;

                        mult(den_prev_array, den_curr_array, den_next_array);
                        den_prev_array = den_next_array;

                        num_curr_array[0] = omega[i]*omega[i] / a0;
                        num_curr_array[1] = -2.0 * omega[i]*omega[i] / a0;
                        num_curr_array[2] = omega[i]*omega[i] / a0;
                        mult(num_prev_array, num_curr_array, num_next_array);
                        num_prev_array = num_next_array;
                        taps = taps - 2;
                    }
                }
            }
            // As for the lowpass, f_order becomes the coefficient count, order + 1.
            data.f_order = data.f_order + 1;

        }


        // multiply for the bandpass filter
        if (bp_flag){
            if (data.f_order == 1){
                omega[0] = abs_poles[0][0] * analog_omega;
                a0 = omega[0] + 1;
                data.real_ar_coef[0] = 1.0;
                data.real_ar_lag[0] = 0;
                // The bandpass map turns a first order lowpass section into a second order section
                // in z^-1. That is why this case has three coefficients.
                data.real_ar_coef[1] = -(2.0*c_bp) / a0;
                data.real_ar_lag[1] = -1;
                data.real_ar_coef[2] = (1.0 - omega[0]) / a0;
                data.real_ar_lag[2] = -2;
                data.real_ma_coef[0] = omega[0] / a0;
                data.real_ma_lag[0] = 0;
                data.real_ma_coef[1] = 0.0;
                data.real_ma_lag[1] = -1;
                data.real_ma_coef[2] = -omega[0] / a0;
                data.real_ma_lag[2] = -2;
            } else if(data.f_order > 1){
                int i, taps = data.f_order;
    // compute the first fourth order bandpass section
                    si[0] = -2.0 * poles[data.f_order-1][0] / abs_poles[data.f_order -1][0];
                    omega[0] = abs_poles[data.f_order -1][0] * analog_omega;
                    a0 = 1.0 + si[0]*omega[0] + omega[0]*omega[0];
            
                    den_prev_array[0] = 1.0;
                    // Each second order prototype section becomes a fourth order section in z^-1
                    // through c_bp. The numerator is w^2*(1, 0, -2, 0, 1).
                    den_prev_array[1] = 2.0 * c_bp*(-si[0]*omega[0] - 2.0)/a0;
                    den_prev_array[2] = 2.0 * (2.0*c_bp*c_bp + 1.0 - omega[0]*omega[0])/a0;
                    den_prev_array[3] = -2.0 * c_bp*(omega[0]*-si[0] + 2.0)/a0;
                    den_prev_array[4] = (1.0 - si[0]*omega[0] + omega[0]*omega[0])/a0;

                    num_prev_array[0] = omega[0] * omega[0] / a0;
                    num_prev_array[1] = 0.0;
                    num_prev_array[2] = -2.0 * omega[0]*omega[0] / a0;
                    num_prev_array[3] = 0.0;
                    num_prev_array[4] = omega[0] * omega[0] / a0;
                    taps = taps - 2;
        
                            /* do the remaining filter sections*/

                for (i = 1; i < (data.f_order+1) / 2; i++){
                    if ((taps == 0) || (taps == 1)){
                        // In a bandpass, the odd order's real pole becomes a three-term section,
                        // so the polynomial grows by 2.
                        den_curr_array = new double[3];
                        num_curr_array = new double[3];
                        den_next_array = new double[den_prev_array.length+den_curr_array.length-1];
                        num_next_array = new double[num_prev_array.length+num_curr_array.length-1];
                        omega[i] = abs_poles[data.f_order-1][i] * analog_omega;
                        a0 = omega[i] + 1.0;
            
                        den_curr_array[0] = 1.0;
                        den_curr_array[1] = -(2.0 * c_bp)/a0;
                        den_curr_array[2] = (1.0 - omega[i])/a0;

                        mult(den_prev_array, den_curr_array, den_next_array);
                        den_prev_array = den_next_array;

                        num_curr_array[0] = omega[i]/a0;
                        num_curr_array[1] = 0.0;
                        num_curr_array[2] = -omega[i]/a0;
                        mult(num_prev_array, num_curr_array, num_next_array);
                        den_prev_array = den_next_array;
                        num_prev_array = num_next_array;
                    } else {
                        // Each second order section grows the polynomial by 4. For order 3: 5 + 3
                        // - 1 = 7 = 2*3 + 1 coefficients.
                        den_curr_array = new double[5];
                        num_curr_array = new double[5];
                        den_next_array = new double[den_prev_array.length+den_curr_array.length-1];
                        num_next_array = new double[num_prev_array.length+num_curr_array.length-1];
                        omega[i] = abs_poles[data.f_order-1][i] * analog_omega;
                        si[i] = -2.0 * poles[data.f_order -1][i] / abs_poles[data.f_order -1][i];
                        a0 = 1.0 + si[i]*omega[i] + omega[i]*omega[i];
            
                        den_curr_array[0] = 1.0;
                        den_curr_array[1] = 2.0 * c_bp*(-si[i]*omega[i] - 2.0)/a0;
                        den_curr_array[2] = 2.0 * (2.0*c_bp*c_bp + 1.0 - omega[i]*omega[i])/a0;
                        den_curr_array[3] = -2.0 * c_bp*(omega[i]*-si[i] + 2.0)/a0;
                        den_curr_array[4] = (1.0 - si[i]*omega[i] + omega[i]*omega[i])/a0;

                        mult(den_prev_array, den_curr_array, den_next_array);
                        den_prev_array = den_next_array;

                        num_curr_array[0] = omega[i]*omega[i] / a0;
                        num_curr_array[1] = 0.0;
                        num_curr_array[2] = -2.0 * omega[i]*omega[i] / a0;
                        num_curr_array[3] = 0.0;
                        num_curr_array[4] = omega[i]*omega[i] / a0;
                        mult(num_prev_array, num_curr_array, num_next_array);
                        num_prev_array = num_next_array;
                        taps = taps - 2;
                    }
                }
            }
            // A bandpass of order n has 2n + 1 coefficients. f_order is set to that count for the
            // copy loop.
            data.f_order = 2 * data.f_order + 1;

        }

        // Copies f_order coefficients from the multiplied-out arrays. The lag of index i is -i, so
        // index 0 is the current sample. A first-order design (omega holds two entries per order)
        // has written its coefficients above.
        for(int i = 0; i < data.f_order && omega.length > 2; i++){
                data.real_ar_coef[i] = den_prev_array[i];
                data.real_ar_lag[i] = -i;
                data.real_ma_coef[i] = num_prev_array[i];
                data.real_ma_lag[i] = -i;
        }    

        return(true);
    }


    // polynomial multiplication: accumulates the product of prev and curr into nxt
    public void mult(double prev[], double curr[], double nxt[]){

        // Convolution of the two coefficient lists. For example, (1, a) times (1, b) gives (1, a +
        // b, a*b). nxt must be zeroed and at least prev.length + curr.length - 1 long, because
        // results are added to what it already holds.
        for(int j = 0; j < prev.length; j++){
        int k2 = j;
        for(int k = 0; k < curr.length; k++){
                    nxt[k2] = nxt[k2] + ( prev[j] * curr[k]);
                k2++;
            }
        }

    }
}
