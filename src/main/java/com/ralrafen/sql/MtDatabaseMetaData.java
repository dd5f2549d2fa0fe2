/*
 * Answers JDBC metadata queries for one MtConnection by reading the schema of its database.
 * Classes become rows of getTables and their attributes become rows of getColumns; each result is
 * built by the table helper into an MtMetaResultSetMetaData and wrapped in an MtMetaResultSet. The
 * FUNCTIONS table drives the escape-function lists and the three lookup methods that name a
 * function. Other answers are constants or come from the connection, and the result-set queries
 * listed under notSupported throw instead of returning rows. The function and result-set methods
 * log their names through DriverManager.println.
 */
package com.ralrafen.sql;

import com.ralrafen.MtDatabase;
import com.ralrafen.MtObjectIterator;
import com.ralrafen.reflect.MtAttribute;
import com.ralrafen.reflect.MtClass;
import com.ralrafen.reflect.MtType;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;

/**
 * The <B> MtDatabaseMetaData </B> implements the JDBC DatabaseMetaData interface. Classes are
 * reported as tables and their attributes as columns; the database has no catalogs or schemas.
 */
public class MtDatabaseMetaData implements DatabaseMetaData {

    /**
     * JDBC escape functions the database answers: each row is the escape name and the name it is
     * mapped to (null when the database knows the escape name itself), then its kind.
     */
    private static final String[][] FUNCTIONS = {
        { "concat", null, "string" },
        { "lcase", "LOWER", "string" },
        { "ucase", "UPPER", "string" },
        { "length", "CHAR_LENGTH", "string" },
        { "substring", null, "string" },
        { "abs", null, "numeric" },
        { "mod", null, "numeric" },
        { "curdate", "CURRENT_DATE", "timedate" },
        { "current_date", "CURRENT_DATE", "timedate" },
        { "now", "CURRENT_TIMESTAMP", "timedate" },
        { "current_timestamp", "CURRENT_TIMESTAMP", "timedate" },
    };

    /**
     * Holds the two values getTables writes into TABLE_TYPE, listed by getTableTypes in this
     * order; a types filter given to getTables must use these exact strings, because it is
     * compared with List.contains.
     */
    private static final String[] TABLE_TYPES = { "TABLE", "SYSTEM TABLE" };

    /**
     * Set once in the constructor, it supplies the database whose classes are read, plus the URL,
     * read-only flag and isolation level.
     */
    protected final MtConnection connection;

    public MtDatabaseMetaData(MtConnection connection) {
        this.connection = connection;
    }

    /**
     * Returns the database's name for an MtType type code, as MtType names it.
     */
    public static String mtToSqlStringType(int mtType) {
        // Each basic type code maps to a fixed name; any other code falls to default, where
        // composite types are named after their basic type.
        switch (mtType) {
            case MtType.OID: return "OID";
            case MtType.SELECTION: return "SELECTION";
            case MtType.ANY: return "ANY";
            case MtType.NULL: return "NULL";
            case MtType.AUDIO: return "AUDIO";
            case MtType.IMAGE: return "IMAGE";
            case MtType.VIDEO: return "VIDEO";
            case MtType.TEXT: return "TEXT";
            case MtType.CHAR: return "CHAR";
            case MtType.BOOLEAN: return "BOOLEAN";
            case MtType.STRING: return "STRING";
            case MtType.DOUBLE: return "DOUBLE";
            case MtType.FLOAT: return "FLOAT";
            case MtType.DATE: return "DATE";
            case MtType.TIMESTAMP: return "TIMESTAMP";
            case MtType.INTERVAL: return "INTERVAL";
            case MtType.BYTE: return "BYTE";
            case MtType.BYTES: return "BYTES";
            case MtType.SHORT: return "SHORT";
            case MtType.INTEGER: return "INTEGER";
            case MtType.LONG: return "LONG";
            case MtType.NUMERIC: return "NUMERIC";
            case MtType.ENUM: return "ENUM";
            case MtType.TABLE: return "TABLE";
            default:
                // For example, a code whose basic type is INTEGER gives "LIST(INTEGER)" when
                // isArray is false and "ARRAY(INTEGER)" when it is true.
                int basic = MtType.basicType(mtType);
                // A code that is its own basic type, or whose basic type is BYTE, is not wrapped
                // and yields "UNKNOWN(" plus the numeric code.
                if (basic != mtType && basic != MtType.BYTE) {
                    return (MtType.isArray(mtType) ? "ARRAY(" : "LIST(") + mtToSqlStringType(basic) + ")";
                }
                return "UNKNOWN(" + mtType + ")";
        }
    }

