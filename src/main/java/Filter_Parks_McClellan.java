class Filter_Parks_McClellan
{
    Data data;
    Filter_Parks_McClellan(Data d)
    {
        data = d;
    }

    public boolean real_design_ma_remez()
    {
        // create the remez object

        RemezFIRFilter rf = new RemezFIRFilter();
        int maxband = data.PM_maxband;
        // coefs is read before f_order is incremented, so f_order ends equal to the tap count.
        int coefs = data.f_order+1;

        // declare some local stuff
        double desired[] = new double[maxband];
        double bands[] = new double[2*maxband];
        double weights[] = new double[maxband];

        double a[];

        for ( int i=0;i<maxband;i++)
            {
                // get the band information
                bands[2*i] = data.PM_Parameters[i][0];
                bands[2*i+1] = data.PM_Parameters[i][1];

                // get the desired amplitude in dB and convert to non dB
                desired[i] = Math.pow(10.0,data.PM_Parameters[i][2]/20.0);
                weights[i] = data.PM_Parameters[i][3];
        	}

        data.f_order++;
        a = rf.remez(coefs,bands,desired,weights,1,data);

        for (int j=0; j<coefs; j++)
        {
                // copy the filter coefficients over to data.real_ma_coef
                data.real_ma_coef[j]=a[j];
                data.real_ma_lag[j]=-j;
        }

        return true;

    }
}
