package com.ralrafen;

import com.ralrafen.reflect.MtObject;
import com.ralrafen.sql.MtConnection;
import com.ralrafen.sql.MtStatement;

import java.lang.reflect.Array;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

/**
 * MATISSE database connection.  You can create several connections to the same
 * database, or connections to different databases.
 *
 * <p>
 * At creation time, you specify a database name and host in the form:
 * <p>"dbname@host"</p>.
 *
 * If host is null, the local host is used.
 * Then you need to call the <code>open()</code> method to connect
 *  the database.  If the connection
 * succeeds, the connection is available for use.
 * A MtDatabase is <i>not</i> thread safe: two different threads should not
 * access the same connection to the database.
 *
 * Here is how you typically use a MATISSE database connection:
 *
 * <pre>
   <code>
   MtDatabase db = new MtDatabase("dbName@hostname");
   db.open();
   for (;;) {
     db.startTransaction();
     access objects;
     db.commit();
   }
   db.close();
   </code>
 </pre>
 *
 */

public final class MtDatabase {
  /** 0/MIN_SERVER_EXECUTION_PRIORITY:  minimum execution priority */
  public final static int MIN_SERVER_EXECUTION_PRIORITY  = 0;
  /** 1/NORMAL_SERVER_EXECUTION_PRIORITY:  normal execution priority */
  public final static int NORMAL_SERVER_EXECUTION_PRIORITY  = 1;
  /** 2/ABOVE_NORMAL_SERVER_EXECUTION_PRIORITY:  above normal execution
      priority */
  public final static int ABOVE_NORMAL_SERVER_EXECUTION_PRIORITY  = 2;
  /** 3/MAX_SERVER_EXECUTION_PRIORITY:  Maximum execution priority */
  public final static int MAX_SERVER_EXECUTION_PRIORITY  = 3;

  /** 0/MIN_TRAN_PRIORITY:  minimum transaction priority */
  public final static int MIN_TRAN_PRIORITY = 0;
  /** 9/MAX_TRAN_PRIORITY:  maximum transaction priority */
  public final static int MAX_TRAN_PRIORITY = 9;

  /** 0/NO_WAIT: do not wait on locks */
  public final static int NO_WAIT = 0;
  /** -1/WAIT_FOREVER: wait on locks indefinitely */
  public final static int WAIT_FOREVER = -1;

  /** 1/ON: turns an option on */
  public final static int ON = 1;
  /** 0/OFF: turns an option off */
  public final static int OFF = 0;

  /** 0/DATA_MODIFICATION: data modification */
  public final static int DATA_MODIFICATION = 0;
  /** 1/DATA_READONLY: read only */
  public final static int DATA_READONLY = 1;
  /** 2/DATA_DEFINITION: data definition */
  public final static int DATA_DEFINITION = 2;

  /** 0/DEFAULT_ACCESS: default access */
  public final static int DEFAULT_ACCESS = 0;
  /** 1/ACCESS_FOR_UPDATE: update access */
  public final static int ACCESS_FOR_UPDATE = 1;

  /** 0/SERVER_EXECUTION_PRIORITY: manage server execution priority
      with <code>setOption</code>/<code>getOption</code> */
  public final static int SERVER_EXECUTION_PRIORITY = 0;
  /** 1/LOCK_WAIT_TIME: manage lock wait time with
      <code>setOption</code>/<code>getOption</code> */
  public final static int LOCK_WAIT_TIME = 1;
  /** 2/DATA_ACCESS_MODE: manage transaction data access mode with
      <code>setOption</code>/<code>getOption</code> */
  public final static int DATA_ACCESS_MODE = 2;
  /** 3/LOCKING_POLICY: manage policy for escalation of locks with
      <code>setOption</code>/<code>getOption</code> */
  public final static int LOCKING_POLICY = 3;
  /** 4/MEMORY_TRANSPORT: manage memory transport transaction data with
      <code>setOption</code>/<code>getOption</code> */
  public final static int MEMORY_TRANSPORT = 4;
  /** 5/NETWORKTRANS_BUFSZ: manage network transport buffer size with
      <code>setOption</code>/<code>getOption</code> */
  public final static int NETWORKTRANS_BUFSZ = 5;
  /** 6/MEMORYTRANS_BUFSZ: manage memory transport buffer size with
      <code>setOption</code>/<code>getOption</code> */
  public final static int MEMORYTRANS_BUFSZ = 6;
  /** 7/SQL_TRANSACTION: use SQL transaction if off (default), generate
      SQL transaction if on */
  public final static int SQL_TRANSACTION = 7; // bool
  /** 8/TRANSPORT_TYPE: read-only byte option: NET_TRANSPORT or
      MEM_TRANSPORT */
  public final static int TRANSPORT_TYPE = 8;  // byte

