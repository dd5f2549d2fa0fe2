/*
 * Reads the column names and types of a MATISSE statement once, when the metadata is built, and
 * answers JDBC column questions from those copies. The constructor takes the context from the
 * result set's database and the statement handle from its MtStatement. It then fills parallel
 * arrays and a name-to-number map in a single loop. Every getter indexes the arrays with
 * columnIndex - 1, and only getTableName goes back to the context on each call. Fixed switches
 * turn the type codes into JDBC types, class names, precision and scale.
 */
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

    // Native statement handle, used for the column reads here and for each later table-name query.
    private int stmt;

    private final MtResultSet rs;

    private int numCols;

    private String[] colNames;

    private int[] colTypes;

    // Maps each column name to its one-based column number, so findColumn returns the stored value
    // unchanged.
    private HashMap<String, Integer> colNameMap;

    MtResultSetMetaData(MtResultSet rs) throws SQLException {
        this.rs = rs;
        this.ctx = rs.getMtDatabase().getContext();
        this.stmt = ((MtStatement) rs.getStatement()).getHandle();
        // The count is read once and sizes both arrays; getColumnCount returns this stored value.
        numCols = ctx.numResultCols(stmt);
        colNames = new String[numCols];
        colTypes = new int[numCols];
        colNameMap = new HashMap<String, Integer>();

        // The context numbers columns from 1 while the arrays start at 0, hence i + 1 for the
        // calls and the map value; for example, i = 0 reads column 1. A repeated name keeps the
        // last column's number in the map.
        for (int i = 0; i < numCols; i++) {
            colNames[i] = ctx.getColumnName(stmt, i + 1);
            colTypes[i] = ctx.getColumnType(stmt, i + 1);
            colNameMap.put(colNames[i], new Integer(i + 1));
        }
    }

    public final MtResultSet getMtResultSet() {
        DriverManager.println("MtResultSetMetaData.getMtResultSet");
        return rs;
    }

    // No offset is added here because the map already stores one-based numbers. An unknown name is
    // logged and then thrown as MtSQLException.
    public final int findColumn(String colName) throws MtSQLException {
        DriverManager.println("MtResultSetMetaData.findColumn");
        DriverManager.println("   columnName: " + colName);

        Integer index = colNameMap.get(colName);

        if (index == null) {
            DriverManager.println("   No such column name: '" + colName + "'");
            throw new MtSQLException("No such column name: '" + colName + "'");
        } else {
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
        // The label always equals the column name.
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
        // Digit capacity per numeric type: 3 for BYTE (127), 5 for SHORT (32767), 10 for INTEGER
        // and 19 for LONG. DOUBLE and FLOAT give 15 and 7 significant digits, and other types
        // report 0.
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
    public final int getScale(int columnIndex) throws SQLException {
        DriverManager.println("MtResultSetMetaData.getScale");
        // Only DOUBLE and FLOAT report a nonzero scale, equal to their precision.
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
    public final String getTableName(int columnIndex) throws SQLException {
        DriverManager.println("MtResultSetMetaData.getTableName");
        // Queries the context for the statement's class on every call; the column index is not
        // used, so all columns report the same table.
        return ctx.getStmtInfo(stmt, MtStatement.STMT_CLASS);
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
        // Mapped through mtToSqlType; the log line above computes the same mapping once more.
        return mtToSqlType(colTypes[columnIndex - 1]);
    }

    // Returns the raw type code that the other getters translate, with no mapping or logging.
    public final int getColumnMtType(int columnIndex) {
        return colTypes[columnIndex - 1];
    }

    @Override
    public final String getColumnTypeName(int columnIndex) throws SQLException {
        DriverManager.println("MtResultSetMetaData.getColumnTypeName");
        DriverManager.println("   columnType: " + Integer.toString(colTypes[columnIndex - 1]));
        // Naming is delegated to the static mapping in MtDatabaseMetaData.mtToSqlStringType.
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
        // Java class for scalar values; INTERVAL is reported as Long, and NULL, list types and
        // unlisted codes give null.
        switch (colTypes[columnIndex - 1]) {
            case MtType.OID:
                return MtObject.class.getName();
            case MtType.NULL:
                return null;
            case MtType.CHAR:
                return Character.class.getName();
            case MtType.BOOLEAN:
                return Boolean.class.getName();
            case MtType.STRING:
                return String.class.getName();
            case MtType.DOUBLE:
                return Double.class.getName();
            case MtType.FLOAT:
                return Float.class.getName();
            case MtType.DATE:
                return Date.class.getName();
            case MtType.TIMESTAMP:
                return Timestamp.class.getName();
            case MtType.INTERVAL:
                return Long.class.getName();
            case MtType.BYTE:
                return Byte.class.getName();
            case MtType.SHORT:
                return Short.class.getName();
            case MtType.INTEGER:
                return Integer.class.getName();
            case MtType.LONG:
                return Long.class.getName();
            default:
                return null;
        }
    }

    // List types share the JDBC type of their scalar. OID maps to VARCHAR, AUDIO, IMAGE, VIDEO and
    // BYTES to BLOB, TEXT to CLOB, and anything unlisted to Types.NULL.
    private int mtToSqlType(int mtType) throws SQLException {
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
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return (iface.isInstance(this));
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Class.cast throws ClassCastException, not SQLException, when isWrapperFor would return
        // false.
        return iface.cast(this);
    }

}
