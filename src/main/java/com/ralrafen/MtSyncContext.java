/*
 * Wraps one native context handle, allocated when the object is built and released by freeContext,
 * and passes it as the first argument to static methods on MtNative, or on MtSQLNative for the SQL
 * statement methods. Objects, classes, attributes, relationships, indexes, streams and statements
 * are all int handles that earlier calls return and later calls take back. Stream methods follow
 * one pattern: an open method returns a handle, which the next, skip and closeStream methods then
 * take. Most methods are synchronized, so their native calls through one instance never overlap.
 * Only getParameterType does work of its own, repacking a native int array into an MtTypeDesc.
 */
package com.ralrafen;

import com.ralrafen.sql.MtSQLException;
import com.ralrafen.sql.MtSQLValue;

/**
 * A synchronous context.
 */
public final class MtSyncContext implements MtContext
{
	/**
	 * Native context handle from MtNative.allocateContext. Every native call in this class
	 * receives it, and because it is final a freed context cannot be swapped for a new one within
	 * the same instance.
	 */
	private final long ctx;
	/**
	 * Records whether freeContext has already freed the native context, so the free happens at
	 * most once for each instance.
	 */
	private boolean _disposed = false;

	/**
	 * Each instance owns exactly one native context, obtained here before any other method can
	 * run.
	 */
	public MtSyncContext()
	{
		super();
		ctx = MtNative.allocateContext();
	}

	/**
	 * Only the first call frees the native context. Later calls just set the flag again. The flag
	 * is set after the native call, so if MtNative.freeContext throws, _disposed stays false and a
	 * later call tries the free again. Unlike most methods below, this one takes no lock on the
	 * instance.
	 */
	public void freeContext()
	{
		if (!_disposed)
		{
			MtNative.freeContext(this.ctx);
		}
		_disposed = true;
	}

	/**
	 * Returns the raw native handle without taking a lock or looking at _disposed.
	 */
	public long getHandle() { return ctx; }

	/**
	 * Not synchronized. The value comes straight from the native layer for this context.
	 */
	public int getConnectionId()
	{
		return MtNative.getConnectionId(ctx);
	}

	/**
	 * Passes the connection parameters unchanged. Like every synchronized method here, it holds
	 * this instance's monitor for the whole native call, so no two synchronized methods of one
	 * instance run native code at the same time.
	 */
	public synchronized void connectDatabase(String host, String dbName, String uname, String pw)
	{
		MtNative.connectDatabase(ctx, host, dbName, uname, pw);
	}

	public synchronized void disconnectDatabase()
	{
		MtNative.disconnectDatabase(ctx);
	}

	public synchronized void setConnectionOption(int option, int value)
	{
		MtNative.setConnectionOption(ctx, option, value);
	}

	public synchronized int getConnectionOption(int option)
	{
		return MtNative.getConnectionOption(ctx, option);
	}

	public synchronized void setOwnPassword(String oldPw, String newPw)
	{
		MtNative.setOwnPassword(ctx, oldPw, newPw);
	}

	public synchronized void startTransaction(int mode)
	{
		// The mode value is passed unchanged. Transaction state is not tracked in Java, and
		// isTransactionInProgress asks the native layer each time.
		MtNative.startTransaction(ctx, mode);
	}

	public synchronized void abortTransaction()
	{
		MtNative.abortTransaction(ctx);
	}

	public synchronized String commitTransaction(String version_name)
	{
		// Returns the native layer's String unchanged. Nothing here checks version_name, including
		// for null.
		return MtNative.commitTransaction(ctx, version_name);
	}

	public synchronized boolean isTransactionInProgress()
	{
		return MtNative.isTransactionInProgress(ctx);
	}

	public synchronized void startVersionAccess(String version_name)
	{
		// Version access state, like transaction state, lives only on the native side.
		// isVersionAccessInProgress queries it on each call.
		MtNative.startVersionAccess(ctx, version_name);
	}
	
	public synchronized void endVersionAccess()
	{
		MtNative.endVersionAccess(ctx);
	}

