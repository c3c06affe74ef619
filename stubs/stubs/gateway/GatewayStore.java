/*
 * Stand-in for the app's own server (mobile gateway): its in-memory store. Tables (users,
 * companies, projects, invitations, versions, sessions, ...) are JSON arrays of rows with
 * UPPER_SNAKE fields, plus single objects (settings, defaultPlan, plans); it starts from the seed
 * file gateway-seed.json (class path, beside this class). Handlers read and write it under the
 * store's lock, so what one message writes the next one reads. Tests may read and change it.
 */
package stubs.gateway;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public class GatewayStore {

    public static final String SEED = "gateway-seed.json";

    private final JSONObject data;

    public GatewayStore(JSONObject data) {
        this.data = data;
    }

    /** A store holding a fresh copy of the seed file. */
    public static GatewayStore fromSeed() {
        try (InputStream in = GatewayStore.class.getResourceAsStream(SEED)) {
            if (in == null) {
                throw new IllegalStateException(SEED + " is not on the class path");
            }
            return load(in);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
    }

    public static GatewayStore load(InputStream in) throws IOException, JSONException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new GatewayStore(new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8)));
    }

    /** The rows of a table; an absent table is created empty. */
    public synchronized JSONArray table(String name) {
        JSONArray rows = data.optJSONArray(name);
        if (rows == null) {
            rows = new JSONArray();
            put(data, name, rows);
        }
        return rows;
    }

    /** A single object of the store (e.g. "settings"); an absent one is created empty. */
    public synchronized JSONObject object(String name) {
        JSONObject object = data.optJSONObject(name);
        if (object == null) {
            object = new JSONObject();
            put(data, name, object);
        }
        return object;
    }

    public synchronized JSONObject find(String table, String field, String value) {
        List<JSONObject> rows = findAll(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized List<JSONObject> findAll(String table, String field, String value) {
        return select(table, row -> value != null && value.equals(row.optString(field, null)));
    }

    public synchronized List<JSONObject> select(String table, Predicate<JSONObject> match) {
        List<JSONObject> found = new ArrayList<>();
        JSONArray rows = table(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null && match.test(row)) {
                found.add(row);
            }
        }
        return found;
    }

    public synchronized void insert(String table, JSONObject row) {
        table(table).put(row);
    }

    /** Removes the matching rows; returns how many. */
    public synchronized int delete(String table, Predicate<JSONObject> match) {
        JSONArray rows = table(table);
        int removed = 0;
        for (int i = rows.length() - 1; i >= 0; i--) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null && match.test(row)) {
                rows.remove(i);
                removed++;
            }
        }
        return removed;
    }

    /** The plan of a company: the default plan (basic, unpaid) with the company's own fields over it. */
    public synchronized JSONObject plan(String companyId) {
        JSONObject plan = copy(object("defaultPlan"));
        JSONObject own = object("plans").optJSONObject(companyId == null ? "" : companyId);
        if (own != null) {
            merge(plan, own);
        }
        return plan;
    }

    /** Changes one field of a company's plan (for tests: e.g. PAY_STATUS, PLAN_CODE, FORCE_LOGOUT_YN). */
    public synchronized void setPlan(String companyId, String field, String value) {
        JSONObject plans = object("plans");
        JSONObject own = plans.optJSONObject(companyId);
        if (own == null) {
            own = new JSONObject();
            put(plans, companyId, own);
        }
        put(own, field, value);
    }

    /** A row from alternating field names and values. */
    public static JSONObject row(Object... fieldsAndValues) {
        JSONObject row = new JSONObject();
        for (int i = 0; i + 1 < fieldsAndValues.length; i += 2) {
            put(row, String.valueOf(fieldsAndValues[i]), fieldsAndValues[i + 1] == null ? "" : fieldsAndValues[i + 1]);
        }
        return row;
    }

    public static JSONObject copy(JSONObject object) {
        try {
            return new JSONObject(object.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Copies every field of {@code from} into {@code into}. */
    public static void merge(JSONObject into, JSONObject from) {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            put(into, key, from.opt(key));
        }
    }

    public static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
