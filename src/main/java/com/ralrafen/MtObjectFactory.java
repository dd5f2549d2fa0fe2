/*
 * Declares class lookup by name and object creation from a database handle.
 */
package com.ralrafen;

public interface MtObjectFactory
{
    public Class getJavaClass(String classExtension);
    public Object getObjectInstance(MtDatabase db,int objectHandle);
}
