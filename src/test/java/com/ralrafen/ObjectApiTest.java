/*
 * Exercises the database object API end to end through JUnit 5 tests: connection state and
 * options, commit and rollback, named versions, schema definition and lookup, attribute values,
 * relationships between objects, instance iteration, schema reflection, cross-thread events and
 * write-lock conflicts. Most tests get a fresh database from open, which uses a shared static
 * counter to make each name distinct and starts a transaction so objects can be created at once.
 * The event and lock tests instead open two handles on one database name to show behaviour across
 * connections. Each test closes every database it opens.
 */
package com.ralrafen;

import static org.junit.jupiter.api.Assertions.*;

import com.ralrafen.reflect.MtAttribute;
import com.ralrafen.reflect.MtClass;
import com.ralrafen.reflect.MtObject;
import com.ralrafen.reflect.MtRelationship;
import com.ralrafen.reflect.MtType;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Set;
import org.junit.jupiter.api.Test;

class ObjectApiTest
{
    /**
     * Shared by all calls to open; it is incremented before use, so the first database is named
     * objects1@localhost and no two calls reuse a name.
     */
    static int databases = 0;

    /** A fresh database, open, with a transaction started. */
    static MtDatabase open()
    {
        MtDatabase db = new MtDatabase("objects" + (++databases) + "@localhost");
        db.open();
        db.startTransaction();
        return db;
    }

    @Test
    void connectAndClose()
    {
        // This test uses the two-argument constructor and opens with credentials, unlike the
        // single-name form used by the other tests.
        MtDatabase db = new MtDatabase("localhost", "connect");
        assertFalse(db.isConnectionOpen());
        db.open("user", "password");
        assertTrue(db.isConnectionOpen());
        assertEquals(MtDatabase.CONNECTED, db.getState());
        assertEquals(MtDatabase.MEM_TRANSPORT, db.getOption(MtDatabase.TRANSPORT_TYPE));
        // The option is read back right after being set, which checks the value is kept on the
        // open connection.
        db.setOption(MtDatabase.LOCK_WAIT_TIME, 5);
        assertEquals(5, db.getOption(MtDatabase.LOCK_WAIT_TIME));
        assertTrue(MtDatabase.getMajorVersion() > 0);
        db.close();
        assertFalse(db.isConnectionOpen());
        // The invalid name is checked on construction alone, without calling open.
        assertThrows(MtException.class, () -> new MtDatabase("@host"));
    }

    @Test
    void commitKeepsAndRollbackUndoes()
    {
        MtDatabase db = open();
        MtAttribute name = new MtAttribute(db, "name", MtType.STRING);
        MtClass item = new MtClass(db, "Item", new MtAttribute[] { name }, null);
        MtObject kept = item.createInstance();
        kept.setString(name, "kept");
        // Commit ends the transaction, as the next assertion shows, so a new one must be started
        // before further changes.
        db.commit();
        assertFalse(db.isTransactionInProgress());
        db.startTransaction();
        assertEquals(MtDatabase.TRANSACTION, db.getState());
        kept.setString(name, "changed");
        // This instance exists only inside the transaction that is rolled back; the instance count
        // of 1 afterwards shows rollback removed it.
        item.createInstance();
        db.rollback();
        assertEquals("kept", kept.getString(name));
        assertEquals(1, item.getInstanceNumber());
        // Rollback also ends the transaction, so a write right after it throws until a new
        // transaction is started.
        assertThrows(MtException.class, () -> kept.setString(name, "outside a transaction"));
        db.close();
    }

