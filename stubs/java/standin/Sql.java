/*
 * Stand-in for the native runtime and the database server, written for running the library here:
 * the SQL the driver sends (MtSQLNative), run over the same store the object API uses.
 */
package standin;

import com.ralrafen.MtException;
import com.ralrafen.sql.MtSQLException;
import com.ralrafen.sql.MtSQLValue;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs SQL text against the in-memory Store that the object API also uses: tokens() splits the
 * text, and Parser turns it into expression closures plus a Runnable action and a statement-type
 * code. run() always parses, and runs the action only for execDirect; a parse or execution Fail
 * sets the connection's error and puts the error position in the Stmt's info map. Statement
 * handles, Rows cursors, selections and CALL selection results all share the connection's streams
 * map, keyed by numbers taken from nextStream. A SELECT builds all its rows in Stmt.rows at
 * execution; openStream wraps them in a cursor that starts before the first row, so next or
 * setCurrent must run before any row getter. CALL parses the stored method's source, binds the
 * converted arguments by parameter name, and evaluates its single RETURN expression; rank 0 of the
 * results is the return value and ranks 1 to n are the arguments.
 */
public final class Sql
{
    static final int SUCCESS = MtException.SUCCESS;
    static final int NOVALUE = MtException.NOVALUE;

    /** A statement handle: what the last execution left for the getters. */
    static final class Stmt
    {
        int type;
        String[] names = new String[0];
        int[] types = new int[0];
        List<Store.Val[]> rows = new ArrayList<>();
        final Map<Integer, String> info = new HashMap<>();
        Store.Val[] params = new Store.Val[0];
        int[] paramTypes = new int[0];
    }

    static final class Rows
    {
        final Stmt st;
        int pos = -1;

        Rows(Stmt st)
        {
            this.st = st;
        }
    }

    /** What an expression sees: the store, the current object and the method's parameters. */
    static final class Env
    {
        final Store s;
        int oid;
        final Map<String, Store.Val> vars = new HashMap<>();

        Env(Store s, int oid)
        {
            this.s = s;
            this.oid = oid;
        }
    }

    interface Expr
    {
        Store.Val eval(Env env);
    }

    static final Store.Val NULL = new Store.Val(4, null);

    static MtSQLException error(int code, String message)
    {
        return new MtSQLException(code, message);
    }

    // ------------------------------------------------------------------
    // Tokens
    // ------------------------------------------------------------------

    static final class Tok
    {
        final String text;
        final char kind; // i identifier, q quoted identifier, n number, s string, o operator, e end
        final int pos;

        Tok(String text, char kind, int pos)
        {
            this.text = text;
            this.kind = kind;
            this.pos = pos;
        }

        boolean is(String word)
        {
            return (kind == 'i' || kind == 'o') && text.equalsIgnoreCase(word);
        }
    }

    static List<Tok> tokens(String sql)
    {
        ArrayList<Tok> toks = new ArrayList<>();
        int i = 0;
        while (i < sql.length()) {
            char ch = sql.charAt(i);
            int start = i;
            if (Character.isWhitespace(ch)) {
                i++;
            } else if (Character.isLetter(ch) || ch == '_') {
                while (i < sql.length() && (Character.isLetterOrDigit(sql.charAt(i)) || sql.charAt(i) == '_')) {
                    i++;
                }
                toks.add(new Tok(sql.substring(start, i), 'i', start));
            } else if (Character.isDigit(ch) || (ch == '.' && i + 1 < sql.length() && Character.isDigit(sql.charAt(i + 1)))) {
                while (i < sql.length() && (Character.isDigit(sql.charAt(i)) || sql.charAt(i) == '.'
                        || ((sql.charAt(i) == 'E' || sql.charAt(i) == 'e') && i + 1 < sql.length())
                        || ((sql.charAt(i) == '-' || sql.charAt(i) == '+') && (sql.charAt(i - 1) == 'E' || sql.charAt(i - 1) == 'e')))) {
                    i++;
                }
                toks.add(new Tok(sql.substring(start, i), 'n', start));
            } else if (ch == '\'' || ch == '"') {
                StringBuilder b = new StringBuilder();
                i++;
                while (true) {
                    if (i >= sql.length()) {
                        throw new Fail("unterminated literal", start);
                    }
                    if (sql.charAt(i) == ch) {
                        if (i + 1 < sql.length() && sql.charAt(i + 1) == ch) {
                            b.append(ch);
                            i += 2;
                            continue;
                        }
                        i++;
                        break;
                    }
                    b.append(sql.charAt(i++));
                }
                toks.add(new Tok(b.toString(), ch == '\'' ? 's' : 'q', start));
            } else {
                String two = i + 1 < sql.length() ? sql.substring(i, i + 2) : "";
                if (two.equals("<=") || two.equals(">=") || two.equals("<>") || two.equals("!=") || two.equals("||")
                        || two.equals("::")) {
                    i += 2;
                    toks.add(new Tok(two, 'o', start));
                } else {
                    i++;
                    toks.add(new Tok(String.valueOf(ch), 'o', start));
                }
            }
        }
        toks.add(new Tok("", 'e', sql.length()));
        return toks;
    }

    /** A syntax or execution error with the position it was found at. */
    static final class Fail extends RuntimeException
    {
        final int pos;

        Fail(String message, int pos)
        {
            super(message);
            this.pos = pos;
        }
    }

    // ------------------------------------------------------------------
    // Types
    // ------------------------------------------------------------------

    /** A declared type: basic type code, class name for OID / SELECTION, sizes and encoding. */
    static final class Type
    {
        int basic;
        String cls;
        int precision;
        int scale;
        int maxSize;
        int encoding = 1;
    }

    static final Object[] TYPE_WORDS = { "INTEGER", 46, "INT", 46, "SHORT", 42, "SMALLINT", 42, "LONG", 50,
        "BIGINT", 50, "BYTE", 38, "TINYINT", 38, "FLOAT", 22, "REAL", 22, "DOUBLE", 18, "BOOLEAN", 10, "CHAR", 9,
        "STRING", 14, "VARCHAR", 14, "NVARCHAR", 14, "TEXT", 8, "CLOB", 8, "DATE", 26, "TIMESTAMP", 30,
        "INTERVAL", 34, "NUMERIC", 54, "DECIMAL", 54, "BYTES", 39, "BLOB", 39, "VARBINARY", 39, "AUDIO", 5,
        "IMAGE", 6, "VIDEO", 7, "ANY", 3 };

