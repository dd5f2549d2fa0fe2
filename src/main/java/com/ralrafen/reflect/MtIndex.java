/*
 * Represents a stored index as a database object and forwards key lookups, counts and range scans
 * to the database context, passing this object's mtOid and a class filter given as an MtClass's
 * mtOid, or 0 when no class is given. Raw results from the context become Java objects through the
 * database's upcast or upcasts, and scans are wrapped in an MtObjectIterator. Static fields
 * reserve cache slots with MtDatabase.allocCID for the index class and its name, unique-key flag,
 * criteria order, classes and criteria. Each accessor fetches the matching descriptor from a given
 * database's cache, then reads or writes this object's value through inherited MtObject helpers.
 */
package com.ralrafen.reflect;

import com.ralrafen.MtDatabase;
import com.ralrafen.MtException;
import com.ralrafen.MtObjectIterator;
import com.ralrafen.MtObjectLoader;

public class MtIndex extends MtObject
{
    /*
     * Static class MtObjectLoader implementation suppliying method "load()"
     */
    public static class Loader implements MtObjectLoader
    {
    	/**
    	 * Only stores the name; the index is resolved later, per database, when load is called.
    	 */
    	public Loader(String name)
        {
            mtName = name;
        }

        /**
         * Turns a missing index into an MtException with code NOSUCHINDEX naming the index and
         * database, so callers of load never receive null.
         */
        public final Object load(MtDatabase db)
        {
            MtIndex object = get(db, mtName);
            if (object == null) { 
                throw new MtException(MtException.NOSUCHINDEX,
                        "Index '" +mtName+ "' not found in database " +db);
            }
            return object;
        }
        private final String mtName;
    }

    public final static int MAX_CRITERIA = 4;
    public final static int INDEX_KEY_MAX_LEN = 256;

    /**
     * Scan direction values, passed as scanOrder to the stream-opening iterator overload.
     */
    public static final int REVERSE = -1;
    public static final int DIRECT = 1;

    /**
     * Sort direction values, passed as sortOrder; the shorter iterator overloads default to
     * DESCEND.
     */
    public static final int DESCEND = 0;
    public static final int ASCEND = 1;

    /**
     * Known values map to their constant names and anything else to its decimal text: 1 gives
     * "MT_ASCEND", 0 gives "MT_DESCEND", 7 gives "7".
     */
    public static String orderingToString(int order)
    {
        return order == MtIndex.ASCEND ? "MT_ASCEND" : 
            (order == MtIndex.DESCEND ? "MT_DESCEND" : ""+order);
    }
    		
    public final MtObject lookup(Object keyValue) {
       return lookup(keyValue, null);
    }

    public final MtObject lookup(Object keyValue, MtClass cls)
    {
        return lookup(new Object[]{keyValue}, cls);
    }

    /**
     * Class oid 0 is the value every overload here uses when no MtClass filter is given.
     */
    public final MtObject lookup(Object[] keyValues)
    {
        return (MtObject)getMtDatabase().upcast(getContext().getObjectFromIndex(keyValues, mtOid, 0));
    }

    public final MtObject lookup(Object[] keyValues, MtClass cls)
    {
        // Same as the unfiltered overload when cls is null, because null maps to class oid 0.
        return (MtObject)getMtDatabase().upcast(getContext().getObjectFromIndex(keyValues, mtOid, (cls == null) ? 0 : cls.mtOid));
    }

    /**
     * Passes MtObject.class as the element class, which the MtObject[] cast depends on.
     */
    public final MtObject[] lookupObjects(Object keyValue)
    {
        return (MtObject[])lookupObjects(keyValue, null, MtObject.class);
    }

    /**
     * majorClass picks the element type of the array built by upcasts, so the result is typed
     * Object and callers cast it.
     */
    public final Object lookupObjects(Object keyValue, Class majorClass)
    {
        return lookupObjects(keyValue, null, majorClass);
    }

    public final MtObject[] lookupObjects(Object keyValue, MtClass cls)
    {
        return (MtObject[])lookupObjects(new Object[]{keyValue}, cls, MtObject.class);
    }

    public final Object lookupObjects(Object keyValue, MtClass cls, Class majorClass)
    {
        return lookupObjects(new Object[]{keyValue}, cls, majorClass);
    }

