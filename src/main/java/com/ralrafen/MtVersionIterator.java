/*
 * Walks the version names of a database stream, whose handle comes from the database context,
 * reading one name ahead so that hasNext only has to check the buffered name. The constructor
 * buffers the first name, and next and skip each hand out or pass over names and then refill the
 * buffer. The stream is closed as soon as the buffer comes back empty. A closed stream is marked
 * by a handle of zero, which every later read checks before touching the context.
 */
package com.ralrafen;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MtVersionIterator extends MtDatabase.MtBoundObject
                                     implements Iterator<String>
{

  public final int getHandle() { return mtStream; }

  /**
   * The first name is fetched here, so an empty stream is closed at once and hasNext is false from
   * the start.
   */
  MtVersionIterator(MtDatabase database, int iter)
  {
    database.super();
    mtStream = iter;
    versionName = getContext().nextVersion(mtStream);
    if (versionName == null) {
      close();
    }
  }

  // -----------------------------------------------------------------

  @Override
  public boolean hasNext()
  {
    return versionName != null;
  }

  // -----------------------------------------------------------------

  @Override
  public String next()
  {
    String mtName = versionName;
    // Once close has zeroed the handle, no more reads go to the context and the buffer just
    // becomes null.
    versionName = (mtStream != 0) ? getContext().nextVersion(mtStream)
                                  : null;
    if (!hasNext()) {
      close();
    }
    return mtName;
  }

  /**
   * Collects at most length names, fewer if the stream runs out, and gives an empty array for a
   * zero or negative length; for example, length 3 with two names left returns those two.
   */
  public String[] next(int length)
  {
    List<String> names = new ArrayList<String>(length);
    while ((length > 0) && hasNext()) {
      names.add(next());
      --length;
    }
    return names.toArray(new String[names.size()]);
  }

  // -----------------------------------------------------------------

  public int skip(int toSkip)
  {
    // Nothing to skip, or no name left: nothing is skipped.
    if (toSkip < 1 || !hasNext()) {
      return 0;
    }
    // The buffered name counts as the first one skipped, so only toSkip - 1 more are passed over
    // in the stream before the buffer is refilled; with toSkip 3 the stream skips 2 and the call
    // returns the context's count plus 1.
    int count = (mtStream != 0) ? getContext().skipObjects(mtStream, toSkip - 1)
                                : 0;
    versionName = (mtStream != 0) ? getContext().nextVersion(mtStream) : null;
    // As in next, the stream is released once no name is left.
    if (!hasNext()) {
      close();
    }
    return count + 1;
  }

  /**
   * Can be called again safely, because the stream is only released while the handle is nonzero.
   */
  public final void close()
  {
    if (mtStream != 0) {
      getContext().closeStream(mtStream);
    }
    mtStream = 0;
  }

  // -----------------------------------------------------------------

  @Override
  public void remove()
  {
    throw new UnsupportedOperationException();
  }

  // -----------------------------------------------------------------

  private int    mtStream;
  private String versionName;

} // end class MtVersionIterator
