package com.ralrafen.reflect;

import com.ralrafen.MtDatabase;
import com.ralrafen.MtException;
import com.ralrafen.MtObjectIterator;
import com.ralrafen.MtPropertyIterator;
import com.ralrafen.sql.MtCallableStatement;
import com.ralrafen.sql.MtConnection;
import com.ralrafen.sql.MtStatement;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A MtObject is an instance of a MtClass.
 * <p>
 * An object is persistent, in that it exists in a database and its lifespan is
 * independent from the program that uses it.
 * </p>
 * <p>
 * An object is a proxy for a physical object stored in the database; it has a
 * unique oid, and allows accessing and modifying its attributes' value.
 * </p>
 */
public class MtObject extends MtDatabase.MtBoundObject implements Serializable, Comparable {

  /**
   * The oid of this object
   */
  public final int mtOid;
  
  /**
   * Creates a proxy for the object with the given oid within the Matisse
   * context of the MtDatabase <code>database</code>.
   * 
   * @param database the database holding the object.
   * @param oid the oid of the object.
   */
  public MtObject(MtDatabase database, int oid) {
    // The qualified super call binds this proxy to database as the enclosing instance of the inner
    // class MtDatabase.MtBoundObject; Java requires it as the first statement. The oid is stored
    // as given, and nothing here checks that such an object exists (check() does that on demand).
    database.super();
    mtOid = oid;
  }

  /**
   * Creates a new object
   * 
   * @param mc the class of the newly created object
   */
  public MtObject(MtClass mc) {
    // The database is taken from the class, so the new object lives in the same database as its
    // class. This call has to come before the getContext() call below.
    mc.getMtDatabase().super();
    // createObject gets the class oid and returns the new object's oid. mtOid is final, so that
    // oid never changes for this proxy.
    mtOid = getContext().createObject(mc.mtOid);
  }

  /**
   * Returns the oid of this object
   * 
   * @return the oid of this object
   */
  public final int getMtOid() {
    return mtOid;
  }

  /**
   * Returns the class of this object
   * 
   * @return this object's class
   */
  public final MtClass getMtClass() {
    // The class is looked up through the context on every call, not cached in the proxy.
    int classId = getContext().getObjectClass((mtOid));

    // upcast turns the class oid into a proxy; the cast assumes the result is an MtClass.
    return (MtClass) getMtDatabase().upcast(classId);
  }

  /**
   * Returns true if this object belong to the class <code>mc</code> or to one
   * of its subclasses
   * 
   * @param mc a MtClass
   * @return true if this object belong to the class <code>mc</code>
   */
  public final boolean isInstanceOf(MtClass mc) {
    // The subclass test is made by the context on oids, not by Java instanceof on the proxy's
    // class.
    return getContext().isInstanceOf(mtOid, mc.mtOid);
  }

  /**
   * Permanently removes this object from the database (without deleting its
   * references).
   */
  public final void remove() {
    getContext().removeObject(mtOid);
  }
  
  /**
   * Permanently removes this object from the database. This method simply
   * calls the usual <code>remove</code> method.
   */
  public void deepRemove() {
    // Not final, unlike remove(), so subclasses may override it. Here it removes only this object.
    remove();
  }

  /**
   * Locks (reads or writes) this object in the database.
   * 
   * @param mode lock mode
   */
  public final void lock(int mode) {
    // The context takes oids in batches, so the single oid is wrapped in a one-element array.
    // load, free and unload do the same.
    getContext().lockObjects(new int[] { mtOid }, mode);
  }

  /**
   * Retrieves the value of the attribute <code>attribute</code> stored in
   * this object.
   * 
   * @param attribute the attribute
   * @return an array of byte containing the audio data of the attribute.
   */
  public final byte[] getAudio(MtAttribute attribute) {
    // Each typed getter passes the same type id its matching setter and element methods use (5
    // here, in setAudio and in the audio element methods). A getter, setter and element trio must
    // keep the same id.
    return (byte[])getContext().getValue(mtOid, attribute.mtOid, MtType.AUDIO);
  }

  /**
   * Retrieves the value of the attribute <code>attribute</code> stored in
   * this object.
   * 
   * @param attribute the attribute
   * @return an array of byte containing the image data of the attribute.
   */
  public final byte[] getImage(MtAttribute attribute) {
    return (byte[])getContext().getValue(mtOid, attribute.mtOid, MtType.IMAGE);
  }

  /**
   * Retrieves the value of the attribute <code>attribute</code> stored in
   * this object.
   * 
   * @param attribute the attribute
   * @return an array of byte containing the video data of the attribute.
   */
  public final byte[] getVideo(MtAttribute attribute) {
    return (byte[])getContext().getValue(mtOid, attribute.mtOid, MtType.VIDEO);
  }

  /**
   * Retrieves the value of the <code>attribute</code> stored in this object.
   * 
   * @param attribute - the name of the attribute.
   * @return the text attribute.
   */
  public final String getText(MtAttribute attribute) {
    return (String)getContext().getValue(mtOid, attribute.mtOid, MtType.TEXT);
  }

  /**
   * Retrieves the value of the <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @return the char attribute
   */
  public final char getChar(MtAttribute attribute) {
    return getContext().getCharValue(mtOid, attribute.mtOid, MtType.CHAR);
  }

  /**
   * Retrieves the value of the <code>attribute</code> stored in this object.
   * 
   * @param attribute - the name of the attribute.
   * @return the boolean attribute.
   */
  public final boolean getBoolean(MtAttribute attribute) {
    return getContext().getBooleanValue(mtOid, attribute.mtOid, MtType.BOOLEAN);
  }

  /**
   * Retrieves the values of the <code>attribute</code> stored in this object.
   * 
   * @param attribute - the name of the attribute.
   * @return an array of booleans.
   */
  public final boolean[] getBooleans(MtAttribute attribute) {
    return (boolean[])getContext().getValue(mtOid, attribute.mtOid, MtType.BOOLEAN_LIST);
  }

  /**
   * Retrieves the values of the <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @return the string attribute
   */
  public final String getString(MtAttribute attribute) {
    return (String)getContext().getValue(mtOid, attribute.mtOid, MtType.STRING);
  }

  /**
   * Retrieves the values of the <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @return the array of string attributes
   */
  public final String[] getStrings(MtAttribute attribute) {
    return (String[])getContext().getValue(mtOid, attribute.mtOid, MtType.STRING_LIST);
  }

  /**
   * Retrieves the value of the <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @return the double attribute
   */
  public final double getDouble(MtAttribute attribute) {
    return getContext().getDoubleValue(mtOid, attribute.mtOid, MtType.DOUBLE);
  }

  /**
   * Retrieves the values of the <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @return the array of double attributes
   */
  public final double[] getDoubles(MtAttribute attribute) {
    return (double[])getContext().getValue(mtOid, attribute.mtOid, MtType.DOUBLE_LIST);
  }

  /**
   * Retrieves the value of the <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @return the float attribute
   */
  public final float getFloat(MtAttribute attribute) {
    return getContext().getFloatValue(mtOid, attribute.mtOid, MtType.FLOAT);
  }

  /**
   * Retrieves the values of the <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @return the array of float attributes
   */
  public final float[] getFloats(MtAttribute attribute) {
    return (float[])getContext().getValue(mtOid, attribute.mtOid, MtType.FLOAT_LIST);
  }

  /**
   * Retrieves the value of the <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @return the date attribute
   */
  public final GregorianCalendar getDate(MtAttribute attribute) {
    GregorianCalendar result = null; // return null if no value is stored in the
    // database
    short[] value = (short[])getContext().getValue(mtOid, attribute.mtOid, MtType.DATE);
    // Storage is seven shorts: year, month counted from 1, day, hour, minute, second, millisecond.
    if (value != null) {
      // GregorianCalendar months count from 0, so 1 is subtracted. Stored 1 becomes
      // Calendar.JANUARY (0) and stored 12 becomes Calendar.DECEMBER (11). The calendar takes the
      // default time zone.
      result = new GregorianCalendar(value[0], value[1] - 1, value[2], value[3],
          value[4], value[5]);
      // Milliseconds are set separately because no GregorianCalendar constructor takes them;
      // without this line they would stay 0.
      result.set(GregorianCalendar.MILLISECOND, value[6]);
    }
    return result;
  }