    static int typeWord(String word)
    {
        for (int i = 0; i < TYPE_WORDS.length; i += 2) {
            if (((String) TYPE_WORDS[i]).equalsIgnoreCase(word)) {
                return (Integer) TYPE_WORDS[i + 1];
            }
        }
        return 0;
    }

    /** The list type of an element type: 11, 15, 19, ... */
    static int listOf(int basic)
    {
        return basic == 46 ? 47 : basic == 8 ? 15 : basic + 1;
    }

    static int[] typeDesc(Store s, Type t)
    {
        int cls = t.cls == null ? 0 : s.named(Store.meta("MtClass"), t.cls);
        return new int[] { t.basic, cls, t.precision, t.scale, t.maxSize, 0, t.encoding };
    }

    // ------------------------------------------------------------------
    // Values: the store's Java forms; NUMERIC is a BigDecimal while an expression runs
    // ------------------------------------------------------------------

    static Store.Val evalForm(Store.Val v)
    {
        if (v == null || v.v == null) {
            return NULL;
        }
        return v.type == 54 ? new Store.Val(54, new BigDecimal((String) v.v)) : v;
    }

    static Store.Val rowForm(Store.Val v)
    {
        return v.v instanceof BigDecimal ? new Store.Val(54, ((BigDecimal) v.v).toPlainString()) : v;
    }

    static short[] dateTime(String text)
    {
        String[] parts = text.trim().split("[-: .]+");
        short[] d = new short[7];
        for (int i = 0; i < Math.min(6, parts.length); i++) {
            d[i] = Short.parseShort(parts[i]);
        }
        if (parts.length > 6) {
            d[6] = Short.parseShort((parts[6] + "00").substring(0, 3));
        }
        return d;
    }

    static long interval(String text)
    {
        String t = text.trim();
        if (t.matches("[+-]?\\d+")) {
            return Long.parseLong(t);
        }
        boolean negative = t.startsWith("-");
        String[] p = t.replaceFirst("^[+-]", "").trim().split("[ :]+");
        String[] sec = p[3].split("\\.");
        long micros = ((Long.parseLong(p[0]) * 24 + Long.parseLong(p[1])) * 60 + Long.parseLong(p[2])) * 60
                + Long.parseLong(sec[0]);
        micros = micros * 1000000 + (sec.length > 1 ? Long.parseLong((sec[1] + "000000").substring(0, 6)) : 0);
        return negative ? -micros : micros;
    }

