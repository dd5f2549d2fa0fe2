/*
 * Wraps a property stream as an Iterator that keeps the next element read one step ahead. The
 * stream is closed as soon as a read yields null, and after that next returns null. remove is
 * unsupported.
 */
package com.ralrafen;

import com.ralrafen.reflect.MtObject;

public class MtPropertyIterator<E extends MtObject>
    extends MtDatabase.MtBoundObject
    implements java.util.Iterator<E>
{
    private int mtStream;
    private E nextProperty;

    public MtPropertyIterator(MtDatabase db,int stream)
    {
	db.super();

	mtStream = stream;
	// Reading one element ahead lets hasNext answer without a native call.
	nextProperty = (E)getMtDatabase().upcast(getContext().nextProperty(mtStream));
	if (nextProperty == null) close();
    }

    public final int getHandle() { return mtStream; }

    public boolean hasNext() { return (nextProperty != null); }

    public E next()
    {
	MtObject retProperty = nextProperty;
	if (nextProperty != null)
	{
	    nextProperty = mtStream != 0 ? (E) getMtDatabase().upcast(getContext().nextProperty(mtStream)) : null;
	    if (nextProperty == null) close();
	}
	return (E)retProperty;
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
