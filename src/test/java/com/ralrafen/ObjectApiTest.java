package com.ralrafen;

import static org.junit.jupiter.api.Assertions.*;

import com.ralrafen.reflect.MtAttribute;
import com.ralrafen.reflect.MtClass;
import com.ralrafen.reflect.MtObject;
import com.ralrafen.reflect.MtRelationship;
import com.ralrafen.reflect.MtType;
import org.junit.jupiter.api.Test;

class ObjectApiTest
{
    @Test
    void connectAndClose()
    {
        MtDatabase db = new MtDatabase("connect@localhost");
        assertFalse(db.isConnectionOpen());
        db.open();
        assertTrue(db.isConnectionOpen());
        assertEquals(MtDatabase.CONNECTED, db.getState());
        assertEquals(MtDatabase.MEM_TRANSPORT, db.getOption(MtDatabase.TRANSPORT_TYPE));
        db.close();
        assertFalse(db.isConnectionOpen());
        assertThrows(MtException.class, () -> new MtDatabase("@host"));
    }

    @Test
    void defineCreateAndRead()
    {
        MtDatabase db = new MtDatabase("define@localhost");
        db.open();
        db.startTransaction();
        MtAttribute name = new MtAttribute(db, "name", MtType.STRING);
        MtAttribute age = new MtAttribute(db, "age", MtType.INTEGER, 7);
        MtClass person = new MtClass(db, "Person", new MtAttribute[] { name, age }, null);
        MtObject p = person.createInstance();
        p.setString(name, "Ann");
        db.commit();
        assertEquals("Ann", p.getString(name));
        assertEquals(7, p.getInteger(age));
        assertTrue(p.isDefaultValue(age));
        assertEquals(person, MtClass.get(db, "Person"));
        assertEquals(1, person.getInstanceNumber());
        db.close();
    }
}
