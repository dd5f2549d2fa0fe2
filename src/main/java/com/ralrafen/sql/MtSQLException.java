package com.ralrafen.sql;

import java.sql.SQLException;

/**
 * This class wraps MATISSE SQL-specific exceptions.
 */
public class MtSQLException extends SQLException {
    /**
     * Zero when no location could be read; getMessage and toString treat zero as absent.
     */
    int errLine;

    int errPosition;

    // name of method being compiled when a compilation error was raised
    String methodName;

    /**
     * Same as the parent class. The error code will be defaulted to a generic value (0)
     */
    public MtSQLException(String message) {
        super(message);
    }

    /**
     * Creates an exception with an error string and some error code
     */
    public MtSQLException(int errorCode, String message) {
        super(message, null, errorCode);
    }

    /**
     * Create a new instance where the SQL State is given
     */
    public MtSQLException(String message, String SQLState, int errorCode) {
        super(message, SQLState, errorCode);
    }

    /**
     * Builds the exception from the error state of a statement, adding the error line, position
     * and compiled method name when they are available.
     */
    public MtSQLException(MtStatement stmt, int errorCode) {
        super(stmt.ctx.error(), null, errorCode);
        // try to get line and error position
        try {
            // Any failure while reading the location, including a non-numeric string, resets all
            // three fields, so location data is all or nothing.
            errLine = Integer.parseInt(stmt.ctx.getStmtInfo(stmt.stmt, MtStatement.STMT_ERRLINE));
            errPosition = Integer.parseInt(stmt.ctx.getStmtInfo(stmt.stmt, MtStatement.STMT_ERRPOSITION));
            if (stmt.ctx.getStmtType(stmt.stmt) == MtStatement.COMPILE) {
                methodName = stmt.ctx.getStmtInfo(stmt.stmt, MtStatement.STMT_METHOD);
            }
        } catch (Exception ex) {
            // no position information available
            errLine = 0;
            errPosition = 0;
            methodName = null;
        }
    }

    /*
     * Prefixes the inherited message with the error location.
     */
    @Override
    public String getMessage() {
        StringBuffer msg = new StringBuffer();

        // A non-zero position takes precedence over the line; the line alone is shown only when
        // positive.
        if (errPosition != 0) {
            msg.append("Parsing failed at line " + errLine + " - position " + errPosition);
        } else if (errLine > 0) {
            msg.append("Error at line " + errLine);
        } else {
            msg.append("Execution failed");
        }
        msg.append(":");

        if (methodName != null) {
            msg.append("\nCompilation error in method " + methodName);
        }

        // Builds a new string on every call; the inherited message is the last part, e.g. "Error
        // at line 3:\n<message>".
        msg.append("\n" + super.getMessage());
        return msg.toString();
    }

    @Override
    public String toString() {
        if (errPosition != 0) {
            // Error code is printed in hex, e.g. 255 becomes "ff".
            return "MATISSE-SQL-Exception:" + Integer.toHexString(getErrorCode()) + ": line " + errLine + " - position "
                    + errPosition + ":" + getMessage();
        } else { // not a parsing error
            // SQL state prints as "null" when none was given.
            return "MATISSE-SQL-Exception:" + Integer.toHexString(getErrorCode()) + ": " + getSQLState() + ":" + getMessage();
        }
    }
}
