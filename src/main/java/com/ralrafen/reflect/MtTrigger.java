/*
 * Models a trigger object in the database with typed access to its stored values: a name indexed
 * by the MtNameDictionary dictionary, source and documentation text, integer activation and scope
 * values, and one MtTriggerOf successor. The class, each attribute and the relationship each
 * reserve a CID in a static field when the class loads. Each accessor fetches the matching schema
 * object from the database cache by that CID, then delegates to an inherited MtObject helper.
 */
package com.ralrafen.reflect;

import com.ralrafen.MtDatabase;
import com.ralrafen.MtObjectIterator;

public class MtTrigger extends MtObject
{
    
	//////////////////////////////////////////////////////////////////////////////
	//Constructors
	//////////////////////////////////////////////////////////////////////////////
    public MtTrigger(MtDatabase database) {
        // Creates a new instance of the MtTrigger class fetched from the cache; unlike
        // MtRelationship, no constructor here sets a name, so callers store one with setMtName.
        super(MtTrigger.getClass(database));
    }

	//////////////////////////////////////////////////////////////////////////////
	//Class/Relationship/Attribute CIDs
	//////////////////////////////////////////////////////////////////////////////
    private static int CID = MtDatabase.allocCID(new MtClass.Loader("MtTrigger"));

    public static MtClass getClass(MtDatabase database)
    {
        // Returns the MtClass object that the CID loader resolves by the name "MtTrigger"; the
        // constructors and static iterators depend on it.
        return (MtClass)database.getCachedObject(CID);
    }
    
	//////////////////////////////////////////////////////////////////////////////
	//Constructors
	//////////////////////////////////////////////////////////////////////////////
    public MtTrigger(MtDatabase database, int oid) {
        // Wraps an object that is already stored under the given oid.
        super(database, oid);
    }
    
    protected MtTrigger(MtClass cls) {
        // Lets a subclass create an instance of its own class object.
        super(cls);
    }
    
	//////////////////////////////////////////////////////////////////////////////
	//Class iterators
	// The SuppressWarnings annotations remove the "unchecked cast" warning.
	//////////////////////////////////////////////////////////////////////////////
    @SuppressWarnings("unchecked")
	public static <E extends MtObject> MtObjectIterator<E> instanceIterator(MtDatabase database) {
        // MtTrigger.class is the element type; the cast to E is unchecked, so the caller's E must
        // fit.
        return (MtObjectIterator<E>)getClass(database).instanceIterator(MtTrigger.class);
    }
      
    public static long getInstanceNumber(MtDatabase database) {
        return getClass(database).getInstanceNumber();
    }
    
    @SuppressWarnings("unchecked")
	public static <E extends MtObject> MtObjectIterator<E> instanceIterator(MtDatabase database, int pid) {
        // pid is forwarded unchanged; the own-instance variants below call the class's
        // own-instance methods instead.
        return (MtObjectIterator<E>)getClass(database).instanceIterator(pid, MtTrigger.class);
    }
    
    @SuppressWarnings("unchecked")
	public static <E extends MtObject> MtObjectIterator<E> ownInstanceIterator(MtDatabase database) {
        return (MtObjectIterator<E>)getClass(database).ownInstanceIterator(MtTrigger.class);
    }
      
    public static long getOwnInstanceNumber(MtDatabase database) {
        return getClass(database).getOwnInstanceNumber();
    }
    
    @SuppressWarnings("unchecked")
	public static <E extends MtObject> MtObjectIterator<E> ownInstanceIterator(MtDatabase database, int pid) {
        return (MtObjectIterator<E>)getClass(database).ownInstanceIterator(pid, MtTrigger.class);
    }
    
	//////////////////////////////////////////////////////////////////////////////
	//MtName attribute methods
	//////////////////////////////////////////////////////////////////////////////
	private static int mtNameCID = MtDatabase.allocCID(new MtAttribute.Loader("MtName", CID));

	/**
	 * The loaders in these static fields capture CID, which Java assigns first because static
	 * initializers run in source order and CID is declared above them.
	 */
	public static MtAttribute getMtNameAttribute(MtDatabase database)
    {
		return (MtAttribute)database.getCachedObject(mtNameCID);
	}
	
	public final String getMtName() {
	    // The name goes through the string accessors, while source and documentation go through
	    // the text accessors.
	    return getString(getMtNameAttribute(getMtDatabase()));
	}

	public final void setMtName(String value) {
	    setString(getMtNameAttribute(getMtDatabase()), value);
	}

	public final void removeMtName() {
	    removeValue(getMtNameAttribute(getMtDatabase()));
	}

	//////////////////////////////////////////////////////////////////////////////
	//Dictionary for MtName
	// The SuppressWarnings annotations remove the "unchecked cast" warning.
	//////////////////////////////////////////////////////////////////////////////
    private static int mtNameDictionaryDictionaryCID = 
    	MtDatabase.allocCID(new MtEntryPointDictionary.Loader("MtNameDictionary"));

    public static MtEntryPointDictionary getMtNameDictionaryDictionary(MtDatabase database) {
		// Returns the "MtNameDictionary" entry-point dictionary used by the name lookups below.
		return (MtEntryPointDictionary)database.getCachedObject(mtNameDictionaryDictionaryCID);
	}
    
    public static MtTrigger lookupMtNameDictionary(MtDatabase database, String keyValue) {
        // The lookup is limited to the MtTrigger class, and its result is cast to MtTrigger.
        return (MtTrigger)getMtNameDictionaryDictionary(database).lookup(
            keyValue, getClass(database));
    }
    
