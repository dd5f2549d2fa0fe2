/*
 * Declares one call that yields an object from a database.
 */
package com.ralrafen;

public interface MtObjectLoader
{
    public Object load(MtDatabase context);
}