  /**
   * Retrieves the values of the <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @return the array of date attributes
   */
  public final GregorianCalendar[] getDates(MtAttribute attribute) {
    GregorianCalendar[] result = null; // return null if no value is stored in
    // the database
    short[] value = (short[])getContext().getValue(mtOid, attribute.mtOid, MtType.DATE_LIST);
    if (value != null) {
      // Each date takes seven consecutive shorts, so 21 shorts give 3 calendars, and element j
      // starts at index 7*j.
      result = new GregorianCalendar[value.length / 7];
      int j = 0;
      for (int i = 0; i < value.length; i += 7) {
        result[j] = new GregorianCalendar(value[i + 0], value[i + 1] - 1, value[i + 2],
            value[i + 3], value[i + 4], value[i + 5]);
        result[j].set(GregorianCalendar.MILLISECOND, value[i + 6]);
        j++;
      }
    }
    return result;
  }

  /**
   * Retrieves the value of the <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @return the timestamp attribute
   */
  public final GregorianCalendar getTimestamp(MtAttribute attribute) {
    GregorianCalendar result = null; // return null if no value is stored in the
    // database
    short[] value = (short[])getContext().getValue(mtOid, attribute.mtOid, MtType.TIMESTAMP);
    if (value != null) {
      // Timestamps use the same seven-short layout and month shift as dates, only under
      // TIMESTAMP.
      result = new GregorianCalendar(value[0], value[1] - 1, value[2], value[3],
          value[4], value[5]);
      result.set(GregorianCalendar.MILLISECOND, value[6]);
    }
    return result;
  }

  /**
   * Retrieves the values of the <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @return the array of timestamp attributes
   */
  public final GregorianCalendar[] getTimestamps(MtAttribute attribute) {
    GregorianCalendar[] result = null; // return null if no value is stored in
    // the database
    short[] value = (short[])getContext().getValue(mtOid, attribute.mtOid, MtType.TIMESTAMP_LIST);
    if (value != null) {
      // Same unpacking as getDates, for the list under TIMESTAMP_LIST.
      result = new GregorianCalendar[value.length / 7];
      int j = 0;
      for (int i = 0; i < value.length; i += 7) {
        result[j] = new GregorianCalendar(value[i + 0], value[i + 1] - 1, value[i + 2],
            value[i + 3], value[i + 4], value[i + 5]);
        result[j].set(GregorianCalendar.MILLISECOND, value[i + 6]);
        j++;
      }
    }
    return result;
  }

  /**
   * Retrieves the value of the <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @return the interval attribute
   */
  public final long getInterval(MtAttribute attribute) {
    // getInterval and getLong both read through getLongValue and differ only in type id, INTERVAL
    // versus LONG. The id decides which stored type is requested.
    return getContext().getLongValue(mtOid, attribute.mtOid, MtType.INTERVAL);
  }

  /**
   * Retrieves the values of the <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @return the array of interval attributes
   */
  public final long[] getIntervals(MtAttribute attribute) {
    return (long[])getContext().getValue(mtOid, attribute.mtOid, MtType.INTERVAL_LIST);
  }

  /**
   * Retrieves the value of the <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @return the byte attribute
   */
  public final byte getByte(MtAttribute attribute) {
    return getContext().getByteValue(mtOid, attribute.mtOid, MtType.BYTE);
  }

  /**
   * Retrieves the values of the <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @return the array of byte attributes
   */
  public final byte[] getBytes(MtAttribute attribute) {
    return (byte[])getContext().getValue(mtOid, attribute.mtOid, MtType.BYTES);
  }

  /**
   * Retrieves the value of the <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @return the short attribute
   */
  public final short getShort(MtAttribute attribute) {
    return getContext().getShortValue(mtOid, attribute.mtOid, MtType.SHORT);
  }

  /**
   * Retrieves the values of the <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @return the array of short attributes
   */
  public final short[] getShorts(MtAttribute attribute) {
    return (short[])getContext().getValue(mtOid, attribute.mtOid, MtType.SHORT_LIST);
  }

  /**
   * Retrieves the value of the <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @return the integer attribute
   */
  public final int getInteger(MtAttribute attribute) {
    return getContext().getIntegerValue(mtOid, attribute.mtOid, MtType.INTEGER);
  }

  /**
   * Retrieves the values of the <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @return the array of integer attributes
   */
  public final int[] getIntegers(MtAttribute attribute) {
    return (int[])getContext().getValue(mtOid, attribute.mtOid, MtType.INTEGER_LIST);
  }

  /**
   * Retrieves the value of the <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @return the long attribute
   */
  public final long getLong(MtAttribute attribute) {
    return getContext().getLongValue(mtOid, attribute.mtOid, MtType.LONG);
  }

  /**
   * Retrieves the values of the <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @return the array of long attributes
   */
  public final long[] getLongs(MtAttribute attribute) {
    return (long[])getContext().getValue(mtOid, attribute.mtOid, MtType.LONG_LIST);
  }

  /**
   * Retrieves the value of the <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @return the Numeric value
   */
  public final BigDecimal getNumeric(MtAttribute attribute) {
    // Numerics are stored as decimal strings and parsed back with BigDecimal(String), which keeps
    // precision and scale. A stored "1.50" comes back as 1.50, not 1.5.
    return new BigDecimal((String)getContext().getValue(mtOid, attribute.mtOid,
        MtType.NUMERIC));
  }

  /**
   * Retrieves the values of the <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @return the array of BigDecimal values
   */
  public final BigDecimal[] getNumerics(MtAttribute attribute) {
    String[] nums = (String[])getContext().getValue(mtOid, attribute.mtOid,
        MtType.NUMERIC_LIST);
    // One BigDecimal per stored string, in the stored order.
    BigDecimal[] ret = new BigDecimal[nums.length];
    for (int i = 0; i < nums.length; ++i) {
      ret[i] = new BigDecimal(nums[i]);
    }
    return ret;
  }

  /**
   * Retrieves the value of the <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @return the value of the attribute
   */
  public final Object getValue(MtAttribute attribute) {
    // 0 is passed instead of a specific type id. The Java type of the result is whatever the
    // context returns, so callers have to test it before casting.
    return getContext().getValue(mtOid, attribute.mtOid, 0);
  }

  /**
   * Retrieves the type id of the <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @return the type id of this attribute
   */
  public final int getType(MtAttribute attribute) {
    return getContext().getType(mtOid, attribute.mtOid);
  }

  /**
   * Retrieves the character encoding (CE) value of a string attribute stored in
   * this object
   * 
   * @param attribute the name of the attribute
   * @return the character encoding
   */
  public final int getCharacterEncoding(MtAttribute attribute) {
    return getContext().getCharacterEncoding(mtOid, attribute.mtOid);
  }

  /**
   * Indicates whether an attribute is null. Returns true if the type of the
   * attribute value is the null type.
   * 
   * @param attribute the name of the attribute
   * @return a boolean value
   */
  public final boolean isNull(MtAttribute attribute) {
    // 4 is the id that setNull and setValue(null) write, so an attribute cleared either way
    // reports true here.
    return getType(attribute) == MtType.NULL;
  }

  /**
   * Indicates whether an attribute has its "default" value.
   * 
   * @param attribute the name of the attribute
   * @return a boolean value
   */
  public final boolean isDefaultValue(MtAttribute attribute) {
    return getContext().isDefaultValue(mtOid, attribute.mtOid);
  }

  /**
   * Retrieves the size of the list defined by <code>attribute</code> stored
   * in this object.
   * 
   * @param attribute the name of the attribute
   * @return the list size
   */
  public final long getListSize(MtAttribute attribute) {
    // Dimension 0 is the first (or only) dimension of the list.
    return getListSize(attribute, 0);
  }

