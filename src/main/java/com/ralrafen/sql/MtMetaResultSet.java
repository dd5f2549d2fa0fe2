/*
 * Serves the rows of an in-memory metadata table through the JDBC ResultSet interface. The table
 * object holds both the rows and the cursor position: next, getRow and every value read go to it,
 * and the same object is handed out as the ResultSetMetaData, so column lookup and column
 * description come from one place. Each working typed getter is built on getObject(int), the only
 * method that sets wasNull, and each working label overload first turns the label into an index
 * with findColumn. All other interface methods go to one helper that logs the call and throws
 * SQLFeatureNotSupportedException.
 */
package com.ralrafen.sql;

import java.sql.*;
import java.util.Calendar;
import java.util.Map;

/**
 * The <B> MtMetaResultSet </B> is the ResultSet over an in-memory MtMetaResultSetMetaData table,
 * as the database metadata calls return it. It reads forward only; the getters the rows can answer
 * work, the others decline.
 */
public class MtMetaResultSet implements ResultSet {

    /**
     * Shared with the caller rather than copied; it holds the rows and the current row position,
     * so this object keeps no row index of its own.
     */
    private final MtMetaResultSetMetaData table;
    /**
     * Set on every getObject(int) call, so it describes only the most recent supported read; the
     * unsupported getters throw before touching it.
     */
    private boolean wasNull = false;
    /**
     * Read only by isClosed.
     */
    private boolean closed = false;

    /**
     * Package-private, so only code in com.ralrafen.sql builds these, handing in an already filled
     * table.
     */
    MtMetaResultSet(MtMetaResultSetMetaData table) {
        this.table = table;
    }

    /**
     * Row advance is delegated entirely to the table, so its return value says whether a current
     * row now exists.
     */
    public boolean next() throws SQLException {
        DriverManager.println("MtMetaResultSet.next");
        return table.next();
    }

    /**
     * Only records the closed flag for isClosed; the table is not released or reset here.
     */
    public void close() throws SQLException {
        DriverManager.println("MtMetaResultSet.close");
        closed = true;
    }

    public boolean isClosed() throws SQLException {
        return closed;
    }

    /**
     * Reports on the last supported read. For example, getLong on a null cell returns 0 and this
     * then returns true, which is the only way to tell that 0 from a stored zero.
     */
    public boolean wasNull() throws SQLException {
        return wasNull;
    }

    /**
     * The table doubles as the metadata, so column count, names and types come from the same
     * object that serves the rows.
     */
    public ResultSetMetaData getMetaData() throws SQLException {
        return table;
    }

    /**
     * Every label-based getter that works relies on this lookup; the table decides what happens
     * for an unknown label.
     */
    public int findColumn(String columnLabel) throws SQLException {
        return table.findColumn(columnLabel);
    }

    /**
     * Exposes the table's position counter unchanged; how it counts is set by the table's next.
     */
    public int getRow() throws SQLException {
        return table.currentRow;
    }

    /**
     * Every supported typed getter funnels through here, which is why wasNull is set in this one
     * place rather than in each getter.
     */
    public Object getObject(int columnIndex) throws SQLException {
        DriverManager.println("MtMetaResultSet.getObject(int)");
        Object value = table.getObjectRow(columnIndex);
        wasNull = (value == null);
        return value;
    }

    public Object getObject(String columnLabel) throws SQLException {
        return getObject(findColumn(columnLabel));
    }

    /**
     * Uses the value's own toString, so an Integer 5 in the row comes back as "5"; a null cell
     * stays null instead of becoming the text "null".
     */
    public String getString(int columnIndex) throws SQLException {
        Object value = getObject(columnIndex);
        return value == null ? null : value.toString();
    }

    public String getString(String columnLabel) throws SQLException {
        return getString(findColumn(columnLabel));
    }

    /**
     * Accepts any Number subclass, so an Integer, Short or Long cell all read as a long. A value
     * of another type, such as a String, fails the cast with ClassCastException. A null cell gives
     * 0 and leaves wasNull true.
     */
    public long getLong(int columnIndex) throws SQLException {
        Object value = getObject(columnIndex);
        return value == null ? 0 : ((Number) value).longValue();
    }

    public long getLong(String columnLabel) throws SQLException {
        return getLong(findColumn(columnLabel));
    }

