package app.ui;

public final class FragmentUpdateAction extends pa.h_2 implements oa.a_2 {
    public final androidx.fragment.app.e0_2 fragment;

    /**
     * A null manager is tolerated. In that case a() does nothing and still returns ga.h_2.a.
     */
    public FragmentUpdateAction(androidx.fragment.app.f0_2 fragmentManager) {
        super(0);
        this.fragment = fragmentManager;
    }

    @Override
    public final Object a() {
        androidx.fragment.app.e0_2 fragment = this.fragment;
        if (fragment != null) {
            fragment.U();
        }
        return ga.h_2.a;
    }
}
