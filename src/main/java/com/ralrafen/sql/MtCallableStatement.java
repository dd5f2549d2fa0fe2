/*
 * Reads the values of a call's parameters back from the native context ctx by index and turns them
 * into JDBC types, and binds arrays of method arguments to parameters by MtType code. The index
 * getters run through getParamValue, which asks ctx for the parameter's type code. Date, timestamp
 * and numeric codes go to converters that rebuild values from short arrays or decimal strings, and
 * every other code returns what ctx gives. The wasNull flag is the one piece of shared state: each
 * converter clears it, sets it when ctx reports NOVALUE, and getParamValue then overwrites it from
 * its own result, so wasNull() speaks only for the most recent read. Access by parameter name and
 * output registration are refused with SQLFeatureNotSupportedException, except one
 * registerOutParameter overload that only logs.
 */
package com.ralrafen.sql;

import com.ralrafen.MtException;
import com.ralrafen.reflect.MtObject;
import com.ralrafen.reflect.MtType;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

/**
 * Holds no state of its own except wasNull; the statement handle stmt and the context ctx used by
 * every read and bind are inherited, and the index-based setters called from setMethodParameters
 * also come from the superclass.
 */
public class MtCallableStatement extends MtPreparedStatement implements CallableStatement {

    /**
     * Outcome of the latest read, false until a read meets NOVALUE. Readers reset it before
     * fetching, so a true left by an earlier null parameter cannot carry over into a later read
     * that finds a value.
     */
    protected boolean wasNull = false;

    /**
     * Package-private, so only code in com.ralrafen.sql creates these statements; the connection
     * and SQL text go straight to MtPreparedStatement.
     */
    MtCallableStatement(MtConnection c, String sql) throws SQLException {
        super(c, sql);
    }