    /**
     * Narrows the long by plain cast, keeping its low 32 bits: a stored 4294967297 (two to the
     * 32nd plus one) reads as 1.
     */
    public int getInt(int columnIndex) throws SQLException {
        return (int) getLong(columnIndex);
    }

    public int getInt(String columnLabel) throws SQLException {
        return getInt(findColumn(columnLabel));
    }

    /**
     * Narrows the long by plain cast, keeping its low 16 bits: a stored 70000 reads as 4464, since
     * 70000 minus 65536 is 4464.
     */
    public short getShort(int columnIndex) throws SQLException {
        return (short) getLong(columnIndex);
    }

    public short getShort(String columnLabel) throws SQLException {
        return getShort(findColumn(columnLabel));
    }

    /**
     * A null cell reads as false, with wasNull true. A non-null cell must hold a Boolean; any
     * other type fails the cast with ClassCastException rather than being interpreted as a flag.
     */
    public boolean getBoolean(int columnIndex) throws SQLException {
        Object value = getObject(columnIndex);
        return value != null && ((Boolean) value).booleanValue();
    }

    public boolean getBoolean(String columnLabel) throws SQLException {
        return getBoolean(findColumn(columnLabel));
    }

    /**
     * Matches the cursor model: next is the only way to move, and first, last, previous, absolute
     * and relative all throw.
     */
    public int getType() throws SQLException {
        return ResultSet.TYPE_FORWARD_ONLY;
    }

    /**
     * All update methods below throw, so this constant describes the real behaviour.
     */
    public int getConcurrency() throws SQLException {
        return ResultSet.CONCUR_READ_ONLY;
    }

    public int getHoldability() throws SQLException {
        return ResultSet.CLOSE_CURSORS_AT_COMMIT;
    }

    /**
     * Constant answer; setFetchDirection itself is unsupported, so the direction can never change.
     */
    public int getFetchDirection() throws SQLException {
        return ResultSet.FETCH_FORWARD;
    }

    /**
     * No warnings are ever recorded, so there is nothing for clearWarnings to discard.
     */
    public SQLWarning getWarnings() throws SQLException {
        return null;
    }

    public void clearWarnings() throws SQLException {
    }

    public Statement getStatement() throws SQLException {
        // Metadata rows are built by the driver, not by a statement.
        return null;
    }

