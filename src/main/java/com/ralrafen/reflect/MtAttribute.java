/*
 * Describes attributes as objects stored in a database. It finds attribute objects by name, either
 * within a class or across the whole database, and wraps what the context returns through
 * database.upcast. Each metadata attribute, relationship, dictionary and the class itself is
 * registered once, when the class is loaded, through MtDatabase.allocCID with a loader that
 * resolves it on demand. Lookups after that go through getCachedObject with the stored id.
 * Instance getters and setters fetch the matching attribute or relationship object from the
 * instance's own database and pass it to the inherited value and successor methods.
 */
package com.ralrafen.reflect;

import com.ralrafen.MtDatabase;
import com.ralrafen.MtException;
import com.ralrafen.MtObjectIterator;
import com.ralrafen.MtObjectLoader;

public class MtAttribute extends MtObject
{

  // -----------------------------------------------------------------

  public static MtAttribute get(MtDatabase database, String attributeName, MtClass mtClass)
  {
    // Looks the name up only among the attributes of the given class, found by its oid, and casts
    // whatever upcast returns to MtAttribute.
    return (MtAttribute)database.upcast(
                database.getContext().getClassAttribute(mtClass.mtOid,
                                                        attributeName));
  }


  /**
   * Searches by name across the whole database rather than within one class.
   */
  public static MtAttribute get(MtDatabase database, String attributeName)
  {
    return (MtAttribute)database.upcast(
                              database.getContext().getAttribute(attributeName));
  }


  /**
   * Holds a name and a class id so that the attribute can be resolved later, when load is called,
   * against whichever database is passed in.
   */
  public static class Loader implements MtObjectLoader
  {

    public Loader(String attributeName, int mtClassId)
    {
      mtName = attributeName;
      classCID = mtClassId;
    }

    @Override
    public final Object load(MtDatabase database)
    {
      // If the owning class is not in the database cache, the lookup falls back to a search by
      // name alone.
      MtClass mtClass = (MtClass)database.getCachedObject(classCID);

      MtAttribute mtAttribute = (mtClass != null) ? MtAttribute.get(database,
                                                                    mtName,
                                                                    mtClass)
                                                  : MtAttribute.get(database,
                                                                    mtName);
      // A name that cannot be found becomes an MtException with the NOSUCHATT code rather than a
      // null result, so a cached id never resolves to null through this loader.
      if (mtAttribute == null) {
        throw new MtException(MtException.NOSUCHATT, "Attribute '" + mtName
                              + "' not found in database " + database);
      }

      return mtAttribute;
    }

    private final String mtName;
    private final int classCID;

  } // end class MtAttribute.Loader

  // -----------------------------------------------------------------

  public static final String NAME = "MtName";

  public static final String DEFAULT_VALUE = "MtDefaultValue";

  public static final String NULLABLE = "MtNullable";

  public static final String PRECISION_SCALE = "MtPrecisionScale";

  public static final String ENUMERATION = "MtEnumeration";

  public static final String MAX_SIZE = "MtMaxSize";

  public static final String MAX_ELEMENTS = "MtMaxElements";

  public static final String DEFERRED = "MtDeferred";

  public static final String CONSTRAINTS = "MtConstraints";

  public static final String CARDINALITY = "MtCardinality";

  public static final String PRESERVE_ORDER = "MtPreserveOrder";

  public static final String BASIC_TYPE = "MtBasicType";

  public static final String CHARACTER_ENCODING = "MtCharacterEncoding";

  public static final String CRITERIA_ORDER = "MtCriteriaOrder";

  public static final String UNIQUE_KEY = "MtUniqueKey";

  public static final String CASE_SENSITIVE = "MtCaseSensitive";

  public static final String MAKE_ENTRY_FUNCTION    = "MtMakeEntryFunction";
  public static final String DOCUMENTATION          = "MtDocumentation";
  public static final String SOURCE                 = "MtSource";
  public static final String SIGNATURE              = "MtSignature";
  public static final String STATIC                 = "MtStatic";
  public static final String ACTIVATION             = "MtActivation";
  public static final String SCOPE                  = "MtScope";
  public static final String AUTOMATIC              = "MtAutomatic";

  public static final String SHARABLE = "MtSharable";

  // -----------------------------------------------------------------