    /**
     * Array parameters have no conversion here. The two println calls reach the DriverManager log
     * only when a log writer is set, and the caller then gets SQLFeatureNotSupportedException.
     */
    public Array getArray(int i) throws SQLException {
        DriverManager.println("MtCallableStatement.getArray(int)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * Name-based lookup is refused throughout this class; the index forms are the only readers
     * that return values.
     */
    public Array getArray(String s) throws SQLException {
        DriverManager.println("MtCallableStatement.getArray(String)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * ctx hands numeric values over as decimal strings, and the BigDecimal(String) constructor
     * parses them exactly, so no binary rounding creeps in; the string "0.10" gives the value 0.10
     * with scale 2.
     */
    public BigDecimal getBigDecimal(int i) throws SQLException {
        DriverManager.println("MtCallableStatement.getBigDecimal(int)");
        // Cleared first, because only the NOVALUE branch below sets it, and getParamValue relies
        // on this method for NUMERIC parameters.
        wasNull = false;
        try {
            // The cast assumes ctx returns a String for this index. A string that is not a valid
            // number throws NumberFormatException, which is not an MtSQLException and so passes
            // straight through the catch.
            return new BigDecimal((String) ctx.getParamValue(stmt, i));
        } catch (MtSQLException e) {
            // error code signalling a null parameter value
            if (e.getErrorCode()==MtException.NOVALUE) {
                // NOVALUE becomes a SQL NULL result instead of an error; every other error code is
                // rethrown unchanged below.
                wasNull = true;
                return null;
            } else {
                throw e;
            }
        }
    }

    /**
     * Rounds the value from getBigDecimal(int) to j fraction digits with HALF_UP: with j = 2 a
     * stored 2.345 becomes 2.35 and 2.344 becomes 2.34, while a larger j pads with trailing zeros.
     */
    public BigDecimal getBigDecimal(int i, int j) throws SQLException {
        DriverManager.println("MtCallableStatement.getBigDecimal(int,int)");
        return getBigDecimal(i).setScale(j, java.math.RoundingMode.HALF_UP);
    }

    public BigDecimal getBigDecimal(String s) throws SQLException {
        DriverManager.println("MtCallableStatement.getBigDecimal(String)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * BLOB parameters are refused; byte content is read with getBytes(int) instead.
     */
    public Blob getBlob(int i) throws SQLException {
        DriverManager.println("MtCallableStatement.getBlob(int)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public Blob getBlob(String s) throws SQLException {
        DriverManager.println("MtCallableStatement.getBlob(String)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * No conversion happens here: the value from getParamValue must already be a Boolean, and the
     * cast unboxes it. wasNull is set inside getParamValue.
     */
    public boolean getBoolean(int i) throws SQLException {
        DriverManager.println("MtCallableStatement.getBoolean(int)");
        return (Boolean) getParamValue(i);
    }

    public boolean getBoolean(String s) throws SQLException {
        DriverManager.println("MtCallableStatement.getBoolean(String)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * The parameter must arrive as a Byte object; the cast does not narrow a Short or Integer,
     * which would fail with ClassCastException.
     */
    public byte getByte(int i) throws SQLException {
        DriverManager.println("MtCallableStatement.getByte(int)");
        return (Byte) getParamValue(i);
    }

    public byte getByte(String s) throws SQLException {
        DriverManager.println("MtCallableStatement.getByte(String)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * Byte arrays take the default branch of getParamValue, so the array is returned as ctx gives
     * it and a null result sets wasNull.
     */
    public byte[] getBytes(int i) throws SQLException {
        DriverManager.println("MtCallableStatement.getBytes(int)");
        return (byte[]) getParamValue(i);
    }

    public byte[] getBytes(String s) throws SQLException {
        DriverManager.println("MtCallableStatement.getBytes(String)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * Stream access to character parameters is refused; the whole value can be read as a String
     * through getString(int).
     */
    public Reader getCharacterStream(int parameterIndex) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getCharacterStream(int)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    public Reader getCharacterStream(String parameterName) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getCharacterStream(String)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * CLOB parameters are refused in both the index and the name form.
     */
    public Clob getClob(int parameterIndex) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getClob(int)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public Clob getClob(String parameterName) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getClob(String)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * ctx gives a date as seven shorts: year, month counting from 1, day, hour, minute, second and
     * millisecond. The calendar is built in the JVM's default time zone, so the resulting
     * millisecond value depends on that zone.
     */
    public Date getDate(int i) throws SQLException {
        DriverManager.println("MtCallableStatement.getDate(int)");
        wasNull = false;
        try {
            short date[] = (short[])ctx.getParamValue(stmt, i);
            // The stored month counts from 1 but GregorianCalendar counts from 0, so 1 becomes 0
            // (January); without the -1 every date would land one month late.
            GregorianCalendar cal = new GregorianCalendar((int)date[0], (int)date[1]-1, (int)date[2], date[3], date[4], date[5]);
            // The six-argument constructor leaves milliseconds at zero, so the seventh short is
            // set on its own; a value of 250 adds a quarter second.
            cal.set(Calendar.MILLISECOND, (int)date[6]);
            // Epoch milliseconds of that calendar instant; the java.sql.Date below keeps them
            // whole, time of day included.
            long timeInMillis = cal.getTime().getTime();
            return (new Date(timeInMillis));
        } catch (MtSQLException e) {
            // error code signalling a null parameter value
            if (e.getErrorCode()==MtException.NOVALUE) {
                wasNull = true;
                return null;
            } else {
                throw e;
            }
        }
    }

    /**
     * The calendar argument is not read; the result equals getDate(int), built in the default time
     * zone.
     */
    public Date getDate(int parameterIndex, Calendar calendar) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getDate(int,Calendar)");
        return getDate(parameterIndex);
    }

    /**
     * The name forms of getDate, with or without a calendar, refuse the call.
     */
    public Date getDate(String s) throws SQLException {
        DriverManager.println("MtCallableStatement.getDate(String)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public Date getDate(String parameterName, Calendar calendar) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getDate(String,Calendar)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * Only a Double passes this cast; a Float value is not widened and fails with
     * ClassCastException.
     */
    public double getDouble(int i) throws SQLException {
        DriverManager.println("MtCallableStatement.getDouble(int)");
        return (Double) getParamValue(i);
    }

    public double getDouble(String s) throws SQLException {
        DriverManager.println("MtCallableStatement.getDouble(String)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * Needs a Float object from getParamValue; a Double is not narrowed here.
     */
    public float getFloat(int i) throws SQLException {
        DriverManager.println("MtCallableStatement.getFloat(int)");
        return (Float) getParamValue(i);
    }

    public float getFloat(String s) throws SQLException {
        DriverManager.println("MtCallableStatement.getFloat(String)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * Only an Integer fits; a Short or Long returned by ctx is neither widened nor narrowed.
     */
    public int getInt(int i) throws SQLException {
        DriverManager.println("MtCallableStatement.getInt(int)");
        return (Integer) getParamValue(i);
    }

    public int getInt(String s) throws SQLException {
        DriverManager.println("MtCallableStatement.getInt(String)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * The value must be a Long object, which the cast then unboxes into the primitive result.
     */
    public long getLong(int i) throws SQLException {
        DriverManager.println("MtCallableStatement.getLong(int)");
        return (Long) getParamValue(i);
    }

    public long getLong(String s) throws SQLException {
        DriverManager.println("MtCallableStatement.getLong(String)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * National character streams are refused in both forms, as are the plain character streams.
     */
    public Reader getNCharacterStream(int parameterIndex) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getNCharacterStream(int)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    public Reader getNCharacterStream(String parameterName) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getNCharacterStream(String)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * NClob values are refused; national text is read as a String through getNString(int).
     */
    public NClob getNClob(int parameterIndex) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getNClob(int)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    public NClob getNClob(String parameterName) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getNClob(String)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * Takes the same path as getString(int), without a log line; national strings are not told
     * apart from ordinary ones.
     */
    public String getNString(int parameterIndex) throws java.sql.SQLException {
        return (String) getParamValue(parameterIndex);
    }

    public String getNString(String parameterName) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getNString(String)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * Passes MtObject.class as the fallback class for selections; for OID and every other type
     * code the class plays no part in the result.
     */
    public Object getObject(int parameterIndex) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getObject(int)");
        return getObject(parameterIndex, MtObject.class);
    }

    /**
     * The type map is not read, so the result equals getObject(int).
     */
    public Object getObject(int parameterIndex, Map map) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getObject(int,Map)");
        return getObject(parameterIndex, MtObject.class);
    }

    /**
     * The name forms of getObject refuse, with or without a type map.
     */
    public Object getObject(String parameterName) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getObject(String)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public Object getObject(String parameterName, Map map) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getObject(String,Map)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * REF values are refused in both forms.
     */
    public Ref getRef(int parameterIndex) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getRef(int)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public Ref getRef(String parameterName) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getRef(String)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * Row identifiers are refused in both forms.
     */
    public RowId getRowId(int parameterIndex) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getRowId(int)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    public RowId getRowId(String parameterName) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getRowId(String)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * A Short object is required; the cast unboxes it, and any other boxed type fails.
     */
    public short getShort(int parameterIndex) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getShort(int)");
        return (Short) getParamValue(parameterIndex);
    }

    public short getShort(String parameterName) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getShort(String)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * XML values are refused in both forms.
     */
    public SQLXML getSQLXML(int parameterIndex) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getSQLXML(int)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    public SQLXML getSQLXML(String parameterName) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getSQLXML(String)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * Strings come from the default branch of getParamValue; any value that is not a String fails
     * the cast.
     */
    public String getString(int i) throws SQLException {
        DriverManager.println("MtCallableStatement.getString(int)");
        return (String) getParamValue(i);
    }

    public String getString(String s) throws SQLException {
        DriverManager.println("MtCallableStatement.getString(String)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * Reads the same seven-short layout as getDate. Year, month and day still feed the millisecond
     * value, so the Time keeps its date part in the underlying millis rather than only a time of
     * day.
     */
    public Time getTime(int i) throws SQLException {
        DriverManager.println("MtCallableStatement.getTime(int)");
        wasNull = false;
        try {
            short date[] = (short[])ctx.getParamValue(stmt, i);
            // Month again shifts from the stored 1-based value to the calendar's 0-based one.
            GregorianCalendar cal = new GregorianCalendar((int)date[0], (int)date[1]-1, (int)date[2], date[3], date[4], date[5]);
            cal.set(Calendar.MILLISECOND, (int)date[6]);
            long timeInMillis = cal.getTime().getTime();
            return (new Time(timeInMillis));
        } catch (MtSQLException e) {
            // A missing value yields a null Time and sets wasNull; other errors go to the caller.
            if (e.getErrorCode()==MtException.NOVALUE) {
                wasNull = true;
                return null;
            } else {
                throw e;
            }
        }
    }

    /**
     * Ignores the calendar and returns what getTime(int) builds.
     */
    public Time getTime(int parameterIndex, Calendar calendar) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getTime(int,Calendar)");
        return getTime(parameterIndex);
    }

    public Time getTime(String s) throws SQLException {
        DriverManager.println("MtCallableStatement.getTime(String)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public Time getTime(String parameterName, Calendar calendar) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getTime(String,Calendar)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * Same seven-short layout again. Timestamp(long) takes the sub-second part from the millis, so
     * precision stops at milliseconds and the nanos field is a whole number of millions.
     */
    public Timestamp getTimestamp(int i) throws SQLException {
        DriverManager.println("MtCallableStatement.getTimestamp(int)");
        wasNull = false;
        try {
            short date[] = (short[])ctx.getParamValue(stmt, i);
            GregorianCalendar cal = new GregorianCalendar((int)date[0], (int)date[1]-1, (int)date[2], date[3], date[4], date[5]);
            cal.set(Calendar.MILLISECOND, (int)date[6]);
            long timeInMillis = cal.getTime().getTime();
            return (new Timestamp(timeInMillis));
        } catch (MtSQLException e) {
            // NOVALUE maps to null with wasNull set, as in the date and time readers.
            if (e.getErrorCode()==MtException.NOVALUE) {
                wasNull = true;
                return null;
            } else {
                throw e;
            }
        }
    }

    /**
     * The calendar is not read; the result equals getTimestamp(int).
     */
    public Timestamp getTimestamp(int parameterIndex, Calendar calendar) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getTimestamp(int,Calendar)");
        return getTimestamp(parameterIndex);
    }

    public Timestamp getTimestamp(String s) throws SQLException {
        DriverManager.println("MtCallableStatement.getTimestamp(String)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public Timestamp getTimestamp(String parameterName, Calendar calendar) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getTimestamp(String,Calendar)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * URL parameters are refused in both forms.
     */
    public URL getURL(int parameterIndex) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getURL(int)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public URL getURL(String parameterName) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getURL(String)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * No sqlType is recorded; the getters choose their conversion from the type code ctx reports
     * for the parameter.
     */
    public void registerOutParameter(int i, int sqlType) throws SQLException {
        DriverManager.println("MtCallableStatement.registerOutParameter(int,int)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * The scale variant is refused like the plain one.
     */
    public void registerOutParameter(int i, int sqlType, int j) throws SQLException {
        DriverManager.println("MtCallableStatement.registerOutParameter(int int int)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * Unlike the other two index overloads, this one logs and returns without throwing, so a
     * caller that passes a type name carries on; nothing is stored.
     */
    public void registerOutParameter(int i, int sqlType, String typeName) throws SQLException {
        DriverManager.println("MtCallableStatement.registerOutParameter(int int String)");
        DriverManager.println("   Not Implemented");
    }

    /**
     * All three name-based registration overloads refuse.
     */
    public void registerOutParameter(String s, int sqlType) throws SQLException {
        DriverManager.println("MtCallableStatement.registerOutParameter");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public void registerOutParameter(String s, int sqlType, int scale) throws SQLException {
        DriverManager.println("MtCallableStatement.registerOutParameter");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public void registerOutParameter(String s, int sqlType, String typeName) throws SQLException {
        DriverManager.println("MtCallableStatement.registerOutParameter");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * Binding by parameter name is refused in every setter below; arguments are bound by index, as
     * setMethodParameters does.
     */
    public void setAsciiStream(String parameterName, InputStream x, int length) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setAsciiStream");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public void setAsciiStream(String parameterName, InputStream x) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setAsciiStream");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    public void setAsciiStream(String parameterName, InputStream x, long length) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setAsciiStream");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * Named decimal binding is refused; index binding covers NUMERIC in setMethodParameters.
     */
    public void setBigDecimal(String parameterName, BigDecimal x) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setBigDecimal");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public void setBinaryStream(String parameterName, InputStream x) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setBinaryStream");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    public void setBinaryStream(String parameterName, InputStream x, int length) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setBinaryStream");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public void setBinaryStream(String parameterName, InputStream x, long length) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setBinaryStream");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * Every named BLOB and binary-stream form refuses.
     */
    public void setBlob(String parameterName, Blob x) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setBlob");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    public void setBlob(String parameterName, InputStream inputStream) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setBlob");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    public void setBlob(String parameterName, InputStream inputStream, long length) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setBlob");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * Named scalar setters refuse; the same types bind by index in setMethodParameters.
     */
    public void setBoolean(String parameterName, boolean x) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setBoolean");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public void setByte(String parameterName, byte x) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setByte");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public void setBytes(String parameterName, byte[] x) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setBytes");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public void setCharacterStream(String parameterName, Reader reader) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setCharacterStream");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    public void setCharacterStream(String parameterName, Reader reader, int length) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setCharacterStream");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public void setCharacterStream(String parameterName, Reader reader, long length) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setCharacterStream");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * Named CLOB forms refuse, for a Clob and for a Reader alike.
     */
    public void setClob(String parameterName, Clob x) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.ssetClob");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    public void setClob(String parameterName, Reader reader) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.ssetClob");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    public void setClob(String parameterName, Reader reader, long length) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.ssetClob");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * Named date and time setters refuse, with or without a calendar.
     */
    public void setDate(String parameterName, Date x) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setDate");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public void setDate(String parameterName, Date x, Calendar cal) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setDate");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public void setDouble(String parameterName, double x) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setDouble");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public void setFloat(String parameterName, float x) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setFloat");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public void setInt(String parameterName, int x) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setInt");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public void setLong(String parameterName, long x) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setLong");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public void setNCharacterStream(String parameterName, Reader value, long length) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setNCharacterStream");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    public void setNCharacterStream(String parameterName, Reader value) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setNCharacterStream");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    public void setNClob(String parameterName, NClob value) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setNClob");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    public void setNClob(String parameterName, Reader reader) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setNClob");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    public void setNClob(String parameterName, Reader reader, long length) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setNClob");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * Named national-string binding is refused.
     */
    public void setNString(String parameterName, String value) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setNString");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * Named null binding is refused in both forms; by index, setMethodParameters passes the NULL
     * type code to setNull.
     */
    public void setNull(String parameterName, int sqlType) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setNull");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public void setNull(String parameterName, int sqlType, String typeName) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setNull");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * All three named setObject forms refuse.
     */
    public void setObject(String parameterName, Object x) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setObject");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public void setObject(String parameterName, Object x, int targetSqlType) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setObject");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setObject");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public void setRowId(String parameterName, RowId x) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setRowId");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    public void setShort(String parameterName, short x) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setShort");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public void setSQLXML(String parameterName, SQLXML xmlObject) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setSQLXML");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * Named string binding is refused; by index, setMethodParameters sends an encoding with each
     * string.
     */
    public void setString(String parameterName, String x) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setString");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public void setTime(String parameterName, Time x) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setTime");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public void setTime(String parameterName, Time x, Calendar cal) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setTime");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * Named timestamp binding is refused, calendar or not.
     */
    public void setTimestamp(String parameterName, Timestamp x) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setTimestamp");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setTimestamp");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * Named URL binding is refused.
     */
    public void setURL(String parameterName, URL val) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.setURL");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * Reports the flag left by the last getter, so it only has meaning right after the read it
     * describes: the next getter resets or overwrites it.
     */
    public boolean wasNull() throws SQLException {
        DriverManager.println("MtCallableStatement.wasNull");
        DriverManager.println("   wasNull: " + wasNull);
        return wasNull;
    }

    /**
     * True only when this statement itself is an instance of iface; no wrapped delegate is looked
     * at.
     */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this);
    }

    /**
     * Returns this statement cast to iface; Class.cast throws ClassCastException, not
     * SQLException, when it is not an instance.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException {
        return iface.cast(this);
    }

    /**
     * Named char access is refused like the other name lookups.
     */
    public byte getChar(String name) throws SQLException {
        DriverManager.println("MtCallableStatement.getChar");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }

    /**
     * Picks a path by the parameter's type code: an OID becomes one object, a SELECTION becomes an
     * array of objects read from a stream, and anything else comes back through getParamValue.
     */
    public Object getObject(int i, Class type) throws SQLException {
        DriverManager.println("MtCallableStatement.getObject(int,Class)");
        // The type code is read before the value, because the value's meaning depends on it: for
        // OID and SELECTION it is an int handle rather than data.
        int typ = getParamType(i);
        if (MtType.OID == typ) {
            // The int is an object identifier that the database's upcast turns into a Java object.
            int obj = (Integer) getParamValue(i);
            return getMtDatabase().upcast(obj);
        } else if (MtType.SELECTION == typ) {
            // Here the int identifies the selection, not an object.
            int objstream = (Integer) getParamValue(i);
            // The count is read first so nextObjects can fetch the whole selection in one call: a
            // selection of 3 objects gives nextObjects(stmt2, 3) and 3 ids in vals.
            int size = ctx.selectionGetNumObjs(objstream);
            int stmt2 = ctx.selectionOpenStream(objstream);
            int[] vals = ctx.nextObjects(stmt2, size);
            // The stream is closed once the ids are in hand, before any conversion, so conversion
            // work does not keep it open.
            ctx.closeStream(stmt2);
            // type is only the fallback class, used when the statement reports no class name for
            // the selection.
            Class mtClass = type;
            // STMT_SELCLASS is read here as the name of the selection's object type. A null
            // return keeps the caller's class.
            String mtObjectTypeName = getStmtInfo(STMT_SELCLASS);
            if (mtObjectTypeName != null) {
                mtClass = getMtDatabase().getJavaClass(mtObjectTypeName);
                // A named type with no Java class mapped falls back to MtObject.class, so upcasts
                // always gets a class.
                if (mtClass == null) {
                    mtClass = MtObject.class;
                }
            }
            return getMtDatabase().upcasts(vals, mtClass);
        } else {
            // Other type codes give the plain value, with wasNull set inside getParamValue.
            return getParamValue(i);
        }
    }

    // Binds each argument according to its Matisse type code.
    public void setMethodParameters(int nargs, Object[] args, int[] types, int[] encodings) throws SQLException {
        // Argument k is args[k-1]: i + 1 turns the 0-based array position into the 1-based
        // parameter index. types and encodings are read at the same position, so all three arrays
        // need at least nargs entries.
        DriverManager.println("MtCallableStatement.setMethodParameters");
        for (int i = 0; i < nargs; i++) {
            switch (types[i]) {
            case 0:
            case MtType.OID:
                // Type codes 0 and OID both expect an MtObject argument. Any other argument type
                // fails with a ClassCastException before anything is bound.
                MtObject ref = (MtObject) args[i];
                // Both object codes bind the reference at this index through setMethodMtObject.
                setMethodMtObject(i + 1, ref);
                break;
            case MtType.SELECTION:
            case MtType.ANY:
                // SELECTION and ANY are rejected by name, using the same error code as an unknown
                // type.
                throw new MtSQLException(MtException.TYPENOTALLOWED,
                    "MtType " + MtType.toString(types[i]) + " not supported for this operation.");
            case MtType.NULL:
                // For NULL the argument value is ignored, and the type code itself is
                // passed as the SQL type.
                setNull(i + 1, types[i]);
                break;
            // AUDIO, IMAGE, VIDEO and BYTES all take a byte[] and go through the same setBytes, so
            // the type code itself does not reach the binder for them.
            case MtType.AUDIO:
                setBytes(i + 1, (byte[]) args[i]);
                break;
            case MtType.IMAGE:
                setBytes(i + 1, (byte[]) args[i]);
                break;
            case MtType.VIDEO:
                setBytes(i + 1, (byte[]) args[i]);
                break;
            case MtType.TEXT:
                // For strings the encoding from encodings goes with the value. TEXT and STRING
                // bind the same way.
                setString(i + 1, (String) args[i], encodings[i]);
                break;
            case MtType.CHAR:
                // The argument must be a Character object; a String of length one fails the cast.
                setChar(i + 1, (Character) args[i]);
                break;
            case MtType.BOOLEAN:
                // Boxed scalars are cast and then unboxed, so a null args entry for BOOLEAN,
                // DOUBLE, FLOAT, BYTE, SHORT, INTEGER or LONG throws NullPointerException.
                setBoolean(i + 1, ((Boolean) args[i]).booleanValue());
                break;
            case MtType.BOOLEAN_LIST:
                // List codes take primitive arrays; a Boolean[] or Double[] fails the cast.
                setBooleanList(i + 1, (boolean[]) args[i]);
                break;
            case MtType.STRING:
                setString(i + 1, (String) args[i], encodings[i]);
                break;
            case MtType.STRING_LIST:
                // The single encoding entry applies to the whole string list.
                setStringList(i + 1, (String[]) args[i], encodings[i]);
                break;
            case MtType.DOUBLE:
                setDouble(i + 1, ((Double) args[i]).doubleValue());
                break;
            case MtType.DOUBLE_LIST:
                setDoubleList(i + 1, (double[]) args[i]);
                break;
            case MtType.FLOAT:
                setFloat(i + 1, ((Float) args[i]).floatValue());
                break;
            case MtType.FLOAT_LIST:
                setFloatList(i + 1, (float[]) args[i]);
                break;
            case MtType.DATE:
                // Dates must be java.sql.Date and timestamps java.sql.Timestamp; a plain
                // java.util.Date fails the cast.
                setDate(i + 1, (java.sql.Date) args[i]);
                break;
            case MtType.DATE_LIST:
                setDateList(i + 1, (java.sql.Date[]) args[i]);
                break;
            case MtType.TIMESTAMP:
                setTimestamp(i + 1, (java.sql.Timestamp) args[i]);
                break;
            case MtType.TIMESTAMP_LIST:
                setTimestampList(i + 1, (java.sql.Timestamp[]) args[i]);
                break;
            case MtType.INTERVAL:
                // INTERVAL passes its Long still boxed, while LONG is unboxed before binding;
                // INTERVAL_LIST takes a long[].
                setInterval(i + 1, (Long) args[i]);
                break;
            case MtType.INTERVAL_LIST:
                setIntervalList(i + 1, (long[]) args[i]);
                break;
            case MtType.BYTE:
                setByte(i + 1, ((Byte) args[i]).byteValue());
                break;
            case MtType.BYTES:
                setBytes(i + 1, (byte[]) args[i]);
                break;
            case MtType.SHORT:
                setShort(i + 1, ((Short) args[i]).shortValue());
                break;
            case MtType.SHORT_LIST:
                setShortList(i + 1, (short[]) args[i]);
                break;
            case MtType.INTEGER:
                setInt(i + 1, ((Integer) args[i]).intValue());
                break;
            case MtType.INTEGER_LIST:
                setIntList(i + 1, (int[]) args[i]);
                break;
            case MtType.LONG:
                setLong(i + 1, ((Long) args[i]).longValue());
                break;
            case MtType.LONG_LIST:
                setLongList(i + 1, (long[]) args[i]);
                break;
            case MtType.NUMERIC:
                // NUMERIC takes a BigDecimal, and NUMERIC_LIST a BigDecimal[]; on the reading side
                // the same codes are parsed back from decimal strings.
                setBigDecimal(i + 1, (java.math.BigDecimal) args[i]);
                break;
            case MtType.NUMERIC_LIST:
                setBigDecimalList(i + 1, (java.math.BigDecimal[]) args[i]);
                break;
            default:
                // A code with no case ends the loop here; arguments before it have already been
                // passed to their setters and stay bound.
                throw new MtSQLException(MtException.TYPENOTALLOWED,
                    "MtType " + MtType.toString(types[i]) + " not supported for this operation.");
            }
        }
    }

    /**
     * Asks ctx for the code of the parameter at this index; getObject(int,Class) uses it to choose
     * the OID and SELECTION paths.
     */
    public int getParamType(int i) throws SQLException {
        DriverManager.println("MtCallableStatement.getParamType(int)");
        return ctx.getParamType(stmt, i);
    }

    /**
     * Central reader behind the typed getters, so each getter's cast sees the converted value
     * whenever ctx stores the parameter in another form.
     */
    public Object getParamValue(int i) throws SQLException {
        DriverManager.println("MtCallableStatement.getParamValue(int)");
        Object ret = null;
        // Only date, timestamp and numeric codes need rebuilding from short arrays or decimal
        // strings; every other code returns ctx's value as is.
        switch (ctx.getParamType(stmt, i)) {
            case MtType.DATE:
                // getDate already turns NOVALUE into null, and that null then sets wasNull below.
                ret = getDate(i);
                break;
            case MtType.DATE_LIST:
                ret = getDateList(i);
                break;
            case MtType.TIMESTAMP:
                ret = getTimestamp(i);
                break;
            case MtType.TIMESTAMP_LIST:
                ret = getTimestampList(i);
                break;
            case MtType.NUMERIC:
                ret = getBigDecimal(i);
                break;
            case MtType.NUMERIC_LIST:
                ret = getBigDecimalList(i);
                break;
            default:
                ret = ctx.getParamValue(stmt, i);
        }
        // Recomputed from the result, so converted and raw branches alike end with the flag
        // matching what is returned.
        wasNull = (ret==null);
        return ret;
    }

    /**
     * Each decimal string converts on its own. An empty array gives an empty result with wasNull
     * false, which differs from the null returned for NOVALUE.
     */
    public BigDecimal[] getBigDecimalList(int i) throws SQLException {
        DriverManager.println("MtCallableStatement.getBigDecimalList(int)");
        wasNull = false;
        try {
            String list[] = (String[]) ctx.getParamValue(stmt, i);
            BigDecimal[] ret = new BigDecimal[list.length];
            for (int j = 0; j < list.length; j++) {
                // A malformed entry throws NumberFormatException, which the MtSQLException catch
                // below does not take.
                ret[j] = new BigDecimal(list[j]);
            }
            return ret;
        } catch (MtSQLException e) {
            if (e.getErrorCode()==MtException.NOVALUE) {
                wasNull = true;
                return null;
            } else {
                throw e;
            }
        }
    }

    /**
     * ctx gives all dates of the list in one flat short array, seven per date in the order getDate
     * uses.
     */
    public Date[] getDateList(int i) throws SQLException {
        DriverManager.println("MtCallableStatement.getDateList(int)");
        wasNull = false;
        try {
            short list[] = (short[])ctx.getParamValue(stmt, i);
            int nrow = 7;
            // Integer division: 21 shorts give 3 dates, and a remainder under 7 is dropped, so 15
            // shorts give 2.
            int ncol = list.length / nrow;
            Date ret[] = new Date[ncol];
            for (int j = 0; j < ncol; j++) {
                // Date j starts at j*7: for j = 2 the year is list[14] and the millisecond
                // list[20]; the month again moves from 1-based to 0-based.
                GregorianCalendar cal = new GregorianCalendar((int)list[j*nrow+0], (int)list[j*nrow+1]-1, (int)list[j*nrow+2], list[j*nrow+3], list[j*nrow+4], list[j*nrow+5]);
                cal.set(Calendar.MILLISECOND, (int)list[j*nrow+6]);
                long timeInMillis = cal.getTime().getTime();
                ret[j] = new Date(timeInMillis);
            }
            return ret;
        } catch (MtSQLException e) {
            if (e.getErrorCode()==MtException.NOVALUE) {
                wasNull = true;
                return null;
            } else {
                throw e;
            }
        }
    }

    /**
     * Same flat seven-short layout as getDateList, producing Time values that each keep their date
     * part in the underlying millis.
     */
    public Time[] getTimeList(int i) throws SQLException {
        DriverManager.println("MtCallableStatement.getTimeList(int)");
        wasNull = false;
        try {
            short list[] = (short[])ctx.getParamValue(stmt, i);
            int nrow = 7;
            int ncol = list.length / nrow;
            Time ret[] = new Time[ncol];
            for (int j = 0; j < ncol; j++) {
                GregorianCalendar cal = new GregorianCalendar((int)list[j*nrow+0], (int)list[j*nrow+1]-1, (int)list[j*nrow+2], list[j*nrow+3], list[j*nrow+4], list[j*nrow+5]);
                cal.set(Calendar.MILLISECOND, (int)list[j*nrow+6]);
                ret[j] = new Time(cal.getTime().getTime());
            }
            return ret;
        } catch (MtSQLException e) {
            if (e.getErrorCode()==MtException.NOVALUE) {
                wasNull = true;
                return null;
            } else {
                throw e;
            }
        }
    }

    /**
     * Same layout again; getParamValue sends TIMESTAMP_LIST here, and each Timestamp's nanos come
     * only from the millisecond short.
     */
    public Timestamp[] getTimestampList(int i) throws SQLException {
        DriverManager.println("MtCallableStatement.getTimestampList(int)");
        wasNull = false;
        try {
            short list[] = (short[])ctx.getParamValue(stmt, i);
            int nrow = 7;
            int ncol = list.length / nrow;
            Timestamp ret[] = new Timestamp[ncol];
            for (int j = 0; j < ncol; j++) {
                GregorianCalendar cal = new GregorianCalendar((int)list[j*nrow+0], (int)list[j*nrow+1]-1, (int)list[j*nrow+2], list[j*nrow+3], list[j*nrow+4], list[j*nrow+5]);
                cal.set(Calendar.MILLISECOND, (int)list[j*nrow+6]);
                ret[j] = new Timestamp(cal.getTime().getTime());
            }
            return ret;
        } catch (MtSQLException e) {
            if (e.getErrorCode()==MtException.NOVALUE) {
                wasNull = true;
                return null;
            } else {
                throw e;
            }
        }
    }


    /**
     * The generic name form refuses like the other name lookups; getObject(int,Class) is the index
     * form that returns values.
     */
    public <T> T getObject(String parameterName, Class<T> type) throws java.sql.SQLException {
        DriverManager.println("MtCallableStatement.getObject(String,Class)");
        DriverManager.println("   Not Implemented");
        throw new SQLFeatureNotSupportedException("Operation not implemented yet");
    }
}
