package q9;

import org.json.JSONArray;

/**
 * Stand-in for Remote Config's ConfigContainer: d = the A/B Testing experiments (JSON).
 */
public class e_2 {
    public final JSONArray d;

    public e_2(JSONArray experiments) {
        this.d = experiments;
    }
}
