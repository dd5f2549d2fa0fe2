/*
 * Declares every operation a database connection performs: connecting, transactions and version
 * access, events, object and schema lookup by numeric id, attribute and relationship reads and
 * writes, streams, and SQL statements and cursors. MtDatabase keeps one implementation per
 * connection and calls it for its own work. Wrapper classes reach the same instance through
 * MtDatabase.getContext or MtBoundObject.getContext. Objects, classes, attributes, relationships,
 * indexes, streams and statements are all passed as int ids, so each method's meaning depends on
 * which kind of id the caller passes.
 */
package com.ralrafen;

import com.ralrafen.sql.MtSQLException;
import com.ralrafen.sql.MtSQLValue;

/**
 * MtDatabase builds an MtSyncContext as its implementation in an instance initializer, so each
 * MtDatabase has its own context for the whole of its life.
 */
public interface MtContext {
  /**
   * MtDatabase.finalize calls this last, after rolling back any transaction, ending any version
   * access and closing the connection.
   */
  public void freeContext();
  public long getHandle();
  public int getConnectionId();
  public void connectDatabase(String host, String name,
                              String userName, String userPassword);
  /**
   * MtDatabase.close calls this, then clears its Java object cache when its boundary is CNX_BOUND
   * or higher.
   */
  public void disconnectDatabase();

  /**
   * MtDatabase.setOption forwards here unchanged, with option codes 0 to 8 from
   * SERVER_EXECUTION_PRIORITY to TRANSPORT_TYPE; MtDatabase documents TRANSPORT_TYPE as read-only.
   */
  public void setConnectionOption(int option, int value);
  public int getConnectionOption(int option);

  public void setOwnPassword(String userName, String userPassword);

  // TRANSACTIONS
  public void startTransaction(int transactionType);
  /**
   * MtDatabase.rollback calls this and then resets its stored version name.
   */
  public void abortTransaction();
  /**
   * MtDatabase.commit() passes null here and drops the result, while commit(String) returns this
   * string to its caller.
   */
  public String commitTransaction(String versionName);
  /**
   * MtDatabase.finalize checks this before deciding whether to roll back.
   */
  public boolean isTransactionInProgress();

  // VERSIONS
  public void startVersionAccess(String versionName);
  public void endVersionAccess();
  /**
   * MtDatabase.finalize checks this before calling endVersionAccess.
   */
  public boolean isVersionAccessInProgress();

  // EVENTS
  public void eventSubscribe(long mask);
  public void eventUnsubscribe();
  /**
   * The timeout is in milliseconds; the result is a long, the same width as the masks given to
   * eventSubscribe and eventNotify.
   */
  public long eventWait(int timeout_milli);
  public void eventNotify(long mask);

  // CACHE MANAGEMENT
  public int getObjectClass(int obj);
  /**
   * MtCoreObjectFactory stores the result in a field and treats 0 as not yet looked up, so a name
   * that resolves to 0 is looked up again on each call.
   */
  public int getClass(String className);
  public int getAttribute(String attrName);
  public int getClassAttribute(int classOID, String attrName);
  public int getRelationship(String relshipName);
  public int getClassRelationship(int classOID, String relshipName);
  public int getClassMethod(int classOID, String methName);
  public int getEntryPointDictionary(String entryPointDictionaryName);
  public int getIndex(String indexName);
  public long getIndexEntriesNumber(int index);

  /**
   * MtDatabase.upcasts calls this with the whole oid array before wrapping each oid, and skips the
   * call for an empty array.
   */
  public void loadObjects(int[] objs);
  /**
   * Counterpart of loadObjects; MtDatabase.unload forwards its array here.
   */
  public void freeObjects(int[] objs);

  // ATTRIBUTES VALUES
  public Object getValue(int obj, int attr, int type);
  public int getType(int obj, int attr);
  public int getCharacterEncoding(int obj, int attr);
  public boolean isDefaultValue(int obj, int attr);
  public boolean getBooleanValue(int obj, int attr, int type);
  public byte getByteValue(int obj, int attr, int type);
  public char getCharValue(int obj, int attr, int type);
  public short getShortValue(int obj, int attr, int type);
  public int getIntegerValue(int obj, int attr, int type);
  public long getLongValue(int obj, int attr, int type);
  public float getFloatValue(int obj, int attr, int type);
  public double getDoubleValue(int obj, int attr, int type);
  /**
   * count and offset are long here, while getParamListElements and getRowListElements take int.
   */
  public int getListElements(int obj, int attr, int type, Object array,
                             long count, long offset);
  public int getDimension(int obj, int attr, int index);

