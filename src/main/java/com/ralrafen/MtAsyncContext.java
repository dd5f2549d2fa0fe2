/*
 * Wraps one native context handle, allocated when the object is built, and passes it as the first
 * argument of every call to the MtNative or MtSQLNative bridge. Apart from the guard in
 * freeContext and the result reshaping in getParameterType, each method is a one-line forward with
 * no checks, caching or conversion. The handle is the only state shared by all methods, and only
 * freeContext touches the _disposed flag. Object, schema, stream, version and event calls go to
 * MtNative, while statement, parameter and row calls go to MtSQLNative and declare MtSQLException.
 * No method is synchronized.
 */
package com.ralrafen;

import com.ralrafen.sql.MtSQLException;
import com.ralrafen.sql.MtSQLValue;

/**
 * MtContext implementation that owns its own native context handle and forwards every operation
 * to the native Matisse API through that handle.
 */
public final class MtAsyncContext implements MtContext {
    /**
     * Set once in the constructor and never reassigned. This class keeps no other session data in
     * Java fields, so every connection, transaction or stream call made through the instance is
     * identified to native code only by this number.
     */
    private final long ctx;

    /**
     * Starts false and becomes true during the first freeContext call. It guards the native free
     * so that it runs at most once per instance.
     */
    private boolean _disposed = false;

    public MtAsyncContext() {
        super();
        // Allocation happens inside the constructor, so ctx already holds a handle before any
        // other method can be called. If allocateContext throws, no instance is returned and there
        // is nothing to free.
        ctx = MtNative.allocateContext();
    }

    public void freeContext() {
        // The check must run before the flag is set. The first call frees the native context, and
        // any later call sees _disposed as true and skips the free, so the same handle is never
        // freed twice from here.
        if (!_disposed)
            MtNative.freeContext(ctx);
        // Reached only after the native free returns normally. If MtNative.freeContext throws,
        // this line is skipped and the flag stays false, so a later call would try the free again.
        _disposed = true;
    }

    public long getHandle() {
        // Returns the raw handle so other code can reach the native layer with this same context.
        // Because ctx is final, the number returned stays the same for the life of the object,
        // including after freeContext.
        return ctx;
    }

    // Session Management
    public int getConnectionId() {
        return MtNative.getConnectionId(ctx);
    }

    public void connectDatabase(String host, String database, String user, String password) {
        // Host, database, user and password reach native code unchanged. This method checks none
        // of them for null or empty values.
        MtNative.connectDatabase(ctx, host, database, user, password);
    }

    public void disconnectDatabase() {
        MtNative.disconnectDatabase(ctx);
    }

    public void setConnectionOption(int option, int value) {
        // Both option and value are forwarded as plain ints without interpretation.
        // getConnectionOption below takes the same option number and returns the native int
        // unchanged.
        MtNative.setConnectionOption(ctx, option, value);
    }

    public int getConnectionOption(int option) {
        return MtNative.getConnectionOption(ctx, option);
    }

    public void setOwnPassword(String newPassword, String oldPassword) {
        // The argument order is new password first, then old. Both strings are passed through as
        // given, so swapping them at a call site would not be caught here.
        MtNative.setOwnPassword(ctx, newPassword, oldPassword);
    }

    // Transaction Management
    public void startTransaction(int type) {
        // The transaction type int goes straight through. startTransaction, abortTransaction,
        // commitTransaction and isTransactionInProgress all act on the same ctx, so all four
        // concern one native context.
        MtNative.startTransaction(ctx, type);
    }

    public void abortTransaction() {
        MtNative.abortTransaction(ctx);
    }

    public String commitTransaction(String versionName) {
        // Both versionName and the returned String pass through untouched. Whatever the native
        // commit hands back, including null, reaches the caller as is.
        return MtNative.commitTransaction(ctx, versionName);
    }

    public boolean isTransactionInProgress() {
        return MtNative.isTransactionInProgress(ctx);
    }

    // Version Management
    public void startVersionAccess(String versionName) {
        MtNative.startVersionAccess(ctx, versionName);
    }

