package com.ralrafen.sql;

import com.ralrafen.MtDatabase;
import com.ralrafen.MtException;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * The <B> MtConnection </B> implements the JDBC Connection interface.
 *
 */
public class MtConnection implements Connection {

    protected boolean ownDb;
    protected MtDatabase db;
    protected String dbSnapshotName;
    protected MtDatabaseMetaData dmd;
    protected boolean autoCommit = true;
    protected boolean readOnly = false;
    protected Vector<MtStatement> statements = new Vector<MtStatement>();

    /**
     * Constructor
     *
     * @param db MtDatabase object for the class
     * @param ownDb If false, uses "attached" connection logic: autocommit is off
     *              and closing the connection leaves the database open
     */
    public MtConnection(MtDatabase db, boolean ownDb) {
        this.db = db;
        this.ownDb = ownDb;
        if (!this.ownDb) {
            // An attached connection starts with autocommit off. The caller then controls when
            // access ends through commit, rollback, or setAutoCommit.
            this.autoCommit = false;
        }
        // A null snapshot name is what startAccess passes for version access until setSnapshot is
        // called.
        this.dbSnapshotName = null;
    }

    /**
     * Returns a description of the <B> MtConnection </B>
     *
     * @return String description of the class
     */
    @Override
    public String toString() {
        return "MtConnection:database=" + db.toString()
                + (dbSnapshotName != null ? ";snapshotName=" + dbSnapshotName : "")
                + ";ownDb=" + ownDb + ";autoCommit=" + autoCommit + ";readOnly=" + readOnly;
    }

    /**
     * Returns the <B> MtDatabase </B> object associated with this connection.
     * @return MtDatabase object
     */
    public final MtDatabase getMtDatabase() {
        DriverManager.println("MtConnection.getMtDatabase");
        DriverManager.println("   " + db.toString());
        return db;
    }

    /**
     * Returns a boolean indicating whether or not the client opened a connection
     * @return true if the client opened the database, false otherwise
     */
    public final boolean isOwnDb() {
        DriverManager.println("MtConnection.isOwnDb");
        return ownDb;
    }

    /**
     * Returns the JDBC URL for this connection
     * @return JDBC URL for this connection
     */
    public final String getURL() {
        DriverManager.println("MtConnection.getURL");
        String url = null;
        if (ownDb) {
            DriverManager.println("   Host: " + db.getHost() + " Name: " + db.getName());
            url = "jdbc:mt://" + db.getHost() + "/" + db.getName();
        } else {
            DriverManager.println("   Handle: " + db.getHandle());
            url = "jdbc:mt:" + db.getHandle();
        }
        return url;
    }

    /**
     * Adds a <B> MtStatement </B> to statements Vector
     */
    protected synchronized void addStmtInstance(MtStatement stmt) {
        // Add statement
        statements.add(stmt);
    }

    /**
     * Removes a <B> MtStatement </B> from statements Vector
     */
    protected synchronized void removeStmtInstance(MtStatement stmt) {
        // Remove statement
        statements.remove(stmt);
    }

    /**
     * Returns the number of <B> MtStatement </B> instances currently allocated
     */
    protected synchronized int countStmtInstances() {
        // Get current number of statement instances
        return statements.size();
    }

    /**
     * Closes all open <B> MtStatement </B> instances
     * @throws SQLException thrown if any of the statement close operations fail
     */
    protected synchronized void closeStmtInstances() throws SQLException {
        // Close all statements
        // Iterates a copy, because each close() removes its statement from the Vector.
        for (MtStatement stmt : new Vector<MtStatement>(statements)) {
            stmt.close();
        }

        // Clear the table of statement instances
        statements.clear();
    }

    /**
     * Closes result set instances for all <B> MtStatement </B> instances  currently allocated
     * @throws SQLException Thrown if any of the statement result set close operations fail
     */
    protected synchronized void closeStmtResultSetsInstances() throws SQLException {
        // Close result sets for all statements
        for (MtStatement stmt : statements) {
            // The statements themselves stay registered; only their result sets are closed.
            stmt.closeResultSets();
        }
    }

    /**
     * Creates a <B> MtStatement </B> object for sending SQL statements to the database.
     *
     * @return Returns newly created statement
     * @exception SQLException SQLException
     */
    @Override
    public final java.sql.Statement createStatement() throws SQLException {
        DriverManager.println("MtConnection.createStatement");
        MtStatement stmt = new MtStatement(this);
        // Each new statement is registered so that close() and closeStatements() can close it.
        // removeStatement is the only way an entry leaves the table, apart from
        // closeStmtInstances.
        addStmtInstance(stmt);
        return stmt;
    }

