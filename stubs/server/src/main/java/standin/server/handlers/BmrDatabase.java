/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.handlers;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.ToIntFunction;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import standin.server.Invocation;
import standin.server.Store;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.CONFIG_TYPE;
import vrts.nbu.admin.bmr.db.VDISK_FORMAT;

/**
 * The bare-metal-restore database: one state table per BMR table, named {@code bmr_} and the
 * table's row name ({@code bmr_Config}, {@code bmr_LinuxDisk}, ...), each row keyed by its
 * {@code Id}. Values are kept as they travel in the console's XML: enumerated columns by name,
 * booleans as 0/1, addresses and times as numbers. A configuration's tree is its Config row and
 * every row that points at a row of the tree by {@code ConfigId} or by {@code <Table>Id}.
 */
final class BmrDatabase {

    static final String PREFIX = "bmr_";

    /** Every BMR table: the console's own schema, the row vectors of its Bmr document. */
    static final List<String> TABLES = tables();

    /** Tables that carry a ConfigId but belong to the tasks, not to the configuration. */
    private static final Set<String> NOT_IN_TREE =
            Set.of("RestoreTask", "DiscoverTask", "P2VRestoreTask", "DiskToDataStoreMap");

    /** Columns that travel by name but are compared with a number in where clauses. */
    private static final Map<String, ToIntFunction<String>> CODED = Map.of(
            "Config.Type", CONFIG_TYPE::getIntVal,
            "VmwareProfileOptions.VdiskFormat", VDISK_FORMAT::getIntVal);

    private final Store store;
    private final String user;

    BmrDatabase(Invocation inv) {
        store = inv.state();
        user = inv.user();
    }