    public void endVersionAccess() {
        MtNative.endVersionAccess(ctx);
    }

    public boolean isVersionAccessInProgress() {
        return MtNative.isVersionAccessInProgress(ctx);
    }

    // Event Management
    public void eventSubscribe(long mask) {
        // The mask is a long passed unchanged, so any bit combination the caller builds reaches
        // native code exactly as given. eventNotify below forwards its events long the same way.
        MtNative.eventSubscribe(ctx, mask);
    }

    public void eventUnsubscribe() {
        MtNative.eventUnsubscribe(ctx);
    }

    public long eventWait(int timeout) {
        // Returns the native long directly. The timeout int is forwarded with no unit conversion
        // in Java.
        return MtNative.eventWait(ctx, timeout);
    }

    public void eventNotify(long events) {
        MtNative.eventNotify(ctx, events);
    }

    // Reflective Information
    public int getObjectClass(int object) {
        return MtNative.getObjectClass(ctx, object);
    }

    public int getClass(String className) {
        // The lookups in this group take names and return ints. Those ints are of the same type
        // that the object and stream methods below accept as classObject, attribute, relationship,
        // method or index.
        return MtNative.getClass(ctx, className);
    }

    public int getAttribute(String attribute) {
        return MtNative.getAttribute(ctx, attribute);
    }

    public int getClassAttribute(int classObject, String attribute) {
        return MtNative.getClassAttribute(ctx, classObject, attribute);
    }

    public int getRelationship(String relationship) {
        return MtNative.getRelationship(ctx, relationship);
    }

    public int getClassRelationship(int classObject, String relationship) {
        return MtNative.getClassRelationship(ctx, classObject, relationship);
    }

    public int getClassMethod(int classObject, String method) {
        return MtNative.getClassMethod(ctx, classObject, method);
    }

    public int getEntryPointDictionary(String entryPoint) {
        return MtNative.getEntryPointDictionary(ctx, entryPoint);
    }

    public int getIndex(String index) {
        return MtNative.getIndex(ctx, index);
    }

    public long getIndexEntriesNumber(int index) {
        // Index entry counts come back as a long rather than an int, matching the other count
        // methods further down that return long.
        return MtNative.getIndexEntriesNumber(ctx, index);
    }

    // Object Instances Management
    public void loadObjects(int[] objects) {
        // The array reference is handed to native code as given, and no copy is made here.
        // freeObjects below does the same with its array.
        MtNative.loadObjects(ctx, objects);
    }

    public void freeObjects(int[] objects) {
        MtNative.freeObjects(ctx, objects);
    }

    public Object getValue(int object, int attribute, int type) {
        // Returns whatever Object the native call builds for the given type. The typed getters
        // below return primitives directly, so they avoid that Object result.
        return MtNative.getValue(ctx, object, attribute, type);
    }

    public int getType(int object, int attribute) {
        // getType and getCharacterEncoding return the native int unchanged for the object and
        // attribute pair. isDefaultValue returns the native boolean for the same pair.
        return MtNative.getType(ctx, object, attribute);
    }

    public int getCharacterEncoding(int object, int attribute) {
        return MtNative.getCharacterEncoding(ctx, object, attribute);
    }

    public boolean isDefaultValue(int object, int attribute) {
        return MtNative.isDefaultValue(ctx, object, attribute);
    }

    public boolean getBooleanValue(int object, int attribute, int type) {
        return MtNative.getBooleanValue(ctx, object, attribute, type);
    }

    public byte getByteValue(int object, int attribute, int type) {
        return MtNative.getByteValue(ctx, object, attribute, type);
    }

    public char getCharValue(int object, int attribute, int type) {
        return MtNative.getCharValue(ctx, object, attribute, type);
    }

    public short getShortValue(int object, int attribute, int type) {
        return MtNative.getShortValue(ctx, object, attribute, type);
    }

    public int getIntegerValue(int object, int attribute, int type) {
        return MtNative.getIntegerValue(ctx, object, attribute, type);
    }

