/*
 * Wraps one persistent method metaobject, identified by its mtOid, and reads or writes its stored
 * attributes and its MtMethodOf link to the owning class. Parameter counts, names, modes and types
 * are fetched from the database context on every call rather than kept in the object.
 * signatureToString combines them with the name, the static flag and the owning class into text in
 * one of three formats. The metaclass and each attribute, relationship and dictionary get an ID
 * from MtDatabase.allocCID when the class initializes, and each accessor resolves that ID against
 * a database with getCachedObject.
 */
package com.ralrafen.reflect;

import com.ralrafen.MtDatabase;
import com.ralrafen.MtObjectIterator;
import com.ralrafen.MtTypeDesc;

public class MtMethod extends MtObject {

	// signature formats
	public static final int SIGNATURE_FORMAT_MIN = 1;
	public static final int SIGNATURE_FORMAT_FULL = 2;
	public static final int SIGNATURE_FORMAT_EXECUTE = 3;

	/**
	 * Passes the MtMethod metaclass resolved for db to the protected superclass constructor that
	 * takes an MtClass; the constructor taking an mtOid instead wraps an existing object.
	 */
	public MtMethod(MtDatabase db) {
		super(MtMethod.getClass(db));
	}

	/**
	 * Asks the context for the method with this name on the class with objClass.mtOid, and lets
	 * db.upcast turn the result into a Java object; the cast fails with ClassCastException if that
	 * object is not an MtMethod.
	 */
	public static MtMethod get(MtDatabase db, String name, MtClass objClass) {
		return (MtMethod) db.upcast(db.getContext().getClassMethod(objClass.mtOid, name));
	}

	/**
	 * Same lookup as above, with the class given directly by its oid.
	 */
	public static MtMethod get(MtDatabase db, String name, int objClass) {
		return (MtMethod) db.upcast(db.getContext().getClassMethod(objClass, name));
	}

	public int getNumberOfParameters() {
		return getContext().getNumberOfParameters(mtOid);
	}

	/**
	 * The descriptor comes back from the context, and its object type name is filled in from this
	 * object's database and context before it is returned, so each call asks the context again.
	 */
	public MtTypeDesc getParameterType(int position) {
		MtTypeDesc res = getContext().getParameterType(mtOid, position);
		res.setObjTypeName(getMtDatabase(), getContext());
		return res;
	}

	public String getParameterName(int position) {
		return getContext().getParameterName(mtOid, position);
	}

	public int getParameterMode(int position) {
		return getContext().getParameterMode(mtOid, position);
	}
	