    @SuppressWarnings("unchecked")
	public static <E extends MtObject> MtObjectIterator<E> mtNameDictionaryIterator(MtDatabase database, 
    		String keyValue) {
        return (MtObjectIterator<E>)getMtNameDictionaryDictionary(database).iterator(
            keyValue, getClass(database), MtTrigger.class);
    }
    
    @SuppressWarnings("unchecked")
	public static <E extends MtObject> MtObjectIterator<E> mtNameDictionaryIterator(MtDatabase database, 
    		String keyValue, MtClass mtClass, int mask) {
        // The caller chooses the class filter and the mask; MtTrigger.class fixes the element
        // type.
        return (MtObjectIterator<E>)getMtNameDictionaryDictionary(database).iterator(
            keyValue, mtClass, mask, MtTrigger.class);
    }
    
	//////////////////////////////////////////////////////////////////////////////
	//MtSource attribute methods
	//////////////////////////////////////////////////////////////////////////////
	private static int mtSourceCID = MtDatabase.allocCID(new MtAttribute.Loader("MtSource", CID));

	public static MtAttribute getMtSourceAttribute(MtDatabase database)
    {
		return (MtAttribute)database.getCachedObject(mtSourceCID);
	}
	
	public final String getMtSource() {
	    // Source is stored as text and is read and written with getText and setText.
	    return getText(getMtSourceAttribute(getMtDatabase()));
	}

	public final void setMtSource(String value) {
	    setText(getMtSourceAttribute(getMtDatabase()), value);
	}

	public final void removeMtSource() {
	    removeValue(getMtSourceAttribute(getMtDatabase()));
	}

	//////////////////////////////////////////////////////////////////////////////
	//MtDocumentation attribute methods
	//////////////////////////////////////////////////////////////////////////////
	private static int mtDocumentationCID = MtDatabase.allocCID(new MtAttribute.Loader("MtDocumentation", CID));

	public static MtAttribute getMtDocumentationAttribute(MtDatabase database)
    {
		return (MtAttribute)database.getCachedObject(mtDocumentationCID);
	}
	
	public final String getMtDocumentation() {
	    // Documentation is stored the same way as the source, through the text accessors.
	    return getText(getMtDocumentationAttribute(getMtDatabase()));
	}

	public final void setMtDocumentation(String value) {
	    setText(getMtDocumentationAttribute(getMtDatabase()), value);
	}

	public final void removeMtDocumentation() {
	    removeValue(getMtDocumentationAttribute(getMtDatabase()));
	}

	//////////////////////////////////////////////////////////////////////////////
	//MtActivation attribute methods
	//////////////////////////////////////////////////////////////////////////////
	private static int mtActivationCID = MtDatabase.allocCID(new MtAttribute.Loader("MtActivation", CID));

	public static MtAttribute getMtActivationAttribute(MtDatabase database)
    {
		return (MtAttribute)database.getCachedObject(mtActivationCID);
	}
	
	public final int getMtActivation() {
	    // Activation is a plain integer attribute; removeMtActivation deletes the stored value
	    // instead of setting a number.
	    return getInteger(getMtActivationAttribute(getMtDatabase()));
	}

	public final void setMtActivation(int value) {
	    setInteger(getMtActivationAttribute(getMtDatabase()), value);
	}

	public final void removeMtActivation() {
	    removeValue(getMtActivationAttribute(getMtDatabase()));
	}

	//////////////////////////////////////////////////////////////////////////////
	//MtScope attribute methods
	//////////////////////////////////////////////////////////////////////////////
	private static int mtScopeCID = MtDatabase.allocCID(new MtAttribute.Loader("MtScope", CID));

	public static MtAttribute getMtScopeAttribute(MtDatabase database)
    {
		return (MtAttribute)database.getCachedObject(mtScopeCID);
	}
	
	public final int getMtScope() {
	    // Scope is a plain integer attribute handled the same way as activation.
	    return getInteger(getMtScopeAttribute(getMtDatabase()));
	}

	public final void setMtScope(int value) {
	    setInteger(getMtScopeAttribute(getMtDatabase()), value);
	}

	public final void removeMtScope() {
	    removeValue(getMtScopeAttribute(getMtDatabase()));
	}

	//////////////////////////////////////////////////////////////////////////////
	//MtTriggerOf relationship methods
	//////////////////////////////////////////////////////////////////////////////
	private static int mtTriggerOfCID = MtDatabase.allocCID(new MtRelationship.Loader("MtTriggerOf", CID));

	public static MtRelationship getMtTriggerOfRelationship(MtDatabase database)
    {
		// The MtTriggerOf relationship is resolved by MtRelationship.Loader, scoped to this
		// class's CID when the class is cached and otherwise looked up by name across the
		// database.
		return (MtRelationship)database.getCachedObject(mtTriggerOfCID);
	}
	
	public final MtObject getMtTriggerOf() {
	    // The successor is returned as a plain MtObject, so callers cast it to the type they
	    // expect.
	    return getSuccessor(getMtTriggerOfRelationship(getMtDatabase()));
	}

	public final void setMtTriggerOf(MtObject succ) {
	    // Stores a single successor through setSuccessor.
	    setSuccessor(getMtTriggerOfRelationship(getMtDatabase()), succ);
	}

	public final void clearMtTriggerOf() {
	    // Clears the link through the list-clearing helper, the same call MtRelationship uses for
	    // its single inverse.
	    clearSuccessors(getMtTriggerOfRelationship(getMtDatabase()));
	}

}