  /**
   * Retrieves the size of the list defined by <code>attribute</code> stored
   * in this object.
   * 
   * @param attribute the name of the attribute
   * @param dimIndex the index of the array dimension.
   * @return the list size of dimension idx.
   */
  public final long getListSize(MtAttribute attribute, int dimIndex) {
    return getContext().getDimension(mtOid, attribute.mtOid, dimIndex);
  }

  /**
   * Sets the value of the <code>attribute</code> defined on this object to
   * the given audio data
   * 
   * @param attribute name of the attribute
   * @param value audio data
   */
  public final void setAudio(MtAttribute attribute, byte[] value) {
    getContext().setValue(mtOid, attribute.mtOid, MtType.AUDIO, value);
  }

  /**
   * Sets the value of the <code>attribute</code> defined on this object to
   * null.
   * 
   * @param attribute name of the attribute
   */
  public final void setNull(MtAttribute attribute) {
    // Writes a null value under NULL, the same form setValue(null) produces.
    getContext().setValue(mtOid, attribute.mtOid, MtType.NULL, null);
  }

  /**
   * Sets the value of the <code>attribute</code> defined on this object to
   * the given image data
   * 
   * @param attribute name of the attribute
   * @param value image data
   */
  public final void setImage(MtAttribute attribute, byte[] value) {
    getContext().setValue(mtOid, attribute.mtOid, MtType.IMAGE, value);
  }

  /**
   * Sets the value of the <code>attribute</code> defined on this object to
   * the given video data
   * 
   * @param attribute name of the attribute
   * @param value video data
   */
  public final void setVideo(MtAttribute attribute, byte[] value) {
    getContext().setValue(mtOid, attribute.mtOid, MtType.VIDEO, value);
  }

  /**
   * Sets the value of this <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @param value the text value
   */
  public final void setText(MtAttribute attribute, String value) {
    getContext().setValue(mtOid, attribute.mtOid, MtType.TEXT, value);
  }

  /**
   * Sets the value of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value value of the attribute
   */
  public final void setChar(MtAttribute attribute, char value) {
    getContext().setCharValue(mtOid, attribute.mtOid, MtType.CHAR, value);
  }

  /**
   * Sets the value of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value value of the attribute
   */
  public final void setBoolean(MtAttribute attribute, boolean value) {
    getContext().setBooleanValue(mtOid, attribute.mtOid, MtType.BOOLEAN, value);
  }

  /**
   * Sets the values of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value box of booleans values
   */
  public final void setBooleans(MtAttribute attribute, boolean[] value) {
    getContext().setValue(mtOid, attribute.mtOid, MtType.BOOLEAN_LIST, value);
  }

  /**
   * Sets the value of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value value of the attribute
   */
  public final void setString(MtAttribute attribute, String value) {
    getContext().setValue(mtOid, attribute.mtOid, MtType.STRING, value);
  }

  /**
   * Sets the values of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value box of string values
   */
  public final void setStrings(MtAttribute attribute, String[] value) {
    getContext().setValue(mtOid, attribute.mtOid, MtType.STRING_LIST, value);
  }

  /**
   * Sets the value of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value value of the attribute
   */
  public final void setDouble(MtAttribute attribute, double value) {
    getContext().setDoubleValue(mtOid, attribute.mtOid, MtType.DOUBLE, value);
  }

  /**
   * Sets the values of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value box of double values
   */
  public final void setDoubles(MtAttribute attribute, double[] value) {
    getContext().setValue(mtOid, attribute.mtOid, MtType.DOUBLE_LIST, value);
  }

  /**
   * Sets the value of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value value of the attribute
   */
  public final void setFloat(MtAttribute attribute, float value) {
    getContext().setFloatValue(mtOid, attribute.mtOid, MtType.FLOAT, value);
  }

  /**
   * Sets the values of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value box of float values
   */
  public final void setFloats(MtAttribute attribute, float[] value) {
    getContext().setValue(mtOid, attribute.mtOid, MtType.FLOAT_LIST, value);
  }

  // Packs a calendar as year, month (1-based), day, hour, minute, second, millisecond
  protected static short[] calendarToShortList(GregorianCalendar value) {
    // Every field is narrowed to short. Month (1 to 12), day, time fields and millisecond (0 to
    // 999) always fit, and years up to 32767 survive the cast. Fields are read in the calendar's
    // own time zone.
    short[] calendar = new short[7];
    calendar[0] = (short)value.get(Calendar.YEAR);
    // Calendar.MONTH counts from 0 and storage counts from 1, so JANUARY (0) is written as 1. The
    // getters subtract the 1 again.
    calendar[1] = (short)(value.get(Calendar.MONTH) + 1);
    calendar[2] = (short)value.get(Calendar.DATE);
    calendar[3] = (short)value.get(Calendar.HOUR_OF_DAY);
    calendar[4] = (short)value.get(Calendar.MINUTE);
    calendar[5] = (short)value.get(Calendar.SECOND);
    calendar[6] = (short)value.get(Calendar.MILLISECOND);
    return calendar;
  }

  /**
   * Sets the value of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value value of the attribute
   */
  public final void setDate(MtAttribute attribute, java.util.Date value) {
    // A new GregorianCalendar uses the default time zone. The stored fields are therefore the
    // local wall-clock reading of the Date's instant, and getDate rebuilds them in the reader's
    // default zone.
    GregorianCalendar cal = new GregorianCalendar();
    cal.setTime(value);
    getContext().setValue(mtOid, attribute.mtOid, MtType.DATE, calendarToShortList(cal));
  }

  /**
   * Sets the value of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value value of the attribute
   */
  public final void setDate(MtAttribute attribute, GregorianCalendar value) {
    getContext().setValue(mtOid, attribute.mtOid, MtType.DATE, calendarToShortList(value));
  }

  /**
   * Sets the values of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value box of date values
   */
  public final void setDates(MtAttribute attribute, java.util.Date[] value) {
    // Element i fills shorts 7*i to 7*i+6. Three dates give 21 shorts, with the third starting at
    // index 14. An empty array writes an empty list.
    short[] dates = new short[7 * value.length];
    // One calendar is reused for every element. This works because calendarToShortList returns a
    // new array, which is copied out before the next setTime.
    GregorianCalendar gdate = new GregorianCalendar();
    for (int i = 0; i < value.length; i++) {
      gdate.setTime(value[i]);
      System.arraycopy(calendarToShortList(gdate), 0, dates, 7 * i, 7);
    }
    getContext().setValue(mtOid, attribute.mtOid, MtType.DATE_LIST, dates);
  }

  /**
   * Sets the values of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value box of date values
   */
  public final void setDates(MtAttribute attribute, GregorianCalendar[] value) {
    // A null element throws NullPointerException inside calendarToShortList, before the list is
    // written.
    short[] dates = new short[7 * value.length];
    for (int i = 0; i < value.length; i++) {
      System.arraycopy(calendarToShortList(value[i]), 0, dates, 7 * i, 7);
    }
    getContext().setValue(mtOid, attribute.mtOid, MtType.DATE_LIST, dates);
  }

  /**
   * Sets the value of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value value of the attribute
   */
  public final void setTimestamp(MtAttribute attribute, java.util.Date value) {
    GregorianCalendar cal = new GregorianCalendar();
    cal.setTime(value);
    getContext().setValue(mtOid, attribute.mtOid, MtType.TIMESTAMP,
        calendarToShortList(cal));
  }

  /**
   * Sets the value of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value value of the attribute
   */
  public final void setTimestamp(MtAttribute attribute, GregorianCalendar value) {
    getContext().setValue(mtOid, attribute.mtOid, MtType.TIMESTAMP,
        calendarToShortList(value));
  }

