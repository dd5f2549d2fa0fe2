/*
 * Builds a small in-memory result table column by column and answers JDBC column metadata about
 * it. Callers first define columns with createColumn, which stores a name and type code and gives
 * the column its own Vector. The set*Row methods then append one value to a chosen column, so a
 * row is the values at the same position across the Vectors. next moves a one-based row cursor
 * that getObjectRow reads, and the metadata getters translate the stored type codes into JDBC
 * answers. All arrays share one zero-based slot index over 25 fixed slots.
 */
package com.ralrafen.sql;

import com.ralrafen.reflect.MtObject;
import com.ralrafen.reflect.MtType;

import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.HashMap;
import java.util.Vector;

/**
 * Public methods take JDBC column numbers starting at 1 and index the arrays with columnIndex - 1.
 * An index of 0 or above 25 throws ArrayIndexOutOfBoundsException. Indices past getColumnCount but
 * within 25 read unfilled slots, whose name is null.
 */
public class MtMetaResultSetMetaData implements ResultSetMetaData
{
    private String[] colNames;       // column names
    private int[]    colTypes;       // column types
    /**
     * A createColumn call with a name already present overwrites its entry, so findColumn then
     * returns the newer column.
     */
    private HashMap<String, Integer> colNameMap = new HashMap<String, Integer>(); // maps column names to zero-based column numbers

    // Each vector representing a column
    private Vector<Object>[] table = new Vector[25];

    /**
     * One-based cursor where 0 means before the first row; next increments it and getObjectRow
     * reads element currentRow - 1.
     */
    public int currentRow = 0;
    /**
     * Recomputed on every next call from the length of the first column, so values appended after
     * iteration starts are still reached.
     */
    public int numRows    = 0; // dummy value
    /**
     * Count of columns created so far; it is both the next free slot and the value getColumnCount
     * returns.
     */
    private int currentNewCol = 0;

    public MtMetaResultSetMetaData ()
    {
        colNames = new String[25];
        colTypes = new int[25];
    }

    @Override
    public String getColumnTypeName (int columnIndex) throws SQLException
    {
           DriverManager.println ("MtMetaResultSetMetaData.getColumnTypeName");
        DriverManager.println ("   columnIndex: " + Integer.toString(columnIndex));
        return MtDatabaseMetaData.mtToSqlStringType(colTypes[columnIndex - 1]);
    }

    @Override
    public String getColumnClassName (int columnIndex) throws SQLException
    {
               DriverManager.println ("MtMetaResultSetMetaData.getColumnClassName");
        DriverManager.println ("   columnIndex: " + Integer.toString(columnIndex));
        // Gives the Java class of scalar values; INTERVAL is reported as Long, and NULL, list
        // types and any other code give null.
        switch (colTypes[columnIndex - 1]) {
        case MtType.OID: return MtObject.class.getName();
        case MtType.NULL: return null;
        case MtType.CHAR: return Character.class.getName();
        case MtType.BOOLEAN: return Boolean.class.getName();
        case MtType.STRING: return String.class.getName();
        case MtType.DOUBLE: return Double.class.getName();
        case MtType.FLOAT: return Float.class.getName();
        case MtType.DATE: return Date.class.getName();
        case MtType.TIMESTAMP: return Timestamp.class.getName();
        case MtType.INTERVAL: return Long.class.getName();
        case MtType.BYTE: return Byte.class.getName();
        case MtType.SHORT: return Short.class.getName();
        case MtType.INTEGER: return Integer.class.getName();
        case MtType.LONG: return Long.class.getName();
        default:
            return null;
        }
    }

    @Override
    public int getScale (int columnIndex) throws SQLException
    {
           DriverManager.println ("MtMetaResultSetMetaData.getScale");
        DriverManager.println ("   columnIndex: " + Integer.toString(columnIndex));
        // Only the floating types report a scale, equal to their precision: 15 for DOUBLE and 7
        // for FLOAT. Every other type, integers included, gives 0.
        switch (colTypes[columnIndex - 1]) {
            case MtType.DOUBLE:
            return 15;
            case MtType.FLOAT:
            return 7;
        default:
            return 0;
        }
    }

    @Override
    public String getColumnLabel (int columnIndex) throws SQLException
    {
           DriverManager.println ("MtMetaResultSetMetaData.getColumnLabel");
        DriverManager.println ("   columnIndex: " + Integer.toString(columnIndex));
        // The label always equals the column name, since no separate alias is stored.
        return getColumnName(columnIndex);
    }

    @Override
    public boolean isAutoIncrement (int columnIndex) throws SQLException
    {
           DriverManager.println ("MtMetaResultSetMetaData.isAutoIncrement");
        return false;
    }

