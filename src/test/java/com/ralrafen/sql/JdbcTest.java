package com.ralrafen.sql;

import static org.junit.jupiter.api.Assertions.*;

import com.ralrafen.MtDatabase;
import com.ralrafen.reflect.MtAttribute;
import com.ralrafen.reflect.MtClass;
import com.ralrafen.reflect.MtObject;
import com.ralrafen.reflect.MtType;
import java.io.OutputStream;
import java.io.Writer;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Properties;
import javax.sql.PooledConnection;
import org.junit.jupiter.api.Test;

class JdbcTest
{
    /**
     * Loading MtDriver by name follows the usual JDBC pattern of letting the driver class set
     * itself up before DriverManager resolves the URL; the empty Properties carry no user or
     * password.
     */
    static Connection connect(String db) throws Exception
    {
        Class.forName("com.ralrafen.sql.MtDriver");
        return DriverManager.getConnection("jdbc:mt://localhost/" + db, new Properties());
    }

    @Test
    void connectByUrlDataSourceAndPool() throws Exception
    {
        Connection byUrl = connect("connections");
        assertFalse(byUrl.isClosed());
        assertEquals("jdbc:mt://localhost/connections", byUrl.getMetaData().getURL());
        byUrl.createStatement();
        byUrl.close();
        assertTrue(byUrl.isClosed());
        // The same URL with port 1234 is refused in two ways: getConnection throws, and acceptsURL
        // returns false.
        assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:mt://localhost:1234/connections", new Properties()));
        assertFalse(new MtDriver().acceptsURL("jdbc:mt://localhost:1234/connections"));

        MtDataSource ds = new MtDataSource();
        ds.setServerName("localhost");
        ds.setDatabaseName("connections");
        assertEquals("connections", ds.getDatabaseName());
        Connection fromDs = ds.getConnection();
        assertFalse(fromDs.isClosed());
        fromDs.close();

        MtConnectionPoolDataSource pool = new MtConnectionPoolDataSource();
        pool.setServerName("localhost");
        pool.setDatabaseName("connections");
        // A minimum and maximum of 2 fixes the pool at two physical connections.
        pool.setMinPoolSize(2);
        pool.setMaxPoolSize(2);
        assertEquals(2, pool.getMaxPoolSize());
        PooledConnection pooled = pool.getPooledConnection();
        Connection logical = pooled.getConnection();
        logical.createStatement().executeUpdate("CREATE CLASS Pooled (n INTEGER)");
        // Closing the logical connection gives it back to the pool, so the pooled connection's
        // MtDatabase is still expected to be open until the PooledConnection itself is closed.
        logical.close();
        assertTrue(((MtPooledConnection) pooled).getMtDatabase().isConnectionOpen());
        pooled.close();

        // A separate plain connection checks that the class created through the pool is visible as
        // a table once the pool is closed.
        MtDatabase db = new MtDatabase("connections@localhost");
        db.open();
        ResultSet rs = db.getJDBCConnection().getMetaData().getTables(null, null, "Pooled", null);
        assertTrue(rs.next());
        db.close();
    }

