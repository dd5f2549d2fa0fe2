/*
 * Wraps a stored entry-point dictionary, a keyed index over database objects, and offers lookup,
 * iteration, locking and counting by key. Each of these hands the database context this
 * dictionary's oid plus an optional class filter, whose oid is sent as 0 when no filter is given.
 * Static ids are allocated during class initialization for the class descriptor, four attributes,
 * one relationship and the dictionary registered under NAME_DICTIONARY. Accessors fetch those
 * cached objects from a given database by id, and the attribute getters and setters read or write
 * this instance's values through them.
 */
package com.ralrafen.reflect;

import com.ralrafen.MtDatabase;
import com.ralrafen.MtException;
import com.ralrafen.MtObjectIterator;
import com.ralrafen.MtObjectLoader;

public class MtEntryPointDictionary extends MtObject
{
    public static final String NAME_DICTIONARY = "MtNameDictionary" ;

    /**
     * Resolves a dictionary by name for the database's cached-object slot; a missing dictionary
     * raises NOSUCHEPDICT rather than returning null.
     */
    public static class Loader implements MtObjectLoader
    {
        private final String mtName ;

        public Loader(String name)
        {
            mtName = name ;
        }

        public final Object load(MtDatabase database)
        {
            // get() may yield null here, so the check below turns that into an exception naming
            // both the dictionary and the database.
            MtEntryPointDictionary obj = MtEntryPointDictionary.get(database, mtName) ;
            if (obj == null)
                throw new MtException(MtException.NOSUCHEPDICT, "EntryPointDictionary '" +
                          mtName + "' not found in database " + database) ;
            return obj ;
        }
    }

    /**
     * Asks the context for the named dictionary and upcasts the result to this wrapper type.
     */
    public static MtEntryPointDictionary get(MtDatabase db, String name)
    {
        return (MtEntryPointDictionary) db.upcast(
        	       db.getContext().getEntryPointDictionary(name));
    }

    /**
     * The class descriptor must be loadable from db before the name can be written, since super
     * needs it and setMtName resolves the attribute through the same database.
     */
    public MtEntryPointDictionary(MtDatabase db, String name)
    {
        super(getClass(db)) ;
        setMtName(name) ;
    }

    /**
     * Like the two-argument form, but also stores the unique-key and case-sensitivity flags and
     * the make-entry function string as attributes.
     */
    public MtEntryPointDictionary(MtDatabase db, String name,
                    boolean keyunique, boolean casesensitive,
                    String mkey)
    {
        super(getClass(db)) ;
        setMtName(name) ;
        setMtUniqueKey(keyunique) ;
        setMtCaseSensitive(casesensitive) ;
        setMtMakeEntryFunction(mkey) ;
    }

    public final MtObject lookup(String key)
    {
        return lookup(key, null) ;
    }

    /**
     * A null limitToInstancesOf becomes class oid 0, so the lookup is not limited to any class.
     */
    public final MtObject lookup(String key, MtClass limitToInstancesOf)
    {
        return (MtObject) getMtDatabase().upcast(
            getContext().getObjectFromEntryPoint(key, mtOid,
                   limitToInstancesOf == null ? 0 : limitToInstancesOf.mtOid)) ;
    }

    public final <E extends MtObject> MtObjectIterator<E> iterator(String key)
    {
        return iterator(key, null, 0, MtObject.class) ;
    }

    public final <E extends MtObject> MtObjectIterator<E> iterator(String key, Class utype)
    {
        return iterator(key, null, 0, utype) ;
    }

    public final <E extends MtObject> MtObjectIterator<E> 
    iterator(String key, MtClass limitToInstancesOf)
    {
        return iterator(key, limitToInstancesOf, 0, MtObject.class) ;
    }

    public final <E extends MtObject> MtObjectIterator<E>
    iterator(String key, MtClass limitToInstancesOf, Class utype)
    {
        return iterator(key, limitToInstancesOf, 0, utype) ;
    }

    public final <E extends MtObject> MtObjectIterator<E>
    iterator(String key, int flags)
    {
        return iterator(key, null, flags, MtObject.class) ;
    }

    public final <E extends MtObject> MtObjectIterator<E> iterator(String key, int flags, Class utype)
    {
        return iterator(key, null, flags, utype) ;
    }

    public final <E extends MtObject> MtObjectIterator<E>
    iterator(String key, MtClass limitToInstancesOf, int flags)
    {
        return iterator(key, limitToInstancesOf, flags, MtObject.class) ;
    }

    /**
     * Every iterator overload funnels here, with a null class filter, flags 0 and MtObject.class
     * as the defaults; utype is handed to the iterator along with the opened stream.
     */
    public final <E extends MtObject> MtObjectIterator<E>
    iterator(String key, MtClass limitToInstancesOf, int flags, Class utype)
    {
        return new MtObjectIterator<E>(
            getMtDatabase(), getContext().openEntryPointStream(key, mtOid,
                    limitToInstancesOf == null ? 0 : limitToInstancesOf.mtOid, flags), utype) ;
    }

