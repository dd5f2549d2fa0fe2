/*
 * Models a relationship object in the database schema and gives typed access to its stored values.
 * Class-load-time static fields reserve a CID through MtDatabase.allocCID, each with a loader that
 * names the schema item to resolve. Every accessor fetches the attribute or relationship object
 * for its CID from the database cache, then hands it to an inherited MtObject get/set helper. The
 * nested Loader resolves a relationship by name, scoped to a class when that class is cached.
 * removeBoth and deepRemove delete a relationship together with its inverse.
 */
package com.ralrafen.reflect;

import com.ralrafen.MtDatabase;
import com.ralrafen.MtException;
import com.ralrafen.MtObjectIterator;
import com.ralrafen.MtObjectLoader;

public class MtRelationship extends MtObject {
    // ////////////////////////////////////////////////////////////////////////////
    // Relationship names
    // ////////////////////////////////////////////////////////////////////////////
    public final static String SUPERCLASSES = "MtSuperclasses";
    /**
     * Each constant is the stored name of a schema relationship; any of them can be passed as the
     * name argument of get or of Loader.
     */
    public final static String SUBCLASSES = "MtSubclasses";
    public final static String ATTRIBUTES = "MtAttributes";
    public final static String ATTRIBUTE_OF = "MtAttributeOf";
    public final static String RELATIONSHIPS = "MtRelationships";
    public final static String RELATIONSHIP_OF = "MtRelationshipOf";
    public final static String ATTRIBUTE_TYPE = "MtAttributeType";
    public final static String ATTRIBUTE_TYPE_OF = "MtAttributeTypeOf";
    public final static String INVERSE_RELATIONSHIP = "MtInverseRelationship";
    public final static String SUCCESSORS = "MtSuccessors";
    public final static String SUCCESSOR_OF = "MtSuccessorOf";
    public final static String CLASSES = "MtClasses";
    public final static String INDEXES = "MtIndexes";
    public final static String CRITERIA = "MtCriteria";
    public final static String CRITERION_OF = "MtCriterionOf";
    public final static String ENTRY_POINT = "MtEntryPoint";
    public final static String ENTRY_POINT_OF = "MtEntryPointOf";
    public final static String METHODS = "MtMethods";
    public final static String METHOD_OF = "MtMethodOf";
    public final static String TRIGGERS = "MtTriggers";
    public final static String TRIGGER_OF = "MtTriggerOf";

    // //////////////////////////////////////////////////////////////////////////////
    // Object loader that looks up a relationship by its class and its name
    // //////////////////////////////////////////////////////////////////////////////
    public static class Loader implements MtObjectLoader {
        /**
         * Name of the relationship that load will resolve.
         */
        private final String mtName;
        /**
         * CID of the class that owns the relationship; load uses it to narrow the lookup to that
         * class.
         */
        private final int classCID;

        public Loader(String mtName, int classCID) {
            this.mtName = mtName;
            this.classCID = classCID;
        }

        @Override
        public final Object load(MtDatabase database) {
            // When the owning class object is not in the cache (null here), load falls back to a
            // database-wide lookup by name; for example, Loader("MtSuccessors", CID) searches
            // inside the MtRelationship class when that class is cached.
            MtClass mtClass = (MtClass) database.getCachedObject(classCID);
            MtRelationship relationship =
                mtClass != null ? get(database, mtName, mtClass) : get(database,
                    mtName);
            // A null from either lookup is turned into an MtException with code NOSUCHREL that
            // names the relationship and the database, so load never returns null.
            if (relationship == null)
                throw new MtException(MtException.NOSUCHREL, "Relationship '" + mtName
                    + "' not found in database " + database);
            return relationship;
        }
    }

    // ////////////////////////////////////////////////////////////////////////////
    // Lookup utils.
    // ////////////////////////////////////////////////////////////////////////////
    public static MtRelationship get(MtDatabase database, String name,
        MtClass mtClass) {
        // Asks the database context for the relationship with this name on the class whose oid is
        // mtClass.mtOid, then upcasts the result into its Java object; mtClass must not be null
        // because its mtOid field is read.
        return (MtRelationship) database.upcast(database.getContext()
            .getClassRelationship(mtClass.mtOid, name));
    }

    public static MtRelationship get(MtDatabase database, String name) {
        // Same as the class-scoped get, but the context matches on the name alone, with no class
        // restriction.
        return (MtRelationship) database.upcast(database.getContext()
            .getRelationship(name));
    }