    public long getLongValue(int object, int attribute, int type) {
        return MtNative.getLongValue(ctx, object, attribute, type);
    }

    public float getFloatValue(int object, int attribute, int type) {
        return MtNative.getFloatValue(ctx, object, attribute, type);
    }

    public double getDoubleValue(int object, int attribute, int type) {
        return MtNative.getDoubleValue(ctx, object, attribute, type);
    }

    public int getListElements(int object, int attribute, int type, Object dest, long count, long offset) {
        // dest is filled in place by native code starting at offset, for at most count elements;
        // the int returned comes straight from the native call.
        return MtNative.getListElements(ctx, object, attribute, type, dest, count, offset);
    }

    public int getDimension(int object, int attribute, int index) {
        // The index argument is forwarded as given, with no bounds check against the attribute's
        // dimensions in Java.
        return MtNative.getDimension(ctx, object, attribute, index);
    }

    public int[] getObjectsFromEntryPoint(String key, int dictionary, int classFilter) {
        // For the same key, dictionary and classFilter triple, the plural form returns an int
        // array, the singular form one int, and the Number form a long count.
        return MtNative.getObjectsFromEntryPoint(ctx, key, dictionary, classFilter);
    }

    public int getObjectFromEntryPoint(String key, int dictionary, int classFilter) {
        return MtNative.getObjectFromEntryPoint(ctx, key, dictionary, classFilter);
    }

    public long getObjectNumberFromEntryPoint(String key, int dictionary, int classFilter) {
        return MtNative.getObjectNumberFromEntryPoint(ctx, key, dictionary, classFilter);
    }

    public int[] getObjectsFromIndex(Object[] keys, int index, int classFilter) {
        // The keys array is forwarded as the same reference. Its length and element types are not
        // checked here, and the same holds for the other two index lookups.
        return MtNative.getObjectsFromIndex(ctx, keys, index, classFilter);
    }

    public int getObjectFromIndex(Object[] keys, int index, int classFilter) {
        return MtNative.getObjectFromIndex(ctx, keys, index, classFilter);
    }

    public long getObjectNumberFromIndex(Object[] keys, int index, int classFilter) {
        return MtNative.getObjectNumberFromIndex(ctx, keys, index, classFilter);
    }

    public int getSuccessorNumber(int object, int relationship) {
        // getSuccessorNumber returns an int count, while the entry-point and index count methods
        // above return long. Callers that combine the two should keep those widths apart.
        return MtNative.getSuccessorNumber(ctx, object, relationship);
    }

    public int getSuccessor(int object, int relationship) {
        return MtNative.getSuccessor(ctx, object, relationship);
    }

    public int[] getSuccessors(int object, int relationship) {
        return MtNative.getSuccessors(ctx, object, relationship);
    }

    public int[] getPredecessors(int object, int relationship) {
        return MtNative.getPredecessors(ctx, object, relationship);
    }

    public int[] getAddedSuccessors(int object, int relationship) {
        return MtNative.getAddedSuccessors(ctx, object, relationship);
    }

    public int[] getRemovedSuccessors(int object, int relationship) {
        return MtNative.getRemovedSuccessors(ctx, object, relationship);
    }

    public int[] getAllAttributes(int classObject) {
        return MtNative.getAllAttributes(ctx, classObject);
    }

    public int[] getAllRelationships(int classObject) {
        return MtNative.getAllRelationships(ctx, classObject);
    }

    public int[] getAllInverseRelationships(int classObject) {
        return MtNative.getAllInverseRelationships(ctx, classObject);
    }

    public int[] getAllSuperclasses(int classObject) {
        return MtNative.getAllSuperclasses(ctx, classObject);
    }

    public int[] getAllSubclasses(int classObject) {
        return MtNative.getAllSubclasses(ctx, classObject);
    }

    public int[] getAllMethods(int classObject) {
        return MtNative.getAllMethods(ctx, classObject);
    }

    public int preallocateObjects(int size) {
        // The size int is forwarded unchanged. numPreallocatedObjects reads the count held for
        // this same ctx.
        return MtNative.preallocateObjects(ctx, size);
    }

