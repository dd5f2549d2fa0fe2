/*
 * Stand-in for the native runtime and the database server, written for running the library here.
 * The JNI bridge in stubs/native forwards every native method of MtNative and MtSQLNative to the
 * static method of the same name and signature here. Each database (by name) is an in-memory
 * store shared by every context of the JVM; nothing outlives the process.
 */
package standin;

import com.ralrafen.MtException;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Engine
{
    /** One database: its committed state, named versions, locks and events. */
    static final class Db
    {
        volatile Store committed = Store.TEMPLATE.copy();

        Db()
        {
            committed.counter = new java.util.concurrent.atomic.AtomicInteger(Store.TEMPLATE.next);
        }
        final ArrayList<Object[]> versions = new ArrayList<>(); // name, id, state
        int commits = 0;
        final HashMap<Integer, Map<Ctx, Integer>> locks = new HashMap<>();
        final HashMap<Ctx, long[]> events = new HashMap<>(); // subscription, posted
    }

    static final class Ctx
    {
        final int id;
        Db db;
        String user;
        Store tx;
        Store version;
        boolean readOnly;
        String error = "";
        int invalid;
        int preallocated;
        final int[] options = { 1, 0, 0, 0, 0, 0, 0, 0, 21 };
        final HashMap<Integer, Object> streams = new HashMap<>();
        int nextStream = 1;

        Ctx(int id)
        {
            this.id = id;
        }
    }

    /** An object, property or version stream: the items taken when it opened, and a position. */
    static final class Stream
    {
        final Object[] items;
        int pos;

        Stream(Object[] items)
        {
            this.items = items;
        }
    }

    static final Map<String, Db> DATABASES = new ConcurrentHashMap<>();
    static final Map<Long, Ctx> CONTEXTS = new ConcurrentHashMap<>();
    static long nextContext = 1;

    static final String[] TYPE_NAMES = new String[0x3F];

    static
    {
        Object[] names = { 1, "OID", 2, "SELECTION", 3, "ANY", 4, "NULL", 5, "AUDIO", 6, "IMAGE", 7, "VIDEO",
            8, "TEXT", 9, "CHAR", 10, "BOOLEAN", 11, "BOOLEAN_LIST", 14, "STRING", 15, "STRING_LIST",
            16, "STRING_ARRAY", 18, "DOUBLE", 19, "DOUBLE_LIST", 20, "DOUBLE_ARRAY", 22, "FLOAT", 23, "FLOAT_LIST",
            24, "FLOAT_ARRAY", 26, "DATE", 27, "DATE_LIST", 30, "TIMESTAMP", 31, "TIMESTAMP_LIST", 34, "INTERVAL",
            35, "INTERVAL_LIST", 38, "BYTE", 39, "BYTES", 40, "BYTE_ARRAY", 42, "SHORT", 43, "SHORT_LIST",
            44, "SHORT_ARRAY", 46, "INTEGER", 47, "INTEGER_LIST", 48, "INTEGER_ARRAY", 50, "LONG",
            51, "LONG_LIST", 54, "NUMERIC", 55, "NUMERIC_LIST", 58, "ENUM", 59, "ENUM_LIST", 62, "TABLE" };
        for (int i = 0; i < names.length; i += 2) {
            TYPE_NAMES[(Integer) names[i]] = (String) names[i + 1];
        }
    }

    static Ctx ctx(long ctx)
    {
        Ctx c = CONTEXTS.get(ctx);
        if (c == null) {
            throw new MtException(MtException.INVALARG, "No such context " + ctx);
        }
        return c;
    }

    /** A connected context; errors keep their message for error(). */
    static Ctx conn(long ctx)
    {
        Ctx c = ctx(ctx);
        if (c.db == null) {
            throw fail(c, MtException.NOCURRENTCONNECTION, "Not connected");
        }
        return c;
    }

    static MtException fail(Ctx c, int code, String message)
    {
        c.error = message;
        return new MtException(code, message);
    }

    /** The state the context reads: its transaction, its version, else the last commit. */
    static Store read(Ctx c)
    {
        return c.tx != null ? c.tx : c.version != null ? c.version : c.db.committed;
    }

    static Store write(Ctx c)
    {
        if (c.version != null) {
            throw fail(c, MtException.VERSIONMODE, "Cannot update during a version access");
        }
        if (c.tx == null) {
            throw fail(c, MtException.NOTRANS, "No transaction in progress");
        }
        if (c.readOnly) {
            throw fail(c, MtException.INVALDATAACCESSMODE, "Cannot update in a read-only transaction");
        }
        return c.tx;
    }

    static Store read(long ctx)
    {
        return read(conn(ctx));
    }

    static Store write(long ctx)
    {
        return write(conn(ctx));
    }

    static Store.Obj obj(long ctx, Store s, int oid)
    {
        if (!s.exists(oid)) {
            Ctx c = ctx(ctx);
            c.invalid = oid;
            throw fail(c, MtException.OBJECTNOTFOUND, "Object " + oid + " not found");
        }
        return s.obj(oid);
    }

    static int open(Ctx c, Object items)
    {
        Object[] boxed = new Object[Array.getLength(items)];
        for (int i = 0; i < boxed.length; i++) {
            boxed[i] = Array.get(items, i);
        }
        c.streams.put(c.nextStream, new Stream(boxed));
        return c.nextStream++;
    }

    static int open(long ctx, List<Integer> oids)
    {
        return open(conn(ctx), Store.ints(oids));
    }

    // ------------------------------------------------------------------
    // Contexts and sessions
    // ------------------------------------------------------------------

    public static synchronized long allocateContext()
    {
        long id = nextContext++;
        CONTEXTS.put(id, new Ctx((int) id));
        return id;
    }

    public static void freeContext(long ctx)
    {
        disconnectDatabase(ctx);
        CONTEXTS.remove(ctx);
    }

    public static int getConnectionId(long ctx)
    {
        return ctx(ctx).id;
    }

    public static void connectDatabase(long ctx, String host, String database, String user, String password)
    {
        Ctx c = ctx(ctx);
        if (c.db != null) {
            throw fail(c, MtException.NOTDISCONN, "Already connected");
        }
        c.db = DATABASES.computeIfAbsent(database, k -> new Db());
        c.user = user;
    }

    public static void disconnectDatabase(long ctx)
    {
        Ctx c = CONTEXTS.get(ctx);
        if (c == null || c.db == null) {
            return;
        }
        endTransaction(c);
        synchronized (c.db) {
            c.db.events.remove(c);
        }
        c.version = null;
        c.streams.clear();
        c.db = null;
    }

    public static int getConnectionState(long ctx)
    {
        Ctx c = ctx(ctx);
        return c.db == null ? 0 : c.tx != null ? 2 : c.version != null ? 6 : 1;
    }

    public static void setConnectionOption(long ctx, int option, int value)
    {
        ctx(ctx).options[option] = value;
    }

    public static int getConnectionOption(long ctx, int option)
    {
        return ctx(ctx).options[option];
    }

    public static String error(long ctx)
    {
        return ctx(ctx).error;
    }

    public static int getMajorVersion()
    {
        return 1;
    }

    public static int getMinorVersion()
    {
        return 0;
    }

    public static int getReleaseVersion()
    {
        return 0;
    }

    public static int getPatchVersion()
    {
        return 0;
    }

    public static String typeToString(int type)
    {
        return "MT_" + (type >= 0 && type < TYPE_NAMES.length && TYPE_NAMES[type] != null ? TYPE_NAMES[type] : "UNKNOWN");
    }

    public static int stringToType(String name)
    {
        for (int i = 0; i < TYPE_NAMES.length; i++) {
            if (TYPE_NAMES[i] != null && (TYPE_NAMES[i].equals(name) || ("MT_" + TYPE_NAMES[i]).equals(name))) {
                return i;
            }
        }
        throw new MtException(MtException.INVALTYPE, "No such type " + name);
    }

    // ------------------------------------------------------------------
    // Transactions and versions
    // ------------------------------------------------------------------

    public static void startTransaction(long ctx, int type)
    {
        Ctx c = conn(ctx);
        if (c.tx != null || c.version != null) {
            throw fail(c, MtException.NESTEDTRANS, "A transaction or version access is in progress");
        }
        c.tx = c.db.committed.copy();
        c.readOnly = type == 1;
    }

    static void endTransaction(Ctx c)
    {
        c.tx = null;
        synchronized (c.db) {
            for (Map<Ctx, Integer> holders : c.db.locks.values()) {
                holders.remove(c);
            }
        }
    }

    public static String commitTransaction(long ctx, String versionName)
    {
        Ctx c = conn(ctx);
        Store s = c.tx == null ? write(c) : c.tx;
        String name = versionName;
        synchronized (c.db) {
            s = c.db.committed.merge(s);
            c.db.committed = s;
            c.db.commits++;
            if (name != null) {
                for (int i = 1; findVersion(c.db, name) != null; i++) {
                    name = versionName + "_" + i;
                }
                c.db.versions.add(new Object[] { name, c.db.commits, s });
            }
        }
        endTransaction(c);
        return name;
    }

    public static void abortTransaction(long ctx)
    {
        Ctx c = conn(ctx);
        if (c.tx == null) {
            throw fail(c, MtException.NOTRANS, "No transaction in progress");
        }
        endTransaction(c);
    }

    public static boolean isTransactionInProgress(long ctx)
    {
        Ctx c = CONTEXTS.get(ctx);
        return c != null && c.tx != null;
    }

    static Object[] findVersion(Db db, String name)
    {
        for (Object[] v : db.versions) {
            if (v[0].equals(name)) {
                return v;
            }
        }
        return null;
    }

    static Object[] version(Ctx c, String name)
    {
        Object[] v = findVersion(c.db, name);
        if (v == null) {
            throw fail(c, MtException.NOSUCHVERSION, "No version named " + name);
        }
        return v;
    }

    public static void startVersionAccess(long ctx, String versionName)
    {
        Ctx c = conn(ctx);
        if (c.tx != null || c.version != null) {
            throw fail(c, MtException.NESTEDVERSION, "A transaction or version access is in progress");
        }
        c.version = versionName == null ? c.db.committed : (Store) version(c, versionName)[2];
    }

    public static void endVersionAccess(long ctx)
    {
        Ctx c = conn(ctx);
        if (c.version == null) {
            throw fail(c, MtException.NOVERSIONACCESS, "No version access in progress");
        }
        c.version = null;
    }

    public static boolean isVersionAccessInProgress(long ctx)
    {
        Ctx c = CONTEXTS.get(ctx);
        return c != null && c.version != null;
    }

    public static int openVersionStream(long ctx)
    {
        Ctx c = conn(ctx);
        synchronized (c.db) {
            return open(c, c.db.versions.stream().map(v -> v[0]).toArray(String[]::new));
        }
    }

    public static String nextVersion(long ctx, int stream)
    {
        Stream s = (Stream) ctx(ctx).streams.get(stream);
        return s == null || s.pos >= s.items.length ? null : (String) s.items[s.pos++];
    }

    public static int getCurrentVersion(long ctx)
    {
        return conn(ctx).db.commits;
    }

    public static int getVersionFromName(long ctx, String name)
    {
        Ctx c = conn(ctx);
        synchronized (c.db) {
            return (Integer) version(c, name)[1];
        }
    }

    public static int versionCompare(long ctx, int version1, int version2)
    {
        return Integer.compare(version1, version2);
    }

    public static void removeVersion(long ctx, String name)
    {
        Ctx c = conn(ctx);
        synchronized (c.db) {
            c.db.versions.remove(version(c, name));
        }
    }

    // ------------------------------------------------------------------
    // Events and locks
    // ------------------------------------------------------------------

    public static void eventSubscribe(long ctx, long event)
    {
        Ctx c = conn(ctx);
        synchronized (c.db) {
            c.db.events.computeIfAbsent(c, k -> new long[2])[0] |= event & 0xFFFFFFFFL;
        }
    }

    public static void eventUnsubscribe(long ctx)
    {
        Ctx c = conn(ctx);
        synchronized (c.db) {
            c.db.events.remove(c);
        }
    }

    public static void eventNotify(long ctx, long event)
    {
        Ctx c = conn(ctx);
        synchronized (c.db) {
            c.db.events.forEach((other, e) -> {
                if (other != c) {
                    e[1] |= event & e[0];
                }
            });
            c.db.notifyAll();
        }
    }

    public static long eventWait(long ctx, int timeout)
    {
        Ctx c = conn(ctx);
        long end = System.currentTimeMillis() + timeout;
        synchronized (c.db) {
            long[] e = c.db.events.get(c);
            try {
                while (e != null && e[1] == 0 && System.currentTimeMillis() < end) {
                    c.db.wait(Math.max(1, end - System.currentTimeMillis()));
                }
            } catch (InterruptedException exc) {
                Thread.currentThread().interrupt();
            }
            long posted = e == null ? 0 : e[1];
            if (e != null) {
                e[1] = 0;
            }
            return posted;
        }
    }

    public static void lockObjects(long ctx, int[] objects, int mode)
    {
        Ctx c = conn(ctx);
        Store s = read(c);
        synchronized (c.db) {
            for (int oid : objects) {
                obj(ctx, s, oid);
                for (Map.Entry<Ctx, Integer> held : c.db.locks.getOrDefault(oid, Collections.emptyMap()).entrySet()) {
                    if (held.getKey() != c && (held.getValue() == 2 || mode == 2)) {
                        throw fail(c, MtException.DEADLOCK, "Object " + oid + " is locked by another connection");
                    }
                }
            }
            for (int oid : objects) {
                c.db.locks.computeIfAbsent(oid, k -> new HashMap<>()).merge(c, mode, Math::max);
            }
        }
    }

    // ------------------------------------------------------------------
    // Schema lookups
    // ------------------------------------------------------------------

    public static int getClass(long ctx, String name)
    {
        return read(ctx).named(Store.meta("MtClass"), name);
    }

    public static int getAttribute(long ctx, String name)
    {
        return read(ctx).named(Store.meta("MtAttribute"), name);
    }

    public static int getRelationship(long ctx, String name)
    {
        return read(ctx).named(Store.meta("MtRelationship"), name);
    }

    public static int getIndex(long ctx, String name)
    {
        return read(ctx).named(Store.meta("MtIndex"), name);
    }

    public static int getEntryPointDictionary(long ctx, String name)
    {
        return read(ctx).named(Store.meta("MtEntryPointDictionary"), name);
    }

    public static int getClassAttribute(long ctx, int cls, String name)
    {
        Store s = read(ctx);
        return Store.find(s.attributes(cls), s, name);
    }

    public static int getClassRelationship(long ctx, int cls, String name)
    {
        return read(ctx).relationshipNamed(cls, name);
    }

    public static int getClassMethod(long ctx, int cls, String name)
    {
        Store s = read(ctx);
        return Store.find(s.inherited(cls, "MtMethods"), s, name);
    }

    public static int getObjectClass(long ctx, int oid)
    {
        Store s = read(ctx);
        return obj(ctx, s, oid).cls;
    }

    public static boolean isInstanceOf(long ctx, int oid, int cls)
    {
        return read(ctx).isInstanceOf(oid, cls);
    }

    public static boolean isPredefinedObject(long ctx, int oid)
    {
        return oid > 0 && oid <= Store.LAST_META;
    }

    public static int[] getAllAttributes(long ctx, int cls)
    {
        return Store.ints(read(ctx).attributes(cls));
    }

    public static int[] getAllRelationships(long ctx, int cls)
    {
        return Store.ints(read(ctx).relationships(cls));
    }

    public static int[] getAllInverseRelationships(long ctx, int cls)
    {
        return Store.ints(read(ctx).inverseRelationships(cls));
    }

    public static int[] getAllSuperclasses(long ctx, int cls)
    {
        return Store.ints(read(ctx).superclasses(cls));
    }

    public static int[] getAllSubclasses(long ctx, int cls)
    {
        return Store.ints(read(ctx).subclasses(cls));
    }

    public static int[] getAllMethods(long ctx, int cls)
    {
        return Store.ints(read(ctx).inherited(cls, "MtMethods"));
    }

    public static int openAttributesStream(long ctx, int oid)
    {
        Store s = read(ctx);
        return open(ctx, s.attributes(obj(ctx, s, oid).cls));
    }

    public static int openRelationshipsStream(long ctx, int oid)
    {
        Store s = read(ctx);
        return open(ctx, s.relationships(obj(ctx, s, oid).cls));
    }

    public static int openInverseRelationshipsStream(long ctx, int oid)
    {
        Store s = read(ctx);
        return open(ctx, s.inverseRelationships(obj(ctx, s, oid).cls));
    }

    public static int nextProperty(long ctx, int stream)
    {
        return nextObject(ctx, stream);
    }

    public static void checkObject(long ctx, int oid)
    {
        obj(ctx, read(ctx), oid);
    }

    public static void checkAttribute(long ctx, int oid, int att)
    {
        Store s = read(ctx);
        if (!s.attributes(obj(ctx, s, oid).cls).contains(att)) {
            throw fail(ctx(ctx), MtException.NOSUCHCLASSATT, "The object's class has no attribute " + att);
        }
    }

    public static void checkRelationship(long ctx, int oid, int rel)
    {
        Store s = read(ctx);
        int cls = obj(ctx, s, oid).cls;
        if (!s.relationships(cls).contains(rel) && !s.inverseRelationships(cls).contains(rel)) {
            throw fail(ctx(ctx), MtException.NOSUCHCLASSREL, "The object's class has no relationship " + rel);
        }
    }

    public static int getInvalidObject(long ctx)
    {
        return ctx(ctx).invalid;
    }

    // ------------------------------------------------------------------
    // Objects
    // ------------------------------------------------------------------

    public static int createObject(long ctx, int cls)
    {
        Ctx c = conn(ctx);
        if (c.preallocated > 0) {
            c.preallocated--;
        }
        return write(c).create(cls);
    }

    public static int[] createObjects(long ctx, int cls, int number)
    {
        int[] oids = new int[number];
        for (int i = 0; i < number; i++) {
            oids[i] = createObject(ctx, cls);
        }
        return oids;
    }

    public static void removeObject(long ctx, int oid)
    {
        Store s = write(ctx);
        obj(ctx, s, oid);
        s.remove(oid);
    }

    public static int preallocateObjects(long ctx, int number)
    {
        Ctx c = conn(ctx);
        c.preallocated = Math.max(c.preallocated, number);
        return c.preallocated;
    }

    public static int numPreallocatedObjects(long ctx)
    {
        return conn(ctx).preallocated;
    }

    public static void loadObjects(long ctx, int[] objs)
    {
        Store s = read(ctx);
        for (int oid : objs) {
            if (oid != 0) {
                obj(ctx, s, oid);
            }
        }
    }

    public static void freeObjects(long ctx, int[] objs)
    {
        conn(ctx);
    }

    /**
     * This stub returns an estimate rather than the space the object takes in storage: 16, plus 8
     * per value (or 8 per element for array values), plus 4 per relationship link.
     */
    public static long objectSize(long ctx, int oid)
    {
        Store s = read(ctx);
        Store.Obj o = obj(ctx, s, oid);
        long size = 16;
        for (Store.Val v : o.vals.values()) {
            size += 8 + (v.v != null && v.v.getClass().isArray() ? Array.getLength(v.v) * 8L : 8);
        }
        for (List<Integer> l : o.links.values()) {
            size += 4L * l.size();
        }
        return size;
    }

    public static long getInstancesNumber(long ctx, int cls)
    {
        return read(ctx).instances(cls).size();
    }

    public static long getOwnInstancesNumber(long ctx, int cls)
    {
        return read(ctx).ownInstances(cls).size();
    }

    public static int openInstancesStream(long ctx, int cls, int mode)
    {
        return open(ctx, read(ctx).instances(cls));
    }

    public static int openOwnInstancesStream(long ctx, int cls, int mode)
    {
        return open(ctx, read(ctx).ownInstances(cls));
    }

    public static int openSuccessorsStream(long ctx, int oid, int rel)
    {
        Store s = read(ctx);
        obj(ctx, s, oid);
        return open(ctx, s.succ(oid, rel));
    }

    public static int nextObject(long ctx, int stream)
    {
        Object s = ctx(ctx).streams.get(stream);
        if (s instanceof Stream && ((Stream) s).pos < ((Stream) s).items.length) {
            return (Integer) ((Stream) s).items[((Stream) s).pos++];
        }
        return 0;
    }

    public static int[] nextObjects(long ctx, int stream, int max)
    {
        ArrayList<Integer> l = new ArrayList<>();
        for (int oid; l.size() < max && (oid = nextObject(ctx, stream)) != 0;) {
            l.add(oid);
        }
        return Store.ints(l);
    }

    public static int skipObjects(long ctx, int stream, int skip)
    {
        Object s = ctx(ctx).streams.get(stream);
        if (!(s instanceof Stream)) {
            return nextObjects(ctx, stream, skip).length;
        }
        Stream st = (Stream) s;
        int skipped = Math.max(0, Math.min(skip, st.items.length - st.pos));
        st.pos += skipped;
        return skipped;
    }

    public static void closeStream(long ctx, int stream)
    {
        ctx(ctx).streams.remove(stream);
    }

    // ------------------------------------------------------------------
    // Values
    // ------------------------------------------------------------------

    static Store.Val val(long ctx, int oid, int att)
    {
        Store s = read(ctx);
        obj(ctx, s, oid);
        return s.val(oid, att);
    }

    public static Object getValue(long ctx, int oid, int att, int type)
    {
        Store.Val v = val(ctx, oid, att);
        return v == null ? null : Store.copyOf(v.v);
    }

    public static int getType(long ctx, int oid, int att)
    {
        Store.Val v = val(ctx, oid, att);
        return v == null ? 4 : v.type;
    }

    public static int getCharacterEncoding(long ctx, int oid, int att)
    {
        Store s = read(ctx);
        int type = s.first(att, Store.meta("MtAttributeType"));
        return type == 0 ? 1 : s.intValue(type, "MtCharacterEncoding", 1);
    }

    public static boolean isDefaultValue(long ctx, int oid, int att)
    {
        Store s = read(ctx);
        return !obj(ctx, s, oid).vals.containsKey(att);
    }

    static Number number(long ctx, int oid, int att)
    {
        Object v = getValue(ctx, oid, att, 0);
        return v == null ? 0 : v instanceof Number ? (Number) v : (int) (Character) v;
    }

    public static boolean getBooleanValue(long ctx, int oid, int att, int type)
    {
        return Boolean.TRUE.equals(getValue(ctx, oid, att, 10));
    }

    public static char getCharValue(long ctx, int oid, int att, int type)
    {
        Object v = getValue(ctx, oid, att, 9);
        return v == null ? 0 : (Character) v;
    }

    public static byte getByteValue(long ctx, int oid, int att, int type)
    {
        return number(ctx, oid, att).byteValue();
    }

    public static short getShortValue(long ctx, int oid, int att, int type)
    {
        return number(ctx, oid, att).shortValue();
    }

    public static int getIntegerValue(long ctx, int oid, int att, int type)
    {
        return number(ctx, oid, att).intValue();
    }

    public static long getLongValue(long ctx, int oid, int att, int type)
    {
        return number(ctx, oid, att).longValue();
    }

    public static float getFloatValue(long ctx, int oid, int att, int type)
    {
        return number(ctx, oid, att).floatValue();
    }

    public static double getDoubleValue(long ctx, int oid, int att, int type)
    {
        return number(ctx, oid, att).doubleValue();
    }

    /** Converts a value to the Java form of the attribute's basic type. */
    static Object convert(Object v, int type)
    {
        if (v instanceof Number) {
            Number n = (Number) v;
            switch (type) {
                case 38: return n.byteValue();
                case 42: return n.shortValue();
                case 46: return n.intValue();
                case 34:
                case 50: return n.longValue();
                case 22: return n.floatValue();
                case 18: return n.doubleValue();
                case 54: return v.toString();
            }
        }
        return Store.copyOf(v);
    }

    public static void setValue(long ctx, int oid, int att, int type, Object value)
    {
        Store s = write(ctx);
        obj(ctx, s, oid);
        int basic = s.basicType(att);
        Store.Val v = type == 4 || value == null ? new Store.Val(4, null)
                : basic == 3 ? new Store.Val(type, Store.copyOf(value)) : new Store.Val(basic, convert(value, basic));
        s.edit(oid).vals.put(att, v);
    }

    public static void setBooleanValue(long ctx, int oid, int att, int type, boolean value)
    {
        setValue(ctx, oid, att, 10, value);
    }

    public static void setByteValue(long ctx, int oid, int att, int type, byte value)
    {
        setValue(ctx, oid, att, 38, value);
    }

    public static void setCharValue(long ctx, int oid, int att, int type, char value)
    {
        setValue(ctx, oid, att, 9, value);
    }

    public static void setShortValue(long ctx, int oid, int att, int type, short value)
    {
        setValue(ctx, oid, att, 42, value);
    }

    public static void setIntegerValue(long ctx, int oid, int att, int type, int value)
    {
        setValue(ctx, oid, att, 46, value);
    }

    public static void setLongValue(long ctx, int oid, int att, int type, long value)
    {
        setValue(ctx, oid, att, 50, value);
    }

    public static void setFloatValue(long ctx, int oid, int att, int type, float value)
    {
        setValue(ctx, oid, att, 22, value);
    }

    public static void setDoubleValue(long ctx, int oid, int att, int type, double value)
    {
        setValue(ctx, oid, att, 18, value);
    }

    public static void removeValue(long ctx, int oid, int att)
    {
        Store s = write(ctx);
        obj(ctx, s, oid);
        s.edit(oid).vals.remove(att);
    }

    /** Elements of a list value: 7 shorts each for the date and timestamp lists. */
    static int width(int type)
    {
        return type == 27 || type == 31 ? 7 : 1;
    }

    public static int getDimension(long ctx, int oid, int att, int index)
    {
        Store.Val v = val(ctx, oid, att);
        return v == null || v.v == null ? 0 : Array.getLength(v.v) / width(v.type);
    }

    public static int getListElements(long ctx, int oid, int att, int type, Object buffer, long count, long offset)
    {
        Store.Val v = val(ctx, oid, att);
        if (v == null || v.v == null || offset >= Array.getLength(v.v) / width(v.type)) {
            return 0;
        }
        int w = width(v.type);
        int n = (int) Math.max(0, Math.min(count, Array.getLength(v.v) / w - offset));
        System.arraycopy(v.v, (int) offset * w, buffer, 0, n * w);
        return n;
    }

    public static void setListElements(long ctx, int oid, int att, int type, Object buffer, int count, long offset,
            boolean insert)
    {
        Store.Val v = val(ctx, oid, att);
        int w = width(type);
        Object old = v == null || v.v == null ? Array.newInstance(buffer.getClass().getComponentType(), 0) : v.v;
        int oldLength = Array.getLength(old);
        int at = (int) offset * w;
        int n = count * w;
        Object list = Array.newInstance(old.getClass().getComponentType(),
                insert ? oldLength + n : Math.max(oldLength, at + n));
        System.arraycopy(old, 0, list, 0, Math.min(at, oldLength));
        System.arraycopy(buffer, 0, list, at, n);
        if (insert) {
            System.arraycopy(old, at, list, at + n, oldLength - at);
        } else if (oldLength > at + n) {
            System.arraycopy(old, at + n, list, at + n, oldLength - at - n);
        }
        setValue(ctx, oid, att, type, list);
    }

    // ------------------------------------------------------------------
    // Relationships
    // ------------------------------------------------------------------

    public static int[] getSuccessors(long ctx, int oid, int rel)
    {
        Store s = read(ctx);
        obj(ctx, s, oid);
        return Store.ints(s.succ(oid, rel));
    }

    public static int getSuccessor(long ctx, int oid, int rel)
    {
        Store s = read(ctx);
        obj(ctx, s, oid);
        return s.first(oid, rel);
    }

    public static int getSuccessorNumber(long ctx, int oid, int rel)
    {
        return getSuccessors(ctx, oid, rel).length;
    }

    public static void addSuccessor(long ctx, int oid, int rel, int successor, int mode, int origin)
    {
        Store s = write(ctx);
        obj(ctx, s, oid);
        obj(ctx, s, successor);
        int pos = -1;
        if (mode == 1) {
            pos = 0;
        } else if (mode == 2) {
            pos = s.succ(oid, rel).indexOf(origin) + 1;
            if (pos == 0) {
                throw fail(ctx(ctx), MtException.NOSUCHSUCC, "Object " + origin + " is not a successor");
            }
        }
        s.link(oid, rel, successor, pos);
    }

    public static void addSuccessors(long ctx, int oid, int rel, int[] successors)
    {
        for (int t : successors) {
            addSuccessor(ctx, oid, rel, t, 3, 0);
        }
    }

    public static void removeSuccessors(long ctx, int oid, int rel, int[] successors)
    {
        Store s = write(ctx);
        obj(ctx, s, oid);
        for (int t : successors) {
            s.unlink(oid, rel, t);
        }
    }

    public static void removeAllSuccessors(long ctx, int oid, int rel)
    {
        removeSuccessors(ctx, oid, rel, getSuccessors(ctx, oid, rel));
    }

    public static void setSuccessors(long ctx, int oid, int rel, int[] successors)
    {
        removeAllSuccessors(ctx, oid, rel);
        addSuccessors(ctx, oid, rel, successors);
    }

    public static void setSuccessor(long ctx, int oid, int rel, int successor)
    {
        setSuccessors(ctx, oid, rel, successor == 0 ? new int[0] : new int[] { successor });
    }

    // ------------------------------------------------------------------
    // Indexes
    // ------------------------------------------------------------------

    @SuppressWarnings({ "unchecked", "rawtypes" })
    static int compareValues(Object a, Object b)
    {
        if (a instanceof Number && b instanceof Number) {
            return new java.math.BigDecimal(a.toString()).compareTo(new java.math.BigDecimal(b.toString()));
        }
        if (a instanceof short[] && b instanceof short[]) {
            return java.util.Arrays.compare((short[]) a, (short[]) b);
        }
        if (a instanceof String && b instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return ((Comparable) a).compareTo(b);
    }

    /** Compares keys criterion by criterion in the index's order; a null or missing part matches all. */
    static int compareKeys(Object[] a, Object[] b, int[] order)
    {
        for (int i = 0; i < Math.min(a.length, b.length); i++) {
            if (a[i] != null && b[i] != null) {
                int c = compareValues(a[i], b[i]);
                if (c != 0) {
                    return order != null && i < order.length && order[i] == 0 ? -c : c;
                }
            }
        }
        return 0;
    }

    /** The index's entries, sorted by key: each is the key, then the oid. */
    static List<Object[]> entries(long ctx, int index, int classFilter)
    {
        Store s = read(ctx);
        obj(ctx, s, index);
        List<Integer> criteria = s.succ(index, Store.meta("MtCriteria"));
        int[] order = (int[]) s.value(index, Store.meta("MtCriteriaOrder"));
        ArrayList<Object[]> entries = new ArrayList<>();
        for (int cls : s.succ(index, Store.meta("MtClasses"))) {
            for (int oid : s.instances(cls)) {
                if (classFilter != 0 && !s.isInstanceOf(oid, classFilter)) {
                    continue;
                }
                Object[] key = new Object[criteria.size()];
                for (int i = 0; i < key.length; i++) {
                    key[i] = s.value(oid, criteria.get(i));
                }
                if (!java.util.Arrays.asList(key).contains(null)
                        && entries.stream().noneMatch(e -> (Integer) e[1] == oid)) {
                    entries.add(new Object[] { key, oid });
                }
            }
        }
        entries.sort((x, y) -> compareKeys((Object[]) x[0], (Object[]) y[0], order));
        return entries;
    }

    static List<Integer> lookup(long ctx, Object[] keys, int index, int classFilter)
    {
        int[] order = (int[]) read(ctx).value(index, Store.meta("MtCriteriaOrder"));
        ArrayList<Integer> found = new ArrayList<>();
        for (Object[] e : entries(ctx, index, classFilter)) {
            if (compareKeys((Object[]) e[0], keys, order) == 0) {
                found.add((Integer) e[1]);
            }
        }
        return found;
    }

    public static int[] getObjectsFromIndex(long ctx, Object[] keys, int index, int classFilter)
    {
        return Store.ints(lookup(ctx, keys, index, classFilter));
    }

    public static int getObjectFromIndex(long ctx, Object[] keys, int index, int classFilter)
    {
        List<Integer> found = lookup(ctx, keys, index, classFilter);
        return found.isEmpty() ? 0 : found.get(0);
    }

    public static long getObjectNumberFromIndex(long ctx, Object[] keys, int index, int classFilter)
    {
        return lookup(ctx, keys, index, classFilter).size();
    }

    public static long getIndexEntriesNumber(long ctx, int index)
    {
        return entries(ctx, index, 0).size();
    }

    public static int openIndexObjectsStream(long ctx, int index, int classFilter, int direction, Object[] from,
            Object[] till, int sortOrder)
    {
        int[] order = (int[]) read(ctx).value(index, Store.meta("MtCriteriaOrder"));
        if (from != null && till != null && compareKeys(from, till, order) > 0) {
            Object[] swap = from;
            from = till;
            till = swap;
        }
        ArrayList<Integer> found = new ArrayList<>();
        for (Object[] e : entries(ctx, index, classFilter)) {
            Object[] key = (Object[]) e[0];
            if ((from == null || compareKeys(from, key, order) <= 0) && (till == null || compareKeys(key, till, order) <= 0)) {
                found.add((Integer) e[1]);
            }
        }
        if (direction < 0) {
            Collections.reverse(found);
        }
        return open(ctx, found);
    }

    // ------------------------------------------------------------------
    // Entry-point dictionaries
    // ------------------------------------------------------------------

    static List<Integer> entryPoint(long ctx, String key, int dictionary, int classFilter)
    {
        Store s = read(ctx);
        obj(ctx, s, dictionary);
        int att = s.first(dictionary, Store.meta("MtEntryPointOf"));
        boolean caseSensitive = s.flag(dictionary, "MtCaseSensitive");
        ArrayList<Integer> found = new ArrayList<>();
        s.objs.forEach((oid, o) -> {
            Store.Val v = o.vals.get(att);
            if (v == null || v.v == null || (classFilter != 0 && !s.isInstanceOf(oid, classFilter))) {
                return;
            }
            Object[] values = v.v instanceof Object[] ? (Object[]) v.v : new Object[] { v.v };
            for (Object value : values) {
                String text = String.valueOf(value);
                if (caseSensitive ? text.equals(key) : text.equalsIgnoreCase(key)) {
                    found.add(oid);
                    return;
                }
            }
        });
        return found;
    }

    public static int[] getObjectsFromEntryPoint(long ctx, String key, int dictionary, int classFilter)
    {
        return Store.ints(entryPoint(ctx, key, dictionary, classFilter));
    }

    public static int getObjectFromEntryPoint(long ctx, String key, int dictionary, int classFilter)
    {
        List<Integer> found = entryPoint(ctx, key, dictionary, classFilter);
        return found.isEmpty() ? 0 : found.get(0);
    }

    public static long getObjectNumberFromEntryPoint(long ctx, String key, int dictionary, int classFilter)
    {
        return entryPoint(ctx, key, dictionary, classFilter).size();
    }

    public static int openEntryPointStream(long ctx, String key, int dictionary, int classFilter, int flags)
    {
        return open(ctx, entryPoint(ctx, key, dictionary, classFilter));
    }

    public static void lockObjectsFromEntryPoint(long ctx, int mode, String key, int dictionary, int classFilter)
    {
        lockObjects(ctx, getObjectsFromEntryPoint(ctx, key, dictionary, classFilter), mode);
    }

    // ------------------------------------------------------------------
    // Methods: the header of the method's MtSource
    // ------------------------------------------------------------------

    public static int getNumberOfParameters(long ctx, int method)
    {
        return Sql.Method.of(read(ctx), method).names.size();
    }

    public static int[] getParameterType(long ctx, int method, int position)
    {
        Store s = read(ctx);
        Sql.Method m = Sql.Method.of(s, method);
        return Sql.typeDesc(s, position == 0 ? m.returns : m.types.get(position - 1));
    }

    public static String getParameterName(long ctx, int method, int position)
    {
        return Sql.Method.of(read(ctx), method).names.get(position - 1);
    }

    public static int getParameterMode(long ctx, int method, int position)
    {
        return Sql.Method.of(read(ctx), method).modes.get(position - 1);
    }
}
