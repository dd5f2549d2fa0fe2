/*
 * Wraps a stored class-describing object so Java code can read and change a database schema, and
 * can create, count, iterate and delete instances of that class. Each schema element it uses is
 * registered once in a static field through MtDatabase.allocCID with a loader. These elements are
 * the MtClass class itself, the MtName attribute, the name dictionary, and the relationships to
 * attributes, relationships, superclasses, subclasses, methods and indexes. Each accessor fetches
 * its element back with db.getCachedObject before reading or writing values on this object.
 * Instance work goes through getContext() keyed by mtOid, and upcast or upcasts turn the raw
 * results into Java wrappers. Construction sets the name before adding any relationship, because
 * automatic inverses are named after the class.
 */
package com.ralrafen.reflect;

import com.ralrafen.MtDatabase;
import com.ralrafen.MtException;
import com.ralrafen.MtObjectIterator;
import com.ralrafen.MtObjectLoader;

/**
 * A class is a specific type of object. In addition to the specialized attributes,
 * relationships, and methods that are defined for objects of a particular type,
 * classes define behavior for creating new objects of that type.
 * 
 * @see MtObject
 */
public class MtClass
        extends MtObject
{
    /** Name of the class <code>MtClass</code> */
    public static final String CLASS = "MtClass";

    /**
     * Name of the superclass <code>MtObject</code><br>
     * All classes are derived from <code>MtObject</code>
     */
    public static final String OBJECT = "MtObject";

    /** Name of the class <code>MtAttribute</code> */
    public static final String ATTRIBUTE = "MtAttribute";

    /** Name of the class <code>MtType</code> */
    public static final String TYPE = "MtType";

    /** Name of the class <code>MtDomain</code> */
    public static final String DOMAIN = "MtDomain";

    /** Name of the class <code>MtRelationship</code> */
    public static final String RELATIONSHIP = "MtRelationship";

    /** Name of the class <code>MtIndex</code> */
    public static final String INDEX = "MtIndex";

    /** Name of the entry point dictionary <code>MtEntryPointDictionary</code> */
    public static final String ENTRY_POINT_DICTIONARY = "MtEntryPointDictionary";

    /** Name of the class <code>MtMethod</code> */
    public static final String METHOD = "MtMethod";

    /** Name of the class <code>MtTrigger</code> */
    public static final String TRIGGER = "MtTrigger";

    /**
     * Internal class.
     */
    public static class Loader
            implements MtObjectLoader
    {
        /**
         * Internal.
         * @param _mtName
         */
        public Loader(String _mtName)
        {
            super();
            mtName = _mtName;
        }

        /**
         * Internal.
         */
        public final Object load(MtDatabase database)
        {
            // Resolves the class by name through get each time the loader runs. A null result is
            // reported as an MtException with code NOSUCHCLASS, naming both the class and the
            // database.
            MtClass mc = MtClass.get(database, mtName);
            if (mc != null) {
                return mc;
            } else {
                throw new MtException(MtException.NOSUCHCLASS, "Class '" + mtName + "' not found in database " + database);
            }
        }

        /**
         * Schema name of the class to resolve, fixed at construction.
         */
        private final String mtName;
    }

    /**
     * Get the specified class.
     * 
     * @param db The database
     * @param name The name
     * @return The specified class
     */
    public static MtClass get(MtDatabase db, String name)
    {
        // Asks the context for the raw class by name, and upcast wraps it. The cast requires the
        // wrapper to be an MtClass. A null result passes through the cast unchanged, and
        // Loader.load relies on that to detect a missing class.
        return (MtClass) db.upcast(db.getContext().getClass(name));
    }

    /**
     * Create a new class.
     * 
     * @param db The database
     * @param name The name of the class to create
     * @see #deepRemove
     */
    public MtClass(MtDatabase db, String name)
    {
        // MtClass.getClass(db) is the stored class of all classes, so the new object becomes an
        // instance of MtClass. The name can be written only after this call returns.
        super(MtClass.getClass(db));
        setMtName(name);
    }

    /**
     * Builds a class in one step. A null attributes or relationships array is skipped. Attributes
     * replace the successor list through setMtAttributes. Relationships go through
     * addMtRelationships, so each one lacking an inverse gets an automatic one. setMtName must
     * stay before addMtRelationships because inverse names are built from getMtName.
     */
    public MtClass(MtDatabase db, String name, MtAttribute[] attributes, MtRelationship[] relationships)
    {
        super(MtClass.getClass(db));
        setMtName(name);
        if (attributes != null) {
            setMtAttributes(attributes);
        }
        if (relationships != null) {
            addMtRelationships(relationships);
        }
    }

    /**
     * Add an MT relationship. An automatic inverse relationship is created
     * when the relationship has none.
     * 
     * @param mr The relationship
     */
    public final void addMtRelationship(MtRelationship mr)
    {
        // For relationship Owns on class Person, a missing inverse is created as
        // Inverse_of_Owns_from_Person. It points at this class with the array {0, -1}, is flagged
        // automatic and is linked back to mr. A relationship that already has an inverse is
        // appended unchanged.
        if (mr.getMtInverseRelationship() == null) {
            String s = String.format("Inverse_of_%s_from_%s", mr.getMtName(), this.getMtName());
            MtRelationship ir = new MtRelationship(getMtDatabase(), s, this, new int[]{0, -1});
            ir.setMtAutomatic(true);
            mr.setMtInverseRelationship(ir);
        }
        // Appends to the same MtRelationships list that appendMtRelationships(MtRelationship)
        // uses, but that method creates no inverse.
        appendSuccessor(MtClass.getMtRelationshipsRelationship(getMtDatabase()), mr);
    }

    /**
     * Add an array of MT relationships.
     * 
     * @param mrs The relationships
     */
    public final void addMtRelationships(MtRelationship[] mrs)
    {
        // Adds the relationships in array order. An empty array does nothing, and a null array
        // throws NullPointerException from the enhanced for loop.
        for (MtRelationship m: mrs) {
            addMtRelationship(m);
        }
    }

    /**
     * Get the current number of allocated instances.
     * 
     * @return The instances number
     */
    public final long getInstanceNumber()
    {
        // Answered by the context for this class's mtOid, the same key that createInstance and the
        // iterators use.
        return getContext().getInstancesNumber(mtOid);
    }

    /**
     * Get the current number of own instances of the class.
     * 
     * @return The instances own number
     */
    public final long getOwnInstanceNumber()
    {
        return getContext().getOwnInstancesNumber(mtOid);
    }

    /**
     * Create an instance of the class.
     * 
     * @return The newly created object
     */
    public final MtObject createInstance()
    {
        // The context creates the raw object under this class's mtOid, and upcast returns its Java
        // wrapper, cast to MtObject.
        return (MtObject) getMtDatabase().upcast(getContext().createObject(mtOid));
    }

    /**
     * Create several instances of the class.
     * 
     * @param nb The number of objects to create
     * @return The newly created objects
     */
    public final MtObject[] createInstances(int nb)
    {
        // The cast to MtObject[] holds only if upcasts builds its array with the component class
        // passed, here MtObject.class.
        return (MtObject[]) createInstances(nb, MtObject.class);
    }

    /**
     * Create several instances of the class.
     * 
     * @param nb The number of objects to create
     * @param clazz The components class of the newly created objects
     * @return The newly created objects
     */
    public final Object createInstances(int nb, Class clazz)
    {
        // Creates nb raw objects in one context call, then upcasts wraps them into an array of the
        // given component class. Callers cast the Object result to an array of clazz.
        return getMtDatabase().upcasts(getContext().createObjects(mtOid, nb), clazz);
    }

    /**
     * @param <E>
     * Open an instance iterator on all instances of the class and its subclasses.
     * 
     * @see MtObjectIterator
     */
    public final <E extends MtObject> MtObjectIterator<E> instanceIterator()
    {
        // Delegates with attribute id 0 and element type MtObject.class. The other short overloads
        // fill in a missing argument the same way.
        return instanceIterator(0, MtObject.class);
    }

    /**
     * @param <E>
     * @param clazz
     */
    public final <E extends MtObject> MtObjectIterator<E> instanceIterator(Class clazz)
    {
        return instanceIterator(0, clazz);
    }

    /**
     * @param <E>
     * @param attributeCID
     */
    public final <E extends MtObject> MtObjectIterator<E> instanceIterator(int attributeCID)
    {
        return instanceIterator(attributeCID, MtObject.class);
    }

    /**
     * @param <E>
     * Open an instance iterator on all instances of the class and its subclasses,
     * returns values of the specified attribute.
     * 
     * @param attributeCID Object id of an attribute
     * @param clazz Type of the iterated object
     * @see MtObjectIterator
     */
    public final <E extends MtObject> MtObjectIterator<E> instanceIterator(int attributeCID, Class clazz)
    {
        // Opens a context stream over this class's mtOid and the given attribute id, and wraps it
        // in an MtObjectIterator that upcasts its entries to clazz.
        return new MtObjectIterator<>(getMtDatabase(), getContext().openInstancesStream(
                mtOid,
                attributeCID),
                clazz);
    }

    /**
     * @param <E>
     * Open an instance iterator on all instances of the class.
     * 
     * @see MtObjectIterator
     */
    public final <E extends MtObject> MtObjectIterator<E> ownInstanceIterator()
    {
        return ownInstanceIterator(0, MtObject.class);
    }

    /**
     * @param <E>
     * @param clazz
     */
    public final <E extends MtObject> MtObjectIterator<E> ownInstanceIterator(Class clazz)
    {
        return ownInstanceIterator(0, clazz);
    }

    /**
     * @param <E>
     * @param attributeCID
     */
    public final <E extends MtObject> MtObjectIterator<E> ownInstanceIterator(int attributeCID)
    {
        return ownInstanceIterator(attributeCID, MtObject.class);
    }

    /**
     * @param <E>
     * Open an instance iterator on all instances of the class,
     * returns values of the specified attribute.
     * 
     * @param attributeCID Object id of an attribute
     * @param clazz Types of the iterated objects
     * @see MtObjectIterator
     */
    public final <E extends MtObject> MtObjectIterator<E> ownInstanceIterator(int attributeCID, Class clazz)
    {
        // Same as instanceIterator(int, Class), except that the stream is opened with
        // openOwnInstancesStream.
        return new MtObjectIterator<>(getMtDatabase(),
                getContext().openOwnInstancesStream(mtOid, attributeCID),
                clazz);
    }


    /**
     * Each getAll method below asks the context by mtOid and upcasts the raw array to the named
     * element class. In contrast, getMtAttributes and the other relationship getters read this
     * object's successor lists directly.
     */
    public final MtAttribute[] getAllMtAttributes()
    {
        return (MtAttribute[]) getMtDatabase().upcasts(getContext().getAllAttributes(mtOid), MtAttribute.class);
    }

    public final MtRelationship[] getAllMtRelationships()
    {
        return (MtRelationship[]) getMtDatabase().upcasts(getContext().getAllRelationships(mtOid), MtRelationship.class);
    }

    public final MtRelationship[] getAllMtInverseRelationships()
    {
        return (MtRelationship[]) getMtDatabase().upcasts(getContext().getAllInverseRelationships(mtOid),
                MtRelationship.class);
    }

    public final MtClass[] getAllMtSuperclasses()
    {
        return (MtClass[]) getMtDatabase().upcasts(getContext().getAllSuperclasses(mtOid), MtClass.class);
    }

    public final MtClass[] getAllMtSubclasses()
    {
        return (MtClass[]) getMtDatabase().upcasts(getContext().getAllSubclasses(mtOid), MtClass.class);
    }

    public final MtMethod[] getAllMtMethods()
    {
        return (MtMethod[]) getMtDatabase().upcasts(getContext().getAllMethods(mtOid), MtMethod.class);
    }

    /**
     * Remove the class together with the indexes, attributes and relationships
     * that belong to this class only.
     */
    public void deepRemove()
    {
        // All arrays are fetched up front, so each loop walks a snapshot taken before any member
        // is removed.
        MtIndex[] indexes = getMtIndexes();
        for (int i = 0; i < indexes.length; i++) {
            // An index is removed with the class only when this class is its sole class. An index
            // shared by two classes reports 2 and is kept.
            if (indexes[i].getMtClassesSize() == 1) {
                indexes[i].deepRemove();
            }
        }
        MtAttribute[] attributes = getMtAttributes();
        for (int i = 0; i < attributes.length; i++) {
            // Attributes follow the same rule: one is removed only when it is attached to this
            // class alone.
            if (attributes[i].getMtAttributeOfSize() == 1) {
                attributes[i].deepRemove();
            }
        }
        MtRelationship[] relationships = getMtRelationships();
        for (int i = 0; i < relationships.length; i++) {
            // Relationships are removed only when this class is their single owner.
            if (relationships[i].getMtRelationshipOfSize() == 1) {
                relationships[i].deepRemove();
            }
        }
        // MtSuccessorOf lists the relationships that have this class among their successors. One
        // whose only successor is this class is removed as well.
        MtRelationship[] successorOfs = getMtSuccessorOf();
        for (int i = 0; i < successorOfs.length; i++) {
            if (successorOfs[i].getMtSuccessorsSize() == 1) {
                successorOfs[i].deepRemove();
            }
        }
        // The class itself is removed last, after the dependents that checked their sizes against
        // it.
        super.deepRemove();        
    }
    
    /**
     * Delete all instances of the class.
     */
    public void removeAllInstances()
    {
        // Walks the instanceIterator() stream in batches requested with next(1024) and
        // deep-removes every object of each batch.
        MtObjectIterator instances = this.instanceIterator();
        while (instances.hasNext()) {
            MtObject[] objs = instances.next(1024);
            for (int i = 0; i < objs.length; i++) {
                objs[i].deepRemove();
            }
        }
    }
    
    /**
     * Delete all own instances of the class.
     */
    public void removeAllOwnInstances()
    {
        // Same batch loop as removeAllInstances, but over the own-instances stream.
        MtObjectIterator instances = this.ownInstanceIterator();
        while (instances.hasNext()) {
            MtObject[] objs = instances.next(1024);
            for (int i = 0; i < objs.length; i++) {
                objs[i].deepRemove();
            }
        }
    }
    
    /**
     * Java runs static initializers in textual order, so this id must be assigned before the
     * attribute and relationship loaders below read CID. If it were moved lower, they would
     * receive 0.
     */
    private static int CID = MtDatabase.allocCID(new Loader(CLASS));

    /**
     * Returns the stored class object for MtClass itself, found by the id allocated for a Loader
     * of CLASS.
     */
    public static MtClass getClass(MtDatabase db)
    {
        return (MtClass) db.getCachedObject(CID);
    }

    /**
     * Wraps an existing stored object by its oid.
     */
    public MtClass(MtDatabase db, int oid)
    {
        super(db, oid);
    }

    /**
     * Passes class mc to the superclass constructor, the same path the public constructors take
     * with MtClass.getClass(db).
     */
    protected MtClass(MtClass mc)
    {
        super(mc);
    }

    /**
     * Static helpers over all stored classes. Each resolves the MtClass class object for db and
     * delegates with MtClass.class as the element type.
     */
    public static <E extends MtObject> MtObjectIterator<E> instanceIterator(MtDatabase db)
    {
        return MtClass.getClass(db).instanceIterator(MtClass.class);
    }

    public static <E extends MtObject> MtObjectIterator<E> instanceIterator(MtDatabase db, int attributeCID)
    {
        return MtClass.getClass(db).instanceIterator(attributeCID, MtClass.class);
    }

    public static long getInstanceNumber(MtDatabase db)
    {
        return MtClass.getClass(db).getInstanceNumber();
    }

    public static <E extends MtObject> MtObjectIterator<E> ownInstanceIterator(MtDatabase db)
    {
        return MtClass.getClass(db).ownInstanceIterator(MtClass.class);
    }

    public static <E extends MtObject> MtObjectIterator<E> ownInstanceIterator(MtDatabase db, int attributeCID)
    {
        return MtClass.getClass(db).ownInstanceIterator(attributeCID, MtClass.class);
    }

    public static long getOwnInstanceNumber(MtDatabase db)
    {
        return MtClass.getClass(db).getOwnInstanceNumber();
    }

    /**
     * Registers attribute MtName of the MtClass class. The getters and setters below act on this
     * object's value for it.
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

    /**
     * Loader for the entry point dictionary MtNameDictionary. MtDomain registers a loader under
     * the same name, and each lookup here passes MtClass.getClass(db) together with the key.
     */
    private static int mtNameDictionaryDictionaryCID = MtDatabase.allocCID(new MtEntryPointDictionary.Loader("MtNameDictionary"));

    public static MtEntryPointDictionary getMtNameDictionaryDictionary(MtDatabase db)
    {
        return (MtEntryPointDictionary) db.getCachedObject(mtNameDictionaryDictionaryCID);
    }

    /**
     * Looks up by name through the dictionary, unlike get, which asks the context directly. The
     * result is cast to MtClass.
     */
    public static MtClass lookupMtNameDictionary(MtDatabase db, String v)
    {
        return (MtClass) getMtNameDictionaryDictionary(db).lookup(v, MtClass.getClass(db));
    }

    public static <E extends MtObject> MtObjectIterator<E> mtNameDictionaryIterator(MtDatabase db, String v)
    {
        return getMtNameDictionaryDictionary(db).iterator(v, MtClass.getClass(db), MtClass.class);
    }

    /**
     * Variant that takes the class and attribute id explicitly instead of using
     * MtClass.getClass(db).
     */
    public static <E extends MtObject> MtObjectIterator<E> mtNameDictionaryIterator(MtDatabase db, String v, MtClass mc, int attributeCID)
    {
        return getMtNameDictionaryDictionary(db).iterator(v, mc, attributeCID, MtClass.class);
    }

    /**
     * Relationship from a class to its attributes. Each accessor below fetches it by this id and
     * acts on this object's successor list.
     */
    private static int mtAttributesCID = MtDatabase.allocCID(new MtRelationship.Loader("MtAttributes", CID));

    public static MtRelationship getMtAttributesRelationship(MtDatabase db)
    {
        return (MtRelationship) db.getCachedObject(mtAttributesCID);
    }

    public final MtAttribute[] getMtAttributes()
    {
        return (MtAttribute[]) getSuccessors(MtClass.getMtAttributesRelationship(getMtDatabase()), MtAttribute.class);
    }

    public final int getMtAttributesSize()
    {
        return getSuccessorSize(MtClass.getMtAttributesRelationship(getMtDatabase()));
    }

    public final <E extends MtObject> MtObjectIterator<E> mtAttributesIterator()
    {
        return successorIterator(MtClass.getMtAttributesRelationship(getMtDatabase()), MtAttribute.class);
    }

    public final void setMtAttributes(MtAttribute[] v)
    {
        // Replaces the whole successor list with v.
        setSuccessors(MtClass.getMtAttributesRelationship(getMtDatabase()), v);
    }

    public final void prependMtAttributes(MtAttribute v)
    {
        prependSuccessor(MtClass.getMtAttributesRelationship(getMtDatabase()), v);
    }

    public final void appendMtAttributes(MtAttribute v)
    {
        appendSuccessor(MtClass.getMtAttributesRelationship(getMtDatabase()), v);
    }

    public final void appendMtAttributes(MtAttribute[] v)
    {
        // The array form uses addSuccessors, while the single form uses appendSuccessor.
        addSuccessors(MtClass.getMtAttributesRelationship(getMtDatabase()), v);
    }

    public void removeMtAttributes(MtAttribute[] v)
    {
        removeSuccessors(MtClass.getMtAttributesRelationship(getMtDatabase()), v);
    }

    public void removeMtAttributes(MtAttribute v)
    {
        removeSuccessor(MtClass.getMtAttributesRelationship(getMtDatabase()), v);
    }

    public final void clearMtAttributes()
    {
        clearSuccessors(MtClass.getMtAttributesRelationship(getMtDatabase()));
    }

    /**
     * addMtRelationship also fills this list and adds automatic inverses. The set, prepend and
     * append methods below add entries without that step.
     */
    private static int mtRelationshipsCID = MtDatabase.allocCID(new MtRelationship.Loader("MtRelationships", CID));

    public static MtRelationship getMtRelationshipsRelationship(MtDatabase db)
    {
        return (MtRelationship) db.getCachedObject(mtRelationshipsCID);
    }

    public final MtRelationship[] getMtRelationships()
    {
        return (MtRelationship[]) getSuccessors(MtClass.getMtRelationshipsRelationship(getMtDatabase()),
                MtRelationship.class);
    }

    public final int getMtRelationshipsSize()
    {
        return getSuccessorSize(MtClass.getMtRelationshipsRelationship(getMtDatabase()));
    }

    public final <E extends MtObject> MtObjectIterator<E> mtRelationshipsIterator()
    {
        return successorIterator(MtClass.getMtRelationshipsRelationship(getMtDatabase()), MtRelationship.class);
    }

    public final void setMtRelationships(MtRelationship[] v)
    {
        setSuccessors(MtClass.getMtRelationshipsRelationship(getMtDatabase()), v);
    }

    public final void prependMtRelationships(MtRelationship v)
    {
        prependSuccessor(MtClass.getMtRelationshipsRelationship(getMtDatabase()), v);
    }

    public final void appendMtRelationships(MtRelationship v)
    {
        appendSuccessor(MtClass.getMtRelationshipsRelationship(getMtDatabase()), v);
    }

    public final void appendMtRelationships(MtRelationship[] v)
    {
        addSuccessors(MtClass.getMtRelationshipsRelationship(getMtDatabase()), v);
    }

    public void removeMtRelationships(MtRelationship[] v)
    {
        removeSuccessors(MtClass.getMtRelationshipsRelationship(getMtDatabase()), v);
    }

    public void removeMtRelationships(MtRelationship v)
    {
        removeSuccessor(MtClass.getMtRelationshipsRelationship(getMtDatabase()), v);
    }

    public final void clearMtRelationships()
    {
        clearSuccessors(MtClass.getMtRelationshipsRelationship(getMtDatabase()));
    }

    /**
     * The superclass list is fully writable here, while MtSubclasses has only read accessors.
     */
    private static int mtSuperclassesCID = MtDatabase.allocCID(new MtRelationship.Loader("MtSuperclasses", CID));

    public static MtRelationship getMtSuperclassesRelationship(MtDatabase db)
    {
        return (MtRelationship) db.getCachedObject(mtSuperclassesCID);
    }

    public final MtClass[] getMtSuperclasses()
    {
        return (MtClass[]) getSuccessors(MtClass.getMtSuperclassesRelationship(getMtDatabase()), MtClass.class);
    }

    public final int getMtSuperclassesSize()
    {
        return getSuccessorSize(MtClass.getMtSuperclassesRelationship(getMtDatabase()));
    }

    public final <E extends MtObject> MtObjectIterator<E> mtSuperclassesIterator()
    {
        return successorIterator(MtClass.getMtSuperclassesRelationship(getMtDatabase()), MtClass.class);
    }

    public final void setMtSuperclasses(MtClass[] v)
    {
        setSuccessors(MtClass.getMtSuperclassesRelationship(getMtDatabase()), v);
    }

    public final void prependMtSuperclasses(MtClass v)
    {
        prependSuccessor(MtClass.getMtSuperclassesRelationship(getMtDatabase()), v);
    }

    public final void appendMtSuperclasses(MtClass v)
    {
        appendSuccessor(MtClass.getMtSuperclassesRelationship(getMtDatabase()), v);
    }

    public final void appendMtSuperclasses(MtClass[] v)
    {
        addSuccessors(MtClass.getMtSuperclassesRelationship(getMtDatabase()), v);
    }

    public void removeMtSuperclasses(MtClass[] v)
    {
        removeSuccessors(MtClass.getMtSuperclassesRelationship(getMtDatabase()), v);
    }

    public void removeMtSuperclasses(MtClass v)
    {
        removeSuccessor(MtClass.getMtSuperclassesRelationship(getMtDatabase()), v);
    }

    public final void clearMtSuperclasses()
    {
        clearSuccessors(MtClass.getMtSuperclassesRelationship(getMtDatabase()));
    }

    /**
     * Only read accessors exist for MtSuccessorOf. deepRemove reads this list to find
     * relationships whose single successor is this class.
     */
    private static int mtSuccessorOfCID = MtDatabase.allocCID(new MtRelationship.Loader("MtSuccessorOf", CID));

    public static MtRelationship getMtSuccessorOfRelationship(MtDatabase db)
    {
        return (MtRelationship) db.getCachedObject(mtSuccessorOfCID);
    }

    public final MtRelationship[] getMtSuccessorOf()
    {
        return (MtRelationship[]) getSuccessors(MtClass.getMtSuccessorOfRelationship(getMtDatabase()),
                MtRelationship.class);
    }

    public final int getMtSuccessorOfSize()
    {
        return getSuccessorSize(MtClass.getMtSuccessorOfRelationship(getMtDatabase()));
    }

    public final <E extends MtObject> MtObjectIterator<E> mtSuccessorOfIterator()
    {
        return successorIterator(MtClass.getMtSuccessorOfRelationship(getMtDatabase()), MtRelationship.class);
    }

    /**
     * Subclasses are exposed read-only, while getAllMtSubclasses asks the context instead.
     */
    private static int mtSubclassesCID = MtDatabase.allocCID(new MtRelationship.Loader("MtSubclasses", CID));

    public static MtRelationship getMtSubclassesRelationship(MtDatabase db)
    {
        return (MtRelationship) db.getCachedObject(mtSubclassesCID);
    }

    public final MtClass[] getMtSubclasses()
    {
        return (MtClass[]) getSuccessors(MtClass.getMtSubclassesRelationship(getMtDatabase()), MtClass.class);
    }

    public final int getMtSubclassesSize()
    {
        return getSuccessorSize(MtClass.getMtSubclassesRelationship(getMtDatabase()));
    }

    public final <E extends MtObject> MtObjectIterator<E> mtSubclassesIterator()
    {
        return successorIterator(MtClass.getMtSubclassesRelationship(getMtDatabase()), MtClass.class);
    }

    /**
     * Methods are exposed read-only, while getAllMtMethods asks the context instead.
     */
    private static int mtMethodsCID = MtDatabase.allocCID(new MtRelationship.Loader("MtMethods", CID));

    public static MtRelationship getMtMethodsRelationship(MtDatabase db)
    {
        return (MtRelationship) db.getCachedObject(mtMethodsCID);
    }

    public final MtMethod[] getMtMethods()
    {
        return (MtMethod[]) getSuccessors(MtClass.getMtMethodsRelationship(getMtDatabase()), MtMethod.class);
    }

    public final int getMtMethodsSize()
    {
        return getSuccessorSize(MtClass.getMtMethodsRelationship(getMtDatabase()));
    }

    public final <E extends MtObject> MtObjectIterator<E> mtMethodsIterator()
    {
        return successorIterator(MtClass.getMtMethodsRelationship(getMtDatabase()), MtMethod.class);
    }

    /**
     * deepRemove reads this list to find indexes used only by this class.
     */
    private static int mtIndexesCID = MtDatabase.allocCID(new MtRelationship.Loader("MtIndexes", CID));

    public static MtRelationship getMtIndexesRelationship(MtDatabase db)
    {
        return (MtRelationship) db.getCachedObject(mtIndexesCID);
    }

    public final MtIndex[] getMtIndexes()
    {
        return (MtIndex[]) getSuccessors(MtClass.getMtIndexesRelationship(getMtDatabase()), MtIndex.class);
    }

    public final int getMtIndexesSize()
    {
        return getSuccessorSize(MtClass.getMtIndexesRelationship(getMtDatabase()));
    }

    public final <E extends MtObject> MtObjectIterator<E> mtIndexesIterator()
    {
        return successorIterator(MtClass.getMtIndexesRelationship(getMtDatabase()), MtIndex.class);
    }
}