    // ////////////////////////////////////////////////////////////////////////////
    // Constructors
    // ////////////////////////////////////////////////////////////////////////////
    public MtRelationship(MtDatabase database, String name) {
        // The new object's class is read from the cache under CID, so the MtRelationship class
        // must be loadable in this database; the name is stored right after creation.
        super(MtRelationship.getClass(database));
        setMtName(name);
    }

    public MtRelationship(MtDatabase database, String name, MtClass mtSuccessor,
        int[] mtCardinality) {
        super(MtRelationship.getClass(database));
        setMtName(name);
        // A non-null successor is stored as a one-element successor list; a null successor or a
        // null cardinality leaves that value unset.
        if (mtSuccessor != null)
            setMtSuccessors(new MtClass[] { mtSuccessor });
        if (mtCardinality != null)
            setMtCardinality(mtCardinality);
    }

    public MtRelationship(MtDatabase database, String name, MtClass mtSuccessor,
        int[] mtCardinality, String mtInverseRelationshipName,
        MtClass mtInverseSuccessor, int[] mtInverseCardinality) {
        super(MtRelationship.getClass(database));
        setMtName(name);
        if (mtSuccessor != null)
            setMtSuccessors(new MtClass[] { mtSuccessor });
        if (mtCardinality != null)
            setMtCardinality(mtCardinality);
        // The inverse is built with the four-argument constructor under its own name, successor
        // and cardinality, and this object points to it through MtInverseRelationship; this
        // constructor does not set MtInverseRelationship on the inverse.
        setMtInverseRelationship(new MtRelationship(database,
            mtInverseRelationshipName, mtInverseSuccessor, mtInverseCardinality));
    }
    
    /**
     * The inverse is removed before this object. The equals(this) test stops a relationship that
     * is its own inverse from being removed twice.
     */
    public final void removeBoth() {
        MtRelationship mtInverseRelationship = getMtInverseRelationship();
        // A relationship built without an inverse (and not yet added to a class) has none to remove.
        if (mtInverseRelationship != null && !mtInverseRelationship.equals(this))
            mtInverseRelationship.remove();
        remove();
    }

    @Override
    public void deepRemove() {
        // Deep removal of a relationship therefore also removes its inverse.
        removeBoth();
    }

    // ////////////////////////////////////////////////////////////////////////////
    // Class/Relationship/Attribute CIDs
    // ////////////////////////////////////////////////////////////////////////////
    private static int CID = MtDatabase.allocCID(new MtClass.Loader(
        "MtRelationship"));

    /**
     * Returns the MtClass object that the CID loader resolves by the class name "MtRelationship";
     * every static accessor and constructor in this class goes through it.
     */
    public static MtClass getClass(MtDatabase database) {
        return (MtClass) database.getCachedObject(CID);
    }

    // ////////////////////////////////////////////////////////////////////////////
    // Constructors
    // ////////////////////////////////////////////////////////////////////////////
    public MtRelationship(MtDatabase database, int oid) {
        // Wraps an object that is already stored under the given oid, rather than creating a new
        // one.
        super(database, oid);
    }

    protected MtRelationship(MtClass cls) {
        // Lets a subclass create an instance of its own class object instead of the MtRelationship
        // class.
        super(cls);
    }

    // ////////////////////////////////////////////////////////////////////////////
    // Class iterators
    // The SuppressWarnings annotations remove the "unchecked cast" warning.
    // ////////////////////////////////////////////////////////////////////////////
    @SuppressWarnings("unchecked")
    public static <E extends MtObject> MtObjectIterator<E> instanceIterator(
        MtDatabase database) {
        // MtRelationship.class is passed as the element type, and the cast to E is unchecked, so
        // the caller's choice of E must fit the objects returned.
        return (MtObjectIterator<E>) getClass(database).instanceIterator(MtRelationship.class);
    }

    public static long getInstanceNumber(MtDatabase database) {
        // The count comes straight from the class object.
        return getClass(database).getInstanceNumber();
    }

    @SuppressWarnings("unchecked")
    public static <E extends MtObject> MtObjectIterator<E> instanceIterator(
        MtDatabase database, int pid) {
        // Same as the iterator above, with pid forwarded unchanged to the class iterator.
        return (MtObjectIterator<E>) getClass(database).instanceIterator(pid,
            MtRelationship.class);
    }