    /**
     * True for this class and everything it implements, such as ResultSet and Wrapper, since the
     * check is a plain instance test on this object.
     */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this);
    }

    /**
     * Class.cast throws ClassCastException when this object is not an instance of the requested
     * type; for a matching type the same object is returned.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException {
        return iface.cast(this);
    }

    /**
     * The generic return type lets one helper stand in for methods of any return type, including
     * primitives, because it always throws and so never returns a value to unbox. Both log lines
     * go through DriverManager.println, which writes only when a driver log writer has been set.
     */
    private <T> T notSupported(String name) throws SQLException {
        DriverManager.println("MtMetaResultSet." + name);
        DriverManager.println("   Not Supported");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * From here to the end, each method hands its name to notSupported and throws. The log line
     * names the method but not the overload, so the int and label forms log the same text.
     */
    public byte getByte(int p1) throws SQLException { return notSupported("getByte"); }
    public float getFloat(int p1) throws SQLException { return notSupported("getFloat"); }
    public double getDouble(int p1) throws SQLException { return notSupported("getDouble"); }
    /**
     * The scale-taking BigDecimal getter is declined like the plain ones further down; no numeric
     * value is read for any of them.
     */
    public java.math.BigDecimal getBigDecimal(int p1, int p2) throws SQLException { return notSupported("getBigDecimal"); }
    public byte[] getBytes(int p1) throws SQLException { return notSupported("getBytes"); }
    /**
     * Date, time and timestamp reads are declined even if a cell holds such a value; getObject is
     * the way to reach it.
     */
    public Date getDate(int p1) throws SQLException { return notSupported("getDate"); }
    public Time getTime(int p1) throws SQLException { return notSupported("getTime"); }
    public Timestamp getTimestamp(int p1) throws SQLException { return notSupported("getTimestamp"); }
    public java.io.InputStream getAsciiStream(int p1) throws SQLException { return notSupported("getAsciiStream"); }
    public java.io.InputStream getUnicodeStream(int p1) throws SQLException { return notSupported("getUnicodeStream"); }
    public java.io.InputStream getBinaryStream(int p1) throws SQLException { return notSupported("getBinaryStream"); }
    public byte getByte(String p1) throws SQLException { return notSupported("getByte"); }
    public float getFloat(String p1) throws SQLException { return notSupported("getFloat"); }
    public double getDouble(String p1) throws SQLException { return notSupported("getDouble"); }
    public java.math.BigDecimal getBigDecimal(String p1, int p2) throws SQLException { return notSupported("getBigDecimal"); }
    public byte[] getBytes(String p1) throws SQLException { return notSupported("getBytes"); }
    public Date getDate(String p1) throws SQLException { return notSupported("getDate"); }
    public Time getTime(String p1) throws SQLException { return notSupported("getTime"); }
    public Timestamp getTimestamp(String p1) throws SQLException { return notSupported("getTimestamp"); }
    public java.io.InputStream getAsciiStream(String p1) throws SQLException { return notSupported("getAsciiStream"); }
    public java.io.InputStream getUnicodeStream(String p1) throws SQLException { return notSupported("getUnicodeStream"); }
    public java.io.InputStream getBinaryStream(String p1) throws SQLException { return notSupported("getBinaryStream"); }
    /**
     * No cursor name exists because no statement created these rows.
     */
    public String getCursorName() throws SQLException { return notSupported("getCursorName"); }
    public java.io.Reader getCharacterStream(int p1) throws SQLException { return notSupported("getCharacterStream"); }
    public java.io.Reader getCharacterStream(String p1) throws SQLException { return notSupported("getCharacterStream"); }
    public java.math.BigDecimal getBigDecimal(int p1) throws SQLException { return notSupported("getBigDecimal"); }
    public java.math.BigDecimal getBigDecimal(String p1) throws SQLException { return notSupported("getBigDecimal"); }
    /**
     * Position queries are declined even though the table tracks a position; only getRow exposes
     * it.
     */
    public boolean isBeforeFirst() throws SQLException { return notSupported("isBeforeFirst"); }
    public boolean isAfterLast() throws SQLException { return notSupported("isAfterLast"); }
    public boolean isFirst() throws SQLException { return notSupported("isFirst"); }
    public boolean isLast() throws SQLException { return notSupported("isLast"); }
    /**
     * Void methods call the helper as a statement; it still throws, so the caller never sees a
     * silent no-op.
     */
    public void beforeFirst() throws SQLException { notSupported("beforeFirst"); }
    public void afterLast() throws SQLException { notSupported("afterLast"); }
    public boolean first() throws SQLException { return notSupported("first"); }
    public boolean last() throws SQLException { return notSupported("last"); }
    public boolean absolute(int p1) throws SQLException { return notSupported("absolute"); }
    public boolean relative(int p1) throws SQLException { return notSupported("relative"); }
    public boolean previous() throws SQLException { return notSupported("previous"); }
    /**
     * Both fetch settings are declined, while getFetchDirection still answers with its constant.
     */
    public void setFetchDirection(int p1) throws SQLException { notSupported("setFetchDirection"); }
    public void setFetchSize(int p1) throws SQLException { notSupported("setFetchSize"); }
    public int getFetchSize() throws SQLException { return notSupported("getFetchSize"); }
    /**
     * Row-change queries throw rather than return false, so callers cannot use them to probe for
     * updates.
     */
    public boolean rowUpdated() throws SQLException { return notSupported("rowUpdated"); }
    public boolean rowInserted() throws SQLException { return notSupported("rowInserted"); }
    public boolean rowDeleted() throws SQLException { return notSupported("rowDeleted"); }
    /**
     * Each update method throws, consistent with the read-only concurrency reported by
     * getConcurrency.
     */
    public void updateNull(int p1) throws SQLException { notSupported("updateNull"); }
    public void updateBoolean(int p1, boolean p2) throws SQLException { notSupported("updateBoolean"); }
    public void updateByte(int p1, byte p2) throws SQLException { notSupported("updateByte"); }
    public void updateShort(int p1, short p2) throws SQLException { notSupported("updateShort"); }
    public void updateInt(int p1, int p2) throws SQLException { notSupported("updateInt"); }
    public void updateLong(int p1, long p2) throws SQLException { notSupported("updateLong"); }
    public void updateFloat(int p1, float p2) throws SQLException { notSupported("updateFloat"); }
    public void updateDouble(int p1, double p2) throws SQLException { notSupported("updateDouble"); }
    public void updateBigDecimal(int p1, java.math.BigDecimal p2) throws SQLException { notSupported("updateBigDecimal"); }
    public void updateString(int p1, String p2) throws SQLException { notSupported("updateString"); }
    public void updateBytes(int p1, byte[] p2) throws SQLException { notSupported("updateBytes"); }
    public void updateDate(int p1, Date p2) throws SQLException { notSupported("updateDate"); }
    public void updateTime(int p1, Time p2) throws SQLException { notSupported("updateTime"); }
    public void updateTimestamp(int p1, Timestamp p2) throws SQLException { notSupported("updateTimestamp"); }
    public void updateAsciiStream(int p1, java.io.InputStream p2, int p3) throws SQLException { notSupported("updateAsciiStream"); }
    public void updateBinaryStream(int p1, java.io.InputStream p2, int p3) throws SQLException { notSupported("updateBinaryStream"); }
    public void updateCharacterStream(int p1, java.io.Reader p2, int p3) throws SQLException { notSupported("updateCharacterStream"); }
    public void updateObject(int p1, Object p2, int p3) throws SQLException { notSupported("updateObject"); }
    public void updateObject(int p1, Object p2) throws SQLException { notSupported("updateObject"); }
    public void updateNull(String p1) throws SQLException { notSupported("updateNull"); }
    public void updateBoolean(String p1, boolean p2) throws SQLException { notSupported("updateBoolean"); }
    public void updateByte(String p1, byte p2) throws SQLException { notSupported("updateByte"); }
    public void updateShort(String p1, short p2) throws SQLException { notSupported("updateShort"); }
    public void updateInt(String p1, int p2) throws SQLException { notSupported("updateInt"); }
    public void updateLong(String p1, long p2) throws SQLException { notSupported("updateLong"); }
    public void updateFloat(String p1, float p2) throws SQLException { notSupported("updateFloat"); }
    public void updateDouble(String p1, double p2) throws SQLException { notSupported("updateDouble"); }
    public void updateBigDecimal(String p1, java.math.BigDecimal p2) throws SQLException { notSupported("updateBigDecimal"); }
    public void updateString(String p1, String p2) throws SQLException { notSupported("updateString"); }
    public void updateBytes(String p1, byte[] p2) throws SQLException { notSupported("updateBytes"); }
    public void updateDate(String p1, Date p2) throws SQLException { notSupported("updateDate"); }
    public void updateTime(String p1, Time p2) throws SQLException { notSupported("updateTime"); }
    public void updateTimestamp(String p1, Timestamp p2) throws SQLException { notSupported("updateTimestamp"); }
    public void updateAsciiStream(String p1, java.io.InputStream p2, int p3) throws SQLException { notSupported("updateAsciiStream"); }
    public void updateBinaryStream(String p1, java.io.InputStream p2, int p3) throws SQLException { notSupported("updateBinaryStream"); }
    public void updateCharacterStream(String p1, java.io.Reader p2, int p3) throws SQLException { notSupported("updateCharacterStream"); }
    public void updateObject(String p1, Object p2, int p3) throws SQLException { notSupported("updateObject"); }
    public void updateObject(String p1, Object p2) throws SQLException { notSupported("updateObject"); }
    /**
     * Row-level editing and insert-row navigation are all declined, so the rows can never be
     * changed through this object.
     */
    public void insertRow() throws SQLException { notSupported("insertRow"); }
    public void updateRow() throws SQLException { notSupported("updateRow"); }
    public void deleteRow() throws SQLException { notSupported("deleteRow"); }
    public void refreshRow() throws SQLException { notSupported("refreshRow"); }
    public void cancelRowUpdates() throws SQLException { notSupported("cancelRowUpdates"); }
    public void moveToInsertRow() throws SQLException { notSupported("moveToInsertRow"); }
    public void moveToCurrentRow() throws SQLException { notSupported("moveToCurrentRow"); }
    /**
     * Type-map reads are declined even though the plain getObject overloads work.
     */
    public Object getObject(int p1, Map<String, Class<?>> p2) throws SQLException { return notSupported("getObject"); }
    public Ref getRef(int p1) throws SQLException { return notSupported("getRef"); }
    public Blob getBlob(int p1) throws SQLException { return notSupported("getBlob"); }
    public Clob getClob(int p1) throws SQLException { return notSupported("getClob"); }
    public Array getArray(int p1) throws SQLException { return notSupported("getArray"); }
    public Object getObject(String p1, Map<String, Class<?>> p2) throws SQLException { return notSupported("getObject"); }
    public Ref getRef(String p1) throws SQLException { return notSupported("getRef"); }
    public Blob getBlob(String p1) throws SQLException { return notSupported("getBlob"); }
    public Clob getClob(String p1) throws SQLException { return notSupported("getClob"); }
    public Array getArray(String p1) throws SQLException { return notSupported("getArray"); }
    public Date getDate(int p1, java.util.Calendar p2) throws SQLException { return notSupported("getDate"); }
    public Date getDate(String p1, java.util.Calendar p2) throws SQLException { return notSupported("getDate"); }
    public Time getTime(int p1, java.util.Calendar p2) throws SQLException { return notSupported("getTime"); }
    public Time getTime(String p1, java.util.Calendar p2) throws SQLException { return notSupported("getTime"); }
    public Timestamp getTimestamp(int p1, java.util.Calendar p2) throws SQLException { return notSupported("getTimestamp"); }
    public Timestamp getTimestamp(String p1, java.util.Calendar p2) throws SQLException { return notSupported("getTimestamp"); }
    public java.net.URL getURL(int p1) throws SQLException { return notSupported("getURL"); }
    public java.net.URL getURL(String p1) throws SQLException { return notSupported("getURL"); }
    public void updateRef(int p1, Ref p2) throws SQLException { notSupported("updateRef"); }
    public void updateRef(String p1, Ref p2) throws SQLException { notSupported("updateRef"); }
    public void updateBlob(int p1, Blob p2) throws SQLException { notSupported("updateBlob"); }
    public void updateBlob(String p1, Blob p2) throws SQLException { notSupported("updateBlob"); }
    public void updateClob(int p1, Clob p2) throws SQLException { notSupported("updateClob"); }
    public void updateClob(String p1, Clob p2) throws SQLException { notSupported("updateClob"); }
    public void updateArray(int p1, Array p2) throws SQLException { notSupported("updateArray"); }
    public void updateArray(String p1, Array p2) throws SQLException { notSupported("updateArray"); }
    /**
     * Row identifiers are not offered; rows are reachable only by moving forward with next.
     */
    public RowId getRowId(int p1) throws SQLException { return notSupported("getRowId"); }
    public RowId getRowId(String p1) throws SQLException { return notSupported("getRowId"); }
    public void updateRowId(int p1, RowId p2) throws SQLException { notSupported("updateRowId"); }
    public void updateRowId(String p1, RowId p2) throws SQLException { notSupported("updateRowId"); }
    public void updateNString(int p1, String p2) throws SQLException { notSupported("updateNString"); }
    public void updateNString(String p1, String p2) throws SQLException { notSupported("updateNString"); }
    public void updateNClob(int p1, NClob p2) throws SQLException { notSupported("updateNClob"); }
    public void updateNClob(String p1, NClob p2) throws SQLException { notSupported("updateNClob"); }
    public NClob getNClob(int p1) throws SQLException { return notSupported("getNClob"); }
    public NClob getNClob(String p1) throws SQLException { return notSupported("getNClob"); }
    public SQLXML getSQLXML(int p1) throws SQLException { return notSupported("getSQLXML"); }
    public SQLXML getSQLXML(String p1) throws SQLException { return notSupported("getSQLXML"); }
    public void updateSQLXML(int p1, SQLXML p2) throws SQLException { notSupported("updateSQLXML"); }
    public void updateSQLXML(String p1, SQLXML p2) throws SQLException { notSupported("updateSQLXML"); }
    /**
     * National-character reads are declined; getString serves text columns instead.
     */
    public String getNString(int p1) throws SQLException { return notSupported("getNString"); }
    public String getNString(String p1) throws SQLException { return notSupported("getNString"); }
    public java.io.Reader getNCharacterStream(int p1) throws SQLException { return notSupported("getNCharacterStream"); }
    public java.io.Reader getNCharacterStream(String p1) throws SQLException { return notSupported("getNCharacterStream"); }
    public void updateNCharacterStream(int p1, java.io.Reader p2, long p3) throws SQLException { notSupported("updateNCharacterStream"); }
    public void updateNCharacterStream(String p1, java.io.Reader p2, long p3) throws SQLException { notSupported("updateNCharacterStream"); }
    public void updateAsciiStream(int p1, java.io.InputStream p2, long p3) throws SQLException { notSupported("updateAsciiStream"); }
    public void updateBinaryStream(int p1, java.io.InputStream p2, long p3) throws SQLException { notSupported("updateBinaryStream"); }
    public void updateCharacterStream(int p1, java.io.Reader p2, long p3) throws SQLException { notSupported("updateCharacterStream"); }
    public void updateAsciiStream(String p1, java.io.InputStream p2, long p3) throws SQLException { notSupported("updateAsciiStream"); }
    public void updateBinaryStream(String p1, java.io.InputStream p2, long p3) throws SQLException { notSupported("updateBinaryStream"); }
    public void updateCharacterStream(String p1, java.io.Reader p2, long p3) throws SQLException { notSupported("updateCharacterStream"); }
    public void updateBlob(int p1, java.io.InputStream p2, long p3) throws SQLException { notSupported("updateBlob"); }
    public void updateBlob(String p1, java.io.InputStream p2, long p3) throws SQLException { notSupported("updateBlob"); }
    public void updateClob(int p1, java.io.Reader p2, long p3) throws SQLException { notSupported("updateClob"); }
    public void updateClob(String p1, java.io.Reader p2, long p3) throws SQLException { notSupported("updateClob"); }
    public void updateNClob(int p1, java.io.Reader p2, long p3) throws SQLException { notSupported("updateNClob"); }
    public void updateNClob(String p1, java.io.Reader p2, long p3) throws SQLException { notSupported("updateNClob"); }
    public void updateNCharacterStream(int p1, java.io.Reader p2) throws SQLException { notSupported("updateNCharacterStream"); }
    public void updateNCharacterStream(String p1, java.io.Reader p2) throws SQLException { notSupported("updateNCharacterStream"); }
    public void updateAsciiStream(int p1, java.io.InputStream p2) throws SQLException { notSupported("updateAsciiStream"); }
    public void updateBinaryStream(int p1, java.io.InputStream p2) throws SQLException { notSupported("updateBinaryStream"); }
    public void updateCharacterStream(int p1, java.io.Reader p2) throws SQLException { notSupported("updateCharacterStream"); }
    public void updateAsciiStream(String p1, java.io.InputStream p2) throws SQLException { notSupported("updateAsciiStream"); }
    public void updateBinaryStream(String p1, java.io.InputStream p2) throws SQLException { notSupported("updateBinaryStream"); }
    public void updateCharacterStream(String p1, java.io.Reader p2) throws SQLException { notSupported("updateCharacterStream"); }
    public void updateBlob(int p1, java.io.InputStream p2) throws SQLException { notSupported("updateBlob"); }
    public void updateBlob(String p1, java.io.InputStream p2) throws SQLException { notSupported("updateBlob"); }
    public void updateClob(int p1, java.io.Reader p2) throws SQLException { notSupported("updateClob"); }
    public void updateClob(String p1, java.io.Reader p2) throws SQLException { notSupported("updateClob"); }
    public void updateNClob(int p1, java.io.Reader p2) throws SQLException { notSupported("updateNClob"); }
    public void updateNClob(String p1, java.io.Reader p2) throws SQLException { notSupported("updateNClob"); }
    /**
     * Typed getObject with a target class is declined, so callers convert from the plain getObject
     * result themselves.
     */
    public <T> T getObject(int p1, Class<T> p2) throws SQLException { return notSupported("getObject"); }
    public <T> T getObject(String p1, Class<T> p2) throws SQLException { return notSupported("getObject"); }
    /**
     * The SQLType-based update overloads follow the same rule as every other update method here.
     */
    public void updateObject(int p1, Object p2, SQLType p3, int p4) throws SQLException { notSupported("updateObject"); }
    public void updateObject(String p1, Object p2, SQLType p3, int p4) throws SQLException { notSupported("updateObject"); }
    public void updateObject(int p1, Object p2, SQLType p3) throws SQLException { notSupported("updateObject"); }
    public void updateObject(String p1, Object p2, SQLType p3) throws SQLException { notSupported("updateObject"); }
}
