package com.ralrafen;

import com.ralrafen.reflect.MtObject;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

/**
 * Object factory that maps database classes to Java classes. If no Java class
 * is found for the class of an object, its superclasses are searched in turn;
 * if none of them maps to a Java class either, MtObject is used. The
 * constructor found for each database class is cached.
 */
public abstract class
MtDynamicObjectFactory implements MtObjectFactory
{
    /**
     * Hashtable rejects null keys and values. Only resolved constructors are stored, never null.
     */
    private final Hashtable<Integer, Constructor> ctorMap = new Hashtable<Integer, Constructor>();

    public final Object
    getObjectInstance(MtDatabase dbconn, int objId)
    {
        // An object id of 0 has no instance, so null is returned without touching the connection.
        if (objId == 0) return null;

        MtContext context = dbconn.getContext();

        int instanceClass = context.getObjectClass(objId);
        Integer key = Integer.valueOf(instanceClass);

        // The cache is keyed only by the database class id, not by connection. The lookup and the
        // later put are separate steps, so two threads may both resolve the same class, and the
        // last put stays.
        Constructor ctor = ctorMap.get(key);

        if (ctor == null)
        {
            int nameAttribute = context.getAttribute("MtName");

            Class cls = getJavaClass(context, nameAttribute, instanceClass);
            if (cls == null)
            {
                // The superclasses are tried in the order this array gives them, and the first one
                // that maps to a Java class wins.
                int[] superclasses = context.getAllSuperclasses(instanceClass);
                for (int idx=0; idx < superclasses.length; idx++)
                    if ((cls = getJavaClass(context, nameAttribute, superclasses[idx])) != null)
                        break;
                if (cls == null)
                    cls = MtObject.class;
            }

            try {
                // The Java class must have a public constructor taking (MtDatabase, int);
                // getConstructor finds only public constructors, and a missing one fails the whole
                // lookup as FATAL.
                ctor = cls.getConstructor(MtDatabase.class, int.class);
            } catch (NoSuchMethodException ex) {
                    throw new MtException(MtException.FATAL, "Fatal:Required constructor '"
                                        +cls.getName()+"(MtDatabase,int)' not found:" + ex.getMessage());
            }
            ctorMap.put(key, ctor);
        }

        try {
            // Any failure inside the constructor, or in reflective access to it, is rethrown as a
            // FATAL MtException. The constructor stays cached.
            return ctor.newInstance(dbconn, Integer.valueOf(objId));
        } catch (Exception ex) {
            throw new MtException(
                MtException.FATAL, "Fatal:Could not create java instance:" + ctor + ":" + ex.getMessage());
        }
    }
    
    @Override
    public abstract Class
    getJavaClass(String className);

    protected abstract Class
    getJavaClass(MtContext sess, int nameAttribute, int classId);
}