    public final MtObject[] lookupObjects(Object[] keyValues)
    {
        return (MtObject[])lookupObjects(keyValues, MtObject.class);
    }

    public final Object lookupObjects(Object[] keyValues, Class majorClass)
    {
        return getMtDatabase().upcasts(getContext().getObjectsFromIndex(keyValues, mtOid, 0), majorClass);
    }

    public final MtObject[] lookupObjects(Object[] keyValues, MtClass cls)
    {    
        return (MtObject[])lookupObjects(keyValues, cls, MtObject.class);
    }

    public final Object lookupObjects(Object[] keyValues, MtClass cls, Class majorClass)
    {    
        return getMtDatabase().upcasts(
        		getContext().getObjectsFromIndex(keyValues, mtOid, (cls == null) ? 0 : cls.mtOid), majorClass);
    }

    /**
     * Uses the one key as both lower and upper bound, so the scan covers only entries whose key
     * equals keyValue.
     */
    public final <E extends MtObject> MtObjectIterator<E> iterator(Object keyValue)
    {
        return iterator(keyValue, keyValue, null, DIRECT, DESCEND, MtObject.class);
    }

    public final <E extends MtObject> MtObjectIterator<E> iterator(Object keyValue, Class majorClass)
    {
        return iterator(keyValue, keyValue, null, DIRECT, DESCEND, majorClass);
    }

    /**
     * Scans the range from from to till with no class filter, DIRECT scan and DESCEND sort.
     */
    public final <E extends MtObject> MtObjectIterator<E> iterator(Object from, Object till)
    {
        return iterator(from, till, null, DIRECT, DESCEND, MtObject.class);
    }

    public final <E extends MtObject> MtObjectIterator<E> iterator(Object from, Object till, Class majorClass)
    {
        return iterator(from, till, null, DIRECT, DESCEND, majorClass);
    }

    /**
     * Single-key scan with a caller-chosen class filter, scan direction and sort direction.
     */
    public final <E extends MtObject> MtObjectIterator<E> iterator(Object keyValue, MtClass cls, int scanOrder, int sortOrder)
    {
        return iterator(keyValue, keyValue, cls, scanOrder, sortOrder, MtObject.class);
    }

    public final <E extends MtObject> MtObjectIterator<E> iterator(Object keyValue, MtClass cls, int scanOrder, int sortOrder, Class majorClass)
    {
        return iterator(keyValue, keyValue, cls, scanOrder, sortOrder, majorClass);
    }

    public final <E extends MtObject> MtObjectIterator<E> iterator(Object from, Object till, MtClass cls, int scanOrder, int sortOrder)
    {
        // Each bound is wrapped in a one-element key array before reaching the array overload.
        return iterator(new Object[]{from}, new Object[]{till}, cls, scanOrder, sortOrder, MtObject.class);
    }

    public final <E extends MtObject> MtObjectIterator<E> iterator(Object from, Object till, MtClass cls, int scanOrder, int sortOrder, Class majorClass)
    {
        return iterator(new Object[]{from}, new Object[]{till}, cls, scanOrder, sortOrder, majorClass);
    }

    public final <E extends MtObject> MtObjectIterator<E> iterator(Object[] from, Object[] till)
    {
        return iterator(from, till, null, DIRECT, DESCEND, MtObject.class);
    }

    public final <E extends MtObject> MtObjectIterator<E> iterator(Object[] from, Object[] till, Class majorClass)
    {
        return iterator(from, till, null, DIRECT, DESCEND, majorClass);
    }

    public final <E extends MtObject> MtObjectIterator<E> iterator(Object[] from, Object[] till, MtClass cls, int scanOrder, int sortOrder) 
    {
        return iterator(from, till, cls, scanOrder, sortOrder, MtObject.class);
    }

    /**
     * Every iterator overload ends here. The context call takes its arguments in a different order
     * from this method's parameters (index oid, class oid, scanOrder, from, till, sortOrder), so
     * keep that mapping when editing.
     */
    public final <E extends MtObject> MtObjectIterator<E> iterator(Object[] from, Object[] till, MtClass cls, int scanOrder, int sortOrder, Class majorClass) 
    {
        return new MtObjectIterator<E>(getMtDatabase(), 
        			getContext().openIndexObjectsStream(mtOid, (cls == null) ? 0 : cls.mtOid, scanOrder, from, till, sortOrder),
        			majorClass);
    }