  public int[] getObjectsFromEntryPoint(String key, int dictionary, int classFilter);
  public int getObjectFromEntryPoint(String key, int dictionary, int classFilter);
  public long getObjectNumberFromEntryPoint(String key, int dictionary, int classFilter);
  public int[] getObjectsFromIndex(Object[] keys, int index, int classFilter);
  public int getObjectFromIndex(Object[] keys, int index, int classFilter);
  public long getObjectNumberFromIndex(Object[] keys, int index, int classFilter);

  // RELATIONSHIP ACCESS
  public int getSuccessorNumber(int obj, int relship);
  public int getSuccessor(int obj, int relship);
  public int[] getSuccessors(int obj, int relship);
  public int[] getPredecessors(int obj, int relship);
  public int[] getAddedSuccessors(int obj, int relship);
  public int[] getRemovedSuccessors(int obj, int relship);

  // META DATA ACCESS
  public int[] getAllAttributes(int classOID);
  public int[] getAllRelationships(int classOID);
  public int[] getAllInverseRelationships(int classOID);
  public int[] getAllSuperclasses(int classOID);
  public int[] getAllSubclasses(int classOID);
  public int[] getAllMethods(int classOID);

  // OBJECTS CREATION
  public int preallocateObjects(int objectNumber);
  public int numPreallocatedObjects();
  /**
   * MtDatabase.preallocate and numPreallocated forward to preallocateObjects and
   * numPreallocatedObjects above; createObject and createObjects return new oids as ints.
   */
  public int createObject(int classId);
  public int []createObjects(int classId, int objectNumber);

  public void removeObject(int obj);

  public void setValue(int obj, int attr, int type, Object value);
  public void setBooleanValue(int obj, int attr, int type, boolean value);
  public void setByteValue(int obj, int attr, int type, byte value);
  public void setCharValue(int obj, int attr, int type, char value);
  public void setShortValue(int obj, int attr, int type, short value);
  public void setIntegerValue(int obj, int attr, int type, int value);
  public void setLongValue(int obj, int attr, int type, long value);
  public void setFloatValue(int obj, int attr, int type, float value);
  public void setDoubleValue(int obj, int attr, int type, double value);
  public void setListElements(int obj, int attr, int type, Object array,
                              int count, long offset, boolean insert);
  public void removeValue(int obj, int attr);

  public void removeAllSuccessors(int obj, int relship);
  public void addSuccessor(int obj, int relship, int successor, int position,
                           int origin);
  public void addSuccessors(int obj, int relship, int[] successors);
  public void removeSuccessors(int obj, int relship, int[] successors);
  public void setSuccessor(int obj, int relship, int successor);
  public void setSuccessors(int obj, int relship, int[] successors);

  // CONCURRENCY
  public void lockObjects(int[] objs, int access);
  public void lockObjectsFromEntryPoint(int mode, String key,
                                        int dictionary, int classFilter);

  // BULK OPERATION
  public long getInstancesNumber(int classID);
  public long getOwnInstancesNumber(int classID);
  public int openInstancesStream(int classID, int scheme);
  public int openOwnInstancesStream(int classID, int scheme);
  public int openSuccessorsStream(int owner, int relationshipID);
  public int openPredecessorsStream(int successor, int relationshipID);
  public int openEntryPointStream(String key, int dictionary, int classFilter,
                                  int flags);
  /**
   * The stream argument is the int returned by one of the open stream methods above.
   */
  public int nextObject(int stream);
  public int[] nextObjects(int stream, int howMany);
  public int skipObjects(int stream, int howmany);

  // Index stream iteration
  public int openIndexObjectsStream(int indexID, int classFilter, int direction,
                                    Object[] from, Object[] till, int sortOrder);
  public Object nextIndexEntry(int stream);

  // META DATA
  public int openAttributesStream(int classID);
  public int openRelationshipsStream(int classID);
  public int openInverseRelationshipsStream(int classID);

  public int nextProperty(int stream);
  /**
   * Stream ids here are ints, the same kind that the open methods return.
   */
  public void closeStream(int stream);

  // VERSION
  public int openVersionStream();
  /**
   * MtDatabase.versionIterator gives the handle from openVersionStream to MtVersionIterator.
   */
  public String nextVersion(int stream);
  public int getCurrentVersion();
  /**
   * MtDatabase.compareVersions returns this result unchanged.
   */
  public int versionCompare(int oid1, int oid2);
  public void removeVersion(String versionName);
  public int getVersionFromName(String versionName);