	/**
	 * Picks the layout by comparing format with the three constants, and any other value yields an
	 * empty string. Parameters are read from position 1 up to getNumberOfParameters(). With zero
	 * parameters each format prints just "()" after the name.
	 */
	public String signatureToString(int format) {
		StringBuffer res = new StringBuffer("");

		int number = getNumberOfParameters();
		if (format == SIGNATURE_FORMAT_MIN) {
			res.append(getMtName());
			res.append("(");
			// The first parameter is written before the loop so that ", " goes only between
			// entries; for two parameters of types A and B the loop runs once with i = 1, giving
			// "m(A, B)".
			if (number != 0) {
				res.append(getParameterType(1).toString());
				for (int i = 1; i < number; i++) {
					res.append(", ");
					res.append(getParameterType(i + 1).toString());
				}
			}
			res.append(")");
		} else if (format == SIGNATURE_FORMAT_FULL) {
			if (getMtStatic())
				res.append("STATIC ");
			// Position 0 is read even when there are no parameters and is printed ahead of the
			// method name; a static method m of class C with position-0 type R and one parameter x
			// of type T gives "STATIC R m(x T) for C".
			res.append(getParameterType(0).toString());
			res.append(" ");
			res.append(getMtName());
			res.append("(");
			if (number != 0) {
				res.append(getParameterName(1));
				res.append(" ");
				res.append(getParameterType(1).toString());
				for (int i = 1; i < number; i++) {
					res.append(", ");
					res.append(getParameterName(i + 1));
					res.append(" ");
					res.append(getParameterType(i + 1).toString());
				}
			}
			res.append(")");
			res.append(" for ");
			// For SIGNATURE_FORMAT_FULL the result ends with " for " and the owning class name.
			res.append(getMtMethodOf().getMtName());
		} else if (format == SIGNATURE_FORMAT_EXECUTE) {
			// Only static methods are qualified with the owning class name and "::"; instance
			// methods start with the bare name.
			if (getMtStatic()) {
				res.append(getMtMethodOf().getMtName());
				res.append("::");
			}
			res.append(getMtName());
			res.append("(");
			if (number != 0) {
				// Each parameter comes out as pref + "<name value>" + suf. For example, a static
				// method m of class C whose one parameter x has basic type DATE gives "C::m(DATE '<x
				// yyyy-mm-dd>')".
				for (int i = 1; i <= number; i++) {
					String value = getParameterType(i).toString();
					String pref = "";
					String suf = "";
					// Type code and encoding come from freshly fetched descriptors; value keeps
					// the descriptor's own text unless a case below replaces it with a
					// placeholder.
					int basicType = getParameterType(i).basicType;
					int encoding = getParameterType(i).encoding;
					// literal prefix/suffix and placeholder per basic type code
					switch (basicType) {
						case MtType.TEXT:
						case MtType.CHAR:
						case MtType.STRING:
							if (encoding == MtType.UTF8) {
								pref = "_UTF8 '";
								suf = "'";
							} else if (encoding == MtType.UTF16) {
								pref = "N '";
								suf = "'";
							} else {
								pref = "'";
								suf = "'";
							}
							break;
						case MtType.AUDIO:
						case MtType.IMAGE:
						case MtType.VIDEO:
						case MtType.BYTES:
							pref = "X '";
							suf = "'";
							break;
						case MtType.DATE:
							pref = "DATE '";
							suf = "'";
							value = "yyyy-mm-dd";
							break;
						case MtType.TIMESTAMP:
							pref = "TIMESTAMP '";
							suf = "' AT UTC";
							value = "yyyy-mm-dd hh:mm:ss[.uuuuuu]";
							break;
						case MtType.INTERVAL:
							pref = "INTERVAL '";
							suf = "'";
							value = "[+|-] d hh:mm:ss[.uuuuuu]";
							break;
						// NUMERIC gets no quotes, only its placeholder word.
						case MtType.NUMERIC:
							value = "NUMERIC";
							break;
						case MtType.BOOLEAN_LIST:
						case MtType.DOUBLE_LIST:
						case MtType.FLOAT_LIST:
						case MtType.DATE_LIST:
						case MtType.TIMESTAMP_LIST:
						case MtType.INTERVAL_LIST:
						case MtType.SHORT_LIST:
						case MtType.INTEGER_LIST:
						case MtType.LONG_LIST:
						case MtType.NUMERIC_LIST:
							// The element type's name is MtType.toString of
							// MtType.basicType(basicType), with its first three characters dropped
							// to build the LIST(...) opener; the placeholder then becomes "[,..]".
							value = MtType.toString(MtType.basicType(basicType));
							pref = "LIST(" + value.substring(3) + ")(";
							suf = ")";
							value = "[,..]";
							break;
						// String lists pick the opener from the encoding instead of an element
						// name, and an unlisted encoding falls to the plain LIST(STRING) opener.
						case MtType.STRING_LIST:
							switch (encoding) {
								case MtType.UTF8:
									pref = "LIST(STRING CHARACTER SET UTF8)(";
									suf = ")";
									value = "[,..]";
									break;
								case MtType.UTF16:
									pref = "LIST(NVARCHAR)(";
									suf = ")";
									value = "[,..]";
									break;
								default:
									pref = "LIST(STRING)(";
									suf = ")";
									value = "[,..]";
									break;
							}
							break;
					}
					res.append(pref + "<");
					res.append(getParameterName(i));
					res.append(" ");
					res.append(value);
					res.append(">" + suf);
					// The separator follows every entry but the last, since i runs from 1 up to
					// number inclusive.
					if (i < number)
						res.append(", ");
				}
			}
			res.append(")");
		}

		return res.toString();
	}

	// Metatype initialization
	private static int CID = MtDatabase.allocCID(new MtClass.Loader("MtMethod"));

	/**
	 * Returns the MtClass that CID resolves to in database e. CID is declared above the loader
	 * fields below because static initializers run in textual order, and those loaders read
	 * MtMethod.CID; declared after them, they would see its default of 0.
	 */
	public static MtClass getClass(MtDatabase e) {
		return (MtClass) e.getCachedObject(CID);
	}

	public MtMethod(MtDatabase db, int mtOid) {
		super(db, mtOid);
	}

	protected MtMethod(MtClass instanceOf) {
		super(instanceOf);
	}

	/**
	 * The iterators and counts go through the metaclass, passing MtMethod.class as the element
	 * type; the setClassOid overloads forward that oid unchanged.
	 */
	public static <E extends MtObject> MtObjectIterator<E> instanceIterator(
			MtDatabase e) {
		return MtMethod.getClass(e).instanceIterator(MtMethod.class);
	}