    @SuppressWarnings("unchecked")
    public static <E extends MtObject> MtObjectIterator<E> ownInstanceIterator(
        MtDatabase database) {
        // The own-instance variants call the class's ownInstanceIterator and getOwnInstanceNumber
        // instead of the general ones.
        return (MtObjectIterator<E>) getClass(database).ownInstanceIterator(MtRelationship.class);
    }

    public static long getOwnInstanceNumber(MtDatabase database) {
        return getClass(database).getOwnInstanceNumber();
    }

    @SuppressWarnings("unchecked")
    public static <E extends MtObject> MtObjectIterator<E> ownInstanceIterator(
        MtDatabase database, int pid) {
        return (MtObjectIterator<E>) getClass(database).ownInstanceIterator(pid,
            MtRelationship.class);
    }

    // ////////////////////////////////////////////////////////////////////////////
    // MtName attribute methods
    // ////////////////////////////////////////////////////////////////////////////
    private static int mtNameCID = MtDatabase.allocCID(new MtAttribute.Loader(
        "MtName", CID));

    /**
     * The loader for mtNameCID captures CID, which is already assigned because Java runs static
     * field initializers in source order and CID is declared earlier; if CID were declared below
     * these fields, the loaders would capture 0.
     */
    public static MtAttribute getMtNameAttribute(MtDatabase database) {
        return (MtAttribute) database.getCachedObject(mtNameCID);
    }

    public final String getMtName() {
        // The name is read through the inherited string accessor, with the attribute object
        // resolved for this object's own database.
        return getString(getMtNameAttribute(getMtDatabase()));
    }

    public final void setMtName(String value) {
        setString(getMtNameAttribute(getMtDatabase()), value);
    }

    public final void removeMtName() {
        removeValue(getMtNameAttribute(getMtDatabase()));
    }

    // ////////////////////////////////////////////////////////////////////////////
    // Dictionary for MtName
    // The SuppressWarnings annotations remove the "unchecked cast" warning.
    // ////////////////////////////////////////////////////////////////////////////
    private static int mtNameDictionaryDictionaryCID = MtDatabase.allocCID(new MtEntryPointDictionary.Loader(
        "MtNameDictionary"));

    public static MtEntryPointDictionary getMtNameDictionaryDictionary(
        MtDatabase database) {
        // Returns the entry-point dictionary loaded by the name "MtNameDictionary", which the
        // lookups below search by key.
        return (MtEntryPointDictionary) database.getCachedObject(mtNameDictionaryDictionaryCID);
    }

    public static MtRelationship lookupMtNameDictionary(MtDatabase database,
        String keyValue) {
        // The lookup is limited to the MtRelationship class, and its result is cast to
        // MtRelationship.
        return (MtRelationship) getMtNameDictionaryDictionary(database).lookup(
            keyValue, getClass(database));
    }

    @SuppressWarnings("unchecked")
    public static <E extends MtObject> MtObjectIterator<E> mtNameDictionaryIterator(
        MtDatabase database, String keyValue) {
        // Iterates over every entry whose key equals keyValue, limited to the MtRelationship
        // class.
        return (MtObjectIterator<E>) getMtNameDictionaryDictionary(database).iterator(
            keyValue, getClass(database), MtRelationship.class);
    }

    @SuppressWarnings("unchecked")
    public static <E extends MtObject> MtObjectIterator<E> mtNameDictionaryIterator(
        MtDatabase database, String keyValue, MtClass mtClass, int mask) {
        // The caller supplies the class filter and the mask, which are passed to the dictionary
        // unchanged.
        return (MtObjectIterator<E>) getMtNameDictionaryDictionary(database).iterator(
            keyValue, mtClass, mask, MtRelationship.class);
    }

    // ////////////////////////////////////////////////////////////////////////////
    // MtCardinality attribute methods
    // ////////////////////////////////////////////////////////////////////////////
    private static int mtCardinalityCID = MtDatabase.allocCID(new MtAttribute.Loader(
        "MtCardinality", CID));

    public static MtAttribute getMtCardinalityAttribute(MtDatabase database) {
        return (MtAttribute) database.getCachedObject(mtCardinalityCID);
    }

    public final int[] getMtCardinality() {
        // Cardinality is stored as an integer list, which the constructors set straight from the
        // caller's int array.
        return getIntegers(getMtCardinalityAttribute(getMtDatabase()));
    }

    public final void setMtCardinality(int[] value) {
        setIntegers(getMtCardinalityAttribute(getMtDatabase()), value);
    }

