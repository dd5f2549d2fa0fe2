package com.ralrafen.sql;

import com.ralrafen.MtContext;
import com.ralrafen.MtDatabase;
import com.ralrafen.MtException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Vector;

/**
 * The object used for executing a static SQL statement and returning the results it produces. 
 * In auto-commit mode, a transaction or version access still in progress is ended before a statement is executed, 
 * and the access is ended again after an update-type statement. 
 * A Statement object is created by the Connection method createStatement(). 
 * Closing the Statement causes the internal statement handle to be freed.
 * 
 */
public class MtStatement implements Statement {
	
	/** Default Statement Type: Allocated */
	static public final int ALLOCATED   = 1;
	/** Default Statement Type: Select Query */
	static public final int SELECT      = 2;
	/** Default Statement Type: Set Transaction Attribute */
	static public final int SET_TRANSACTION    = 3;
	/** Default Statement Type: Set Option Attribute */
	static public final int SET_OPTION     = 4;
	/** Default Statement Type: Drop Selection */
	static public final int DROP_SELECTION      = 5;
	/** Default Statement Type: Commit Transaction */
	static public final int COMMIT       = 6;
	/** Default Statement Type: Rollback Transaction */
	static public final int ROLLBACK      = 7;	
	/** Default Statement Type: Update */
	static public final int UPDATE      = 8;
	/** Default Statement Type: Delete */
	static public final int DELETE      = 9;
	/** Default Statement Type: Insert */
	static public final int INSERT      = 10;
	/** Default Statement Type: Add */
	static public final int ALTER_ADD      = 11;
	/** Default Statement Type: Drop */
	static public final int ALTER_DROP      = 12;
	/** Default Statement Type: Alter */
	static public final int ALTER_ALTER      = 13;
	/** Default Statement Type: Rename */
	static public final int ALTER_RENAME      = 14;
	/** Default Statement Type: Drop */
	static public final int DROP      = 15;
	/** Default Statement Type: Create */
	static public final int CREATE      = 16;
	/** Default Statement Type: Event */
	static public final int EVENT      = 17;
	/** Default Statement Type: Method */
	static public final int METHOD      = 18;
	/** Default Statement Type: Procedure */
	static public final int PROCEDURE      = 19;
	/** Default Statement Type: Compile */
	static public final int COMPILE     = 20;
	/** Default Statement Type: Error */
	static public final int ERROR     = 21;
	
	
	/** Statement info type: Selection */
	static public final int STMT_SELECTION = 1;
	/** Statement info type: Selclass */
	static public final int STMT_SELCLASS = 2;
	/** Statement info type: Option */
	static public final int STMT_OPTION = 3;
	/** Statement info type: Value */
	static public final int STMT_VALUE = 4;
	/** Statement info type: NumObjects */
	static public final int STMT_NUMOBJECTS = 5;
	/** Statement info type: NumQualified */
	static public final int STMT_NUMQUALIFIED = 6;
	/** Statement info type: Errposition */
	static public final int STMT_ERRPOSITION = 7;
	/** Statement info type: ErrLine */
	static public final int STMT_ERRLINE = 8;
	/** Statement info type: ErrStack */
	static public final int STMT_ERRSTACK = 9;
	/** Statement info type: Type */
	static public final int STMT_TYPE = 10;
	/** Statement info type: Server */
	static public final int STMT_SERVER = 11;
	/** Statement info type: Database */
	static public final int STMT_DATABASE = 12;
	/** Statement info type: Uid */
	static public final int STMT_UID = 13;
	/** Statement info type: ReadOnly */
	static public final int STMT_READONLY = 14;
	/** Statement info type: Version */
	static public final int STMT_VERSION = 15;
	/** Statement info type: Priority */
	static public final int STMT_PRIORITY = 16;
	/** Statement info type: ClassName */
	static public final int STMT_CLASS = 17;
	/** Statement info type: SuperName */
	static public final int STMT_SUPERCLASS = 18;
	/** Statement info type: AttrName */
	static public final int STMT_ATTRIBUTE = 19;
	/** Statement info type: RoleName */
	static public final int STMT_RELATIONSHIP = 20;
	/** Statement info type: MethodName */
	static public final int STMT_METHOD = 21;
	/** Statement info type: IndexName */
	static public final int STMT_INDEX = 22;
	/** Statement info type: EntryPoint */
	static public final int STMT_ENTRYPOINT = 23;
	

	protected final MtConnection connection;
	protected final MtContext ctx;
	protected final int stmt; // MtStatement Handle	
	protected int sts; // Status
		
	/**
	 * Starts at 2^30 - 1 bytes. Each limit below is kept here for its getter; the setters ignore
	 * values that are not positive.
	 */
	protected int maxFieldSize = 1073741823;
	protected int maxRows = Integer.MAX_VALUE;
	protected int fetchSize = 1024;
	protected int fetchObjectNum = -1;
	/**
	 * Holds the value of ResultSet.FETCH_FORWARD; setFetchDirection never changes it.
	 */
	protected int fetchDirection = 1000; // ResultSet.FETCH_FORWARD;
	protected int queryTimeout = 0; // No Timeout
	protected boolean escapeprocessing = true;
	
	
	/**
	 * Holds one of the statement type constants above: ALLOCATED after construction, 0 after
	 * reset, and otherwise the server's type for the last successful execute.
	 */
	protected int resultType = 0;    
	protected ResultSet resultSet = null;
	
	protected boolean isFreed = false;
	
	/**
	 * Commands are kept in the order added; executeBatch runs them in that order.
	 */
	protected Vector<String> batchCommands = new Vector<String>();
	
	protected boolean isPoolable = true;

	
	MtStatement(MtConnection con) throws MtSQLException {				
		this.connection = con;
		this.ctx = connection.getMtDatabase().getContext();
		// A server handle is allocated right away and held until close or finalize frees it.
		this.stmt = ctx.allocStmt(); 
		this.resultType = ALLOCATED;
	}
	
