//******************************************************************************
// Class Filter_User_Defined does nothing
//******************************************************************************

class Filter_User_Defined {

    //--------------------------------------------------------------------------
    // Declare variables
    //--------------------------------------------------------------------------

    Data data;

    //--------------------------------------------------------------------------
    // Constructor
    //--------------------------------------------------------------------------

    Filter_User_Defined(Data d) {
	// Stores the shared Data object; the method below does not read it.
	data=d;
    }

    //--------------------------------------------------------------------------
    // Approximate a real user defined filter (coefficients are entered directly)
    //--------------------------------------------------------------------------

    public boolean real_filter_user_defined() {
	// Changes nothing, so the coefficient arrays in data stay exactly as entered. MainMenu's User
	// Defined action zeroes them and resets the entry count before this panel is shown.
	return true;
    }
}
