/*
 * Keeps a BLOB's bytes in one in-memory array and serves JDBC reads and writes on it, converting
 * JDBC's 1-based positions to 0-based indexes. Writes go through the ByteArrayOutputStream from
 * setBinaryStream, whose close builds the new array, and setBytes drives that same stream. All
 * methods, and the stream's close, lock the instance. All but free and position(byte[], long) call
 * checkClosed first, so after free they throw rather than touch the nulled array.
 */
package com.ralrafen.sql;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

/**
 * JDBC Blob implementation for Matisse.
 *
 * @see java.sql.Blob
 */
public class MtBlob implements Blob {

    /**
     * The array-taking constructor keeps the caller's array, but writes and truncate never change
     * an array in place; they assign a new one.
     */
    private byte[] binaryData = null;
    private boolean isClosed = false;

    // Constructors
    MtBlob() {
        this.binaryData = new byte[0];
    }

    MtBlob(byte[] data) {
        this.binaryData = data;
    }

    public synchronized void free() throws SQLException {
        // Every later call that runs checkClosed fails with MtSQLException.
        binaryData = null;
        isClosed = true;
    }

    public synchronized InputStream getBinaryStream() throws SQLException {
        checkClosed();
        // Writes and truncate assign a new array, so this stream keeps returning the bytes as they
        // were when it was made.
        return new ByteArrayInputStream(binaryData);
    }

    public synchronized InputStream getBinaryStream(long pos, long length) throws SQLException {
        checkClosed();
        if (pos < 1) {
            throw new MtSQLException("Invalid argument, position must be greater than 0.");
        }
        // For example, pos 3 with length 4 on a 10-byte BLOB covers indexes 2 to 5.
        pos--;
        if (pos > binaryData.length) {
            throw new MtSQLException("Invalid argument, position cannot be larger than the BLOB's length.");
        }
        if ((pos + length) > binaryData.length) {
            throw new MtSQLException("Invalid arguments, position + length cannot be larger than the BLOB's length.");
        }

        return new ByteArrayInputStream(binaryData, (int)pos, (int)length);
    }

    public synchronized byte[] getBytes(long pos, int len) throws SQLException {
        checkClosed();
        if (pos < 1) {
            throw new MtSQLException("Invalid argument, position must be greater than 0.");
        }
        pos--;
        if (pos > binaryData.length) {
            throw new MtSQLException("Invalid argument, position cannot be larger than the BLOB's length.");
        }
        // pos may reach the length only with len 0: getBytes(11, 0) on 10 bytes returns an empty
        // array, while getBytes(8, 4) fails since 7 + 4 > 10.
        if ((pos + len) > binaryData.length) {
            throw new MtSQLException("Invalid arguments, position + length cannot be larger than the BLOB's length.");
        }

        byte[] newByteArray = new byte[len];
        System.arraycopy(binaryData, (int)pos, newByteArray, 0, len);
        return newByteArray;
    }

    public synchronized long length() throws SQLException {
        checkClosed();
        return (long)binaryData.length;
    }

    public synchronized long position(Blob pattern, long start) throws SQLException {
        checkClosed();
        // JDBC positions are 1-based
        return position(pattern.getBytes(1, (int)pattern.length()), start);
    }

    // Pattern search is not implemented; always returns 0.
    public synchronized long position(byte[] pattern, long start) throws SQLException {
        return 0;
    }

    public synchronized OutputStream setBinaryStream(long pos) throws SQLException {
        checkClosed();
        if (pos < 1) {
            throw new MtSQLException("Invalid argument, position must be greater than 0.");
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream() {
            @Override
            public void close() {
                // Writes the stream back into the BLOB: its bytes replace those from the start,
                // and the BLOB's bytes past them stay.
                synchronized (MtBlob.this) {
                    // count is the copied prefix plus the bytes written. For example, with 10
                    // bytes, pos 4 and 2 bytes written, count is 5, so indexes 5 to 9 are appended
                    // and indexes 3 and 4 are replaced; writing 9 bytes gives count 12 and a
                    // 12-byte BLOB.
                    if (count < binaryData.length) {
                        write(binaryData, count, binaryData.length - count);
                    }
                    binaryData = toByteArray();
                }
            }
        };
        if (pos > 0) {
            // The returned stream starts as a copy of the bytes before pos; what is written to it
            // reaches binaryData when the stream is closed.
            outputStream.write(binaryData, 0, (int)(pos - 1));
        }

        return outputStream;
    }

    public synchronized int setBytes(long pos, byte[] bytes) throws SQLException {
        checkClosed();
        return setBytes(pos, bytes, 0, bytes.length);
    }

    public synchronized int setBytes(long pos, byte[] bytes, int offset, int len) throws SQLException {
        checkClosed();
        // The stream's close locks the instance this method already holds, which works because
        // Java monitors are reentrant.
        OutputStream outputStream = setBinaryStream(pos);
        try {
            // The written bytes go to the stream from setBinaryStream, which copies them into the
            // BLOB when it is closed below.
            outputStream.write(bytes, offset, len);
        } catch (IOException e) {
            throw new MtSQLException(e.getMessage());
        } finally {
            try {
                // Closing in finally is what commits the written bytes to the BLOB.
                outputStream.close();
            } catch (IOException ignored) {
            }
        }
        return len;
    }

    public synchronized void truncate(long len) throws SQLException {
        checkClosed();
        if (len < 0) {
            throw new MtSQLException("Invalid argument, len must be positive.");
        }
        if (len > binaryData.length) {
            throw new MtSQLException("Invalid argument, len cannot be larger than the BLOB's length.");
        }

        // For example, truncate(4) on 10 bytes keeps indexes 0 to 3, and truncate(0) leaves an
        // empty array.
        byte[] newBinaryData = new byte[(int)len];
        System.arraycopy(binaryData, 0, newBinaryData, 0, (int)len);
        binaryData = newBinaryData;
    }

    private synchronized void checkClosed() throws SQLException {
        if (isClosed) {
            throw new MtSQLException("Invalid operation on closed BLOB");
        }
    }
}