	public synchronized boolean isVersionAccessInProgress()
	{
		return MtNative.isVersionAccessInProgress(ctx);
	}

	public synchronized void eventSubscribe(long eventInterest)
	{
		// Event interests and events are long values passed unchanged in both directions.
		MtNative.eventSubscribe(ctx, eventInterest);
	}

	public synchronized void eventUnsubscribe()
	{
		MtNative.eventUnsubscribe(ctx);
	}
	
	public synchronized long eventWait(int timeout)
	{
		// The instance monitor is held for the whole native wait. While it lasts, every other
		// synchronized call on this instance, eventNotify included, blocks until it returns.
		return MtNative.eventWait(ctx, timeout);
	}
	
	public synchronized void eventNotify(long event)
	{
		MtNative.eventNotify(ctx, event);
	}

	public synchronized int getObjectClass(int obj)
	{
		// The lookups from here to getIndex turn an object or a name into an int handle. Later
		// calls such as getClassAttribute, getValue and getSuccessors take those handles.
		return MtNative.getObjectClass(ctx, obj);
	}

	public synchronized int getClass(String className)
	{
		return MtNative.getClass(ctx, className);
	}

	public synchronized int getAttribute(String attrName)
	{
		return MtNative.getAttribute(ctx, attrName);
	}

	public synchronized int getClassAttribute(int class_id, String attrName)
	{
		// Takes a class handle, such as one from getClass, together with a name, while
		// getAttribute takes the name alone.
		return MtNative.getClassAttribute(ctx, class_id, attrName);
	}

	public synchronized int getRelationship(String relName)
	{
		return MtNative.getRelationship(ctx, relName);
	}

	public synchronized int getClassRelationship(int class_id, String relName)
	{
		return MtNative.getClassRelationship(ctx, class_id, relName);
	}

	public synchronized int getClassMethod(int class_id, String methodName)
	{
		return MtNative.getClassMethod(ctx, class_id, methodName);
	}

	public synchronized int getEntryPointDictionary(String entryPointName)
	{
		return MtNative.getEntryPointDictionary(ctx, entryPointName);
	}

	public synchronized int getIndex(String indexName)
	{
		return MtNative.getIndex(ctx, indexName);
	}

	public synchronized long getIndexEntriesNumber(int index)
	{
		// Returns a long count, wider than the int handles used elsewhere.
		return MtNative.getIndexEntriesNumber(ctx, index);
	}

	public synchronized void loadObjects(int[] objs)
	{
		// The whole array goes to the native layer in a single call.
		MtNative.loadObjects(ctx, objs);
	}

	public synchronized void freeObjects(int[] objs)
	{
		MtNative.freeObjects(ctx, objs);
	}

	/**
	 * type is passed through unchanged. The typed getters below take the same object,
	 * attribute and type triple and return primitives instead of an Object.
	 */
	public synchronized Object getValue(int obj, int attr, int type)
	{
		return MtNative.getValue(ctx, obj, attr, type);
	}

	public synchronized int getType(int obj, int attr)
	{
		// Answers for an object and attribute pair only. Unlike getValue it takes no type
		// argument.
		return MtNative.getType(ctx, obj, attr);
	}

	public synchronized int getCharacterEncoding(int obj, int attr)
	{
		return MtNative.getCharacterEncoding(ctx, obj, attr);
	}

	public synchronized boolean isDefaultValue(int obj, int attr)
	{
		return MtNative.isDefaultValue(ctx, obj, attr);
	}

	public synchronized boolean getBooleanValue(int obj, int attr, int type)
	{
		// Each typed getter passes the same object, attribute and type handles and returns the
		// primitive the native method gives back, so no wrapper object is created at this level.
		return MtNative.getBooleanValue(ctx, obj, attr, type);
	}

	public synchronized byte getByteValue(int obj, int attr, int type)
	{
		return MtNative.getByteValue(ctx, obj, attr, type);
	}

	public synchronized char getCharValue(int obj, int attr, int type)
	{
		return MtNative.getCharValue(ctx, obj, attr, type);
	}

	public synchronized short getShortValue(int obj, int attr, int type)
	{
		return MtNative.getShortValue(ctx, obj, attr, type);
	}

