// Stands in for androidx.work.impl.model.WorkSpec (WorkManager is not in this build): a = id.
package d2;

public class p_2 {
    public final String a;

    public p_2(String id) {
        this.a = id;
    }
}
