/*
 * Exercises the reflect API's schema objects: index lookups and ranges, entry-point dictionaries
 * and their locks, object factories that upcast oids to Java classes, method signatures read from
 * SQL source, and stored triggers, domains and types. Most tests start from ObjectApiTest.open(),
 * build a schema and instances, commit, read the results back through name or key lookups, then
 * close the database. The factory tests instead open their own database with a given object
 * factory and start the transaction themselves before creating objects.
 */
package com.ralrafen;

import static org.junit.jupiter.api.Assertions.*;

import com.ralrafen.factory.Vehicle;
import com.ralrafen.reflect.MtAttribute;
import com.ralrafen.reflect.MtClass;
import com.ralrafen.reflect.MtDomain;
import com.ralrafen.reflect.MtEntryPointDictionary;
import com.ralrafen.reflect.MtIndex;
import com.ralrafen.reflect.MtMethod;
import com.ralrafen.reflect.MtObject;
import com.ralrafen.reflect.MtTrigger;
import com.ralrafen.reflect.MtType;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class SchemaObjectsTest
{
    /**
     * Drains the iterator into a list in iteration order, so the order of a range scan can be
     * checked with a single List.of comparison; the iterator is left exhausted.
     */
    static List<Object> all(MtObjectIterator<MtObject> it)
    {
        ArrayList<Object> l = new ArrayList<>();
        while (it.hasNext()) {
            l.add(it.next());
        }
        return l;
    }

    @Test
    void indexLookupsAndRanges()
    {
        MtDatabase db = ObjectApiTest.open();
        MtAttribute age = new MtAttribute(db, "age", MtType.INTEGER);
        MtClass person = new MtClass(db, "Person", new MtAttribute[] { age }, null);
        MtObject[] p = person.createInstances(4);
        // Ages fall by ten: p[0]=40, p[1]=30, p[2]=20, p[3]=10. Each key is unique, so key 30
        // names only p[1].
        for (int i = 0; i < p.length; i++) {
            p[i].setInteger(age, 40 - 10 * i);
        }
        MtIndex byAge = new MtIndex(db, "byAge");
        byAge.setMtCriteria(new MtAttribute[] { age });
        byAge.setMtClasses(new MtClass[] { person });
        byAge.setMtCriteriaOrder(new int[] { MtIndex.ASCEND });
        db.commit();
        assertEquals(byAge, MtIndex.get(db, "byAge"));
        assertEquals(p[1], byAge.lookup(30));
        assertArrayEquals(new MtObject[] { p[1] }, byAge.lookupObjects(30));
        assertEquals(1, byAge.getObjectNumber(new Object[] { 30 }));
        // All four instances have an age set, so all four are expected as index entries.
        assertEquals(4, byAge.getIndexEntriesNumber());
        // The 20..30 range holds p[2] (age 20) and p[1] (age 30); DIRECT over an ascending index
        // yields 20 first, and REVERSE yields 30 first.
        assertEquals(List.of(p[2], p[1]), all(byAge.iterator(20, 30, null, MtIndex.DIRECT, MtIndex.ASCEND)));
        assertEquals(List.of(p[1], p[2]), all(byAge.iterator(20, 30, null, MtIndex.REVERSE, MtIndex.ASCEND)));
        db.close();
    }

    @Test
    void entryPointLookups()
    {
        MtDatabase db = ObjectApiTest.open();
        MtAttribute code = new MtAttribute(db, "code", MtType.STRING);
        MtClass item = new MtClass(db, "Coded", new MtAttribute[] { code }, null);
        MtEntryPointDictionary byCode = new MtEntryPointDictionary(db, "byCode", false, false, null);
        byCode.setMtEntryPointOf(code);
        MtObject a = item.createInstance();
        a.setString(code, "Abc");
        item.createInstance().setString(code, "other");
        db.commit();
        // "abc" and "ABC" both find the object stored as "Abc", so these assertions expect the
        // dictionary to match keys regardless of case; the "other" instance never matches.
        assertEquals(a, byCode.lookup("abc"));
        assertEquals(1, byCode.getObjectNumber("ABC"));
        assertEquals(List.of(a), all(byCode.iterator("abc")));
        assertEquals(item, MtClass.lookupMtNameDictionary(db, "Coded"));
        assertEquals(code, MtAttribute.lookupMtNameDictionary(db, "code"));
        assertEquals(byCode, MtEntryPointDictionary.lookupMtNameDictionary(db, "byCode"));
        // The write lock is taken inside a transaction so that it is still held while the second
        // connection asks for its read lock on the same key, which must fail with MtException.
        db.startTransaction();
        byCode.lockObjects(MtDatabase.WRITE, "abc");
        MtDatabase other = new MtDatabase(db.getName() + "@localhost");
        other.open();
        other.startTransaction();
        MtEntryPointDictionary otherByCode = MtEntryPointDictionary.get(other, "byCode");
        assertThrows(MtException.class, () -> otherByCode.lockObjects(MtDatabase.READ, "abc"));
        other.close();
        db.close();
    }

    @Test
    void packageFactoryFindsTheUsersClassThroughTheStubPath()
    {
        // The property names the package in which the factory is expected to find a Java class
        // with the schema class's name; it is cleared in finally so that later tests in the same
        // JVM do not see it.
        System.setProperty("MATISSE_STUBPATH", "com.ralrafen.factory");
        try {
            MtDatabase db = ObjectApiTest.open();
            MtClass vehicle = new MtClass(db, "Vehicle");
            MtObject v = vehicle.createInstance();
            MtObject plain = new MtClass(db, "Plain").createInstance();
            db.commit();
            assertEquals(Vehicle.class, db.upcast(v.getMtOid()).getClass());
            // "Plain" has no matching Java class in that package, so it falls back to MtObject.
            assertEquals(MtObject.class, db.upcast(plain.getMtOid()).getClass());
            // The schema class object itself upcasts to MtClass, not to the user's Vehicle class.
            assertEquals(MtClass.class, db.upcast(vehicle.getMtOid()).getClass());
            // upcasts() returns its results in the order of the oid array it is given.
            assertArrayEquals(new MtObject[] { v, plain }, db.upcasts(new int[] { v.getMtOid(), plain.getMtOid() }));
            db.close();
        } finally {
            System.clearProperty("MATISSE_STUBPATH");
        }
    }

    @Test
    void explicitFactoryMapsTwoClassesToOneJavaClass()
    {
        // The mapping of "Car" and "Truck" to Vehicle is kept in MtExplicitObjectFactory; here the
        // assertions only check that both map to it and that "Bicycle" falls back to MtObject.
        MtDatabase db = new MtDatabase("explicit@localhost", new MtExplicitObjectFactory());
        db.open();
        db.startTransaction();
        MtObject car = new MtClass(db, "Car").createInstance();
        MtObject truck = new MtClass(db, "Truck").createInstance();
        MtObject other = new MtClass(db, "Bicycle").createInstance();
        db.commit();
        assertTrue(db.upcast(car.getMtOid()) instanceof Vehicle);
        assertTrue(db.upcast(truck.getMtOid()) instanceof Vehicle);
        assertEquals(MtObject.class, db.upcast(other.getMtOid()).getClass());
        assertEquals(MtClass.class, db.upcast(car.getMtClass().getMtOid()).getClass());
        db.close();
    }

    @Test
    void coreFactoryWrapsSchemaObjects()
    {
        // With the core factory, schema objects upcast to their reflect classes while a plain
        // instance stays an MtObject.
        MtDatabase db = new MtDatabase("core@localhost", new MtCoreObjectFactory());
        db.open();
        db.startTransaction();
        MtAttribute a = new MtAttribute(db, "a", MtType.INTEGER);
        MtClass cls = new MtClass(db, "CoreItem", new MtAttribute[] { a }, null);
        MtObject o = cls.createInstance();
        db.commit();
        assertEquals(MtClass.class, db.upcast(cls.getMtOid()).getClass());
        assertEquals(MtAttribute.class, db.upcast(a.getMtOid()).getClass());
        assertEquals(MtType.class, db.upcast(a.getMtAttributeType().getMtOid()).getClass());
        assertEquals(MtObject.class, db.upcast(o.getMtOid()).getClass());
        db.close();
    }

    @Test
    void methodSignatureFromItsSource()
    {
        MtDatabase db = ObjectApiTest.open();
        MtClass shape = new MtClass(db, "Shape");
        MtMethod area = new MtMethod(db);
        area.setMtName("area");
        // The header declares two parameters: scale, an IN INTEGER, and label, an OUT VARCHAR(20);
        // the method returns DOUBLE.
        area.setMtSource("CREATE METHOD area(scale INTEGER, OUT label VARCHAR(20)) RETURNS DOUBLE FOR Shape "
                + "BEGIN RETURN 1.5 * scale; END;");
        area.setMtMethodOf(shape);
        db.commit();
        assertEquals(area, MtMethod.get(db, "area", shape));
        assertArrayEquals(new MtMethod[] { area }, shape.getAllMtMethods());
        // Parameters are numbered from 1, so position 1 is scale and position 2 is label.
        assertEquals(2, area.getNumberOfParameters());
        assertEquals(MtType.INTEGER, area.getParameterType(1).basicType);
        assertEquals("label", area.getParameterName(2));
        assertEquals(MtParameterDesc.PMODE_OUT, area.getParameterMode(2));
        assertEquals(MtParameterDesc.PMODE_IN, area.getParameterMode(1));
        // The expected text writes VARCHAR(20) as STRING and leaves out the OUT marker.
        assertEquals("DOUBLE area(scale INTEGER, label STRING) for Shape", area.signatureToString(2));
        db.close();
    }

    @Test
    void triggersDomainsAndTypesAreStored()
    {
        MtDatabase db = ObjectApiTest.open();
        MtObject target = new MtClass(db, "Watched").createInstance();
        MtTrigger trigger = new MtTrigger(db);
        trigger.setMtName("onChange");
        trigger.setMtSource("notify");
        trigger.setMtActivation(3);
        trigger.setMtTriggerOf(target);
        MtDomain domain = new MtDomain(db);
        domain.setMtName("Percent");
        domain.setMtBasicType(MtType.SHORT);
        domain.setMtConstraints("VALUE BETWEEN 0 AND 100");
        // The type is built from the STRING basic type and capped at 12 characters, which
        // toString() renders as VARCHAR(12).
        MtType text = new MtType(db, Integer.valueOf(MtType.STRING));
        text.setMtMaxSize(12);
        db.commit();
        MtTrigger found = MtTrigger.lookupMtNameDictionary(db, "onChange");
        assertEquals(trigger, found);
        assertEquals("notify", found.getMtSource());
        assertEquals(3, found.getMtActivation());
        assertEquals(target, found.getMtTriggerOf());
        MtDomain percent = MtDomain.lookupMtNameDictionary(db, "Percent");
        assertEquals("VALUE BETWEEN 0 AND 100", percent.getMtConstraints());
        assertEquals(MtType.SHORT, percent.getMtBasicType());
        // The Percent domain is expected to be an instance of the MtType class.
        assertTrue(percent.isInstanceOf(MtType.getClass(db)));
        assertEquals("VARCHAR(12)", text.toString());
        db.close();
    }
}