    /**
     * Creates a <B> MtStatement </B> object for sending SQL statements to the database.
     *
     * @param sql the SQL statement to be sent to the database
     * @return Returns newly created prepared statement
     * @throws SQLException if a database access error occurs
     * @see #prepareStatement
     */
    @Override
    public final PreparedStatement prepareStatement(String sql) throws SQLException {
        DriverManager.println("MtConnection.prepareStatement");
        DriverManager.println("   SQL: " + sql);
        MtPreparedStatement stmt = new MtPreparedStatement(this, sql);
        addStmtInstance(stmt);
        return stmt;
    }

    /**
     * Creates a <B> MtStatement </B> object for sending SQL statements to the database.
     *
     * @param sql the SQL statement to be sent to the database
     * @return Returns newly created callable statement
     * @throws SQLException if a database access error occurs
     *
     * @exception SQLException
     *                thrown in case of a database error
     * @see #prepareCall
     */
    @Override
    public final CallableStatement prepareCall(String sql) throws SQLException {
        DriverManager.println("MtConnection.prepareCall");
        DriverManager.println("   SQL: " + sql);
        MtCallableStatement stmt = new MtCallableStatement(this, sql);
        addStmtInstance(stmt);
        return stmt;
    }

    /**
     * Method nativeSQL.
     * @param sql SQL statement
     * @return Returns native SQL string
     * @exception SQLException thrown in case of a database error
     */
    @Override
    public final String nativeSQL(String sql) throws SQLException {
        DriverManager.println("MtConnection.nativeSQL");
        DriverManager.println("   SQL: " + sql);
        // SQL is returned unchanged; no translation to a native dialect happens.
        return sql;
    }

    /**
     * Sets autocommit for this connection
     *
     * @param autoCommit autocommit flag
     * @exception SQLException thrown in case of a database error
     * @see java.sql.Connection#getAutoCommit
     */
    @Override
    public final void setAutoCommit(boolean autoCommit) throws SQLException {
        DriverManager.println("MtConnection.setAutoCommit");
        DriverManager.println("   autoCommit: " + new Boolean(autoCommit).toString());
        if (autoCommit != this.autoCommit) {
            // Flipping the mode must first end any open transaction or version access. Otherwise
            // work started under the old mode would be committed or ended under the new one.
            // Turning autocommit off therefore commits pending work. Setting the same value again
            // is a no-op and leaves open access untouched.
            endAccess();
            this.autoCommit = autoCommit;
        }
    }

    /**
     * Gets the current autocommit value for this connection
     * @return Returns current autocommit value for this connection
     * @exception SQLException thrown in case of a database error
     * @see java.sql.Connection#getAutoCommit
     */
    @Override
    public final boolean getAutoCommit() throws SQLException {
        DriverManager.println("MtConnection.getAutoCommit");
        DriverManager.println("   autoCommit: " + new Boolean(this.autoCommit).toString());
        return autoCommit;
    }

    /**
     * Closes all active statements for this connection
     * @exception SQLException thrown in case of a database error
     */
    public final void closeStatements() throws SQLException {
        DriverManager.println("MtConnection.closeStatements()");
        closeStmtInstances();
    }

    /**
     * Closes all active result sets for this connection
     * @exception SQLException thrown in case of a database error
     */
    public final void closeResultSets() throws SQLException {
        DriverManager.println("MtConnection.closeResultSets");
        closeStmtResultSetsInstances();
    }

    /**
     * Start data access
     *
     * @param accessMode database access mode
     * @exception SQLException thrown in case of a database error
     */
    // Start data access
    void startAccess(int accessMode) throws SQLException {
        DriverManager.println("MtConnection.startAccess");
        switch (accessMode) {
            case -1: // Version Read Only
                DriverManager.println("   Start Version");

                try {
                    // Access mode -1 opens a read-only version access on the snapshot set by
                    // setSnapshot. A null dbSnapshotName is passed through as is, so what it
                    // selects is decided by MtDatabase.
                    db.startVersionAccess(dbSnapshotName);
                } catch (MtException e) {
                    throw new MtSQLException(e.getErrorCode(), e.getMessage());
                }
                break;
            // Modes 0 and 1 both start a transaction. Any other value falls out of the switch
            // without starting access and without raising an error.
            case 0:
            case 1: // Transaction
                DriverManager.println("   Start Transaction");

                try {
                    db.startTransaction();
                } catch (MtException e) {
                    throw new MtSQLException(e.getErrorCode(), e.getMessage());
                }
                break;
        }
    }