  /** 20/NET_TRANSPORT: NET_TRANSPORT value for TRANSPORT_TYPE option */
  public final static int NET_TRANSPORT = 20;
  /** 21/MEM_TRANSPORT: MEM_TRANSPORT value for TRANSPORT_TYPE option */
  public final static int MEM_TRANSPORT = 21;

  /** 1/READ: */
  public final static int READ = 1;
  /** 2/WRITE: */
  public final static int WRITE = 2;

  /**
   * Maximum prefetching. Optimizes for fetching all objects of the collection.
   */
  public final static int MAX_PREFETCHING = 0;

  /** -1/NO_PREFETCHING */
  public final static int NO_PREFETCHING = -1;

  /** 0/INITED: */
  public final static int INITED = 0;  // context has been inited
  /** 1/CONNECTED: */
  public final static int CONNECTED = 1;        // context is connected to db
  /** 2/TRANSACTION: */
  public final static int TRANSACTION = 2;      // within a transaction
  /** 6/VERSION: */
  public final static int VERSION = 6;          // within a version access
  /** 8/VERSION_STREAM: */
  public final static int VERSION_STREAM = 8;   // within a version stream
  /** 10/TRANSACTION_STREAM: */
  public final static int TRANSACTION_STREAM = 10; // within a transaction stream
  /** 11/COMMIT_WAIT: */
  public final static int COMMIT_WAIT = 11;     // waiting for commit reply

  /** 1/FIRST: insert first in the successor set */
  public final static int FIRST = 1;
  /** 2/AFTER: insert next to selected object in successor set */
  public final static int AFTER = 2;
  /** 3/APPEND: append to the successor set */
  public final static int APPEND = 3;

  /** 0/MAX_BUFFERED_OBJECTS: Up to which number Java objects are cached
      for a class. */
  public final static int MAX_BUFFERED_OBJECTS = 0;

  /** 1/MAX_INDEX_CRITERIA_NUMBER: The maximum number of keys that can be used to
      define a starting and stop limit to sequentially extract keys from an
      index */
  public final static int MAX_INDEX_CRITERIA_NUMBER = 1;

  /** 2/MAX_INDEX_KEY_LENGTH: */
  public final static int MAX_INDEX_KEY_LENGTH = 2;

  /** 4/MAX_CRITERIA: The max number of values that can be specified to define
      the access criteria to the dictionary  objects through an entrypoint. */
  public final static int MAX_CRITERIA = 4;


  /** 31/USER_NAME_MAX_LEN: */
  public final static int USER_NAME_MAX_LEN = 31;
  /** 31/USER_PASSWORD_MAX_LEN: */
  public final static int USER_PASSWORD_MAX_LEN =  31;

  /** 256/ENTRYPOINT_MAX_LEN: */
  public final static int ENTRYPOINT_MAX_LEN = 256;
  /** 256/NAME_MAX_LEN: */
  public final static int NAME_MAX_LEN = 256;
  /** 256/SELECTOR_MAX_LEN: */
  public final static int SELECTOR_MAX_LEN =256;

  /** 20/VERSION_NAME_PREFIX_MAX_LEN:  Version maximum prefix length */
  public final static int VERSION_NAME_PREFIX_MAX_LEN = 20;
  /** 28/VERSION_NAME_MAX_LEN:  Version maximum name length */
  public final static int VERSION_NAME_MAX_LEN = 28;

  /** 1024/ERROR_MAX_LEN:  error maximum length */
  public final static int ERROR_MAX_LEN = 1024;

  /** 8/RANK_MAX:  */
  public final static int RANK_MAX = 8;