  /**
   * Sets the values of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value box of date values
   */
  public final void setTimestamps(MtAttribute attribute, java.util.Date[] value) {
    // Same packing as setDates, written under TIMESTAMP_LIST.
    short[] dates = new short[7 * value.length];
    GregorianCalendar gdate = new GregorianCalendar();
    for (int i = 0; i < value.length; i++) {
      gdate.setTime(value[i]);
      System.arraycopy(calendarToShortList(gdate), 0, dates, 7 * i, 7);
    }
    getContext().setValue(mtOid, attribute.mtOid, MtType.TIMESTAMP_LIST, dates);
  }

  /**
   * Sets the values of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value box of date values
   */
  public final void setTimestamps(MtAttribute attribute, GregorianCalendar[] value) {
    short[] dates = new short[7 * value.length];
    for (int i = 0; i < value.length; i++) {
      System.arraycopy(calendarToShortList(value[i]), 0, dates, 7 * i, 7);
    }
    getContext().setValue(mtOid, attribute.mtOid, MtType.TIMESTAMP_LIST, dates);
  }

  /**
   * Sets the value of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value value of the attribute
   */
  public final void setInterval(MtAttribute attribute, long value) {
    getContext().setLongValue(mtOid, attribute.mtOid, MtType.INTERVAL, value);
  }

  /**
   * Sets the values of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value box of interval values
   */
  public final void setIntervals(MtAttribute attribute, long[] value) {
    getContext().setValue(mtOid, attribute.mtOid, MtType.INTERVAL_LIST, value);
  }

  /**
   * Sets the value of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value value of the attribute
   */
  public final void setByte(MtAttribute attribute, byte value) {
    getContext().setByteValue(mtOid, attribute.mtOid, MtType.BYTE, value);
  }

  /**
   * Sets the values of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value box of byte values
   */
  public final void setBytes(MtAttribute attribute, byte[] value) {
    getContext().setValue(mtOid, attribute.mtOid, MtType.BYTES, value);
  }

  /**
   * Sets the value of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value value of the attribute
   */
  public final void setShort(MtAttribute attribute, short value) {
    getContext().setShortValue(mtOid, attribute.mtOid, MtType.SHORT, value);
  }

  /**
   * Sets the values of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value box of short values
   */
  public final void setShorts(MtAttribute attribute, short[] value) {
    getContext().setValue(mtOid, attribute.mtOid, MtType.SHORT_LIST, value);
  }

  /**
   * Sets the value of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value value of the attribute
   */
  public final void setInteger(MtAttribute attribute, int value) {
    getContext().setIntegerValue(mtOid, attribute.mtOid, MtType.INTEGER, value);
  }

  /**
   * Sets the values of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value box of integer values
   */
  public final void setIntegers(MtAttribute attribute, int[] value) {
    getContext().setValue(mtOid, attribute.mtOid, MtType.INTEGER_LIST, value);
  }

  /**
   * Sets the value of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value value of the attribute
   */
  public final void setLong(MtAttribute attribute, long value) {
    getContext().setLongValue(mtOid, attribute.mtOid, MtType.LONG, value);
  }

  /**
   * Sets the values of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value box of long values
   */
  public final void setLongs(MtAttribute attribute, long[] value) {
    getContext().setValue(mtOid, attribute.mtOid, MtType.LONG_LIST, value);
  }

  /**
   * Sets the value of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value value of the attribute
   */
  public final void setNumeric(MtAttribute attribute, BigDecimal value) {
    // toString may use exponent notation. A value with unscaled value 1 and scale -3 gives "1E+3",
    // which BigDecimal(String) in getNumeric parses back to the same value and scale. A null value
    // throws NullPointerException before anything is written.
    getContext().setValue(mtOid, attribute.mtOid, MtType.NUMERIC, value.toString());
  }

  /**
   * Sets the values of this <code>attribute</code> stored in this object.
   * 
   * @param attribute name of the attribute
   * @param value box of BigDecimal values
   */
  public final void setNumerics(MtAttribute attribute, BigDecimal[] value) {
    String[] nums = new String[value.length];
    for (int i = 0; i < value.length; ++i) {
      nums[i] = value[i].toString();
    }
    getContext().setValue(mtOid, attribute.mtOid, MtType.NUMERIC_LIST, nums);
  }

  /**
   * Sets the value of this <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @param value the value of the attribute
   */
  public final void setValue(MtAttribute attribute, Object value) {
    // the type id is chosen from the Java type of the value
    int vType;
    // null maps to NULL, the same id setNull writes and isNull tests for.
    if (value == null)
      vType = MtType.NULL;
    else {
      // Only boxed primitives and GregorianCalendar are mapped. String, BigDecimal, arrays and
      // java.util.Date all end in the MtException. The boxed classes are final and unrelated, so
      // the order of these tests does not change the outcome.
      if (value instanceof Boolean)
        vType = MtType.BOOLEAN;
      else if (value instanceof Byte)
        vType = MtType.BYTE;
      else if (value instanceof Short)
        vType = MtType.SHORT;
      else if (value instanceof Integer)
        vType = MtType.INTEGER;
      else if (value instanceof Long)
        vType = MtType.LONG;
      else if (value instanceof Float)
        vType = MtType.FLOAT;
      else if (value instanceof Double)
        vType = MtType.DOUBLE;
      else if (value instanceof GregorianCalendar) {
        // A GregorianCalendar is stored as a TIMESTAMP (as in setTimestamp), never as a
        // date. It must be packed to seven shorts first, so this branch returns here instead of
        // reaching the generic call below.
        getContext().setValue(mtOid, attribute.mtOid, MtType.TIMESTAMP,
            calendarToShortList((GregorianCalendar)value));
        return;
      } else
        throw new MtException(MtException.INVALTYPE, "MATISSE:Error:No Default type mapping for "
            + value.getClass());
    }
    // The boxed value is handed over unchanged, with the id chosen above.
    getContext().setValue(mtOid, attribute.mtOid, vType, value);
  }

  /**
   * Sets the value of this <code>attribute</code> stored in this object.
   * 
   * @param attribute the name of the attribute
   * @param value the value of the attribute
   * @param vType the value type
   */
  public final void setValue(MtAttribute attribute, int vType, Object value) {
    // No mapping or packing happens here. value must already have the Java form the context
    // expects for vType, for example the seven-short array that setTimestamp passes with TIMESTAMP.
    getContext().setValue(mtOid, attribute.mtOid, vType, value);
  }

  /* ************************************************************************************** 
   * Manage elements of lists.
   * Typical use:
   * byte[] buffer = new byte[700];
   * int size = 700;
   * int offset = 0;
   * int elements;
         
   * while ((elements = obj.getAudioElements((MtAttribute) elem, buffer,  size, offset)) > 0) {
   *     ............
   *     offset += size;
   * }
   ****************************************************************************************** */

  /**
   * Gets audio list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array of byte that will contain the audio data
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @return number of elements available
   */
  public final int getAudioElements(MtAttribute attribute, byte[] valueBox, int size,
      long offset) {
    // size and offset both count elements, not bytes of the whole list. The reading loop in the
    // block comment above advances offset by size and stops once 0 is returned.
    return getContext().getListElements(mtOid, attribute.mtOid, MtType.AUDIO,
        valueBox, size, offset);
  }

  /**
   * Gets image list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array of byte that will contain the image data
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in numbers of elements) from where to start
   * @return number of elements available
   */
  public final int getImageElements(MtAttribute attribute, byte[] valueBox, int size,
      long offset) {
    return getContext().getListElements(mtOid, attribute.mtOid, MtType.IMAGE,
        valueBox, size, offset);
  }

  /**
   * Gets video list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array of byte that will contain the video data
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in numbers of elements) from where to start
   * @return number of elements available
   */
  public final int getVideoElements(MtAttribute attribute, byte[] valueBox, int size,
      long offset) {
    return getContext().getListElements(mtOid, attribute.mtOid, MtType.VIDEO,
        valueBox, size, offset);
  }