  public final int getMtType()
  {
    // Gives the basic type code of the attached MtType, or MtType.NULL when no type is attached,
    // so callers never need a null check.
    MtType type = getMtAttributeType();
    // NULL is used when no type is attached
    return ((type == null) ? MtType.NULL
                           : type.getMtBasicType());
  }

  // -----------------------------------------------------------------

  @Override
  public void deepRemove()
  {
    // The entry-point dictionary and the type are reached through this attribute's own
    // relationships. They are therefore fetched and removed before super.deepRemove deletes the
    // attribute itself.
    MtEntryPointDictionary entry = getMtEntryPoint();
    if (entry != null) {
      entry.deepRemove();
    }

    MtType type = getMtAttributeType();
    if (type != null) {
      type.deepRemove();
    }

    super.deepRemove();
  }

  ///////////////////////////////////////////////////////////////////////////

  public MtAttribute(MtDatabase database, String name)
  {
    // Creates a new instance of the registered attribute class and stores its name at once.
    super(MtAttribute.getClass(database));
    setMtName(name);
  }

  public MtAttribute(MtDatabase database, String name, int basicType)
  {
    super(MtAttribute.getClass(database));
    setMtName(name);
    // Creates a fresh MtType for the basic type code and links it through the MtAttributeType
    // relationship.
    setMtAttributeType(new MtType(database, (Integer)basicType));
  }

  public MtAttribute(MtDatabase database, String name, int basicType, Object value)
  {
    super(MtAttribute.getClass(database));
    setMtName(name);
    setMtAttributeType(new MtType(database, (Integer)basicType));
    // A null value leaves the default unset instead of storing a null.
    if (value != null) {
      setMtDefaultValue(value);
    }
  }

  /**
   * Resolves the class registered under CID, so it depends on that id having been allocated when
   * the class was loaded.
   */
  public static MtClass getClass(MtDatabase database)
  {
    return (MtClass)database.getCachedObject(CID);
  }

  protected MtAttribute(MtClass mtClass)
  {
    super(mtClass);
  }

  /**
   * Wraps an instance that already exists, identified by its handle in db, instead of creating
   * one.
   */
  public MtAttribute(MtDatabase db, int inst)
  {
    super(db, inst);
  }


  public static <E extends MtObject>
    MtObjectIterator<E> instanceIterator(MtDatabase db)
  {
    // Delegates to the attribute class and types each object it yields as MtAttribute.
    return MtAttribute.getClass(db).instanceIterator(MtAttribute.class);
  }


  public static <E extends MtObject>
    MtObjectIterator<E> instanceIterator(MtDatabase db, int baseClass)
  {
    // Passes baseClass through to the class iterator together with the MtAttribute result type.
    return MtAttribute.getClass(db).instanceIterator(baseClass,
                                                     MtAttribute.class);
  }


  public static long getInstanceNumber(MtDatabase db)
  {
    return MtAttribute.getClass(db).getInstanceNumber();
  }


  public static <E extends MtObject>
    MtObjectIterator<E> ownInstanceIterator(MtDatabase db)
  {
    // Same delegation as instanceIterator, but through the class's ownInstanceIterator.
    return MtAttribute.getClass(db).ownInstanceIterator(MtAttribute.class);
  }


  public static <E extends MtObject>
  MtObjectIterator<E> ownInstanceIterator(MtDatabase db, int baseClass)
  {
    return MtAttribute.getClass(db).ownInstanceIterator(baseClass,
                                                    MtAttribute.class);
  }


  public static long getOwnInstanceNumber(MtDatabase db)
  {
    return MtAttribute.getClass(db).getOwnInstanceNumber();
  }


  /**
   * Static fields initialize in the order they are written, and the loaders below read CID when
   * they are built. This field must stay above them, or they would be given an id of zero.
   */
  private static final int CID = MtDatabase.allocCID(
      new MtClass.Loader(MtAttribute.class.getSimpleName()));

  ///////////////////////////////////////////////////////////////////////////

  // Instances of attribute MtName

  private static final int mtNameCID = MtDatabase.allocCID(
        new Loader(MtAttribute.NAME,
                   CID));

  /**
   * Every metadata accessor in this class has the same form: an id allocated with a Loader for the
   * attribute's name, and a static getter that resolves it through db.getCachedObject.
   */
  public static MtAttribute getMtNameAttribute(MtDatabase db)
  {
    return (MtAttribute)db.getCachedObject(mtNameCID);
  }