    @Test
    void statementsCountRows() throws Exception
    {
        try (Connection c = connect("statements")) {
            Statement s = c.createStatement();
            // A CREATE CLASS statement reports an update count of 1.
            assertEquals(1, s.executeUpdate("CREATE CLASS Item (name STRING, qty INTEGER)"));
            assertEquals(1, s.executeUpdate("INSERT INTO Item (name, qty) VALUES ('a', 1)"));
            // execute() returns false because UPDATE produces a count, not a ResultSet; once
            // getMoreResults() reports nothing more, the update count becomes -1, as JDBC
            // specifies.
            assertFalse(s.execute("UPDATE Item SET qty = 1 WHERE name = 'a'"));
            assertEquals(1, s.getUpdateCount());
            assertFalse(s.getMoreResults());
            assertEquals(-1, s.getUpdateCount());
            s.addBatch("INSERT INTO Item VALUES ('b', 2)");
            s.addBatch("INSERT INTO Item VALUES ('c', 3)");
            // The batch returns one count per statement, in the order they were added.
            assertArrayEquals(new int[] { 1, 1 }, s.executeBatch());
            // Row a was set to qty 1, so only b (2) and c (3) match qty >= 2, and they become 20
            // and 30.
            assertEquals(2, s.executeUpdate("UPDATE Item SET qty = qty * 10 WHERE qty >= 2"));
            assertEquals(1, s.executeUpdate("DELETE FROM Item WHERE name LIKE 'a%'"));
            // After a is deleted, ordering by qty descending gives c (30) before b (20).
            ResultSet rs = s.executeQuery("SELECT name, qty FROM Item ORDER BY qty DESC");
            assertTrue(rs.next());
            assertEquals("c", rs.getString("name"));
            assertEquals(30, rs.getInt(2));
            // Reusing the statement for a second query; two rows remain, b and c.
            ResultSet again = s.executeQuery("SELECT COUNT(*) FROM Item");
            assertTrue(again.next());
            assertEquals(2, again.getInt(1));
            s.addBatch("DELETE FROM Item");
            // The batched DELETE removes both remaining rows and reports 2.
            assertArrayEquals(new int[] { 2 }, s.executeBatch());
            assertEquals(1, s.executeUpdate("DROP CLASS Item"));
            // Once the class is dropped, a query on it fails, and so does a misspelled keyword.
            assertThrows(SQLException.class, () -> s.executeQuery("SELECT * FROM Item"));
            assertThrows(SQLException.class, () -> s.executeUpdate("SELEKT 1"));
        }
    }