	@Override
    protected void finalize() {
        DriverManager.println("MtStatement.finalize()");
		try {
			this.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Adds the given SQL command to the current list of commands for this Statement object. The commands in this list can be executed as a batch by calling the method executeBatch.
	 * 
	 * @param sql - typically this is a static SQL INSERT or UPDATE statement
	 */
	public void addBatch(String sql) throws SQLException {
	    DriverManager.println("MtStatement.addBatch(String)");
		batchCommands.add(sql);
	}

	/**
	 * MATISSE does not support this operation
	 */
	public void cancel() throws SQLException {
	    DriverManager.println("MtStatement.cancel()");
		// Not Supported In MATISSE
	}

	/**
	 * Empties this Statement object's current list of SQL commands.
	 */
	public void clearBatch() throws SQLException {
	    DriverManager.println("MtStatement.clearBatch()");
		batchCommands.clear();
	}

	/**
	 * The MATISSE driver doesn't support warnings, therefore this is a no-op.
	 */
	public void clearWarnings() throws SQLException {
	    DriverManager.println("MtStatement.clearWarnings()");
		// Not Supported By MATISSE
	}

	/**
	 * All MtStatement objects should be closed when they are no longer needed. If a java.sql.Statement object is not closed before it is garbage collected, its close method will be called as part of the garbage collection process. It is, however, a good programming practice to close MtStatement objects manually--especially for MtStatement objects associated with pooled connections and those that will be kept open for long spans of time--rather than letting the garbage collector do it.<BR>
	 *    The close method closes the current result set, removes the statement from its connection and frees the statement handle. Errors while doing so are ignored.
	 * 
	 */
	public void close() throws SQLException {
	    DriverManager.println("MtStatement.close()");
		// isFreed makes close idempotent; finalize calls it again after an explicit close.
		if (!isFreed) {
			try {			
				closeResultSets();
				connection.removeStatement(this);
				ctx.freeStmt(stmt);
				// The flag is set only after both steps work. If one fails, the error is swallowed
				// and a later close will try again.
				isFreed = true;
			} catch (Exception ex) {
			}	
		}
	}

	/**
	 * Executes a static SQL statement.
	 * 
	 * @param sql - the SQL statement to execute
 	 * @return true, if the first result is a ResultSet object; false if it returned an update count or if there are no results
 	 * 
	 * @throws MtSQLException An unexpected error occurred at the server or by the driver. The associated exception may be examined for the error's cause.
	 * 
	 */
	public boolean execute(String sql) throws SQLException {
	    DriverManager.println("MtStatement.execute(String)");
		closeResultSets();
		// If auto commit is true, make sure previously opened version or transaction is closed
		if (connection.getAutoCommit() && (getMtDatabase().isTransactionInProgress() || getMtDatabase().isVersionAccessInProgress())) {
		    DriverManager.println("   Execute Autocommit endaccess");
			connection.endAccess();
		}
		// With no access in progress, start one: a version access on the snapshot when the
		// connection is read-only, else a transaction
		if (!getMtDatabase().isTransactionInProgress() && !getMtDatabase().isVersionAccessInProgress()) {
			connection.startAccess(connection.isReadOnly() ? -1 : 0);
		}
		
		// Execute the statement
		if (escapeprocessing) {
			// Escape rewriting happens on the client. A rejected escape throws here, before the
			// statement is sent.
			String tmpsql = this.replaceEscape(sql);
			sts = ctx.execDirect(stmt, tmpsql);
		} else {			
			sts = ctx.execDirect(stmt, sql);
		}
		// On failure the result type keeps its earlier value, so getResultType and executeUpdate
		// may still show the previous statement.
		if(MtException.failure(sts)) {
		    DriverManager.println("   Execute failed with STS: " + sts);
			MtSQLException mtExc = new MtSQLException(this, sts);
			throw mtExc;
		} else { // Get the statement type (resultType)
			resultType = ctx.getStmtType(stmt);	
			DriverManager.println("   Statement Type: " + resultType );
			// After an update-type statement (see isUpdate), auto-commit ends the access straight
			// away. Reads and other statement types leave any access they opened in place.
			if (connection.getAutoCommit() && isUpdate(resultType)) {
                DriverManager.println("   AutoCommit and isUpdate commit");
				connection.endAccess();	
			}
		}
		return isResultSet(resultType);
	}
	
	/**
	 * Executes a static SQL statement.
	 * Note: MATISSE doesn't support autoGeneratedKeys.
	 * 
	 * @param sql - the SQL statement to execute
 	 * @param autoGeneratedKeys - a flag indicating whether auto-generated keys should be returned; one of Statement.RETURN_GENERATED_KEYS or Statement.NO_GENERATED_KEYS
 	 * @return true, if the first result is a ResultSet object; false if it returned an update count or if there are no results
 	 * 
	 * @throws MtSQLException An unexpected error occurred at the server or by the driver. The associated exception may be examined for the error's cause.
	 * 
	 */
	public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
	    DriverManager.println("MtStatement.execute(String int)");
		return this.execute(sql);
	}

	/**
	 * Executes a static SQL statement.
	 * Note: MATISSE doesn't support autoGeneratedKeys.
	 * 
	 * @param sql - the SQL statement to execute
	 * @param columnIndexes - an array of column indexes indicating the columns that should be returned from the inserted row or rows
	 * @return true, if the first result is a ResultSet object; false if it returned an update count or if there are no results
	 * 
	 * @throws MtSQLException An unexpected error occurred at the server or by the driver. The associated exception may be examined for the error's cause.
	 * 
	 */
	public boolean execute(String sql, int[] columnIndexes) throws SQLException {
	    DriverManager.println("MtStatement.execute(String int[])");
		return this.execute(sql);
	}

	/**
	 * Executes a static SQL statement.
	 * Note: MATISSE doesn't support autoGeneratedKeys.
	 * 
	 * @param sql - the SQL statement to execute
 	 * @param columnNames - an array of the names of the columns that should be returned from the inserted row or rows
 	 * @return true, if the first result is a ResultSet object; false if it returned an update count or if there are no results
 	 * 
	 * @throws MtSQLException An unexpected error occurred at the server or by the driver. The associated exception may be examined for the error's cause.
	 * 
	 */
	public boolean execute(String sql, String[] columnNames) throws SQLException {
	    DriverManager.println("MtStatement.execute(String String[])");
		return this.execute(sql);	
	}

	/**
	 * Submits a batch of commands to the database for execution and returns an array of update counts. 
	 * The elements in the array are ordered according to the order in which commands were added to the batch (in the order they were added using the addBatch method).
	 * For a command that produces a ResultSet, the element is 0.
	 *  
	 * @return an int array of update counts containing one element for each command in the batch. The elements of the array are ordered according to the order in which commands were added to the batch.
	 * 
	 */
	public int[] executeBatch() throws SQLException {
	    DriverManager.println("MtStatement.executeBatch()");
		int size = batchCommands.size();
		int[] intArray = new int[size];
		
		for (int i = 0; i < size; i++) {
			// Each command goes through execute, so auto-commit rules and escape processing apply
			// to every command. The first failure throws, the counts gathered so far are lost, and
			// the batch list is kept; after a run without failure it is emptied.
			if (this.execute(batchCommands.get(i))) {
				intArray[i] = 0;
			} else {
				// Only non-SELECT commands reach this line; getUpdateCount reads the statement's
				// number of objects after that command.
				intArray[i] = this.getUpdateCount();
			}	
		}
		batchCommands.clear();
		return intArray;
	}

	/**
	 * Executes the given SQL statement, which returns a single ResultSet object.
	 * @param sql - the SQL query to execute
	 * @return a ResultSet object that contains the data produced by the query; never null
	 * 
	 */
	public ResultSet executeQuery(String sql) throws SQLException {
	    DriverManager.println("MtStatement.executeQuery(String)");
		DriverManager.println("   query: " + sql);
		this.execute(sql);
		return this.getResultSet();
	}

	/**
	 * Executes the given SQL statement, which may be an INSERT, UPDATE, or DELETE statement or an SQL statement that returns nothing.
	 * 
	 * @param sql - typically this is a static SQL INSERT or UPDATE statement
	 * @return the row count for INSERT, UPDATE, or DELETE statements, 1 for schema changes and drop selection, or 0 for other SQL statements
	 * @throws MtSQLException An unexpected error occurred at the server or by the driver. The associated exception may be examined for the error's cause.
	 * 
	 */
	public int executeUpdate(String sql) throws SQLException {
	    DriverManager.println("MtStatement.executeUpdate(String)");
		int sts=0;
		this.execute(sql);
		
		int retInt;
		// Maps the type reported by the server to a JDBC row count: schema changes and drop
		// selection count as 1. Only UPDATE, DELETE and INSERT ask the server for an object count.
		switch (resultType) {
			case ALTER_ADD :
			case ALTER_ALTER :
			case ALTER_DROP :
			case ALTER_RENAME :	
			case DROP_SELECTION :
			case DROP :
			case CREATE :
				retInt = 1; 
				break;		
			case SELECT :	
			case COMMIT :
			case SET_OPTION :
			case SET_TRANSACTION :				
			case ROLLBACK :
			case EVENT :
			case METHOD :	
			case PROCEDURE :	
			case COMPILE :
			case ERROR :				
				retInt = 0;
				break;
			case UPDATE :	
			case DELETE :
			case INSERT :			
				String res = ctx.getStmtInfo(stmt, STMT_NUMOBJECTS);	
				// Assumes the server gives a numeric string here. Unlike getUpdateCount, there is
				// no null check, so a missing value throws NumberFormatException.
				retInt = Integer.parseInt(res);
				break;
			default :
				retInt = 0; 
		}
		return retInt;
	}

	/**
	 * Executes the given SQL statement, which may be an INSERT, UPDATE, or DELETE statement or an SQL statement that returns nothing.
	 * Note: MATISSE doesn't supprt autogenerated keys, so this method will not do anything with autoGeneratedKeys
	 * 
	 * @param sql - typically this is a static SQL INSERT or UPDATE statement
	 * @param autoGeneratedKeys - a flag indicating whether auto-generated keys should be returned; one of Statement.RETURN_GENERATED_KEYS or Statement.NO_GENERATED_KEYS
	 * @return the same value as executeUpdate(String)
	 * @throws MtSQLException An unexpected error occurred at the server or by the driver. The associated exception may be examined for the error's cause.
	 * 
	 */
	public int executeUpdate(String sql, int autoGeneratedKeys)	throws SQLException {
	    DriverManager.println("MtStatement.executeUpdate(String,int)");
		return this.executeUpdate(sql);
	}

	/**
	 * Executes the given SQL statement, which may be an INSERT, UPDATE, or DELETE statement or an SQL statement that returns nothing.
	 * Note: MATISSE doesn't supprt autogenerated keys, so this method will not do anything with columnIndexes
	 * 
	 * @param sql - typically this is a static SQL INSERT or UPDATE statement
	 * @param columnIndexes - an array of column indexes indicating the columns that should be returned from the inserted row or rows
	 * @return the same value as executeUpdate(String)
	 * @throws MtSQLException An unexpected error occurred at the server or by the driver. The associated exception may be examined for the error's cause.
	 * 
	 */
	public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
	    DriverManager.println("MtStatement.executeUpdate(String,int[])");
		return this.executeUpdate(sql);
	}

