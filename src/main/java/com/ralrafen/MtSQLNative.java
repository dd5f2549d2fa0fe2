/*
 * Declares the native SQL calls and loads the library using the same naming rules as MtNative,
 * then calls the private bind. Statements are int handles from allocStmt and are released with
 * freeStmt. A statement's rows are read through an int stream from openStream, stepped with next,
 * and fetched column by column with the row getters. Every native method declares MtSQLException.
 */
package com.ralrafen;

/*
*Native interface to the MATISSE SQL API.
**/
public final class MtSQLNative
{
    public static final int ATT_MAX_LENGTH = 64;

    /**
     * Unlike MtNative, this block also calls bind. A false return from bind becomes a
     * RuntimeException that the catch below takes, so that failure is printed only when
     * MATISSE_DBG is set.
     */
    static
    {
	String dbg = null;

	String clibname = "matisseJAVA";
	String clibdbgname = "matisseJAVA_d";

	try
	{
	    dbg = System.getProperty("MATISSE_DBG");
	}
	catch (SecurityException exc) {}

	try
	{
	    final java.lang.Class mtlite = com.ralrafen.MtLite.class;
	    clibname = MtLite.clibname;
	    clibdbgname = MtLite.clibdbgname;
	}
	catch (Error exc) {}

	try
	{
	    // If both classes initialize with MATISSE_DBG set, the program waits on standard input
	    // twice, once for each class.
	    if (dbg != null)
	    {
		//Load debug version of the runtime library
		System.loadLibrary(clibdbgname);
		//Pause for a breakpoint
		System.out.print("Hit ^C, Set up breakpoints, "+
		    "then continue the execution and hit return:");
		try
		{
		    System.in.read();
		}
		catch (Exception exc) {}
	    }
	    else
	    {
		//Load fast version
		System.loadLibrary(clibname);
	    }
	    // Runs only after a library load succeeds. The RuntimeException thrown here is an
	    // Exception, so the catch handles it and class initialization still completes.
	    if (!bind()) throw new RuntimeException("MtSQLNative Bind Failed");
	}
	catch (Exception exc)
	{
	    if (dbg != null) exc.printStackTrace();
	}
    }

    /**
     * Returns the statement handle that every stmtHdl parameter takes; freeStmt releases it.
     */
    public static native int allocStmt(long ctx)
	throws com.ralrafen.sql.MtSQLException;
    public static native void freeStmt(long ctx,int stmtHdl)
	throws com.ralrafen.sql.MtSQLException;

    public static native int execDirect(long ctx,int stmtHdl,String query)
	throws com.ralrafen.sql.MtSQLException;

    public static native int sqlParse(long ctx,int stmtHdl, String query)
	throws com.ralrafen.sql.MtSQLException;

    public static native int getColumnType(long ctx,int stmtHdl,int column)
	throws com.ralrafen.sql.MtSQLException;

    public static native String getColumnName(long ctx,int stmtHdl,int column)
	throws com.ralrafen.sql.MtSQLException;

    public static native String getStmtInfo(long ctx,
		    int stmtHdl, int infoType)
			throws com.ralrafen.sql.MtSQLException;

    public static native int getStmtType(long ctx, int stmtHdl)
	        throws com.ralrafen.sql.MtSQLException;

    public static native int numResultCols(long ctx, int stmtHdl)
	        throws com.ralrafen.sql.MtSQLException;

    public static native int getParamType(long ctx, int stmtHdl,
			int parameter)
				throws com.ralrafen.sql.MtSQLException;

    public static native Object getParamValue(long ctx, int stmtHdl,
			int parameter)
				throws com.ralrafen.sql.MtSQLException;

    /**
     * array is typed Object so one entry point can fill any element type. idx, first and max are
     * passed through with no check.
     */
    public static native int getParamListElements(long ctx, int stmtHdl,
            int parameter,int idx,Object array,int first,int max)
                    throws com.ralrafen.sql.MtSQLException;

    public static native int[] getParamDimensions(long ctx, int stmtHdl,
			int parameter)
				throws com.ralrafen.sql.MtSQLException;

    /**
     * Returns the stream handle used by setFetchObjectSize, next, setCurrent and the row getters.
     */
    public static native int openStream(long ctx,int stmtHdl)
	throws com.ralrafen.sql.MtSQLException;
    public static native void setFetchObjectSize(long ctx,int streamHdl,int size)
	throws com.ralrafen.sql.MtSQLException;
    public static native boolean next(long ctx,int streamHdl)
	throws com.ralrafen.sql.MtSQLException;
    public static native void setCurrent(long ctx,int streamHdl,int row)
	throws com.ralrafen.sql.MtSQLException;

    public static native int getRowType(long ctx,int streamHdl,int columnHdl)
	throws com.ralrafen.sql.MtSQLException;
    public static native Object getRowValue(long ctx,int streamHdl,int columnHdl)
	throws com.ralrafen.sql.MtSQLException;
    public static native com.ralrafen.sql.MtSQLValue getRowSQLValue(long ctx,int streamHdl,int columnHdl)
	throws com.ralrafen.sql.MtSQLException;
    public static native boolean getBooleanRowValue(long ctx,int streamHdl,int columnHdl)
	throws com.ralrafen.sql.MtSQLException;
    public static native byte getByteRowValue(long ctx,int streamHdl,int columnHdl)
	throws com.ralrafen.sql.MtSQLException;
    public static native char getCharRowValue(long ctx,int streamHdl,int columnHdl)
	throws com.ralrafen.sql.MtSQLException;
    public static native short getShortRowValue(long ctx,int streamHdl,int columnHdl)
	throws com.ralrafen.sql.MtSQLException;
    public static native int getIntegerRowValue(long ctx,int streamHdl,int columnHdl)
	throws com.ralrafen.sql.MtSQLException;
    public static native long getLongRowValue(long ctx,int streamHdl,int columnHdl)
	throws com.ralrafen.sql.MtSQLException;
    public static native float getFloatRowValue(long ctx,int streamHdl,int columnHdl)
	throws com.ralrafen.sql.MtSQLException;
    /**
     * Timestamps come back as a short array rather than as an Object.
     */
    public static native short[] getTimestampRowValue(long ctx,int streamHdl,int columnHdl)
	throws com.ralrafen.sql.MtSQLException;
    public static native double getDoubleRowValue(long ctx,int streamHdl,int columnHdl)
	throws com.ralrafen.sql.MtSQLException;
    /**
     * Takes the same idx, array, first and max arguments as getParamListElements, but for a column
     * of the current row.
     */
    public static native int getRowListElements(long ctx,int streamHdl,
	int columnHdl,int idx,Object array,int first,int max)
	    throws com.ralrafen.sql.MtSQLException;

    public static native int selectionOpenStream(long ctx,int selection)
	throws com.ralrafen.sql.MtSQLException;

    public static native int selectionGetNumObjs(long ctx,int selection)
	throws com.ralrafen.sql.MtSQLException;

    /**
     * Private, and called only from the static initializer.
     */
    private static native boolean bind();
}
