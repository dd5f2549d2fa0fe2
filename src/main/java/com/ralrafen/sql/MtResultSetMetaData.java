package com.ralrafen.sql;

import com.ralrafen.MtContext;
import com.ralrafen.reflect.MtObject;
import com.ralrafen.reflect.MtType;

import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.HashMap;

/**
 * Result set metadata read from the statement handle of a MATISSE result set.
 */
@SuppressWarnings({ "all" })
public final class MtResultSetMetaData implements ResultSetMetaData {
    private MtContext ctx;

    private int stmt;

    private final MtResultSet rs;

    private int numCols;

    private String[] colNames;

    private int[] colTypes;

    private HashMap<String, Integer> colNameMap;

    MtResultSetMetaData(MtResultSet rs) throws SQLException {
        this.rs = rs;
        this.ctx = rs.getMtDatabase().getContext();
        // Requires the result set's statement to be an MtStatement; any other type throws
        // ClassCastException.
        this.stmt = ((MtStatement) rs.getStatement()).getHandle();
        numCols = ctx.numResultCols(stmt);
        colNames = new String[numCols];
        colTypes = new int[numCols];
        colNameMap = new HashMap<String, Integer>();

        for (int i = 0; i < numCols; i++) {
            colNames[i] = ctx.getColumnName(stmt, i + 1);
            colTypes[i] = ctx.getColumnType(stmt, i + 1);
            // Stores the one-based column number, so findColumn returns it unchanged; a repeated
            // column name maps to its last occurrence.
            colNameMap.put(colNames[i], new Integer(i + 1));
        }
    }

    public final MtResultSet getMtResultSet() {
        DriverManager.println("MtResultSetMetaData.getMtResultSet");
        return rs;
    }

    public final int findColumn(String colName) throws MtSQLException {
        DriverManager.println("MtResultSetMetaData.findColumn");
        DriverManager.println("   columnName: " + colName);

        Integer index = colNameMap.get(colName);

        if (index == null) {
            DriverManager.println("   No such column name: '" + colName + "'");
            throw new MtSQLException("No such column name: '" + colName + "'");
        } else {
            // Already one-based, ready for getXxx(int) calls.
            return index.intValue();
        }
    }

    @Override
    public final int getColumnCount() throws SQLException {
        DriverManager.println("MtResultSetMetaData.getColumnCount");
        return numCols;
    }

    @Override
    public final boolean isAutoIncrement(int columnIndex) throws SQLException {
        DriverManager.println("MtResultSetMetaData.isAutoIncrement");
        return false;
    }

    @Override
    public final boolean isCaseSensitive(int columnIndex) throws SQLException {
        DriverManager.println("MtResultSetMetaData.isCaseSensitive");
        return true;
    }

    @Override
    public final boolean isSearchable(int columnIndex) throws SQLException {
        DriverManager.println("MtResultSetMetaData.isSearchable");
        return true;
    }

    @Override
    public final boolean isCurrency(int columnIndex) throws SQLException {
        DriverManager.println("MtResultSetMetaData.isCurrency");
        return false;
    }

    @Override
    public final int isNullable(int columnIndex) throws SQLException {
        DriverManager.println("MtResultSetMetaData.isNullable");
        return ResultSetMetaData.columnNullableUnknown;
    }

    @Override
    public final boolean isSigned(int columnIndex) throws SQLException {
        DriverManager.println("MtResultSetMetaData.isSigned");

        // Column index is one-based; out-of-range values throw ArrayIndexOutOfBoundsException.
        return MtType.isSigned(colTypes[columnIndex - 1]);
    }

    @Override
    public final int getColumnDisplaySize(int columnIndex) throws SQLException {
        DriverManager.println("MtResultSetMetaData.getColumnDisplaySize");
        return 0;
    }

    @Override
    public final String getColumnLabel(int columnIndex) throws SQLException {
        DriverManager.println("MtResultSetMetaData.getColumnLabel");
        return getColumnName(columnIndex);
    }

    @Override
    public final String getColumnName(int columnIndex) throws SQLException {
        DriverManager.println("MtResultSetMetaData.getColumnName");
        DriverManager.println("   columnIndex: " + Integer.toString(columnIndex));
        DriverManager.println("   columnName: " + colNames[columnIndex - 1]);
        return colNames[columnIndex - 1];
    }

    @Override
    public final String getSchemaName(int columnIndex) throws SQLException {
        DriverManager.println("MtResultSetMetaData.getSchemaName");
        return null;
    }

