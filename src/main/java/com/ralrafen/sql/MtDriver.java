package com.ralrafen.sql;

import com.ralrafen.MtDatabase;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

// MtDriver JDBC driver

public class MtDriver implements java.sql.Driver 
{
	static {
		try {
			// Runs when the class is loaded, so loading the class is enough to register the driver
			// with DriverManager.
			DriverManager.registerDriver(new MtDriver());
		 } catch (SQLException e) {
		 	e.printStackTrace();
		}
	}

	/**
	 * The log writer set here belongs to DriverManager for the whole JVM. With neither property
	 * set it is cleared, which also drops any writer set earlier by someone else.
	 */
	public MtDriver() 
	{
		// for debugging purposes we enable the logging.
		// this is particularly useful to see what the driver
		// and Java SQL classes are doing during initialization time
		// (even if no application is running at that time).
		if (System.getProperty("mtjdbc.log") != null) {
			enableLogging(true);
		} else if (System.getProperty("mtjdbc.out") != null) {
			enableLogging(false);
		} else {
			DriverManager.setLogWriter(null);
		}
	}

	public Connection connect( String url, Properties info ) 
		throws SQLException 
	{
		DriverManager.println( "MtDriver.connect" );
		DriverManager.println( "   URL: " + url );

		// We must parse the jdbc url here and lookup things here.
		// FORMAT for the connection URL:
		// jdbc:mt://[servername]/[databasename]


		String str, host, dbname;
		MtDatabase conn  = null;
		int i, j, k;

		k = url.indexOf( ":" );
		if ( k == -1 ) {
			// Returning null instead of throwing tells DriverManager this URL belongs to another
			// driver.
			return null;
		}

		j = url.indexOf( ":", k+1 );
		if ( j == -1 ) {
			return null;
		}

		if ( !url.substring( 0, k ).equals( "jdbc" ) ) {
			return null;
		}

		if ( !url.substring(k+1, j ).equals("mt") ) {
			return null;
		}

		str = url.substring( j+1 );
		i = str.indexOf( "//" );

		// The "//" must come right after "jdbc:mt:".
		if ( i != 0 ) {
			return null;
		}

		i = str.indexOf( "/", i+2 );
		if ( i == -1 ) {
			return null;
		}

		host = str.substring( 2, i );
		dbname = str.substring( i+1 );

		i = host.indexOf( ":" );

		if ( i != -1 ) {
			throw new MtSQLException("host port specification not implemented yet");
		}

		try {
			// Everything after the host slash, including any further slashes, becomes the database
			// name.
			conn = new MtDatabase(host, dbname);
		} catch ( com.ralrafen.MtException e ) {
			throw new MtSQLException( e.getMessage() );
		}

		// Check the properties

		String logging = info.getProperty("logging");

		// The "logging" property only turns on file logging when no writer is active yet.
		if ( DriverManager.getLogWriter() == null && logging != null ) {
			enableLogging( true );
		}

		if ( DriverManager.getLogWriter() != null ) {
			// list the properties without revealing the password
			Properties shown = new Properties();
			// Copies the properties so that masking the password leaves the caller's object
			// untouched.
			for ( String name : info.stringPropertyNames() ) {
				shown.setProperty( name, info.getProperty( name ) );
			}
			if ( shown.getProperty( "password" ) != null ) {
				shown.setProperty( "password", "???" );
			}
			shown.list( DriverManager.getLogWriter() );
		}

		// If we are going to allow modification then turn on
		// the access mode option

		String status = info.getProperty("access");

		// With no "access" property, DATA_DEFINITION is used. An unknown value leaves the option as it is.
		if (status != null) {
			if ( status.equals("ro") ) {
				conn.setOption(MtDatabase.DATA_ACCESS_MODE, MtDatabase.DATA_READONLY);
			} else if ( status.equals("rw") ) {
				conn.setOption(MtDatabase.DATA_ACCESS_MODE, MtDatabase.DATA_MODIFICATION);
			} else if ( status.equals("dd") ) {
				conn.setOption(MtDatabase.DATA_ACCESS_MODE, MtDatabase.DATA_DEFINITION);
			}
		} else {
			conn.setOption(MtDatabase.DATA_ACCESS_MODE, MtDatabase.DATA_DEFINITION);
		}

 		// get the optional username and password
 		
		String	username	= info.getProperty( "user" );
		String	password	= info.getProperty( "password" );
		// An empty or absent user opens as the default user, and the password is then ignored.
		if (username != null && (!username.equals(""))) {
			// open as the authenticated user.
			try {
				conn.open(username, password);
			} catch (com.ralrafen.MtException e) {
				throw new MtSQLException( e.getMessage() );
			}
		} else {
			// open as the default user.
			try {
				conn.open( );
			} catch (com.ralrafen.MtException e) {
				throw new MtSQLException( e.getMessage() );
			}
		}
		return new MtConnection( conn, true );
	}

