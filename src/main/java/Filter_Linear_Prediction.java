class Filter_Linear_Prediction
{
  Data data;

  Filter_Linear_Prediction(Data d)
  {
    data = d;
  }

public boolean real_filter_linear_prediction()
{
    FFT fft = new FFT(data);
    double  data1_out[] = new double[2*Data.FFT_LENGTH];
    double  ifft_data1[] = new double[2*Data.FFT_LENGTH];
    int frame_size = Data.FFT_LENGTH;
    fft.sr_complex(data1_out,data.new_computation_samples);
    // scaled real parts in reversed order give the inverse transform
    ifft_data1[0] = (1.0/frame_size)*data1_out[0];
    for ( int n=1;n!=frame_size;n++)
         ifft_data1[n] = (1.0/frame_size)*data1_out[2*(frame_size-n)];
     int i;
     int m = data.f_order;
     double  new_autocorrelation[] = new double[m+1];

  for (int k=0; k<m+1; k++)
  {
     double sum=0.0;

     // The autocorrelation is unnormalized and circular: lag k sums frame_size products.
     for (int j=0; j<frame_size; j++)
        sum += ifft_data1[j] * ifft_data1[(j+k) % frame_size];

    new_autocorrelation[k] = sum;
  }

 for ( i=0;i<=m;i++)
     System.out.println(new_autocorrelation[i]);

  double[]  k,                       /* reflection coefficients */
     a;                       /* prediction coefficients */
  double    err,                      /* prediction error */
     g;                        /* gain */
  k    = new double  [m+1];
  a    = new double  [m+1];

  int ii, jj;                     /* loop counters */
  double    sum,                      /* temporary accumulation variable */
     ki;                       /* current reflection coefficient */

  // Levinson-Durbin recursion
    a[0] = 1.0;
    err  = new_autocorrelation[0];     /* prediction error */
    // This needs f_order >= 1, because r[1] and a[1] are read.
    k[0] = -new_autocorrelation[1] / err; /* first reflection coef */
    a[1] = k[0];               /* first prediction coef */
    err *= 1.0 - k[0] * k[0];      /* prediction error */

    for (ii=2; ii<=m; ++ii)
    {
      sum = 0.0;               /* sum ABi */
      for (jj=1; jj<ii; ++jj)
         sum += a[jj] * new_autocorrelation[ii - jj];
      ki = -(new_autocorrelation[ii] + sum) / err; /* reflection coefficient */
      k[ii-1] = ki;

      a[ii] = ki;

      // Each a[jj] and a[i] pair is updated from the old values. i counts down from ii-1 while jj
      // counts up.
      for (jj=1,i= ii-1; jj<=ii/2; ++jj,--i)
      {
         sum       = a[i] + ki * a[jj];
         a[jj]    += ki * a[ii - jj];
         a[i]      = sum;
      }
      err *= 1.0 - ki * ki;        /* prediction error */
    }
    g = err;

    for ( i=0;i<=data.f_order;i++)
    {
        data.real_ar_coef[i] = a[i];
        data.real_ar_lag[i] = -i;
    }

  // g is the final prediction error; the all-pole model's gain is sqrt(g).
  data.real_ma_coef[0] = Math.sqrt(g);
  data.real_ma_lag[0] = 0;
  // f_order becomes the count of AR coefficients, with lags 0..-m.
  data.f_order++;

    return true;
}

     }
