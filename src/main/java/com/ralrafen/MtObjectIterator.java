package com.ralrafen;

import com.ralrafen.reflect.MtObject;

import java.lang.reflect.Array;

/**
 * Read-ahead iterator that always holds the next object in nextObject. The native stream is closed
 * as soon as it yields nothing, so running to the end frees the stream.
 */
public class MtObjectIterator<E extends MtObject>
    extends MtDatabase.MtBoundObject
    implements java.util.Iterator<E>
{
    private int mtStream;
    private E nextObject;
    private Class baseClass;

    public MtObjectIterator(MtDatabase db,int stream)
    {
	this(db,stream,MtObject.class);
    }

    public MtObjectIterator(MtDatabase db,int stream,Class baseClass)
    {
	// Binds this object to db as its enclosing instance.
	db.super();

	mtStream = stream;
	this.baseClass = baseClass;

	nextObject = (E)getMtDatabase().upcast(getContext().nextObject(mtStream));
        //If there is no object a close is safe to do
	if (nextObject == null) close();
    }

    public final int getHandle() { return mtStream; }

    public boolean hasNext() { return (nextObject != null); }

    public E next()
    {
	// At the end this returns null instead of throwing NoSuchElementException.
	MtObject retObject = nextObject;
	if (nextObject != null)
	{
	    // A zero handle marks a closed stream, so no native read is attempted.
	    nextObject = (E)(mtStream != 0 ? getMtDatabase().upcast(getContext().nextObject(mtStream)) : null);
	    //If there is no object a close is safe to do
	    if (nextObject == null) close();
	}
	return (E)retObject;
    }

    public E[] next(int number)
    {
	E[] objects;

	if (number == 0 || nextObject == null)//No more objects
	{
	    objects = (E[])Array.newInstance(baseClass,0);
	}
	else
	{
	    E nobj = nextObject;
	    // Example: holding A and asking for 3, the stream returns B,C,D. D becomes the held object
	    // and the result is A,B,C. If the stream returns only B, the result is A,B and the stream
	    // closes.
	    objects = (E[]) (mtStream != 0 ? getMtDatabase().upcasts(getContext().nextObjects(mtStream,number),baseClass) : Array.newInstance(baseClass,0));
	    if (objects.length == number)//All there
	    {
		nextObject = objects[number-1];
		//Shift them all up
		for (int i = objects.length-1;i>0;i--) objects[i] = objects[i-1];
		//Set nobj into our result, prepend it to the set
		objects[0] = nobj;

	    }
	    else//Could not get more than we did
	    {
	        nextObject = null;
		//We received less objects since less were available
		E[] newObjects = (E[]) Array.newInstance(baseClass,objects.length+1);
		//Copy the old set over
		for (int i = 1;i < newObjects.length;i++) newObjects[i] = objects[i-1];
		//Prepend the saved nextObject
		newObjects[0] = nobj;
		//replace objects with newObjects
		objects = newObjects;
	    }
	    //If there is no object a close is safe to do
	    if (nextObject == null) close();
	}
	return objects;
    }

    /**
     * The held object counts as the first one skipped. Asking for 3 skips 2 in the stream and
     * returns that count plus 1. Zero does nothing.
     */
    public int skip(int toSkip)
    {
	int skipped = 0;
	if (toSkip < 0)
	{
	    throw new MtException(0,"Invalid argument, must be greater than 0.");
	}
	else if (toSkip > 0 && nextObject != null)
	{
	    //The held object counts as one, skip the rest in the stream
	    if (mtStream != 0) skipped = getContext().skipObjects(mtStream,toSkip-(1));
	    //The held object is skipped too
	    if (nextObject != null) ++skipped;
	    //Get the next object
	    nextObject = (E) getMtDatabase().upcast(getContext().nextObject(mtStream));
	    //If there is no object a close is safe to do
	    if (nextObject == null) close();
	}
	return skipped;
    }

    public final void close()
    {
	if (mtStream != 0)
	{
	    getContext().closeStream(mtStream);
	    mtStream = 0;
	}
    }

    public void remove()
    {
	//The remove method may be unsupported
	throw new UnsupportedOperationException();
    }
}