    /**
     * Counts objects matching the key with class oid 0, meaning no class filter.
     */
    public final long getObjectNumber(Object[] key) { 
        return getObjectNumber(key, null); 
    }

    public final long getObjectNumber(Object[] key, MtClass cls) { 
        return getContext().getObjectNumberFromIndex(key, mtOid, (cls == null) ? 0 : cls.mtOid);
    }

    /**
     * Asks the context for the number of entries in this index without any key.
     */
    public final long getIndexEntriesNumber() { 
        return getContext().getIndexEntriesNumber(mtOid); 
    }

    /**
     * The index is found by name through the context. Loader.load treats a null result as an index
     * that does not exist.
     */
    public static MtIndex get(MtDatabase db, String mtName)
    {
        return (MtIndex)db.upcast(db.getContext().getIndex(mtName));
    }

    /**
     * super builds the object from this database's MtIndex class descriptor first, so setMtName
     * has an object to write the name into.
     */
    public MtIndex(MtDatabase db, String mtName)
    {
        super(getClass(db));
        setMtName(mtName);
    }
    /**
     * Static initializers run in textual order, so CID is set before the attribute and
     * relationship loaders below, which receive it as their owning class.
     */
    private static int CID = MtDatabase.allocCID(new MtClass.Loader("MtIndex")); 

    /**
     * Reads the MtIndex class descriptor that this database keeps in the slot reserved by CID.
     */
    public static MtClass getClass(MtDatabase db)
    {
        return (MtClass)db.getCachedObject(CID);
    }
    
    /**
     * Wraps an existing stored object identified by oid instead of creating one.
     */
    public MtIndex(MtDatabase db, int oid)
    {
        super(db, oid);
    } 
    /**
     * Lets subclasses construct with their own class descriptor in place of MtIndex's.
     */
    protected MtIndex(MtClass mtClass)
    {
        super(mtClass);
    }
    /**
     * Each static instance helper delegates to the class descriptor from getClass and passes
     * MtIndex.class as the element type where an iterator is returned.
     */
    public static <E extends MtObject> MtObjectIterator<E> instanceIterator(MtDatabase db)
    {
        return getClass(db).instanceIterator(MtIndex.class);
    }
    public static <E extends MtObject> MtObjectIterator<E> instanceIterator(MtDatabase db, int scanOrder)
    {
        return getClass(db).instanceIterator(scanOrder, MtIndex.class);
    }
    public static long getInstanceNumber(MtDatabase db)
    {
        return getClass(db).getInstanceNumber();
    }
    public static <E extends MtObject> MtObjectIterator<E> ownInstanceIterator(MtDatabase db)
    {
        return getClass(db).ownInstanceIterator(MtIndex.class);
    }
    public static <E extends MtObject> MtObjectIterator<E> ownInstanceIterator(MtDatabase db, int scanOrder)
    {
        return getClass(db).ownInstanceIterator(scanOrder, MtIndex.class);
    }
    public static long getOwnInstanceNumber(MtDatabase db)
    {
        return getClass(db).getOwnInstanceNumber();
    }
    /**
     * The loader gets CID, so "MtName" is resolved as an attribute of the MtIndex class.
     */
    private static int mtNameCID = MtDatabase.allocCID(new MtAttribute.Loader("MtName", CID));//ATTR

    public static MtAttribute getMtNameAttribute(MtDatabase db)
    {
        return (MtAttribute)db.getCachedObject(mtNameCID);
    }
    /**
     * The MtName attribute descriptor is fetched from this object's own database on every call;
     * nothing is cached in the instance.
     */
    public final String getMtName()
    {
        return getString(getMtNameAttribute(getMtDatabase()));
    }
    public final void setMtName(String mtName)
    {
        setString(getMtNameAttribute(getMtDatabase()), mtName);
    }
    public final void removeMtName()
    {
        removeValue(getMtNameAttribute(getMtDatabase()));
    }
    /**
     * Unlike the attribute loaders, the dictionary loader gets no owning CID and is found by its
     * name alone.
     */
    private static int mtNameDictionaryDictionaryCID = MtDatabase.allocCID(new MtEntryPointDictionary.Loader("MtNameDictionary"));//ENTRY