	public synchronized int getIntegerValue(int obj, int attr, int type)
	{
		return MtNative.getIntegerValue(ctx, obj, attr, type);
	}

	public synchronized long getLongValue(int obj, int attr, int type)
	{
		return MtNative.getLongValue(ctx, obj, attr, type);
	}

	public synchronized float getFloatValue(int obj, int attr, int type)
	{
		return MtNative.getFloatValue(ctx, obj, attr, type);
	}

	public synchronized double getDoubleValue(int obj, int attr, int type)
	{
		return MtNative.getDoubleValue(ctx, obj, attr, type);
	}

	/**
	 * array is declared as Object and handed to the native layer as is. Here count and offset
	 * are longs, while setListElements takes count as an int.
	 */
	public synchronized int getListElements(int obj, int attr, int type,
							   			 	Object array, long count, long offset)
	{
		return MtNative.getListElements(ctx, obj, attr, type,
										array, count, offset);
	}

	public synchronized int getDimension(int obj, int attr, int index)
	{
		// index chooses which dimension of the attribute is queried.
		return MtNative.getDimension(ctx, obj, attr, index);
	}

	/**
	 * classFilter is passed through unchanged, and the array returned by the native layer is handed
	 * back directly.
	 */
	public synchronized int[] getObjectsFromEntryPoint(String key, int dictionary,
											  	int classFilter)
	{
		return MtNative.getObjectsFromEntryPoint(ctx, key, dictionary, classFilter);
	}

	public synchronized int getObjectFromEntryPoint(String key, int dictionary, int classFilter)
	{
		// Single-result form of getObjectsFromEntryPoint with the same arguments, returning one
		// int handle instead of an array.
		return MtNative.getObjectFromEntryPoint(ctx, key, dictionary, classFilter);
	}

	public synchronized long getObjectNumberFromEntryPoint(String key, int dictionary, int classFilter)
	{
		// Counting form of the same lookup, returning a long rather than the objects themselves.
		return MtNative.getObjectNumberFromEntryPoint(ctx, key, dictionary, classFilter);
	}

	public synchronized int[] getObjectsFromIndex(Object[] keys, int index,
											  	int classFilter)
	{
		// keys is handed over as is. Nothing here checks its length or element types.
		return MtNative.getObjectsFromIndex(ctx, keys, index, classFilter);
	}

	public synchronized int getObjectFromIndex(Object[] keys, int index, int classFilter)
	{
		return MtNative.getObjectFromIndex(ctx, keys, index, classFilter);
	}

	public synchronized long getObjectNumberFromIndex(Object[] keys, int index, int classFilter)
	{
		return MtNative.getObjectNumberFromIndex(ctx, keys, index, classFilter);
	}

	public synchronized int getSuccessorNumber(int obj, int relationship)
	{
		// This successor count is an int, while the entry point and index counts above are longs.
		return MtNative.getSuccessorNumber(ctx, obj, relationship);
	}

	public synchronized int getSuccessor(int obj, int relationship)
	{
		return MtNative.getSuccessor(ctx, obj, relationship);
	}

	public synchronized int[] getSuccessors(int obj, int relationship)
	{
		// The array forms return int handle arrays from the native layer without copying or
		// filtering them here.
		return MtNative.getSuccessors(ctx, obj, relationship);
	}

	public synchronized int[] getPredecessors(int obj, int relationship)
	{
		return MtNative.getPredecessors(ctx, obj, relationship);
	}

	public synchronized int[] getAddedSuccessors(int obj, int relationship)
	{
		return MtNative.getAddedSuccessors(ctx, obj, relationship);
	}

	public synchronized int[] getRemovedSuccessors(int obj, int relationship)
	{
		return MtNative.getRemovedSuccessors(ctx, obj, relationship);
	}

	public synchronized int[] getAllAttributes(int class_obj)
	{
		// The class queries from here to getAllMethods take a class handle and return int handle
		// arrays straight from the native layer.
		return MtNative.getAllAttributes(ctx, class_obj);
	}