  // MTOS UTILITIES (check dictionary or query MTOS)
  public String error();
  /**
   * MtDatabase.getInvalidMtOid returns this oid, and getInvalidMtObject wraps it through the
   * object factory.
   */
  public int getInvalidObject();
  public void checkObject(int obj);
  public void checkProperty(int obj, int prop);
  public void checkAttribute(int obj, int attr);
  public void checkRelationship(int obj, int rel);
  public long objectSize(int obj);
  public boolean isPredefinedObject(int obj);
  public long getNumDataBytesReceived();
  public long getNumDataBytesSent();
  /**
   * MtDatabase.isConnectionOpen treats any value other than INITED (0) as open. The other states
   * it names are CONNECTED 1, TRANSACTION 2, VERSION 6, VERSION_STREAM 8, TRANSACTION_STREAM 10
   * and COMMIT_WAIT 11.
   */
  public int getConnectionState();
  /**
   * MtCoreObjectFactory calls this up to seven times per oid to pick a wrapper class.
   */
  public boolean isInstanceOf(int instanceOID, int classOID);
  public int getConfigurationInfo(int infoID);

  // SQL QUERIES
  public int getNumberOfParameters(int method);
  public MtTypeDesc getParameterType(int method, int paramNum);
  public String getParameterName(int method, int paramNum);
  public int getParameterMode(int method, int paramNum);
  /**
   * The int returned is the statement id that freeStmt, execDirect, sqlParse and the query result
   * and parameter methods take as st.
   */
  public int allocStmt() throws MtSQLException;
  public void freeStmt(int st) throws MtSQLException;
  /**
   * Unlike the object and schema methods above, these statement methods declare the checked
   * MtSQLException.
   */
  public int execDirect(int st, String query) throws MtSQLException;
  public int sqlParse(int st, String query) throws MtSQLException;

  // QUERY RESULTS
  public int getColumnType(int st, int rank) throws MtSQLException;
  public String getColumnName(int st, int rank) throws MtSQLException;
  public String getStmtInfo(int st, int infoID) throws MtSQLException;
  public int getStmtType(int st) throws MtSQLException;
  public int numResultCols(int st) throws MtSQLException;

  // QUERY PARAMETERS
  public int getParamType(int st, int rank) throws MtSQLException;
  public Object getParamValue(int st, int rank) throws MtSQLException;
  public int getParamListElements(int st, int param, int lid, Object array,
                                  int start, int count) throws MtSQLException;
  public int[] getParamDimensions(int st, int param) throws MtSQLException;

  // CURSOR
  public int openStream(int stmt) throws MtSQLException;
  public void setFetchObjectSize(int stream, int n) throws MtSQLException;
  /**
   * Returns a boolean per call on a cursor stream, unlike nextObject, which returns an int oid.
   */
  public boolean next(int stream) throws MtSQLException;
  public void setCurrent(int stream, int rank) throws MtSQLException;

  // getRow value
  public int getRowType(int stream, int column) throws MtSQLException;
  public Object getRowValue(int stream, int column) throws MtSQLException;
  /**
   * Returns an MtSQLValue for the cell, while getRowValue returns a plain Object and the typed
   * getters below return primitives.
   */
  public MtSQLValue getRowSQLValue(int stream, int column) throws MtSQLException;

  public boolean getBooleanRowValue(int stream, int column)
      throws MtSQLException;
  public byte getByteRowValue(int stream, int column)
      throws MtSQLException;
  public char getCharRowValue(int stream, int column)
      throws MtSQLException;
  public short getShortRowValue(int stream, int column)
      throws MtSQLException;
  public int getIntegerRowValue(int stream, int column)
      throws MtSQLException;
  public long getLongRowValue(int stream, int column)
      throws MtSQLException;
  public float getFloatRowValue(int stream, int column)
      throws MtSQLException;
  /**
   * Returns a short array for a timestamp cell rather than a single primitive like the other typed
   * getters.
   */
  public short[] getTimestampRowValue(int stream, int column)
      throws MtSQLException;
  public double getDoubleRowValue(int stream, int column)
      throws MtSQLException;

  public int getRowListElements(int stream, int column, int lid, Object array,
                                int start, int count) throws MtSQLException;


  // SELECTION
  public int selectionOpenStream(int selection) throws MtSQLException;
  /**
   * Takes a selection id and returns its object count as an int, while getInstancesNumber returns
   * a long.
   */
  public int selectionGetNumObjs(int selection) throws MtSQLException;
}