  /**
   * Gets booleans list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array of booleans that will contain the values
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @return number of elements available
   */
  public final int getBooleansElements(MtAttribute attribute, boolean[] valueBox,
      int size, long offset) {
    return getContext().getListElements(mtOid, attribute.mtOid, MtType.BOOLEAN_LIST,
        valueBox, size, offset);
  }

  /**
   * Gets strings list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array of strings that will contain the values
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @return number of elements available
   */
  public final int getStringsElements(MtAttribute attribute, String[] valueBox,
      int size, long offset) {
    return getContext().getListElements(mtOid, attribute.mtOid, MtType.STRING_LIST,
        valueBox, size, offset);
  }

  /**
   * Gets double list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array of double that will contain the values
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @return number of elements available
   */
  public final int getDoublesElements(MtAttribute attribute, double[] valueBox,
      int size, long offset) {
    return getContext().getListElements(mtOid, attribute.mtOid, MtType.DOUBLE_LIST,
        valueBox, size, offset);
  }

  /**
   * Gets float list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array of float that will contain the values
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @return number of elements available
   */
  public final int getFloatsElements(MtAttribute attribute, float[] valueBox, int size,
      long offset) {
    return getContext().getListElements(mtOid, attribute.mtOid, MtType.FLOAT_LIST,
        valueBox, size, offset);
  }

  /**
   * Gets date list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array of GregorianCalendar that will contain the values
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @return number of elements available
   */
  public final int getDatesElements(MtAttribute attribute, GregorianCalendar[] valueBox,
      int size, long offset) {
    // Room for size packed dates of seven shorts each, so size 4 allocates 28 shorts. The context
    // call still gets size, which counts elements.
    short[] dateBox = new short[size * 7];

    int result = getContext().getListElements(mtOid, attribute.mtOid, MtType.DATE_LIST,
        dateBox, size, offset);
    if (result != 0) {
      int j = 0;
      for (int i = 0; i < result * 7; i += 7) {
        valueBox[j] = new GregorianCalendar(dateBox[i + 0], dateBox[i + 1] - 1,
            dateBox[i + 2], dateBox[i + 3], dateBox[i + 4], dateBox[i + 5]);
        valueBox[j].set(GregorianCalendar.MILLISECOND, dateBox[i + 6]);
        j++;
      }
    }

    return result;
  }

  /**
   * Gets timestamp list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array of GregorianCalendar that will contain the values
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @return number of elements available
   */
  public final int getTimestampsElements(MtAttribute attribute,
      GregorianCalendar[] valueBox, int size, long offset) {
    // Same buffer sizing as getDatesElements: seven shorts for each of size timestamps.
    short[] dateBox = new short[size * 7];

    int result = getContext().getListElements(mtOid, attribute.mtOid, MtType.TIMESTAMP_LIST,
        dateBox, size, offset);
    if (result != 0) {
      int j = 0;
      for (int i = 0; i < result * 7; i += 7) {
        valueBox[j] = new GregorianCalendar(dateBox[i + 0], dateBox[i + 1] - 1,
            dateBox[i + 2], dateBox[i + 3], dateBox[i + 4], dateBox[i + 5]);
        valueBox[j].set(GregorianCalendar.MILLISECOND, dateBox[i + 6]);
        j++;
      }
    }

    return result;
  }

  /**
   * Gets interval list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array of long that will contain the values
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @return number of elements available
   */
  public final int getIntervalsElements(MtAttribute attribute, long[] valueBox,
      int size, long offset) {
    return getContext().getListElements(mtOid, attribute.mtOid, MtType.INTERVAL_LIST,
        valueBox, size, offset);
  }

  /**
   * Gets byte list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array of byte that will contain the values
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @return number of elements available
   */
  public final int getBytesElements(MtAttribute attribute, byte[] valueBox, int size,
      long offset) {
    return getContext().getListElements(mtOid, attribute.mtOid, MtType.BYTES,
        valueBox, size, offset);
  }

  /**
   * Gets short list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array of short that will contain the values
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @return number of elements available
   */
  public final int getShortsElements(MtAttribute attribute, short[] valueBox, int size,
      long offset) {
    return getContext().getListElements(mtOid, attribute.mtOid, MtType.SHORT_LIST,
        valueBox, size, offset);
  }

  /**
   * Gets integer list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array of integer that will contain the values
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @return number of elements available
   */
  public final int getIntegersElements(MtAttribute attribute, int[] valueBox, int size,
      long offset) {
    return getContext().getListElements(mtOid, attribute.mtOid, MtType.INTEGER_LIST,
        valueBox, size, offset);
  }

  /**
   * Gets long list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array of long that will contain the values
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @return number of elements available
   */
  public final int getLongsElements(MtAttribute attribute, long[] valueBox, int size,
      long offset) {
    return getContext().getListElements(mtOid, attribute.mtOid, MtType.LONG_LIST, valueBox,
        size, offset);
  }

  /**
   * Gets Numeric list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array of BigDecimal values that will contain the values
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @return number of elements available
   */
  public final int getNumericsElements(MtAttribute attribute, BigDecimal[] valueBox,
      int size, long offset) {
    // The strings are fetched into a temporary array, and only the first ret entries of valueBox
    // are replaced. Later entries keep whatever they held before.
    String[] strs = new String[size];
    int ret = getContext()
        .getListElements(mtOid, attribute.mtOid, MtType.NUMERIC_LIST, strs, size, offset);
    for (int i = 0; i < ret; ++i) {
      valueBox[i] = new BigDecimal(strs[i]);
    }
    return ret;
  }

  /**
   * Gets list elements
   * 
   * @param attribute name of the attribute
   * @param valueType the value type id
   * @param valueBox the object that will contain the values
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @return number of elements available
   */
  public final int getListElements(MtAttribute attribute, int valueType,
      Object valueBox, int size, long offset) {
    // Generic form: valueType and the Java array type of valueBox must agree, because nothing
    // converts here.
    return getContext().getListElements(mtOid, attribute.mtOid, valueType, valueBox,
        size, offset);
  }

  /**
   * Sets audio list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array containing the values of the list
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @param sizeChanged false when replacing an element with another, true when
   * inserting a list element
   */
  public final void setAudioElements(MtAttribute attribute, byte[] valueBox, int size,
      long offset, boolean sizeChanged) {
    getContext().setListElements(mtOid, attribute.mtOid, MtType.AUDIO, valueBox, size,
        offset, sizeChanged);
  }

  /**
   * Sets image list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array containing the values of the list
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @param sizeChanged false when replacing an element with another, true when
   * inserting a list element
   */
  public final void setImageElements(MtAttribute attribute, byte[] valueBox, int size,
      long offset, boolean sizeChanged) {
    getContext().setListElements(mtOid, attribute.mtOid, MtType.IMAGE, valueBox, size,
        offset, sizeChanged);
  }

  /**
   * Sets video list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array containing the values of the list
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @param sizeChanged false when replacing an element with another, true when
   * inserting a list element
   */
  public final void setVideoElements(MtAttribute attribute, byte[] valueBox, int size,
      long offset, boolean sizeChanged) {
    getContext().setListElements(mtOid, attribute.mtOid, MtType.VIDEO, valueBox, size,
        offset, sizeChanged);
  }

  /**
   * Sets booleans list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array containing the values of the list
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @param sizeChanged false when replacing an element with another, true when
   * inserting a list element
   */
  public final void setBooleansElements(MtAttribute attribute, boolean[] valueBox,
      int size, long offset, boolean sizeChanged) {
    getContext().setListElements(mtOid, attribute.mtOid, MtType.BOOLEAN_LIST, valueBox, size,
        offset, sizeChanged);
  }

  /**
   * Sets strings list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array containing the values of the list
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @param sizeChanged false when replacing an element with another, true when
   * inserting a list element
   */
  public final void setStringsElements(MtAttribute attribute, String[] valueBox,
      int size, long offset, boolean sizeChanged) {
    getContext().setListElements(mtOid, attribute.mtOid, MtType.STRING_LIST, valueBox, size,
        offset, sizeChanged);
  }

