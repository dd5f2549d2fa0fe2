package com.ralrafen.sql;

import java.sql.NClob;

/**
 * Implementation of the interface java.sql.NClob on top of MtClob.
 */
public class MtNClob extends MtClob implements NClob {

    /**
     * Adds nothing to MtClob beyond declaring NClob.
     */
    MtNClob() {
        super();
    }

    MtNClob(String s) {
        super(s);
    }
}