    public int numPreallocatedObjects() {
        return MtNative.numPreallocatedObjects(ctx);
    }

    public int createObject(int classObject) {
        return MtNative.createObject(ctx, classObject);
    }

    public int[] createObjects(int classObject, int count) {
        // The count is not checked for zero or negative values before forwarding. The int array
        // native code returns reaches the caller unchanged.
        return MtNative.createObjects(ctx, classObject, count);
    }

    public void removeObject(int object) {
        MtNative.removeObject(ctx, object);
    }

    public void setValue(int object, int attribute, int type, Object value) {
        // The Object value is forwarded as is. The typed setters below take primitives, so no
        // boxing happens on the Java side for them.
        MtNative.setValue(ctx, object, attribute, type, value);
    }

    public void setBooleanValue(int object, int attribute, int type, boolean value) {
        MtNative.setBooleanValue(ctx, object, attribute, type, value);
    }

    public void setByteValue(int object, int attribute, int type, byte value) {
        MtNative.setByteValue(ctx, object, attribute, type, value);
    }

    public void setCharValue(int object, int attribute, int type, char value) {
        MtNative.setCharValue(ctx, object, attribute, type, value);
    }

    public void setShortValue(int object, int attribute, int type, short value) {
        MtNative.setShortValue(ctx, object, attribute, type, value);
    }

    public void setIntegerValue(int object, int attribute, int type, int value) {
        MtNative.setIntegerValue(ctx, object, attribute, type, value);
    }

    public void setLongValue(int object, int attribute, int type, long value) {
        MtNative.setLongValue(ctx, object, attribute, type, value);
    }

    public void setFloatValue(int object, int attribute, int type, float value) {
        MtNative.setFloatValue(ctx, object, attribute, type, value);
    }

    public void setDoubleValue(int object, int attribute, int type, double value) {
        MtNative.setDoubleValue(ctx, object, attribute, type, value);
    }

    public void setListElements(int object, int attribute, int type, Object value, int count, long offset, boolean insert) {
        // insert is forwarded together with value: true inserts the elements at offset, false
        // replaces the ones there.
        MtNative.setListElements(ctx, object, attribute, type, value, count, offset, insert);
    }

    public void removeValue(int object, int attribute) {
        MtNative.removeValue(ctx, object, attribute);
    }

    public void removeAllSuccessors(int object, int relationship) {
        MtNative.removeAllSuccessors(ctx, object, relationship);
    }

    public void addSuccessor(int object, int relationship, int successor, int position, int origin) {
        // The position and origin ints are forwarded alongside the successor, and this wrapper
        // does not interpret them.
        MtNative.addSuccessor(ctx, object, relationship, successor, position, origin);
    }

    public void addSuccessors(int object, int relationship, int[] successors) {
        // addSuccessors, removeSuccessors and setSuccessors each forward the caller's int array
        // reference directly, with no null or duplicate check.
        MtNative.addSuccessors(ctx, object, relationship, successors);
    }

    public void removeSuccessors(int object, int relationship, int[] successors) {
        MtNative.removeSuccessors(ctx, object, relationship, successors);
    }

    public void setSuccessor(int object, int relationship, int successor) {
        MtNative.setSuccessor(ctx, object, relationship, successor);
    }

    public void setSuccessors(int object, int relationship, int[] successors) {
        MtNative.setSuccessors(ctx, object, relationship, successors);
    }

    public void lockObjects(int[] objects, int mode) {
        // The objects array and the mode int go straight to native code. Note that
        // lockObjectsFromEntryPoint below takes mode as its first argument rather than last, so
        // the argument order differs between the two lock methods.
        MtNative.lockObjects(ctx, objects, mode);
    }

    public void lockObjectsFromEntryPoint(int mode, String key, int dictionary, int classFilter) {
        MtNative.lockObjectsFromEntryPoint(ctx, mode, key, dictionary, classFilter);
    }

    // Global Object Instances Management
    public long getInstancesNumber(int classObject) {
        return MtNative.getInstancesNumber(ctx, classObject);
    }