  /* Cache boundaries: they tell when the cached Java objects are released.
     With NO_BOUND the cache is never released and the application has
     to call clearCachedObject() itself.
     @see #setClearCacheBoundary */

  /** 0/NO_BOUND: unbound */
  public final static int NO_BOUND = 0;
  /** 10/CNX_BOUND: till disconnection */
  public final static int CNX_BOUND = 10;
  /** 20/TIME_BOUND: till transaction */
  public final static int TIME_BOUND = 20;
  /** 30/NO_CACHE: no cache */
  public final static int NO_CACHE = 30;

  /**
   * Shared by all connections and indexed by class id (cid). Slot 0 stays null, so allocated ids
   * start at 1.
   */
  private final static Vector loaderVec = new Vector(150);

  /**
   * Per-connection cache indexed by the same cid as loaderVec. It is sized from the loaders
   * registered when the connection is built, and grows on demand.
   */
  private final ArrayList cachedObjectVec = new ArrayList(loaderVec.size());

  /**
   * The boundaries are compared with >=, so the order NO_BOUND < CNX_BOUND < TIME_BOUND < NO_CACHE
   * must hold. TIME_BOUND and NO_CACHE also clear at connect and disconnect.
   */
  private int clearCacheBoundary = CNX_BOUND; //clear at disconnect

  private final MtContext ctx;
  private final String host;
  private final String database;
  private final MtObjectFactory factory;
  private String versionName;

  {
    // Runs before every constructor body, so each connection gets its own context whichever
    // constructor is used.
    ctx  = new MtSyncContext();
  }

  // class id 0 has no loader
  static {
    // Keeps class id 0 without a loader. Callers must never pass 0 to getCachedObject.
    loaderVec.add(0, null);
  }

  /** Returns the MATISSE major version number, e.g. for V6.0.1, it returns 6.
      @return the major version number */
  public final static int getMajorVersion() {
    return MtNative.getMajorVersion();
  }

  /** Returns the MATISSE minor version number, e.g. for V6.0.1 it returns 0.
      @return the minor version number */
  public final static int getMinorVersion() {
    return MtNative.getMinorVersion();
  }

  /** Returns the MATISSE release version number, e.g. for V6.0.1 it returns 1.
      @return the release version number */
  public final static int getReleaseVersion() {
    return MtNative.getReleaseVersion();
  }

  /** Returns the MATISSE patch version number, or 0 if no patch was applied.
      @return the patch version number */
  public final static int getPatchVersion() {
    return MtNative.getPatchVersion();
  }

  /** Converts an array or an iterator to a set.
   * @param data the array or iterator */
  public static Set<Object> toSet(Object data) {
    // A TreeSet drops duplicates and needs mutually comparable elements. Data that is neither an
    // iterator nor an array makes Array.getLength throw IllegalArgumentException, and null makes
    // it throw NullPointerException.
    Set result = new TreeSet();
    if (data instanceof MtObjectIterator) {
      MtObjectIterator scan = (MtObjectIterator) data;
      while (scan.hasNext()) {
        // Reads the stream in batches of 100. The iterator is closed once it is exhausted.
        MtObject[] batch = scan.next(100);
        for (int i = 0; i < batch.length; i++)
          result.add(batch[i]);
      }
      scan.close();
    } else if (data instanceof Iterator) {
      Iterator scan = (Iterator) data;
      while (scan.hasNext())
        result.add(scan.next());
    }
    else { // this is an array
      int l = Array.getLength(data);
      for (int i = 0; i < l; i++)
        result.add(Array.get(data,i));
    }
    return result;
  }

  // loaderVec is a vector of object loaders indexed by cid
  synchronized static public int allocCID(MtObjectLoader loader) {
    if (loader == null)
      throw new NullPointerException("NULL loader");
    int cid = loaderVec.size();
    loaderVec.ensureCapacity(cid + 1);
    loaderVec.add(cid, loader);
    return cid;
  }

  /** Construct a MATISSE database connection. This constructor allows you to
      specify the database in the same <code>databasename@hostname</code> form
      as in JDBC.
      @param databasename name of the database

      @see #open
      @see #open(String,String)
    * @see #MtDatabase(String,MtObjectFactory)
      @exception com.ralrafen.MtException if specified database name has
      an incorrect format*/
  public MtDatabase(String databasename) {
    this(databasename, new MtPackageObjectFactory());
  }

