package com.ralrafen.sql;

import static org.junit.jupiter.api.Assertions.*;

import com.ralrafen.reflect.MtObject;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import org.junit.jupiter.api.Test;

class JdbcTest
{
    static Connection connect(String db) throws Exception
    {
        Class.forName("com.ralrafen.sql.MtDriver");
        return DriverManager.getConnection("jdbc:mt://localhost/" + db, new Properties());
    }

    @Test
    void statementsCountRows() throws Exception
    {
        try (Connection c = connect("statements")) {
            Statement s = c.createStatement();
            assertEquals(1, s.executeUpdate("CREATE CLASS Item (name STRING, qty INTEGER)"));
            assertEquals(1, s.executeUpdate("INSERT INTO Item (name, qty) VALUES ('a', 1)"));
            s.addBatch("INSERT INTO Item VALUES ('b', 2)");
            s.addBatch("INSERT INTO Item VALUES ('c', 3)");
            assertArrayEquals(new int[] { 1, 1 }, s.executeBatch());
            assertEquals(2, s.executeUpdate("UPDATE Item SET qty = qty * 10 WHERE qty >= 2"));
            assertEquals(1, s.executeUpdate("DELETE FROM Item WHERE name = 'a'"));
            ResultSet rs = s.executeQuery("SELECT name, qty FROM Item ORDER BY qty DESC");
            assertTrue(rs.next());
            assertEquals("c", rs.getString("name"));
            assertEquals(30, rs.getInt(2));
            assertTrue(rs.next());
            assertEquals(20, rs.getInt("qty"));
            assertFalse(rs.next());
        }
    }

    @Test
    void preparedValuesComeBack() throws Exception
    {
        try (Connection c = connect("prepared")) {
            c.createStatement().executeUpdate("CREATE CLASS V (s STRING, b BYTES, d DATE, t TIMESTAMP, n NUMERIC(10,2), l LIST(INTEGER), f DOUBLE)");
            PreparedStatement p = c.prepareStatement("INSERT INTO V VALUES (?, ?, ?, ?, ?, ?, ?)");
            p.setString(1, "it's");
            p.setBytes(2, new byte[] { 0, (byte) 0x80, 0x7f });
            p.setDate(3, java.sql.Date.valueOf("2024-02-29"));
            p.setTimestamp(4, java.sql.Timestamp.valueOf("2024-02-29 13:14:15.678"));
            p.setBigDecimal(5, new BigDecimal("123.45"));
            ((MtPreparedStatement) p).setIntList(6, new int[] { 3, 4 });
            p.setDouble(7, 2.5);
            assertEquals(1, p.executeUpdate());
            ResultSet rs = c.createStatement().executeQuery("SELECT * FROM V");
            assertTrue(rs.next());
            assertEquals("it's", rs.getString("s"));
            assertArrayEquals(new byte[] { 0, (byte) 0x80, 0x7f }, rs.getBytes("b"));
            assertEquals(java.sql.Date.valueOf("2024-02-29").toString(), rs.getDate("d").toString());
            assertEquals(java.sql.Timestamp.valueOf("2024-02-29 13:14:15.678"), rs.getTimestamp("t"));
            assertEquals(new BigDecimal("123.45"), rs.getBigDecimal("n"));
            assertArrayEquals(new int[] { 3, 4 }, (int[]) rs.getObject("l"));
            assertEquals(2.5, rs.getDouble("f"));
        }
    }
}