  /**
   * Sets double list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array containing the values of the list
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @param sizeChanged false when replacing an element with another, true when
   * inserting a list element
   */
  public final void setDoublesElements(MtAttribute attribute, double[] valueBox,
      int size, long offset, boolean sizeChanged) {
    getContext().setListElements(mtOid, attribute.mtOid, MtType.DOUBLE_LIST, valueBox, size,
        offset, sizeChanged);
  }

  /**
   * Sets float list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array containing the values of the list
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @param sizeChanged false when replacing an element with another, true when
   * inserting a list element
   */
  public final void setFloatsElements(MtAttribute attribute, float[] valueBox,
      int size, long offset, boolean sizeChanged) {
    getContext().setListElements(mtOid, attribute.mtOid, MtType.FLOAT_LIST, valueBox, size,
        offset, sizeChanged);
  }

  /**
   * Sets dates list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array containing the values of the list
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @param sizeChanged false when replacing an element with another, true when
   * inserting a list element
   */
  public final void setDatesElements(MtAttribute attribute, GregorianCalendar[] valueBox,
      int size, long offset, boolean sizeChanged) {
    // Exactly size calendars are packed, so valueBox must hold at least size non-null entries. Any
    // entries beyond size are ignored.
    short[] dateBox = new short[size * 7];
    for (int i = 0; i < size; i++) {
      System.arraycopy(calendarToShortList(valueBox[i]), 0, dateBox, 7 * i, 7);
    }

    getContext().setListElements(mtOid, attribute.mtOid, MtType.DATE_LIST, dateBox, size,
        offset, sizeChanged);
  }

  /**
   * Sets timestamps list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array containing the values of the list
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @param sizeChanged false when replacing an element with another, true when
   * inserting a list element
   */
  public final void setTimestampsElements(MtAttribute attribute,
      GregorianCalendar[] valueBox, int size, long offset, boolean sizeChanged) {
    // Same packing rule as setDatesElements: the first size entries, none of them null.
    short[] dateBox = new short[size * 7];
    for (int i = 0; i < size; i++) {
      System.arraycopy(calendarToShortList(valueBox[i]), 0, dateBox, 7 * i, 7);
    }

    getContext().setListElements(mtOid, attribute.mtOid, MtType.TIMESTAMP_LIST, dateBox,
        size, offset, sizeChanged);
  }

  /**
   * Sets intervals list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array containing the values of the list
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @param sizeChanged false when replacing an element with another, true when
   * inserting a list element
   */
  public final void setIntervalsElements(MtAttribute attribute, long[] valueBox,
      int size, long offset, boolean sizeChanged) {
    getContext().setListElements(mtOid, attribute.mtOid, MtType.INTERVAL_LIST, valueBox,
        size, offset, sizeChanged);
  }

  /**
   * Sets bytes list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array containing the values of the list
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @param sizeChanged false when replacing an element with another, true when
   * inserting a list element
   */
  public final void setBytesElements(MtAttribute attribute, byte[] valueBox, int size,
      long offset, boolean sizeChanged) {
    getContext().setListElements(mtOid, attribute.mtOid, MtType.BYTES, valueBox, size,
        offset, sizeChanged);
  }

  /**
   * Sets shorts list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array containing the values of the list
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @param sizeChanged false when replacing an element with another, true when
   * inserting a list element
   */
  public final void setShortsElements(MtAttribute attribute, short[] valueBox, int size,
      long offset, boolean sizeChanged) {
    getContext().setListElements(mtOid, attribute.mtOid, MtType.SHORT_LIST, valueBox, size,
        offset, sizeChanged);
  }

  /**
   * Sets integers list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array containing the values of the list
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @param sizeChanged false when replacing an element with another, true when
   * inserting a list element
   */
  public final void setIntegersElements(MtAttribute attribute, int[] valueBox, int size,
      long offset, boolean sizeChanged) {
    getContext().setListElements(mtOid, attribute.mtOid, MtType.INTEGER_LIST, valueBox, size,
        offset, sizeChanged);
  }

  /**
   * Sets longs list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array containing the values of the list
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @param sizeChanged false when replacing an element with another, true when
   * inserting a list element
   */
  public final void setLongsElements(MtAttribute attribute, long[] valueBox, int size,
      long offset, boolean sizeChanged) {
    getContext().setListElements(mtOid, attribute.mtOid, MtType.LONG_LIST, valueBox, size,
        offset, sizeChanged);
  }
  
  /**
   * Sets numerics list elements
   * 
   * @param attribute name of the attribute
   * @param valueBox array containing the values of the list
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @param sizeChanged false when replacing an element with another, true when
   * inserting a list element
   */
  public final void setNumericsElements(MtAttribute attribute, BigDecimal[] valueBox,
      int size, long offset, boolean sizeChanged) {
    // Only the first size entries are converted, and each must be non-null. The strings use the
    // toString form that getNumerics parses back.
    String[] nums = new String[size];
    for (int i = 0; i < size; ++i) {
      nums[i] = valueBox[i].toString();
    }
    getContext().setListElements(mtOid, attribute.mtOid, MtType.NUMERIC_LIST, nums, size,
        offset, sizeChanged);
  }

  /**
   * Sets list elements
   * 
   * @param attribute name of the attribute
   * @param valueType the value type id
   * @param valueBox array containing the values of the list
   * @param size the maximum size of the array.
   * E.g. setting size to 2 means that valueBox[0] and valueBox[1] will be
   * affected.
   * @param offset the position (in number of elements) from where to start
   * @param sizeChanged false when replacing an element with another, true when
   * inserting a list element
   */
  public final void setListElements(MtAttribute attribute, int valueType,
      Object valueBox, int size, long offset, boolean sizeChanged) {
    getContext().setListElements(mtOid, attribute.mtOid, valueType, valueBox, size,
        offset, sizeChanged);
  }

  /**
   * Removes the value of an attribute
   * 
   * @param attribute name of the attribute
   */
  public final void removeValue(MtAttribute attribute) {
    getContext().removeValue(mtOid, attribute.mtOid);
  }

  // ****** Generic successor access, independant of cardinality and direction
  // ******

  public final <E extends MtObject> MtObjectIterator<E> successorIterator(MtRelationship rel) {
    // Defaults the element class to MtObject.
    return successorIterator(rel, MtObject.class);
  }

  public final <E extends MtObject> MtObjectIterator<E> successorIterator(MtRelationship rel,
      Class clazz) {
    // The successor stream is opened when the iterator is built, not when it is first advanced.
    return new MtObjectIterator<E>(getMtDatabase(), 
        getContext().openSuccessorsStream(mtOid, rel.mtOid), clazz);
  }

  public final MtObject[] getSuccessors(MtRelationship rel) {
    // The cast relies on upcasts returning an array whose component type is the class passed, here
    // MtObject.
    return (MtObject[])getSuccessors(rel, MtObject.class);
  }

  /**
   * Gets the (direct) successors defined by relationship rel stored in this
   * object.
   * 
   * @param rel name of the relationship
   * @param clazz the class of the output array
   * @return array containing the (direct) successors
   */
  public final Object getSuccessors(MtRelationship rel, Class clazz) {
    // Oids are upcast in the order the context returns them.
    int[] oids = getContext().getSuccessors(mtOid, rel.mtOid);
    return getMtDatabase().upcasts(oids, clazz);
  }

  /**
   * Gets the number of (direct) successors defined by relationship rel stored
   * in this object.
   * 
   * @param rel name of the relationship
   * @return number of (direct) successors
   */
  public final int getSuccessorSize(MtRelationship rel) {
    return getContext().getSuccessorNumber(mtOid, rel.mtOid);
  }

  /**
   * Gets the successor defined by a functional relationship stored in this
   * object.
   * 
   * @param rel name of the functional relationship
   * @return the successor object
   */
  public final MtObject getSuccessor(MtRelationship rel) {
    // Reads a single successor of a functional relationship; the upcast result is cast to
    // MtObject.
    return (MtObject)getMtDatabase().upcast(getContext().getSuccessor(mtOid, rel.mtOid));
  }

