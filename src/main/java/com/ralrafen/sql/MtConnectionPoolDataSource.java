/*
 * Holds connection settings set through bean-style getters and setters and opens pooled
 * connections from them. Each accessor writes a trace line to the optional log writer before it
 * reads or stores its field, with the password shown as ???. getPooledConnection checks that a
 * server name and database name are set, opens an MtDatabase with the given credentials and wraps
 * it in an MtPooledConnection. The no-argument form uses the stored user and password. The integer
 * pool and timeout setters ignore negative values, and the maximum pool size is also refused when
 * it is below the current minimum.
 */
package com.ralrafen.sql;

import com.ralrafen.MtDatabase;

import java.io.PrintWriter;
import java.sql.SQLException;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

/** 
 * Matisse ConnectionPoolDataSource object.  This object is similar to 
 * MtDataSource objects, but for obtaining pooled connections.
 *
**/

public class MtConnectionPoolDataSource 
	implements ConnectionPoolDataSource 
{
    //*******************************************************************
    // Data Members
    //*******************************************************************

	private String hostname = null;
	private String dbname = null;
	private String username = null;
	private String password = null;
	private int portNumber = 0;
	private String datasource = null;
	private String appname = null;
	private String description = null;
	private int loginTimeout = 0;
	/**
	 * Optional trace sink. While it is null, every accessor skips its log line and only reads or
	 * stores its field.
	 */
	private PrintWriter logWriter = null;
	/**
	 * The pool-tuning values start at 0. Their setters change them only with a non-negative
	 * argument.
	 */
	private int initPoolSize = 0;
	private int minPoolSize = 0;
	private int maxPoolSize = 0;
	private int maxIdleTime = 0;
	private int propertyCycle = 0;

    //*******************************************************************
    // toString()
    //*******************************************************************

	@Override
	public String toString()
	{
		// Only the data source name, database, host and user are included, so the password never
		// appears here. Unset fields print as "null", for example
		// "MtConnectionPoolDataSource:datasource=null;database=sales;hostname=db1;username=null".
		return "MtConnectionPoolDataSource:"
			+ "datasource=" + datasource
			+ ";database=" + dbname
			+ ";hostname=" + hostname
			+ ";username=" + username;
	}

    //*******************************************************************
    // Hostname
    //*******************************************************************

	public String getServerName() throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.getServerName - " + 
				hostname);
		return hostname;
	}

	public void setServerName(String hostname) throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.setServerName - " + 
				hostname);
		this.hostname = hostname;
	}

    //*******************************************************************
    // Databasename
    //*******************************************************************

	public String getDatabaseName() throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.getDatabaseName - " + 
				dbname);
		return dbname;
	}

	public void setDatabaseName(String dbname) throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.setDatabaseName - " +
				dbname);
		this.dbname = dbname;
	}

    //*******************************************************************
    // Datasourcename
    //*******************************************************************

	public String getDatasourceName() throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.getDatasourceName - "+
				datasource);
		return datasource;
	}

	public void setDatasourceName(String datasource) throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.setDatasourceName - "+
				datasource);
		this.datasource = datasource;
	}

    //*******************************************************************
    // Description
    //*******************************************************************

	public String getDescription() throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.getDescription - "+
				description);
		return description;
	}

	public void setDescription(String description) throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.setDescription - "+
				description);
		this.description = description;
	}

    //*******************************************************************
    // Application
    //*******************************************************************

	public String getApplicationName() throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.getApplicationName - "+
				appname);
		return appname;
	}

	public void setApplicationName(String appname) throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.setApplicationName - "+
				appname);
		this.appname = appname;
	}

    //*******************************************************************
    // Password
    //*******************************************************************

	public String getPassword() throws SQLException 
	{
		// Only the log line masks the password. The caller gets the stored value itself.
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.getPassword - ???");
		return password;
	}

	public void setPassword(String password ) throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.setPassword - ???");
		this.password = password;
	}

    //*******************************************************************
    // Portnumber
    //*******************************************************************

	public int getPortNumber() throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.getPortNumber - "+
				portNumber);
		return portNumber;
	}

	public void setPortNumber(int portNumber) throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.setPortNumber - "+
				portNumber);
		this.portNumber = portNumber;
	}

    //*******************************************************************
    // Username
    //*******************************************************************

	public String getUser() throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.getUser - " + 
				username);
		return username;
	}

	public void setUser(String username) throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.setUser - "+
				username);
		this.username = username;
	}

    //*******************************************************************
    // Initial Pool Size
    //*******************************************************************

	public int getInitialPoolSize() throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.getInitialPoolSize - "+
				initPoolSize);
		return initPoolSize;
	}

	public void setInitialPoolSize(int initPoolSize ) throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.setInitialPoolSize - "+
				initPoolSize);
		// A negative size is dropped without error and the previous value stays. On a new object,
		// -1 leaves the initial size at 0.
		if (initPoolSize >= 0)
			this.initPoolSize = initPoolSize;
	}

    //*******************************************************************
    // Minimum Pool Size
    //*******************************************************************

	public int getMinPoolSize() throws MtSQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.getMinPoolSize - " + 
				minPoolSize);
		return minPoolSize;
	}

	public void setMinPoolSize(int minPoolSize ) throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.setMinPoolSize - " + 
				minPoolSize);
		// Negative values are ignored. The minimum is not compared with the maximum here, so it
		// can be raised above a maximum that was set earlier, and setMaxPoolSize is the only place
		// where the ordering is checked.
		if (minPoolSize >= 0)
			this.minPoolSize = minPoolSize;
	}

    //*******************************************************************
    // Maximum Pool Size
    //*******************************************************************

	public int getMaxPoolSize() throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.getMaxPoolSize - " + 
				maxPoolSize);
		return maxPoolSize;
	}

	public void setMaxPoolSize(int maxPoolSize ) throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.setMaxPoolSize - " + 
				maxPoolSize);
		// The maximum is stored only if it is not below the current minimum. A smaller value is
		// dropped without error, so set the minimum first. For example, with min 5, max 4 is
		// ignored and max 5 is kept.
		if (maxPoolSize >= 0 && maxPoolSize >= minPoolSize)
		this.maxPoolSize = maxPoolSize;
		
	}
	
    //*******************************************************************
    // Maximum Idle Time
    //*******************************************************************

	public int getMaxIdleTime() throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.getMaxIdleTime - " + 
				maxIdleTime);
		return maxIdleTime;
	}

	public void setMaxIdleTime(int maxIdleTime ) throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.setMaxIdleTime - " + 
				maxIdleTime);
		// A negative idle time is ignored, and the previous value stays.
		if (maxIdleTime >= 0)
		this.maxIdleTime = maxIdleTime;
	}
	
    //*******************************************************************
    // Property Cycle
    //*******************************************************************

	public int getPropertyCycle() throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.getPropertyCycle - " +
			propertyCycle);
		return propertyCycle;
	}

	public void setPropertyCycle(int propertyCycle ) throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.setPropertyCycle - " +
				propertyCycle);
		// A negative cycle value is ignored, and the previous value stays.
		if (propertyCycle >= 0)
			this.propertyCycle = propertyCycle;
	}

    //*******************************************************************
    // LoginTimeout
    //*******************************************************************

	@Override
	public int getLoginTimeout() throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.getLoginTimeout - " + 
				loginTimeout);
		return loginTimeout;
	}

	@Override
	public void setLoginTimeout(int loginTimeout) throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.setLoginTimeout - "+ 
				loginTimeout);
		// Zero (no timeout) and positive timeouts are stored. A negative value keeps the previous
		// timeout.
		if (loginTimeout >= 0)
			this.loginTimeout = loginTimeout;
	}

    //*******************************************************************
    // Log Writer
    //*******************************************************************

	@Override
	public PrintWriter getLogWriter() throws SQLException 
	{
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.getLogWriter");
		return logWriter;
	}

	@Override
	public void setLogWriter(PrintWriter logWriter) throws SQLException 
	{
		// The old writer records the switch before it is replaced, and the new writer records it
		// too, so the change shows in both logs.
		if (this.logWriter != null) 
			this.logWriter.println("MtConnectionPoolDataSource.setLogWriter");
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.setLogWriter");
		this.logWriter = logWriter;
	}

    //*******************************************************************
    // PooledConnection
    //*******************************************************************

	@Override
	public PooledConnection getPooledConnection(String username, 
		String password) throws SQLException 
	{
		// This log uses the username parameter rather than the stored field, and it masks the
		// password.
		if (logWriter != null) 
			logWriter.println("MtConnectionPoolDataSource.getPooledConnection -"+
				" ServerName=" + hostname +
				" DatabaseName=" + dbname +
				" Username=" + username +
				" Password=???");

		MtDatabase conn = null;

		// Both checks run before any MtDatabase is created, so a missing server or database name
		// fails with an MtSQLException before any open is attempted.
		if (hostname == null)
			throw new MtSQLException("No Hostname Provided");

		if (dbname == null)
			throw new MtSQLException("No Database Name Provided");

		try {
			// Construction and open share one try block, so a failure in either step becomes an
			// MtSQLException.
			conn = new MtDatabase(hostname, dbname);
			conn.open(username, password);
		} catch (com.ralrafen.MtException e) {
			// The database error code and message are both passed on to the SQLException.
			throw new MtSQLException(e.getErrorCode(), e.getMessage());
		}

		// The open MtDatabase is handed to the pooled connection that is returned.
		return new MtPooledConnection(conn, true);
	}

	@Override
	public PooledConnection getPooledConnection() 
		throws SQLException 
	{
		// Passes the stored user and password, which stay null unless setUser and setPassword were
		// called.
		return (getPooledConnection(username, password));
	}


	public java.util.logging.Logger getParentLogger() throws java.sql.SQLFeatureNotSupportedException
	{
		// The driver logs through DriverManager, not java.util.logging.
		throw new java.sql.SQLFeatureNotSupportedException("Operation not supported");
	}
}