  /** Construct a MATISSE database connection. This constructor allows you to
      specify the database in the same <code>databasename@hostname</code> form
      as in JDBC.
      @param databasename name of the database
      @param factory used to upcast the FRM_OBJECT data from a query
                        tailored for your needs.

      @see #open */
  public MtDatabase(String databasename, MtObjectFactory factory) {
    // Delimiters are returned as tokens. "db@host" gives database "db" and host "host"; "db" and
    // "db@" give a null host; "@host" and "" are rejected.
    StringTokenizer st = new StringTokenizer(databasename,"@",true);
    if (!st.hasMoreTokens())
      throw new
        MtException(0,
                          "no database name specified");
    database = st.nextToken();
    // A leading "@" comes back as the first token, which is what this test catches.
    if (database.length() == 0 || database.equals("@"))
      throw new
        MtException(0,
                          "no database name specified");
    if (st.hasMoreTokens()) {
      String s = st.nextToken();
      if (!s.equals("@"))
        throw new
          MtException(0,
                            "bad host name");
      if (st.hasMoreTokens())
        host = st.nextToken();
      else
        host = null;
    }
    else
      host = null;
    this.factory = factory;
    versionName =  null;
  }

  /** Construct a MATISSE database connection.
      @param host the host name of the database, may be null.
      @param database the database name
      @see #open
      @see #open(String,String) */
  public MtDatabase(String host, String database) {
    this(host, database, new MtPackageObjectFactory());
  }

  /** Construct a MATISSE database connection.
      @param host the host name of the database, may be null.
      @param database the database name
      @see #open
      @see #open(String,String) */
  public MtDatabase(String host, String database, MtObjectFactory factory) {
    // Neither name is checked here. A null host is shown as "localhost" by toString.
    this.host = host;
    this.database = database;
    this.factory = factory;
    versionName =  null;
  }

  /** Destructor: releases active transactions, closes the
      connection and releases internal datastructures.
      This call may throw
      <code>MtError</code> or RuntimeException. */
  protected void finalize() {
    // The order matters: an open transaction is rolled back and version access ended while still
    // connected, and the context is freed last because every earlier step uses it.
    if (isTransactionInProgress())
      rollback();
    if (isVersionAccessInProgress())
      endVersionAccess();
    close();
    ctx.freeContext();
  }

  /** Returns the cached object for a class id, loading it if needed.
      @param cid the class id. */
  final public MtObject getCachedObject(int cid) {
    // With NO_CACHE the loader runs on every call and the cache vector is never touched.
    if (clearCacheBoundary == NO_CACHE)
      return (MtObject) ((MtObjectLoader) loaderVec.get(cid)).load(this);
    // Pads with nulls so that set(cid) below is in range. With size 3 and cid 5, nulls are added
    // at 3, 4 and 5.
    if (cid >= cachedObjectVec.size ()) {
      cachedObjectVec.ensureCapacity(cid + 1);
      for (int i = cachedObjectVec.size (); i <= cid; i ++) //for sparse vector
        cachedObjectVec.add(i, null);
    }
    MtObject obj = (MtObject) cachedObjectVec.get(cid);
    // A null slot means "not loaded yet". The loaded wrapper is kept until the next clear.
    if (obj == null) {
      obj = (MtObject) ((MtObjectLoader) loaderVec.get(cid)).load(this);
      cachedObjectVec.set(cid, obj);
    }
    return obj;
  }

  /** Get the current boundary.
      @return the current boundary (NO_BOUND, CNX_BOUND, TIME_BOUND,
      NO_CACHE) */
  final public int getClearCacheBoundary() {
    return clearCacheBoundary;
  }

  /** Set the frequency when cached Java objects are released.
      @param newBoundary  NO_BOUND: Java objects are never released; call
      clearCachedObject() to release them. CNX_BOUND: Java objects are
      released when you open or close the database. TIME_BOUND: Java objects
      are also released when a transaction or version access starts or ends.
      NO_CACHE: No object caching in Java. Objects are reloaded each time.
      @see #getClearCacheBoundary */
  final public void setClearCacheBoundary(int newBoundary) {
    // Not validated. Any value is used as is in the >= comparisons.
    clearCacheBoundary = newBoundary;
  }

