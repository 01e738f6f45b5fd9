/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.corba;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import standin.server.Store;

/**
 * The query that selects virtual machines automatically, "vmware:/?filter=RULE JOIN RULE ...",
 * %-encoded as the console sends it, over the stand-in's inventory. The machines are those of
 * {@code vm_machines} that run on a host of {@code vm_hosts}, each with its host's cluster; each of
 * their columns is a field (named in one word: {@code host_name} is HostName). A rule is
 * [NOT] FIELD OPERATOR VALUE: a bare value (the words up to the next join) or quoted values ('a'
 * or "a") separated by commas; joins are AND, OR, AND NOT, OR NOT, AND binding before OR. Text is
 * compared ignoring case.
 */
final class VmQuery {

    static final String SCHEME = "vmware";
    private static final String FILTER = "/?filter=";
    /** The operators and their flags as the console reads them: 1 several values, 2 left, 4 right value. */
    static final Map<String, Integer> OPERATORS = new LinkedHashMap<>();
    /** Columns whose values also include the inventory's objects of that kind: table and column. */
    private static final Map<String, String[]> INVENTORY = Map.of(
            "esxhost", new String[] {"vm_hosts", "name"},
            "server", new String[] {"vm_hosts", "vcenter"},
            "datastore", new String[] {"vm_datastores", "name"},
            "folder", new String[] {"vm_folders", "path"},
            "resourcepool", new String[] {"vm_pools", "path"});

    static {
        for (String op : new String[] {"Equal", "NotEqual", "Contains", "StartsWith", "EndsWith"}) {
            OPERATORS.put(op, 2 | 4);
        }
        OPERATORS.put("AnyOf", 1 | 2 | 4);
    }

    /** A query that cannot be read: the reason and the place (in the decoded query) it was found. */
    static final class Refusal extends Exception {
        final int at;

        Refusal(String reason, int at) {
            super(reason);
            this.at = at;
        }
    }

    private record Rule(boolean not, String column, String op, List<String> values) {
    }

    private record Token(String text, boolean quoted, int at) {
        boolean is(String word) {
            return !quoted && text.equalsIgnoreCase(word);
        }
    }

    /** The rules ORed together, each group ANDed. */
    private final List<List<Rule>> groups = new ArrayList<>();

    private VmQuery() {
    }