    /**
     * Ends data access
     * @exception SQLException thrown if access is ended in error
     */
    // End data access
    void endAccess() throws SQLException {
        DriverManager.println("MtConnection.endAccess");
        DriverManager.println("   AutoCommit: " + new Boolean(this.autoCommit).toString());

        // Close Any Open ResultSet..
        closeResultSets();

        // If transaction end it
        if (db.isTransactionInProgress()) {
            try {

                // endAccess commits unconditionally, whatever autoCommit says. close() and
                // setAutoCommit() both reach here, so closing a connection with autocommit off
                // still commits pending changes.
                db.commit();
                DriverManager.println("   MtConnection.endAccess =>Commit Occured");
            } catch (MtException e) {
                try {
                    // The transaction may already have ended inside the failed commit, so rollback
                    // is attempted only if it is still in progress.
                    if (db.isTransactionInProgress()) {
                        db.rollback();
                    }
                    DriverManager.println("   MtConnection.endAccess =>Commit Failed");

                } catch (MtException f) {
                    DriverManager.println("   Commit Failed");
                    // If the rollback also fails, its error is the one thrown and the commit error
                    // is lost.
                    throw new MtSQLException(f.getErrorCode(), f.getMessage());
                }
                // After a successful rollback, the original commit failure is still reported to
                // the caller.
                throw new MtSQLException(e.getErrorCode(), e.getMessage());
            }
        } else if (db.isVersionAccessInProgress()) {
            // If version end it
            DriverManager.println("   End Version");

            try {
                db.endVersionAccess();
            } catch (MtException e) {
                throw new MtSQLException(e.getErrorCode(), e.getMessage());
            }
        }
    }

    /**
     * Makes all changes made since the previous commit/rollback permanent
     * and releases any database locks currently held by this Connection.
     * This method should be used only when auto-commit has been disabled.
     * @exception SQLException thrown if commit fails
     * @see #setAutoCommit
     */
    @Override
    public final void commit() throws SQLException {
        DriverManager.println("MtConnection.commit");
        // Explicit commit is rejected in autocommit mode. In that mode, ending access is driven
        // through endAccess instead.
        if (autoCommit) {
            throw new MtSQLException("Cannot commit in autocommit mode");
        }

        if (db.isTransactionInProgress()) {
            try {
                // closeResultSets sits inside the try block, so an SQLException from it skips the
                // rollback path and propagates directly.
                closeResultSets();
                db.commit();
                DriverManager.println("   MtConnection.commit =>Commit Occured");

            } catch (MtException e) {
                try {
                    // Unlike endAccess, this rollback is not guarded by isTransactionInProgress.
                    // It may fail if the commit already ended the transaction, and that rollback
                    // error is what gets thrown.
                    db.rollback();
                    DriverManager.println("   MtConnection.commit =>Commit Failed");

                } catch (MtException f) {
                    // The commit message is logged before the rollback error replaces it, so the
                    // original cause survives only in the DriverManager log.
                    DriverManager.println("   " + e.getMessage());
                    throw new MtSQLException(f.getErrorCode(), f.getMessage());
                }
                throw new MtSQLException(e.getErrorCode(), e.getMessage());
            }

        }
        // This is checked independently of the transaction branch, so one call can end both a
        // transaction and a version access.
        if (db.isVersionAccessInProgress()) {
            try {
                db.endVersionAccess();
            } catch (MtException e) {
                throw new MtSQLException(e.getErrorCode(), e.getMessage());
            }
        }
    }

    /**
     * Drops all changes made since the previous commit/rollback and
     * releases any database locks currently held by this Connection.
     * @exception SQLException thrown if rollback fails
     */
    @Override
    public final void rollback() throws SQLException {
        DriverManager.println("MtConnection.rollback");
        // The same autocommit rule as commit(): an explicit rollback is only allowed when
        // autocommit is off.
        if (autoCommit) {
            throw new MtSQLException("Cannot rollback in autocommit mode");
        }

        // Open result sets are not closed before rolling back, unlike commit().
        if (db.isTransactionInProgress()) {
            try {
                db.rollback();
                DriverManager.println("   MtConnection.rollback=>Rollback Occured");
            } catch (MtException e) {
                throw new MtSQLException(e.getErrorCode(), e.getMessage());
            }
        }
        if (db.isVersionAccessInProgress()) {
            try {
                db.endVersionAccess();
            } catch (MtException e) {
                throw new MtSQLException(e.getErrorCode(), e.getMessage());
            }
        }
    }

