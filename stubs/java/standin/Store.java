/*
 * Stand-in for the native runtime and the database server, written for running the library here:
 * the in-memory object store of one database state, with its meta-schema and schema lookups.
 */
package standin;

import com.ralrafen.MtException;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

final class Store
{
    /** A value with the type code it was stored under; type 4 is NULL. */
    static final class Val
    {
        final int type;
        final Object v;

        Val(int type, Object v)
        {
            this.type = type;
            this.v = v;
        }
    }

    static final class Obj
    {
        final int cls;
        final HashMap<Integer, Val> vals = new HashMap<>();
        final HashMap<Integer, ArrayList<Integer>> links = new HashMap<>();

        Obj(int cls)
        {
            this.cls = cls;
        }

        Obj copy()
        {
            Obj o = new Obj(cls);
            o.vals.putAll(vals);
            links.forEach((r, l) -> o.links.put(r, new ArrayList<>(l)));
            return o;
        }
    }

    final TreeMap<Integer, Obj> objs = new TreeMap<>();
    int next = 1;
    /** Hands out the oids of one database, shared by every copy of its state. */
    AtomicInteger counter;
    /** The objects created, changed or removed since this copy was made. */
    final HashSet<Integer> changed = new HashSet<>();

    Store copy()
    {
        Store s = new Store();
        objs.forEach((k, o) -> s.objs.put(k, o.copy()));
        s.next = next;
        s.counter = counter;
        return s;
    }

    /** Applies the changes of a copy made from an earlier state to a copy of this one. */
    Store merge(Store tx)
    {
        Store s = copy();
        for (int oid : tx.changed) {
            Obj o = tx.objs.get(oid);
            if (o == null) {
                s.objs.remove(oid);
            } else {
                s.objs.put(oid, o.copy());
            }
        }
        return s;
    }

    // ------------------------------------------------------------------
    // The meta-schema: the same oids in every database
    // ------------------------------------------------------------------

    static final Map<String, Integer> META = new HashMap<>();
    static final Store TEMPLATE = new Store();
    static final int LAST_META;

    static int meta(String name)
    {
        return META.get(name);
    }