    public long getOwnInstancesNumber(int classObject) {
        return MtNative.getOwnInstancesNumber(ctx, classObject);
    }

    public int openInstancesStream(int classObject, int lockMode) {
        // Each open method returns an int stream number. nextObject, nextObjects, skipObjects and
        // closeStream take such a number back as their stream argument.
        return MtNative.openInstancesStream(ctx, classObject, lockMode);
    }

    public int openOwnInstancesStream(int classObject, int lockMode) {
        return MtNative.openOwnInstancesStream(ctx, classObject, lockMode);
    }

    public int openSuccessorsStream(int object, int relationship) {
        return MtNative.openSuccessorsStream(ctx, object, relationship);
    }

    public int openPredecessorsStream(int object, int relationship) {
        return MtNative.openPredecessorsStream(ctx, object, relationship);
    }

    public int openEntryPointStream(String key, int dictionary, int classFilter, int flags) {
        return MtNative.openEntryPointStream(ctx, key, dictionary, classFilter, flags);
    }

    public int nextObject(int stream) {
        return MtNative.nextObject(ctx, stream);
    }

    public int[] nextObjects(int stream, int maxNumber) {
        // maxNumber is forwarded without a check for zero or negative values. nextObjects returns
        // an int array and skipObjects an int, both exactly as native code produced them.
        return MtNative.nextObjects(ctx, stream, maxNumber);
    }

    public int skipObjects(int stream, int maxNumber) {
        return MtNative.skipObjects(ctx, stream, maxNumber);
    }

    // Global Index and Attributes Information
    public int openIndexObjectsStream(int index, int classFilter, int direction, Object[] from, Object[] till, int sortOrder) {
        // from and till are both forwarded unchanged; this wrapper does not check them.
        return MtNative.openIndexObjectsStream(ctx, index, classFilter, direction, from, till, sortOrder);
    }

    public Object nextIndexEntry(int stream) {
        // The entry comes back as a plain Object built in native code. This wrapper does not fix
        // or check its runtime type.
        return MtNative.nextIndexEntry(ctx, stream);
    }

    public int openAttributesStream(int classObject) {
        return MtNative.openAttributesStream(ctx, classObject);
    }

    public int openRelationshipsStream(int classObject) {
        return MtNative.openRelationshipsStream(ctx, classObject);
    }

    public int openInverseRelationshipsStream(int classObject) {
        return MtNative.openInverseRelationshipsStream(ctx, classObject);
    }

    public int nextProperty(int stream) {
        return MtNative.nextProperty(ctx, stream);
    }

    public void closeStream(int stream) {
        // Takes any stream number and passes it through. This class keeps no record of which open
        // method produced a stream or whether it is already closed.
        MtNative.closeStream(ctx, stream);
    }

    // Version Information
    public int openVersionStream() {
        // openVersionStream returns an int stream number in the same form as the other open
        // methods. nextVersion reads Strings from such a stream.
        return MtNative.openVersionStream(ctx);
    }

    public String nextVersion(int stream) {
        return MtNative.nextVersion(ctx, stream);
    }

    public int getCurrentVersion() {
        return MtNative.getCurrentVersion(ctx);
    }

    public void removeVersion(String name) {
        MtNative.removeVersion(ctx, name);
    }

    public int getVersionFromName(String name) {
        return MtNative.getVersionFromName(ctx, name);
    }

    public int versionCompare(int object1, int object2) {
        // The native int result is returned unchanged. No normalization to -1, 0 or 1 is applied
        // in Java.
        return MtNative.versionCompare(ctx, object1, object2);
    }

    public String error() {
        // Takes only ctx, so the text returned is tied to this handle and not to any other
        // instance's context.
        return MtNative.error(ctx);
    }

    public int getInvalidObject() {
        return MtNative.getInvalidObject(ctx);
    }

    public void checkObject(int object) {
        MtNative.checkObject(ctx, object);
    }

    public void checkProperty(int object, int attr) {
        MtNative.checkProperty(ctx, object, attr);
    }

    public void checkAttribute(int object, int attr) {
        MtNative.checkAttribute(ctx, object, attr);
    }