    /**
     * Closes the connection if it owns the database and is still open.
     * It is generally good programming practice to
     * explicitly close any objects you open.
     */
    @Override
    protected void finalize() {
        boolean isClosed = true;
        DriverManager.println("MtConnection.finalize");
        // Only connections that own their database are closed on finalization. An attached
        // connection (ownDb false) leaves the database and its access state to its owner.
        if (ownDb) {
            try {
                // If isClosed cannot be determined, isClosed stays true and no close is attempted.
                // All errors are swallowed because finalization cannot report them.
                isClosed = isClosed();
            } catch (Exception e) {
            }
            if (!isClosed) {
                try {
                    close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Method close.
     * @exception SQLException thrown in case of a database error
     */
    @Override
    public void close() throws SQLException {
        DriverManager.println("MtConnection.close");
        try {
            // End data access
            endAccess();
        } finally {
            // Close statements, even when ending the access failed
            closeStatements();

            // Only if this connection owns the database
            // close db connection
            if (ownDb) {
                try {
                    DriverManager.println("   MtConnection.close db: " + db.toString());
                    db.close();
                } catch (MtException e) {
                    throw new MtSQLException(e.getErrorCode(), e.getMessage());
                }
            }
        }
    }

    /**
     * Method isClosed.
     * @return boolean
     * @exception SQLException thrown in case of a database error
     */
    @Override
    public final boolean isClosed() throws SQLException {
        DriverManager.println("MtConnection.isClosed");
        // isConnectionOpen is called here outside the try block. An MtException from this log line
        // is therefore not converted into an MtSQLException.
        DriverManager.println("   isClosed: " + new Boolean(!db.isConnectionOpen()).toString());

        try {
            // "Closed" reflects the database connection state, not whether close() was called on
            // this object.
            return !db.isConnectionOpen();
        } catch (MtException e) {
            throw new MtSQLException(e.getErrorCode(), e.getMessage());
        }
    }

    /**
     * You can obtain a description of Matisse's tables and their
     * properties from the <code>MtDatabaseMetaData</code> object returned
     * by this method.
     *
     * @see MtDatabaseMetaData
     * @exception SQLException thrown in case of a database error
     */
    @Override
    public final DatabaseMetaData getMetaData() throws SQLException {
        DriverManager.println("MtConnection.getMetaData");
        // The metadata object is created lazily and cached for the connection's lifetime. It is
        // shared by getMetaData and getMtMetaData. The null check is unsynchronized.
        if (dmd == null) {
            dmd = new MtDatabaseMetaData(this);
        }
        return dmd;
    }

    /**
     * You can obtain a description of Matisse's tables and their
     * properties from the <code>MtDatabaseMetaData</code> object returned
     * by this method.
     *
     * @see MtDatabaseMetaData
     * @return Database metadata
     * @exception SQLException thrown in case of a database error
     */
    public final MtDatabaseMetaData getMtMetaData() throws SQLException {
        DriverManager.println("MtConnection.getMtMetaData");
        if (dmd == null) {
            dmd = new MtDatabaseMetaData(this);
        }
        return dmd;
    }

    /**
     * You can put a connection in read-only mode as a hint to enable
     * database optimizations.
     * <P>
     * Note: read-only mode cannot be enabled while in the middle
     * of a transaction.
     *
     * @param readOnly - true enables read-only mode; false disables it
     */
    @Override
    public final void setReadOnly(boolean readOnly) throws SQLException {
        DriverManager.println("MtConnection.setReadOnly");
        DriverManager.println("   readOnly: " + new Boolean(readOnly).toString());

        // Enabling read-only is refused during a transaction, but disabling it is always allowed.
        // The flag is only stored here and is not passed to the database.
        if (readOnly && db.isTransactionInProgress()) {
            throw new MtSQLException("Transaction in progress");
        }
        this.readOnly = readOnly;
    }

    /**
     * Tests to see if the connection is in read-only mode
     *
     * @exception SQLException thrown in case of a database error
     * @return boolean - true if connection is read-only
     */
    @Override
    public final boolean isReadOnly() throws SQLException {
        DriverManager.println("MtConnection.isReadOnly");
        DriverManager.println("   readOnly: " + new Boolean(this.readOnly).toString());

        return readOnly;
    }

    /**
     * Sets a snapshot for this connection
     *
     * @param dbSnapshotName snapshot name
     * @exception SQLException thrown in case of a database error
     */
    // Sets snapshot name for this connection
    public final void setSnapshot(String dbSnapshotName) throws SQLException {
        DriverManager.println("MtConnection.setSnapshot");
        DriverManager.println("   dbSnapshotName: " + dbSnapshotName);

        // The new name takes effect only at the next startAccess in version mode. A version access
        // already running keeps its snapshot.
        this.dbSnapshotName = dbSnapshotName;
    }

    /**
     * Method setCatalog. The catalog is ignored.
     * @param catalog catalog
     * @exception SQLException thrown in case of a database error
     */
    @Override
    public final void setCatalog(String catalog)
            throws SQLException {
        DriverManager.println("MtConnection.setCatalog");
    }

    /**
     * Method getCatalog.
     * @return Returns null; catalogs are not supported
     * @exception SQLException thrown in case of a database error
     */
    @Override
    public final String getCatalog()
            throws SQLException {
        DriverManager.println("MtConnection.getCatalog");
        return null;
    }

    /**
     * Method setTransactionIsolation. The level is ignored.
     * @param level
     * @throws SQLException
     */
    @Override
    public final void setTransactionIsolation(int level) throws SQLException {
        DriverManager.println("MtConnection.setTransactionIsolation");
    }

    /**
     * Method getTransactionIsolation.
     * @return Returns transaction isolation level
     * @exception SQLException thrown in case of a database error
     */
    @Override
    public final int getTransactionIsolation()
            throws SQLException {
        DriverManager.println("MtConnection.getTransactionIsolation");
        // The isolation level is always reported as serializable, regardless of any value passed
        // to setTransactionIsolation.
        return java.sql.Connection.TRANSACTION_SERIALIZABLE;
    }

    /**
     * Warnings are not reported by this connection.
     *
     * @return Returns null
     * @exception SQLException thrown in case of a database error
     */
    @Override
    public final SQLWarning getWarnings()
            throws SQLException {
        DriverManager.println("MtConnection.getWarnings");
        return null;
    }

    /**
     * Method clearWarnings.
     * @exception SQLException thrown in case of a database error
     */
    @Override
    public final void clearWarnings()
            throws SQLException {
        DriverManager.println("MtConnection.clearWarnings");
    }

    /**
     * Creates a <B> MtStatement </B> object.
     * Only <code>ResultSet.TYPE_FORWARD_ONLY</code> and
     * <code>ResultSet.CONCUR_READ_ONLY</code> are supported; other values
     * are only logged.
     *
     * @param resultSetType a result set type
     * @param resultSetConcurrency a concurrency type
     * @return a new <code>Statement</code> object
     * @exception SQLException if a database access error occurs
     */
    @Override
    public final Statement createStatement(int resultSetType, int resultSetConcurrency)
            throws SQLException {
        DriverManager.println("MtConnection.createStatement");
        // Unsupported result set options do not fail the call. They are logged, and a plain
        // statement is created anyway.
        if (resultSetType != ResultSet.TYPE_FORWARD_ONLY) {
            DriverManager.println("   Only TYPE_FORWARD_ONLY supported");
        }
        if (resultSetConcurrency != ResultSet.CONCUR_READ_ONLY) {
            DriverManager.println("   Only CONCUR_READ_ONLY supported");
        }
        return createStatement();
    }

    /**
     * Creates a <code>PreparedStatement</code> object.
     * Only <code>ResultSet.TYPE_FORWARD_ONLY</code> and
     * <code>ResultSet.CONCUR_READ_ONLY</code> are supported; other values
     * are only logged.
     *
     * @param sql the SQL statement to be sent to the database
     * @param resultSetType a result set type
     * @param resultSetConcurrency a concurrency type
     * @return a new <code>PreparedStatement</code> object
     * @exception SQLException if a database access error occurs
     */
    @Override
    public final PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency)
            throws SQLException {
        DriverManager.println("MtConnection.prepareStatement");
        if (resultSetType != ResultSet.TYPE_FORWARD_ONLY) {
            DriverManager.println("   Only TYPE_FORWARD_ONLY supported");
        }
        if (resultSetConcurrency != ResultSet.CONCUR_READ_ONLY) {
            DriverManager.println("   Only CONCUR_READ_ONLY supported");
        }
        return prepareStatement(sql);
    }

    /**
     * Creates a <code>CallableStatement</code> object.
     * Only <code>ResultSet.TYPE_FORWARD_ONLY</code> and
     * <code>ResultSet.CONCUR_READ_ONLY</code> are supported; other values
     * are only logged.
     *
     * @param sql the SQL statement to be sent to the database
     * @param resultSetType a result set type
     * @param resultSetConcurrency a concurrency type
     * @return a new <code>CallableStatement</code> object
     * @exception SQLException if a database access error occurs
     */
    @Override
    public final CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency)
            throws SQLException {
        DriverManager.println("MtConnection.prepareCall");
        if (resultSetType != ResultSet.TYPE_FORWARD_ONLY) {
            DriverManager.println("   Only TYPE_FORWARD_ONLY supported");
        }
        if (resultSetConcurrency != ResultSet.CONCUR_READ_ONLY) {
            DriverManager.println("   Only CONCUR_READ_ONLY supported");
        }
        return prepareCall(sql);
    }

    /**
     * Method getTypeMap.
     *
     * @return a new empty type map
     * @exception SQLException thrown in case of a database error
     */
    @Override
    public final java.util.Map<String,Class<?>> getTypeMap()
            throws SQLException {
        DriverManager.println("MtConnection.getTypeMap");
        // A fresh empty map is returned on every call, so changes made to it have no effect on the
        // connection.
        return new HashMap<String,Class<?>>();
    }

    /**
     * Type maps are not supported; the given map is ignored.
     *
     * @param map type map for this <B> Connection </B>
     * @exception SQLException thrown in case of a database error
     */
    @Override
    public final void setTypeMap(Map map)
            throws SQLException {
        DriverManager.println("MtConnection.setTypeMap");
    }

    /**
     * Removes statement from statements vector.
     * @param mst statement
     * @exception SQLException thrown in case of a database error
     */
    public final void removeStatement(MtStatement mst) throws SQLException {
        DriverManager.println("MtConnection.removeStatement");
        DriverManager.println("   Connection: " + this.toString());
        removeStmtInstance(mst);
    }

    /**
     * Holdability is fixed to <code>ResultSet.CLOSE_CURSORS_AT_COMMIT</code>;
     * the given value is ignored.
     * @param holdability A <code>ResultSet</code> holdability constant
     * @see #getHoldability
     */
    @Override
    public void setHoldability(int holdability) throws SQLException {
    }

    /**
     * Retrieves the current holdability of <code>ResultSet</code> objects created using this
     * <code>Connection</code> object.
     * @return <code>ResultSet.CLOSE_CURSORS_AT_COMMIT</code>
     * @see #setHoldability
     */
    @Override
    public int getHoldability() throws SQLException {
        // This fixed value matches what the three-argument create and prepare methods accept
        // without logging.
        return ResultSet.CLOSE_CURSORS_AT_COMMIT;
    }

    /**
     * Method getStatementCount.
     * @return int
     * @exception SQLException thrown in case of a database error
     */
    public int getStatementCount() throws SQLException {
        DriverManager.println("MtConnection.getStatementCount");
        int numInstances = countStmtInstances();
        DriverManager.println("   NumInstances: " + numInstances);
        return numInstances;
    }

    /**
     * Savepoints are not supported.
     * @exception java.sql.SQLFeatureNotSupportedException always
     */
    @Override
    public Savepoint setSavepoint() throws SQLException {
        DriverManager.println("MtConnection.setSavepoint");
        // This value is only logged; the call always ends in SQLFeatureNotSupportedException.
        String ret = "unnamed";
        DriverManager.println("   Savepoint: " + ret);
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * Savepoints are not supported.
     * @param name a <code>String</code> containing the name of the savepoint
     * @exception java.sql.SQLFeatureNotSupportedException always
     */
    @Override
    public Savepoint setSavepoint(String name) throws SQLException {
        DriverManager.println("MtConnection.setSavepoint(String)");
        DriverManager.println("   Savepoint: " + name);
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * Savepoints are not supported; this call only logs the savepoint.
     * @param savepoint the <code>Savepoint</code> object to roll back to
     * @see Savepoint
     * @see #rollback
     */
    @Override
    public void rollback(Savepoint savepoint) throws SQLException {
        DriverManager.println("MtConnection.rollback");
        // This silently does nothing and does not throw, unlike setSavepoint. Callers get no error
        // and no rollback.
        DriverManager.println("   Savepoint: " + savepoint);
    }

    /**
     * Savepoints are not supported; this call only logs the savepoint.
     * @param savepoint the <code>Savepoint</code> object to be removed
     */
    @Override
    public void releaseSavepoint(Savepoint savepoint) throws SQLException {
        DriverManager.println("MtConnection.releaseSavepoint");
        DriverManager.println("   Savepoint: " + savepoint);
    }

    /**
     * Creates a <code>Statement</code> object.
     * Only <code>ResultSet.TYPE_FORWARD_ONLY</code>,
     * <code>ResultSet.CONCUR_READ_ONLY</code> and
     * <code>ResultSet.CLOSE_CURSORS_AT_COMMIT</code> are supported;
     * other values are only logged.
     * @param resultSetType a result set type
     * @param resultSetConcurrency a concurrency type
     * @param resultSetHoldability a holdability type
     * @return a new <code>Statement</code> object
     * @exception java.sql.SQLException if a database access error occurs
     * @see ResultSet
     */
    @Override
    public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability)
            throws SQLException {
        DriverManager.println("MtConnection.createStatement");
        if (resultSetType != ResultSet.TYPE_FORWARD_ONLY) {
            DriverManager.println("   Only TYPE_FORWARD_ONLY supported");
        }
        if (resultSetConcurrency != ResultSet.CONCUR_READ_ONLY) {
            DriverManager.println("   Only CONCUR_READ_ONLY supported");
        }
        if (resultSetHoldability != ResultSet.CLOSE_CURSORS_AT_COMMIT) {
            DriverManager.println("   Only CLOSE_CURSORS_AT_COMMIT supported");
        }
        return createStatement();
    }

    /**
     * Creates a <code>PreparedStatement</code> object.
     * Only <code>ResultSet.TYPE_FORWARD_ONLY</code>,
     * <code>ResultSet.CONCUR_READ_ONLY</code> and
     * <code>ResultSet.CLOSE_CURSORS_AT_COMMIT</code> are supported;
     * other values are only logged.
     * @param sql a <code>String</code> object that is the SQL statement to
     *            be sent to the database; may contain one or more '?' IN
     *            parameters
     * @param resultSetType a result set type
     * @param resultSetConcurrency a concurrency type
     * @param resultSetHoldability a holdability type
     * @return a new <code>PreparedStatement</code> object
     * @exception java.sql.SQLException if a database access error occurs
     * @see ResultSet
     */
    @Override
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        DriverManager.println("MtConnection.prepareStatement");
        if (resultSetType != ResultSet.TYPE_FORWARD_ONLY) {
            DriverManager.println("   Only TYPE_FORWARD_ONLY supported");
        }
        if (resultSetConcurrency != ResultSet.CONCUR_READ_ONLY) {
            DriverManager.println("   Only CONCUR_READ_ONLY supported");
        }
        if (resultSetHoldability != ResultSet.CLOSE_CURSORS_AT_COMMIT) {
            DriverManager.println("   Only CLOSE_CURSORS_AT_COMMIT supported");
        }
        return prepareStatement(sql);
    }

    /**
     * Creates a <code>CallableStatement</code> object.
     * Only <code>ResultSet.TYPE_FORWARD_ONLY</code>,
     * <code>ResultSet.CONCUR_READ_ONLY</code> and
     * <code>ResultSet.CLOSE_CURSORS_AT_COMMIT</code> are supported;
     * other values are only logged.
     * @param sql the SQL statement to be sent to the database
     * @param resultSetType a result set type
     * @param resultSetConcurrency a concurrency type
     * @param resultSetHoldability a holdability type
     * @return a new <code>CallableStatement</code> object
     * @exception java.sql.SQLException if a database access error occurs
     * @see ResultSet
     */
    @Override
    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability)
            throws SQLException {
        DriverManager.println("MtConnection.prepareCall");
        if (resultSetType != ResultSet.TYPE_FORWARD_ONLY) {
            DriverManager.println("   Only TYPE_FORWARD_ONLY supported");
        }
        if (resultSetConcurrency != ResultSet.CONCUR_READ_ONLY) {
            DriverManager.println("   Only CONCUR_READ_ONLY supported");
        }
        if (resultSetHoldability != ResultSet.CLOSE_CURSORS_AT_COMMIT) {
            DriverManager.println("   Only CLOSE_CURSORS_AT_COMMIT supported");
        }
        return prepareCall(sql);
    }

    /**
     * Creates a default <code>PreparedStatement</code> object.
     * A flag other than <code>Statement.RETURN_GENERATED_KEYS</code> is only logged.
     * @param sql a <code>String</code> object that is the SQL statement to
     *            be sent to the database; may contain one or more '?' IN
     *            parameters
     * @param autoGeneratedKeys a flag indicating whether auto-generated keys
     *                          should be returned
     * @return a new <code>PreparedStatement</code> object
     * @exception java.sql.SQLException if a database access error occurs
     */
    @Override
    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys)
            throws SQLException {
        DriverManager.println("MtConnection.prepareStatement");
        // Any value other than RETURN_GENERATED_KEYS, including NO_GENERATED_KEYS, is logged as
        // unsupported, yet the statement is still created.
        if (autoGeneratedKeys != Statement.RETURN_GENERATED_KEYS) {
            DriverManager.println("   Only RETURN_GENERATED_KEYS supported");
        }
        return prepareStatement(sql);
    }