	public synchronized int[] getAllRelationships(int class_obj)
	{
		return MtNative.getAllRelationships(ctx, class_obj);
	}

	public synchronized int[] getAllInverseRelationships(int class_obj)
	{
		return MtNative.getAllInverseRelationships(ctx, class_obj);
	}

	public synchronized int[] getAllSuperclasses(int class_obj)
	{
		return MtNative.getAllSuperclasses(ctx, class_obj);
	}

	public synchronized int[] getAllSubclasses(int class_obj)
	{
		return MtNative.getAllSubclasses(ctx, class_obj);
	}

	public synchronized int[] getAllMethods(int class_obj)
	{
		return MtNative.getAllMethods(ctx, class_obj);
	}

	public synchronized int preallocateObjects(int how_many)
	{
		// how_many is passed unchanged. numPreallocatedObjects reads the resulting count back from
		// the native side.
		return MtNative.preallocateObjects(ctx, how_many);
	}

	public synchronized int numPreallocatedObjects()
	{
		return MtNative.numPreallocatedObjects(ctx);
	}

	public synchronized int createObject(int class_obj)
	{
		// Returns the int handle the native layer gives back. createObjects does the same for
		// how_many objects and returns them as an array.
		return MtNative.createObject(ctx, class_obj);
	}

	public synchronized int[] createObjects(int class_obj, int how_many)
	{
		return MtNative.createObjects(ctx, class_obj, how_many);
	}

	public synchronized void removeObject(int obj)
	{
		// Removal goes through the native layer alone. Nothing in this class tracks which handles
		// are still live.
		MtNative.removeObject(ctx, obj);
	}

	/**
	 * type sits between the attribute and the value. The typed setters below keep the same argument
	 * order.
	 */
	public synchronized void setValue(int obj, int attr, int type, Object value)
	{
		MtNative.setValue(ctx, obj, attr, type, value);
	}

	public synchronized void setBooleanValue(int obj, int attr, int type, boolean value)
	{
		// Each typed setter passes the value as a primitive, so no wrapper object is created at
		// this level, unlike setValue's Object argument.
		MtNative.setBooleanValue(ctx, obj, attr, type, value);
	}

	public synchronized void setByteValue(int obj, int attr, int type, byte value)
	{
		MtNative.setByteValue(ctx, obj, attr, type, value);
	}

	public synchronized void setCharValue(int obj, int attr, int type, char value)
	{
		MtNative.setCharValue(ctx, obj, attr, type, value);
	}

	public synchronized void setShortValue(int obj, int attr, int type, short value)
	{
		MtNative.setShortValue(ctx, obj, attr, type, value);
	}

	public synchronized void setIntegerValue(int obj, int attr, int type, int value)
	{
		MtNative.setIntegerValue(ctx, obj, attr, type, value);
	}

	public synchronized void setLongValue(int obj, int attr, int type, long value)
	{
		MtNative.setLongValue(ctx, obj, attr, type, value);
	}

	public synchronized void setFloatValue(int obj, int attr, int type, float value)
	{
		MtNative.setFloatValue(ctx, obj, attr, type, value);
	}

	public synchronized void setDoubleValue(int obj, int attr, int type, double value)
	{
		MtNative.setDoubleValue(ctx, obj, attr, type, value);
	}

	/**
	 * insert is passed through unchanged, next to the same array, count and offset
	 * arguments as in getListElements.
	 */
	public synchronized void setListElements(int obj, int attr, int type,
							  			  	 Object array, int count, long offset, boolean insert)
	{
		MtNative.setListElements(ctx, obj, attr, type,
								 array, count, offset, insert); 
	}

	public synchronized void removeValue(int obj, int attr)
	{
		// Takes no type argument, unlike the setters above.
		MtNative.removeValue(ctx, obj, attr);
	}

	public synchronized void removeAllSuccessors(int obj, int relationship)
	{
		MtNative.removeAllSuccessors(ctx, obj, relationship);
	}

	/**
	 * Both position and origin are passed through unchanged after the successor handle.
	 */
	public synchronized void addSuccessor(int obj, int relationship, int succ, int position, int origin)
	{
		MtNative.addSuccessor(ctx, obj, relationship, succ, position, origin);
	}