  /** Release all cached Java objects. */
  final public void clearCachedObject() {
    cachedObjectVec.clear();
  }

  /** Returns the name of the database.
      @return  the database name */
  final public String getName() {
    return database;
  }

  /** Returns the host name of the database. May return null.
      @return  the host name */
  final public String getHost() {
    return host;
  }

  /** Returns the name of the version accessed with startVersionAccess.
      @return the name of the version, or null. */
  final public String getVersionName() {
    return versionName;
  }

  /** Returns the value of a database option.
      This method may throw a MtException
      @return  the value of the specified option
      @see #setOption
      @see #SERVER_EXECUTION_PRIORITY
      @see #LOCK_WAIT_TIME
      @see #DATA_ACCESS_MODE
      @see #LOCKING_POLICY
      @see #MEMORY_TRANSPORT
      @see #NETWORKTRANS_BUFSZ
      @see #MEMORYTRANS_BUFSZ
      @see #SQL_TRANSACTION
      @see #TRANSPORT_TYPE */
  final public int getOption(int option) {
    return ctx.getConnectionOption(option);
  }

  /** Sets the value of a database option.
      @param option the option to set
      @param value the new value of the option.
      @see #getOption
      @see #SERVER_EXECUTION_PRIORITY
      @see #LOCK_WAIT_TIME
      @see #DATA_ACCESS_MODE
      @see #LOCKING_POLICY
      @see #MEMORY_TRANSPORT
      @see #NETWORKTRANS_BUFSZ
      @see #MEMORYTRANS_BUFSZ
      @see #SQL_TRANSACTION
      @see #TRANSPORT_TYPE */
  final public void setOption(int option, int value) {
    ctx.setConnectionOption(option, value);
  }

  /** Open the database without user name and password.
      @see #open(String,String)
      @exception com.ralrafen.MtException may be thrown */
  final public void open() {
    open(null, null);
  }

  /** Open the database with the given user.
      @param userName  the database username
      @param userPassword the database user password

      @see #open()
      @exception com.ralrafen.MtException may be thrown
      @see #close */
  final public void open(String userName, String userPassword) {
    ctx.connectDatabase(host, database, userName, userPassword);
    // The cache is cleared only after connectDatabase returns, so a failed open keeps the old
    // cached objects.
    if (clearCacheBoundary >= CNX_BOUND)
      cachedObjectVec.clear();
  }

  /** Close the connection.
      This call may throw an <code>MtException</code>. */
  final public void close() {
    ctx.disconnectDatabase();
    if (clearCacheBoundary >= CNX_BOUND)
      cachedObjectVec.clear();
  }

  /** Tests if the connection is open.
      This call may throw a <code>MtException</code>.
      @return  true if the connection is open. */
  final public boolean isConnectionOpen() {
    return  ctx.getConnectionState() != INITED;
  }

  /** Returns the handle of this connection.
      @return handle */
  final public long getHandle () {
    return ctx.getHandle();
  }

  /** Returns the connection id of this connection.
      @return connectionId */
  final public int getConnectionId() {
    return ctx.getConnectionId();
  }

  /** Returns the internal context.
      @return the internal context */
  final public MtContext getContext() {
    return ctx;
  }

  /** Start a transaction in DATA_MODIFICATION mode.
      @see #startTransaction(int)
      @see #commit */

  final public void startTransaction() {
    // Transactions clear the cache before starting, while commit and rollback clear it after
    // ending.
    if (clearCacheBoundary >= TIME_BOUND)
      clearCachedObject();
    ctx.startTransaction(DATA_MODIFICATION);
    // The version name is reset here and at every transaction or version-access boundary.
    versionName = null;
  }

  /** Start a transaction of the given type.
      @param transactionType
      DATA_READONLY    : forbids all updates in the transaction
      DATA_MODIFICATION: allows updating instances and attributes (default)
      DATA_DEFINITION  : Data modification and schema definition allowed
      @see #startTransaction
      @see #commit */