    /** The columns of a table, from its row class's c_ constants. */
    static List<String> columns(String table) {
        List<String> names = new ArrayList<>();
        try {
            for (Field f : Class.forName(Bmr.class.getPackageName() + "." + table).getFields()) {
                if (f.getName().startsWith("c_")) {
                    String c = (String) f.get(null);
                    names.add(c.substring(c.lastIndexOf('.') + 1));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("unknown table " + table, e);
        }
        return names;
    }

    private static List<String> tables() {
        List<String> names = new ArrayList<>();
        for (Field f : Bmr.class.getFields()) {
            if (f.getName().startsWith("m_v")) {
                names.add(f.getName().substring(3));
            }
        }
        return names;
    }

    // ------------------------------------------------------------------ rows

    List<Map<String, String>> rows(String table) {
        return store.list(PREFIX + table);
    }

    Map<String, String> byId(String table, String id) {
        return store.find(PREFIX + table, "Id", id);
    }

    /** The first row whose column equals the value (column name and value ignoring case). */
    Map<String, String> find(String table, String column, String value) {
        for (Map<String, String> r : rows(table)) {
            if (value != null && value.equalsIgnoreCase(get(r, column))) {
                return r;
            }
        }
        return null;
    }

    /** Adds the row with the next free Id of its table (unless it brings a non-zero Id). */
    String insert(String table, Map<String, String> row) {
        Map<String, String> r = new LinkedHashMap<>();
        String id = get(row, "Id");
        r.put("Id", id == null || id.equals("0") ? String.valueOf(nextId(table)) : id);
        for (Map.Entry<String, String> e : row.entrySet()) {
            if (!e.getKey().equalsIgnoreCase("Id")) {
                r.put(e.getKey(), e.getValue());
            }
        }
        store.add(PREFIX + table, r, user);
        return r.get("Id");
    }

    void update(String table, String id, Map<String, String> changes) {
        store.change(PREFIX + table, "Id", id, changes, user);
    }

    void delete(String table, String id) {
        store.delete(PREFIX + table, "Id", id, user);
    }

    private long nextId(String table) {
        long max = 0;
        for (Map<String, String> r : rows(table)) {
            max = Math.max(max, number(get(r, "Id")));
        }
        return max + 1;
    }

    /** The value of a column, its name compared ignoring case; null when the row has none. */
    static String get(Map<String, String> row, String column) {
        String v = row.get(column);
        if (v != null) {
            return v;
        }
        for (Map.Entry<String, String> e : row.entrySet()) {
            if (e.getKey().equalsIgnoreCase(column)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** The row's own spelling of a column name, or null. */
    static String column(Map<String, String> row, String column) {
        for (String k : row.keySet()) {
            if (k.equalsIgnoreCase(column)) {
                return k;
            }
        }
        return null;
    }

    static long number(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The table a column points into: ConfigId points at Config, XId at table X. */
    static String target(String column) {
        if (column.equalsIgnoreCase("ConfigId")) {
            return "Config";
        }
        if (column.length() > 2 && column.endsWith("Id")) {
            String t = column.substring(0, column.length() - 2);
            return TABLES.contains(t) ? t : null;
        }
        return null;
    }

    // ------------------------------------------------------------------ query

    /**
     * The rows of the tables that take part in a combination of one row per table satisfying the
     * where clause (all rows when there is none), per table in the given order. The clause is a
     * conjunction ({@code AND}) of {@code =} and {@code !=} comparisons between columns
     * ({@code BmrDba.BMR_T.Col}, or a bare column name found in any of the tables), numbers and
     * {@code 'text'}, each side optionally in {@code lower(...)}.
     */
    List<List<Map<String, String>>> query(List<String> tables, String where) {
        List<Condition> conditions = new ArrayList<>();
        if (where != null && !where.isBlank()) {
            for (String c : conjuncts(where)) {
                conditions.add(new Condition(c, tables));
            }
        }
        List<List<Map<String, String>>> all = new ArrayList<>();
        List<Set<Map<String, String>>> hits = new ArrayList<>();
        for (String t : tables) {
            all.add(rows(t));
            hits.add(Collections.newSetFromMap(new IdentityHashMap<>()));
        }
        combine(tables, all, 0, new Map[tables.size()], conditions, hits);
        List<List<Map<String, String>>> result = new ArrayList<>();
        for (int i = 0; i < tables.size(); i++) {
            List<Map<String, String>> keep = new ArrayList<>();
            for (Map<String, String> r : all.get(i)) {
                if (hits.get(i).contains(r)) {
                    keep.add(r);
                }
            }
            result.add(keep);
        }
        return result;
    }

    private static void combine(List<String> tables, List<List<Map<String, String>>> all, int depth,
            Map<String, String>[] combo, List<Condition> conditions,
            List<Set<Map<String, String>>> hits) {
        if (depth == tables.size()) {
            for (Condition c : conditions) {
                if (!c.holds(tables, combo)) {
                    return;
                }
            }
            for (int i = 0; i < combo.length; i++) {
                hits.get(i).add(combo[i]);
            }
            return;
        }
        for (Map<String, String> r : all.get(depth)) {
            combo[depth] = r;
            combine(tables, all, depth + 1, combo, conditions, hits);
        }
    }

    /** The parts of a clause between top-level ANDs (not inside quotes). */
    private static List<String> conjuncts(String where) {
        List<String> parts = new ArrayList<>();
        boolean quoted = false;
        int start = 0;
        for (int i = 0; i < where.length(); i++) {
            char c = where.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            } else if (!quoted && where.regionMatches(true, i, " AND ", 0, 5)) {
                parts.add(where.substring(start, i));
                start = i + 5;
                i += 4;
            }
        }
        parts.add(where.substring(start));
        return parts;
    }

    /** One comparison of a where clause. */
    private static final class Condition {
        final Operand left;
        final Operand right;
        final boolean equal;

        Condition(String text, List<String> tables) {
            int at = operator(text);
            if (at < 0) {
                throw new IllegalArgumentException("not a comparison: " + text.trim());
            }
            equal = text.charAt(at) == '=';
            left = new Operand(text.substring(0, at), tables);
            right = new Operand(text.substring(at + (equal ? 1 : 2)), tables);
        }

        private static int operator(String text) {
            boolean quoted = false;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c == '\'') {
                    quoted = !quoted;
                } else if (!quoted && (c == '=' || (c == '!' && text.startsWith("!=", i)))) {
                    return i;
                }
            }
            return -1;
        }

        boolean holds(List<String> tables, Map<String, String>[] combo) {
            String a = left.value(tables, combo);
            String b = right.value(tables, combo);
            if (a == null || b == null) {
                return false;
            }
            boolean same;
            if (left.lower || right.lower) {
                same = a.toLowerCase().equals(b.toLowerCase());
            } else if (isNumber(a) && isNumber(b)) {
                same = new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim())) == 0;
            } else if (isNumber(b) && left.coded() != null) {
                same = left.coded().applyAsInt(a) == Long.parseLong(b.trim());
            } else if (isNumber(a) && right.coded() != null) {
                same = right.coded().applyAsInt(b) == Long.parseLong(a.trim());
            } else {
                same = a.equals(b);
            }
            return same == equal;
        }

        private static boolean isNumber(String s) {
            return s.trim().matches("-?\\d+(\\.\\d+)?");
        }
    }

    /** A column, a number or a quoted text, optionally inside lower(). */
    private static final class Operand {
        String table;
        String column;
        String literal;
        boolean lower;

        Operand(String text, List<String> tables) {
            String s = text.trim();
            if (s.regionMatches(true, 0, "lower(", 0, 6) && s.endsWith(")")) {
                lower = true;
                s = s.substring(6, s.length() - 1).trim();
            }
            if (s.startsWith("'") && s.endsWith("'") && s.length() >= 2) {
                literal = s.substring(1, s.length() - 1).replace("''", "'");
            } else if (s.matches("-?\\d+(\\.\\d+)?")) {
                literal = s;
            } else {
                if (s.regionMatches(true, 0, "BmrDba.", 0, 7)) {
                    s = s.substring(7);
                }
                int dot = s.lastIndexOf('.');
                if (dot >= 0) {
                    String named = s.substring(0, dot).replaceFirst("(?i)^BMR_", "");
                    for (String t : tables) {
                        table = t.equalsIgnoreCase(named) ? t : table;
                    }
                    if (table == null) {
                        throw new IllegalArgumentException(named + " is not among the queried tables");
                    }
                }
                column = s.substring(dot + 1);
            }
        }

        String value(List<String> tables, Map<String, String>[] combo) {
            if (literal != null) {
                return literal;
            }
            for (int i = 0; i < tables.size(); i++) {
                if (table == null || table.equals(tables.get(i))) {
                    String v = get(combo[i], column);
                    if (v != null || table != null) {
                        return v;
                    }
                }
            }
            return null;
        }

        ToIntFunction<String> coded() {
            return table == null ? null : CODED.get(table + "." + column);
        }
    }

    // ------------------------------------------------------------------ trees

    /**
     * The configuration's tree, table by table (Config first, then in schema order); null when
     * there is no such configuration.
     */
    Map<String, List<Map<String, String>>> tree(String configId) {
        Map<String, String> config = byId("Config", configId);
        if (config == null) {
            return null;
        }
        Map<String, List<Map<String, String>>> all = new LinkedHashMap<>();
        for (String t : TABLES) {
            if (!t.equals("Config") && !NOT_IN_TREE.contains(t)) {
                List<Map<String, String>> r = rows(t);
                if (!r.isEmpty()) {
                    all.put(t, r);
                }
            }
        }
        Map<String, Set<String>> ids = new HashMap<>();
        ids.put("Config", new HashSet<>(Set.of(get(config, "Id"))));
        Map<String, List<Map<String, String>>> tree = new LinkedHashMap<>();
        tree.put("Config", new ArrayList<>(List.of(config)));
        boolean grown = true;
        while (grown) {
            grown = false;
            for (Map.Entry<String, List<Map<String, String>>> e : all.entrySet()) {
                Set<String> in = ids.computeIfAbsent(e.getKey(), k -> new HashSet<>());
                for (Map<String, String> r : e.getValue()) {
                    if (!in.contains(get(r, "Id"))
                            && (pointsInto(r, ids) || linkedFrom(tree, e.getKey(), r))) {
                        in.add(get(r, "Id"));
                        tree.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).add(r);
                        grown = true;
                    }
                }
            }
        }
        Map<String, List<Map<String, String>>> ordered = new LinkedHashMap<>();
        ordered.put("Config", tree.get("Config"));
        for (String t : all.keySet()) {
            if (tree.containsKey(t)) {
                ordered.put(t, tree.get(t));
            }
        }
        return ordered;
    }

