package com.ralrafen.factory;

import com.ralrafen.MtDatabase;
import com.ralrafen.reflect.MtObject;

/** A user's class for the object factories to find. */
public class Vehicle extends MtObject
{
    /**
     * Hands both arguments to MtObject; Vehicle adds no state.
     */
    public Vehicle(MtDatabase db, int oid)
    {
        super(db, oid);
    }
}