  final public void startTransaction(int transactionType) {
    if (clearCacheBoundary >= TIME_BOUND)
      clearCachedObject();
    ctx.startTransaction(transactionType);
    versionName = null;
  }

  /**
   * Abort all updates and end the transaction.
     @see #commit */
  final public void rollback() {
    ctx.abortTransaction();
    versionName = null;
    if (clearCacheBoundary >= TIME_BOUND)
      clearCachedObject();
  }

  /** Commits all updates and ends the transaction with an optional name
      for the version built.
      @param versionName null or name of the version created at commit.
      @see #startTransaction */
  final public String commit(String versionName) {
    // The parameter shadows the field. It is passed to the context, and this.versionName is then
    // reset to null.
    String result = ctx.commitTransaction(versionName);
    this.versionName = null;
    if (clearCacheBoundary >= TIME_BOUND)
      clearCachedObject();
    return result;
  }

  /** Commits all updates and ends the transaction.
      @see #startTransaction */
  final public void commit() {
    ctx.commitTransaction(null);
    versionName = null;
    if (clearCacheBoundary >= TIME_BOUND)
      clearCachedObject();
  }

  /** Return true if a transaction is active.
      @see #startTransaction
      @see #commit
      @return true if a transaction is in progress. */
  public final boolean isTransactionInProgress() {
    return ctx.isTransactionInProgress();
  }

  /** Return true if a version access is active.
      @see #startVersionAccess
      @see #endVersionAccess
      @return true if a version access is in progress. */
  public final boolean isVersionAccessInProgress() {
    return ctx.isVersionAccessInProgress();
  }

  /** Return the state of the connection, e.g. INITED, CONNECTED or
      TRANSACTION.
      @return the state of the connection. */
  public final int getState() {
    return ctx.getConnectionState();
  }

  /** Start the access of a version. A <code>null</code> string refers to the
      current version.
      @see #endVersionAccess
      @see #isVersionAccessInProgress
      @param versionName null or current version. */
  final public void startVersionAccess(String versionName) {
    // The name is recorded only after the context call returns. Null means the current version.
    ctx.startVersionAccess(versionName);
    this.versionName = versionName;
    if (clearCacheBoundary >= TIME_BOUND)
      clearCachedObject();
  }

  /** Start the access of the current version.
      @see #endVersionAccess
      @see #isVersionAccessInProgress */
  final public void startVersionAccess() {
    ctx.startVersionAccess(null);
    versionName = null;
    if (clearCacheBoundary >= TIME_BOUND)
      clearCachedObject();
  }

  /** End the access of a version.
      @see #startVersionAccess
      @see #isVersionAccessInProgress */
  final public void endVersionAccess() {
    ctx.endVersionAccess();
    versionName = null;
    if (clearCacheBoundary >= TIME_BOUND)
      clearCachedObject();
  }

  /** Returns the identifier of the current version of the database.
      @return the identifier of the current version of the database */
  final public int getCurrentVersion() {
    return ctx.getCurrentVersion();
  }

  /** Compares two versions.
      @return the result of the comparison
      @param versionId1 first version identifier
      @param versionId2 second version identifier */
  final public int compareVersions(int versionId1, int versionId2) {
    return  ctx.versionCompare(versionId1, versionId2);
  }

  /** Removes a named version from this database.
      @exception MtException if the version does not exist.
      @param name of the version

      @see MtDatabase#getVersionFromName(String) */
  final public void removeVersion(String name) {
    ctx.removeVersion(name);
  }

  /** Returns the identifier of a named version.
      @return   the version identifier
      @exception MtException if the version does not exist.
      @param name of the version */
  final public int getVersionFromName(String name) {
    return  ctx.getVersionFromName(name);
  }

  /** Returns a new MtVersionIterator which can be used to access the
      versions with names.
      <P>
      The iterator scans all the versions with names.
      */
  final public MtVersionIterator versionIterator() {
    // Opens a new version stream on each call.
    return  new MtVersionIterator(this, ctx.openVersionStream());
  }