	public synchronized void addSuccessors(int obj, int relationship, int[] successors)
	{
		// Array form of addSuccessor. It has no position or origin arguments, and the array goes
		// over in a single native call.
		MtNative.addSuccessors(ctx, obj, relationship, successors); 
	}

	public synchronized void removeSuccessors(int obj, int relationship, int[] successors)
	{
		MtNative.removeSuccessors(ctx, obj, relationship, successors);
	}

	public synchronized void setSuccessor(int obj, int relationship, int new_succ)
	{
		// Single-handle form. setSuccessors below takes an array in the same position.
		MtNative.setSuccessor(ctx, obj, relationship, new_succ); 
	}

	public synchronized void setSuccessors(int obj, int relationship, int[] new_succ)
	{
		MtNative.setSuccessors(ctx, obj, relationship, new_succ);
	}

	public synchronized void lockObjects(int[] objs, int lockType)
	{
		// lockType is passed unchanged, and the whole array is locked in a single native call.
		MtNative.lockObjects(ctx, objs, lockType);
	}

	public synchronized void lockObjectsFromEntryPoint(int lockType, String key, int dictionary,
								  				   int classFilter)
	{
		// Locks objects picked by an entry point lookup with the same key, dictionary and
		// classFilter arguments as getObjectsFromEntryPoint, with lockType placed first.
		MtNative.lockObjectsFromEntryPoint(ctx, lockType, key, dictionary, classFilter);
	}

	public synchronized long getInstancesNumber(int class_obj)
	{
		// Counts are longs. getOwnInstancesNumber is the matching call for the own-instances
		// variant.
		return MtNative.getInstancesNumber(ctx, class_obj);
	}

	public synchronized long getOwnInstancesNumber(int class_obj)
	{
		return MtNative.getOwnInstancesNumber(ctx, class_obj);
	}

	public synchronized int openInstancesStream(int class_obj, int lockType)
	{
		// Returns an int stream handle. nextObject, nextObjects, skipObjects and closeStream take
		// it as streamHandle, and it is only meaningful together with this same context.
		return MtNative.openInstancesStream(ctx, class_obj, lockType);
	}

	public synchronized int openOwnInstancesStream(int class_obj, int lockType)
	{
		return MtNative.openOwnInstancesStream(ctx, class_obj, lockType);
	}

	public synchronized int openSuccessorsStream(int obj, int relationship)
	{
		return MtNative.openSuccessorsStream(ctx, obj, relationship);
	}

	public synchronized int openPredecessorsStream(int obj, int relationship)
	{
		return MtNative.openPredecessorsStream(ctx, obj, relationship);
	}

	public synchronized int openEntryPointStream(String key, int dictionary, int classFilter,
										  	int flags)
	{
		// flags is passed unchanged after the same key, dictionary and classFilter triple the
		// entry point lookups use.
		return MtNative.openEntryPointStream(ctx, key, dictionary, classFilter, flags);
	}

	public synchronized int nextObject(int streamHandle)
	{
		// Reads one entry from the stream named by streamHandle.
		return MtNative.nextObject(ctx, streamHandle);
	}

	public synchronized int[] nextObjects(int streamHandle, int how_many)
	{
		// Batch form of nextObject. how_many is passed unchanged and the native array is returned
		// as is.
		return MtNative.nextObjects(ctx, streamHandle, how_many);
	}

	public synchronized int skipObjects(int streamHandle, int how_many)
	{
		// Returns the native int result rather than the skipped handles.
		return MtNative.skipObjects(ctx, streamHandle, how_many);
	}

	/**
	 * Both key arrays and sortOrder are passed through unchanged with the index handle.
	 */
	public synchronized int openIndexObjectsStream(int index_obj, int classFilter, int direction,
										Object[] from, Object[] till, int sortOrder)
	{
		return MtNative.openIndexObjectsStream(ctx, index_obj, classFilter, direction,
										from, till, sortOrder);
	}

