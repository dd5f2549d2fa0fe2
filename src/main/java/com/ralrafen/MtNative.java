/*
 * Declares the Java side of the native database library as static native methods, and loads that
 * library once, when the class is first initialized. Most methods take a long context first, which
 * comes from allocateContext and goes back to freeContext. Objects, classes, properties, indexes,
 * dictionaries and streams are passed as int handles. Stream methods follow an order: open, then
 * next or skip on the int handle that open returns, then closeStream. The version number queries
 * and the type/string conversions take no context.
 */
package com.ralrafen;

public final class MtNative
{
    /**
     * Runs once per class loader, on first use of any member. The library names come from MtLite
     * when that class can be used, and from the two defaults below otherwise. The MATISSE_DBG
     * property chooses between the plain name and the debug name.
     */
    static
    {
	// Stays null unless the property is set; any non-null value selects the debug path.
	String dbg = null;

	String clibname = "matisseJAVA";
	String clibdbgname = "matisseJAVA_d";

	try
	{
	    // A security manager may refuse the lookup. The exception is swallowed and dbg stays null,
	    // so the plain library is loaded.
	    dbg = System.getProperty("MATISSE_DBG");
	}
	catch (SecurityException exc) {}

	try
	{
	    // Touching MtLite can throw an Error, such as NoClassDefFoundError when that class is not
	    // on the classpath. The catch then keeps the default names.
	    final java.lang.Class mtlite = com.ralrafen.MtLite.class;
	    clibname = MtLite.clibname;
	    clibdbgname = MtLite.clibdbgname;
	}
	catch (Error exc) {}

	try
	{
	    // Debug mode loads the alternate library and then blocks on standard input until one byte
	    // or end of input arrives. This happens before any native call is made.
	    if (dbg != null)
	    {
		//Load debug version of the runtime library
		System.loadLibrary(clibdbgname);
		//Pause for a breakpoint
		System.out.print("Hit ^C, Set up breakpoints, "+
		    "then continue the execution and hit return:");
		// A failure while reading standard input just ends the wait.
		try
		{
		    System.in.read();
		}
		catch (Exception exc) {}
	    }
	    else
	    {
		//Load fast version
		System.loadLibrary(clibname);
	    }
	}
	catch (Exception exc)
	{
	    // Only Exception subclasses reach this catch, for example a SecurityException from
	    // loadLibrary. A library that cannot be found or linked raises UnsatisfiedLinkError, which
	    // is an Error, so it leaves this block.
	    exc.printStackTrace();
	}
    }

    /**
     * Returns the long that the ctx parameters of this class take; freeContext receives the same
     * value.
     */
    public static native long allocateContext();
    public static native void freeContext(long ctx);

    public static native int getConnectionId(long ctx);
    
    public static native void connectDatabase(long ctx,String host,
	String database,String user,String password);
    public static native void disconnectDatabase(long ctx);
    /**
     * Options are set and read as int option and int value pairs, passed straight to the library.
     */
    public static native void setConnectionOption(long ctx,int option,int value);
    public static native int getConnectionOption(long ctx,int option);

    public static native void setOwnPassword(long ctx,
	String oldPassword,String newPassword);

    /**
     * The int type is passed through as is. commitTransaction takes a version name and returns a
     * String, and isTransactionInProgress reads the state on the same context.
     */
    public static native void startTransaction(long ctx,int type);

    public static native void abortTransaction(long ctx);

    public static native String commitTransaction(long ctx,String versionName);

    public static native boolean isTransactionInProgress(long ctx);

    /**
     * Version access is started and ended on a context, like a transaction, and
     * isVersionAccessInProgress reads its state.
     */
    public static native void startVersionAccess(long ctx,String versionName);

    public static native void endVersionAccess(long ctx);
    
    public static native boolean isVersionAccessInProgress(long ctx);

    public static native void eventSubscribe(long ctx,long event);

    public static native void eventUnsubscribe(long ctx);

    /**
     * Returns a long of the same type that eventSubscribe and eventNotify take; timeout is passed
     * through unchanged.
     */
    public static native long eventWait(long ctx,int timeout);
    
    public static native void eventNotify(long ctx,long event);

    public static native int getObjectClass(long ctx,int objectHdl);

    /**
     * The name lookups here and below turn names into the int handles that later calls take as
     * classHdl, property, relationship, index or dictionary.
     */
    public static native int getClass(long ctx,String className);

    public static native int getAttribute(long ctx,String attrName);

    public static native int getClassAttribute(long ctx,int classHdl,
	String attrName);

    public static native int getRelationship(long ctx,String relName);

    public static native int getClassRelationship(long ctx,int classHdl,
	String relName);

    public static native int getClassMethod(long ctx,int classHdl,
	String methodName);

    public static native int getEntryPointDictionary(long ctx,String dictName);

    public static native int getIndex(long ctx,String indexName);

    public static native long getIndexEntriesNumber(long ctx,int indexHdl);

    /**
     * loadObjects and freeObjects each handle a whole array of object handles in one native call.
     */
    public static native void loadObjects(long ctx,int[] objs);

    public static native void freeObjects(long ctx,int[] objs);