    public void checkRelationship(int object, int relationship) {
        MtNative.checkRelationship(ctx, object, relationship);
    }

    public long objectSize(int object) {
        return MtNative.objectSize(ctx, object);
    }

    public boolean isPredefinedObject(int object) {
        return MtNative.isPredefinedObject(ctx, object);
    }

    public long getNumDataBytesReceived() {
        // Both byte counters are longs, so totals above 2147483647, which would overflow an int,
        // still fit. getNumDataBytesSent below works the same way.
        return MtNative.getNumDataBytesReceived(ctx);
    }

    public long getNumDataBytesSent() {
        return MtNative.getNumDataBytesSent(ctx);
    }

    public int getConnectionState() {
        return MtNative.getConnectionState(ctx);
    }

    public boolean isInstanceOf(int object, int classObject) {
        return MtNative.isInstanceOf(ctx, object, classObject);
    }

    public int getConfigurationInfo(int option) {
        return MtNative.getConfigurationInfo(ctx, option);
    }

    // Stored Methods
    public int getNumberOfParameters(int method) {
        return MtNative.getNumberOfParameters(ctx, method);
    }

    public MtTypeDesc getParameterType(int method, int parameter) {
        // The native call returns a flat int array. Elements 0 to 3 and element 6 go into the
        // MtTypeDesc, and elements 4 and 5 are skipped. For example, {10, 11, 12, 13, 14, 15, 16}
        // yields MtTypeDesc(10, 11, 12, 13, 16). The array must hold at least seven ints, or an
        // ArrayIndexOutOfBoundsException is thrown; a null array throws NullPointerException.
        int[] value = MtNative.getParameterType(ctx, method, parameter);
        return new MtTypeDesc(value[0], value[1], value[2], value[3], value[6]);
    }

    public String getParameterName(int method, int parameter) {
        return MtNative.getParameterName(ctx, method, parameter);
    }

    public int getParameterMode(int method, int parameter) {
        return MtNative.getParameterMode(ctx, method, parameter);
    }

    // Methods for SQL
    public int allocStmt() throws MtSQLException {
        // From here on, calls go to MtSQLNative with the same ctx and may throw the checked
        // MtSQLException. The int returned is the statement number that freeStmt and the statement
        // and parameter methods below take.
        return MtSQLNative.allocStmt(ctx);
    }

    public void freeStmt(int stmt) throws MtSQLException {
        MtSQLNative.freeStmt(ctx, stmt);
    }

    public int execDirect(int stmt, String text) throws MtSQLException {
        // execDirect and sqlParse both take a statement number and the SQL text and return an int.
        // The text reaches native code unaltered, with no escaping or trimming here.
        return MtSQLNative.execDirect(ctx, stmt, text);
    }

    public int sqlParse(int stmt, String text) throws MtSQLException {
        return MtSQLNative.sqlParse(ctx, stmt, text);
    }

    public int getColumnType(int stmt, int col) throws MtSQLException {
        return MtSQLNative.getColumnType(ctx, stmt, col);
    }

    public String getColumnName(int stmt, int col) throws MtSQLException {
        return MtSQLNative.getColumnName(ctx, stmt, col);
    }

    public String getStmtInfo(int stmt, int infoType) throws MtSQLException {
        return MtSQLNative.getStmtInfo(ctx, stmt, infoType);
    }

    public int getStmtType(int stmt) throws MtSQLException {
        return MtSQLNative.getStmtType(ctx, stmt);
    }

    public int numResultCols(int stmt) throws MtSQLException {
        return MtSQLNative.numResultCols(ctx, stmt);
    }

    // Parameters
    public int getParamType(int stmt, int index) throws MtSQLException {
        return MtSQLNative.getParamType(ctx, stmt, index);
    }

    public Object getParamValue(int stmt, int index) throws MtSQLException {
        return MtSQLNative.getParamValue(ctx, stmt, index);
    }