    @Override
    public int getColumnDisplaySize (int columnIndex) throws SQLException
    {
           DriverManager.println ("MtMetaResultSetMetaData.getColumnDisplaySize");
        return 0;
    }

    @Override
    public String getCatalogName (int columnIndex) throws SQLException
    {
           DriverManager.println ("MtMetaResultSetMetaData.getCatalogName");
        return null;
    }

    @Override
    public String getColumnName (int columnIndex) throws SQLException
    {
           DriverManager.println ("MtMetaResultSetMetaData.getColumnName");
        DriverManager.println ("   columnIndex: " + Integer.toString (columnIndex));
        DriverManager.println ("   columnName: " + colNames[columnIndex - 1]);

        return colNames[columnIndex - 1];
    }

    @Override
    public boolean isWritable (int columnIndex) throws SQLException
    {
           DriverManager.println ("MtMetaResultSetMetaData.isWritable");
        return false;
    }

    @Override
    public boolean isSearchable (int columnIndex) throws SQLException
    {
           DriverManager.println ("MtMetaResultSetMetaData.isSearchable");
        return true;
    }

    @Override
    public int getColumnType (int columnIndex) throws SQLException
    {
           DriverManager.println ("MtMetaResultSetMetaData.getColumnType");
        DriverManager.println ("   columnIndex: " + Integer.toString (columnIndex));
        DriverManager.println ("   MATISSE TYPE: " + Integer.toString (colTypes[columnIndex - 1]));
        DriverManager.println ("   SQL TYPE: " + Integer.toString (mtToSqlType (colTypes[columnIndex - 1])));
        // The JDBC type comes from mtToSqlType; the log line above computes the same mapping once
        // more.
        return mtToSqlType(colTypes[columnIndex - 1]);
    }

    @Override
    public boolean isCurrency (int columnIndex) throws SQLException
    {
           DriverManager.println ("MtMetaResultSetMetaData.isCurrency");
        return false;
    }

    @Override
    public String getTableName (int columnIndex) throws SQLException
    {
           DriverManager.println ("MtMetaResultSetMetaData.getTableName");
        return null;
    }

    @Override
    public int isNullable (int columnIndex) throws SQLException
    {
           DriverManager.println ("MtMetaResultSetMetaData.isNullable");
        // No nullability is kept per column, so the JDBC unknown constant is returned for every
        // index.
        return ResultSetMetaData.columnNullableUnknown;
    }

    @Override
    public boolean isSigned (int columnIndex) throws SQLException
    {
           DriverManager.println ("MtMetaResultSetMetaData.isSigned");
        DriverManager.println ("   columnIndex: " + Integer.toString(columnIndex));

        return MtType.isSigned(colTypes[columnIndex-1]);
    }

    @Override
    public boolean isReadOnly (int columnIndex) throws SQLException
    {
           DriverManager.println ("MtMetaResultSetMetaData.isReadOnly");
        return true;
    }

    @Override
    public boolean isDefinitelyWritable (int columnIndex) throws SQLException
    {
           DriverManager.println ("MtMetaResultSetMetaData.isDefinitelyWritable");
        return false;
    }

    @Override
    public int getPrecision (int columnIndex) throws SQLException
    {
           DriverManager.println ("MtMetaResultSetMetaData.getPrecision");
        // Precision is the number of decimal digits a type holds: 3 for BYTE (127), 5 for SHORT
        // (32767), 10 for INTEGER and 19 for LONG. DOUBLE and FLOAT give 15 and 7 significant
        // digits, and other types give 0.
        switch (colTypes[columnIndex - 1]) {
            case MtType.DOUBLE:
            return 15;
            case MtType.FLOAT:
            return 7;
        case MtType.BYTE:
            return 3;
        case MtType.SHORT:
            return 5;
        case MtType.INTEGER:
            return 10;
        case MtType.LONG:
            return 19;
        default:
            return 0;
        }
    }

    @Override
    public String getSchemaName (int columnIndex) throws SQLException
    {
           DriverManager.println ("MtMetaResultSetMetaData.getSchemaName");
        return null;
    }

    @Override
    public boolean isCaseSensitive (int columnIndex) throws SQLException
    {
           DriverManager.println ("MtMetaResultSetMetaData.isCaseSensitive");
        return true;
    }

    @Override
    public int getColumnCount () throws SQLException
    {
           DriverManager.println ("MtMetaResultSetMetaData.getColumnCount");
        DriverManager.println ("   getColumnCount: " + Integer.toString (currentNewCol));
        return currentNewCol;
    }