    public final void removeMtCardinality() {
        removeValue(getMtCardinalityAttribute(getMtDatabase()));
    }

    public final long getMtCardinalitySize() {
        // Returns the list length as a long, which matches the long first index taken by the
        // element accessors below.
        return getListSize(getMtCardinalityAttribute(getMtDatabase()));
    }

    public final int getMtCardinalityElements(int[] value, long first, int len) {
        // Partial read: the window is the first index plus the len count, and the int result is
        // the value of the inherited helper.
        return getIntegersElements(getMtCardinalityAttribute(getMtDatabase()),
            value, len, first);
    }

    public final void setMtCardinalityElements(int[] value, long first,
        int len, boolean trunc) {
        // Partial write over the same kind of window; trunc is forwarded unchanged to the
        // inherited helper.
        setIntegersElements(getMtCardinalityAttribute(getMtDatabase()), value,
            len, first, trunc);
    }

    // ////////////////////////////////////////////////////////////////////////////
    // MtPreserveOrder attribute methods
    // ////////////////////////////////////////////////////////////////////////////
    private static int mtPreserveOrderCID = MtDatabase.allocCID(new MtAttribute.Loader(
        "MtPreserveOrder", CID));

    public static MtAttribute getMtPreserveOrderAttribute(MtDatabase database) {
        return (MtAttribute) database.getCachedObject(mtPreserveOrderCID);
    }

    public final boolean getMtPreserveOrder() {
        // Boolean flag attribute; the sharable and automatic flags below use the same
        // get/set/remove pattern.
        return getBoolean(getMtPreserveOrderAttribute(getMtDatabase()));
    }

    public final void setMtPreserveOrder(boolean value) {
        setBoolean(getMtPreserveOrderAttribute(getMtDatabase()), value);
    }

    public final void removeMtPreserveOrder() {
        removeValue(getMtPreserveOrderAttribute(getMtDatabase()));
    }

    // ////////////////////////////////////////////////////////////////////////////
    // MtSharable attribute methods
    // ////////////////////////////////////////////////////////////////////////////
    private static int mtSharableCID = MtDatabase.allocCID(new MtAttribute.Loader(
        "MtSharable", CID));

    public static MtAttribute getMtSharableAttribute(MtDatabase database) {
        return (MtAttribute) database.getCachedObject(mtSharableCID);
    }

    public final boolean getMtSharable() {
        return getBoolean(getMtSharableAttribute(getMtDatabase()));
    }

    public final void setMtSharable(boolean value) {
        setBoolean(getMtSharableAttribute(getMtDatabase()), value);
    }

    public final void removeMtSharable() {
        removeValue(getMtSharableAttribute(getMtDatabase()));
    }

    // ////////////////////////////////////////////////////////////////////////////
    // MtAutomatic attribute methods
    // ////////////////////////////////////////////////////////////////////////////
    private static int mtAutomaticCID = MtDatabase.allocCID(new MtAttribute.Loader(
        "MtAutomatic", CID));

    public static MtAttribute getMtAutomaticAttribute(MtDatabase database) {
        return (MtAttribute) database.getCachedObject(mtAutomaticCID);
    }

    public final boolean getMtAutomatic() {
        return getBoolean(getMtAutomaticAttribute(getMtDatabase()));
    }

    public final void setMtAutomatic(boolean value) {
        setBoolean(getMtAutomaticAttribute(getMtDatabase()), value);
    }

    public final void removeMtAutomatic() {
        removeValue(getMtAutomaticAttribute(getMtDatabase()));
    }

    // ////////////////////////////////////////////////////////////////////////////
    // MtSuccessors relationship methods
    // ////////////////////////////////////////////////////////////////////////////
    private static int mtSuccessorsCID = MtDatabase.allocCID(new Loader(
        "MtSuccessors", CID));

    public static MtRelationship getMtSuccessorsRelationship(MtDatabase database) {
        // Resolved by the nested Loader, scoped to the MtRelationship class when that class is
        // cached.
        return (MtRelationship) database.getCachedObject(mtSuccessorsCID);
    }

    public final MtClass[] getMtSuccessors() {
        // MtClass.class tells the helper which element type to build, which the cast to MtClass[]
        // relies on.
        return (MtClass[]) getSuccessors(getMtSuccessorsRelationship(getMtDatabase()),
            MtClass.class);
    }

