class second_order_iir_record
{
	/*
	 * dg is the gain of the filter
	 */
	double dg, da1, da2, db1, db2;
	
	/*
	 * default constructor creates object and sets values to 0
	 */
	second_order_iir_record(){
		dg = 0.0d;
		da1 = 0.0d;
		da2 = 0.0d;
		db1 = 0.0d;
		db2 = 0.0d;
	}
	
}