  /**
   * Adds new (direct) successors to this object for the relationship defined by
   * rel.
   * 
   * @param rel name of the relationship
   * @param destinationArray an array of MtObjects
   */
  public final void addSuccessors(MtRelationship rel, Object destinationArray) {
    // destinationArray is typed Object so arrays of any MtObject subclass are accepted.
    // Array.getLength throws IllegalArgumentException for a non-array, and an element that is not
    // an MtObject fails the cast with ClassCastException. All oids are collected before the single
    // batch call.
    int len = Array.getLength(destinationArray);
    int[] oids = new int[len];
    for (int i = 0; i < len; i++) {
      oids[i] = ((MtObject)Array.get(destinationArray, i)).mtOid;
    }
    getContext().addSuccessors(mtOid, rel.mtOid, oids);
  }

  /**
   * Appends a new (direct) successor to this object for the relationship
   * defined by rel.
   * 
   * @param rel name of the relationship
   * @param obj the appended MtObject
   */
  public final void appendSuccessor(MtRelationship rel, MtObject obj) {
    // The trailing 0 stands in the origin slot; only addSuccessor(rel, obj, origin) passes a real
    // origin oid.
    getContext().addSuccessor(mtOid, rel.mtOid, obj.mtOid, MtDatabase.APPEND, 0);
  }

  /**
   * Prepends a new (direct) successor to this object for the relationship
   * defined by rel.
   * 
   * @param rel name of the relationship
   * @param obj the prepended MtObject
   */
  public final void prependSuccessor(MtRelationship rel, MtObject obj) {
    // Again with 0 in the origin slot.
    getContext().addSuccessor(mtOid, rel.mtOid, obj.mtOid, MtDatabase.FIRST, 0);
  }

  /**
   * Inserts a new (direct) successor after the object origin for the
   * relationship defined by rel.
   * 
   * @param rel name of the relationship
   * @param obj the inserted MtObject
   * @param origin the inserted MtObject will be located after the object origin
   * in the list of successors
   */
  public final void addSuccessor(MtRelationship rel, MtObject obj, MtObject origin) {
    // origin's oid is passed as the anchor.
    getContext().addSuccessor(mtOid, rel.mtOid, obj.mtOid, MtDatabase.AFTER,
        origin.mtOid);
  }

  /**
   * Removes from this object the specified destination for the relationship
   * defined by rel
   * 
   * @param rel name of the relationship
   * @param obj the specified destination
   */
  public final void removeSuccessor(MtRelationship rel, MtObject obj) {
    // Removes one destination through the batch call, wrapped in a one-element array.
    getContext().removeSuccessors(mtOid, rel.mtOid, new int[] { obj.mtOid });
  }

  /**
   * Removes from this object the specified destinations for the relationship
   * defined by rel
   * 
   * @param rel name of the relationship
   * @param destinationArray an array of MtObjects
   */
  public final void removeSuccessors(MtRelationship rel, Object destinationArray) {
    // Same array handling as addSuccessors: a reflective length, and every element cast to
    // MtObject.
    int len = Array.getLength(destinationArray);
    int[] oids = new int[len];
    for (int i = 0; i < len; i++) {
      oids[i] = ((MtObject)Array.get(destinationArray, i)).mtOid;
    }
    getContext().removeSuccessors(mtOid, rel.mtOid, oids);
  }

  /**
   * Removes all successors of this object which are reached by relationship
   * rel.
   * 
   * @param rel relationship defining the successors to be removed
   */
  public final void clearSuccessors(MtRelationship rel) {
    getContext().removeAllSuccessors(mtOid, rel.mtOid);
  }

  /**
   * Sets the specified destination for this object over the relationship
   * defined by rel.
   * 
   * @param rel the MtRelationship connecting this object to the destination
   * @param dest the MtObject destination for the relationship
   */
  public final void setSuccessor(MtRelationship rel, MtObject dest) {
    // An oid identifies an object within its own database, so a destination bound to a different
    // MtDatabase is rejected with MtException before the link is set.
    if (!dest.getMtDatabase().equals(getMtDatabase()))
      throw new MtException(0, "Invalid Database");
    getContext().setSuccessor(mtOid, rel.mtOid, dest.mtOid);
  }

  /**
   * Sets the specified destinations for this object over the relationship
   * defined by rel.
   * 
   * @param rel the MtRelationship connecting this object to the destinationArray
   * @param destinationArray an array of MtObject
   */
  public final void setSuccessors(MtRelationship rel, Object destinationArray) {
    // Each destination is checked while the oids are gathered. One foreign element aborts the call
    // before setSuccessors writes anything, and an empty array passes an empty oid list.
    int len = Array.getLength(destinationArray);
    int[] oids = new int[len];
    for (int i = 0; i < len; i++) {
      MtObject dest = (MtObject)Array.get(destinationArray, i);
      if (!dest.getMtDatabase().equals(getMtDatabase()))
        throw new MtException(0, "Invalid Database");
      oids[i] = dest.mtOid;
    }
    getContext().setSuccessors(mtOid, rel.mtOid, oids);
  }

  /**
   * Checks if this object is predefined
   * 
   * @return true if this object is predefined, false otherwise
   */
  public final boolean isPredefined() {
    return getContext().isPredefinedObject(mtOid);
  }

  /**
   * Loads this object in the cache
   */
  public final void load() {
    getContext().loadObjects(new int[] { mtOid });
  }

  /**
   * Frees this object from the cache
   */
  public final void free() {
    getContext().freeObjects(new int[] { mtOid });
  }

  /**
   * Unloads this object from the cache
   */
  public final void unload() {
    // Uses the same freeObjects call as free(), so unload and free act identically here.
    getContext().freeObjects(new int[] { mtOid });
  }

  /**
   * Checks if the object is persistent and if it belongs to the database
   */
  public final void check() {
    getContext().checkObject(mtOid);
  }

  /**
   * Checks if the attribute is defined for this object and if this object
   * belongs to the database.
   * 
   * @param a the MtAttribute to check
   */
  public final void checkMtAttribute(MtAttribute a) {
    getContext().checkAttribute(mtOid, a.mtOid);
  }

  /**
   * Checks if the relationship is defined for this object and if this object
   * belongs to the database.
   * 
   * @param r the MtRelationship to check
   */
  public final void checkMtRelationship(MtRelationship r) {
    getContext().checkRelationship(mtOid, r.mtOid);
  }

  // Execute SQL method
  /**
   * Executes a SQL method on an object
   * 
   * @param className name of the class where the method is defined
   * @param methodName name of the method to execute
   * @param parameter_count number of parameters
   * @param args the parameters
   * @param types parameter types
   * @param encodings parameter encodings
   * @return the return value of the method converted to Object.
   * @exception SQLException
   */
  public final Object executeSQLMethod(String className, String methodName,
      int parameter_count, Object[] args, int[] types, int[] encodings) throws SQLException {
    return executeSQLMethod(className, methodName, parameter_count, args, types, encodings,
        MtObject.class);
  }