    /**
     * Returns an Object for the given type code. The typed getters below return primitives
     * instead, with no wrapper object on the Java side.
     */
    public static native Object getValue(long ctx,int object,int property,
	int type);

    public static native int getType(long ctx,int object,int property);
    
    public static native int getCharacterEncoding(long ctx,int object,int property);

    public static native boolean isDefaultValue(long ctx,int object,int property);

    public static native boolean getBooleanValue(long ctx,int object,
	int property,int type);

    public static native byte getByteValue(long ctx,int object,int property,
	int type);

    public static native char getCharValue(long ctx,int object,int property,
	int type);

    public static native short getShortValue(long ctx,int object,int property,
	int type);

    public static native int getIntegerValue(long ctx,int object,int property,
	int type);

    public static native long getLongValue(long ctx,int object,int property,
	int type);
    
    public static native float getFloatValue(long ctx,int object,int property,
	int type);

    public static native double getDoubleValue(long ctx,int object,int property,
	int type);
    
    /**
     * values is typed Object so one entry point can fill arrays of any element type. Here count
     * and offset are long.
     */
    public static native int getListElements(long ctx,int object,int property,
	int type,Object values,long count,long offset);

    /**
     * index selects the dimension; it has no range check on the Java side.
     */
    public static native int getDimension(long ctx,int object,int property,int index);

    /**
     * Entry point lookups come in three forms that share key, dictionary and classFilter: an array
     * of all matching handles, a single handle, and a long count.
     */
    public static native int[] getObjectsFromEntryPoint(long ctx,
	String key,int dictionary,int classFilter);

    public static native int getObjectFromEntryPoint(long ctx,String key,
	int dictionary,int classFilter);

    public static native long getObjectNumberFromEntryPoint(long ctx,
	String key,int dictionary,int classFilter);

    /**
     * Index lookups take the key parts as an Object array.
     */
    public static native int[] getObjectsFromIndex(long ctx,Object[] keys,
	int index,int classFilter);

    public static native int getObjectFromIndex(long ctx,Object[] keys,
	int index,int classFilter);

    public static native long getObjectNumberFromIndex(long ctx,
	Object[] keys,int index,int classFilter);

    /**
     * Successor queries return int handles or arrays of them, and getSuccessorNumber returns the
     * count as an int.
     */
    public static native int getSuccessorNumber(long ctx,int object,
	int relationship);

    public static native int getSuccessor(long ctx,int object,int relationship);

    public static native int[] getSuccessors(long ctx,int object,
	int relationship);

    public static native int[] getPredecessors(long ctx,int object,
	int relationship);

    public static native int[] getAddedSuccessors(long ctx,int object,
	int relationship);

    public static native int[] getRemovedSuccessors(long ctx,int object,
	int relationship);

    public static native int[] getAllAttributes(long ctx,int classHdl);

    public static native int[] getAllRelationships(long ctx,int classHdl);

    public static native int[] getAllInverseRelationships(long ctx,int classHdl);

    public static native int[] getAllSuperclasses(long ctx,int classHdl);

    public static native int[] getAllSubclasses(long ctx,int classHdl);

    public static native int[] getAllMethods(long ctx,int classHdl);

    public static native int preallocateObjects(long ctx,int number);

    public static native int numPreallocatedObjects(long ctx);

    public static native int createObject(long ctx,int classHdl);

    /**
     * Returns an int array for the requested number of new objects of one class.
     */
    public static native int[] createObjects(long ctx,int classHdl,int number);

    public static native void removeObject(long ctx,int object);

    /**
     * The setters mirror the getters. There is one generic Object form plus one per primitive
     * type, and each takes propertyHdl and the type code.
     */
    public static native void setValue(long ctx,int object,int propertyHdl,
	int type,Object value);

    public static native void setBooleanValue(long ctx,int object,
	int propertyHdl,int type,boolean value);

    public static native void setByteValue(long ctx,int object,int propertyHdl,
	int type,byte value);

    public static native void setCharValue(long ctx,int object,int propertyHdl,
	int type,char value);

    public static native void setShortValue(long ctx,int object,int propertyHdl,
	int type,short value);

    public static native void setIntegerValue(long ctx,int object,int propertyHdl,
	int type,int value);

    public static native void setLongValue(long ctx,int object,int propertyHdl,
	int type,long value);

    public static native void setFloatValue(long ctx,int object,int propertyHdl,
	int type,float value);

    public static native void setDoubleValue(long ctx,int object,int propertyHdl,
	int type,double value);

    /**
     * count, offset and insert have no check on the Java side and go straight to the native
     * library.
     */
    public static native void setListElements(long ctx,int object,int propertyHdl,
	int type,Object values,int count,long offset,boolean insert);

    public static native void removeValue(long ctx,int object,int propertyHdl);

    public static native void removeAllSuccessors(long ctx,int object,
	int relationship);

    public static native void addSuccessor(long ctx,int object,int relationship,
	int successor,int position,int origin);

    public static native void addSuccessors(long ctx,int object,int relationship,
	int[] successors);

    public static native void removeSuccessors(long ctx,int object,
	int relationship,int[] successors);