    public final int getMtSuccessorsSize() {
        return getSuccessorSize(getMtSuccessorsRelationship(getMtDatabase()));
    }

    @SuppressWarnings("unchecked")
    public final <E extends MtObject> MtObjectIterator<E> mtSuccessorsIterator() {
        return (MtObjectIterator<E>) successorIterator(getMtSuccessorsRelationship(getMtDatabase()),
            MtClass.class);
    }

    public final void setMtSuccessors(MtClass[] refs) {
        // Replaces the whole successor list; the constructors call this with a one-element array.
        setSuccessors(getMtSuccessorsRelationship(getMtDatabase()), refs);
    }

    public final void prependMtSuccessors(MtClass succ) {
        // Adds a single class at the front of the list; appendMtSuccessors adds at the end.
        prependSuccessor(getMtSuccessorsRelationship(getMtDatabase()), succ);
    }

    public final void appendMtSuccessors(MtClass succ) {
        appendSuccessor(getMtSuccessorsRelationship(getMtDatabase()), succ);
    }

    public final void appendMtSuccessors(MtClass[] refs) {
        // The array form of append goes through addSuccessors rather than appendSuccessor.
        addSuccessors(getMtSuccessorsRelationship(getMtDatabase()), refs);
    }

    /**
     * Unlike the other successor mutators, both removeMtSuccessors overloads are not final, so a
     * subclass can override them.
     */
    public void removeMtSuccessors(MtClass[] objs) {
        removeSuccessors(getMtSuccessorsRelationship(getMtDatabase()), objs);
    }

    public void removeMtSuccessors(MtClass succ) {
        removeSuccessor(getMtSuccessorsRelationship(getMtDatabase()), succ);
    }

    public final void clearMtSuccessors() {
        // Empties the successor list through clearSuccessors.
        clearSuccessors(getMtSuccessorsRelationship(getMtDatabase()));
    }

    // ////////////////////////////////////////////////////////////////////////////
    // MtInverseRelationship relationship methods
    // ////////////////////////////////////////////////////////////////////////////
    private static int mtInverseRelationshipCID = MtDatabase.allocCID(new Loader(
        "MtInverseRelationship", CID));

    public static MtRelationship getMtInverseRelationshipRelationship(
        MtDatabase database) {
        return (MtRelationship) database.getCachedObject(mtInverseRelationshipCID);
    }

    /**
     * Returns the single inverse successor, or null when none is set.
     */
    public final MtRelationship getMtInverseRelationship() {
        return (MtRelationship) getSuccessor(getMtInverseRelationshipRelationship(getMtDatabase()));
    }

    public final void setMtInverseRelationship(MtRelationship mtInverseSuccessor) {
        // Stores a single successor through setSuccessor; the constructor that takes inverse
        // arguments uses this to link the new inverse.
        setSuccessor(getMtInverseRelationshipRelationship(getMtDatabase()),
            mtInverseSuccessor);
    }

    public final void clearMtInverseRelationship() {
        // Clears the inverse through the list-clearing helper, the same call used for
        // MtSuccessors.
        clearSuccessors(getMtInverseRelationshipRelationship(getMtDatabase()));
    }

    // ////////////////////////////////////////////////////////////////////////////
    // MtRelationshipOf relationship methods
    // ////////////////////////////////////////////////////////////////////////////
    private static int mtRelationshipOfCID = MtDatabase.allocCID(new Loader(
        "MtRelationshipOf", CID));

    public static MtRelationship getMtRelationshipOfRelationship(
        MtDatabase database) {
        // Relationship linking this object to the classes it belongs to; this class offers only
        // read access to it.
        return (MtRelationship) database.getCachedObject(mtRelationshipOfCID);
    }

    public final MtClass[] getMtRelationshipOf() {
        // Same element-type handling as getMtSuccessors, with MtClass.class as the element type.
        return (MtClass[]) getSuccessors(getMtRelationshipOfRelationship(getMtDatabase()),
            MtClass.class);
    }

    public final int getMtRelationshipOfSize() {
        return getSuccessorSize(getMtRelationshipOfRelationship(getMtDatabase()));
    }

    @SuppressWarnings("unchecked")
    public final <E extends MtObject> MtObjectIterator<E> mtRelationshipOfIterator() {
        // The cast to the caller's E is unchecked, as in the other iterator methods.
        return (MtObjectIterator<E>) successorIterator(getMtRelationshipOfRelationship(getMtDatabase()),
            MtClass.class);
    }
}