  public final String getMtName()
  {
    // The attribute object is taken from this instance's own database, so the value is read in the
    // database that holds the instance.
    return getString(getMtNameAttribute(getMtDatabase()));
  }

  public final void setMtName(String value)
  {
    setString(getMtNameAttribute(getMtDatabase()), value);
  }

  public final void removeMtName()
  {
    removeValue(getMtNameAttribute(getMtDatabase()));
  }

  /**
   * The dictionary is registered with its own entry-point loader under the name MtNameDictionary,
   * not under the MtName attribute's id.
   */
  private static final int mtNameDictionaryDictionaryCID = MtDatabase.allocCID(
          new MtEntryPointDictionary.Loader("MtNameDictionary"));


  public static MtEntryPointDictionary getMtNameDictionaryDictionary(MtDatabase db)
  {
    return (MtEntryPointDictionary)db.getCachedObject(mtNameDictionaryDictionaryCID);
  }


  /**
   * Looks up a key in the name dictionary and accepts matches only of the MtAttribute class,
   * casting the result.
   */
  public static MtAttribute lookupMtNameDictionary(MtDatabase db, String key)
  {
    return (MtAttribute)getMtNameDictionaryDictionary(db)
                                          .lookup(key, MtAttribute.getClass(db));
  }


  public static <E extends MtObject>
    MtObjectIterator<E> mtNameDictionaryIterator(MtDatabase db, String key)
  {
    // Iterates over the dictionary entries for key, restricted to the MtAttribute class.
    return getMtNameDictionaryDictionary(db).iterator(key,
                                                      MtAttribute.getClass(db),
                                                      MtAttribute.class);
  }



  public static <E extends MtObject>
    MtObjectIterator<E> mtNameDictionaryIterator(MtDatabase db,
                                                 String     key,
                                                 MtClass    mtClass,
                                                 int        render)
  {
    // Unlike the overload above, this one lets the caller choose the class filter and passes
    // render through unchanged.
    return getMtNameDictionaryDictionary(db).iterator(key,
                                                      mtClass,
                                                      render,
                                                      MtAttribute.class);
  }

  ///////////////////////////////////////////////////////////////////////////

  // Instances of attribute MtDefaultValue

  private static final int mtDefaultValueCID = MtDatabase.allocCID(
          new Loader(MtAttribute.DEFAULT_VALUE,
                     CID));

  public static MtAttribute getMtDefaultValueAttribute(MtDatabase db)
  {
    return (MtAttribute)db.getCachedObject(mtDefaultValueCID);
  }


  public final Object getMtDefaultValue()
  {
    // Returns the stored value as a plain Object, because a default value's Java type depends on
    // the attribute's basic type.
    return getValue(getMtDefaultValueAttribute(getMtDatabase()));
  }

  public final void setMtDefaultValue(Object value)
  {
    setValue(getMtDefaultValueAttribute(getMtDatabase()), value);
  }

  public final void removeMtDefaultValue()
  {
    removeValue(getMtDefaultValueAttribute(getMtDatabase()));
  }

  ///////////////////////////////////////////////////////////////////////////

  // Instances of attribute MtNullable

  private static final int mtNullableCID = MtDatabase.allocCID(
          new Loader(MtAttribute.NULLABLE,
                     CID));

  public static MtAttribute getMtNullableAttribute(MtDatabase db)
  {
    return (MtAttribute)db.getCachedObject(mtNullableCID);
  }


  public final boolean getMtNullable()
  {
    // Read as a boolean through getBoolean; the setter and remover below use the same attribute
    // object.
    return getBoolean(getMtNullableAttribute(getMtDatabase()));
  }

  public final void setMtNullable(boolean value)
  {
    setBoolean(getMtNullableAttribute(getMtDatabase()), value);
  }

  public final void removeMtNullable()
  {
    removeValue(getMtNullableAttribute(getMtDatabase()));
  }

  ///////////////////////////////////////////////////////////////////////////

  // Instances of attribute MtSharable

  private static final int mtSharableCID = MtDatabase.allocCID(
          new Loader(MtAttribute.SHARABLE,
                     CID));

  public static MtAttribute getMtSharableAttribute(MtDatabase db)
  {
    return (MtAttribute)db.getCachedObject(mtSharableCID);
  }