	/**
	 * Executes the given SQL statement, which may be an INSERT, UPDATE, or DELETE statement or an SQL statement that returns nothing.
	 * Note: MATISSE doesn't supprt autogenerated keys, so this method will not do anything with columnNames
	 * 
 	 * @param sql - typically this is a static SQL INSERT or UPDATE statement
	 * @param columnNames - an array of the names of the columns that should be returned from the inserted row or rows
	 * @return the same value as executeUpdate(String)
	 * @throws MtSQLException An unexpected error occurred at the server or by the driver. The associated exception may be examined for the error's cause.
	 * 
	 */
	public int executeUpdate(String sql, String[] columnNames) throws SQLException {	
		DriverManager.println("MtStatement.executeUpdate(String,String[])");
		return this.executeUpdate(sql);
	}

	/**
	 * Return the connection associated with this MtStatement.
	 * 
	 * @return the connection
	 * 
	 */
	public Connection getConnection() throws SQLException {
	    DriverManager.println("MtStatement.getConnection()");
		return this.connection;		
	}

	/**
	 * Returns the fetch direction.
	 * Note: MATISSE only supports ResultSet.FETCH_FORWARD;
	 *  
	 * @return the default fetch direction for result sets generated from this Statement object.
	 * 
	 */
	public int getFetchDirection() throws SQLException {
	    DriverManager.println("MtStatement.getFetchDirection()");
		return this.fetchDirection;
	}

