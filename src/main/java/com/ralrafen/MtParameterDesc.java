package com.ralrafen;

//Descriptor of a MATISSE parameter
//for a method. The kind of information described
//by this class may be useful to call a method.
public
final class MtParameterDesc
{
    //Possible parameter modes.
    public static final int PMODE_MIN           = 0;
    /**
     * Valid modes lie strictly between PMODE_MIN and PMODE_MAX. The constructor does not check the
     * range.
     */
    public static final int PMODE_IN            = 1;
    public static final int PMODE_OUT           = 2;
    public static final int PMODE_INOUT         = 3;
    public static final int PMODE_MAX           = 4;

    /** The name of the parameter */
    public String name;
    /**The mode of the parameter */
    public int mode;
    
    /**
     * @param name The name of the parameter.
     * @param mode The mode of the parameter.
     */
    public MtParameterDesc(String name,int mode)
    {
	this.name = name;
	this.mode = mode;
    }
}