    @Override
    public final int getPrecision(int columnIndex) throws SQLException {
        DriverManager.println("MtResultSetMetaData.getPrecision");
        switch (colTypes[columnIndex - 1]) {
            case 18:
                return 15;
            case 22:
                return 7;
            case 38:
                return 3;
            case 42:
                return 5;
            case 46:
                return 10;
            case 50:
                return 19;
            default:
                return 0;
        }
    }

    @Override
    public final int getScale(int columnIndex) throws SQLException {
        DriverManager.println("MtResultSetMetaData.getScale");
        switch (colTypes[columnIndex - 1]) {
            case 18:
                return 15;
            case 22:
                return 7;
            default:
                return 0;
        }
    }

    @Override
    public final String getTableName(int columnIndex) throws SQLException {
        DriverManager.println("MtResultSetMetaData.getTableName");
        // Reads one value for the whole statement, so every column reports the same table name.
        return ctx.getStmtInfo(stmt, 17);
    }

    @Override
    public final String getCatalogName(int columnIndex) throws SQLException {
        DriverManager.println("MtResultSetMetaData.getCatalogName");
        return null;
    }

    @Override
    public final int getColumnType(int columnIndex) throws SQLException {
        DriverManager.println("MtResultSetMetaData.getColumnType");
        DriverManager.println("   MATISSE TYPE: " + Integer.toString(colTypes[columnIndex - 1]));
        DriverManager.println("   SQL TYPE: " + Integer.toString(mtToSqlType(colTypes[columnIndex - 1])));
        return mtToSqlType(colTypes[columnIndex - 1]);
    }

    // Returns the raw MATISSE type code, bypassing the SQL type mapping.
    public final int getColumnMtType(int columnIndex) {
        return colTypes[columnIndex - 1];
    }

    @Override
    public final String getColumnTypeName(int columnIndex) throws SQLException {
        DriverManager.println("MtResultSetMetaData.getColumnTypeName");
        DriverManager.println("   columnType: " + Integer.toString(colTypes[columnIndex - 1]));
        return MtDatabaseMetaData.mtToSqlStringType(colTypes[columnIndex - 1]);
    }

    @Override
    public final boolean isReadOnly(int columnIndex) throws SQLException {
        DriverManager.println("MtResultSetMetaData.isReadOnly");
        return true;
    }

    @Override
    public final boolean isWritable(int columnIndex) throws SQLException {
        DriverManager.println("MtResultSetMetaData.isWritable");
        return false;
    }

    @Override
    public final boolean isDefinitelyWritable(int columnIndex) throws SQLException {
        DriverManager.println("MtResultSetMetaData.isDefinitelyWritable");
        return false;
    }

    @Override
    public final String getColumnClassName(int columnIndex) throws SQLException {
        DriverManager.println("MtResultSetMetaData.getColumnClassName");
        switch (colTypes[columnIndex - 1]) {
            case 1:
                return MtObject.class.getName();
            case 4:
                return null;
            case 9:
                return Character.class.getName();
            case 10:
                return Boolean.class.getName();
            case 14:
                return String.class.getName();
            case 18:
                return Double.class.getName();
            case 22:
                return Float.class.getName();
            case 26:
                return Date.class.getName();
            case 30:
                return Timestamp.class.getName();
            case 34:
                return Long.class.getName();
            case 38:
                return Byte.class.getName();
            case 42:
                return Short.class.getName();
            case 46:
                return Integer.class.getName();
            case 50:
                return Long.class.getName();
            default:
                return null;
        }
    }

    // Same mapping as in MtMetaResultSetMetaData; unlisted codes give Types.NULL.
    private int mtToSqlType(int mtType) throws SQLException {
        switch (mtType) {
            case 1:
                return Types.VARCHAR;
            case 5:
            case 6:
            case 7:
            case 39:
                return Types.BLOB;
            case 8:
                return Types.CLOB;
            case 9:
                return Types.CHAR;
            case 10:
            case 11:
                return Types.BIT;
            case 14:
            case 15:
                return Types.LONGVARCHAR;
            case 18:
            case 19:
                return Types.DOUBLE;
            case 22:
            case 23:
                return Types.FLOAT;
            case 26:
            case 27:
                return Types.DATE;
            case 30:
            case 31:
                return Types.TIMESTAMP;
            case 38:
                return Types.TINYINT;
            case 42:
            case 43:
                return Types.SMALLINT;
            case 46:
            case 47:
                return Types.INTEGER;
            case 50:
            case 51:
                return Types.BIGINT;
            case 54:
            case 55:
                return Types.NUMERIC;
            default:
                return Types.NULL;
        }
    } // end mtToSqlType

    // implement Wrapper interface

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return (iface.isInstance(this));
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        return iface.cast(this);
    }

}