    @Test
    void versionsReadCommittedStates()
    {
        MtDatabase db = open();
        MtAttribute n = new MtAttribute(db, "n", MtType.INTEGER);
        MtObject o = new MtClass(db, "Counter", new MtAttribute[] { n }, null).createInstance();
        o.setInteger(n, 1);
        // Both commits pass the same name, yet the returned names differ, so the returned string,
        // not the passed one, identifies each version.
        String first = db.commit("v");
        db.startTransaction();
        o.setInteger(n, 2);
        String second = db.commit("v");
        assertNotEquals(first, second);
        // While version access is active, reads see the state committed first (value 1); ending it
        // returns to the latest value 2.
        db.startVersionAccess(first);
        assertEquals(MtDatabase.VERSION, db.getState());
        assertEquals(1, o.getInteger(n));
        db.endVersionAccess();
        assertEquals(2, o.getInteger(n));
        MtVersionIterator versions = db.versionIterator();
        assertEquals(first, versions.next());
        assertEquals(second, versions.next());
        assertFalse(versions.hasNext());
        // A second iterator skips both versions: skip returns the number skipped, 2, after which
        // nothing remains and the handle reads 0.
        MtVersionIterator skipped = db.versionIterator();
        assertEquals(2, skipped.skip(2));
        assertFalse(skipped.hasNext());
        assertEquals(0, skipped.getHandle());
        // The earlier version compares as less than the later one.
        assertTrue(db.compareVersions(db.getVersionFromName(first), db.getVersionFromName(second)) < 0);
        assertEquals(db.getCurrentVersion(), db.getVersionFromName(second));
        // After removal the version name no longer resolves and lookup throws.
        db.removeVersion(first);
        assertThrows(MtException.class, () -> db.getVersionFromName(first));
        db.close();
    }

    @Test
    void defineSchemaAndFindItAgain()
    {
        MtDatabase db = open();
        MtAttribute title = new MtAttribute(db, "title", MtType.STRING);
        MtClass book = new MtClass(db, "Book", new MtAttribute[] { title }, null);
        MtClass author = new MtClass(db, "Author");
        MtRelationship wrote = new MtRelationship(db, "wrote", book, new int[] { 0, -1 }, "writtenBy", author,
                new int[] { 0, 1 });
        author.addMtRelationship(wrote);
        MtRelationship oneWay = new MtRelationship(db, "oneWay", book, null);
        MtClass novel = new MtClass(db, "Novel");
        novel.setMtSuperclasses(new MtClass[] { book });
        db.commit();
        assertEquals(book, MtClass.get(db, "Book"));
        // Novel declares no attributes of its own; title is found through the superclass Book set
        // earlier.
        assertEquals(title, MtAttribute.get(db, "title", novel));
        assertEquals(wrote, MtRelationship.get(db, "wrote", author));
        // The inverse created with the name writtenBy is found by that name alone, with no class
        // given.
        assertEquals(wrote.getMtInverseRelationship(), MtRelationship.get(db, "writtenBy"));
        assertArrayEquals(new MtClass[] { book }, novel.getMtSuperclasses());
        assertArrayEquals(new MtClass[] { novel }, book.getMtSubclasses());
        db.startTransaction();
        // Removal needs a transaction, hence the new one started above; the lookups after commit
        // return null.
        novel.deepRemove();
        oneWay.deepRemove();
        db.commit();
        assertNull(MtClass.get(db, "Novel"));
        assertNull(MtRelationship.get(db, "oneWay"));
        db.close();
    }