  /**
   * Executes a SQL method on an object
   * 
   * @param className name of the class where the method is defined
   * @param methodName name of the method to execute
   * @param parameter_count number of parameters
   * @param args the parameters
   * @param types parameter types
   * @param encodings parameter encodings
   * @param resultClass a class object representing the Java counterpart of the
   * returned result
   * @return the return value of the method converted to Object, or null when
   * the result is neither an object nor a group
   * @exception SQLException
   */
  public final Object executeSQLMethod(String className, String methodName,
      int parameter_count, Object[] args, int[] types, int[] encodings, Class resultClass)
      throws SQLException {
    //set the returned object to null
    Object obj = null;
    //build the preparedStatement
    StringBuffer buff = new StringBuffer("CALL LOOKUP(\"");
    // The call names the receiver by class and by its oid in hex. For example, class Item, oid
    // 255, method total and two parameters give CALL LOOKUP("Item", '0xff').total( ? , ? ).
    // className and methodName are inserted verbatim, so they must already be valid names in the
    // statement syntax.
    buff.append(className);
    buff.append("\", '0x");
    buff.append(Integer.toHexString(mtOid));
    buff.append("').");
    buff.append(methodName);
    buff.append("(");
    //add parameters
    for (int i = 0; i < parameter_count; i++) {
      // One placeholder per parameter, with commas only between them. A count of 3 yields "( ? , ?
      // , ? )" and a count of 0 yields "()". parameter_count must agree with what
      // setMethodParameters binds below.
      buff.append(" ? ");
      if (i < parameter_count - 1)
        buff.append(",");
    }
    buff.append(")");
    String sql = buff.toString();

    // A new connection over this object's database is created on every call.
    MtConnection connection = new MtConnection(getMtDatabase(), false);
    // Autocommit is switched off only when it is on, so the method call runs inside the
    // connection's transaction instead of committing by itself.
    if (connection.getAutoCommit()) {
      connection.setAutoCommit(false);
    }
    // The read-only flag is true exactly when the data access mode is DATA_READONLY. Any other
    // mode gives a writable connection.
    connection.setReadOnly(getMtDatabase().getOption(MtDatabase.DATA_ACCESS_MODE) == MtDatabase.DATA_READONLY);

    CallableStatement stmt = connection.prepareCall(sql);

    // Parameters are bound first, then escape processing is turned off before execute. With escape
    // processing off, JDBC sends the built text without rewriting {...} escape clauses.
    try {
      ((MtCallableStatement)stmt).setMethodParameters(parameter_count, args, types, encodings);
      //then execute the statement
      stmt.setEscapeProcessing(false);
      stmt.execute();
      // Only METHOD and PROCEDURE results are read back, converted to resultClass. For every other
      // type obj stays null, as the javadoc states.
      int type = ((MtStatement)stmt).getResultType();
      // now analyse the result type ( if any )
      if ((type == MtStatement.METHOD) || (type == MtStatement.PROCEDURE))
        obj = ((MtCallableStatement)stmt).getObject(0, resultClass);

    } finally {
      // The statement is closed even when binding or execution throws. In that case the
      // SQLException reaches the caller and no result is returned.
      stmt.close();
    }
    return obj;
  }

  // ----- EXECUTE STATIC METHODS
  public static final Object executeStaticSQLMethod(MtDatabase database, String className,
      String methodName, int parameter_count, Object[] args, int[] types, int[] encodings)
      throws SQLException {
    return executeStaticSQLMethod(database, className, methodName, parameter_count, args,
        types, encodings, MtObject.class);
  }

  public static final Object executeStaticSQLMethod(MtDatabase database, String className,
      String methodName, int parameter_count, Object[] args, int[] types, int[] encodings,
      Class resultClass) throws SQLException {
    //set the returned object to null
    Object obj = null;
    //build the preparedStatement
    StringBuffer buff = new StringBuffer("CALL ");
    // Builds CALL className::methodName( ? , ... ). Unlike the instance form there is no LOOKUP,
    // so no receiver oid is sent. Class Item, method count and one parameter give CALL
    // Item::count( ? ).
    buff.append(className);
    buff.append("::");
    buff.append(methodName);
    buff.append("(");
    //add parameters
    for (int i = 0; i < parameter_count; i++) {
      // Same placeholder rule as the instance form: commas only between placeholders, and "()" for
      // a count of 0.
      buff.append(" ? ");
      if (i < parameter_count - 1)
        buff.append(",");
    }
    buff.append(")");
    String sql = buff.toString();

    // Same connection setup as executeSQLMethod, but the database and its data access mode come
    // from the argument rather than from this object.
    MtConnection connection = new MtConnection(database, false);
    if (connection.getAutoCommit()) {
      connection.setAutoCommit(false);
    }
    connection.setReadOnly(database.getOption(MtDatabase.DATA_ACCESS_MODE) == MtDatabase.DATA_READONLY);

    CallableStatement stmt = connection.prepareCall(sql);

    try {
      ((MtCallableStatement)stmt).setMethodParameters(parameter_count, args, types, encodings);
      //then execute the statement
      stmt.setEscapeProcessing(false);
      stmt.execute();
      int type = ((MtStatement)stmt).getResultType();
      // now analyze the result type ( if any )
      if ((type == MtStatement.METHOD) || (type == MtStatement.PROCEDURE))
        obj = ((MtCallableStatement)stmt).getObject(0, resultClass);

    } finally {
      // Closed on every path, as in executeSQLMethod.
      stmt.close();
    }

    return obj;
  }

  /**
   * Returns the disk size (in byte) set aside for this object.
   * 
   * @return the disk size for this object
   */
  public long getDiskSize() {
    return getContext().objectSize(mtOid);
  }

  /**
   * Returns true if other object has the same type and the same mtOid.
   *
   * @param other any given object
   * @return a boolean value 
   */
  public final boolean equals(Object other) {
    // Identity short-circuits first, then equality compares the oid only. The database is not
    // compared, so proxies for the same oid in two databases are equal.
    if (other == this)
      return true;
    if (!(other instanceof MtObject))
      return false;
    MtObject obj = (MtObject)other;
    return mtOid == obj.mtOid;
  }

  public final int hashCode() {
    // The oid itself is the hash, which keeps hashCode consistent with equals.
    return mtOid;
  }

  public String toString() {
    // Lower-case hex with no prefix, so oid 255 gives "ff", the same digits executeSQLMethod puts
    // after '0x'.
    return Integer.toHexString(mtOid);
  }

  public final int compareTo(Object o) {
    // o must be an MtObject or the cast throws ClassCastException, and null throws
    // NullPointerException. The sign of the oid difference gives the order.
    MtObject obj = (MtObject)o;
    return mtOid - obj.mtOid;
  }
  
  public final MtPropertyIterator<MtAttribute> attributesIterator() {
    // Each property iterator opens its context stream at construction.
    return new MtPropertyIterator<MtAttribute>(getMtDatabase(), 
        getContext().openAttributesStream(mtOid));
  }

  public final MtPropertyIterator<MtRelationship> relationshipsIterator() {
    return new MtPropertyIterator<MtRelationship>(getMtDatabase(), 
        getContext().openRelationshipsStream(mtOid));
  }

  public final MtPropertyIterator<MtRelationship> inverseRelationshipsIterator() {
    return new MtPropertyIterator<MtRelationship>(getMtDatabase(), 
        getContext().openInverseRelationshipsStream(mtOid));
  }

  //**********************************************************
  // static part
  //**********************************************************
  
  private static int CID = MtDatabase.allocCID(
      new MtClass.Loader("MtObject"));

  /**
   * CID is allocated once, when MtObject is loaded. Each database resolves it to its own cached
   * MtClass.
   */
  public static MtClass getClass(MtDatabase db) {
    return (MtClass)db.getCachedObject(CID);
  }

  public static <E extends MtObject> MtObjectIterator<E> instanceIterator(MtDatabase db) {
    return getClass(db).instanceIterator(MtObject.class);
  }

  public static <E extends MtObject> MtObjectIterator<E> instanceIterator(MtDatabase db, 
      int recurse) {
    // recurse is passed through unchanged to the class iterator.
    return getClass(db).instanceIterator(recurse,MtObject.class);
  }

  public static long getInstanceNumber(MtDatabase db) {
    return getClass(db).getInstanceNumber();
  }

  public static <E extends MtObject> MtObjectIterator<E> ownInstanceIterator(MtDatabase db) {
    return getClass(db).ownInstanceIterator(MtObject.class);
  }

  public static <E extends MtObject> MtObjectIterator<E> ownInstanceIterator(MtDatabase db, 
      int recurse) {
    return getClass(db).ownInstanceIterator(recurse,MtObject.class);
  }
  
  public static long getOwnInstanceNumber(MtDatabase db) {
    return getClass(db).getOwnInstanceNumber();
  }

}
