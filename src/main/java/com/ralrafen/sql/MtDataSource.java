/*
 * Plain DataSource that stores connection settings and opens unpooled connections from them. The
 * accessors read and store fields without logging. The only check is in the login timeout setter,
 * which ignores negative values. getConnection requires a server name and database name, opens an
 * MtDatabase with the given or stored credentials, and returns it wrapped in an MtConnection.
 */
package com.ralrafen.sql;

import com.ralrafen.MtDatabase;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

/** 
 * The Matisse JDBC API data source.  See MtDriver.java for more information.
 *
 * @see java.sql.Connection
 * @see java.sql.ResultSet
 * @see java.sql.Statement
 * @see java.sql.Driver
 * NOTE: many of the methods throw SQLException
**/

public class MtDataSource 
	implements DataSource 
{
    // Data Members
	private String hostname = null;
	private String dbname = null;
	private String username = null;
	private String password = null;
	private int portNumber = 0;
	private String datasource = null;
	private String appname = null;
	private String description = null;
	private int loginTimeout = 0;
	private PrintWriter logWriter = null;

    //*******************************************************************
    // toString()
    //*******************************************************************

	@Override
	public String toString()
	{
		// The password is left out. Unset fields print as "null", for example
		// "MtDataSource:datasource=null;database=sales;hostname=db1;username=null".
		return "MtDataSource:"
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
		return hostname;
	}

	public void setServerName(String hostname) throws SQLException
	{
		this.hostname = hostname;
	}

    //*******************************************************************
    // Databasename
    //*******************************************************************

	public String getDatabaseName() throws SQLException
	{
		return dbname;
	}

	public void setDatabaseName(String dbname) throws SQLException
	{
		this.dbname = dbname;
	}

    //*******************************************************************
    // Datasourcename
    //*******************************************************************

	public String getDatasourceName() throws SQLException
	{
		return datasource;
	}

	public void setDatasourceName(String datasource) throws SQLException
	{
		this.datasource = datasource;
	}

    //*******************************************************************
    // Description
    //*******************************************************************

	public String getDescription() throws SQLException
	{
		return description;
	}

	public void setDescription(String description) throws SQLException
	{
		this.description = description;
	}

    //*******************************************************************
    // Application
    //*******************************************************************

	public String getApplicationName( ) throws SQLException
	{
		return appname;
	}

	public void setApplicationName(String appname) throws SQLException
	{
		this.appname = appname;
	}

    //*******************************************************************
    // Password
    //*******************************************************************

	public String getPassword( ) throws SQLException
	{
		// Returns the stored password unchanged.
		return password;
	}

	public void setPassword(String password) throws SQLException
	{
		this.password = password;
	}

    //*******************************************************************
    // Portnumber
    //*******************************************************************

	public int getPortNumber( ) throws SQLException
	{
		return portNumber;
	}

	public void setPortNumber(int portNumber) throws SQLException
	{
		// Any int is stored, including zero and negative values. Unlike the timeout setter, there
		// is no range check.
		this.portNumber = portNumber;
	}

    //*******************************************************************
    // Username
    //*******************************************************************

	public String getUser( ) throws SQLException
	{
		return username;
	}

	public void setUser(String username) throws SQLException
	{
		this.username = username;
	}

    //*******************************************************************
    // Login Timeout
    //*******************************************************************

	@Override
	public int getLoginTimeout() throws SQLException
	{
		return loginTimeout;
	}

	@Override
	public void setLoginTimeout(int loginTimeout) throws SQLException
	{
		// Zero (no timeout) and positive timeouts are stored. A negative value keeps the previous one.
		if (loginTimeout >= 0)
		this.loginTimeout = loginTimeout;
	}

    //*******************************************************************
    // Log Writer
    //*******************************************************************

	@Override
	public PrintWriter getLogWriter() throws SQLException
	{
		return logWriter;

	}
	@Override
	public void setLogWriter(PrintWriter logWriter) throws SQLException
	{
		this.logWriter = logWriter;
	}

    //*******************************************************************
    // getConnection()
    //*******************************************************************

	@Override
	public Connection getConnection(String username, String password)
	   throws SQLException
	{

		MtDatabase conn = null;

		// Both checks run before an MtDatabase is created, so a missing name fails with no open
		// attempted.
		if (hostname == null)
			throw new MtSQLException("No Hostname Provided");

		if (dbname == null)
			throw new MtSQLException("No Database Name Provided");

		try {
			// A failure while constructing or opening the database is turned into an
			// MtSQLException.
			conn = new MtDatabase(hostname, dbname);
			conn.open(username, password);
		} catch (com.ralrafen.MtException e) {
			// Only the message is carried over. The MtException error code is not passed to the
			// SQLException here.
			throw new MtSQLException(e.getMessage());
		}

		// The open MtDatabase is wrapped in a new MtConnection, and each call opens its own
		// database.
		return new MtConnection(conn, true);
	}

	@Override
	public Connection getConnection() throws SQLException
	{
		// Uses the stored user and password, which may still be null.
		return getConnection(username, password);
	}

    //*******************************************************************
    // Wrapper Functions
    //*******************************************************************

	@Override
    public boolean isWrapperFor( Class<?> iface ) throws SQLException
    {
		// True when this object is an instance of iface, for example DataSource.class or
		// MtDataSource.class. No other wrapped object is consulted.
		return iface.isInstance( this );
	}

	@Override
    public <T> T unwrap( Class<T> iface ) throws SQLException
    {
		// Class.cast throws ClassCastException, not SQLException, for a type that isWrapperFor
		// would reject.
		return iface.cast( this );
	}

	public java.util.logging.Logger getParentLogger() throws java.sql.SQLFeatureNotSupportedException
	{
		// The driver logs through DriverManager, not java.util.logging.
		throw new java.sql.SQLFeatureNotSupportedException("Operation not supported");
	}
}