	/**
	 * Used to get the number of result rows that is suggested for the driver to fetch on each database round trip for ResultSet objects generated by this MtStatement.
	 * 
	 * @return the current fetch size for ResultSet objects generated by this Statement object.
	 * 
	 */
	public int getFetchSize() throws SQLException {
	    DriverManager.println("MtStatement.getFetchSize()");
		return this.fetchSize;		
	}

	/**
	 * MATISSE does not support this operation
	 * 
	 * @return null
	 * 
	 */
	public ResultSet getGeneratedKeys() throws SQLException {
	    DriverManager.println("MtStatement.getGeneratedKeys()");
		return null;
	}

	/**
	 * Gets the maximum number of bytes for BINARY, VARBINARY, LONGVARBINARY, CHAR, VARCHAR, and LONGVARCHAR fields. 
	 * 
	 * @return The current column size limit for columns of type BINARY, VARBINARY, LONGVARBINARY, CHAR, VARCHAR, or LONGVARCHAR
	 * 
	 */
	public int getMaxFieldSize() throws SQLException {
	    DriverManager.println("MtStatement.getMaxFieldSize()");
		return this.maxFieldSize;
	}

	/**
	 * Gets the maximum number of rows that a ResultSet object produced by this MtStatement object can contain.
	 * 
	 * @return The current maximum
	 * 
	 */
	public int getMaxRows() throws SQLException {
	    DriverManager.println("MtStatement.getMaxRows()");
		return this.maxRows;		
	}

	/**
	 * Moves to this Statement object's next result, deals with any current ResultSet object(s) according to the instructions specified by the given flag, and returns true if the next result is a ResultSet object.
	 * Note: ResultSets are closed by default.
	 * 
	 * @return true if the next result is a ResultSet object; false if it is an update count or there are no more results
	 * 
	 */
	public boolean getMoreResults() throws SQLException {
		DriverManager.println("MtStatement.getMoreResults");
		// Only one result per execute is supported, so this always closes the current result set
		// and reports no further results. The flag is ignored.
		reset();
		return false;
	}

	/**
	 * Moves to this Statement object's next result, deals with any current ResultSet object(s) according to the instructions specified by the given flag, and returns true if the next result is a ResultSet object.
	 * Note: ResultSets are closed by default. MATISSE drives does not support CLOSE_CURRENT_RESULT, KEEP_CURRENT_RESULT, or CLOSE_ALL_RESULTS.
	 * 
	 * @param current one of the following Statement constants indicating what should happen to current ResultSet objects obtained using the method getResultSet: CLOSE_CURRENT_RESULT, 
	 *        KEEP_CURRENT_RESULT, or CLOSE_ALL_RESULTS
	 * @return true if the next result is a ResultSet object; false if it is an update count or there are no more results
	 * 
	 */
	public boolean getMoreResults(int current) throws SQLException {
	    DriverManager.println("MtStatement.getMoreResults(int)");
  		reset();
		// The mode argument is ignored; the current result set is always closed.
		return false;
	}

	/**
	 * Retrieves the number of seconds the driver will wait for a Statement object to execute.
	 * Note: No timeout is set by default
	 * 
	 * @return the current query timeout limit in seconds; zero means there is no limit
	 * 
	 */
	public int getQueryTimeout() throws SQLException {
	    DriverManager.println("MtStatement.getQueryTimeout()");
		return this.queryTimeout;		
	}

	/**
	 * Retrieves the current result as a ResultSet object. This method should be called only once per result.
	 * 
	 * @return the current result as a ResultSet object
	 * 
	 */
	public ResultSet getResultSet() throws SQLException {
		DriverManager.println("MtStatement.getResultSet()");
		ResultSet res;
		// When no result set has been stored through setResultSet, every call opens a new stream
		// on the handle and builds a new MtResultSet, so it should be called once per result.
		if (resultSet == null) {
			res = new MtResultSet(this, ctx.openStream(stmt));
			// -1 means unset; in that case the result set keeps its own fetch object number.
			if (fetchObjectNum > -1) {
				((MtResultSet)res).setFetchObjectNumber(this.fetchObjectNum);
			}
		} else {
			res = resultSet;
		}
		return res;
	}

	/**
	 * Retrieves the result set concurrency for ResultSet objects generated by this Statement object.
	 * 
	 * @return ResultSet.CONCUR_READ_ONLY
	 * 
	 */
	public int getResultSetConcurrency() throws SQLException {
	    DriverManager.println("MtStatement.getResultSetConcurrency()");
		return ResultSet.CONCUR_READ_ONLY;
	}

	/**
	 * Retrieves the result set holdability for ResultSet objects generated by thisStatement object.
	 *  
	 * @return ResultSet.CLOSE_CURSORS_AT_COMMIT
	 * 
	 */
	public int getResultSetHoldability() throws SQLException {
	    DriverManager.println("MtStatement.getResultSetHoldability()");
		return ResultSet.CLOSE_CURSORS_AT_COMMIT;
	}

	/**
	 * Retrieves the result set type for ResultSet objects generated by this Statement object.
	 * 
	 * @return ResultSet.TYPE_FORWARD_ONLY
	 * 
	 */
	public int getResultSetType() throws SQLException {
	    DriverManager.println("MtStatement.getResultSetType()");
		return ResultSet.TYPE_FORWARD_ONLY;
	}