    public final void lockObjects(int flags, String key)
    {
        // Class oid 0 is passed, so no class filter applies.
        getContext().lockObjectsFromEntryPoint(flags, key, mtOid, 0) ;
    }

    /**
     * Unlike the other filtered methods, this reads limitToInstancesOf.mtOid directly, so the
     * class must be non-null; use the two-argument form when no filter is wanted.
     */
    public final void lockObjects(int flags, String key, MtClass limitToInstancesOf)
    {
        getContext().lockObjectsFromEntryPoint(flags, key, mtOid, 
                                               limitToInstancesOf.mtOid) ;
    }

    public final long getObjectNumber(String key)
    {
        return getObjectNumber(key, null) ;
    }

    /**
     * Counts the objects under key, with the same null-to-0 class filter rule as lookup.
     */
    public final long getObjectNumber(String key, MtClass limitToInstancesOf)
    {
        return getContext().getObjectNumberFromEntryPoint(key, mtOid,
                    limitToInstancesOf == null ? 0 : limitToInstancesOf.mtOid) ;
    }

    /**
     * Static fields initialize in textual order, so CID must stay above the attribute and
     * relationship ids below, which pass it as their owner; placed after them, they would receive
     * the default 0.
     */
    private static int CID = MtDatabase.allocCID(new MtClass.Loader("MtEntryPointDictionary")) ;
    public static MtClass getClass(MtDatabase db)
    {
        return (MtClass) db.getCachedObject(CID) ;
    }

    /**
     * Wraps an existing stored object identified by oid, as opposed to the constructors above,
     * which create a new dictionary through the class descriptor.
     */
    public MtEntryPointDictionary(MtDatabase db, int oid)
    {
        super(db, oid) ;
    }

    /**
     * Lets subclasses supply their own class descriptor instead of this class's.
     */
    protected MtEntryPointDictionary(MtClass klass)
    {
        super(klass) ;
    }

    /**
     * The class descriptor produces the iterator, and MtEntryPointDictionary.class is the element
     * type it is given.
     */
    public static <E extends MtObject> MtObjectIterator<E> instanceIterator(MtDatabase db)
    {
        return getClass(db).<E>instanceIterator(MtEntryPointDictionary.class) ;
    }

    public static <E extends MtObject> MtObjectIterator<E> instanceIterator(MtDatabase db, int access)
    {
        return getClass(db).<E>instanceIterator(access, MtEntryPointDictionary.class) ;
    }

    public static long getInstanceNumber(MtDatabase db)
    {
        return getClass(db).getInstanceNumber() ;
    }

    public static <E extends MtObject> MtObjectIterator<E> ownInstanceIterator(MtDatabase db)
    {
        return getClass(db).<E>ownInstanceIterator(MtEntryPointDictionary.class) ;
    }

    public static <E extends MtObject> MtObjectIterator<E> ownInstanceIterator(MtDatabase db, int access)
    {
        return getClass(db).<E>ownInstanceIterator(access, MtEntryPointDictionary.class) ;
    }

    public static long getOwnInstanceNumber(MtDatabase db)
    {
        return getClass(db).getOwnInstanceNumber() ;
    }

    /**
     * Registers the MtName attribute under this class's CID, so the database can resolve and cache
     * it.
     */
    private static int mtNameCID = MtDatabase.allocCID(new MtAttribute.Loader("MtName", CID)) ;
    public static MtAttribute getMtNameAttribute(MtDatabase db)
    {
        return (MtAttribute) db.getCachedObject(mtNameCID) ;
    }

    public final String getMtName()
    {
        // Reads the name through the attribute cached in this object's own database.
        return getString(getMtNameAttribute(getMtDatabase())) ;
    }

    public final void setMtName(String name)
    {
        setString(getMtNameAttribute(getMtDatabase()), name) ;
    }

    public final void removeMtName()
    {
        removeValue(getMtNameAttribute(getMtDatabase())) ;
    }

    /**
     * Resolving this id goes through Loader, so asking for the name dictionary in a database that
     * lacks it throws instead of caching null.
     */
    private static int mtNameDictionaryDictionaryCID = 
    	MtDatabase.allocCID(
    			new Loader(MtEntryPointDictionary.NAME_DICTIONARY)
    			) ;

    public static MtEntryPointDictionary getMtNameDictionaryDictionary(MtDatabase db)
    {
        return (MtEntryPointDictionary)
        	db.getCachedObject(mtNameDictionaryDictionaryCID) ;
    }