	public static <E extends MtObject> MtObjectIterator<E> instanceIterator(
			MtDatabase e, int setClassOid) {
		return MtMethod.getClass(e).instanceIterator(setClassOid,
				MtMethod.class);
	}

	public static long getInstanceNumber(MtDatabase e) {
		return MtMethod.getClass(e).getInstanceNumber();
	}

	/**
	 * The own-instance variants mirror the ones above, calling the metaclass's ownInstanceIterator
	 * and getOwnInstanceNumber instead.
	 */
	public static <E extends MtObject> MtObjectIterator<E> ownInstanceIterator(
			MtDatabase e) {
		return MtMethod.getClass(e).ownInstanceIterator(MtMethod.class);
	}

	public static <E extends MtObject> MtObjectIterator<E> ownInstanceIterator(
			MtDatabase e, int setClassOid) {
		return MtMethod.getClass(e).ownInstanceIterator(setClassOid,
				MtMethod.class);
	}

	public static long getOwnInstanceNumber(MtDatabase e) {
		return MtMethod.getClass(e).getOwnInstanceNumber();
	}

	// correlation name MtName
	private static int mtNameCID = MtDatabase.allocCID(new MtAttribute.Loader(
			"MtName", MtMethod.CID));

	/**
	 * Each attribute accessor in this class resolves its attribute this way with getMtDatabase(),
	 * so it acts through the database this object belongs to.
	 */
	public static MtAttribute getMtNameAttribute(MtDatabase e) {
		return ((MtAttribute) e.getCachedObject(MtMethod.mtNameCID));
	}

	public final String getMtName() {
		return this.getString(MtMethod.getMtNameAttribute(getMtDatabase()));
	}

	public final void setMtName(String item) {
		this.setString(MtMethod.getMtNameAttribute(getMtDatabase()), item);
	}

	public final void removeMtName() {
		this.removeValue(MtMethod.getMtNameAttribute(getMtDatabase()));
	}

	/**
	 * The dictionary loader takes only the name "MtNameDictionary", while the attribute and
	 * relationship loaders also take MtMethod.CID.
	 */
	private static int mtNameDictionaryDictionaryCID = MtDatabase
			.allocCID(new MtEntryPointDictionary.Loader("MtNameDictionary"));

	public static MtEntryPointDictionary getMtNameDictionaryDictionary(MtDatabase e) {
		return ((MtEntryPointDictionary) e.getCachedObject(MtMethod.mtNameDictionaryDictionaryCID));
	}

	/**
	 * Looks up key in that dictionary restricted to the MtMethod metaclass and casts the hit to
	 * MtMethod.
	 */
	public static MtMethod lookupMtNameDictionary(MtDatabase e, String key) {
		return (MtMethod) MtMethod.getMtNameDictionaryDictionary(e).lookup(
				key, MtMethod.getClass(e));
	}

	public static <E extends MtObject> MtObjectIterator<E> mtNameDictionaryIterator(
			MtDatabase e, String key) {
		return MtMethod.getMtNameDictionaryDictionary(e).iterator(key,
				MtMethod.getClass(e), MtMethod.class);
	}

	/**
	 * This overload lets the caller choose the class restriction and a set class oid instead of
	 * the MtMethod metaclass.
	 */
	public static <E extends MtObject> MtObjectIterator<E> mtNameDictionaryIterator(
			MtDatabase e, String key, MtClass restrictTo, int setClassOid) {
		return MtMethod.getMtNameDictionaryDictionary(e).iterator(key,
				restrictTo, setClassOid, MtMethod.class);
	}

	// correlation name MtStatic
	private static int mtStaticCID = MtDatabase
			.allocCID(new MtAttribute.Loader("MtStatic", MtMethod.CID));

	public static MtAttribute getMtStaticAttribute(MtDatabase e) {
		return ((MtAttribute) e.getCachedObject(MtMethod.mtStaticCID));
	}

	/**
	 * This flag decides whether signatureToString adds "STATIC " or the "Class::" qualifier.
	 */
	public final boolean getMtStatic() {
		return this
				.getBoolean(MtMethod.getMtStaticAttribute(getMtDatabase()));
	}

	public final void setMtStatic(boolean item) {
		this.setBoolean(MtMethod.getMtStaticAttribute(getMtDatabase()), item);
	}

	public final void removeMtStatic() {
		this.removeValue(MtMethod.getMtStaticAttribute(getMtDatabase()));
	}