    public static MtEntryPointDictionary getMtNameDictionaryDictionary(MtDatabase db)
    {
        return (MtEntryPointDictionary)db.getCachedObject(mtNameDictionaryDictionaryCID);
    }
    /**
     * Looks the key up in the name dictionary, restricted to the MtIndex class descriptor, and
     * casts the result to MtIndex.
     */
    public static MtIndex lookupMtNameDictionary(MtDatabase db, String key)
    { 
        return (MtIndex)getMtNameDictionaryDictionary(db).lookup(key, getClass(db));
    }
    public static <E extends MtObject> MtObjectIterator<E> mtNameDictionaryIterator(MtDatabase db, String key)
    { 
        return getMtNameDictionaryDictionary(db).iterator(key, getClass(db), MtIndex.class); 
    }
    /**
     * Gives the caller a choice of class filter and scan order in place of the MtIndex class
     * default.
     */
    public static <E extends MtObject> MtObjectIterator<E> mtNameDictionaryIterator(MtDatabase db, String key, MtClass cls, int scanOrder)
    { 
        return getMtNameDictionaryDictionary(db).iterator(key, cls, scanOrder, MtIndex.class); 
    }
    /**
     * Slot for the boolean MtUniqueKey attribute, read and written with getBoolean and setBoolean.
     */
    private static int mtUniqueKeyCID = MtDatabase.allocCID(new MtAttribute.Loader("MtUniqueKey", CID));//ATTR

    public static MtAttribute getMtUniqueKeyAttribute(MtDatabase db)
    {
        return (MtAttribute)db.getCachedObject(mtUniqueKeyCID);
    }
    public final boolean getMtUniqueKey()
    {
        return getBoolean(getMtUniqueKeyAttribute(getMtDatabase()));
    }
    public final void setMtUniqueKey(boolean mtUniqueKey)
    {
        setBoolean(getMtUniqueKeyAttribute(getMtDatabase()), mtUniqueKey);
    }
    public final void removeMtUniqueKey()
    {
        removeValue(getMtUniqueKeyAttribute(getMtDatabase()));
    }
    /**
     * Slot for MtCriteriaOrder, an integer list attribute read whole, by size or as element
     * ranges.
     */
    private static int mtCriteriaOrderCID = MtDatabase.allocCID(new MtAttribute.Loader("MtCriteriaOrder", CID));//ATTR

    public static MtAttribute getMtCriteriaOrderAttribute(MtDatabase db)
    {
        return (MtAttribute)db.getCachedObject(mtCriteriaOrderCID);
    }
    public final int[] getMtCriteriaOrder()
    {
        return getIntegers(getMtCriteriaOrderAttribute(getMtDatabase()));
    }
    public final void setMtCriteriaOrder(int[] mtCriteriaOrder)
    {
        setIntegers(getMtCriteriaOrderAttribute(getMtDatabase()), mtCriteriaOrder);
    }
    public final void removeMtCriteriaOrder()
    {
        removeValue(getMtCriteriaOrderAttribute(getMtDatabase()));
    }
    /**
     * The list size is reported as a long, although getMtCriteriaOrder returns it as an int array.
     */
    public final long getMtCriteriaOrderSize()
    {
        return getListSize(getMtCriteriaOrderAttribute(getMtDatabase()));
    }
    /**
     * Parameters arrive as (buf, from, length) but are passed on as (buf, length, from). For
     * example, reading 4 elements starting at 0 into a buffer becomes getIntegersElements(attr,
     * buf, 4, 0).
     */
    public final int getMtCriteriaOrderElements(int[] buf, long from, int length)
    {
        return getIntegersElements(getMtCriteriaOrderAttribute(getMtDatabase()), buf, length, from);
    }
    /**
     * Same argument reordering as the read method, with onlyMarked passed through unchanged.
     */
    public final void setMtCriteriaOrderElements(int[] buf, long from, int length, boolean onlyMarked)
    {
        setIntegersElements(getMtCriteriaOrderAttribute(getMtDatabase()), buf, length, from, onlyMarked);
    }
    /**
     * Relationship slot whose successors are the MtClass objects attached to this index.
     */
    private static int mtClassesCID = MtDatabase.allocCID(new MtRelationship.Loader("MtClasses", CID));//REL