    /**
     * Searches FUNCTIONS in order, ignoring case, and returns the first matching row, so "LCase"
     * finds the lcase row; it returns null when the name is not listed.
     */
    private static String[] functionRow(String funcName) {
        for (String[] row : FUNCTIONS) {
            if (row[0].equalsIgnoreCase(funcName)) {
                return row;
            }
        }
        return null;
    }

    /**
     * True only for listed escapes whose row has a mapped name: "lcase" gives true, "concat" gives
     * false because the database knows it, and an unlisted name gives false.
     */
    public boolean functionNeedsMapping(String funcName) {
        DriverManager.println("MtDatabaseMetaData.functionNeedsMapping");
        String[] row = functionRow(funcName);
        return row != null && row[1] != null;
    }

    /**
     * Returns column 1 of the matching row, so "length" gives "CHAR_LENGTH" and "substring" gives
     * null. Precondition: the name is listed in FUNCTIONS (see functionSupported), because the row
     * is read without a null check.
     */
    public String mapEscFunction(String funcName) {
        DriverManager.println("MtDatabaseMetaData.mapEscFunction");
        return functionRow(funcName)[1];
    }

    /**
     * Any listed name counts, whether it is mapped or not, and case is ignored.
     */
    public boolean functionSupported(String funcName) {
        DriverManager.println("MtDatabaseMetaData.functionSupported");
        return functionRow(funcName) != null;
    }

    /**
     * Joins the upper-cased escape names of one kind with commas, in table order. The separator is
     * skipped while the builder is still empty, so there is no leading comma: "numeric" gives
     * "ABS,MOD".
     */
    private static String functionList(String kind) {
        StringBuilder list = new StringBuilder();
        for (String[] row : FUNCTIONS) {
            if (row[2].equals(kind)) {
                list.append(list.length() == 0 ? "" : ",").append(row[0].toUpperCase());
            }
        }
        return list.toString();
    }

    public String getStringFunctions() throws SQLException {
        DriverManager.println("MtDatabaseMetaData.getStringFunctions");
        // Gives "CONCAT,LCASE,UCASE,LENGTH,SUBSTRING".
        return functionList("string");
    }

    public String getNumericFunctions() throws SQLException {
        DriverManager.println("MtDatabaseMetaData.getNumericFunctions");
        return functionList("numeric");
    }

    public String getTimeDateFunctions() throws SQLException {
        DriverManager.println("MtDatabaseMetaData.getTimeDateFunctions");
        // Gives "CURDATE,CURRENT_DATE,NOW,CURRENT_TIMESTAMP"; both spellings are listed because
        // each has its own row.
        return functionList("timedate");
    }

    public String getSystemFunctions() throws SQLException {
        DriverManager.println("MtDatabaseMetaData.getSystemFunctions");
        // No row has the kind "system", so this returns the empty string.
        return functionList("system");
    }

    // *********************************************************
    // Result sets read from the schema
    // *********************************************************