	public synchronized Object nextIndexEntry(int streamHandle)
	{
		// Returns an Object rather than an int handle, since index streams yield entries, not only
		// object handles.
		return MtNative.nextIndexEntry(ctx, streamHandle);
	}

	public synchronized int openAttributesStream(int class_obj)
	{
		// The attribute and relationship streams are read with nextProperty rather than
		// nextObject.
		return MtNative.openAttributesStream(ctx, class_obj);
	}

	public synchronized int openRelationshipsStream(int class_obj)
	{
		return MtNative.openRelationshipsStream(ctx, class_obj);
	}

	public synchronized int openInverseRelationshipsStream(int class_obj)
	{
		return MtNative.openInverseRelationshipsStream(ctx, class_obj);
	}

	public synchronized int nextProperty(int streamHandle)
	{
		return MtNative.nextProperty(ctx, streamHandle);
	}

	public synchronized void closeStream(int streamHandle)
	{
		// Takes a streamHandle such as those returned by the open stream methods above and below.
		MtNative.closeStream(ctx, streamHandle);
	}

	public synchronized int openVersionStream()
	{
		return MtNative.openVersionStream(ctx);
	}

	public synchronized String nextVersion(int streamHandle)
	{
		// Version streams yield names as Strings, while getVersionFromName turns a name into an
		// int handle.
		return MtNative.nextVersion(ctx, streamHandle);
	}

	public synchronized int getCurrentVersion()
	{
		return MtNative.getCurrentVersion(ctx);
	}

	public synchronized int versionCompare(int v1, int v2)
	{
		// Compares two int version handles such as those from getCurrentVersion or
		// getVersionFromName, returning the native int result unchanged.
		return MtNative.versionCompare(ctx, v1, v2);
	}

	public synchronized void removeVersion(String versionName)
	{
		MtNative.removeVersion(ctx, versionName);
	}

	public synchronized int getVersionFromName(String v_name)
	{
		return MtNative.getVersionFromName(ctx, v_name);
	}

	public synchronized String error()
	{
		// Takes only ctx, so the text returned is whatever the native layer holds for this
		// context.
		return MtNative.error(ctx);
	}

	public synchronized int getInvalidObject()
	{
		return MtNative.getInvalidObject(ctx);
	}

	public synchronized void checkObject(int obj)
	{
		// The check methods return void, so any failure can only reach the caller as an exception
		// thrown from the native layer.
		MtNative.checkObject(ctx, obj);
	}

	public synchronized void checkProperty(int obj, int prop)
	{
		MtNative.checkProperty(ctx, obj, prop);
	}

	public synchronized void checkAttribute(int obj, int attr)
	{
		MtNative.checkAttribute(ctx, obj, attr);
	}

	public synchronized void checkRelationship(int obj, int rel)
	{
		MtNative.checkRelationship(ctx, obj, rel);
	}

	public synchronized long objectSize(int obj)
	{
		// Size is returned as a long.
		return MtNative.objectSize(ctx, obj);
	}

	public synchronized boolean isPredefinedObject(int obj)
	{
		return MtNative.isPredefinedObject(ctx, obj);
	}

	public synchronized long getNumDataBytesReceived()
	{
		// Byte counters are longs read from the native layer for this context.
		return MtNative.getNumDataBytesReceived(ctx); 
	}

	public synchronized long getNumDataBytesSent()
	{
		return MtNative.getNumDataBytesSent(ctx);
	}

	public synchronized int getConnectionState()
	{
		return MtNative.getConnectionState(ctx);
	}

	public synchronized boolean isInstanceOf(int obj, int class_obj)
	{
		return MtNative.isInstanceOf(ctx, obj, class_obj);
	}

	public synchronized int getConfigurationInfo(int info_type)
	{
		return MtNative.getConfigurationInfo(ctx, info_type);
	}

	public synchronized int getNumberOfParameters(int method_obj)
	{
		return MtNative.getNumberOfParameters(ctx, method_obj);
	}