    static
    {
        Store s = TEMPLATE;
        String[][] classes = {
            { "MtObject" }, { "MtClass" }, { "MtAttribute" }, { "MtRelationship" }, { "MtType" },
            { "MtDomain", "MtType" }, { "MtIndex" }, { "MtEntryPointDictionary" }, { "MtMethod" },
            { "MtTrigger" } };
        for (String[] c : classes) {
            META.put(c[0], s.next++);
        }
        int mtClass = meta("MtClass");
        for (String[] c : classes) {
            s.objs.put(meta(c[0]), new Obj(mtClass));
        }
        // attributes: class, then name and type code pairs
        Object[][] attributes = {
            { "MtClass", "MtName", 14 },
            { "MtAttribute", "MtName", 14, "MtDefaultValue", 3, "MtNullable", 10, "MtSharable", 10 },
            { "MtRelationship", "MtName", 14, "MtCardinality", 47, "MtPreserveOrder", 10, "MtSharable", 10,
              "MtAutomatic", 10 },
            { "MtType", "MtBasicType", 46, "MtCharacterEncoding", 46, "MtPrecisionScale", 47,
              "MtEnumeration", 15, "MtMaxSize", 46, "MtMaxElements", 47 },
            { "MtDomain", "MtName", 14, "MtConstraints", 14, "MtDeferred", 10 },
            { "MtIndex", "MtName", 14, "MtUniqueKey", 10, "MtCriteriaOrder", 47 },
            { "MtEntryPointDictionary", "MtName", 14, "MtUniqueKey", 10, "MtCaseSensitive", 10,
              "MtMakeEntryFunction", 14 },
            { "MtMethod", "MtName", 14, "MtStatic", 10, "MtSource", 8, "MtSignature", 39, "MtDocumentation", 8 },
            { "MtTrigger", "MtName", 14, "MtSource", 8, "MtDocumentation", 8, "MtActivation", 46, "MtScope", 46 } };
        ArrayList<Object[]> typed = new ArrayList<>();
        for (Object[] c : attributes) {
            for (int i = 1; i < c.length; i += 2) {
                String name = (String) c[i];
                if (!META.containsKey(name)) {
                    META.put(name, s.next);
                    s.objs.put(s.next++, null);
                    typed.add(new Object[] { name, c[i + 1] });
                }
            }
        }
        // relationships: owner, name, target, inverse name, owner of the inverse or null, single, inverse single
        Object[][] relationships = {
            { "MtClass", "MtAttributes", "MtAttribute", "MtAttributeOf", null, false, false },
            { "MtClass", "MtRelationships", "MtRelationship", "MtRelationshipOf", null, false, false },
            { "MtClass", "MtSuperclasses", "MtClass", "MtSubclasses", "MtClass", false, false },
            { "MtRelationship", "MtSuccessors", "MtClass", "MtSuccessorOf", null, false, false },
            { "MtRelationship", "MtInverseRelationship", "MtRelationship", "MtInverseRelationship", null, true, true },
            { "MtMethod", "MtMethodOf", "MtClass", "MtMethods", "MtClass", true, false },
            { "MtIndex", "MtClasses", "MtClass", "MtIndexes", null, false, false },
            { "MtIndex", "MtCriteria", "MtAttribute", "MtCriterionOf", null, false, false },
            { "MtAttribute", "MtAttributeType", "MtType", "MtAttributeTypeOf", null, true, false },
            { "MtEntryPointDictionary", "MtEntryPointOf", "MtAttribute", "MtEntryPoint", null, true, true },
            { "MtTrigger", "MtTriggerOf", "MtObject", "MtTriggers", null, true, false } };
        for (Object[] r : relationships) {
            for (int k = 1; k <= 3; k += 2) {
                if (!META.containsKey(r[k])) {
                    META.put((String) r[k], s.next);
                    s.objs.put(s.next++, new Obj(meta("MtRelationship")));
                }
            }
        }
        // the MtType objects of the meta attributes
        int[] types = new int[typed.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = s.next++;
            s.objs.put(types[i], new Obj(meta("MtType")));
            s.objs.put(meta((String) typed.get(i)[0]), new Obj(meta("MtAttribute")));
        }
        META.put("MtNameDictionary", s.next);
        s.objs.put(s.next++, new Obj(meta("MtEntryPointDictionary")));
        LAST_META = s.next - 1;
        // now that every meta object exists, fill in names, values and links; the inverses first,
        // so that every later link keeps its inverse in step
        int name = meta("MtName");
        for (Map.Entry<String, Integer> e : META.entrySet()) {
            s.obj(e.getValue()).vals.put(name, new Val(14, e.getKey()));
        }
        int cardinality = meta("MtCardinality");
        int inverse = meta("MtInverseRelationship");
        s.obj(inverse).links.put(inverse, new ArrayList<>(List.of(inverse)));
        for (Object[] r : relationships) {
            s.obj(meta((String) r[1])).vals.put(cardinality, new Val(47, new int[] { 0, (Boolean) r[5] ? 1 : -1 }));
            s.obj(meta((String) r[3])).vals.put(cardinality, new Val(47, new int[] { 0, (Boolean) r[6] ? 1 : -1 }));
            if (r[1] != r[3]) {
                s.link(meta((String) r[1]), inverse, meta((String) r[3]), -1);
            }
        }
        for (Object[] c : attributes) {
            for (int i = 1; i < c.length; i += 2) {
                if (!s.succ(meta((String) c[0]), meta("MtAttributes")).contains(meta((String) c[i]))) {
                    s.link(meta((String) c[0]), meta("MtAttributes"), meta((String) c[i]), -1);
                }
            }
        }
        for (int i = 0; i < types.length; i++) {
            s.obj(types[i]).vals.put(meta("MtBasicType"), new Val(46, typed.get(i)[1]));
            s.link(meta((String) typed.get(i)[0]), meta("MtAttributeType"), types[i], -1);
        }
        for (Object[] r : relationships) {
            s.link(meta((String) r[0]), meta("MtRelationships"), meta((String) r[1]), -1);
            s.link(meta((String) r[1]), meta("MtSuccessors"), meta((String) r[2]), -1);
            if (r[4] != null) {
                s.link(meta((String) r[4]), meta("MtRelationships"), meta((String) r[3]), -1);
            }
            if (r[1] != r[3]) {
                s.link(meta((String) r[3]), meta("MtSuccessors"), meta((String) r[0]), -1);
            }
        }
        s.link(meta("MtDomain"), meta("MtSuperclasses"), meta("MtType"), -1);
        s.link(meta("MtNameDictionary"), meta("MtEntryPointOf"), name, -1);
    }

