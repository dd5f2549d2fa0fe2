/*
 * Represents a stored type-descriptor object and offers static helpers that classify and render
 * integer type codes. The helpers basicType, isList, isArray, isNative, isSigned and isUnsigned
 * switch on the code constants below, and convertToString turns a code plus size, encoding,
 * element-bound and precision settings into a type definition string. The instance accessors each
 * look up a cached attribute or relationship object by an id allocated when the class loads, then
 * read or write through inherited MtObject methods. toString feeds the stored basic type, max
 * size, encoding, max elements and precision into convertToString.
 */
package com.ralrafen.reflect;

import com.ralrafen.MtDatabase;
import com.ralrafen.MtNative;
import com.ralrafen.MtObjectIterator;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.Set;
import java.util.TreeSet;

public class MtType extends MtObject
{
	/**
	 * Creates a new MtType instance and stores its basic type. The Integer is unboxed for
	 * setMtBasicType, so a null argument throws NullPointerException.
	 */
	public MtType(MtDatabase db, Integer basicType)
	{
		super(getClass(db));
		setMtBasicType(basicType);
	}

	/**
	 * Java's UTF-16 encoder writes big-endian bytes after a two-byte byte order mark, and
	 * convertUtf16ToAscii relies on that layout.
	 */
	private static Charset UTF16_CHARSET = Charset.forName("UTF-16");

	public static final int MIN_TYPE = 0;

	// Basic types
	public static final int OID = 0x01;
	public static final int SELECTION = 0x02;
	public static final int ANY = 0x03;
	public static final int NULL = 0x04;
	public static final int AUDIO = 0x05;
	public static final int IMAGE = 0x06;
	public static final int VIDEO = 0x07;
	public static final int TEXT = 0x08;
	public static final int CHAR = 0x09;
	public static final int BOOLEAN = 0x0A;
	public static final int BOOLEAN_LIST = 0x0B;
	/**
	 * Collection codes follow their element code: STRING 0x0E, STRING_LIST 0x0F, STRING_ARRAY
	 * 0x10. The helpers below still list every code in a switch rather than using arithmetic.
	 */
	public static final int STRING = 0x0E;
	public static final int STRING_LIST = 0x0F;
	public static final int STRING_ARRAY = 0x10;
	public static final int DOUBLE = 0x12;
	public static final int DOUBLE_LIST = 0x13;
	public static final int DOUBLE_ARRAY = 0x14;
	public static final int FLOAT = 0x16;
	public static final int FLOAT_LIST = 0x17;
	public static final int FLOAT_ARRAY = 0x18;
	public static final int DATE = 0x1A;
	public static final int DATE_LIST = 0x1B;
	public static final int TIMESTAMP = 0x1E;
	public static final int TIMESTAMP_LIST = 0x1F;
	public static final int INTERVAL = 0x22;
	public static final int INTERVAL_LIST = 0x23;
	public static final int BYTE = 0x26;
	public static final int BYTES = 0x27;
	public static final int BYTE_ARRAY = 0x28;
	public static final int SHORT = 0x2A;
	public static final int SHORT_LIST = 0x2B;
	public static final int SHORT_ARRAY = 0x2C;
	public static final int INTEGER = 0x2E;
	public static final int INTEGER_LIST = 0x2F;
	public static final int INTEGER_ARRAY = 0x30;
	public static final int LONG = 0x32;
	public static final int LONG_LIST = 0x33;
	public static final int NUMERIC = 0x36;
	public static final int NUMERIC_LIST = 0x37;
	public static final int ENUM = 0x3A;
	public static final int ENUM_LIST = 0x3B;
	public static final int TABLE = 0x3E;

	public static final int MAX_TYPE = 0x46;

	/**
	 * All 32 bits set, which is the int bit pattern of the largest unsigned 32-bit value.
	 */
	public static final int UINT32_MAX = -1;

	public static final int BEGIN_OFFSET = 0;
	public static final int CURRENT_OFFSET = -2;
	public static final int END_OFFSET = -1;

	/**
	 * Equal to Integer.MAX_VALUE.
	 */
	public static final long LIST_MAX_LEN = 2147483647L;