	/**
	 * Same parsing as connect, but a host that contains ":" is rejected here while connect throws
	 * for it.
	 */
	public boolean acceptsURL( String url ) throws SQLException 
	{
		DriverManager.println( "MtDriver.acceptsURL" );
		DriverManager.println( "   URL: " + url );

		// We must parse the jdbc url here and lookup things here.

		String str, host, dbname;
		int i, j, k;

		k = url.indexOf( ":" );

		if ( k == -1 ) {
			return false;
		}

		j = url.indexOf( ":", k+1 );
		if ( j == -1 ) {
			return false;
		}

		if ( !url.substring( 0, k ).equals( "jdbc" ) ) {
			return false;
		}
		if ( !url.substring(k+1, j ).equals("mt") ) {
			return false;
		}

		str = url.substring( j+1 );
		i = str.indexOf( "//" );

		if ( i != 0 ) {
			return false;
		}

		i = str.indexOf( "/", i+2 );
		if ( i == -1 ) {
			return false;
		}

		host = str.substring( 2, i );
		dbname = str.substring( i+1 );
		i = host.indexOf( ":" );

		if ( i != -1 ) {
			return false;
		}

		return true;
	}

	// Gets Property Info for this Driver
	public DriverPropertyInfo[] getPropertyInfo( 
		String url, 
		Properties info ) 
		throws SQLException 
	{
		DriverManager.println( "MtDriver.getPropertyInfo" );
		DriverManager.println( "   URL: " + url );

			DriverPropertyInfo[] p = new DriverPropertyInfo[2];

			p[0] = new DriverPropertyInfo( "logging", null);
			p[1] = new DriverPropertyInfo( "access", null);
			return p;
	}

	public int getMajorVersion() 
	{
		return 0;
	}

	public int getMinorVersion() 
	{
		return 1;
	}

	public boolean jdbcCompliant() 
	{
               return false;
	}

	// Utility function for enabling logging.

	private void enableLogging( boolean enable ) 
	{
		PrintWriter out = null;
		try {
			if ( enable ) {
				// Writes to mtjdbc.log in the working directory, replacing its contents. The
				// writer flushes on every println.
				FileOutputStream stream = new FileOutputStream("mtjdbc.log");
				out = new PrintWriter(stream, true);
			} else {
				out = new PrintWriter(System.out, true);
			}
			DriverManager.setLogWriter(out);
			DriverManager.println("Logging Started:");
		} catch ( IOException ioe ) {
			// If the file cannot be opened, the error is printed and logging stays as it was.
			ioe.printStackTrace();
		}
	}

	public java.util.logging.Logger getParentLogger() throws java.sql.SQLFeatureNotSupportedException
	{
		// The driver logs through DriverManager, not java.util.logging.
		throw new java.sql.SQLFeatureNotSupportedException("Operation not supported");
	}
}
