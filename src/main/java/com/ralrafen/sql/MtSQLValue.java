package com.ralrafen.sql;

/** 
 * Holds an SQL value together with its type, row type and load state.
 */
public class MtSQLValue {
    public int type;
    public int rowtype;
    public Object value;
    /**
     * Records whether value has been loaded; set only by the constructor here.
     */
    public boolean loaded;

    public MtSQLValue(int type, int rowtype, Object value, boolean loaded) {
        this.type = type;
        this.rowtype = rowtype;
        this.value   = value;
        this.loaded  = loaded;
    }
}
