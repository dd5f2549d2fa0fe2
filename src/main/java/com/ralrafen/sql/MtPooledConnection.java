package com.ralrafen.sql;

import com.ralrafen.MtDatabase;
import com.ralrafen.MtException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEvent;
import javax.sql.StatementEventListener;

/**
 * A physical database connection that hands out logical connections and notifies its
 * listeners when they are closed.
 */

public class MtPooledConnection implements PooledConnection {
    /**
     * Only the most recently handed-out logical connection is kept; it is cleared again on close.
     */
    private MtLogicalConnection logicalConnection;

    /** list of ConnectionEvent listeners */
    private Vector<ConnectionEventListener> conEventListeners = new Vector<ConnectionEventListener>();

    private Vector<StatementEventListener> stmtEventListeners = new Vector<StatementEventListener>();

    private final MtDatabase db;

    private final boolean own;

    /**
     * Constructs a PooledConnection. This will be used by the pooled datasource.
     */
    public MtPooledConnection(MtDatabase db, boolean own) {
        this.db = db;
        this.own = own;
    }

    public MtDatabase getMtDatabase() {
        return db;
    }

    public boolean isOwnDb() {
        return own;
    }

    /**
     * When the logical connection coming from our pool is closed, it is our responsibility to notify
     * any listeners (the pool handler being one of them)
     */
    public void closeLogicalConnection() {
        // run through the connection close handlers
        for (ConnectionEventListener listener : new Vector<ConnectionEventListener>(conEventListeners)) {
            listener.connectionClosed(new ConnectionEvent(this));
        }
        for (StatementEventListener listener : new Vector<StatementEventListener>(stmtEventListeners)) {
            // The event carries no statement, so listeners receive null from getStatement().
            listener.statementClosed(new StatementEvent(this, null));
        }
        logicalConnection = null;
    }

    /*
     * Creates the logical connection wrapper.
     * 
     * @exception SQLException IF a Database Access Error Occurs.
     */
    @Override
    public Connection getConnection() throws SQLException {
        // Each call replaces the tracked logical connection; an earlier one is not closed here.
        logicalConnection = new MtLogicalConnection(db, own, this);
        return logicalConnection;
    }

    /**
     * Closes the physical connection. This method should be called only by the connection pool.
     * 
     * @throws SQLException
     *             IF an error occurs closing the connection.
     */
    @Override
    public void close() throws SQLException {
        // drop all the connection listeners
        conEventListeners.clear();
        try {
            // close the physical connection
            db.close();
        } catch (MtException ex) {
            // Keeps the MATISSE error code so callers see it through getErrorCode().
            throw new MtSQLException(ex.getErrorCode(), ex.getMessage());
        }
    }

    /**
     * Adds a listener for close or fatal error events on the connection.
     * 
     * @param listener
     *            the connection event listener
     */
    @Override
    public void addConnectionEventListener(ConnectionEventListener listener) {
        conEventListeners.add(listener);
    }

    /**
     * Removes a listener for close or fatal error events on the connection.
     * 
     * @param listener
     *            the connection event listener
     */
    @Override
    public void removeConnectionEventListener(ConnectionEventListener listener) {
        conEventListeners.removeElement(listener);
    }

    /**
     * Adds a listener for statement events on the connection.
     * 
     * @param listener
     *            the statement event listener
     */
    @Override
    public void addStatementEventListener(StatementEventListener listener) {
        stmtEventListeners.add(listener);
    }

    /**
     * Removes a listener for statement events on the connection.
     * 
     * @param listener
     *            the statement event listener
     */
    @Override
    public void removeStatementEventListener(StatementEventListener listener) {
        stmtEventListeners.removeElement(listener);
    }
}
