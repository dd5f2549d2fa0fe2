/*
 * Keeps a CLOB's text in one String and serves JDBC reads, searches and writes on it, converting
 * JDBC's 1-based positions to String indexes. The read and search methods treat null text, as left
 * by free, by returning null, 0 or -1. setString edits the text directly through a StringBuffer.
 * setAsciiStream and setCharacterStream instead return buffers preloaded with the text before pos,
 * which hand their whole content to overwrite on close. No method synchronizes.
 */
package com.ralrafen.sql;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.sql.Clob;
import java.sql.SQLException;

/**
 * JDBC CLOB implementation for Matisse.
 *
 * @see java.sql.Clob
 */
public class MtClob implements Clob {

    private String charData = null;
    private boolean isClosed = false;

    // Constructors
    MtClob() {
        this.charData = "";
    }

    MtClob(String data) {
        this.charData = data;
    }

    public void free() throws SQLException {
        charData = null;
        isClosed = true;
    }

    public InputStream getAsciiStream() throws SQLException {
        if (charData != null) {
            // getBytes() encodes with the platform default charset, so the stream holds ASCII only
            // when the text does.
            return new ByteArrayInputStream(charData.getBytes());
        } else {
            return null;
        }
    }

    public Reader getCharacterStream() throws SQLException {
        if (charData != null) {
            return new StringReader(charData);
        } else {
            return null;
        }
    }

    public Reader getCharacterStream(long pos, long length) throws SQLException {
        // The range checks and the null case are handled by getSubString.
        return new StringReader(getSubString(pos, (int)length));
    }

    public String getSubString(long pos, int length) throws SQLException {
        int startPos = 0;
        int endPos = 0;
        if (pos < 1) {
            throw new MtSQLException("Invalid argument, position must be greater than 0.");
        } else {
            // For example, pos 2 with length 3 on "abcdef" gives startPos 1 and endPos 4,
            // returning "bcd".
            startPos = (int)pos - 1;
        }
        endPos = startPos + length;

        if (charData != null) {
            if (endPos > charData.length()) {
                throw new MtSQLException("Invalid arguments, position + length cannot be larger than the CLOB's length.");
            }
            return charData.substring(startPos, endPos);
        } else {
            return null;
        }
    }

    public long position(Clob searchstr, long start) throws SQLException {
        // JDBC positions are 1-based
        return position(searchstr.getSubString(1, (int)searchstr.length()), start);
    }

    public long length() throws SQLException {
        if (charData != null) {
            return (long)charData.length();
        } else {
            return 0;
        }
    }

    public long position(String searchstr, long start) throws SQLException {
        long startPos = 0;
        int position = -1;

        if (start < 1) {
            throw new MtSQLException("Invalid argument, position must be greater than 0.");
        } else {
            startPos = start - 1;
        }

        if (charData != null) {
            if (startPos > charData.length()) {
                throw new MtSQLException("Invalid argument, position cannot be larger than the BLOB's length.");
            }
            // indexOf finds the first match at or after startPos: "ca" in "abcabc" from start 1 is
            // at index 2 and is returned as 3. A missing match, like null text, is reported as -1.
            position = charData.indexOf(searchstr, (int)startPos);
            if (position == -1) {
                return -1;
            }
            return (long)(position + 1);
        } else {
            return -1;
        }
    }

    public OutputStream setAsciiStream(long pos) throws SQLException {
        if (pos < 1) {
            throw new MtSQLException("Invalid argument, position must be greater than 0.");
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream() {
            @Override
            public void close() {
                // toString decodes the buffered bytes with the default charset before overwrite
                // merges them.
                overwrite(toString());
            }
        };
        if (pos > 0) {
            // Copies the default-charset bytes before pos; like the writer below, the returned
            // stream writes into charData when it is closed.
            outputStream.write(charData.getBytes(), 0, (int)(pos - 1));
        }
        return outputStream;
    }

    /**
     * Writes the text of a stream from setAsciiStream or setCharacterStream back over the CLOB's
     * characters from the start; the characters past it stay.
     */
    private void overwrite(String text) {
        // For example, text "XY" over "abcdef" gives "XYcdef"; text longer than the CLOB replaces
        // it entirely, because the substring start is capped at the CLOB's length.
        charData = text + charData.substring(Math.min(text.length(), charData.length()));
    }

    public Writer setCharacterStream(long pos) throws SQLException {
        if (pos < 1) {
            throw new MtSQLException("Invalid argument, position must be greater than 0.");
        }

        CharArrayWriter writer = new CharArrayWriter() {
            @Override
            public void close() {
                overwrite(toString());
            }
        };
        // pos 1 copies nothing. For example, with "abcdef" and pos 3, writing "XY" buffers "abXY",
        // and close turns the CLOB into "abXYef".
        if (pos > 1) {
            writer.write(charData, 0, (int)(pos - 1));
        }

        return writer;
    }

    public int setString(long pos, String str) throws SQLException {
        if (pos < 1) {
            throw new MtSQLException("Invalid argument, position must be greater than 0.");
        }
        if (str == null) {
            throw new MtSQLException("Invalid argument, string cannot be null.");
        }

        // StringBuffer.replace clamps the end to the buffer length and throws when the start is
        // past it, so pos can be at most length + 1, which appends.
        StringBuffer buffer = new StringBuffer(charData);
        pos--;
        int length = str.length();
        // For example, "abcdef" with pos 5 and "XYZ" replaces indexes 4 to 5 and gives "abcdXYZ",
        // one character longer.
        buffer.replace((int)pos, (int)(pos + length), str);

        charData = buffer.toString();

        return length;
    }

    public int setString(long pos, String str, int offset, int len) throws SQLException {
        if (pos < 1) {
            throw new MtSQLException("Invalid argument, position must be greater than 0.");
        }
        if (str == null) {
            throw new MtSQLException("Invalid argument, string cannot be null.");
        }

        StringBuffer buffer = new StringBuffer(charData);
        pos--;
        // Only str's characters from offset up to offset + len go in; substring throws when that
        // range falls outside str.
        String subString = str.substring(offset, offset + len);
        buffer.replace((int)pos, (int)(pos + subString.length()), subString);

        charData = buffer.toString();

        return len;
    }

    public void truncate(long len) throws SQLException {
        if (len < 0) {
            throw new MtSQLException("Invalid argument, len must be positive.");
        }
        if (len > charData.length()) {
            throw new MtSQLException("Invalid argument, len cannot be larger than the CLOB's length.");
        }

        // For example, truncate(3) on "abcdef" leaves "abc", and a len equal to the length leaves
        // the text unchanged.
        charData = charData.substring(0, (int)len);
    }
}