    private static boolean pointsInto(Map<String, String> row, Map<String, Set<String>> ids) {
        for (Map.Entry<String, String> c : row.entrySet()) {
            String t = target(c.getKey());
            if (t != null && ids.containsKey(t) && ids.get(t).contains(c.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether a row whose parents are all unset is joined to the tree by a link row (XToY) of it,
     * as a physical volume in no group yet is by its partition.
     */
    private static boolean linkedFrom(Map<String, List<Map<String, String>>> tree, String table,
            Map<String, String> row) {
        boolean parentless = false;
        for (Map.Entry<String, String> c : row.entrySet()) {
            if (target(c.getKey()) != null && !"0".equals(c.getValue())) {
                return false;
            }
            parentless |= target(c.getKey()) != null;
        }
        for (Map.Entry<String, List<Map<String, String>>> e : tree.entrySet()) {
            for (Map<String, String> link : e.getValue()) {
                if (parentless && e.getKey().matches(".*[a-z]To[A-Z].*")
                        && get(row, "Id").equals(get(link, table + "Id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies rows into new rows with new Ids. A column that points at a copied row points at its
     * copy, one that points at a row listed in {@code relink} (table, old Id, new Id) at the new
     * Id; with {@code mapped}, a row's MappedFromId names the row it was copied from, otherwise it
     * is kept. Returns the new Ids by table and old Id.
     */
    Map<String, Map<String, String>> copy(Map<String, List<Map<String, String>>> rows,
            boolean mapped, Map<String, Map<String, String>> relink) {
        Map<String, Map<String, String>> newIds = new HashMap<>(relink);
        for (Map.Entry<String, List<Map<String, String>>> e : rows.entrySet()) {
            long next = nextId(e.getKey());
            Map<String, String> m = new HashMap<>();
            newIds.put(e.getKey(), m);
            for (Map<String, String> r : e.getValue()) {
                m.put(get(r, "Id"), String.valueOf(next++));
            }
        }
        for (Map.Entry<String, List<Map<String, String>>> e : rows.entrySet()) {
            for (Map<String, String> r : e.getValue()) {
                Map<String, String> c = new LinkedHashMap<>();
                for (Map.Entry<String, String> v : r.entrySet()) {
                    String t = target(v.getKey());
                    String moved = t == null || !newIds.containsKey(t) ? null
                            : newIds.get(t).get(v.getValue());
                    if (v.getKey().equalsIgnoreCase("Id")) {
                        c.put(v.getKey(), newIds.get(e.getKey()).get(v.getValue()));
                    } else if (mapped && v.getKey().equalsIgnoreCase("MappedFromId")) {
                        c.put(v.getKey(), get(r, "Id"));
                    } else {
                        c.put(v.getKey(), moved != null ? moved : v.getValue());
                    }
                }
                insert(e.getKey(), c);
            }
        }
        return newIds;
    }

    /** Deletes the rows of a tree (or part of one). */
    void delete(Map<String, List<Map<String, String>>> rows) {
        for (Map.Entry<String, List<Map<String, String>>> e : rows.entrySet()) {
            for (Map<String, String> r : e.getValue()) {
                delete(e.getKey(), get(r, "Id"));
            }
        }
    }

    // ------------------------------------------------------------------ XML

    /** The rows as the document the console's Bmr reads: one element per row, named after its table. */
    static List<String> xml(Map<String, List<Map<String, String>>> rows) {
        List<String> lines = new ArrayList<>();
        lines.add("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        lines.add("<BmrData>");
        for (Map.Entry<String, List<Map<String, String>>> e : rows.entrySet()) {
            for (Map<String, String> r : e.getValue()) {
                StringBuilder sb = new StringBuilder("<").append(e.getKey()).append('>');
                for (Map.Entry<String, String> v : r.entrySet()) {
                    sb.append('<').append(v.getKey()).append('>').append(escape(v.getValue()))
                            .append("</").append(v.getKey()).append('>');
                }
                lines.add(sb.append("</").append(e.getKey()).append('>').toString());
            }
        }
        lines.add("</BmrData>");
        return lines;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The rows of such a document: (table, row) pairs in document order. */
    static List<Map.Entry<String, Map<String, String>>> parse(String document) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Element root = f.newDocumentBuilder()
                .parse(new ByteArrayInputStream(document.getBytes(StandardCharsets.UTF_8)))
                .getDocumentElement();
        List<Map.Entry<String, Map<String, String>>> rows = new ArrayList<>();
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                if (!TABLES.contains(n.getNodeName())) {
                    throw new IllegalArgumentException("unknown table " + n.getNodeName());
                }
                Map<String, String> row = new LinkedHashMap<>();
                for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
                    if (c instanceof Element) {
                        row.put(c.getNodeName(), c.getTextContent());
                    }
                }
                rows.add(new AbstractMap.SimpleEntry<>(n.getNodeName(), row));
            }
        }
        return rows;
    }
}