    /**
     * Creates a default <code>PreparedStatement</code> object; the column
     * indexes are ignored.
     * @param sql a <code>String</code> object that is the SQL statement to
     *            be sent to the database; may contain one or more '?' IN
     *            parameters
     * @param columnIndexes an array of column indexes
     * @return a new <code>PreparedStatement</code> object
     * @exception java.sql.SQLException if a database access error occurs
     */
    @Override
    public PreparedStatement prepareStatement(String sql, int[] columnIndexes)
            throws SQLException {
        DriverManager.println("MtConnection.prepareStatement");
        return prepareStatement(sql);
    }

    /**
     * Creates a default <code>PreparedStatement</code> object; the column
     * names are ignored.
     * @param sql a <code>String</code> object that is the SQL statement to
     *            be sent to the database; may contain one or more '?' IN
     *            parameters
     * @param columnNames an array of column names
     * @return a new <code>PreparedStatement</code> object
     * @exception java.sql.SQLException if a database access error occurs
     */
    @Override
    public PreparedStatement prepareStatement(String sql, String[] columnNames)
            throws SQLException {
        DriverManager.println("MtConnection.prepareStatement");
        return prepareStatement(sql);
    }

    /**
     * Not supported.
     * @throws java.sql.SQLFeatureNotSupportedException always
     */
    @Override
    public Clob createClob() throws java.sql.SQLException {
        DriverManager.println("MtConnection.createClob");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * Not supported.
     * @throws java.sql.SQLFeatureNotSupportedException always
     */
    @Override
    public Blob createBlob() throws java.sql.SQLException {
        DriverManager.println("MtConnection.createBlob");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * Not supported.
     * @throws java.sql.SQLFeatureNotSupportedException always
     */
    @Override
    public NClob createNClob() throws java.sql.SQLException {
        DriverManager.println("MtConnection.createNClob");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * Not supported.
     * @throws java.sql.SQLFeatureNotSupportedException always
     */
    @Override
    public SQLXML createSQLXML() throws java.sql.SQLException {
        DriverManager.println("MtConnection.createSQLXML");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * Not supported.
     * @param timeout - The time in seconds to wait for the database operation
     *                used to validate the connection to complete
     * @throws java.sql.SQLFeatureNotSupportedException always
     */
    @Override
    public boolean isValid(int timeout) throws java.sql.SQLException {
        DriverManager.println("MtConnection.isValid");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * Client info properties are not supported.
     * @param name  - The name of the client info property to set
     * @param value - The value to set the client info property to
     * @throws java.sql.SQLClientInfoException always
     */
    @Override
    public void setClientInfo(String name, String value) throws SQLClientInfoException {
        DriverManager.println("MtConnection.setClientInfo");
        // SQLClientInfoException is used here because the interface declares it for setClientInfo.
        // A null map means no per-property failure details are given.
        throw new SQLClientInfoException("Not supported", null);
    }

    /**
     * Client info properties are not supported.
     * @param properties - the list of client info properties to set
     * @throws java.sql.SQLClientInfoException always
     */
    @Override
    public void setClientInfo(Properties properties) throws SQLClientInfoException {
        DriverManager.println("MtConnection.setClientInfo");
        throw new SQLClientInfoException("Not supported", null);
    }

    /**
     * Client info properties are not supported.
     * @param name - the property to for which to return the property value
     * @throws java.sql.SQLFeatureNotSupportedException always
     */
    @Override
    public String getClientInfo(String name) throws SQLException {
        DriverManager.println("MtConnection.getClientInfo");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * Client info properties are not supported.
     * @throws java.sql.SQLFeatureNotSupportedException always
     */
    @Override
    public Properties getClientInfo() throws SQLException {
        DriverManager.println("MtConnection.getClientInfo");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * Not supported.
     * @param typeName the name of the SQL type of the elements of the array
     * @param elements the elements that populate the returned object
     * @throws java.sql.SQLFeatureNotSupportedException always
     */
    @Override
    public Array createArrayOf(String typeName, Object[] elements) throws java.sql.SQLException {
        DriverManager.println("MtConnection.createArrayOf");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * Not supported.
     * @param typeName   the SQL type name of the SQL structured type
     * @param attributes the attributes that populate the returned object
     * @throws java.sql.SQLFeatureNotSupportedException always
     */
    @Override
    public Struct createStruct(String typeName, Object[] attributes) throws java.sql.SQLException {
        DriverManager.println("MtConnection.createStruct");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    /**
     * Returns true if this implements the interface argument, false otherwise.
     * @param iface a Class defining an interface.
     * @return true if this implements the interface.
     */
    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        // This only tests this object's own type; no wrapped delegate is consulted. unwrap throws
        // ClassCastException rather than SQLException when the type does not match.
        return iface.isInstance(this);
    }

    /**
     * Returns this object cast to the given interface.
     * @param iface A Class defining an interface that the result must implement.
     * @return this object as an instance of the interface.
     */
    @Override
    public <T> T unwrap(java.lang.Class<T> iface) throws java.sql.SQLException {
        return iface.cast(this);
    }

    @Override
    public void setSchema(String schema) throws SQLException {
        DriverManager.println("MtConnection.setSchema");
    }

    @Override
    public String getSchema() throws SQLException {
        DriverManager.println("MtConnection.getSchema");
        return null;
    }

    @Override
    public void abort(java.util.concurrent.Executor executor) throws SQLException {
        DriverManager.println("MtConnection.abort");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    @Override
    public void setNetworkTimeout(java.util.concurrent.Executor executor, int milliseconds) throws SQLException {
        DriverManager.println("MtConnection.setNetworkTimeout");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }

    @Override
    public int getNetworkTimeout() throws SQLException {
        DriverManager.println("MtConnection.getNetworkTimeout");
        throw new SQLFeatureNotSupportedException("Operation not supported");
    }
}