    @Test
    void resultSetGetters() throws Exception
    {
        try (Connection c = connect("getters")) {
            Statement s = c.createStatement();
            // Thirteen columns, one for each type read back below; md.getColumnCount() checks that
            // number.
            s.executeUpdate("CREATE CLASS R (s STRING, i INTEGER, l LONG, sh SHORT, b BOOLEAN, d DOUBLE, f FLOAT, "
                    + "n NUMERIC(10,2), dt DATE, ts TIMESTAMP, by BYTE, t TEXT, bl BYTES)");
            s.executeUpdate("INSERT INTO R VALUES ('x', 1, 20000000000, 3, true, 1.5, 2.5, 7.25, DATE '2024-01-02', "
                    + "TIMESTAMP '2024-01-02 03:04:05.006', 8, 'long text', X '0102')");
            // Only s is set on this row, so every other column is null when it is read.
            s.executeUpdate("INSERT INTO R (s) VALUES ('nulls')");
            // Ordering by s descending puts 'x' before 'nulls', so the full row is read first.
            ResultSet rs = s.executeQuery("SELECT * FROM R ORDER BY s DESC");
            assertTrue(rs.next());
            assertEquals(1, rs.getRow());
            assertEquals("x", rs.getString(1));
            assertEquals(1, rs.getInt("i"));
            assertEquals(20000000000L, rs.getLong("l"));
            assertEquals(3, rs.getShort("sh"));
            assertTrue(rs.getBoolean("b"));
            assertEquals(1.5, rs.getDouble("d"));
            assertEquals(2.5f, rs.getFloat("f"));
            assertEquals(new BigDecimal("7.25"), rs.getBigDecimal("n"));
            assertEquals(java.sql.Date.valueOf("2024-01-02"), rs.getDate("dt"));
            assertEquals(java.sql.Timestamp.valueOf("2024-01-02 03:04:05.006"), rs.getTimestamp("ts"));
            assertEquals(8, rs.getByte("by"));
            // Clob and NClob positions start at 1: getSubString(1, 9) returns all of "long text",
            // and getSubString(1, 4) returns "long".
            assertEquals("long text", rs.getClob("t").getSubString(1, 9));
            assertEquals("long", rs.getNClob("t").getSubString(1, 4));
            assertArrayEquals(new byte[] { 1, 2 }, rs.getBlob("bl").getBytes(1, 2));
            // wasNull() refers to the last getter, getBlob, whose value was not null.
            assertFalse(rs.wasNull());
            Blob blob = rs.getBlob("bl");
            // Starting from {1, 2}, setBytes at position 2 overwrites the second byte and adds a
            // third, giving {1, 9, 8}; writing 7 through the stream at position 1 then gives {7,
            // 9, 8}.
            blob.setBytes(2, new byte[] { 9, 8 });
            try (OutputStream out = blob.setBinaryStream(1)) {
                out.write(7);
            }
            assertArrayEquals(new byte[] { 7, 9, 8 }, blob.getBytes(1, 3));
            Clob clob = rs.getClob("t");
            // The writer at position 6 replaces "text" with "TEXT", and the ASCII stream at
            // position 1 replaces "l" with "L", giving "Long TEXT".
            try (Writer w = clob.setCharacterStream(6)) {
                w.write("TEXT");
            }
            try (OutputStream out = clob.setAsciiStream(1)) {
                out.write('L');
            }
            assertEquals("Long TEXT", clob.getSubString(1, 9));
            assertTrue(rs.next());
            // On the all-null row, getInt returns 0 and only wasNull() tells that 0 from a stored
            // null.
            assertEquals(0, rs.getInt("i"));
            assertTrue(rs.wasNull());
            assertNull(rs.getObject("dt"));
            assertTrue(rs.wasNull());
            // absolute(1) moves back to the first row, so this result set must be scrollable.
            assertTrue(rs.absolute(1));
            assertEquals(1, rs.getRow());
            assertTrue(rs.isFirst());
            assertEquals("x", rs.getString("s"));

            ResultSetMetaData md = rs.getMetaData();
            assertEquals(13, md.getColumnCount());
            assertEquals("i", md.getColumnName(2));
            assertEquals(Types.INTEGER, md.getColumnType(2));
            assertEquals("INTEGER", md.getColumnTypeName(2));
            assertEquals(Integer.class.getName(), md.getColumnClassName(2));
            // INTEGER columns report a precision of 10 digits and a scale of 0.
            assertEquals(10, md.getPrecision(2));
            assertEquals(0, md.getScale(2));
            assertEquals(String.class.getName(), md.getColumnClassName(1));
            assertEquals("R", md.getTableName(1));

            // SELECT REF(...) returns the row's object itself, which getObject hands back as an
            // MtObject that the reflect API can read through the connection's MtDatabase.
            ResultSet refs = s.executeQuery("SELECT REF(r) FROM R r WHERE i = 1");
            assertTrue(refs.next());
            MtObject o = (MtObject) refs.getObject(1);
            assertEquals("x", o.getString(MtAttribute.get(((MtConnection) c).getMtDatabase(), "s", o.getMtClass())));
        }
    }

