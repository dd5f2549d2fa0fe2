package com.ralrafen;

/**
 * Names of the native runtime library that MtNative and MtSQLNative load.
 */
public final class MtLite
{
    /**
     * Both fields are compile-time constants, so classes using them inline the values and must be
     * recompiled when they change.
     */
    public static final String clibname = "matisseJAVA";
    public static final String clibdbgname = "matisseJAVA_d";
}