    /** The machines a query is evaluated over, each with its host's cluster. */
    static List<Map<String, String>> machines(Store state) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : state.list("vm_machines")) {
            Map<String, String> host = state.find("vm_hosts", "name", m.getOrDefault("esxhost", ""));
            if (host != null) {
                m.put("cluster", host.getOrDefault("cluster", ""));
                out.add(m);
            }
        }
        return out;
    }

    /** The fields of the machines' columns, by field name. */
    static Map<String, String> fields(Store state) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (Map<String, String> m : machines(state)) {
            for (String column : m.keySet()) {
                StringBuilder name = new StringBuilder();
                for (String part : column.split("_")) {
                    name.append(part.isEmpty() ? "" : Character.toUpperCase(part.charAt(0)) + part.substring(1));
                }
                fields.put(name.toString(), column);
            }
        }
        return fields;
    }

    /** The distinct values of a column among the machines and the inventory objects of its kind. */
    static String[] values(Store state, String column) {
        TreeSet<String> values = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (Map<String, String> m : machines(state)) {
            values.add(m.getOrDefault(column, ""));
        }
        String[] inventory = INVENTORY.get(column);
        if (inventory != null) {
            for (Map<String, String> r : state.list(inventory[0])) {
                values.add(r.getOrDefault(inventory[1], ""));
            }
        }
        values.remove("");
        return values.toArray(new String[0]);
    }

    /** Reads an encoded query against the fields (by name) of {@link #fields}. */
    static VmQuery parse(String uri, Map<String, String> fields) throws Refusal {
        String query;
        try {
            query = URLDecoder.decode(uri.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Refusal("The query is not a valid URI: " + e.getMessage(), 0);
        }
        if (!query.regionMatches(true, 0, SCHEME + ":", 0, SCHEME.length() + 1)) {
            throw new Refusal("The query must start with " + SCHEME + ":", 0);
        }
        int at = SCHEME.length() + 1;
        while (at < query.length() && query.charAt(at) == ' ') {
            at++;
        }
        VmQuery q = new VmQuery();
        q.groups.add(new ArrayList<>());
        if (at == query.length()) {
            return q;
        }
        if (!query.startsWith(FILTER, at)) {
            throw new Refusal("Expected " + FILTER + " after " + SCHEME + ":", at);
        }
        List<Token> tokens = tokens(query, at + FILTER.length());
        int i = 0;
        while (i < tokens.size()) {
            if (i > 0) {
                if (tokens.get(i).is("OR")) {
                    q.groups.add(new ArrayList<>());
                } else if (!tokens.get(i).is("AND")) {
                    throw new Refusal("Expected AND or OR, found " + tokens.get(i).text() + ".", tokens.get(i).at());
                }
                i++;
            }
            boolean not = i < tokens.size() && tokens.get(i).is("NOT");
            i += not ? 1 : 0;
            Token field = next(tokens, i++, "a field", query);
            String column = fields.entrySet().stream().filter(f -> field.is(f.getKey())).map(Map.Entry::getValue).findFirst().orElse(null);
            if (column == null) {
                throw new Refusal(field.text() + " is not a field. The fields are " + String.join(", ", fields.keySet()) + ".", field.at());
            }
            Token op = next(tokens, i++, "an operator", query);
            String operator = OPERATORS.keySet().stream().filter(op::is).findFirst().orElse(null);
            if (operator == null) {
                throw new Refusal(op.text() + " is not an operator. The operators are " + String.join(", ", OPERATORS.keySet()) + ".", op.at());
            }
            List<String> values = new ArrayList<>();
            StringBuilder value = null;
            boolean quoted = false;
            for (; i < tokens.size() && !tokens.get(i).is("AND") && !tokens.get(i).is("OR"); i++) {
                Token t = tokens.get(i);
                if (!t.quoted() && t.text().equals(",")) {
                    if (value == null) {
                        throw new Refusal("A value is missing before the comma.", t.at());
                    }
                    values.add(value.toString());
                    value = null;
                } else if (value != null && (quoted || t.quoted())) {
                    throw new Refusal("A comma is missing before " + t.text() + ".", t.at());
                } else {
                    value = (value == null) ? new StringBuilder(t.text()) : value.append(' ').append(t.text());
                    quoted = t.quoted();
                }
            }
            if (value == null) {
                throw new Refusal("The rule " + field.text() + " " + op.text() + " has no value" + (values.isEmpty() ? "." : " after its last comma."),
                        i < tokens.size() ? tokens.get(i).at() : query.length());
            }
            values.add(value.toString());
            if (values.size() > 1 && (OPERATORS.get(operator) & 1) == 0) {
                throw new Refusal(operator + " takes one value; AnyOf takes several.", op.at());
            }
            q.groups.get(q.groups.size() - 1).add(new Rule(not, column, operator, values));
        }
        return q;
    }

    private static Token next(List<Token> tokens, int i, String what, String query) throws Refusal {
        if (i >= tokens.size()) {
            throw new Refusal("The query ends where " + what + " is expected.", query.length());
        }
        return tokens.get(i);
    }

    /** Words, quoted values and commas from the place given on. */
    private static List<Token> tokens(String s, int from) throws Refusal {
        List<Token> out = new ArrayList<>();
        int i = from;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == ' ') {
                i++;
            } else if (c == ',') {
                out.add(new Token(",", false, i++));
            } else if (c == '\'' || c == '"') {
                int end = s.indexOf(c, i + 1);
                if (end < 0) {
                    throw new Refusal("The quote is not closed.", i);
                }
                out.add(new Token(s.substring(i + 1, end), true, i));
                i = end + 1;
            } else {
                int start = i;
                while (i < s.length() && " ,'\"".indexOf(s.charAt(i)) < 0) {
                    i++;
                }
                out.add(new Token(s.substring(start, i), false, start));
            }
        }
        return out;
    }

    /** Whether the query selects the machine. */
    boolean selects(Map<String, String> machine) {
        for (List<Rule> group : groups) {
            boolean all = true;
            for (Rule r : group) {
                all &= matches(r, machine.getOrDefault(r.column(), "").toLowerCase(Locale.ROOT)) != r.not();
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(Rule r, String v) {
        boolean any = false;
        for (String value : r.values()) {
            String w = value.toLowerCase(Locale.ROOT);
            any |= switch (r.op()) {
                case "Contains" -> v.contains(w);
                case "StartsWith" -> v.startsWith(w);
                case "EndsWith" -> v.endsWith(w);
                default -> v.equals(w);
            };
        }
        return r.op().equals("NotEqual") ? !any : any;
    }
}