	/**
	 * Retrieves the current result as an update count, read from the statement's number of objects.
	 * 
	 * @return the current result as an update count; 0 if the statement reports no number of objects, -1 once getMoreResults has moved past the result
	 * 
	 */
	public int getUpdateCount() throws SQLException {	
	    DriverManager.println("MtStatement.getUpdateCount()");
		int sts=0;
		// Result type 0: reset, there are no more results
		if (resultType == 0) {
			return -1;
		}
		String res = ctx.getStmtInfo(stmt, STMT_NUMOBJECTS);
		// Returns 0 when the server reports no number of objects. A value that is present but not
		// numeric throws NumberFormatException.
		if (res != null) {
			sts = Integer.parseInt(res);	
		}		
		return sts;
	}

	/**
	 * Retrieves the first warning reported by calls on this Statement object. 
	 * The MATISSE driver doesn't support warnings.
	 * 
	 * @return null
	 * 
	 */
	public SQLWarning getWarnings() throws SQLException {
	    DriverManager.println("MtStatement.getWarnings()");
		return null;
	}

	/**
	 * Returns true if this Statement object has been closed; false otherwise.
	 * 
	 * @return true if this Statement object is closed; false if it is still open
	 * 
	 */
	public boolean isClosed() throws SQLException {
	    DriverManager.println("MtStatement.isClosed()");
		boolean closed = false;
		if (isFreed) {
			closed = true;
		} else {
			closed = false;
		}
		return closed;
	}

	/**
	 * Returns a value indicating whether the Statement is poolable or not.
	 *
	 */
	public boolean isPoolable() throws SQLException {
	    DriverManager.println("MtStatement.isPoolable()");		
		return isPoolable;
	}

	/**
	 * MATISSE does not support this method; it is a no-op.
	 * 
	 * @param name - the cursor name, ignored
	 */
	public void setCursorName(String name) throws SQLException {
	    DriverManager.println("MtStatement.setCursorName()");
	
	}

	/**
	 * If escape scanning is on (the default) the driver will do escape substitution before sending the SQL to the database.
	 * 
	 * @param escapeprocessing - true to enable escape processing; false to disable it
	 */
	public void setEscapeProcessing(boolean escapeprocessing) throws SQLException {
	    DriverManager.println("MtStatement.setEscapeProcessing(boolean)");
		this.escapeprocessing = escapeprocessing;		
	}

	/**
	 * MATISSE only supports ResultSet.FETCH_FORWARD. This method is a no-op.
	 * 
	 */
	public void setFetchDirection(int direction) throws SQLException {
	    DriverManager.println("MtStatement.setFetchDirection(int)");
		// MATISSE only supports ResultSet.FETCH_FORWARD		
	}

	/**
	 * Values that are not positive are ignored.
	 * 
	 * @param fetchSize - the number of rows to fetch
	 * 
	 */
	public void setFetchSize(int fetchSize) throws SQLException {
	    DriverManager.println("MtStatement.setFetchSize(int)");
		if (fetchSize > 0 ) {
			this.fetchSize = fetchSize;
		}
	}

	/**
	 * Values that are not positive are ignored.
	 * 
	 * @param maxFieldSize - the new column size limit in bytes
	 * 
	 */
	public void setMaxFieldSize(int maxFieldSize) throws SQLException {
	    DriverManager.println("MtStatement.setMaxFieldSize(int)");
		if (maxFieldSize > 0 ) {
			this.maxFieldSize = maxFieldSize;
		}	
	}

	/**
	 * Values that are not positive are ignored.
	 * 
	 * @param maxRows the new max rows limit
	 * 
	 */
	public void setMaxRows(int maxRows) throws SQLException {
	    DriverManager.println("MtStatement.setMaxRows(int)");
		if (maxRows > 0 ) {
			this.maxRows = maxRows;
		}		
	}

	/**
	 * Negative values are ignored.
	 * 
	 * @param queryTimeout - new query timeout limit in seconds; zero means there is no limit
	 * 
	 */
	public void setQueryTimeout(int queryTimeout) throws SQLException {
	    DriverManager.println("MtStatement.setQueryTimeout(int)");
		if (queryTimeout >= 0 ) {
			this.queryTimeout = queryTimeout;
		}		
	}

	/**
	 * Sets whether the Statement is poolable.
	 * 
	 * @param isPoolable - true if the Statement is poolable; false otherwise
	 * 
	 */
	public void setPoolable(boolean isPoolable) throws SQLException {
	    DriverManager.println("MtStatement.setPoolable(boolean)");
		this.isPoolable = isPoolable;
	}