    public static MtRelationship getMtClassesRelationship(MtDatabase db)
    {
        return (MtRelationship)db.getCachedObject(mtClassesCID);
    }
    /**
     * Successors are fetched with MtClass.class as the element type, which the MtClass[] cast
     * depends on.
     */
    public final MtClass[] getMtClasses()
    {
        return (MtClass[])getSuccessors(getMtClassesRelationship(getMtDatabase()), MtClass.class);
    }
    public final int getMtClassesSize()
    {
        return getSuccessorSize(getMtClassesRelationship(getMtDatabase()));
    }
    public final <E extends MtObject> MtObjectIterator<E> mtClassesIterator()
    {
        return successorIterator(getMtClassesRelationship(getMtDatabase()), MtClass.class);
    }
    /**
     * Replaces the whole successor list, while the prepend and append methods add to its front or
     * end.
     */
    public final void setMtClasses(MtClass[] mtClasses)
    {
        setSuccessors(getMtClassesRelationship(getMtDatabase()), mtClasses);
    }
    public final void prependMtClasses(MtClass mtClasses)
    {
        prependSuccessor(getMtClassesRelationship(getMtDatabase()), mtClasses);
    }
    public final void appendMtClasses(MtClass mtClasses)
    {
        appendSuccessor(getMtClassesRelationship(getMtDatabase()), mtClasses);
    }
    public final void appendMtClasses(MtClass[] mtClasses)
    {
        addSuccessors(getMtClassesRelationship(getMtDatabase()), mtClasses);
    }
    public void removeMtClasses(MtClass[] mtClasses)
    {
        removeSuccessors(getMtClassesRelationship(getMtDatabase()), mtClasses);
    }
    public void removeMtClasses(MtClass mtClasses)
    {
        removeSuccessor(getMtClassesRelationship(getMtDatabase()), mtClasses);
    }
    public final void clearMtClasses()
    {
        clearSuccessors(getMtClassesRelationship(getMtDatabase()));
    }

    /**
     * Relationship slot whose successors are the MtAttribute objects used as this index's
     * criteria.
     */
    private static int mtCriteriaCID = MtDatabase.allocCID(new MtRelationship.Loader("MtCriteria", CID));//REL

    public static MtRelationship getMtCriteriaRelationship(MtDatabase db)
    {
        return (MtRelationship)db.getCachedObject(mtCriteriaCID);
    }
    /**
     * Successors are fetched with MtAttribute.class as the element type, which the MtAttribute[]
     * cast depends on.
     */
    public final MtAttribute[] getMtCriteria()
    {
        return (MtAttribute[])getSuccessors(getMtCriteriaRelationship(getMtDatabase()), MtAttribute.class);
    }
    public final int getMtCriteriaSize()
    {
        return getSuccessorSize(getMtCriteriaRelationship(getMtDatabase()));
    }
    public final <E extends MtObject> MtObjectIterator<E> mtCriteriaIterator()
    {
        return successorIterator(getMtCriteriaRelationship(getMtDatabase()), MtAttribute.class);
    }
    /**
     * Replaces the whole criteria list; the append, remove and clear methods below edit it
     * instead.
     */
    public final void setMtCriteria(MtAttribute[] mtCriteria)
    {
        setSuccessors(getMtCriteriaRelationship(getMtDatabase()), mtCriteria);
    }
    public final void prependMtCriteria(MtAttribute mtCriteria)
    {
        prependSuccessor(getMtCriteriaRelationship(getMtDatabase()), mtCriteria);
    }
    public final void appendMtCriteria(MtAttribute mtCriteria)
    {
        appendSuccessor(getMtCriteriaRelationship(getMtDatabase()), mtCriteria);
    }
    public final void appendMtCriteria(MtAttribute[] mtCriteria)
    {
        addSuccessors(getMtCriteriaRelationship(getMtDatabase()), mtCriteria);
    }
    public void removeMtCriteria(MtAttribute[] mtCriteria)
    {
        removeSuccessors(getMtCriteriaRelationship(getMtDatabase()), mtCriteria);
    }
    public void removeMtCriteria(MtAttribute mtCriteria)
    {
        removeSuccessor(getMtCriteriaRelationship(getMtDatabase()), mtCriteria);
    }
    public final void clearMtCriteria()
    {
        clearSuccessors(getMtCriteriaRelationship(getMtDatabase()));
    }
}
