package com.ralrafen;

import com.ralrafen.reflect.MtType;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

/**
 * Maps database class names to Java classes. A fixed set of defaults comes first, and a classpath
 * resource can override or extend it.
 */
public class MtExplicitObjectFactory extends MtDynamicObjectFactory
{
    private final Hashtable ctorMap = new Hashtable();
    private final HashMap<String,Class> classMap = new HashMap<String,Class>();

    public MtExplicitObjectFactory()
    {
	Properties p = new Properties();
	//Load up the defaults
	p.put("MtClass","com.ralrafen.reflect.MtClass");
	p.put("MtAttribute","com.ralrafen.reflect.MtAttribute");
	p.put("MtRelationship","com.ralrafen.reflect.MtRelationship");
	p.put("MtIndex","com.ralrafen.reflect.MtIndex");
	p.put("MtEntryPointDictionary","com.ralrafen.reflect.MtEntryPointDictionary");
	p.put("MtObject","com.ralrafen.reflect.MtObject");
	p.put("MtDomain","com.ralrafen.reflect.MtDomain");
	p.put("MtType","com.ralrafen.reflect.MtType");
	p.put("MtMethod","com.ralrafen.reflect.MtMethod");
	p.put("MtTrigger","com.ralrafen.reflect.MtTrigger");

	//Override with values in the resource
	// The resource is looked up at the classpath root. If it is absent or unreadable, the
	// defaults stay as they are; the stream is closed either way.
	try (InputStream is = MtDatabase.class.
		getResourceAsStream("/MtClass.map"))
	{
	    if (is != null) p.load(is);
	}
	catch (java.io.IOException exc)
	{
	    //Ignore the file load
	}
	//Iterate over the local properties and
	//use the names and values to instantiate mapping entries
	Enumeration keys = p.propertyNames();
	while (keys.hasMoreElements())
	{
	    String className = (String) keys.nextElement();
	    String javaClassName = p.getProperty(className);
	    try
	    {
		//Touch off the classname
		Class c = java.lang.Thread.currentThread().getContextClassLoader().loadClass(javaClassName);
		//Save the entry
		classMap.put(className,c);
	    }
	    catch (ClassNotFoundException exc)
	    {
		// A listed class that cannot be loaded is mapped to MtObject instead of failing
		// construction.
		System.err.println(
		    "MATISSE:Warning:Class '" + javaClassName +
		    "' not found in CLASSPATH mapping to MtObject");
		//Save the entry
		classMap.put(className,com.ralrafen.reflect.MtObject.class);
	    }
	}
    }


    /**
     * Looks the name up in the map. A null or unknown name returns null.
     */
    public Class getJavaClass(String className)
    {
	return classMap.get(className);
    }


    /**
     * Resolves through the name string the context returns for these handles. An unmapped name
     * gives null.
     */
    protected final Class getJavaClass(MtContext ctx,
	int nameAttribute, int classId)
    {
	return getJavaClass((String)ctx.getValue(classId,nameAttribute,MtType.STRING));
    }
}