    /** Tells whether name matches a JDBC pattern, where % is any run and _ any one character. */
    private static boolean matches(String pattern, String name) {
        // A null pattern matches every name, since JDBC treats a null pattern as no filter.
        if (pattern == null) {
            return true;
        }
        // Builds a Java regex in which each literal character is wrapped in Pattern.quote, so
        // characters such as '.' or '$' in a name match only themselves.
        StringBuilder regex = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            // A backslash, the escape getSearchStringEscape reports, makes the next character
            // literal, so "A\_B" matches only "A_B". A trailing backslash has no next character
            // and is quoted as itself.
            if (c == '\\' && i + 1 < pattern.length()) {
                regex.append(java.util.regex.Pattern.quote(String.valueOf(pattern.charAt(++i))));
            } else if (c == '%') {
                regex.append(".*");
            } else if (c == '_') {
                regex.append('.');
            } else {
                regex.append(java.util.regex.Pattern.quote(String.valueOf(c)));
            }
        }
        // String.matches needs the whole name to match and is case-sensitive: "B%k" matches "Book"
        // but not "book" or "Books".
        return name.matches(regex.toString());
    }

    /**
     * Declares the columns in order from names, each with the type code at the same index in
     * types; the two arrays must have the same length.
     */
    private static MtMetaResultSetMetaData table(String[] names, int[] types) throws SQLException {
        MtMetaResultSetMetaData md = new MtMetaResultSetMetaData();
        for (int i = 0; i < names.length; i++) {
            md.createColumn(names[i], types[i]);
        }
        return md;
    }

    /**
     * Gives a new iterator over the class instances of the connection's database, so each query
     * starts from the first class.
     */
    private MtObjectIterator<MtClass> classes() {
        return MtClass.instanceIterator(connection.getMtDatabase());
    }

    /**
     * catalog and schemaPattern are not read, since there are no catalogs or schemas. A class is
     * listed when its name matches tableNamePattern and, if types is non-null, its type is one of
     * them.
     */
    public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
        DriverManager.println("MtDatabaseMetaData.getTables");
        DriverManager.println("   tableNamePattern: " + tableNamePattern);
        // Ten columns in the order JDBC defines for getTables, with one type code for each name.
        MtMetaResultSetMetaData md = table(new String[] { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "TABLE_TYPE",
                "REMARKS", "TYPE_CAT", "TYPE_SCHEM", "TYPE_NAME", "SELF_REFERENCING_COL_NAME", "REF_GENERATION" },
                new int[] { 14, 14, 14, 14, 14, 14, 14, 14, 14, 14 });
        for (MtObjectIterator<MtClass> it = classes(); it.hasNext();) {
            MtClass mc = it.next();
            // Predefined classes are reported as SYSTEM TABLE and all others as TABLE, the same
            // strings as TABLE_TYPES.
            String type = mc.isPredefined() ? "SYSTEM TABLE" : "TABLE";
            if (!matches(tableNamePattern, mc.getMtName())
                    || (types != null && !java.util.Arrays.asList(types).contains(type))) {
                continue;
            }
            // Only TABLE_NAME and TABLE_TYPE carry values; the other columns are null because
            // nothing in the schema maps to them.
            Object[] row = { null, null, mc.getMtName(), type, null, null, null, null, null, null };
            // Writes one value per column, numbered from 1 as the columns were declared, so the
            // row must have exactly as many entries as there are columns.
            for (int i = 0; i < row.length; i++) {
                md.setObjectRow(i + 1, row[i]);
            }
        }
        return new MtMetaResultSet(md);
    }

    /**
     * Rows follow the class iteration order and then the order of getAllMtAttributes within each
     * class. catalog and schemaPattern are not read.
     */
    public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        DriverManager.println("MtDatabaseMetaData.getColumns");
        DriverManager.println("   tableNamePattern: " + tableNamePattern + " columnNamePattern: " + columnNamePattern);
        // 24 columns in JDBC order, with a type-code array of the same length.
        MtMetaResultSetMetaData md = table(new String[] { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME",
                "DATA_TYPE", "TYPE_NAME", "COLUMN_SIZE", "BUFFER_LENGTH", "DECIMAL_DIGITS", "NUM_PREC_RADIX", "NULLABLE",
                "REMARKS", "COLUMN_DEF", "SQL_DATA_TYPE", "SQL_DATETIME_SUB", "CHAR_OCTET_LENGTH", "ORDINAL_POSITION",
                "IS_NULLABLE", "SCOPE_CATALOG", "SCOPE_SCHEMA", "SCOPE_TABLE", "SOURCE_DATA_TYPE", "IS_AUTOINCREMENT",
                "IS_GENERATEDCOLUMN" },
                new int[] { 14, 14, 14, 14, 46, 14, 46, 46, 46, 46, 46, 14, 14, 46, 46, 46, 46, 14, 14, 14, 14, 42, 14, 14 });
        for (MtObjectIterator<MtClass> it = classes(); it.hasNext();) {
            MtClass mc = it.next();
            if (!matches(tableNamePattern, mc.getMtName())) {
                continue;
            }
            MtAttribute[] attributes = mc.getAllMtAttributes();
            for (int a = 0; a < attributes.length; a++) {
                MtAttribute att = attributes[a];
                // The column filter skips rows but not positions: ORDINAL_POSITION is a + 1, the
                // index among all of the class's attributes, so an attribute keeps the same
                // position under any column pattern.
                if (!matches(columnNamePattern, att.getMtName())) {
                    continue;
                }
                int mtType = att.getMtType();
                boolean nullable = att.getMtNullable();
                MtType type = att.getMtAttributeType();
                // An attribute with no MtType object has neither precision nor size, which leaves
                // COLUMN_SIZE and DECIMAL_DIGITS null.
                int[] precisionScale = type == null ? null : type.getMtPrecisionScale();
                int maxSize = type == null ? 0 : type.getMtMaxSize();
                // COLUMN_SIZE is the precision when precisionScale exists, else the max size when
                // it is non-zero, else null; DECIMAL_DIGITS is the scale or null. Precision and
                // scale {10, 2} give size 10 and digits 2, while no precision and a max size of
                // 255 give size 255 and null digits. NULLABLE and IS_NULLABLE both come from
                // getMtNullable.
                Object[] row = { null, null, mc.getMtName(), att.getMtName(), md.mtToSqlType(mtType),
                        mtToSqlStringType(mtType), precisionScale != null ? Integer.valueOf(precisionScale[0])
                        : maxSize != 0 ? Integer.valueOf(maxSize) : null, null,
                        precisionScale != null ? Integer.valueOf(precisionScale[1]) : null, 10,
                        nullable ? columnNullable : columnNoNulls, null, null, null, null, null, a + 1,
                        nullable ? "YES" : "NO", null, null, null, null, "NO", "NO" };
                for (int i = 0; i < row.length; i++) {
                    md.setObjectRow(i + 1, row[i]);
                }
            }
        }
        return new MtMetaResultSet(md);
    }

    /**
     * Adds one row per TABLE_TYPES entry, with setStringRow filling column 1 each time.
     */
    public ResultSet getTableTypes() throws SQLException {
        DriverManager.println("MtDatabaseMetaData.getTableTypes");
        MtMetaResultSetMetaData md = table(new String[] { "TABLE_TYPE" }, new int[] { 14 });
        for (String type : TABLE_TYPES) {
            md.setStringRow(1, type);
        }
        return new MtMetaResultSet(md);
    }

    public ResultSet getSchemas() throws SQLException {
        DriverManager.println("MtDatabaseMetaData.getSchemas");
        // Returns only the column headers, with no rows, because the database has no schemas.
        return new MtMetaResultSet(table(new String[] { "TABLE_SCHEM", "TABLE_CATALOG" }, new int[] { 14, 14 }));
    }

    public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
        DriverManager.println("MtDatabaseMetaData.getSchemas(String,String)");
        // The arguments are ignored, since with no schemas there is nothing to filter.
        return getSchemas();
    }

    public ResultSet getCatalogs() throws SQLException {
        DriverManager.println("MtDatabaseMetaData.getCatalogs");
        // An empty result with only the TABLE_CAT header, as there are no catalogs.
        return new MtMetaResultSet(table(new String[] { "TABLE_CAT" }, new int[] { 14 }));
    }

    /**
     * Logs the caller's name and always throws SQLFeatureNotSupportedException; the ResultSet
     * return type only lets callers write return notSupported(...).
     */
    private ResultSet notSupported(String name) throws SQLException {
        DriverManager.println("MtDatabaseMetaData." + name);
        DriverManager.println("   Not Supported");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * Each result-set query from here to getPseudoColumns delegates to notSupported, so it throws
     * instead of returning an empty result.
     */
    public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException {
        return notSupported("getProcedures");
    }

    public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException {
        return notSupported("getProcedureColumns");
    }

    public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException {
        return notSupported("getColumnPrivileges");
    }

    public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
        return notSupported("getTablePrivileges");
    }

    public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException {
        return notSupported("getBestRowIdentifier");
    }

    public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException {
        return notSupported("getVersionColumns");
    }

    public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
        return notSupported("getPrimaryKeys");
    }

    public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {
        return notSupported("getImportedKeys");
    }

    public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException {
        return notSupported("getExportedKeys");
    }

    public ResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable,
            String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException {
        return notSupported("getCrossReference");
    }

    public ResultSet getTypeInfo() throws SQLException {
        return notSupported("getTypeInfo");
    }

    public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException {
        return notSupported("getIndexInfo");
    }

    public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException {
        return notSupported("getUDTs");
    }

    public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException {
        return notSupported("getSuperTypes");
    }

    public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
        return notSupported("getSuperTables");
    }

    public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException {
        return notSupported("getAttributes");
    }

    public ResultSet getClientInfoProperties() throws SQLException {
        return notSupported("getClientInfoProperties");
    }

    public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException {
        return notSupported("getFunctions");
    }

    public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException {
        return notSupported("getFunctionColumns");
    }

    public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        return notSupported("getPseudoColumns");
    }

    // *********************************************************
    // The connection, names and versions
    // *********************************************************

    public Connection getConnection() throws SQLException {
        // Returns the MtConnection passed to the constructor.
        return connection;
    }

    public String getURL() throws SQLException {
        return connection.getURL();
    }

    public String getUserName() throws SQLException {
        // The database object does not keep the user it was opened with.
        return null;
    }

    public boolean isReadOnly() throws SQLException {
        return connection.isReadOnly();
    }

    public String getDatabaseProductName() throws SQLException {
        return "Object Database";
    }

    public String getDatabaseProductVersion() throws SQLException {
        return MtDatabase.getMajorVersion() + "." + MtDatabase.getMinorVersion() + "."
                + MtDatabase.getReleaseVersion() + "." + MtDatabase.getPatchVersion();
    }

    public int getDatabaseMajorVersion() throws SQLException {
        return MtDatabase.getMajorVersion();
    }

    public int getDatabaseMinorVersion() throws SQLException {
        return MtDatabase.getMinorVersion();
    }

    public String getDriverName() throws SQLException {
        // The fully qualified class name, "com.ralrafen.sql.MtDriver".
        return MtDriver.class.getName();
    }

    public String getDriverVersion() throws SQLException {
        // Built from the two methods below, so it reads "0.1".
        return getDriverMajorVersion() + "." + getDriverMinorVersion();
    }

    // The same numbers as MtDriver.getMajorVersion / getMinorVersion; a new MtDriver would reset
    // the DriverManager log writer.
    public int getDriverMajorVersion() {
        return 0;
    }

    public int getDriverMinorVersion() {
        return 1;
    }

    /**
     * Reports JDBC 4.1, the level whose methods, such as getPseudoColumns and
     * generatedKeyAlwaysReturned, this class implements.
     */
    public int getJDBCMajorVersion() throws SQLException {
        return 4;
    }

    public int getJDBCMinorVersion() throws SQLException {
        return 1;
    }

    public String getIdentifierQuoteString() throws SQLException {
        // Quoted identifiers keep their case, as supportsMixedCaseQuotedIdentifiers and
        // storesMixedCaseQuotedIdentifiers report.
        return "\"";
    }

    public String getSQLKeywords() throws SQLException {
        return "LIST,SELECTION,REF,LOOKUP,METHOD,INTERVAL";
    }

    public String getSearchStringEscape() throws SQLException {
        // A single backslash, the same escape that matches honours in the patterns given to
        // getTables and getColumns.
        return "\\";
    }

    public String getExtraNameCharacters() throws SQLException {
        return "";
    }

    public String getSchemaTerm() throws SQLException {
        return "schema";
    }

    public String getProcedureTerm() throws SQLException {
        return "method";
    }

    public String getCatalogTerm() throws SQLException {
        return "catalog";
    }

    public String getCatalogSeparator() throws SQLException {
        // Empty because there are no catalogs, in line with the false answers for catalogs further
        // down.
        return "";
    }

    public int getDefaultTransactionIsolation() throws SQLException {
        // Reads the connection's current level, so the default follows whatever the connection
        // reports at the time of the call.
        return connection.getTransactionIsolation();
    }

    public int getResultSetHoldability() throws SQLException {
        // Agrees with supportsResultSetHoldability, which accepts only this value.
        return ResultSet.CLOSE_CURSORS_AT_COMMIT;
    }

    public int getSQLStateType() throws SQLException {
        // sqlStateSQL is the DatabaseMetaData constant for SQL:2003 SQLSTATE codes.
        return sqlStateSQL;
    }

    public RowIdLifetime getRowIdLifetime() throws SQLException {
        return RowIdLifetime.ROWID_UNSUPPORTED;
    }

    // *********************************************************
    // Limits: 0 means no limit is known
    // *********************************************************

    public int getMaxBinaryLiteralLength() throws SQLException { return 0; }
    public int getMaxCharLiteralLength() throws SQLException { return 0; }
    /**
     * Columns are attributes and tables are classes, so both are capped by
     * MtDatabase.NAME_MAX_LEN, and procedures, which getProcedureTerm calls methods, use the same
     * limit.
     */
    public int getMaxColumnNameLength() throws SQLException { return MtDatabase.NAME_MAX_LEN; }
    public int getMaxColumnsInGroupBy() throws SQLException { return 0; }
    public int getMaxColumnsInIndex() throws SQLException { return 0; }
    public int getMaxColumnsInOrderBy() throws SQLException { return 0; }
    public int getMaxColumnsInSelect() throws SQLException { return 0; }
    public int getMaxColumnsInTable() throws SQLException { return 0; }
    public int getMaxConnections() throws SQLException { return 0; }
    public int getMaxCursorNameLength() throws SQLException { return 0; }
    public int getMaxIndexLength() throws SQLException { return 0; }
    public int getMaxSchemaNameLength() throws SQLException { return 0; }
    public int getMaxProcedureNameLength() throws SQLException { return MtDatabase.NAME_MAX_LEN; }
    public int getMaxCatalogNameLength() throws SQLException { return 0; }
    public int getMaxRowSize() throws SQLException { return 0; }
    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException { return false; }
    public int getMaxStatementLength() throws SQLException { return 0; }
    public int getMaxStatements() throws SQLException { return 0; }
    public int getMaxTableNameLength() throws SQLException { return MtDatabase.NAME_MAX_LEN; }
    /**
     * One table per SELECT, in line with the false answers for outer joins, unions and subqueries
     * below.
     */
    public int getMaxTablesInSelect() throws SQLException { return 1; }
    public int getMaxUserNameLength() throws SQLException { return MtDatabase.USER_NAME_MAX_LEN; }

    // *********************************************************
    // Capabilities, as the driver's classes behave
    // *********************************************************

    public boolean allProceduresAreCallable() throws SQLException { return true; }
    public boolean allTablesAreSelectable() throws SQLException { return true; }
    public boolean nullsAreSortedHigh() throws SQLException { return false; }
    /**
     * Nulls sort low, that is, before non-null values in ascending order and after them in
     * descending order, so the AtStart and AtEnd answers are false.
     */
    public boolean nullsAreSortedLow() throws SQLException { return true; }
    public boolean nullsAreSortedAtStart() throws SQLException { return false; }
    public boolean nullsAreSortedAtEnd() throws SQLException { return false; }
    public boolean usesLocalFiles() throws SQLException { return false; }
    public boolean usesLocalFilePerTable() throws SQLException { return false; }
    public boolean supportsMixedCaseIdentifiers() throws SQLException { return true; }
    public boolean storesUpperCaseIdentifiers() throws SQLException { return false; }
    public boolean storesLowerCaseIdentifiers() throws SQLException { return false; }
    public boolean storesMixedCaseIdentifiers() throws SQLException { return false; }
    public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException { return true; }
    public boolean storesUpperCaseQuotedIdentifiers() throws SQLException { return false; }
    public boolean storesLowerCaseQuotedIdentifiers() throws SQLException { return false; }
    public boolean storesMixedCaseQuotedIdentifiers() throws SQLException { return true; }
    public boolean supportsAlterTableWithAddColumn() throws SQLException { return false; }
    public boolean supportsAlterTableWithDropColumn() throws SQLException { return false; }
    public boolean supportsColumnAliasing() throws SQLException { return true; }
    public boolean nullPlusNonNullIsNull() throws SQLException { return true; }
    public boolean supportsConvert() throws SQLException { return false; }
    public boolean supportsConvert(int fromType, int toType) throws SQLException { return false; }
    public boolean supportsTableCorrelationNames() throws SQLException { return true; }
    public boolean supportsDifferentTableCorrelationNames() throws SQLException { return true; }
    public boolean supportsExpressionsInOrderBy() throws SQLException { return true; }
    public boolean supportsOrderByUnrelated() throws SQLException { return true; }
    public boolean supportsGroupBy() throws SQLException { return false; }
    public boolean supportsGroupByUnrelated() throws SQLException { return false; }
    public boolean supportsGroupByBeyondSelect() throws SQLException { return false; }
    public boolean supportsLikeEscapeClause() throws SQLException { return true; }
    public boolean supportsMultipleResultSets() throws SQLException { return false; }
    public boolean supportsMultipleTransactions() throws SQLException { return true; }
    public boolean supportsNonNullableColumns() throws SQLException { return true; }
    public boolean supportsMinimumSQLGrammar() throws SQLException { return true; }
    public boolean supportsCoreSQLGrammar() throws SQLException { return false; }
    public boolean supportsExtendedSQLGrammar() throws SQLException { return false; }
    public boolean supportsANSI92EntryLevelSQL() throws SQLException { return false; }
    public boolean supportsANSI92IntermediateSQL() throws SQLException { return false; }
    public boolean supportsANSI92FullSQL() throws SQLException { return false; }
    public boolean supportsIntegrityEnhancementFacility() throws SQLException { return false; }
    public boolean supportsOuterJoins() throws SQLException { return false; }
    public boolean supportsFullOuterJoins() throws SQLException { return false; }
    public boolean supportsLimitedOuterJoins() throws SQLException { return false; }
    public boolean supportsSchemasInDataManipulation() throws SQLException { return false; }
    public boolean supportsSchemasInProcedureCalls() throws SQLException { return false; }
    public boolean supportsSchemasInTableDefinitions() throws SQLException { return false; }
    public boolean supportsSchemasInIndexDefinitions() throws SQLException { return false; }
    public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException { return false; }
    public boolean supportsCatalogsInDataManipulation() throws SQLException { return false; }
    public boolean supportsCatalogsInProcedureCalls() throws SQLException { return false; }
    public boolean supportsCatalogsInTableDefinitions() throws SQLException { return false; }
    public boolean supportsCatalogsInIndexDefinitions() throws SQLException { return false; }
    public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException { return false; }
    public boolean isCatalogAtStart() throws SQLException { return false; }
    public boolean supportsPositionedDelete() throws SQLException { return false; }
    public boolean supportsPositionedUpdate() throws SQLException { return false; }
    public boolean supportsSelectForUpdate() throws SQLException { return false; }
    public boolean supportsStoredProcedures() throws SQLException { return true; }
    public boolean supportsSubqueriesInComparisons() throws SQLException { return false; }
    public boolean supportsSubqueriesInExists() throws SQLException { return false; }
    public boolean supportsSubqueriesInIns() throws SQLException { return false; }
    public boolean supportsSubqueriesInQuantifieds() throws SQLException { return false; }
    public boolean supportsCorrelatedSubqueries() throws SQLException { return false; }
    public boolean supportsUnion() throws SQLException { return false; }
    public boolean supportsUnionAll() throws SQLException { return false; }
    public boolean supportsOpenCursorsAcrossCommit() throws SQLException { return false; }
    public boolean supportsOpenCursorsAcrossRollback() throws SQLException { return false; }
    public boolean supportsOpenStatementsAcrossCommit() throws SQLException { return true; }
    public boolean supportsOpenStatementsAcrossRollback() throws SQLException { return true; }
    public boolean supportsTransactions() throws SQLException { return true; }
    public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
        // Only the connection's current level counts as supported, so this agrees with
        // getDefaultTransactionIsolation.
        return level == connection.getTransactionIsolation();
    }
    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException { return true; }
    public boolean supportsDataManipulationTransactionsOnly() throws SQLException { return false; }
    public boolean dataDefinitionCausesTransactionCommit() throws SQLException { return false; }
    public boolean dataDefinitionIgnoredInTransactions() throws SQLException { return false; }
    public boolean supportsResultSetType(int type) throws SQLException {
        // Only forward-only result sets are supported, so the scrollable types give false.
        return type == ResultSet.TYPE_FORWARD_ONLY;
    }
    public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException {
        // Forward-only with read-only is the one pair accepted; any other type or concurrency
        // gives false.
        return type == ResultSet.TYPE_FORWARD_ONLY && concurrency == ResultSet.CONCUR_READ_ONLY;
    }
    public boolean ownUpdatesAreVisible(int type) throws SQLException { return false; }
    public boolean ownDeletesAreVisible(int type) throws SQLException { return false; }
    public boolean ownInsertsAreVisible(int type) throws SQLException { return false; }
    public boolean othersUpdatesAreVisible(int type) throws SQLException { return false; }
    public boolean othersDeletesAreVisible(int type) throws SQLException { return false; }
    public boolean othersInsertsAreVisible(int type) throws SQLException { return false; }
    public boolean updatesAreDetected(int type) throws SQLException { return false; }
    public boolean deletesAreDetected(int type) throws SQLException { return false; }
    public boolean insertsAreDetected(int type) throws SQLException { return false; }
    public boolean supportsBatchUpdates() throws SQLException { return true; }
    public boolean supportsSavepoints() throws SQLException { return false; }
    public boolean supportsNamedParameters() throws SQLException { return false; }
    public boolean supportsMultipleOpenResults() throws SQLException { return false; }
    public boolean supportsGetGeneratedKeys() throws SQLException { return false; }
    public boolean supportsResultSetHoldability(int holdability) throws SQLException {
        return holdability == ResultSet.CLOSE_CURSORS_AT_COMMIT;
    }
    public boolean locatorsUpdateCopy() throws SQLException { return false; }
    public boolean supportsStatementPooling() throws SQLException { return false; }
    public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException { return false; }
    public boolean autoCommitFailureClosesAllResultSets() throws SQLException { return false; }
    public boolean generatedKeyAlwaysReturned() throws SQLException { return false; }

    // implement Wrapper interface
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        // Only this object is offered, so the answer is true when it is an instance of iface, such
        // as DatabaseMetaData or MtDatabaseMetaData.
        return iface.isInstance(this);
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Class.cast returns this object as iface and throws ClassCastException whenever
        // isWrapperFor would be false.
        return iface.cast(this);
    }
}