  public final boolean getMtSharable()
  {
    // Same boolean pattern as MtNullable, keyed by the MtSharable attribute.
    return getBoolean(getMtSharableAttribute(getMtDatabase()));
  }

  public final void setMtSharable(boolean value)
  {
    setBoolean(getMtSharableAttribute(getMtDatabase()), value);
  }

  public final void removeMtSharable()
  {
    removeValue(getMtSharableAttribute(getMtDatabase()));
  }

  ///////////////////////////////////////////////////////////////////////////

  // Successors of relationship MtAttributeType

  private static final int mtAttributeTypeCID = MtDatabase.allocCID(
          new MtRelationship.Loader("MtAttributeType",
                                    CID));

  public static MtRelationship getMtAttributeTypeRelationship(MtDatabase db)
  {
    return (MtRelationship)db.getCachedObject(mtAttributeTypeCID);
  }


  public final MtType getMtAttributeType()
  {
    // Treated as a single-valued relationship: getSuccessor returns one MtType, which is cast.
    return (MtType)getSuccessor(getMtAttributeTypeRelationship(getMtDatabase()));
  }

  public final void setMtAttributeType(MtType mtType)
  {
    // setSuccessor is given the relationship and the new type, which the constructors use to link
    // a freshly built MtType.
    setSuccessor(getMtAttributeTypeRelationship(getMtDatabase()), mtType);
  }

  public final void clearMtAttributeType()
  {
    clearSuccessors(getMtAttributeTypeRelationship(getMtDatabase()));
  }

  ///////////////////////////////////////////////////////////////////////////

  // Successors of relationship MtAttributeOf

  private static final int mtAttributeOfCID = MtDatabase.allocCID(
          new MtRelationship.Loader("MtAttributeOf",
                                    CID));

  public static MtRelationship getMtAttributeOfRelationship(MtDatabase db)
  {
    return (MtRelationship)db.getCachedObject(mtAttributeOfCID);
  }


  public final MtClass[] getMtAttributeOf()
  {
    // getSuccessors is given MtClass.class so that the array it builds can be cast to MtClass[].
    return (MtClass[])getSuccessors(getMtAttributeOfRelationship(getMtDatabase()),
                                    MtClass.class);
  }

  public final int getMtAttributeOfSize()
  {
    // Gives the number of successors without building the array.
    return getSuccessorSize(getMtAttributeOfRelationship(getMtDatabase()));
  }

  public final <E extends MtObject>
    MtObjectIterator<E> mtAttributeOfIterator()
  {
    return successorIterator(getMtAttributeOfRelationship(getMtDatabase()),
                             MtClass.class);
  }

  ///////////////////////////////////////////////////////////////////////////

  // Successors of relationship MtCriterionOf

  private static final int mtCriterionOfCID = MtDatabase.allocCID(
          new MtRelationship.Loader("MtCriterionOf",
                                    CID));

  public static MtRelationship getMtCriterionOfRelationship(MtDatabase db)
  {
    return (MtRelationship)db.getCachedObject(mtCriterionOfCID);
  }


  public final MtIndex[] getMtCriterionOf()
  {
    // Same pattern as MtAttributeOf, but the successors are typed as MtIndex.
    return (MtIndex[])getSuccessors(getMtCriterionOfRelationship(getMtDatabase()),
                                          MtIndex.class);
  }

  public final int getMtCriterionOfSize()
  {
    return getSuccessorSize(getMtCriterionOfRelationship(getMtDatabase()));
  }

  public final <E extends MtObject>
    MtObjectIterator<E> mtCriterionOfIterator()
  {
    return successorIterator(getMtCriterionOfRelationship(getMtDatabase()),
                             MtIndex.class);
  }

  ///////////////////////////////////////////////////////////////////////////

  // Successor of relationship MtEntryPoint

  private static final int mtEntryPointCID = MtDatabase.allocCID(
          new MtRelationship.Loader("MtEntryPoint",
                                     CID));

  public static MtRelationship getMtEntryPointRelationship(MtDatabase db)
  {
    return (MtRelationship)db.getCachedObject(mtEntryPointCID);
  }


  public final MtEntryPointDictionary getMtEntryPoint()
  {
    // Returns the single dictionary linked through MtEntryPoint, which deepRemove checks for null
    // before removing it.
    return (MtEntryPointDictionary)getSuccessor(getMtEntryPointRelationship(getMtDatabase()));
  }


} // end class MtAttribute