  /** Returns the wrapper for an object identifier, built by the object
      factory of this database.

      @param oid the identity of the object
      @return the wrapper associated to the object identitified by
      <code>oid</code>, or null if <code>oid</code> is 0
      @see MtDatabase#upcasts(int[]) */
  public final Object upcast(int oid) {
    // Oid 0 maps to null without calling the factory.
    if (oid == 0)
      return null;
    return factory.getObjectInstance(this, oid);
  }

  /** build an array of wrappers from an array of identifiers.

      @param oids array of object identifiers
      @return array of wrappers */
  public final MtObject[] upcasts(int[] oids) {
    return (MtObject[]) upcasts(oids, MtObject.class);
  }

  /** build an array of wrappers from an array of identifiers.

      @param oids array of object identifiers
      @param componentType the component type of the array
      @return array of wrappers */
  public final Object upcasts(int[] oids, Class componentType) {
    // we are using an Object here rather than MtObject[]
    // because some users may want to get arrays of their own classes
    // rather than MtObject[]. Only checking of componentType is up
    // to the caller.
    Object ret = Array.newInstance(componentType, new int[]{oids.length});
    // Objects are loaded in one call before wrapping. An empty array skips the context, and a 0
    // oid gives a null element. Array.set throws IllegalArgumentException if a wrapper is not
    // assignable to componentType.
    if (oids.length > 0)
      load(oids);
    for (int i=0;i<oids.length;i++)
      Array.set(ret, i, upcast(oids[i]));
    return ret;
  }

  /** Loads a set of objects in this context.
       @param oids the array of oids of the objects.
      @see MtDatabase#unload(int[]) */
  final public void load(int[] oids) {
    ctx.loadObjects(oids);
  }

  /** Unloads objects that were loaded with <code>load</code>.
      @param oids unload the objects passed as an array of oids.
      @see MtDatabase#load(int[]) */
  final public void unload(int[] oids) {
    ctx.freeObjects(oids);
  }

  /** Returns the oid of the invalid object.
      @see MtDatabase#getInvalidMtObject */
  final public int getInvalidMtOid() {
    return ctx.getInvalidObject();
  }

  /** Returns the MATISSE wrapper of the invalid object.
    * It wraps the same oid as <code>getInvalidMtOid()</code> returns.
      @see #getInvalidMtOid */
  final public MtObject getInvalidMtObject() {
    // Goes through upcast, so a 0 oid from the context gives null.
    return (MtObject) upcast(ctx.getInvalidObject());
  }

  /** Preallocates empty object structures for later object creation.
      @param count The requested number of preallocated objects
      This method may throw MtException */
  final public int preallocate(int count) {
    return  ctx.preallocateObjects(count);
  }

  /** Returns the number of preallocated objects available for immediate use. */
  final public int numPreallocated() {
    return  ctx.numPreallocatedObjects();
  }

  /** return the java class associated with a MATISSE class */
  public final Class getJavaClass(String classname) {
    return factory.getJavaClass(classname);
  }

  public String toString() {
    // For example, "db@localhost" when no host was given.
    return database + "@" + (host == null ? "localhost" : host);
  }

  /**
   * MtBoundObject is the super class of all native wrapper objects on the JAVA
   * side.
   */
  public class MtBoundObject {

    /** Use the context to perform queries via MATISSE on the object.*/
    public final MtContext getContext() {
      // Every bound object belongs to the MtDatabase that created it and shares its single
      // context.
      return MtDatabase.this.ctx;
    }

    /**
     * Returns the MATISSE database context to which the object belongs.
     *
     * @return  a MtDatabase
     */
    public final MtDatabase getMtDatabase() {
      return MtDatabase.this;
    }
  } // MtBoundObject

  // JDBC compatibility

  MtConnection jdbc;

  /** Returns the JDBC database connection associated with the MATISSE
      database. */
  public final Connection getJDBCConnection() {
    // Created on first use and then reused. There is no locking, in keeping with one thread per
    // MtDatabase.
    if (jdbc == null)
      jdbc = new MtConnection(this, false);
    return jdbc;
  }

  /**
   * Creates a MtStatement object for sending SQL statements to the
   * database.
   */
  public final Statement createStatement() throws SQLException{
    // The cast succeeds only if the JDBC connection returns an MtStatement; otherwise it throws
    // ClassCastException.
    return  (MtStatement)getJDBCConnection().createStatement();
  }
}