    public int getParamListElements(int stmt, int index, int offset, Object arg, int start, int numElements) throws MtSQLException {
        // offset, start and numElements are forwarded as separate ints, and arg is passed as the
        // same reference with no copy. The int result is returned unchanged, as with
        // getListElements.
        return MtSQLNative.getParamListElements(ctx, stmt, index, offset, arg, start, numElements);
    }

    public int[] getParamDimensions(int stmt, int index) throws MtSQLException {
        return MtSQLNative.getParamDimensions(ctx, stmt, index);
    }

    // Rows
    public int openStream(int stmt) throws MtSQLException {
        // Returns a row stream number for the statement. setFetchObjectSize, next, setCurrent and
        // the row getters below take that stream number rather than the statement number.
        return MtSQLNative.openStream(ctx, stmt);
    }

    public void setFetchObjectSize(int stream, int size) throws MtSQLException {
        MtSQLNative.setFetchObjectSize(ctx, stream, size);
    }

    public boolean next(int stream) throws MtSQLException {
        // Returns the native boolean unchanged, with no row counting or caching on the Java side.
        return MtSQLNative.next(ctx, stream);
    }

    public void setCurrent(int stream, int index) throws MtSQLException {
        MtSQLNative.setCurrent(ctx, stream, index);
    }

    public int getRowType(int stream, int index) throws MtSQLException {
        return MtSQLNative.getRowType(ctx, stream, index);
    }

    public Object getRowValue(int stream, int index) throws MtSQLException {
        return MtSQLNative.getRowValue(ctx, stream, index);
    }

    public MtSQLValue getRowSQLValue(int stream, int index) throws MtSQLException {
        // Returns an MtSQLValue object built natively for the stream and index, whereas
        // getRowValue above returns a plain Object for the same pair.
        return MtSQLNative.getRowSQLValue(ctx, stream, index);
    }

    public boolean getBooleanRowValue(int stream, int index) throws MtSQLException {
        return MtSQLNative.getBooleanRowValue(ctx, stream, index);
    }

    public byte getByteRowValue(int stream, int index) throws MtSQLException {
        return MtSQLNative.getByteRowValue(ctx, stream, index);
    }

    public char getCharRowValue(int stream, int index) throws MtSQLException {
        return MtSQLNative.getCharRowValue(ctx, stream, index);
    }

    public short getShortRowValue(int stream, int index) throws MtSQLException {
        return MtSQLNative.getShortRowValue(ctx, stream, index);
    }

    public int getIntegerRowValue(int stream, int index) throws MtSQLException {
        return MtSQLNative.getIntegerRowValue(ctx, stream, index);
    }

    public long getLongRowValue(int stream, int index) throws MtSQLException {
        return MtSQLNative.getLongRowValue(ctx, stream, index);
    }

    public float getFloatRowValue(int stream, int index) throws MtSQLException {
        return MtSQLNative.getFloatRowValue(ctx, stream, index);
    }

    public short[] getTimestampRowValue(int stream, int index) throws MtSQLException {
        // The timestamp comes back as a short array rather than a single value. Its layout is set
        // by native code and is not unpacked here.
        return MtSQLNative.getTimestampRowValue(ctx, stream, index);
    }

    public double getDoubleRowValue(int stream, int index) throws MtSQLException {
        return MtSQLNative.getDoubleRowValue(ctx, stream, index);
    }

    public int getRowListElements(int stream, int index, int elemType, Object to, int start, int numElements) throws MtSQLException {
        // elemType, start, numElements and the to object are all forwarded as given. The int
        // result is returned unchanged, as in the other list-element readers in this class.
        return MtSQLNative.getRowListElements(ctx, stream, index, elemType, to, start, numElements);
    }

    public int selectionOpenStream(int selection) throws MtSQLException {
        // selectionOpenStream and selectionGetNumObjs take a selection number. It is a separate
        // argument from the statement and stream numbers used above, and neither method converts
        // between them.
        return MtSQLNative.selectionOpenStream(ctx, selection);
    }

    public int selectionGetNumObjs(int selection) throws MtSQLException {
        return MtSQLNative.selectionGetNumObjs(ctx, selection);
    }

}