    public int findColumn(String colName) throws SQLException
    {
           DriverManager.println ("MtMetaResultSetMetaData.findColumn");
        DriverManager.println ("   colName: " + colName);
        // The map holds zero-based slots, so a hit is shifted by one to the JDBC number. For
        // example, the second column created is stored as 1, and findColumn returns 2. An unknown
        // name throws MtSQLException.
        Integer index = colNameMap.get (colName);

        if (index == null)
        throw new MtSQLException ("No such column name '" + colName + "'");
        else
        return index.intValue () + 1;
    }

    public void createColumn (String colName, int colType) throws SQLException
    {
         // Fewer than 25 columns must exist, since currentNewCol indexes fixed arrays of that
         // size. The counter advances only after the name, type, Vector and map entry for this
         // slot are set.
         colNames[currentNewCol] = new String(colName);
         colTypes[currentNewCol] = colType;
         table[currentNewCol] = new Vector<Object>();
         colNameMap.put (colName, new Integer(currentNewCol));
         currentNewCol++;
    }

    public void setShortRow(int colNum, short value) throws SQLException
    {
         Short val = new Short(value);
         // Appends rather than sets, so the value lands at the column's current length; columns
         // must be filled in step for rows to line up.
         table[colNum - 1].add(val);
    }

    public void setStringRow(int colNum, String value) throws SQLException
    {
         table[colNum - 1].add(value);
    }

    public void setIntegerRow(int colNum, int value) throws SQLException
    {
         Integer val = new Integer(value);
         table[colNum - 1].add (val);
    }

    public void setBooleanRow(int colNum, boolean value) throws SQLException
    {
         Boolean val = new Boolean(value);
         table[colNum - 1].add(val);
    }

    public void setObjectRow(int colNum, Object value) throws SQLException
    {
        table[colNum - 1].add(value);
    }

    public Object getObjectRow (int colNum) throws SQLException
    {
         // Reads the row under the cursor, so next must have returned true first; with currentRow
         // at 0 the index is -1 and Vector.get throws.
         return table[colNum - 1].get(currentRow-1);
    }

    public boolean next() throws SQLException
    {
         // The row count comes from column 1 alone, so at least one column must exist. With three
         // values in column 1, successive calls move currentRow to 1, 2 and 3 returning true, then
         // to 4 returning false.
         numRows = table[0].size();
        DriverManager.println ("MtMetaResultSetMetaData.next");
        currentRow++;
        DriverManager.println ("   MtMetaResultSetMetaData.next: numRows "+ numRows);
        DriverManager.println ("   MtMetaResultSetMetaData.next: currentRow "+ currentRow);
         if (currentRow > numRows)
        return false;
         else
        return true;
    }

    /**
     * Maps a type code to a java.sql.Types constant. List variants share their scalar's type, OID
     * becomes VARCHAR, and any code not listed gives Types.NULL rather than an exception.
     */
    int mtToSqlType (int mtType) throws SQLException
    {
        switch (mtType) {
        case MtType.OID:
            return Types.VARCHAR;
        case MtType.AUDIO:
        case MtType.IMAGE:
        case MtType.VIDEO:
        case MtType.BYTES:
            return Types.BLOB;
        case MtType.TEXT:
            return Types.CLOB;
        case MtType.CHAR:
            return Types.CHAR;
        case MtType.BOOLEAN:
        case MtType.BOOLEAN_LIST:
            return Types.BIT;
        case MtType.STRING:
        case MtType.STRING_LIST:
            return Types.LONGVARCHAR;
        case MtType.DOUBLE:
        case MtType.DOUBLE_LIST:
            return Types.DOUBLE;
        case MtType.FLOAT:
        case MtType.FLOAT_LIST:
            return Types.FLOAT;
        case MtType.DATE:
        case MtType.DATE_LIST:
            return Types.DATE;
        case MtType.TIMESTAMP:
        case MtType.TIMESTAMP_LIST:
            return Types.TIMESTAMP;
        case MtType.BYTE:
            return Types.TINYINT;
        case MtType.SHORT:
        case MtType.SHORT_LIST:
            return Types.SMALLINT;
        case MtType.INTEGER:
        case MtType.INTEGER_LIST:
            return Types.INTEGER;
        case MtType.LONG:
        case MtType.LONG_LIST:
            return Types.BIGINT;
        case MtType.NUMERIC:
        case MtType.NUMERIC_LIST:
            return Types.NUMERIC;
        default:
            return Types.NULL;
        }
    } // end mtToSqlType

    // implement Wrapper interface

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException
    {
        return (iface.isInstance(this));
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException
    {
        // Class.cast throws ClassCastException, not SQLException, when isWrapperFor would return
        // false.
        return iface.cast(this);
    }
}