	/**
	 * Returns true if 'this' is an instance of the argument type.
	 * 
	 */
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}

	/**
	 * Returns 'this' cast to the argument type.
	 * 
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException {
		return iface.cast(this);
	}
	
	
	
	// *********************************************************
	// MATISSE specific methods
	// *********************************************************

	
	public void closeResultSets() throws SQLException {
	    DriverManager.println("MtStatement.closeResultSets()");
		if (resultSet != null) {
			DriverManager.println("   ResultSet closed");
			// The field is cleared only after close returns, so if close throws, the reference is
			// kept.
			resultSet.close();
			resultSet = null;
		} else {
			DriverManager.println("   ResultSet: NULL");
		}
	}
	
	/**
	 * Returns the database that the statement is executing on.
	 * @return MtDatabase
	 */
	public MtDatabase getMtDatabase() {
	    DriverManager.println("MtStatement.getMtDatabase()");
		return connection.getMtDatabase();
	}
	
	/*
	 * Returns stmt handle
	 * @return int - the statement handle
	 */
	public final int getHandle() {
	    DriverManager.println("MtStatement.getHandle()");
		DriverManager.println("   Statement Handle: " + Integer.toString(stmt));
		return stmt;
	}
	
	/*
	 * Returns connection to database
	 * @return MtConnection
	 */
	public MtConnection getMtConnection() throws SQLException {
	    DriverManager.println("MtStatement.getMtConnection()");
		return connection;
	}
	
	/*
	 * Returns current result type, ALLOCATED after construction
	 * 
	 * @return int - static integer corresponding to result type
	 * 
	 */
	public final int getResultType() throws SQLException {		
	    DriverManager.println("MtStatement.getResultType()");
		return resultType;
	}
	
	/*
	 * retrieves the statement info, one of MtStatement.STMT_??? types
	 * 
	 * @return String - requested value
	 * 
	 */
	public String getStmtInfo(int infotype) throws SQLException {
	    DriverManager.println("MtStatement.getStmtInfo(int)");
		return ctx.getStmtInfo(stmt, infotype);
	}
	
	/*
	 * Is the given result type an update-type statement
	 * 
	 * @param 		int - a result type
	 * @return		boolean - true if update type
	 * 
	 */
	public boolean isUpdate(int stmttype) {
	    DriverManager.println("MtStatement.isUpdate(int)");
		boolean isupdate = false;
		switch (stmttype) {
			case ALTER_ADD:		
			case ALTER_ALTER:
			case ALTER_DROP:
			case ALTER_RENAME:
			case DROP_SELECTION:		
			case DROP:	
			case CREATE:
			// COMMIT and ROLLBACK count as updates, so with auto-commit the access is ended after
			// them. SELECT and SET statements do not.
			case COMMIT:		
			case ROLLBACK:	
			case UPDATE:	
			case DELETE:
			case INSERT:
				isupdate = true; 
				break; 
			case ALLOCATED:
			case SELECT:
			case SET_TRANSACTION:
			case SET_OPTION:
			case EVENT:
			case METHOD:
			case PROCEDURE:
			case COMPILE:
			case ERROR:	
		default:
			isupdate = false; 
		}
		return isupdate;  
	}
	
	/*
	 * parse the given sql string
	 * 
	 * @return resulttype
	 *  
	 */
	public int parse(String sql) throws SQLException {	
	    DriverManager.println("MtStatement.parse(String)");
		// Only parses the text: no escape processing, no auto-commit handling, and resultType is
		// left unchanged. The type is returned to the caller instead.
		sts = ctx.sqlParse(stmt, sql);	
		if (MtException.failure(sts)) {
			DriverManager.println("SQL Parse STS:" + Integer.toString(sts));			
			DriverManager.println("Parse: SQL Failure");
			throw new MtSQLException(this, sts);	
		}
		return ctx.getStmtType(stmt);
	}
	
	/*
     * closes the current result set and sets the result type to 0
     *  
     */
	public void reset() throws SQLException {
	    DriverManager.println("MtStatement.reset");
		this.closeResultSets();
		resultType = 0;				
	}
		
	/**
	 * Sets the MtResultSet <i>resultSet</i> to the supplied <CODE>resultset</CODE>.
	 * 
	 * @param resultset
	 *            the new result set
	 * @throws SQLException
	 *             if an error occurs
	 */
	public void setResultSet(MtResultSet resultset) throws SQLException {		
	    DriverManager.println("MtStatement.setResultSet(MtResultSet)");
		if ( null == resultset) {
			DriverManager.println("   null");
		} else {
			DriverManager.println("   " + resultset.toString());
		}
		
		resultSet = resultset;
	}
		
	/**
	 * Returns fetchObjectNum
     * 
	 * @return int
	 */
	public final int getFetchObjectNumber() throws SQLException {
	    DriverManager.println("MtStatement.getFetchObjectNumber");
		return fetchObjectNum;
	}
	
	/**
	 * Set maximum number of objects to be fetched in one round trip to server 
     * 
	 */
	public final void setFetchObjectNumber(int num) throws SQLException {
	    DriverManager.println("MtStatement.setFetchObjectNumber");
		// -1 is allowed and restores the unset state used in getResultSet; anything lower is
		// rejected.
		if(num >= -1) {
			fetchObjectNum = num;
		} else {
			throw new MtSQLException(0, "Invalid argument, must be greater than -1");
		}
	}
	
	/**
	 * Determines if given statement type produces a result set, i.e. a SELECT
     * 
	 * @return boolean - true if SELECT
	 */	
	protected boolean isResultSet(int value) {
	    DriverManager.println("MtStatement.isResultSet");		
		switch (value)	{		
			case SELECT:		
		        return true;
			default:
				return false;
		}
	}
	

	
	

	// *********************************************************
	// Private methods
	// *********************************************************
	
	/**
	 * Replaces escape sequences with the equivalent ODBC 1.0 and SQL92 commands
	 *
	 */
	private String replaceEscape(String aSQLString) throws SQLException {		
	    DriverManager.println("MtStatement.replaceEscape");
	    DriverManager.println("   " + aSQLString);
		String retString = new String(aSQLString);
	    
	    // Only the first '{' outside quoted literals is examined; each replacement below must remove
	    // that brace, or the loop finds the same escape again and never ends.
	    int index = indexOutsideQuotes(aSQLString, '{', 0);	    
	    while (index != -1) {	    
	        // Reads the one or two characters right after '{' without a length check, so a '{'
	        // near the end of the text raises StringIndexOutOfBoundsException rather than an
	        // MtSQLException.
	        char idChar = retString.charAt(index+1);
	        char secIdChar = retString.charAt(index+2);
	        DriverManager.println("   " + String.valueOf(idChar));
	        switch (idChar) {
	        case 'C':
	        case 'c' :	            
	            DriverManager.println("   Check call Substring: " + aSQLString.substring(index + 1, index + 5));
	            // Needs at least four characters after '{'; shorter text throws
	            // StringIndexOutOfBoundsException from substring.
	            if (retString.substring(index + 1, index + 5).toLowerCase().equals("call")) {
	                retString = replaceCallEscape(retString, index);	                
	            } else {
		            throw new MtSQLException("Escape Sequence Not Supported");
	            }
	            break;
	            
	        case '?':
	            // Output Parameters not supported
	            throw new MtSQLException("Out Parameters Not Supported By MATISSE");	            
	            
	        case 'D':
	        case 'd' :
	            DriverManager.println("   " + String.valueOf(retString.charAt(index+2)));
	            // "{d" must be followed by a space, which keeps it apart from other escapes that
	            // start with 'd'.
	            if (secIdChar == ' ') {
	                retString = replaceDateEscape(retString, index);
	            } else {
		            throw new MtSQLException("Escape Sequence Not Supported");
	            }
	            break;

	        case 'E':
	        case 'e' :
	            if (retString.substring(index + 1, index + 7).toLowerCase().equals("escape")) {
	                retString = replaceLikeEscape(retString, index);
	            } else {
		            throw new MtSQLException("Escape Sequence Not Supported");
	            }
	            break;
	
	        case 'F':
	        case 'f' :
	            if (secIdChar == 'n' || secIdChar == 'N') {	            
	   	            retString = replaceFnEscape(retString, index);
	            } else {
		            throw new MtSQLException("Escape Sequence Not Supported");
	            }
	            break;
	            
	        case 'O':
	        case 'o':
	            if (secIdChar == 'j' || secIdChar == 'J') {	                
	                retString = replaceJoinEscape(retString, index);	                	                
	            } else {
		            throw new MtSQLException("Escape Sequence Not Supported");
	            }
	            break;
	
	        // Timestamps are supported, time literals are not
	        case 'T':
	        case 't':
	            if (secIdChar == 's' || secIdChar == 'S') {
	                retString = replaceTimestampEscape(retString, index);
	            } else if (secIdChar == ' ') {
		            throw new MtSQLException("Time Type Not Supported");
	            } else {
		            throw new MtSQLException("Escape Sequence Not Supported");
	            }
	            break;
	            
	        default :
                throw new MtSQLException("Escape Sequence Not Supported");
	        }
	        // The search restarts from the start of the rewritten text, so escapes nested inside
	        // one another are handled once the outer braces are gone.
	        index = indexOutsideQuotes(retString, '{', 0);
	    }	      	    
	    return retString;
	}
	
	/**
	 * Returns the index of the first c at or after from that is not inside a '...' literal, or -1
	 */
	static int indexOutsideQuotes(String s, char c, int from) {
		boolean quoted = false;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == '\'') {
				quoted = !quoted;
			} else if (s.charAt(i) == c && !quoted && i >= from) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Replaces {fn anyfunc()} with anyfunc() (i.e. strips fn), mapping the function name where needed
	 *
	 */
	private String replaceFnEscape(String aSQLString, int escapeStart) throws SQLException {		
	    DriverManager.println("MtStatement.replaceFnEscape");
		// Takes the first '}' after escapeStart outside quoted literals, so the escape must contain
		// no nested escape of its own.
		int escapeEnd = indexOutsideQuotes(aSQLString, '}', escapeStart);
	    String escapeSeq = aSQLString.substring(escapeStart, escapeEnd+1);
	    DriverManager.println("   " + escapeSeq);
        StringBuffer retSQLString = new StringBuffer(aSQLString);
	    retSQLString.delete(escapeStart,escapeEnd+1);
	    StringBuffer subEscapeSeq = new StringBuffer(escapeSeq);
	    // Drops the four characters "{fn " at the front; this assumes exactly one separator after
	    // "fn". Example: "{fn ucase(x)}" becomes "ucase(x)" once the trailing '}' is also removed.
	    subEscapeSeq.delete(0,4);	    	    
	    subEscapeSeq.deleteCharAt(subEscapeSeq.length()-1);
	    int delimIndex = subEscapeSeq.toString().indexOf('(');	    
	    if (delimIndex == -1) {
	        throw new MtSQLException("Escape Sequence Syntax Error");
	    }
	    String funcName = subEscapeSeq.substring(0,delimIndex);
	    DriverManager.println("   " + funcName);
	    if (connection.getMtMetaData().functionNeedsMapping(funcName)) {
	        // These functions are mapped together with their empty "()"
	        if (funcName.toLowerCase().equals("now") ||
	                funcName.toLowerCase().equals("curdate") ||
	                funcName.toLowerCase().equals("current_date") ||
                    funcName.toLowerCase().equals("current_timestamp")) {
            
	            // Extends the replaced range past the "()" so that the mapped name replaces
	            // "now()" as a whole. Example: "now()" with delimIndex 3 has positions 0 to 5
	            // replaced.
	            delimIndex+=2;	            
	        }
	    	// Only the function name (and, for the four names above, its empty parentheses) is
	    	// swapped; the argument list that follows stays as written.
	    	subEscapeSeq.replace(0, delimIndex, connection.getMtMetaData().mapEscFunction(funcName));
	    } else if (!connection.getMtMetaData().functionSupported(funcName)){
        	throw new MtSQLException("Scalar Function " + funcName + " Not Supported By MATISSE");
	    }
	    DriverManager.println("   " + funcName);
	    String repString = subEscapeSeq.toString();	    
	    DriverManager.println("   " + repString);
	    retSQLString.insert(escapeStart, repString);
	    String rString = retSQLString.toString();
	    DriverManager.println("   " + rString);
	    return rString;	    
	}


	/**
	 * Replaces {d 'date literal'} with DATE 'date literal'
	 *
	 */
	private String replaceDateEscape(String aSQLString, int escapeStart) throws SQLException {		
	    DriverManager.println("MtStatement.replaceDateEscape");
	    DriverManager.println("   " + aSQLString);
	    int escapeEnd = indexOutsideQuotes(aSQLString, '}', escapeStart);
	    DriverManager.println("   " + Integer.toString(escapeStart) + " " + Integer.toString(escapeEnd));
	    String escapeSeq = aSQLString.substring(escapeStart, escapeEnd+1);
	    DriverManager.println("   " + escapeSeq);
	    
	    // Format should be DATE 'yyyy-mm-dd'
	    int firstQuote = escapeSeq.indexOf('\'');
	    int secondQuote = escapeSeq.indexOf('\'',firstQuote + 1);	    	    
	    String dateString = escapeSeq.substring(firstQuote,secondQuote+1);
	    DriverManager.println("   " + dateString);
	    
	    StringBuffer sB = new StringBuffer(aSQLString);
        sB.delete(escapeStart,escapeEnd+1);
        sB.insert(escapeStart,"DATE " + dateString);
	    String retString = sB.toString();
	    DriverManager.println("   " + retString);
	    return retString;	    
	}

	/**
	 * Replaces {ts 'timestamp literal'} with TIMESTAMP 'timestamp literal'
	 *
	 */
	private String replaceTimestampEscape(String aSQLString, int escapeStart) throws SQLException {		
	    DriverManager.println("MtStatement.replaceTimestampEscape");
	    int escapeEnd = indexOutsideQuotes(aSQLString, '}', escapeStart);
	    String escapeSeq = aSQLString.substring(escapeStart, escapeEnd+1);
	    DriverManager.println("   " + escapeSeq);
	    
	    // Format should be TIMESTAMP 'yyyy-mm-dd hh:mm:ss.f...'
	    int firstQuote = escapeSeq.indexOf('\'');
	    int secondQuote = escapeSeq.indexOf('\'',firstQuote + 1);	    	    
	    String timestampString = escapeSeq.substring(firstQuote,secondQuote+1);	    
	    DriverManager.println("   " + timestampString);
	    
	    StringBuffer sB = new StringBuffer(aSQLString);
        sB.delete(escapeStart,escapeEnd+1);
        sB.insert(escapeStart,"TIMESTAMP " + timestampString);
	    String retString = sB.toString();
	    DriverManager.println("   " + retString);
	    return retString;	    
	}

	/**
	 * Replaces {t 'time literal'} with INTERVAL '0 time literal'
	 *
	 */
	private String replaceTimeEscape(String aSQLString, int escapeStart) throws SQLException {		
	    DriverManager.println("MtStatement.replaceTimeEscape");
	    int escapeEnd = indexOutsideQuotes(aSQLString, '}', escapeStart);
	    String escapeSeq = aSQLString.substring(escapeStart, escapeEnd+1);
	    DriverManager.println("   " + escapeSeq);
	    
	    // Format should be INTERVAL 'day hh:mm:ss.f...' (where day is always 0)
	    int firstQuote = escapeSeq.indexOf('\'');
	    int secondQuote = escapeSeq.indexOf('\'',firstQuote + 1);	    	    
	    String timeString = escapeSeq.substring(firstQuote,secondQuote+1);
	    
	    StringBuffer tempSB = new StringBuffer(timeString);
	    // Inserts "0 " after the opening quote, giving a day count of zero. Example: "'10:20:30'"
	    // becomes "'0 10:20:30'".
	    tempSB.insert(1,"0 ");
	    timeString = tempSB.toString();	    
	    DriverManager.println("   " + timeString);
	    
	    StringBuffer sB = new StringBuffer(aSQLString);
        sB.delete(escapeStart,escapeEnd+1);
        sB.insert(escapeStart,"INTERVAL " + timeString);
	    String retString = sB.toString();
	    DriverManager.println("   " + retString);
	    return retString;	    
	}

	/**
	 * Replaces {oj outerjoin params}  with outerjoin params	 
	 *
	 */
	private String replaceJoinEscape(String aSQLString, int escapeStart) throws SQLException {		
	    DriverManager.println("MtStatement.replaceJoinEscape");
	    int escapeEnd = indexOutsideQuotes(aSQLString, '}', escapeStart);	    	    
        StringBuffer sB = new StringBuffer(aSQLString);
        // The closing '}' is deleted first; it lies after escapeStart, so deleting it does not
        // shift the "{oj " positions removed next.
        sB.deleteCharAt(escapeEnd);
        // Removes the four characters "{oj " and leaves the join text as written.
        sB.delete(escapeStart,escapeStart+4);
        String retString = sB.toString();
	    DriverManager.println("   " + retString);
	    return retString;
	}
	
	/**
	 * Replaces {call ...} with call ... (without the leading { and trailing })
	 *
	 */
	private String replaceCallEscape(String aSQLString, int escapeStart) throws SQLException {
	    DriverManager.println("MtStatement.replaceCallEscape");
	    int escapeEnd = indexOutsideQuotes(aSQLString, '}', escapeStart);	    	    
        StringBuffer sB = new StringBuffer(aSQLString);
        // Deletes the trailing brace before the leading one so that escapeStart still points at
        // '{' when it is deleted.
        sB.deleteCharAt(escapeEnd);
        sB.deleteCharAt(escapeStart);
       
        // Check for call with no parameter list
        if (aSQLString.indexOf('(') == -1) {
            sB.append("()");
        }
        
        String retString = sB.toString();        
	    DriverManager.println("   " + retString);
	    return retString;
	}

	/**
	 * Replaces brackets in {escape '\' } part of like clause
	 *
	 */
	private String replaceLikeEscape(String aSQLString, int escapeStart) throws SQLException {
	    DriverManager.println("MtStatement.replaceLikeEscape");
	    int escapeEnd = indexOutsideQuotes(aSQLString, '}', escapeStart);	    	    
        StringBuffer sB = new StringBuffer(aSQLString);
        // Same order as in replaceCallEscape: the later '}' is deleted before the '{' so both
        // indexes stay valid.
        sB.deleteCharAt(escapeEnd);
        sB.deleteCharAt(escapeStart);
        String retString = sB.toString();        
	    DriverManager.println("   " + retString);	    
	    return retString;
	}

	public void closeOnCompletion() throws SQLException {
	    DriverManager.println("MtStatement.closeOnCompletion()");
		throw new java.sql.SQLFeatureNotSupportedException("Operation not supported");
	}

	public boolean isCloseOnCompletion() throws SQLException {
	    DriverManager.println("MtStatement.isCloseOnCompletion()");
		return false;
	}
}
