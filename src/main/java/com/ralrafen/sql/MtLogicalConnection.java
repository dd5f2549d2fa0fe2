package com.ralrafen.sql;

import com.ralrafen.MtDatabase;

//
// Matisse Logical Connection class, reuse the open database from
// the PooledConnection.
//

public class MtLogicalConnection extends MtConnection 
{
    //*******************************************************************
    // Data Members
    //*******************************************************************

	private MtPooledConnection pc = null;

    //*******************************************************************
    // Constructor
    //*******************************************************************

	public MtLogicalConnection(MtDatabase database,
		boolean autocommit,
		MtPooledConnection pc) 
	{
		super(database, autocommit);
		this.pc = pc;
	}

    //*******************************************************************
    // close
    //*******************************************************************

	@Override
    public void close() 
	{
		// don't close the database, just notify the pooled connection
		if (pc != null)
			pc.closeLogicalConnection();
		// Clearing db and pc makes a second close do nothing, and the pool is not notified twice.
		db = null;
		pc = null;
	}

    //*******************************************************************
    // finalize() 
    //*******************************************************************

        @Override
        protected void finalize( ) 
	{
	}


    //*******************************************************************
    // toString() 
    //*******************************************************************

	@Override
        public String toString(  ) 
	{
		// once closed the database reference is cleared, so only use
		// its hashcode while it is still set

		if ( db != null ) {
			// Once closed, the parent's text is used instead, because db is then null.
			return "" + Integer.toHexString(db.hashCode());
		} else {
			return super.toString();
		}

	}
}