    @Test
    void objectValues()
    {
        MtDatabase db = open();
        MtAttribute s = new MtAttribute(db, "s", MtType.STRING);
        MtAttribute i = new MtAttribute(db, "i", MtType.INTEGER, 42);
        MtAttribute d = new MtAttribute(db, "d", MtType.DOUBLE);
        MtAttribute b = new MtAttribute(db, "b", MtType.BOOLEAN);
        MtAttribute c = new MtAttribute(db, "c", MtType.CHAR);
        MtAttribute date = new MtAttribute(db, "date", MtType.DATE);
        MtAttribute num = new MtAttribute(db, "num", MtType.NUMERIC);
        MtAttribute ints = new MtAttribute(db, "ints", MtType.INTEGER_LIST);
        MtAttribute bytes = new MtAttribute(db, "bytes", MtType.BYTES);
        MtClass cls = new MtClass(db, "Values", new MtAttribute[] { s, i, d, b, c, date, num, ints, bytes }, null);
        // Built with the constructor instead of createInstance; it still counts as an instance,
        // since removing it drops the count to 0.
        MtObject o = new MtObject(cls);
        assertNull(o.getString(s));
        assertTrue(o.isNull(s));
        // The default of 42 given when the attribute was defined is read back before any value is
        // set.
        assertEquals(42, o.getInteger(i));
        assertTrue(o.isDefaultValue(i));
        o.setString(s, "text");
        o.setInteger(i, 7);
        o.setDouble(d, 1.5);
        o.setBoolean(b, true);
        o.setChar(c, 'x');
        // GregorianCalendar months count from 0, so month 1 is February and the date is the leap
        // day 29 February 2024.
        o.setDate(date, new GregorianCalendar(2024, 1, 29));
        o.setNumeric(num, new BigDecimal("12.50"));
        int[] list = { 1, 2, 3 };
        o.setIntegers(ints, list);
        // Changing the caller's array after the set does not change the stored list, which still
        // reads 1, 2, 3 below.
        list[0] = 9;
        o.setBytes(bytes, new byte[] { 1, 2 });
        assertEquals("text", o.getString(s));
        assertEquals(7, o.getInteger(i));
        assertFalse(o.isDefaultValue(i));
        assertEquals(1.5, o.getDouble(d));
        assertTrue(o.getBoolean(b));
        assertEquals('x', o.getChar(c));
        assertEquals(new GregorianCalendar(2024, 1, 29), o.getDate(date));
        assertEquals(new BigDecimal("12.50"), o.getNumeric(num));
        assertArrayEquals(new int[] { 1, 2, 3 }, o.getIntegers(ints));
        assertEquals(3, o.getListSize(ints));
        int[] box = new int[2];
        // Reads 2 elements starting at index 1: from the list 1, 2, 3 that gives 2 and 3, and the
        // count 2 is returned.
        assertEquals(2, o.getIntegersElements(ints, box, 2, 1));
        assertArrayEquals(new int[] { 2, 3 }, box);
        // The result 1, 7, 2, 3 shows the 7 going in at index 1 with the later elements shifted,
        // rather than overwriting the 2.
        o.setIntegersElements(ints, new int[] { 7 }, 1, 1, true);
        assertArrayEquals(new int[] { 1, 7, 2, 3 }, o.getIntegers(ints));
        assertArrayEquals(new byte[] { 1, 2 }, o.getBytes(bytes));
        o.setNull(s);
        assertTrue(o.isNull(s));
        // Removing the stored value brings back the attribute default, 42.
        o.removeValue(i);
        assertEquals(42, o.getInteger(i));
        o.remove();
        assertEquals(0, cls.getInstanceNumber());
        db.close();
    }

    @Test
    void datesAndTimestampsElementsFillEveryCalendar()
    {
        MtDatabase db = open();
        MtAttribute dates = new MtAttribute(db, "dates", MtType.DATE_LIST);
        MtAttribute stamps = new MtAttribute(db, "stamps", MtType.TIMESTAMP_LIST);
        MtObject o = new MtClass(db, "Days", new MtAttribute[] { dates, stamps }, null).createInstance();
        GregorianCalendar[] three = { new GregorianCalendar(2020, 0, 1), new GregorianCalendar(2021, 5, 2),
            new GregorianCalendar(2022, 11, 3) };
        o.setDates(dates, three);
        o.setTimestamps(stamps, three);
        // Each call gets a new empty array, so the assertions check that every slot is filled.
        GregorianCalendar[] box = new GregorianCalendar[3];
        assertEquals(3, o.getDatesElements(dates, box, 3, 0));
        assertArrayEquals(three, box);
        box = new GregorianCalendar[3];
        assertEquals(3, o.getTimestampsElements(stamps, box, 3, 0));
        assertArrayEquals(three, box);
        assertArrayEquals(three, o.getDates(dates));
        db.close();
    }