	public synchronized MtTypeDesc getParameterType(int method_obj, int param_pos)
	{
		// The native layer returns the type as an int array. Elements 0 to 3 and element 6 become
		// basic type, object type handle, precision, scale and encoding, and elements 4 and 5 are
		// not read. An array shorter than seven elements makes this throw
		// ArrayIndexOutOfBoundsException.
		int[] typeArr = MtNative.getParameterType(ctx, method_obj, param_pos);
		// Example: {b, o, 10, 2, x, y, e} gives precisionScale {10, 2}, while precision 0 leaves
		// precisionScale null whatever the scale. objTypeName stays unset, maxSize stays 0 and
		// maxElements stays null. setObjTypeName can fill the name later.
		return new MtTypeDesc(typeArr[0], typeArr[1], typeArr[2],
							  typeArr[3], typeArr[6]);
	}

	public synchronized String getParameterName(int method_obj, int param_pos)
	{
		return MtNative.getParameterName(ctx, method_obj, param_pos);
	}

	public synchronized int getParameterMode(int method_obj, int param_pos)
	{
		return MtNative.getParameterMode(ctx, method_obj, param_pos);
	}

	// MtmPL-SQL methods
	public synchronized int allocStmt()
		throws MtSQLException
	{
		// The SQL methods from here on use MtSQLNative with the same ctx and declare
		// MtSQLException. allocStmt returns the int statement handle the other statement methods
		// take.
		return MtSQLNative.allocStmt(ctx);
	}

	public synchronized void freeStmt(int stmtHandle)
		throws MtSQLException
	{
		// Releases a statement handle from allocStmt through the native layer.
		MtSQLNative.freeStmt(ctx, stmtHandle);
	}

	public synchronized int execDirect(int stmtHandle, String sql_stmt)
		throws MtSQLException
	{
		// Takes the statement text directly, while sqlParse below takes the same arguments.
		return MtSQLNative.execDirect(ctx, stmtHandle, sql_stmt);
	}

	public synchronized int sqlParse(int stmtHandle, String sql_stmt)
		throws MtSQLException
	{
		return MtSQLNative.sqlParse(ctx, stmtHandle, sql_stmt);
	}

	public synchronized int getColumnType(int stmtHandle, int col)
		throws MtSQLException
	{
		// col is passed unchanged.
		return MtSQLNative.getColumnType(ctx, stmtHandle, col);
	}

	public synchronized String getColumnName(int stmtHandle, int col)
		throws MtSQLException
	{
		return MtSQLNative.getColumnName(ctx, stmtHandle, col);
	}

	public synchronized String getStmtInfo(int stmtHandle, int infoType)
		throws MtSQLException
	{
		return MtSQLNative.getStmtInfo(ctx, stmtHandle, infoType);
	}

	public synchronized int getStmtType(int stmtHandle)
		throws MtSQLException
	{
		return MtSQLNative.getStmtType(ctx, stmtHandle);
	}

	public synchronized int numResultCols(int stmtHandle)
	 throws MtSQLException
	 {
		 // Returns the native column count for the statement.
		 return MtSQLNative.numResultCols(ctx, stmtHandle);
	}

	public synchronized int getParamType(int stmtHandle, int parameter_number)
		throws MtSQLException
	{
		return MtSQLNative.getParamType(ctx, stmtHandle, parameter_number);
	}

	public synchronized Object getParamValue(int stmtHandle, int parameter_number)
		throws MtSQLException
	{
		return MtSQLNative.getParamValue(ctx, stmtHandle, parameter_number);
	}

	public synchronized int getParamListElements(int stmtHandle, int parameter_number, int list_idx, Object posArray, int amount, int type_extension)
		throws MtSQLException
	{
		// posArray is declared as Object and passed as is with amount and type_extension, as in
		// getRowListElements below.
		return MtSQLNative.getParamListElements(ctx, stmtHandle, parameter_number,
													  list_idx, posArray, amount, type_extension);
	}

	public synchronized int[] getParamDimensions(int stmtHandle, int parameter_number)
		throws MtSQLException
	{
		return MtSQLNative.getParamDimensions(ctx, stmtHandle, parameter_number);
	}