	public static final int POSITIVE = 1;
	public static final int NEGATIVE = -1;

	/**
	 * Maps a list or array code to its element code, for example INTEGER_ARRAY 0x30 to INTEGER
	 * 0x2E. BYTES, BYTE_ARRAY, IMAGE, AUDIO and VIDEO all map to BYTE. Any other code, including
	 * scalars and ENUM_LIST, is returned unchanged.
	 */
	public static int basicType(int type)
	{
		switch (type) {
			case STRING_LIST:
			case STRING_ARRAY:
				return STRING;
			case BOOLEAN_LIST:
				return BOOLEAN;
			case DOUBLE_LIST:
			case DOUBLE_ARRAY:
				return DOUBLE;
			case FLOAT_LIST:
			case FLOAT_ARRAY:
				return FLOAT;
			case DATE_LIST:
				return DATE;
			case TIMESTAMP_LIST:
				return TIMESTAMP;
			case BYTES:
			case BYTE_ARRAY:
			case IMAGE:
			case AUDIO:
			case VIDEO:
				return BYTE;
			case SHORT_LIST:
			case SHORT_ARRAY:
				return SHORT;
			case INTEGER_LIST:
			case INTEGER_ARRAY:
				return INTEGER;
			case LONG_LIST:
				return LONG;
			case NUMERIC_LIST:
				return NUMERIC;
			case INTERVAL_LIST:
				return INTERVAL;
			default:
				return type;
		}
	}

	/**
	 * True for exactly the codes that basicType maps to a different code, so the two switches must
	 * be edited together.
	 */
	public static boolean isList(int type)
	{
		switch (type) {
			case BOOLEAN_LIST:
			case STRING_LIST:
			case STRING_ARRAY:
			case DOUBLE_LIST:
			case DOUBLE_ARRAY:
			case FLOAT_LIST:
			case FLOAT_ARRAY:
			case DATE_LIST:
			case TIMESTAMP_LIST:
			case SHORT_LIST:
			case SHORT_ARRAY:
			case INTEGER_LIST:
			case INTEGER_ARRAY:
			case LONG_LIST:
			case NUMERIC_LIST:
			case INTERVAL_LIST:
			case BYTES:
			case BYTE_ARRAY:
			case IMAGE:
			case AUDIO:
			case VIDEO:
				return true;
			default:
				return false;
		}
	}