    @Test
    void numericListIsAList()
    {
        assertTrue(MtType.isList(MtType.NUMERIC_LIST));
        assertEquals(MtType.NUMERIC, MtType.basicType(MtType.NUMERIC_LIST));
    }

    @Test
    void successorsKeepTheirInverse()
    {
        MtDatabase db = open();
        MtClass team = new MtClass(db, "Team");
        MtClass player = new MtClass(db, "Player");
        // The inverse relationship is created here under the name team and fetched below, so it
        // needs no separate definition.
        MtRelationship members = new MtRelationship(db, "members", player, null, "team", team, new int[] { 0, 1 });
        team.addMtRelationship(members);
        MtRelationship memberOf = members.getMtInverseRelationship();
        MtObject t = team.createInstance();
        MtObject a = player.createInstance();
        MtObject b = player.createInstance();
        MtObject c = player.createInstance();
        // Trace: append gives a; prepend gives b, a; adding c after b gives b, c, a, matching the
        // asserted order.
        t.appendSuccessor(members, a);
        t.prependSuccessor(members, b);
        t.addSuccessor(members, c, b);
        assertArrayEquals(new MtObject[] { b, c, a }, t.getSuccessors(members));
        assertEquals(3, t.getSuccessorSize(members));
        // The inverse link is set automatically by appendSuccessor, so a points back to t without
        // a direct call.
        assertEquals(t, a.getSuccessor(memberOf));
        t.removeSuccessor(members, c);
        // Removing the successor from t also clears c's inverse link.
        assertNull(c.getSuccessor(memberOf));
        // Deleting b drops it from t's list; with c already removed, only a is left.
        b.remove();
        assertArrayEquals(new MtObject[] { a }, t.getSuccessors(members));
        // Setting the link from the inverse side to the existing target adds no duplicate; the
        // list still holds a once.
        a.setSuccessor(memberOf, t);
        assertArrayEquals(new MtObject[] { a }, t.getSuccessors(members));
        db.close();
    }

    @Test
    void iterateAndCountInstances()
    {
        MtDatabase db = open();
        MtClass base = new MtClass(db, "Base");
        MtClass derived = new MtClass(db, "Derived");
        derived.setMtSuperclasses(new MtClass[] { base });
        MtObject[] own = base.createInstances(3);
        assertEquals(3, own.length);
        assertTrue(own[2].isInstanceOf(base));
        derived.createInstance();
        // The total of 4 includes the Derived instance created above; the own count of 3 excludes
        // it.
        assertEquals(4, base.getInstanceNumber());
        assertEquals(3, base.getOwnInstanceNumber());
        MtObjectIterator<MtObject> it = base.instanceIterator();
        // Trace over 4 instances: next(2) takes 2, skip(1) passes 1, one remains for next, then
        // none.
        assertEquals(2, it.next(2).length);
        assertEquals(1, it.skip(1));
        assertTrue(it.hasNext());
        it.next();
        assertFalse(it.hasNext());
        it.close();
        // The own-instance iterator yields exactly the three Base instances, shown as an unordered
        // set.
        Set<Object> set = MtDatabase.toSet(base.ownInstanceIterator());
        assertEquals(Set.of((Object[]) own), set);
        db.close();
    }

