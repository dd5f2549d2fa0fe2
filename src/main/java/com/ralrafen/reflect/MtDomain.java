/*
 * Wraps a stored domain object and exposes its name, constraints text and deferred flag. Each of
 * these goes through an attribute id registered once in a static field and fetched with
 * db.getCachedObject before reading or writing. The class object comes from a MtClass.Loader for
 * MtClass.DOMAIN, and the static iterator and count helpers delegate to it with MtDomain.class as
 * the element type. Names are indexed by the MtNameDictionary that MtClass also uses.
 */
package com.ralrafen.reflect;

import com.ralrafen.MtDatabase;
import com.ralrafen.MtObjectIterator;

/**
 * A domain is an object that defines the logical values assumed by an attribute of
 * the same type.
 * 
 * @see MtType
 * @see MtAttribute
 */
public class MtDomain
        extends MtType
{
    /**
     * Create a new domain.
     * 
     * @param db The database where the domain must be created
     */
    public MtDomain(MtDatabase db)
    {
        // Creates the domain as an instance of the stored domain class. Its name and other values
        // are set afterwards through the setters.
        super(MtDomain.getClass(db));
    }

    /**
     * Must stay above the attribute loaders below, which read CID during static initialization. If
     * no class named by MtClass.DOMAIN exists, loading it throws MtException NOSUCHCLASS through
     * MtClass.Loader.
     */
    private static int CID = MtDatabase.allocCID(new MtClass.Loader(MtClass.DOMAIN));

    public static MtClass getClass(MtDatabase db)
    {
        return (MtClass) db.getCachedObject(CID);
    }

    /**
     * Wraps an existing stored domain by its oid.
     */
    public MtDomain(MtDatabase db, int oid)
    {
        super(db, oid);
    }

    protected MtDomain(MtClass mc)
    {
        super(mc);
    }

    /**
     * Static helpers over all stored domains. Each resolves the domain class for db and delegates
     * with MtDomain.class as the element type.
     */
    public static <E extends MtObject> MtObjectIterator<E> instanceIterator(MtDatabase db)
    {
        return MtDomain.getClass(db).instanceIterator(MtDomain.class);
    }

    public static <E extends MtObject> MtObjectIterator<E> instanceIterator(MtDatabase db, int attributeCID)
    {
        return MtDomain.getClass(db).instanceIterator(attributeCID, MtDomain.class);
    }

    public static long getInstanceNumber(MtDatabase db)
    {
        return MtDomain.getClass(db).getInstanceNumber();
    }

    public static <E extends MtObject> MtObjectIterator<E> ownInstanceIterator(MtDatabase db)
    {
        return MtDomain.getClass(db).ownInstanceIterator(MtDomain.class);
    }

    public static <E extends MtObject> MtObjectIterator<E> ownInstanceIterator(MtDatabase db, int attributeCID)
    {
        return MtDomain.getClass(db).ownInstanceIterator(attributeCID, MtDomain.class);
    }

    public static long getOwnInstanceNumber(MtDatabase db)
    {
        return MtDomain.getClass(db).getOwnInstanceNumber();
    }

    /**
     * Allocated separately from MtClass's own mtNameCID, with the domain CID as owner.
     */
    private static int mtNameCID = MtDatabase.allocCID(new MtAttribute.Loader("MtName", CID));

    public static MtAttribute getMtNameAttribute(MtDatabase db)
    {
        return (MtAttribute) db.getCachedObject(mtNameCID);
    }

    public final String getMtName()
    {
        return getString(getMtNameAttribute(getMtDatabase()));
    }

    public final void setMtName(String v)
    {
        setString(getMtNameAttribute(getMtDatabase()), v);
    }

    public final void removeMtName()
    {
        removeValue(getMtNameAttribute(getMtDatabase()));
    }

    private static int mtNameDictionaryDictionaryCID = MtDatabase.allocCID(new MtEntryPointDictionary.Loader("MtNameDictionary"));

    public static MtEntryPointDictionary getMtNameDictionaryDictionary(MtDatabase db)
    {
        return (MtEntryPointDictionary) db.getCachedObject(mtNameDictionaryDictionaryCID);
    }

    public static MtDomain lookupMtNameDictionary(MtDatabase db, String v)
    {
        // Passes MtDomain.getClass(db) with the name and casts the result to MtDomain.
        return (MtDomain) getMtNameDictionaryDictionary(db).lookup(v, MtDomain.getClass(db));
    }

    public static <E extends MtObject> MtObjectIterator<E> mtNameDictionaryIterator(MtDatabase db, String v)
    {
        return getMtNameDictionaryDictionary(db).iterator(v, MtDomain.getClass(db), MtDomain.class);
    }

    public static <E extends MtObject> MtObjectIterator<E> mtNameDictionaryIterator(MtDatabase db, String v, MtClass mc, int attributeCID)
    {
        return getMtNameDictionaryDictionary(db).iterator(v, mc, attributeCID, MtDomain.class);
    }

    /**
     * Constraints are held as a single string attribute, and removeMtConstraints clears its value
     * with removeValue.
     */
    private static int mtConstraintsCID = MtDatabase.allocCID(new MtAttribute.Loader("MtConstraints", CID));

    public static MtAttribute getMtConstraintsAttribute(MtDatabase db)
    {
        return (MtAttribute) db.getCachedObject(mtConstraintsCID);
    }

    public final String getMtConstraints()
    {
        return getString(getMtConstraintsAttribute(getMtDatabase()));
    }

    public final void setMtConstraints(String v)
    {
        setString(getMtConstraintsAttribute(getMtDatabase()), v);
    }

    public final void removeMtConstraints()
    {
        removeValue(getMtConstraintsAttribute(getMtDatabase()));
    }

    /**
     * Deferred flag stored as a boolean attribute, read with getBoolean and written with
     * setBoolean.
     */
    private static int mtDeferredCID = MtDatabase.allocCID(new MtAttribute.Loader("MtDeferred", CID));

    public static MtAttribute getMtDeferredAttribute(MtDatabase db)
    {
        return (MtAttribute) db.getCachedObject(mtDeferredCID);
    }

    public final boolean getMtDeferred()
    {
        return getBoolean(getMtDeferredAttribute(getMtDatabase()));
    }

    public final void setMtDeferred(boolean v)
    {
        setBoolean(getMtDeferredAttribute(getMtDatabase()), v);
    }

    public final void removeMtDeferred()
    {
        removeValue(getMtDeferredAttribute(getMtDatabase()));
    }
}