    @Test
    void preparedValuesComeBack() throws Exception
    {
        try (Connection c = connect("prepared")) {
            c.createStatement().executeUpdate("CREATE CLASS V (s STRING, u STRING, b BYTES, d DATE, t TIMESTAMP, "
                    + "n NUMERIC(10,2), l LIST(INTEGER), f DOUBLE, sl LIST(STRING), ok BOOLEAN)");
            // The ten placeholders match the ten columns of V, in declaration order.
            PreparedStatement p = c.prepareStatement("INSERT INTO V VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            // The apostrophe checks that string parameters are quoted correctly when they are
            // bound.
            p.setString(1, "it's");
            p.setNString(2, "caf\u00e9 \u4e2d");
            // The bytes cover zero, the sign bit (0x80) and the largest positive byte (0x7f).
            p.setBytes(3, new byte[] { 0, (byte) 0x80, 0x7f });
            // February 29 checks that a leap-day date and timestamp survive the round trip.
            p.setDate(4, java.sql.Date.valueOf("2024-02-29"));
            p.setTimestamp(5, java.sql.Timestamp.valueOf("2024-02-29 13:14:15.678"));
            p.setBigDecimal(6, new BigDecimal("123.45"));
            ((MtPreparedStatement) p).setIntList(7, new int[] { 3, 4 });
            p.setObject(8, 2.5);
            ((MtPreparedStatement) p).setStringList(9, new String[] { "a'b", "c" }, 1);
            p.setObject(10, Boolean.TRUE, Types.BOOLEAN);
            assertEquals(1, p.executeUpdate());
            // The second run keeps every other bound parameter and nulls only s and u, so exactly
            // one row has both of them null.
            p.setString(1, null);
            p.setObject(2, null);
            assertEquals(1, p.executeUpdate());
            ResultSet nulls = c.createStatement().executeQuery("SELECT COUNT(*) FROM V WHERE s IS NULL AND u IS NULL");
            assertTrue(nulls.next());
            assertEquals(1, nulls.getInt(1));
            // The '?' inside the quoted literal 'why?' must not be taken as a placeholder; only
            // the '?' after s = is bound.
            PreparedStatement q = c.prepareStatement("SELECT * FROM V WHERE u <> 'why?' AND s = ?");
            q.setString(1, "it's");
            ResultSet rs = q.executeQuery();
            assertTrue(rs.next());
            assertEquals("it's", rs.getString("s"));
            assertEquals("caf\u00e9 \u4e2d", rs.getString("u"));
            assertArrayEquals(new byte[] { 0, (byte) 0x80, 0x7f }, rs.getBytes("b"));
            assertEquals(java.sql.Date.valueOf("2024-02-29"), rs.getDate("d"));
            assertEquals(java.sql.Timestamp.valueOf("2024-02-29 13:14:15.678"), rs.getTimestamp("t"));
            assertEquals(new BigDecimal("123.45"), rs.getBigDecimal("n"));
            assertArrayEquals(new int[] { 3, 4 }, (int[]) rs.getObject("l"));
            assertEquals(2.5, rs.getDouble("f"));
            assertArrayEquals(new String[] { "a'b", "c" }, (String[]) rs.getObject("sl"));
            assertTrue(rs.getBoolean("ok"));
            // The second row has s and u null, so both conditions exclude it and only the first
            // row is returned.
            assertFalse(rs.next());
        }
    }

    @Test
    void callInstanceAndStaticMethods() throws Exception
    {
        try (Connection c = connect("calls")) {
            Statement s = c.createStatement();
            s.executeUpdate("CREATE CLASS Shape (width INTEGER, height INTEGER, price NUMERIC(10,2))");
            s.executeUpdate("CREATE METHOD area(scale INTEGER) RETURNS INTEGER FOR Shape "
                    + "BEGIN RETURN width * height * scale; END;");
            s.executeUpdate("CREATE STATIC METHOD twice(x INTEGER) RETURNS INTEGER FOR Shape BEGIN RETURN x * 2; END;");
            s.executeUpdate("CREATE METHOD cost() RETURNS NUMERIC(10,2) FOR Shape BEGIN RETURN price; END;");
            s.executeUpdate("CREATE STATIC METHOD none() RETURNS NUMERIC(10,2) FOR Shape BEGIN RETURN null; END;");
            // Width 2 and height 3 give an area of 6 per unit of scale; the price is stored in a
            // NUMERIC(10,2) column.
            s.executeUpdate("INSERT INTO Shape VALUES (2, 3, 12.345)");
            ResultSet rs = s.executeQuery("SELECT REF(x) FROM Shape x");
            rs.next();
            MtObject shape = (MtObject) rs.getObject(1);
            // In the call escape, index 0 reads the return value, so twice(21) is read back as 42.
            CallableStatement call = c.prepareCall("{call Shape::twice(?)}");
            call.setInt(1, 21);
            call.execute();
            assertEquals(42, call.getInt(0));
            CallableStatement none = c.prepareCall("{call Shape::none()}");
            none.execute();
            // A method that returns null gives a null BigDecimal, and wasNull() confirms it.
            assertNull(none.getBigDecimal(0));
            assertTrue(none.wasNull());
            // LOOKUP finds the object by class name and hexadecimal oid, so area(10) runs on it: 2
            // * 3 * 10 = 60.
            CallableStatement onObject = c.prepareCall("CALL LOOKUP(\"Shape\", '0x" + Integer.toHexString(shape.getMtOid())
                    + "').area(?)");
            onObject.setInt(1, 10);
            onObject.execute();
            assertEquals(60, onObject.getInt(0));
            CallableStatement cost = c.prepareCall("CALL LOOKUP(\"Shape\", '0x" + Integer.toHexString(shape.getMtOid())
                    + "').cost()");
            cost.execute();
            // With a scale of 2, the price 12.345 is read as 12.35.
            assertEquals(new BigDecimal("12.35"), ((MtCallableStatement) cost).getBigDecimal(0, 2));

            MtDatabase db = ((MtConnection) c).getMtDatabase();
            c.setAutoCommit(false);
            // Called directly through the object API: area(2) = 2 * 3 * 2 = 12, and the static
            // twice(4) = 8.
            assertEquals(12, shape.executeSQLMethod("Shape", "area", 1, new Object[] { 2 }, new int[] { MtType.INTEGER },
                    new int[] { 0 }));
            assertEquals(8, MtObject.executeStaticSQLMethod(db, "Shape", "twice", 1, new Object[] { 4 }, new int[] { MtType.INTEGER },
                    new int[] { 0 }));
        }
    }

    @Test
    void transactionsThroughJdbc() throws Exception
    {
        // Two connections to the same database: c writes and reader checks what has been
        // committed.
        try (Connection c = connect("jdbctx"); Connection reader = connect("jdbctx")) {
            c.createStatement().executeUpdate("CREATE CLASS T (n INTEGER)");
            c.setAutoCommit(false);
            // No class U was ever created, so this query on the reader fails.
            assertThrows(SQLException.class, () -> reader.createStatement().executeQuery("SELECT * FROM U"));
            c.createStatement().executeUpdate("INSERT INTO T VALUES (1)");
            // The rollback discards the row with n = 1; only the row with n = 2, inserted after
            // it, is committed.
            c.rollback();
            c.createStatement().executeUpdate("INSERT INTO T VALUES (2)");
            Statement twice = c.createStatement();
            ResultSet first = twice.executeQuery("SELECT n FROM T");
            assertTrue(first.next());
            ResultSet second = twice.executeQuery("SELECT n FROM T WHERE n = 2");
            // Each executeQuery on the same statement returns a new ResultSet object.
            assertNotSame(first, second);
            assertTrue(second.next());
            c.commit();
            // Committing through JDBC also ends the transaction of the underlying MtDatabase.
            assertFalse(((MtConnection) c).getMtDatabase().isTransactionInProgress());
            ResultSet rs = reader.createStatement().executeQuery("SELECT n FROM T");
            assertTrue(rs.next());
            assertEquals(2, rs.getInt(1));
            assertFalse(rs.next());

            MtDatabase db = ((MtConnection) c).getMtDatabase();
            // commit("before") commits and names a version in one step; its returned name is what
            // setSnapshot uses later.
            db.startTransaction();
            String version = db.commit("before");
            c.createStatement().executeUpdate("INSERT INTO T VALUES (3)");
            c.commit();
            // The snapshot taken before n = 3 was inserted still holds only the row with n = 2, so
            // COUNT(*) returns 1.
            reader.setReadOnly(true);
            ((MtConnection) reader).setSnapshot(version);
            ResultSet old = reader.createStatement().executeQuery("SELECT COUNT(*) FROM T");
            assertTrue(old.next());
            assertEquals(1, old.getInt(1));
            // The version access stays open while the snapshot's result set has rows left, and it
            // ends once next() runs past the last row.
            assertTrue(((MtConnection) reader).getMtDatabase().isVersionAccessInProgress());
            assertFalse(old.next());
            assertFalse(((MtConnection) reader).getMtDatabase().isVersionAccessInProgress());
            reader.setAutoCommit(false);
            // Writes are refused on a read-only connection, even with auto-commit off.
            assertThrows(SQLException.class, () -> reader.createStatement().executeUpdate("INSERT INTO T VALUES (4)"));
        }
    }

    @Test
    void databaseMetaDataAndEscapes() throws Exception
    {
        try (Connection c = connect("metadata")) {
            Statement s = c.createStatement();
            // NOT NULL and the length 20 on name come back through getColumns as NULLABLE and
            // COLUMN_SIZE.
            s.executeUpdate("CREATE CLASS Person (name STRING(20) NOT NULL, born DATE)");
            s.executeUpdate("CREATE CLASS Employee UNDER Person (salary NUMERIC(10,2))");
            s.executeUpdate("INSERT INTO Employee VALUES ('Ann', DATE '1990-05-06', 10.5)");
            DatabaseMetaData md = c.getMetaData();
            // With the "%" pattern and only the TABLE type, the result is expected to hold just
            // the two user classes, Person then Employee.
            ResultSet tables = md.getTables(null, null, "%", new String[] { "TABLE" });
            assertTrue(tables.next());
            assertEquals("Person", tables.getString("TABLE_NAME"));
            assertTrue(tables.next());
            assertEquals("Employee", tables.getString(3));
            assertFalse(tables.next());
            // System classes such as MtClass are reported with the type SYSTEM TABLE.
            ResultSet system = md.getTables(null, null, "MtClass", null);
            assertTrue(system.next());
            assertEquals("SYSTEM TABLE", system.getString("TABLE_TYPE"));
            ResultSet columns = md.getColumns(null, null, "Employee", null);
            int found = 0;
            while (columns.next()) {
                found++;
                if (columns.getString("COLUMN_NAME").equals("born")) {
                    assertEquals(Types.DATE, columns.getInt("DATA_TYPE"));
                    assertEquals("DATE", columns.getString("TYPE_NAME"));
                }
                if (columns.getString("COLUMN_NAME").equals("name")) {
                    assertEquals(DatabaseMetaData.columnNoNulls, columns.getInt("NULLABLE"));
                    assertEquals(20, columns.getInt("COLUMN_SIZE"));
                }
            }
            // Employee has three columns: name and born from Person, plus its own salary.
            assertEquals(3, found);
            // Column 3 of the metadata result set is TABLE_NAME, a String whose type name is
            // STRING.
            assertEquals(String.class.getName(), columns.getMetaData().getColumnClassName(3));
            assertEquals("STRING", columns.getMetaData().getColumnTypeName(3));
            assertFalse(md.getCatalogs().next());
            assertTrue(md.getStringFunctions().contains("UCASE"));
            assertThrows(SQLException.class, () -> md.getPrimaryKeys(null, null, "Person"));
            // The {fn}, {d} and {ts} escapes are expected to become native SQL; Ann's birth date,
            // 1990-05-06, matches the date and falls before 2000.
            ResultSet rs = s.executeQuery("SELECT {fn ucase(name)} AS up, {fn concat(name, '!')} AS bang FROM Person "
                    + "WHERE born = {d '1990-05-06'} AND born < {ts '2000-01-01 00:00:00'}");
            assertTrue(rs.next());
            assertEquals("ANN", rs.getString("up"));
            assertEquals("Ann!", rs.getString("bang"));
            // Braces inside string literals must not be taken as the start or end of an escape.
            ResultSet braces = s.executeQuery("SELECT {fn concat(name, '}')} AS b FROM Person WHERE name <> '{'");
            assertTrue(braces.next());
            assertEquals("Ann}", braces.getString("b"));
            // soundex is not among the supported escape functions, so the query fails.
            assertThrows(SQLException.class, () -> s.executeQuery("SELECT {fn soundex(name)} FROM Person"));
        }
    }

    @Test
    void closingTheConnectionClosesItsStatements() throws Exception
    {
        // No try-with-resources here, because the test needs to check isClosed() after closing the
        // connection by hand.
        Connection c = connect("closing");
        Statement s = c.createStatement();
        c.close();
        assertTrue(c.isClosed());
        assertTrue(s.isClosed());
    }
}