	// correlation name MtSource
	private static int mtSourceCID = MtDatabase
			.allocCID(new MtAttribute.Loader("MtSource", MtMethod.CID));

	public static MtAttribute getMtSourceAttribute(MtDatabase e) {
		return ((MtAttribute) e.getCachedObject(MtMethod.mtSourceCID));
	}

	/**
	 * MtSource and MtDocumentation go through the text accessors, while MtName uses the string
	 * accessors.
	 */
	public final String getMtSource() {
		return this.getText(MtMethod.getMtSourceAttribute(getMtDatabase()));
	}

	public final void setMtSource(String item) {
		this.setText(MtMethod.getMtSourceAttribute(getMtDatabase()), item);
	}

	public final void removeMtSource() {
		this.removeValue(MtMethod.getMtSourceAttribute(getMtDatabase()));
	}

	// correlation name MtSignature
	private static int mtSignatureCID = MtDatabase
			.allocCID(new MtAttribute.Loader("MtSignature", MtMethod.CID));

	public static MtAttribute getMtSignatureAttribute(MtDatabase e) {
		return ((MtAttribute) e.getCachedObject(MtMethod.mtSignatureCID));
	}

	/**
	 * The signature is stored as a byte list; besides whole-array get and set it can be read by
	 * size and in slices.
	 */
	public final byte[] getMtSignature() {
		return this.getBytes(MtMethod
				.getMtSignatureAttribute(getMtDatabase()));
	}

	public final void setMtSignature(byte[] item) {
		this.setBytes(MtMethod.getMtSignatureAttribute(getMtDatabase()), item);
	}

	public final void removeMtSignature() {
		this.removeValue(MtMethod.getMtSignatureAttribute(getMtDatabase()));
	}

	public final long getMtSignatureSize() {
		return this.getListSize(MtMethod.getMtSignatureAttribute(getMtDatabase()));
	}

	/**
	 * Reads noElements bytes from startIndex into dest and returns the int from getBytesElements,
	 * which receives the count before the start index.
	 */
	public final int getMtSignatureElements(byte[] dest, long startIndex,
			int noElements) {
		return this.getBytesElements(
				MtMethod.getMtSignatureAttribute(getMtDatabase()), dest,
				noElements, startIndex);
	}

	/**
	 * removeBeforeInsert is passed to setBytesElements unchanged.
	 */
	public final void setMtSignatureElements(byte[] src, long startIndex,
			int noElements, boolean removeBeforeInsert) {
		this.setBytesElements(MtMethod.getMtSignatureAttribute(getMtDatabase()),
				src, noElements, startIndex, removeBeforeInsert);
	}

	// correlation name MtDocumentation
	private static int mtDocumentationCID = MtDatabase
			.allocCID(new MtAttribute.Loader("MtDocumentation", MtMethod.CID));

	public static MtAttribute getMtDocumentationAttribute(MtDatabase e) {
		return ((MtAttribute) e.getCachedObject(MtMethod.mtDocumentationCID));
	}

	public final String getMtDocumentation() {
		return this.getText(MtMethod
				.getMtDocumentationAttribute(getMtDatabase()));
	}

	public final void setMtDocumentation(String item) {
		this.setText(MtMethod.getMtDocumentationAttribute(getMtDatabase()), item);
	}

	public final void removeMtDocumentation() {
		this.removeValue(MtMethod.getMtDocumentationAttribute(getMtDatabase()));
	}

	// correlation name MtMethodOf
	private static int mtMethodOfCID = MtDatabase
			.allocCID(new MtRelationship.Loader("MtMethodOf", MtMethod.CID));

	public static MtRelationship getMtMethodOfRelationship(MtDatabase e) {
		return ((MtRelationship) e.getCachedObject(MtMethod.mtMethodOfCID));
	}

	/**
	 * The successor along MtMethodOf is cast to MtClass; signatureToString reads its name for the
	 * FULL format and for static methods in the EXECUTE format.
	 */
	public final MtClass getMtMethodOf() {
		return (MtClass) this.getSuccessor(MtMethod
				.getMtMethodOfRelationship(getMtDatabase()));
	}

	public final void setMtMethodOf(MtClass successorOid) {
		this.setSuccessor(MtMethod.getMtMethodOfRelationship(getMtDatabase()),
				successorOid);
	}

	/**
	 * Removes the link through clearSuccessors instead of setting a successor.
	 */
	public final void clearMtMethodOf() {
		this.clearSuccessors(MtMethod
				.getMtMethodOfRelationship(getMtDatabase()));
	}
}
