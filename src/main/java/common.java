/**
 * Allocates working arrays sized by order: a, b, c and res hold one entry per order, f holds
 * 2*order+1, and every res slot gets a record.
 */
class common

{



    int ip = 0, jp = 0;

    double fs = 0.0;

    double[] a = null, b = null, c = null, f = null;

    second_order_iir_record[] res = null;



    public common( int order ){



	a = new double[ order ];

	b = new double[ order ];

	c = new double[ order ];

	f = new double[ 2 * order + 1 ];

	res = new second_order_iir_record[ order ];



	for( int i = 0; i < order; i++ ){

	    res[i] = new second_order_iir_record();

	}

    }



}
