package p9;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.FirebaseABTesting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfig
 * (com.google.firebase.remoteconfig.FirebaseRemoteConfig): b(String) = getString. It serves the
 * app's in-app defaults: fetchAndActivate completes at once and changes no value. Insides:
 * b = firebaseAbt, d_3 = fetchedConfigsCache, c(JSONArray) = toExperimentInfoMaps.
 */
public class b_2 {
    private static b_2 instance;

    public final FirebaseABTesting b = new FirebaseABTesting();
    public final q9.d d_3 = new q9.d(new q9.j_2(null, "frc_fetch.json"));

    private final Map<String, String> values = new HashMap<>();

    public static synchronized b_2 getInstance() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    /** Sets the in-app defaults (key to value, as strings). */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        synchronized (values) {
            for (Map.Entry<String, Object> entry : defaults.entrySet()) {
                // A byte[] value is stored as the array's toString here, whereas
                // FirebaseRemoteConfig decodes its bytes into a string.
                values.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // Already complete when returned, whereas the library's task completes only after the
        // defaults are written to its cache.
        return Tasks.forResult(null);
    }

    /** Fetches and activates: there is no server here, so it completes at once with false (nothing new activated). */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(Boolean.FALSE);
    }

    /** The value of key: its in-app default, or "" when it has none. */
    public String b(String key) {
        synchronized (values) {
            String value = values.get(key);
            return value != null ? value : "";
        }
    }

    /** Turns the experiments' JSON objects into maps of string values. */
    public static ArrayList<Map<String, String>> c(JSONArray experiments) throws JSONException {
        ArrayList<Map<String, String>> maps = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = experiment.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            maps.add(map);
        }
        return maps;
    }
}