	public synchronized int openStream(int stmtHandle)
		throws MtSQLException
	{
		// Returns an int source handle that next, setCurrent and the row getters take as stSource.
		return MtSQLNative.openStream(ctx, stmtHandle);		
	}

	public synchronized void setFetchObjectSize(int stmtHandle, int cacheSize)
		throws MtSQLException
	{
		// cacheSize is passed unchanged to the native layer.
		MtSQLNative.setFetchObjectSize(ctx, stmtHandle, cacheSize);
	}

	public synchronized boolean next(int stSource)
		throws MtSQLException
	{
		// Returns the native boolean as is.
		return MtSQLNative.next(ctx, stSource);
	}

	public synchronized void setCurrent(int stSource, int row)
		throws MtSQLException
	{
		// row is passed unchanged.
		MtSQLNative.setCurrent(ctx, stSource, row);
	}

	public synchronized int getRowType(int stSource, int col)
		throws MtSQLException
	{
		return MtSQLNative.getRowType(ctx, stSource, col);
	}

	public synchronized Object getRowValue(int stSource, int col)
		throws MtSQLException
	{
		// getRowValue returns a plain Object, while getRowSQLValue below returns an MtSQLValue for
		// the same source and column.
		return MtSQLNative.getRowValue(ctx, stSource, col);
	}

	public synchronized MtSQLValue getRowSQLValue(int stSource, int col)
		throws MtSQLException {
		return MtSQLNative.getRowSQLValue(ctx, stSource, col);
	}

	public synchronized boolean getBooleanRowValue(int stSource, int col)
		throws MtSQLException
	{
		// Each typed row getter returns the primitive the native method gives back for one column
		// of the current row.
		return MtSQLNative.getBooleanRowValue(ctx, stSource, col);
	}

	public synchronized byte getByteRowValue(int stSource, int col)
		throws MtSQLException
	{
		return MtSQLNative.getByteRowValue(ctx, stSource, col);
	}

	public synchronized char getCharRowValue(int stSource, int col)
		throws MtSQLException
	{
		return MtSQLNative.getCharRowValue(ctx, stSource, col);
	}

	public synchronized short getShortRowValue(int stSource, int col)
		throws MtSQLException
	{
		return MtSQLNative.getShortRowValue(ctx, stSource, col);
	}

	public synchronized int getIntegerRowValue(int stSource, int col)
		throws MtSQLException
	{
		return MtSQLNative.getIntegerRowValue(ctx, stSource, col);
	}

	public synchronized long getLongRowValue(int stSource, int col)
		throws MtSQLException
	{
		return MtSQLNative.getLongRowValue(ctx, stSource, col);
	}

	public synchronized float getFloatRowValue(int stSource, int col)
		throws MtSQLException
	{
		return MtSQLNative.getFloatRowValue(ctx, stSource, col);
	}

	public synchronized short[] getTimestampRowValue(int stSource, int col)
			throws MtSQLException
	{
		// The timestamp comes back as a short array from the native layer, with no conversion
		// here.
		return MtSQLNative.getTimestampRowValue(ctx, stSource, col);
	}

	public synchronized double getDoubleRowValue(int stSource, int col)
		throws MtSQLException
	{
		return MtSQLNative.getDoubleRowValue(ctx, stSource, col);
	}
	public synchronized int getRowListElements(int stSource, int col, int list_idx, Object posArray, int amount, int type_extension)
		throws MtSQLException
	{
		// posArray is declared as Object and handed over unchanged, together with list_idx, amount
		// and type_extension.
		return MtSQLNative.getRowListElements(ctx, stSource, col, 
												   list_idx, posArray, amount, type_extension);
	}

	public synchronized int  selectionOpenStream(int sel_obj)
		throws MtSQLException
	{
		// Opens a stream over the selection named by sel_obj and returns its int handle.
		return MtSQLNative.selectionOpenStream(ctx, sel_obj);
	}

	public synchronized  int  selectionGetNumObjs(int sel_obj)
		throws MtSQLException
	{
		// Returns the native int object count for the selection.
		return MtSQLNative.selectionGetNumObjs(ctx, sel_obj);
	}
}