    // ------------------------------------------------------------------
    // Objects, values and links
    // ------------------------------------------------------------------

    Obj obj(int oid)
    {
        Obj o = objs.get(oid);
        if (o == null) {
            throw new MtException(MtException.OBJECTNOTFOUND, "Object " + oid + " not found");
        }
        return o;
    }

    /** The object, marked as changed. */
    Obj edit(int oid)
    {
        Obj o = obj(oid);
        changed.add(oid);
        return o;
    }

    boolean exists(int oid)
    {
        return objs.get(oid) != null;
    }

    int create(int cls)
    {
        if (cls == 0 || !exists(cls) || obj(cls).cls != meta("MtClass")) {
            throw new MtException(MtException.CLASSEXPECTED, "Object " + cls + " is not a class");
        }
        int oid = counter == null ? next++ : counter.getAndIncrement();
        objs.put(oid, new Obj(cls));
        changed.add(oid);
        return oid;
    }

    void remove(int oid)
    {
        Obj o = obj(oid);
        for (Map.Entry<Integer, ArrayList<Integer>> e : new ArrayList<>(o.links.entrySet())) {
            for (Integer t : new ArrayList<>(e.getValue())) {
                unlink(oid, e.getKey(), t);
            }
        }
        objs.remove(oid);
        changed.add(oid);
        objs.forEach((k, other) -> {
            for (ArrayList<Integer> l : other.links.values()) {
                if (l.removeIf(t -> t == oid)) {
                    changed.add(k);
                }
            }
        });
    }

    /** The value stored, else the attribute's default value, else null. */
    Val val(int oid, int att)
    {
        Val v = obj(oid).vals.get(att);
        if (v == null && att != meta("MtDefaultValue") && exists(att)) {
            v = obj(att).vals.get(meta("MtDefaultValue"));
        }
        return v;
    }

    Object value(int oid, int att)
    {
        Val v = exists(oid) ? val(oid, att) : null;
        return v == null ? null : v.v;
    }

    String name(int oid)
    {
        return (String) value(oid, meta("MtName"));
    }

    int intValue(int oid, String att, int dflt)
    {
        Object v = value(oid, meta(att));
        return v == null ? dflt : ((Number) v).intValue();
    }

    boolean flag(int oid, String att)
    {
        return Boolean.TRUE.equals(value(oid, meta(att)));
    }

    /** The basic type of an attribute's values; 3 (ANY) when it has no type. */
    int basicType(int att)
    {
        int type = first(att, meta("MtAttributeType"));
        return type == 0 ? 3 : intValue(type, "MtBasicType", 3);
    }

    List<Integer> succ(int oid, int rel)
    {
        List<Integer> l = obj(oid).links.get(rel);
        return l == null ? List.of() : l;
    }

    int first(int oid, int rel)
    {
        List<Integer> l = succ(oid, rel);
        return l.isEmpty() ? 0 : l.get(0);
    }

    boolean single(int rel)
    {
        Object card = value(rel, meta("MtCardinality"));
        return card != null && ((int[]) card)[1] == 1;
    }

    /** Links t at position pos of o.rel (-1 appends) and keeps the inverse in step. */
    void link(int oid, int rel, int t, int pos)
    {
        obj(t);
        ArrayList<Integer> l = edit(oid).links.computeIfAbsent(rel, k -> new ArrayList<>());
        l.add(pos < 0 ? l.size() : pos, t);
        int inv = first(rel, meta("MtInverseRelationship"));
        if (inv != 0) {
            ArrayList<Integer> back = edit(t).links.computeIfAbsent(inv, k -> new ArrayList<>());
            if (single(inv)) {
                for (Integer old : new ArrayList<>(back)) {
                    if (old != oid) {
                        back.remove(old);
                        edit(old).links.getOrDefault(rel, new ArrayList<>()).remove((Integer) t);
                    }
                }
            }
            if (!back.contains(oid)) {
                back.add(oid);
            }
        }
    }

    void unlink(int oid, int rel, int t)
    {
        ArrayList<Integer> l = edit(oid).links.get(rel);
        if (l == null || !l.remove((Integer) t)) {
            throw new MtException(MtException.NOSUCHSUCC, "Object " + t + " is not a successor");
        }
        int inv = first(rel, meta("MtInverseRelationship"));
        if (inv != 0 && exists(t) && obj(t).links.containsKey(inv)) {
            edit(t).links.get(inv).remove((Integer) oid);
        }
    }

