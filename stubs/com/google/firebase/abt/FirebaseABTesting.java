package com.google.firebase.abt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase A/B Testing's FirebaseABTesting: b = replaceAllExperiments; the
 * experiments are kept, nothing is sent.
 */
public class FirebaseABTesting {
    public final List<Map<String, String>> experiments = new ArrayList<>();

    public synchronized void b(List<Map<String, String>> replacement) throws e8.a_2 {
        // The real method validates each experiment and registers it with Analytics; here the list
        // is only copied.
        experiments.clear();
        experiments.addAll(replacement);
    }
}