	/**
	 * A subset of isList: the five *_ARRAY codes plus BYTE_ARRAY.
	 */
	public static boolean isArray(int type)
	{
		switch (type) {
			case STRING_ARRAY:
			case DOUBLE_ARRAY:
			case FLOAT_ARRAY:
			case SHORT_ARRAY:
			case INTEGER_ARRAY:
			case BYTE_ARRAY:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Checks the raw code without calling basicType, so every list or array code, such as
	 * INTEGER_LIST, returns false.
	 */
	public static boolean isNative(int type)
	{
		switch (type) {
			case DOUBLE:
			case FLOAT:
			case SHORT:
			case INTEGER:
			case LONG:
			case BYTE:
			case BOOLEAN:
				return true;
			default:
				return false;
		}
	}

	public static boolean isSigned(int type)
	{
		// Runs basicType first, so INTEGER_LIST counts as signed like INTEGER, while BOOLEAN and
		// STRING codes do not.
		switch (basicType(type)) {
			case DOUBLE:
			case FLOAT:
			case SHORT:
			case INTEGER:
			case LONG:
			case BYTE:
			case INTERVAL:
			case NUMERIC:
				return true;
			default:
				return false;
		}
	}

	public static boolean isUnsigned(int type)
	{
		// Compares the raw code, so BYTES and BYTE_ARRAY return false.
		return type == BYTE;
	}

	/**
	 * Boxes each element through java.lang.reflect.Array, so primitive arrays work too. The
	 * TreeSet sorts and removes duplicates, so int[]{3,1,3} gives [1,3]. Elements must be mutually
	 * Comparable, and a non-array argument makes Array.getLength throw IllegalArgumentException.
	 */
	public static Set toSet(Object array)
	{
		Set result = new TreeSet();
		int len = Array.getLength(array);
		for (int i = 0; i < len; i++) {
			result.add(Array.get(array, i));
		}
		return result;
	}

	/**
	 * basicType here is the full stored code, list codes included, and listType is the maximum
	 * string size, with 0 meaning unbounded. Example: STRING_LIST, size 20, UTF8, maxElements {50}
	 * gives "LIST(VARCHAR(20) CHARACTER SET UTF8,50)".
	 */
	public static String convertToString(
		int basicType, int listType, int characterEncoding,
		int[] maxElements, int[] precisionScale, String attribute)
	{
		String result = null;
		String qualifier = "";
		String charset = "";

		// Used only when no precision/scale list is stored, giving "(19,2)". A stored array must
		// hold at least two entries, for example {10,4} gives "(10,4)".
		String precision = "(" + DEFAULT_PRECISION + "," + DEFAULT_SCALE + ")";

		if (precisionScale != null) {
			precision = "(" + precisionScale[0] + "," + precisionScale[1] + ")";
		}

		// Closes the "LIST(" opener. A nonzero first bound inserts it before the parenthesis, so
		// {50} gives ",50)", while a null array or a 0 bound leaves just ")".
		String maxElement = ")";

		if (maxElements != null && maxElements[0] != 0) {
			maxElement = "," + maxElements[0] + ")";
		}

		if (characterEncoding == UTF8) {
			charset = " CHARACTER SET UTF8";
		}

		// For an unbounded string or TEXT, UTF-16 is shown as a CHARACTER SET suffix. For a sized
		// string it becomes an N prefix instead, so STRING with size 20 gives "NVARCHAR(20)".
		if (characterEncoding == UTF16) {
			if (listType == 0 || basicType == TEXT) {
				charset = " CHARACTER SET UTF16";
			} else {
				qualifier = "N";
			}
		}

		switch (basicType) {
			case STRING: {
				// A nonzero size picks the VARCHAR(n) form, and zero gives the bare STRING
				// keyword.
				if (listType != 0) {
					result = qualifier + "VARCHAR(" + listType + ")" +
						charset;
				} else {
					result = "STRING" + charset;
				}
				break;
			}
			case STRING_LIST: {
				if (listType != 0) {
					result = "LIST(" + qualifier + "VARCHAR(" +
						listType + ")" + charset + maxElement;
				}
				else {
					result = "LIST(STRING" + charset + maxElement;
				}
				break;
			}
			case TEXT: {
				if (listType != 0) {
					result = "TEXT(" + listType + ")" + charset;
				} else {
					result = "TEXT" + charset;
				}
				break;
			}
			case BOOLEAN_LIST:
				result = "LIST(BOOLEAN" + maxElement;
				break;
			case DOUBLE_LIST:
				result = "LIST(DOUBLE" + maxElement;
				break;
			case FLOAT_LIST:
				result = "LIST(FLOAT" + maxElement;
				break;
			case DATE_LIST:
				result = "LIST(DATE" + maxElement;
				break;
			case TIMESTAMP_LIST:
				result = "LIST(TIMESTAMP" + maxElement;
				break;
			case INTERVAL_LIST:
				result = "LIST(INTERVAL" + maxElement;
				break;
			case SHORT_LIST:
				result = "LIST(SHORT" + maxElement;
				break;
			case INTEGER_LIST:
				result = "LIST(INTEGER" + maxElement;
				break;
			case LONG_LIST:
				result = "LIST(LONG" + maxElement;
				break;
			// Both numeric forms always carry a precision, using the default when none is stored.
			case NUMERIC:
				result = "NUMERIC" + precision;
				break;
			case NUMERIC_LIST:
				result = "LIST(NUMERIC" + precision + maxElement;
				break;
			case SELECTION:
				result = "SELECTION(" + attribute + ")";
				break;
			// The attribute argument is returned as is. toString passes null, so an OID type
			// renders as null and a SELECTION type as "SELECTION(null)".
			case OID:
				result = attribute;
				break;
			default:
				// Any other code uses the native name with its first three characters dropped.
				result = toString(basicType).substring(3);
		}
		return result;
	}

	@Override
	public String toString()
	{
		// getMtMaxSize returns 0 when no size is stored, and convertToString treats 0 as no bound.
		return convertToString(getMtBasicType(), getMtMaxSize(), getMtCharacterEncoding(), getMtMaxElements(), getMtPrecisionScale(), null);
	}

	// Character encodings
	public static final int ASCII = 0x01;
	public static final int UTF8     = 0x05;
	public static final int UTF16    = 0x09;

	public static final int DEFAULT_PRECISION = 19;
	public static final int DEFAULT_SCALE     = 2;

	public static String toString(int type)
	{
		// Both conversions are handled entirely by MtNative.
		return MtNative.typeToString(type);
	}

	public static int fromString(String typeStr)
	{
		return MtNative.stringToType(typeStr);
	}

	public static String characterEncodingToString(int characterEncoding)
	{
		String result = "";
		if (characterEncoding == ASCII) {
			result = "MT_CODE_ASCII";
		}
		else if (characterEncoding == UTF8) {
			result = "MT_CODE_UTF8";		
		}
		else if (characterEncoding == UTF16) {
			result = "MT_CODE_UTF16";		
		}
		else {
			// Unknown codes are written as their decimal value, for example 3 gives "3".
			result = "" + characterEncoding;		
		}
		return result;
	}

	public static String convertUtf16ToAscii(String utf16) {
		StringBuffer ascii = new StringBuffer("");
		byte[] utf16Bytes = utf16.getBytes(UTF16_CHARSET);
		// Index i of the string matches bytes 2i+2 and 2i+3, because every char encodes to two
		// bytes after the mark.
		for (int i = 0; i < utf16.length(); i++) {
			char c = utf16.charAt(i);
			if (c <= 0x07F) {
				ascii.append(c);
			}
			else {
				// the encoded bytes start with a 2-byte byte order mark
				byte hi = utf16Bytes[i * 2 + 2];
				byte lo = utf16Bytes[i * 2 + 3];
				// The Formatter shows a negative byte as value plus 256, so 0xE9 prints as "E9"
				// rather than with sign extension.
				ascii.append(String.format("\\u%02X%02X", hi, lo)); 
			}
		}
		return ascii.toString();
	}

	public static MtClass getClass(MtDatabase db)
	{
		// The class object is fetched from the database cache on every call instead of being held
		// in a field, so it is always looked up in the given database.
		return (MtClass)db.getCachedObject(CID);
	}

	public static <E extends MtObject> MtObjectIterator<E> instanceIterator(MtDatabase db)
	{
		// Passing MtType.class tells the class object which Java wrapper type to build for each
		// instance it yields.
		return getClass(db).<E>instanceIterator(MtType.class);
	}

	public static <E extends MtObject> MtObjectIterator<E> instanceIterator(MtDatabase db, int metaClassId)
	{
		return getClass(db).<E>instanceIterator(metaClassId, MtType.class);
	}

	public static long getInstanceNumber(MtDatabase db)
	{
		return getClass(db).getInstanceNumber();
	}

	/**
	 * The own-instance variants delegate to the matching own-instance methods on the class object,
	 * while the methods above use the general ones.
	 */
	public static <E extends MtObject> MtObjectIterator<E> ownInstanceIterator(MtDatabase db)
	{
		return getClass(db).<E>ownInstanceIterator(MtType.class);
	}

	public static <E extends MtObject> MtObjectIterator<E> ownInstanceIterator(MtDatabase db, int metaClassId)
	{
		return getClass(db).<E>ownInstanceIterator(metaClassId, MtType.class);
	}

	public static long getOwnInstanceNumber(MtDatabase db)
	{
		return getClass(db).getOwnInstanceNumber();
	}

	public static MtAttribute getMtBasicTypeAttribute(MtDatabase db)
	{
		return (MtAttribute)db.getCachedObject(mtBasicTypeCID);
	}

	/**
	 * Each accessor below re-resolves its attribute through the database cache and then uses the
	 * inherited typed getter or setter.
	 */
	public final int getMtBasicType()
	{
		MtAttribute attr = getMtBasicTypeAttribute(getMtDatabase());
		return getInteger(attr);
	}

	public final void setMtBasicType(int value)
	{
		MtAttribute attr = getMtBasicTypeAttribute(getMtDatabase());
		setInteger(attr, value);
	}

	public final void removeMtBasicType()
	{
		MtAttribute attr = getMtBasicTypeAttribute(getMtDatabase());
		removeValue(attr);
	}

	public static MtAttribute getMtCharacterEncodingAttribute(MtDatabase db)
	{
		return (MtAttribute)db.getCachedObject(mtCharacterEncodingCID);
	}

	public final int getMtCharacterEncoding()
	{
		MtAttribute attr = getMtCharacterEncodingAttribute(getMtDatabase());
		return getInteger(attr);
	}

	public final void setMtCharacterEncoding(int value)
	{
		MtAttribute attr = getMtCharacterEncodingAttribute(getMtDatabase());
		setInteger(attr, value);
	}

	public final void removeMtCharacterEncoding()
	{
		MtAttribute attr = getMtCharacterEncodingAttribute(getMtDatabase());
		removeValue(attr);
	}

	public static MtAttribute getMtPrecisionScaleAttribute(MtDatabase db)
	{
		return (MtAttribute)db.getCachedObject(mtPrecisionScaleCID);
	}

	public final int[] getMtPrecisionScale()
	{
		MtAttribute attr = getMtPrecisionScaleAttribute(getMtDatabase());
		return getIntegers(attr);
	}

	public final void setMtPrecisionScale(int[] value)
	{
		MtAttribute attr = getMtPrecisionScaleAttribute(getMtDatabase());
		setIntegers(attr, value);
	}

	public final void removeMtPrecisionScale()
	{
		MtAttribute attr = getMtPrecisionScaleAttribute(getMtDatabase());
		removeValue(attr);
	}

	public final long getMtPrecisionScaleSize()
	{
		MtAttribute attr = getMtPrecisionScaleAttribute(getMtDatabase());
		return getListSize(attr);
	}

	public final int getMtPrecisionScaleElements(
		int[] buffer, long offset, int length)
	{
		MtAttribute attr = getMtPrecisionScaleAttribute(getMtDatabase());
		// The caller's offset and length are passed to the inherited helper in the order length,
		// offset.
		return getIntegersElements(attr, buffer, length, offset);
	}

	public final void setMtPrecisionScaleElements(
		int[] buffer, long offset, int length, boolean isNewBuffer)
	{
		MtAttribute attr = getMtPrecisionScaleAttribute(getMtDatabase());
		setIntegersElements(attr, buffer, length, offset, isNewBuffer);
	}

	public static MtAttribute getMtEnumerationAttribute(MtDatabase db)
	{
		return (MtAttribute)db.getCachedObject(mtEnumerationCID);
	}

	public final String[] getMtEnumeration()
	{
		MtAttribute attr = getMtEnumerationAttribute(getMtDatabase());
		return getStrings(attr);
	}

	public final void setMtEnumeration(String[] value)
	{
		MtAttribute attr = getMtEnumerationAttribute(getMtDatabase());
		setStrings(attr, value);
	}

	public final void removeMtEnumeration()
	{
		MtAttribute attr = getMtEnumerationAttribute(getMtDatabase());
		removeValue(attr);
	}

	public static MtAttribute getMtMaxSizeAttribute(MtDatabase db)
	{
		return (MtAttribute)db.getCachedObject(mtMaxSizeCID);
	}

	public final int getMtMaxSize()
	{
		MtAttribute attr = getMtMaxSizeAttribute(getMtDatabase());
		// An absent value yields 0 rather than an exception, which convertToString reads as an
		// unbounded size.
		Object value = getValue(attr);
		return (value == null) ? 0 : (Integer)value;
	}

	public final void setMtMaxSize(int value)
	{
		MtAttribute attr = getMtMaxSizeAttribute(getMtDatabase());
		setInteger(attr, value);
	}

	public final void removeMtMaxSize()
	{
		MtAttribute attr = getMtMaxSizeAttribute(getMtDatabase());
		removeValue(attr);
	}

	public static MtAttribute getMtMaxElementsAttribute(MtDatabase db)
	{
		return (MtAttribute)db.getCachedObject(mtMaxElementsCID);
	}

	public final int[] getMtMaxElements()
	{
		MtAttribute attr = getMtMaxElementsAttribute(getMtDatabase());
		return getIntegers(attr);
	}

	public final void setMtMaxElements(int[] value)
	{
		MtAttribute attr = getMtMaxElementsAttribute(getMtDatabase());
		setIntegers(attr, value);
	}

	public final void removeMtMaxElements()
	{
		MtAttribute attr = getMtMaxElementsAttribute(getMtDatabase());
		removeValue(attr);
	}

	public final long getMtMaxElementsSize()
	{
		MtAttribute attr = getMtMaxElementsAttribute(getMtDatabase());
		return getListSize(attr);
	}

	public final int getMtMaxElementsElements(
		int[] buffer, long offset, int length)
	{
		MtAttribute attr = getMtMaxElementsAttribute(getMtDatabase());
		// As with precision/scale, length is passed before offset to the inherited helper.
		return getIntegersElements(attr, buffer, length, offset);
	}

	public final void setMtMaxElementsElements(
		int[] buffer, long offset, int length, boolean isNewBuffer)
	{
		MtAttribute attr = getMtMaxElementsAttribute(getMtDatabase());
		setIntegersElements(attr, buffer, length, offset, isNewBuffer);
	}

	public static MtRelationship getMtAttributeTypeOfRelationship(MtDatabase db)
	{
		return (MtRelationship)db.getCachedObject(mtAttributeTypeOfCID);
	}

	public final MtAttribute[] getMtAttributeTypeOf()
	{
		MtRelationship rel = getMtAttributeTypeOfRelationship(getMtDatabase());
		// Collects the successors through this relationship as an MtAttribute array.
		return (MtAttribute[])getSuccessors(rel, MtAttribute.class);
	}

	public final <E extends MtObject> MtObjectIterator<E> mtAttributeTypeOfIterator()
	{
		MtRelationship rel = getMtAttributeTypeOfRelationship(getMtDatabase());
		return (MtObjectIterator<E>)successorIterator(rel, MtAttribute.class);
	}

	public final int getMtAttributeTypeOfSize()
	{
		MtRelationship rel = getMtAttributeTypeOfRelationship(getMtDatabase());
		return getSuccessorSize(rel);
	}

	/**
	 * Lets subclasses pass their own class object to the superclass. Unlike the public
	 * constructor, it stores no basic type.
	 */
	protected MtType(MtClass mtClass)
	{
		super(mtClass);
	}

	/**
	 * Builds a wrapper from a database and an integer reference and sets no attributes, unlike the
	 * constructor that takes a basic type.
	 */
	public MtType(MtDatabase db, int obj) {
		super(db, obj);
	}

	/**
	 * Static initializers run in textual order, so this id must be allocated before the loaders
	 * below, which receive CID as their owning class.
	 */
	private static int CID = MtDatabase.allocCID(new MtClass.Loader("MtType"));

	private static int mtBasicTypeCID = MtDatabase.allocCID(new MtAttribute.Loader("MtBasicType", CID));
	private static int mtCharacterEncodingCID = MtDatabase.allocCID(new MtAttribute.Loader("MtCharacterEncoding", CID));
	private static int mtPrecisionScaleCID = MtDatabase.allocCID(new MtAttribute.Loader("MtPrecisionScale", CID));
	private static int mtEnumerationCID = MtDatabase.allocCID(new MtAttribute.Loader("MtEnumeration", CID));
	private static int mtMaxSizeCID = MtDatabase.allocCID(new MtAttribute.Loader("MtMaxSize", CID));
	private static int mtMaxElementsCID = MtDatabase.allocCID(new MtAttribute.Loader("MtMaxElements", CID));
	private static int mtAttributeTypeOfCID = MtDatabase.allocCID(new MtRelationship.Loader("MtAttributeTypeOf", CID));
}
