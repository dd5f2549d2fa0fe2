/*
 * Turns a database object id into a Java wrapper. It checks which of seven schema classes the
 * object belongs to, looked up by name, and builds the matching reflect wrapper; any other nonzero
 * oid becomes a plain MtObject. Each schema class oid is resolved through the context on first use
 * and kept in a field. After that, each check costs only isInstanceOf calls.
 */
package com.ralrafen;

import com.ralrafen.reflect.MtAttribute;
import com.ralrafen.reflect.MtClass;
import com.ralrafen.reflect.MtEntryPointDictionary;
import com.ralrafen.reflect.MtIndex;
import com.ralrafen.reflect.MtMethod;
import com.ralrafen.reflect.MtObject;
import com.ralrafen.reflect.MtRelationship;
import com.ralrafen.reflect.MtType;

public class MtCoreObjectFactory implements MtObjectFactory {
  /**
   * Each oid field holds 0 until its getter first resolves it.
   */
  int mtClassOid;
  int mtAttributeOid;
  int mtRelationshipOid;
  int mtTypeOid;
  int mtIndexOid;
  int mtEntryPointOid;
  int mtMethodOid;

  /**
   * Lazy lookup shared by all seven getters. If getClass returns 0, the field stays 0 and the
   * lookup repeats on the next call.
   */
  final int getMtClassOid(MtContext ctx) {
    if (mtClassOid == 0)
      mtClassOid = ctx.getClass("MtClass");
    return mtClassOid;
  }

  final int getMtAttributeOid(MtContext ctx) {
    if (mtAttributeOid == 0)
      mtAttributeOid = ctx.getClass("MtAttribute");
    return mtAttributeOid;
  }

  final int getMtRelationshipOid(MtContext ctx) {
    if (mtRelationshipOid == 0)
      mtRelationshipOid = ctx.getClass("MtRelationship");
    return mtRelationshipOid;
  }

  final int getMtTypeOid(MtContext ctx) {
    if (mtTypeOid == 0)
      mtTypeOid = ctx.getClass("MtType");
    return mtTypeOid;
  }

  final int getMtIndexOid(MtContext ctx) {
    if (mtIndexOid == 0)
      mtIndexOid = ctx.getClass("MtIndex");
    return mtIndexOid;
  }

  final int getMtEntryPointDictionaryOid(MtContext ctx) {
    if (mtEntryPointOid == 0)
      mtEntryPointOid = ctx.getClass("MtEntryPointDictionary");
    return mtEntryPointOid;
  }

  final int getMtMethodOid(MtContext ctx) {
    if (mtMethodOid == 0)
      mtMethodOid = ctx.getClass("MtMethod");
    return mtMethodOid;
  }

  /**
   * A zero oid returns false without any context call. Otherwise, the class tests run in the same
   * order as getObjectInstance and stop at the first match.
   */
  public boolean isSchemaObject(MtDatabase db, int oid) {
    if (oid == 0)
      return false;
    MtContext ctx = db.getContext();

    if (ctx.isInstanceOf(oid, getMtClassOid(ctx)) ||
        ctx.isInstanceOf(oid, getMtAttributeOid(ctx)) ||
        ctx.isInstanceOf(oid, getMtRelationshipOid(ctx)) ||
        ctx.isInstanceOf(oid, getMtTypeOid(ctx)) ||
        ctx.isInstanceOf(oid, getMtIndexOid(ctx)) ||
        ctx.isInstanceOf(oid, getMtEntryPointDictionaryOid(ctx)) ||
        ctx.isInstanceOf(oid, getMtMethodOid(ctx)))
      return true;
    return false;
  }

  /** Get the wrapper class associated with a MATISSE class */
  public Class getJavaClass(String classname) {
    // The class name is ignored, so every name maps to MtObject.
    return MtObject.class;
  }

  /** Get a wrapper object from its <code>objectID</code> and <code>db</code>. */
  public Object getObjectInstance(MtDatabase db, int oid) {
    // Zero yields null without touching the context, matching MtDatabase.upcast.
    if (oid == 0)
      return null;
    MtContext ctx = db.getContext();

    // The first matching test picks the wrapper, so an oid that is an instance of several listed
    // classes gets the earliest one in this order.
    if (ctx.isInstanceOf(oid, getMtClassOid(ctx)))
      return new MtClass(db, oid);
    else if (ctx.isInstanceOf(oid, getMtAttributeOid(ctx)))
      return new MtAttribute(db, oid);
    else if (ctx.isInstanceOf(oid, getMtRelationshipOid(ctx)))
      return new MtRelationship(db, oid);
    else if (ctx.isInstanceOf(oid, getMtTypeOid(ctx)))
      return new MtType(db, oid);
    else if (ctx.isInstanceOf(oid, getMtIndexOid(ctx)))
      return new MtIndex(db, oid);
    else if (ctx.isInstanceOf(oid, getMtEntryPointDictionaryOid(ctx)))
      return new MtEntryPointDictionary(db, oid);
    else if (ctx.isInstanceOf(oid, getMtMethodOid(ctx)))
      return new MtMethod(db, oid);
    else
      return new MtObject(db, oid);
  }
}