    @Test
    void schemaReflection()
    {
        MtDatabase db = open();
        MtAttribute x = new MtAttribute(db, "x", MtType.INTEGER);
        MtAttribute y = new MtAttribute(db, "y", MtType.STRING_LIST);
        MtClass point = new MtClass(db, "Point", new MtAttribute[] { x }, null);
        MtClass labelled = new MtClass(db, "Labelled", new MtAttribute[] { y }, null);
        labelled.setMtSuperclasses(new MtClass[] { point });
        MtRelationship next = new MtRelationship(db, "next", point, null);
        point.addMtRelationship(next);
        MtObject o = labelled.createInstance();
        // Labelled declares only y; x comes from its superclass Point, and the set comparison
        // ignores order.
        assertEquals(Set.of(x, y), Set.of((Object[]) labelled.getAllMtAttributes()));
        // The relationship defined on Point is inherited by Labelled.
        assertArrayEquals(new MtRelationship[] { next }, labelled.getAllMtRelationships());
        assertTrue(Arrays.asList(point.getAllMtInverseRelationships()).contains(next.getMtInverseRelationship()));
        assertEquals(point, labelled.getAllMtSuperclasses()[0]);
        assertArrayEquals(new MtClass[] { labelled }, point.getAllMtSubclasses());
        MtPropertyIterator<MtAttribute> atts = o.attributesIterator();
        // The attribute iterator yields x and y in an order the test does not fix, so both are
        // compared as a set.
        assertEquals(Set.of(x, y), Set.of(atts.next(), atts.next()));
        assertFalse(atts.hasNext());
        assertEquals(next, o.relationshipsIterator().next());
        MtPropertyIterator<MtRelationship> inverses = o.inverseRelationshipsIterator();
        boolean found = false;
        // The whole iterator is scanned because the position of the wanted inverse is not fixed.
        while (inverses.hasNext()) {
            found |= inverses.next().equals(next.getMtInverseRelationship());
        }
        assertTrue(found);
        o.checkMtAttribute(y);
        o.checkMtRelationship(next);
        // A plain Point instance lacks the attribute y, which only Labelled declares, so the check
        // throws.
        assertThrows(MtException.class, () -> point.createInstance().checkMtAttribute(y));
        assertEquals("LIST(STRING)", y.getMtAttributeType().toString());
        assertEquals("MT_INTEGER", MtType.toString(MtType.INTEGER));
        assertEquals(MtType.INTEGER, MtType.fromString("MT_INTEGER"));
        db.close();
    }

    @Test
    void eventsReachAWaiterInAnotherThread() throws Exception
    {
        MtDatabase waiter = new MtDatabase("events@localhost");
        MtDatabase notifier = new MtDatabase("events@localhost");
        waiter.open();
        notifier.open();
        MtEvent subscribed = new MtEvent(waiter);
        // The subscription is a bit mask; only events in it reach this waiter.
        subscribed.subscribe(MtEvent.EVENT1 | MtEvent.EVENT3);
        // A one-element array lets the lambda hand its result back, since lambdas cannot assign
        // local variables.
        long[] received = new long[1];
        Thread t = new Thread(() -> received[0] = subscribed.wait(5000));
        t.start();
        // The short pause lets the waiting thread block before the notification is sent.
        Thread.sleep(100);
        // Of EVENT3 and EVENT2 only EVENT3 is subscribed, so the waiter receives just EVENT3.
        new MtEvent(notifier).notify(MtEvent.EVENT3 | MtEvent.EVENT2);
        t.join();
        assertEquals(MtEvent.EVENT3, received[0]);
        // Nothing is pending after the first delivery, so a short wait returns 0.
        assertEquals(0, subscribed.wait(10));
        waiter.close();
        notifier.close();
    }

    @Test
    void writeLocksConflictUntilTheTransactionEnds()
    {
        MtDatabase first = new MtDatabase("locks@localhost");
        MtDatabase second = new MtDatabase("locks@localhost");
        first.open();
        second.open();
        first.startTransaction();
        // The object is created and committed through the first handle so that the second can
        // reach it.
        MtObject o = new MtClass(first, "Locked").createInstance();
        first.commit();
        first.startTransaction();
        second.startTransaction();
        o.lock(MtDatabase.WRITE);
        // The second connection gets its own reference to the same stored object from its oid.
        MtObject same = (MtObject) second.upcast(o.getMtOid());
        // A read lock conflicts with the write lock held by the other connection and throws.
        assertThrows(MtException.class, () -> same.lock(MtDatabase.READ));
        // Committing ends the first transaction and releases its write lock, so the read lock then
        // succeeds.
        first.commit();
        same.lock(MtDatabase.READ);
        second.commit();
        first.close();
        second.close();
    }
}
