/*
 * Keeps HTTP cookies across process restarts by wrapping an in-memory java.net CookieStore and
 * mirroring it into one SharedPreferences string holding a JSON array. The constructor loads that
 * array into the inner store. add and remove update the inner store and two side maps (the URI
 * each cookie was added under, and its absolute expiry time), then rewrite the whole array.
 * removeAll deletes the stored key, and reads go straight to the inner store. All public methods
 * synchronize on the instance, so the side maps and the inner store change together.
 */
package com.brilalin.sws.comm.tran.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import com.brilalin.sws.comm.debug.PrintLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A CookieStore kept in SharedPreferences, so the server's session cookies outlive the process.
 * Every instance reads the stored cookies when made and writes them back on each change.
 */
public class PersistentCookieStore implements CookieStore {

    private static final String PREFS_NAME = "PersistentCookieStore";
    private static final String KEY_COOKIES = "COOKIES";

    private final SharedPreferences prefs;
    /**
     * The inner store from a fresh CookieManager does the URI matching for get and getURIs.
     */
    private final CookieStore store = new CookieManager().getCookieStore();
    /** The URI each cookie was added under, to store it again with the same owner. */
    private final Map<HttpCookie, URI> owners = new HashMap<>();
    /** Expiry time in ms of each cookie with a max-age. */
    private final Map<HttpCookie, Long> expiries = new HashMap<>();

    public PersistentCookieStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        load();
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        store.add(uri, cookie);
        // HttpCookie equality uses name, domain and path, so re-adding the same cookie replaces
        // its owner URI here.
        owners.put(cookie, uri);
        // A max-age of 0 or more becomes an absolute time: max-age 3600 added at t ms gives t +
        // 3,600,000. A session cookie (max-age -1) gets no expiry, so it is saved without one and
        // loads back as a session cookie.
        if (cookie.getMaxAge() >= 0) {
            expiries.put(cookie, System.currentTimeMillis() + cookie.getMaxAge() * 1000L);
        } else {
            expiries.remove(cookie);
        }
        // Every change rewrites the full list from the inner store's current cookies.
        save();
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        return store.get(uri);
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        return store.getCookies();
    }

    @Override
    public synchronized List<URI> getURIs() {
        return store.getURIs();
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        boolean removed = store.remove(uri, cookie);
        owners.remove(cookie);
        expiries.remove(cookie);
        save();
        return removed;
    }

    @Override
    public synchronized boolean removeAll() {
        boolean removed = store.removeAll();
        owners.clear();
        expiries.clear();
        // Only the stored key is cleared here; the inner store was emptied above.
        prefs.edit().remove(KEY_COOKIES).apply();
        return removed;
    }

    private void load() {
        try {
            // A missing key reads as an empty array, so the first start loads nothing.
            JSONArray array = new JSONArray(prefs.getString(KEY_COOKIES, "[]"));
            long now = System.currentTimeMillis();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                HttpCookie cookie = new HttpCookie(o.getString("name"), o.getString("value"));
                cookie.setDomain(o.optString("domain", null));
                cookie.setPath(o.optString("path", null));
                cookie.setSecure(o.optBoolean("secure"));
                cookie.setHttpOnly(o.optBoolean("httpOnly"));
                cookie.setVersion(o.optInt("version"));
                if (o.has("expiry")) {
                    // The stored expiry is absolute, so the time left becomes the new max-age. For
                    // example, 90,500 ms left gives max-age 90 by integer division.
                    long left = o.getLong("expiry") - now;
                    // An already expired cookie is skipped. Because save writes only the inner
                    // store's cookies, it also drops out of storage at the next save.
                    if (left <= 0) {
                        continue;
                    }
                    cookie.setMaxAge(left / 1000L);
                    expiries.put(cookie, o.getLong("expiry"));
                }
                // A cookie saved without an owner is added back under a null URI.
                URI uri = o.has("uri") ? new URI(o.getString("uri")) : null;
                store.add(uri, cookie);
                owners.put(cookie, uri);
            }
        } catch (Exception e) {
            // An unreadable entry ends loading there; the cookies already added stay.
            PrintLog.printException(PersistentCookieStore.class.getCanonicalName(), e);
        }
    }

    private void save() {
        try {
            JSONArray array = new JSONArray();
            for (HttpCookie cookie : store.getCookies()) {
                JSONObject o = new JSONObject();
                o.put("name", cookie.getName());
                o.put("value", cookie.getValue());
                o.putOpt("domain", cookie.getDomain());
                o.putOpt("path", cookie.getPath());
                o.put("secure", cookie.getSecure());
                o.put("httpOnly", cookie.isHttpOnly());
                o.put("version", cookie.getVersion());
                // putOpt skips nulls, so session cookies and cookies without a domain, path or
                // owner get no such key. load then falls back to its defaults.
                o.putOpt("expiry", expiries.get(cookie));
                URI uri = owners.get(cookie);
                o.putOpt("uri", uri == null ? null : uri.toString());
                array.put(o);
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            prefs.edit().putString(KEY_COOKIES, array.toString()).apply();
        } catch (Exception e) {
            PrintLog.printException(PersistentCookieStore.class.getCanonicalName(), e);
        }
    }
}