    /**
     * Searches the name dictionary for key, limited to instances of this class, which makes the
     * cast to MtEntryPointDictionary consistent with the filter.
     */
    public static MtEntryPointDictionary lookupMtNameDictionary(MtDatabase db, String key)
    {
        return (MtEntryPointDictionary)
        	getMtNameDictionaryDictionary(db).lookup(key, getClass(db)) ;
    }

    public static <E extends MtObject> MtObjectIterator<E> mtNameDictionaryIterator(MtDatabase db, String k)
    {
        // Fixes the filter to this class and the element type to MtEntryPointDictionary.class,
        // with flags 0.
        return getMtNameDictionaryDictionary(db).
            <E>iterator(k, getClass(db), MtEntryPointDictionary.class) ;
    }

    /**
     * Lets the caller choose the class filter and flags; the element type stays
     * MtEntryPointDictionary.class whatever filter is passed.
     */
    public static <E extends MtObject> MtObjectIterator<E> mtNameDictionaryIterator(
                        MtDatabase db, String k, MtClass limitToInstancesOf, int flags)
    {
        return getMtNameDictionaryDictionary(db).<E>iterator(k, limitToInstancesOf,
                       flags, MtEntryPointDictionary.class) ;
    }

    /**
     * Attribute holding the boolean set by the keyunique constructor argument.
     */
    private static int mtUniqueKeyCID = MtDatabase.allocCID(new MtAttribute.Loader(
        "MtUniqueKey", CID)) ;

    public static MtAttribute getMtUniqueKeyAttribute(MtDatabase db)
    {
        return (MtAttribute) db.getCachedObject(mtUniqueKeyCID) ;
    }

    public final boolean getMtUniqueKey()
    {
        return getBoolean(getMtUniqueKeyAttribute(getMtDatabase())) ;
    }

    public final void setMtUniqueKey(boolean key)
    {
        setBoolean(getMtUniqueKeyAttribute(getMtDatabase()), key) ;
    }

    public final void removeMtUniqueKey()
    {
        removeValue(getMtUniqueKeyAttribute(getMtDatabase())) ;
    }

    /**
     * Attribute holding the boolean set by the casesensitive constructor argument.
     */
    private static int mtCaseSensitiveCID = MtDatabase.allocCID(new MtAttribute.Loader(
        "MtCaseSensitive", CID)) ;

    public static MtAttribute getMtCaseSensitiveAttribute(MtDatabase db)
    {
        return (MtAttribute) db.getCachedObject(mtCaseSensitiveCID) ;
    }

    public final boolean getMtCaseSensitive()
    {
        return getBoolean(getMtCaseSensitiveAttribute(getMtDatabase())) ;
    }

    public final void setMtCaseSensitive(boolean key)
    {
        setBoolean(getMtCaseSensitiveAttribute(getMtDatabase()), key) ;
    }

    public final void removeMtCaseSensitive()
    {
        removeValue(getMtCaseSensitiveAttribute(getMtDatabase())) ;
    }

    /**
     * Attribute holding the string set by the mkey constructor argument.
     */
    private static int mtMakeEntryFunctionCID = MtDatabase.allocCID(new MtAttribute.Loader(
        "MtMakeEntryFunction", CID)) ;

    public static MtAttribute getMtMakeEntryFunctionAttribute(MtDatabase db)
    {
        return (MtAttribute) db.getCachedObject(mtMakeEntryFunctionCID) ;
    }

    public final String getMtMakeEntryFunction()
    {
        return getString(getMtMakeEntryFunctionAttribute(getMtDatabase())) ;
    }

    public final void setMtMakeEntryFunction(String mkey)
    {
        setString(getMtMakeEntryFunctionAttribute(getMtDatabase()), mkey) ;
    }

    public final void removeMtMakeEntryFunction()
    {
        removeValue(getMtMakeEntryFunctionAttribute(getMtDatabase())) ;
    }

    /**
     * Relationship whose successor is read back as an MtAttribute by getMtEntryPointOf.
     */
    private static int mtEntryPointOfCID = MtDatabase.allocCID(new MtRelationship.Loader("MtEntryPointOf", CID)) ;
    public static MtRelationship getMtEntryPointOfRelationship(MtDatabase db)
    {
        return (MtRelationship) db.getCachedObject(mtEntryPointOfCID) ;
    }

    public final MtAttribute getMtEntryPointOf()
    {
        // The successor found through the relationship is cast to MtAttribute, so a successor of
        // another type fails here with a ClassCastException.
        return (MtAttribute) getSuccessor(getMtEntryPointOfRelationship(getMtDatabase())) ;
    }

    public final void setMtEntryPointOf(MtAttribute key)
    {
        setSuccessor(getMtEntryPointOfRelationship(getMtDatabase()), key) ;
    }

    public final void clearMtEntryPointOf()
    {
        // Clears the successors through the same relationship that the getter and setter above
        // use.
        clearSuccessors(getMtEntryPointOfRelationship(getMtDatabase())) ;
    }
}