    static String decodeN(String text)
    {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (text.startsWith("\\u", i) && i + 6 <= text.length()) {
                b.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 5;
            } else {
                b.append(text.charAt(i));
            }
        }
        return b.toString();
    }

    static byte[] hex(String text)
    {
        String h = text.replace(" ", "");
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    /** Converts a value to the store's form for the type; ANY (3) keeps the value's own type. */
    static Store.Val convert(Store.Val v, int type)
    {
        if (v.v == null) {
            return NULL;
        }
        Object x = v.v;
        if (type == 3 || type == v.type && !(x instanceof BigDecimal)) {
            return rowForm(v);
        }
        switch (type) {
            case 14:
            case 8:
                return new Store.Val(type, x.toString());
            case 9:
                return new Store.Val(type, x instanceof Character ? x : x.toString().charAt(0));
            case 10:
                return new Store.Val(type, x instanceof Boolean ? x : Boolean.valueOf(x.toString()));
            case 26:
            case 30:
                return new Store.Val(type, x instanceof short[] ? x : dateTime(x.toString()));
            case 34:
                return new Store.Val(type, x instanceof Number ? ((Number) x).longValue() : interval(x.toString()));
            case 54:
                return new Store.Val(type, new BigDecimal(x.toString()).toPlainString());
            case 1:
                return new Store.Val(type, x instanceof Number ? ((Number) x).intValue() : Integer.decode(x.toString()));
            default:
                if (x instanceof String && java.util.Set.of(18, 22, 38, 42, 46, 50).contains(type)) {
                    x = new BigDecimal((String) x);
                }
                return new Store.Val(type, x instanceof Number ? Engine.convert(x, type) : x);
        }
    }

    static boolean truth(Store.Val v)
    {
        return Boolean.TRUE.equals(v.v);
    }

    static Store.Val bool(Boolean b)
    {
        return b == null ? NULL : new Store.Val(10, b);
    }

    static int compare(Store.Val a, Store.Val b)
    {
        if (a.v instanceof Number && b.v instanceof Number || a.v instanceof short[] && b.v instanceof short[]) {
            return Engine.compareValues(a.v, b.v);
        }
        if (a.v instanceof Boolean && b.v instanceof Boolean) {
            return Boolean.compare((Boolean) a.v, (Boolean) b.v);
        }
        return a.v.toString().compareTo(b.v.toString());
    }

    static Store.Val arithmetic(String op, Store.Val a, Store.Val b)
    {
        if (a.v == null || b.v == null) {
            return NULL;
        }
        if (op.equals("||")) {
            return new Store.Val(14, a.v.toString() + b.v.toString());
        }
        Number x = (Number) a.v;
        Number y = (Number) b.v;
        boolean floating = x instanceof Double || x instanceof Float || y instanceof Double || y instanceof Float;
        if (floating) {
            double p = x.doubleValue(), q = y.doubleValue();
            return new Store.Val(18, op.equals("+") ? p + q : op.equals("-") ? p - q : op.equals("*") ? p * q : p / q);
        }
        if (x instanceof BigDecimal || y instanceof BigDecimal) {
            BigDecimal p = new BigDecimal(x.toString()), q = new BigDecimal(y.toString());
            return new Store.Val(54, op.equals("+") ? p.add(q) : op.equals("-") ? p.subtract(q)
                    : op.equals("*") ? p.multiply(q) : p.divide(q, java.math.MathContext.DECIMAL64));
        }
        long p = x.longValue(), q = y.longValue();
        long r = op.equals("+") ? p + q : op.equals("-") ? p - q : op.equals("*") ? p * q : p / q;
        return a.type == 50 || b.type == 50 ? new Store.Val(50, r) : new Store.Val(46, (int) r);
    }

    static boolean like(String text, String pattern, char escape)
    {
        StringBuilder regex = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++) {
            char ch = pattern.charAt(i);
            if (ch == escape && i + 1 < pattern.length()) {
                regex.append(java.util.regex.Pattern.quote(String.valueOf(pattern.charAt(++i))));
            } else if (ch == '%') {
                regex.append(".*");
            } else if (ch == '_') {
                regex.append('.');
            } else {
                regex.append(java.util.regex.Pattern.quote(String.valueOf(ch)));
            }
        }
        return text.matches(regex.toString());
    }

    static short[] now()
    {
        java.time.LocalDateTime t = java.time.LocalDateTime.now();
        return new short[] { (short) t.getYear(), (short) t.getMonthValue(), (short) t.getDayOfMonth(), (short) t.getHour(),
            (short) t.getMinute(), (short) t.getSecond(), (short) (t.getNano() / 1000000) };
    }

    /** The scalar functions that MtDatabaseMetaData maps {fn ...} escapes to. */
    static Store.Val function(String name, List<Store.Val> args, int pos)
    {
        for (Store.Val a : args) {
            if (a.v == null) {
                return NULL;
            }
        }
        switch (name.toUpperCase()) {
            case "CONCAT":
                return new Store.Val(14, args.get(0).v.toString() + args.get(1).v);
            case "UPPER":
                return new Store.Val(14, args.get(0).v.toString().toUpperCase());
            case "LOWER":
                return new Store.Val(14, args.get(0).v.toString().toLowerCase());
            case "CHAR_LENGTH":
                return new Store.Val(46, args.get(0).v.toString().length());
            case "SUBSTRING": {
                String s = args.get(0).v.toString();
                int from = Math.max(0, ((Number) args.get(1).v).intValue() - 1);
                int to = args.size() > 2 ? Math.min(s.length(), from + ((Number) args.get(2).v).intValue()) : s.length();
                return new Store.Val(14, s.substring(Math.min(from, s.length()), Math.max(to, Math.min(from, s.length()))));
            }
            case "ABS":
                return compare(args.get(0), new Store.Val(46, 0)) < 0 ? arithmetic("-", new Store.Val(46, 0), args.get(0))
                        : args.get(0);
            case "MOD": {
                Store.Val q = arithmetic("/", args.get(0), args.get(1));
                return arithmetic("-", args.get(0), arithmetic("*", q, args.get(1)));
            }
            default:
                throw new Fail("unknown function " + name, pos);
        }
    }

    // ------------------------------------------------------------------
    // Names in expressions: the method's parameters, then the object's attributes and relationships
    // ------------------------------------------------------------------

    static Store.Val name(Env env, String name, int pos)
    {
        Store.Val var = env.vars.get(name.toLowerCase());
        if (var != null) {
            return var;
        }
        if (env.oid != 0) {
            int cls = env.s.obj(env.oid).cls;
            int att = Store.find(env.s.attributes(cls), env.s, name);
            if (att != 0) {
                return evalForm(env.s.val(env.oid, att));
            }
            int rel = env.s.relationshipNamed(cls, name);
            if (rel != 0) {
                List<Integer> succ = env.s.succ(env.oid, rel);
                if (env.s.single(rel)) {
                    return succ.isEmpty() ? NULL : new Store.Val(1, succ.get(0));
                }
                return new Store.Val(2, Store.ints(succ));
            }
        }
        throw new Fail("unknown name " + name, pos);
    }

    // ------------------------------------------------------------------
    // The parser: each statement becomes an action run by execDirect
    // ------------------------------------------------------------------

    static final class Parser
    {
        final List<Tok> toks;
        int i;

        Parser(String sql)
        {
            toks = tokens(sql);
        }

        Tok peek()
        {
            return toks.get(i);
        }

        Tok peek(int ahead)
        {
            return toks.get(Math.min(i + ahead, toks.size() - 1));
        }

        Tok next()
        {
            return toks.get(i < toks.size() - 1 ? i++ : i);
        }

        boolean accept(String word)
        {
            if (peek().is(word)) {
                i++;
                return true;
            }
            return false;
        }

        Tok expect(String word)
        {
            if (!peek().is(word)) {
                throw new Fail("'" + word + "' expected", peek().pos);
            }
            return next();
        }

        String ident()
        {
            Tok t = next();
            if (t.kind != 'i' && t.kind != 'q') {
                throw new Fail("name expected", t.pos);
            }
            return t.text;
        }

        void end()
        {
            accept(";");
            if (peek().kind != 'e') {
                throw new Fail("unexpected '" + peek().text + "'", peek().pos);
            }
        }

        Type type()
        {
            Type t = new Type();
            Tok word = peek();
            String name = ident();
            if (name.equalsIgnoreCase("LIST")) {
                expect("(");
                Type element = type();
                accept(",");
                if (peek().kind == 'n') {
                    next();
                }
                expect(")");
                element.basic = listOf(element.basic);
                return element;
            }
            if (name.equalsIgnoreCase("SELECTION")) {
                expect("(");
                t.basic = 2;
                t.cls = ident();
                expect(")");
                return t;
            }
            t.basic = typeWord(name);
            if (t.basic == 0) {
                t.basic = 1;
                t.cls = name;
                return t;
            }
            if (name.equalsIgnoreCase("NVARCHAR")) {
                t.encoding = 9;
            }
            if (accept("(")) {
                int first = Integer.parseInt(next().text);
                if (t.basic == 54) {
                    t.precision = first;
                    t.scale = accept(",") ? Integer.parseInt(next().text) : 0;
                } else {
                    t.maxSize = first;
                    if (t.basic == 9) {
                        t.basic = 14;
                    }
                }
                expect(")");
            }
            if (accept("CHARACTER")) {
                expect("SET");
                String set = ident();
                t.encoding = set.equalsIgnoreCase("UTF8") ? 5 : set.equalsIgnoreCase("UTF16") ? 9 : 1;
            }
            if (t.basic == 0) {
                throw new Fail("type expected", word.pos);
            }
            return t;
        }

        // ---------------- expressions ----------------

        Expr expr()
        {
            Expr left = and();
            while (accept("OR")) {
                Expr l = left, r = and();
                left = env -> {
                    Store.Val a = l.eval(env), b = r.eval(env);
                    return truth(a) || truth(b) ? bool(true) : a.v == null || b.v == null ? NULL : bool(false);
                };
            }
            return left;
        }

        Expr and()
        {
            Expr left = not();
            while (accept("AND")) {
                Expr l = left, r = not();
                left = env -> {
                    Store.Val a = l.eval(env), b = r.eval(env);
                    return Boolean.FALSE.equals(a.v) || Boolean.FALSE.equals(b.v) ? bool(false)
                            : a.v == null || b.v == null ? NULL : bool(true);
                };
            }
            return left;
        }

        Expr not()
        {
            if (accept("NOT")) {
                Expr e = not();
                return env -> {
                    Store.Val v = e.eval(env);
                    return v.v == null ? NULL : bool(!truth(v));
                };
            }
            return comparison();
        }

        Expr comparison()
        {
            Expr left = additive();
            Tok op = peek();
            if (op.is("=") || op.is("<>") || op.is("!=") || op.is("<") || op.is("<=") || op.is(">") || op.is(">=")) {
                next();
                Expr right = additive();
                String o = op.text;
                return env -> {
                    Store.Val a = left.eval(env), b = right.eval(env);
                    if (a.v == null || b.v == null) {
                        return NULL;
                    }
                    int c = compare(a, b);
                    return bool(o.equals("=") ? c == 0 : o.equals("<") ? c < 0 : o.equals("<=") ? c <= 0
                            : o.equals(">") ? c > 0 : o.equals(">=") ? c >= 0 : c != 0);
                };
            }
            boolean negate = accept("NOT");
            if (accept("LIKE")) {
                Expr pattern = additive();
                Expr escape = accept("ESCAPE") ? additive() : null;
                return env -> {
                    Store.Val a = left.eval(env), p = pattern.eval(env);
                    if (a.v == null || p.v == null) {
                        return NULL;
                    }
                    char esc = escape == null ? 0 : escape.eval(env).v.toString().charAt(0);
                    return bool(like(a.v.toString(), p.v.toString(), esc) != negate);
                };
            }
            if (accept("IS")) {
                boolean isNot = accept("NOT");
                expect("NULL");
                return env -> bool((left.eval(env).v == null) != isNot);
            }
            if (negate) {
                throw new Fail("LIKE expected", peek().pos);
            }
            return left;
        }

        Expr additive()
        {
            Expr left = multiplicative();
            while (peek().is("+") || peek().is("-") || peek().is("||")) {
                String op = next().text;
                Expr l = left, r = multiplicative();
                left = env -> arithmetic(op, l.eval(env), r.eval(env));
            }
            return left;
        }

        Expr multiplicative()
        {
            Expr left = unary();
            while (peek().is("*") || peek().is("/")) {
                String op = next().text;
                Expr l = left, r = unary();
                left = env -> arithmetic(op, l.eval(env), r.eval(env));
            }
            return left;
        }

        Expr unary()
        {
            if (accept("-")) {
                Expr e = unary();
                return env -> arithmetic("-", new Store.Val(46, 0), e.eval(env));
            }
            return primary();
        }

        static Expr constant(Store.Val v)
        {
            return env -> v;
        }

        /** A literal, as every form the driver writes. */
        Store.Val literal()
        {
            Tok t = next();
            if (t.kind == 'n') {
                if (t.text.matches("\\d+")) {
                    long l = Long.parseLong(t.text);
                    return l == (int) l ? new Store.Val(46, (int) l) : new Store.Val(50, l);
                }
                return new Store.Val(54, new BigDecimal(t.text));
            }
            if (t.kind == 's') {
                return new Store.Val(14, t.text);
            }
            if (t.is("-")) {
                return arithmetic("-", new Store.Val(46, 0), literal());
            }
            if (t.is("NULL")) {
                return NULL;
            }
            if (t.is("TRUE") || t.is("FALSE")) {
                return new Store.Val(10, t.is("TRUE"));
            }
            if ((t.is("N") || t.is("UTF8") || t.is("_UTF8") || t.is("X") || t.is("DATE") || t.is("TIMESTAMP")
                    || t.is("INTERVAL")) && peek().kind == 's') {
                String text = next().text;
                if (t.is("TIMESTAMP")) {
                    if (accept("AT")) {
                        ident();
                    }
                    return new Store.Val(30, dateTime(text));
                }
                return t.is("N") ? new Store.Val(14, decodeN(text)) : t.is("X") ? new Store.Val(39, hex(text))
                        : t.is("DATE") ? new Store.Val(26, dateTime(text))
                        : t.is("INTERVAL") ? new Store.Val(34, interval(text)) : new Store.Val(14, text);
            }
            if (t.is("LIST")) {
                expect("(");
                Type element = type();
                expect(")");
                expect("(");
                ArrayList<Store.Val> items = new ArrayList<>();
                while (!peek().is(")")) {
                    items.add(convert(literal(), element.basic));
                    accept(",");
                }
                expect(")");
                return list(listOf(element.basic), items);
            }
            if (t.is("SELECTION")) {
                expect("(");
                ArrayList<Integer> oids = new ArrayList<>();
                while (!peek().is(")")) {
                    oids.add(Integer.decode(next().text));
                    accept(",");
                }
                expect(")");
                return new Store.Val(2, Store.ints(oids));
            }
            if (t.is("LOOKUP")) {
                expect("(");
                next();
                expect(",");
                int oid = Integer.decode(next().text);
                expect(")");
                return new Store.Val(1, oid);
            }
            throw new Fail("value expected", t.pos);
        }

        Expr primary()
        {
            Tok t = peek();
            if (accept("(")) {
                Expr e = expr();
                expect(")");
                return e;
            }
            if (t.kind == 'n' || t.kind == 's' || t.is("NULL") || t.is("TRUE") || t.is("FALSE") || t.is("LIST")
                    || t.is("SELECTION") || t.is("LOOKUP") || (t.kind == 'i' && peek(1).kind == 's')) {
                return constant(literal());
            }
            if (t.is("CURRENT_DATE") || t.is("CURRENT_TIMESTAMP")) {
                next();
                boolean date = t.is("CURRENT_DATE");
                return env -> {
                    short[] d = now();
                    if (date) {
                        java.util.Arrays.fill(d, 3, 7, (short) 0);
                    }
                    return new Store.Val(date ? 26 : 30, d);
                };
            }
            if (t.kind == 'i' && peek(1).is("(")) {
                String name = ident();
                expect("(");
                ArrayList<Expr> args = new ArrayList<>();
                while (!peek().is(")")) {
                    args.add(expr());
                    accept(",");
                }
                expect(")");
                return env -> {
                    ArrayList<Store.Val> values = new ArrayList<>();
                    for (Expr a : args) {
                        values.add(a.eval(env));
                    }
                    return function(name, values, t.pos);
                };
            }
            String name = ident();
            if (accept(".")) {
                name = ident();
            }
            String n = name;
            return env -> name(env, n, t.pos);
        }

        // ---------------- statements ----------------

        /** What runs the statement parsed last. */
        Runnable action;
        /** The whole statement text. */
        String source;

        /** Parses one statement; returns its type and sets the action that runs it. */
        int statement(Engine.Ctx c, Stmt st)
        {
            if (accept("SELECT")) {
                return select(c, st);
            }
            if (accept("INSERT")) {
                expect("INTO");
                String cls = ident();
                ArrayList<String> cols = new ArrayList<>();
                if (accept("(")) {
                    while (!peek().is(")")) {
                        cols.add(ident());
                        accept(",");
                    }
                    expect(")");
                }
                expect("VALUES");
                expect("(");
                ArrayList<Expr> values = new ArrayList<>();
                while (!peek().is(")")) {
                    values.add(expr());
                    accept(",");
                }
                expect(")");
                end();
                action = () -> {
                    Store s = Engine.write(c);
                    int clsOid = classNamed(s, cls);
                    List<Integer> atts = new ArrayList<>();
                    for (String col : cols) {
                        atts.add(attribute(s, clsOid, col));
                    }
                    if (cols.isEmpty()) {
                        atts = s.attributes(clsOid);
                    }
                    if (atts.size() != values.size()) {
                        throw new Fail("wrong number of values", 0);
                    }
                    int oid = s.create(clsOid);
                    for (int k = 0; k < atts.size(); k++) {
                        assign(s, oid, atts.get(k), values.get(k).eval(new Env(s, 0)));
                    }
                    st.info.put(5, "1");
                    st.info.put(17, cls);
                };
                return 10;
            }
            if (accept("UPDATE")) {
                String cls = ident();
                expect("SET");
                ArrayList<String> cols = new ArrayList<>();
                ArrayList<Expr> values = new ArrayList<>();
                do {
                    cols.add(ident());
                    expect("=");
                    values.add(expr());
                } while (accept(","));
                Expr where = accept("WHERE") ? expr() : null;
                end();
                action = () -> {
                    Store s = Engine.write(c);
                    int clsOid = classNamed(s, cls);
                    List<Integer> found = qualified(s, clsOid, where);
                    for (int oid : found) {
                        Env env = new Env(s, oid);
                        ArrayList<Store.Val> vals = new ArrayList<>();
                        for (Expr v : values) {
                            vals.add(v.eval(env));
                        }
                        for (int k = 0; k < cols.size(); k++) {
                            assign(s, oid, attribute(s, clsOid, cols.get(k)), vals.get(k));
                        }
                    }
                    st.info.put(5, String.valueOf(found.size()));
                    st.info.put(17, cls);
                };
                return 8;
            }
            if (accept("DELETE")) {
                expect("FROM");
                String cls = ident();
                Expr where = accept("WHERE") ? expr() : null;
                end();
                action = () -> {
                    Store s = Engine.write(c);
                    List<Integer> found = qualified(s, classNamed(s, cls), where);
                    for (int oid : found) {
                        s.remove(oid);
                    }
                    st.info.put(5, String.valueOf(found.size()));
                    st.info.put(17, cls);
                };
                return 9;
            }
            if (accept("CREATE")) {
                if (accept("CLASS")) {
                    return createClass(c, st);
                }
                int start = toks.get(i - 1).pos;
                boolean isStatic = accept("STATIC");
                expect("METHOD");
                String name = ident();
                while (!peek().is("FOR") && peek().kind != 'e') {
                    next();
                }
                expect("FOR");
                String cls = ident();
                while (peek().kind != 'e') {
                    next();
                }
                action = () -> {
                    Store s = Engine.write(c);
                    int method = s.create(Store.meta("MtMethod"));
                    s.obj(method).vals.put(Store.meta("MtName"), new Store.Val(14, name));
                    s.obj(method).vals.put(Store.meta("MtStatic"), new Store.Val(10, isStatic));
                    s.obj(method).vals.put(Store.meta("MtSource"), new Store.Val(8, source.substring(start)));
                    s.link(method, Store.meta("MtMethodOf"), classNamed(s, cls), -1);
                    Method.of(s, method);
                };
                return 16;
            }
            if (accept("DROP")) {
                expect("CLASS");
                String cls = ident();
                end();
                action = () -> {
                    Store s = Engine.write(c);
                    int clsOid = classNamed(s, cls);
                    for (int oid : s.instances(clsOid)) {
                        s.remove(oid);
                    }
                    for (int att : new ArrayList<>(s.succ(clsOid, Store.meta("MtAttributes")))) {
                        int type = s.first(att, Store.meta("MtAttributeType"));
                        s.remove(att);
                        if (type != 0) {
                            s.remove(type);
                        }
                    }
                    s.remove(clsOid);
                };
                return 15;
            }
            if (accept("CALL")) {
                return call(c, st);
            }
            throw new Fail("statement expected", peek().pos);
        }

        int createClass(Engine.Ctx c, Stmt st)
        {
            String cls = ident();
            String under = accept("UNDER") ? ident() : null;
            ArrayList<String> names = new ArrayList<>();
            ArrayList<Type> types = new ArrayList<>();
            ArrayList<Store.Val> defaults = new ArrayList<>();
            ArrayList<Boolean> nullable = new ArrayList<>();
            expect("(");
            while (!peek().is(")")) {
                names.add(ident());
                types.add(type());
                defaults.add(accept("DEFAULT") ? literal() : null);
                boolean notNull = accept("NOT");
                if (notNull) {
                    expect("NULL");
                }
                nullable.add(!notNull);
                accept(",");
            }
            expect(")");
            end();
            action = () -> {
                Store s = Engine.write(c);
                if (s.named(Store.meta("MtClass"), cls) != 0) {
                    throw new Fail("class " + cls + " already exists", 0);
                }
                int clsOid = s.create(Store.meta("MtClass"));
                s.obj(clsOid).vals.put(Store.meta("MtName"), new Store.Val(14, cls));
                if (under != null) {
                    s.link(clsOid, Store.meta("MtSuperclasses"), classNamed(s, under), -1);
                }
                for (int k = 0; k < names.size(); k++) {
                    Type t = types.get(k);
                    int att = s.create(Store.meta("MtAttribute"));
                    int type = s.create(Store.meta("MtType"));
                    Store.Obj a = s.obj(att);
                    a.vals.put(Store.meta("MtName"), new Store.Val(14, names.get(k)));
                    a.vals.put(Store.meta("MtNullable"), new Store.Val(10, nullable.get(k)));
                    if (defaults.get(k) != null) {
                        a.vals.put(Store.meta("MtDefaultValue"), convert(defaults.get(k), t.basic));
                    }
                    Store.Obj ty = s.obj(type);
                    ty.vals.put(Store.meta("MtBasicType"), new Store.Val(46, t.basic));
                    ty.vals.put(Store.meta("MtCharacterEncoding"), new Store.Val(46, t.encoding));
                    if (t.maxSize != 0) {
                        ty.vals.put(Store.meta("MtMaxSize"), new Store.Val(46, t.maxSize));
                    }
                    if (t.precision != 0) {
                        ty.vals.put(Store.meta("MtPrecisionScale"), new Store.Val(47, new int[] { t.precision, t.scale }));
                    }
                    s.link(att, Store.meta("MtAttributeType"), type, -1);
                    s.link(clsOid, Store.meta("MtAttributes"), att, -1);
                }
            };
            return 16;
        }

        int select(Engine.Ctx c, Stmt st)
        {
            ArrayList<Expr> exprs = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            ArrayList<String> plain = new ArrayList<>(); // the attribute a column names, or null
            boolean star = accept("*");
            boolean count = false;
            String ref = null;
            while (!star && !peek().is("FROM")) {
                Tok t = peek();
                if (t.is("COUNT") && peek(1).is("(")) {
                    next();
                    expect("(");
                    expect("*");
                    expect(")");
                    count = true;
                    exprs.add(null);
                    plain.add(null);
                    labels.add("COUNT(*)");
                } else if (t.is("REF") && peek(1).is("(")) {
                    next();
                    expect("(");
                    ref = ident();
                    expect(")");
                    exprs.add(env -> new Store.Val(1, env.oid));
                    plain.add(null);
                    labels.add("REF(" + ref + ")");
                } else {
                    int start = i;
                    Expr e = expr();
                    exprs.add(e);
                    boolean simple = i - start == 1 || (i - start == 3 && toks.get(start + 1).is("."));
                    plain.add(simple ? toks.get(i - 1).text : null);
                    labels.add(simple ? toks.get(i - 1).text : "EXPR" + exprs.size());
                }
                if (accept("AS")) {
                    labels.set(labels.size() - 1, ident());
                }
                accept(",");
            }
            expect("FROM");
            String cls = ident();
            if (peek().kind == 'i' && !peek().is("WHERE") && !peek().is("ORDER")) {
                next();
            }
            Expr where = accept("WHERE") ? expr() : null;
            ArrayList<Expr> orderBy = new ArrayList<>();
            ArrayList<Boolean> descending = new ArrayList<>();
            if (accept("ORDER")) {
                expect("BY");
                do {
                    orderBy.add(expr());
                    descending.add(accept("DESC"));
                    accept("ASC");
                } while (accept(","));
            }
            end();
            boolean counting = count;
            action = () -> {
                Store s = Engine.read(c);
                int clsOid = classNamed(s, cls);
                List<Integer> found = qualified(s, clsOid, where);
                ArrayList<Integer> sorted = new ArrayList<>(found);
                if (!orderBy.isEmpty()) {
                    HashMap<Integer, Store.Val[]> keys = new HashMap<>();
                    for (int oid : sorted) {
                        Store.Val[] k = new Store.Val[orderBy.size()];
                        for (int j = 0; j < k.length; j++) {
                            k[j] = orderBy.get(j).eval(new Env(s, oid));
                        }
                        keys.put(oid, k);
                    }
                    sorted.sort((x, y) -> {
                        for (int j = 0; j < orderBy.size(); j++) {
                            Store.Val a = keys.get(x)[j], b = keys.get(y)[j];
                            int r = a.v == null ? (b.v == null ? 0 : -1) : b.v == null ? 1 : compare(a, b);
                            if (r != 0) {
                                return descending.get(j) ? -r : r;
                            }
                        }
                        return 0;
                    });
                }
                List<Expr> columns = exprs;
                List<String> names = labels;
                ArrayList<Integer> types = new ArrayList<>();
                if (star) {
                    columns = new ArrayList<>();
                    names = new ArrayList<>();
                    for (int att : s.attributes(clsOid)) {
                        columns.add(env -> evalForm(env.s.val(env.oid, att)));
                        names.add(s.name(att));
                        types.add(s.basicType(att));
                    }
                } else {
                    for (int k = 0; k < columns.size(); k++) {
                        int att = plain.get(k) == null ? 0 : Store.find(s.attributes(clsOid), s, plain.get(k));
                        types.add(columns.get(k) == null ? 46 : att != 0 ? s.basicType(att) : labels.get(k).startsWith("REF(") ? 1 : 0);
                    }
                }
                st.rows = new ArrayList<>();
                if (counting) {
                    st.rows.add(new Store.Val[] { new Store.Val(46, found.size()) });
                } else {
                    for (int oid : sorted) {
                        Store.Val[] row = new Store.Val[columns.size()];
                        for (int k = 0; k < row.length; k++) {
                            row[k] = rowForm(columns.get(k).eval(new Env(s, oid)));
                            if (types.get(k) == 0 && row[k].v != null) {
                                types.set(k, row[k].type);
                            }
                        }
                        st.rows.add(row);
                    }
                }
                st.names = names.toArray(new String[0]);
                st.types = types.stream().mapToInt(t -> t == 0 ? 14 : t).toArray();
                st.info.put(5, String.valueOf(st.rows.size()));
                st.info.put(6, String.valueOf(found.size()));
                st.info.put(17, cls);
            };
            return 2;
        }

        int call(Engine.Ctx c, Stmt st)
        {
            int receiver = 0;
            String cls;
            if (accept("LOOKUP")) {
                expect("(");
                cls = next().text;
                expect(",");
                receiver = Integer.decode(next().text);
                expect(")");
                expect(".");
            } else {
                cls = ident();
                expect("::");
            }
            String method = ident();
            expect("(");
            ArrayList<Store.Val> args = new ArrayList<>();
            while (!peek().is(")")) {
                args.add(literal());
                accept(",");
            }
            expect(")");
            end();
            int self = receiver;
            action = () -> {
                Store s = Engine.read(c);
                int clsOid = self != 0 ? s.obj(self).cls : classNamed(s, cls);
                int m = Store.find(s.inherited(clsOid, "MtMethods"), s, method);
                if (m == 0) {
                    throw new Fail("no method " + method + " for class " + cls, 0);
                }
                Method desc = Method.of(s, m);
                if (desc.names.size() != args.size()) {
                    throw new Fail("method " + method + " takes " + desc.names.size() + " arguments", 0);
                }
                Env env = new Env(s, self);
                st.params = new Store.Val[args.size() + 1];
                st.paramTypes = new int[args.size() + 1];
                for (int k = 0; k < args.size(); k++) {
                    Store.Val v = convert(args.get(k), desc.types.get(k).basic);
                    env.vars.put(desc.names.get(k).toLowerCase(), evalForm(v));
                    st.params[k + 1] = v;
                    st.paramTypes[k + 1] = desc.types.get(k).basic;
                }
                Type returns = desc.returns;
                Store.Val result = convert(new Parser(desc.body).expr().eval(env), returns.basic);
                if (result.type == 2 && result.v != null) {
                    c.streams.put(c.nextStream, result.v);
                    result = new Store.Val(2, c.nextStream++);
                    st.info.put(2, returns.cls);
                }
                st.params[0] = result;
                st.paramTypes[0] = returns.basic;
                st.info.put(21, method);
            };
            return self != 0 ? 18 : 19;
        }
    }

    static int classNamed(Store s, String name)
    {
        int cls = s.named(Store.meta("MtClass"), name);
        if (cls == 0) {
            throw new Fail("no class " + name, 0);
        }
        return cls;
    }

    static int attribute(Store s, int cls, String name)
    {
        int att = Store.find(s.attributes(cls), s, name);
        if (att == 0) {
            throw new Fail("no attribute " + name + " in class " + s.name(cls), 0);
        }
        return att;
    }

    static void assign(Store s, int oid, int att, Store.Val v)
    {
        s.edit(oid).vals.put(att, convert(v, s.basicType(att)));
    }

    static List<Integer> qualified(Store s, int cls, Expr where)
    {
        ArrayList<Integer> found = new ArrayList<>();
        for (int oid : s.instances(cls)) {
            if (where == null || truth(where.eval(new Env(s, oid)))) {
                found.add(oid);
            }
        }
        return found;
    }

    static Store.Val list(int type, List<Store.Val> items)
    {
        int element = com.ralrafen.reflect.MtType.basicType(type);
        int w = element == 26 || element == 30 ? 7 : 1;
        Class<?> component = element == 10 ? boolean.class : element == 42 ? short.class : element == 46 ? int.class
                : element == 50 || element == 34 ? long.class : element == 22 ? float.class : element == 18 ? double.class
                : w == 7 ? short.class : String.class;
        Object array = Array.newInstance(component, items.size() * w);
        for (int k = 0; k < items.size(); k++) {
            if (w == 7) {
                System.arraycopy(items.get(k).v, 0, array, 7 * k, 7);
            } else {
                Array.set(array, k, items.get(k).v);
            }
        }
        return new Store.Val(type, array);
    }

    // ------------------------------------------------------------------
    // Methods: CREATE [STATIC] METHOD name(params) RETURNS type FOR class BEGIN RETURN expr; END;
    // ------------------------------------------------------------------

    static final class Method
    {
        final ArrayList<String> names = new ArrayList<>();
        final ArrayList<Type> types = new ArrayList<>();
        final ArrayList<Integer> modes = new ArrayList<>();
        Type returns;
        String body;

        static Method of(Store s, int method)
        {
            String source = (String) s.value(method, Store.meta("MtSource"));
            if (source == null) {
                throw new MtException(MtException.NOSUCHMETHOD, "Method " + method + " has no source");
            }
            Method m = new Method();
            Parser p = new Parser(source);
            p.expect("CREATE");
            p.accept("STATIC");
            p.expect("METHOD");
            p.ident();
            p.expect("(");
            while (!p.peek().is(")")) {
                int mode = p.accept("INOUT") ? 3 : p.accept("OUT") ? 2 : p.accept("IN") ? 1 : 1;
                m.names.add(p.ident());
                m.types.add(p.type());
                m.modes.add(mode);
                p.accept(",");
            }
            p.expect(")");
            p.expect("RETURNS");
            m.returns = p.type();
            p.expect("FOR");
            p.ident();
            p.expect("BEGIN");
            p.expect("RETURN");
            int from = p.peek().pos;
            int to = source.lastIndexOf("END");
            m.body = source.substring(from, to).trim().replaceAll(";$", "");
            return m;
        }
    }

    // ------------------------------------------------------------------
    // The MtSQLNative entry points
    // ------------------------------------------------------------------

    static Stmt stmt(long ctx, int st) throws MtSQLException
    {
        Object o = Engine.ctx(ctx).streams.get(st);
        if (!(o instanceof Stmt)) {
            throw error(MtException.INVALARG, "No such statement " + st);
        }
        return (Stmt) o;
    }

    static Rows rows(long ctx, int stream) throws MtSQLException
    {
        Object o = Engine.ctx(ctx).streams.get(stream);
        if (!(o instanceof Rows)) {
            throw error(MtException.INVALARG, "No such row stream " + stream);
        }
        return (Rows) o;
    }

    public static int allocStmt(long ctx)
    {
        Engine.Ctx c = Engine.conn(ctx);
        c.streams.put(c.nextStream, new Stmt());
        return c.nextStream++;
    }

    public static void freeStmt(long ctx, int st)
    {
        Engine.ctx(ctx).streams.remove(st);
    }

    static int run(long ctx, int st, String sql, boolean execute) throws MtSQLException
    {
        Engine.Ctx c = Engine.conn(ctx);
        Stmt s = stmt(ctx, st);
        s.info.clear();
        s.rows = new ArrayList<>();
        s.names = new String[0];
        s.types = new int[0];
        try {
            Parser p = new Parser(sql);
            p.source = sql;
            int type = p.statement(c, s);
            if (execute) {
                p.action.run();
            }
            s.type = type;
            return SUCCESS;
        } catch (Fail f) {
            c.error = f.getMessage();
            s.info.put(7, String.valueOf(f.pos + 1));
            s.info.put(8, String.valueOf(sql.substring(0, Math.min(f.pos, sql.length())).split("\n", -1).length));
            return MtException.ERROR;
        } catch (MtException e) {
            c.error = e.getMessage();
            return e.getErrorCode();
        } catch (RuntimeException e) {
            c.error = e.toString();
            return MtException.ERROR;
        }
    }

    public static int execDirect(long ctx, int st, String sql) throws MtSQLException
    {
        return run(ctx, st, sql, true);
    }

    public static int sqlParse(long ctx, int st, String sql) throws MtSQLException
    {
        return run(ctx, st, sql, false);
    }

    public static int getStmtType(long ctx, int st) throws MtSQLException
    {
        return stmt(ctx, st).type;
    }

    public static String getStmtInfo(long ctx, int st, int code) throws MtSQLException
    {
        return code == 1 ? "CURSOR_" + st : stmt(ctx, st).info.get(code);
    }

    public static int numResultCols(long ctx, int st) throws MtSQLException
    {
        return stmt(ctx, st).names.length;
    }

    public static String getColumnName(long ctx, int st, int column) throws MtSQLException
    {
        return stmt(ctx, st).names[column - 1];
    }

    public static int getColumnType(long ctx, int st, int column) throws MtSQLException
    {
        return stmt(ctx, st).types[column - 1];
    }

    public static int openStream(long ctx, int st) throws MtSQLException
    {
        Engine.Ctx c = Engine.conn(ctx);
        c.streams.put(c.nextStream, new Rows(stmt(ctx, st)));
        return c.nextStream++;
    }

    public static void setFetchObjectSize(long ctx, int stream, int size) throws MtSQLException
    {
        rows(ctx, stream);
    }

    public static boolean next(long ctx, int stream) throws MtSQLException
    {
        Rows r = rows(ctx, stream);
        r.pos = Math.min(r.pos + 1, r.st.rows.size());
        return r.pos < r.st.rows.size();
    }

    public static void setCurrent(long ctx, int stream, int row) throws MtSQLException
    {
        rows(ctx, stream).pos = row - 1;
    }

    static Store.Val cell(long ctx, int stream, int column) throws MtSQLException
    {
        Rows r = rows(ctx, stream);
        if (r.pos < 0 || r.pos >= r.st.rows.size()) {
            throw error(MtException.ENDOFSTREAM, "No current row");
        }
        Store.Val[] row = r.st.rows.get(r.pos);
        if (column < 1 || column > row.length) {
            throw error(MtException.INVALARG, "No column " + column);
        }
        return row[column - 1];
    }

    /** The value of a cell for the typed getters: NULL fails with NOVALUE. */
    static Object value(long ctx, int stream, int column) throws MtSQLException
    {
        Store.Val v = cell(ctx, stream, column);
        if (v.v == null) {
            throw error(NOVALUE, "The value is NULL");
        }
        return v.type == 54 ? new BigDecimal((String) v.v) : v.v;
    }

    static Number number(long ctx, int stream, int column) throws MtSQLException
    {
        Object v = value(ctx, stream, column);
        return v instanceof Number ? (Number) v : v instanceof Character ? (int) (Character) v : new BigDecimal(v.toString());
    }

    public static int getRowType(long ctx, int stream, int column) throws MtSQLException
    {
        return cell(ctx, stream, column).type;
    }

    public static Object getRowValue(long ctx, int stream, int column) throws MtSQLException
    {
        Store.Val v = cell(ctx, stream, column);
        return v.type == 1 && v.v != null ? v.v.toString() : Store.copyOf(v.v);
    }

    public static MtSQLValue getRowSQLValue(long ctx, int stream, int column) throws MtSQLException
    {
        Store.Val v = cell(ctx, stream, column);
        return new MtSQLValue(rows(ctx, stream).st.types[column - 1], v.type,
                v.type == 1 ? v.v : Store.copyOf(v.v), true);
    }

    public static boolean getBooleanRowValue(long ctx, int stream, int column) throws MtSQLException
    {
        Object v = value(ctx, stream, column);
        return v instanceof Boolean ? (Boolean) v : Boolean.parseBoolean(v.toString());
    }

    public static char getCharRowValue(long ctx, int stream, int column) throws MtSQLException
    {
        Object v = value(ctx, stream, column);
        return v instanceof Character ? (Character) v : v.toString().charAt(0);
    }

    public static byte getByteRowValue(long ctx, int stream, int column) throws MtSQLException
    {
        return number(ctx, stream, column).byteValue();
    }

    public static short getShortRowValue(long ctx, int stream, int column) throws MtSQLException
    {
        return number(ctx, stream, column).shortValue();
    }

    public static int getIntegerRowValue(long ctx, int stream, int column) throws MtSQLException
    {
        return number(ctx, stream, column).intValue();
    }

    public static long getLongRowValue(long ctx, int stream, int column) throws MtSQLException
    {
        return number(ctx, stream, column).longValue();
    }

    public static float getFloatRowValue(long ctx, int stream, int column) throws MtSQLException
    {
        return number(ctx, stream, column).floatValue();
    }

    public static double getDoubleRowValue(long ctx, int stream, int column) throws MtSQLException
    {
        return number(ctx, stream, column).doubleValue();
    }

    public static short[] getTimestampRowValue(long ctx, int stream, int column) throws MtSQLException
    {
        Object v = value(ctx, stream, column);
        return v instanceof short[] ? ((short[]) v).clone() : dateTime(v.toString());
    }

    // ------------------------------------------------------------------
    // CALL results: rank 0 is the return value, ranks 1..n the arguments
    // ------------------------------------------------------------------

    public static int getParamType(long ctx, int st, int rank) throws MtSQLException
    {
        Stmt s = stmt(ctx, st);
        return s.params[rank].v == null ? 4 : s.params[rank].type;
    }

    public static Object getParamValue(long ctx, int st, int rank) throws MtSQLException
    {
        Stmt s = stmt(ctx, st);
        Store.Val v = s.params[rank];
        if (v.v == null) {
            int t = s.paramTypes[rank];
            if (t == 26 || t == 27 || t == 30 || t == 31 || t == 54 || t == 55) {
                throw error(NOVALUE, "The value is NULL");
            }
            return null;
        }
        return Store.copyOf(v.v);
    }

    public static int selectionGetNumObjs(long ctx, int selection) throws MtSQLException
    {
        return ((int[]) Engine.ctx(ctx).streams.get(selection)).length;
    }

    public static int selectionOpenStream(long ctx, int selection) throws MtSQLException
    {
        return Engine.open(Engine.ctx(ctx), Engine.ctx(ctx).streams.get(selection));
    }
}