    // ------------------------------------------------------------------
    // Schema lookups
    // ------------------------------------------------------------------

    List<Integer> ownInstances(int cls)
    {
        ArrayList<Integer> l = new ArrayList<>();
        objs.forEach((k, o) -> {
            if (o.cls == cls) {
                l.add(k);
            }
        });
        return l;
    }

    List<Integer> instances(int cls)
    {
        ArrayList<Integer> l = new ArrayList<>();
        objs.forEach((k, o) -> {
            if (isInstanceOf(k, cls)) {
                l.add(k);
            }
        });
        return l;
    }

    boolean isInstanceOf(int oid, int cls)
    {
        if (cls == 0 || !exists(oid)) {
            return false;
        }
        int c = obj(oid).cls;
        return c == cls || superclasses(c).contains(cls);
    }

    /** Superclasses nearest first; every class is under MtObject. */
    List<Integer> superclasses(int cls)
    {
        LinkedHashSet<Integer> all = new LinkedHashSet<>();
        closure(cls, meta("MtSuperclasses"), all);
        if (cls != meta("MtObject")) {
            all.add(meta("MtObject"));
        }
        return new ArrayList<>(all);
    }

    List<Integer> subclasses(int cls)
    {
        LinkedHashSet<Integer> all = new LinkedHashSet<>();
        closure(cls, meta("MtSubclasses"), all);
        return new ArrayList<>(all);
    }

    private void closure(int cls, int rel, LinkedHashSet<Integer> all)
    {
        ArrayList<Integer> level = new ArrayList<>(succ(cls, rel));
        while (!level.isEmpty()) {
            ArrayList<Integer> nextLevel = new ArrayList<>();
            for (int c : level) {
                if (all.add(c)) {
                    nextLevel.addAll(succ(c, rel));
                }
            }
            level = nextLevel;
        }
    }

    /** The successors of rel for the class and its superclasses, the farthest superclass first. */
    List<Integer> inherited(int cls, String rel)
    {
        List<Integer> classes = superclasses(cls);
        Collections.reverse(classes);
        classes.add(cls);
        LinkedHashSet<Integer> all = new LinkedHashSet<>();
        for (int c : classes) {
            all.addAll(succ(c, meta(rel)));
        }
        return new ArrayList<>(all);
    }

    List<Integer> attributes(int cls)
    {
        return inherited(cls, "MtAttributes");
    }

    List<Integer> relationships(int cls)
    {
        return inherited(cls, "MtRelationships");
    }

    /** The inverses of the relationships that lead to the class, which its objects hold too. */
    List<Integer> inverseRelationships(int cls)
    {
        LinkedHashSet<Integer> all = new LinkedHashSet<>();
        List<Integer> own = relationships(cls);
        for (int r : inherited(cls, "MtSuccessorOf")) {
            int inv = first(r, meta("MtInverseRelationship"));
            if (inv != 0 && !own.contains(inv)) {
                all.add(inv);
            }
        }
        return new ArrayList<>(all);
    }

    int relationshipNamed(int cls, String name)
    {
        int r = find(relationships(cls), this, name);
        return r != 0 ? r : find(inverseRelationships(cls), this, name);
    }

    /** The first object of the class (subclasses included) with that MtName, else 0. */
    int named(int cls, String name)
    {
        for (Map.Entry<Integer, Obj> e : objs.entrySet()) {
            if (e.getValue() != null && name.equals(name(e.getKey())) && isInstanceOf(e.getKey(), cls)) {
                return e.getKey();
            }
        }
        return 0;
    }

    static int find(List<Integer> oids, Store s, String name)
    {
        for (int oid : oids) {
            if (name.equals(s.name(oid))) {
                return oid;
            }
        }
        return 0;
    }

    static int[] ints(List<Integer> l)
    {
        return l.stream().mapToInt(Integer::intValue).toArray();
    }

    /** A copy of an array value, so that the store never shares the caller's array. */
    static Object copyOf(Object v)
    {
        if (v != null && v.getClass().isArray()) {
            int n = Array.getLength(v);
            Object c = Array.newInstance(v.getClass().getComponentType(), n);
            System.arraycopy(v, 0, c, 0, n);
            return c;
        }
        return v;
    }
}