    public static native void setSuccessor(long ctx,int object,
	int relationship,int successor);

    public static native void setSuccessors(long ctx,int object,int relationship,
	int[] successors);

    public static native void lockObjects(long ctx,int[] objects,int mode);

    /**
     * mode comes before the lookup arguments here, while lockObjects takes it last.
     */
    public static native void lockObjectsFromEntryPoint(long ctx,int mode,
	String key,int dictionary,int classFilter);

    public static native long getInstancesNumber(long ctx,int classHdl);

    public static native long getOwnInstancesNumber(long ctx,int classHdl);

    /**
     * Each open call returns an int stream handle. nextObject, nextObjects and skipObjects read
     * from that handle, and closeStream releases it.
     */
    public static native int openInstancesStream(long ctx,int classHdl,
	int viewMode);

    public static native int openOwnInstancesStream(long ctx,int classHdl,
	int viewMode);

    public static native int openSuccessorsStream(long ctx,int object,
	int relationship);

    public static native int openPredecessorsStream(long ctx,int object,
	int relationship);

    public static native int openEntryPointStream(long ctx,String key,
	int dictionary,int classFilter,int flags);

    public static native int nextObject(long ctx,int streamHdl);
    
    /**
     * max caps how many handles one call returns. MtObjectIterator treats a result shorter than
     * requested as the end of the stream.
     */
    public static native int[] nextObjects(long ctx,int streamHdl,int max);

    /**
     * Returns an int count. MtObjectIterator adds one to it for the element it already holds.
     */
    public static native int skipObjects(long ctx,int streamHdl,int skip);

    /**
     * from and till take key parts as Object arrays, the same form the index lookups use.
     * direction and sortOrder are passed through.
     */
    public static native int openIndexObjectsStream(long ctx,int indexHdl,
	int classFilter,int direction,Object[] from,Object[] till,
	int sortOrder);

    /**
     * Index streams yield one Object per step rather than an int handle.
     */
    public static native Object nextIndexEntry(long ctx,int streamHdl);

    public static native int openAttributesStream(long ctx,int classHdl);

    public static native int openRelationshipsStream(long ctx,int classHdl);

    public static native int openInverseRelationshipsStream(long ctx,
	int classHdl);

    /**
     * Property streams yield int handles. MtPropertyIterator upcasts each one and stops when the
     * result is null.
     */
    public static native int nextProperty(long ctx,int streamHdl);

    //Shared by all of the streams
    public static native void closeStream(long ctx,int streamHdl);
    
    /**
     * Version streams yield names as Strings through nextVersion.
     */
    public static native int openVersionStream(long ctx);
    
    public static native String nextVersion(long ctx,int streamHdl);
    
    public static native int getCurrentVersion(long ctx);
    
    public static native int versionCompare(long ctx,int version1, int version2);

    public static native void removeVersion(long ctx,String versionName);
                              
    public static native int getVersionFromName(long ctx,String versionName);

    /**
     * pError takes a prefix string and error returns a String; both take only the context.
     */
    public static native void pError(long ctx,String prependStr);
    
    public static native String error(long ctx);

    public static native int getInvalidObject(long ctx);

    /**
     * checkError returns a boolean, while the check methods below return nothing.
     */
    public static native boolean checkError(long ctx,int objectHdl);

    //Checks the object for existance
    public static native void checkObject(long ctx,int objHdl);

    //Checks the property object contains a value for a particular property
    public static native void checkProperty(long ctx,int objHdl,int propHdl);

    //Checks the object contains a value for a particular property
    public static native void checkAttribute(long ctx,int objHdl,int attHdl);

    //Checks the object contains a value for a particular property
    public static native void checkRelationship(long ctx,int objHdl,int relHdl);

    public static native long objectSize(long ctx,int objHdl);

    public static native boolean isPredefinedObject(long ctx,int objHdl);
    
    //API stats
    public static native long getNumDataBytesReceived(long ctx);

    //API stats
    public static native long getNumDataBytesSent(long ctx);
    
    public static native int getConnectionState(long ctx);
    
    //Check that the object is a instance of class, or its subclasses
    public static native boolean isInstanceOf(long ctx,int objHdl,int classHdl);

    /**
     * infoType selects which item is returned as an int.
     */
    public static native int getConfigurationInfo(long ctx,int infoType);

    //Get number of parameters
    public static native int getNumberOfParameters(long ctx,int objHdl);
    
    //Method parameter type
    public static native int[] getParameterType( long ctx, int objHdl, int number );
    
    //Method parameter name
    public static native String getParameterName( long ctx, int objHdl, int number );
    
    //Method parameter mode
    public static native int getParameterMode( long ctx, int objHdl, int number );
    
    //String representation of a type
    public static native String typeToString(int type);
    
    //Type from its string representation
    public static native int stringToType(String typeName);
    
    /**
     * These four take no context, so they can be called before allocateContext. The first call
     * still runs the static initializer, which must load the library.
     */
    public static native int getMajorVersion();
    public static native int getMinorVersion();
    public static native int getReleaseVersion();
    public static native int getPatchVersion();
}
