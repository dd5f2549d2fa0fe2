package com.ralrafen;

import com.ralrafen.reflect.MtClass;
import com.ralrafen.reflect.MtType;

/**
 * Describes the type of an attribute or method parameter value in the database.
 */
public final class MtTypeDesc
{
	/**
	 * Public mutable fields. The constructor sets basicType, objType, encoding and possibly
	 * precisionScale; the rest keep their defaults until assigned directly.
	 */
	public int basicType;
	public int objType;
	public String objTypeName;
	public int[] precisionScale = null;
	public int encoding;
	/**
	 * The constructor never sets maxSize or maxElements, so toString sees 0 and null unless a
	 * caller assigns them.
	 */
	public int maxSize = 0;
	public int[] maxElements = null;

	/**
	 * @param basic_type basic type of value
	 * @param obj_type handle to object representing the value's type
	 * @param precision precision of value, 0 if not set
	 * @param scale scale of value, 0 if not set
	 * @param encoding encoding used for character types
	 */
	public MtTypeDesc(int basic_type, int obj_type,
					  int precision, int scale, int encoding)
	{
		basicType = basic_type;
		objType = obj_type;
		// Precision and scale are kept as a pair once a precision is set. Precision 10 with scale 2
		// gives {10, 2}, precision 10 with scale 0 gives {10, 0}.
		if (precision != 0)
		{
			precisionScale = new int[2];
			precisionScale[0] = precision;
			precisionScale[1] = scale;
		}
		this.encoding = encoding;
	}

	public String toString()
	{
		return MtType.convertToString(basicType, maxSize, encoding, maxElements,
										precisionScale, objTypeName);
	}

	/**
	 * Reads the name attribute of the objType object through ctx. For other basic types,
	 * objTypeName keeps its previous value.
	 */
	public void setObjTypeName(MtDatabase db, MtContext ctx)
	{
		// only object-typed values (basic types OID and SELECTION) carry a type name
		if (MtType.OID == basicType || MtType.SELECTION == basicType)
		{
			// The result is cast to String, so a value of any other type throws
			// ClassCastException.
			objTypeName = (String)ctx.getValue(objType,
											   MtClass.getMtNameAttribute(db).mtOid, MtType.STRING);
		}
	}
}
