package com.ralrafen;

/**
 * Event Notification API.
 *
 * Example of use:
 *
 * MtDatabase dbconnnotifee; notifee database
 * MtEvent ev = new MtEvent(dbconnnotifee);
 * ev.subscribe(MtEvent.EVENT1 | MtEvent.EVENT4);
 * ...
 * ev.unsubscribe();
 */

public final class MtEvent

{

    private MtDatabase dbconn = null;

    /**
     * Each event is a single bit, so events combine with |. For example, EVENT1|EVENT4 is 0x9.
     */
    public static final int EVENT1  = 0x00000001;
    public static final int EVENT2  = 0x00000002;
    public static final int EVENT3  = 0x00000004;
    public static final int EVENT4  = 0x00000008;
    public static final int EVENT5  = 0x00000010;
    public static final int EVENT6  = 0x00000020;
    public static final int EVENT7  = 0x00000040;
    public static final int EVENT8  = 0x00000080;
    public static final int EVENT9  = 0x00000100;
    public static final int EVENT10 = 0x00000200;
    public static final int EVENT11 = 0x00000400;
    public static final int EVENT12 = 0x00000800;
    public static final int EVENT13 = 0x00001000;
    public static final int EVENT14 = 0x00002000;
    public static final int EVENT15 = 0x00004000;
    public static final int EVENT16 = 0x00008000;
    public static final int EVENT17 = 0x00010000;
    public static final int EVENT18 = 0x00020000;
    public static final int EVENT19 = 0x00040000;
    public static final int EVENT20 = 0x00080000;
    public static final int EVENT21 = 0x00100000;
    public static final int EVENT22 = 0x00200000;
    public static final int EVENT23 = 0x00400000;
    public static final int EVENT24 = 0x00800000;
    public static final int EVENT25 = 0x01000000;
    public static final int EVENT26 = 0x02000000;
    public static final int EVENT27 = 0x04000000;
    public static final int EVENT28 = 0x08000000;
    public static final int EVENT29 = 0x10000000;
    public static final int EVENT30 = 0x20000000;
    public static final int EVENT31 = 0x40000000;
    /**
     * As an int, this value is negative. When it is passed to a long parameter, it sign-extends to
     * 0xFFFFFFFF80000000, so every upper bit of the long mask is set as well.
     */
    public static final int EVENT32 = 0x80000000;

    public MtEvent(MtDatabase dbconn)

    {

        this.dbconn = dbconn;

    }

    /**
     * Subscribe for event notifications on the specified eventMask.
     *
     * Ex : subscribe(EVENT1|EVENT3) will subscribe this database connection for
     * notification on events 1 and 3.
     */

    public void subscribe(long eventMask)

    {

        // The subscription belongs to this connection's context, not to this MtEvent object.
        // Another MtEvent on the same connection shares it.
        dbconn.getContext().eventSubscribe(eventMask);

    }

    /**
     * Unsubscribe from all events on which the database is subscribed.
     */

    public void unsubscribe()

    {

        // This clears every subscription of the connection, whichever MtEvent made it.
        dbconn.getContext().eventUnsubscribe();

    }

    /**
     * Wait up to timeout to receive an event notification from a notifier.
     * Returns the received event mask.
     */

    public long wait(int timeout)

    {

	// This overloads Object.wait(long) rather than overriding it. wait(5) with an int argument
	// calls this method, while wait(5L) calls Object.wait and needs the monitor.
	return(dbconn.getContext().eventWait(timeout));

    }

    /**
     * Send an event notification for the specified eventMask to the subscriber(s).
     */

    public void notify(long eventMask)

    {

	// This overloads Object.notify(), which takes no argument, so the two never clash. A mask
	// argument always selects this method.
	dbconn.getContext().eventNotify(eventMask);

    }

}
