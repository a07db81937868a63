/*
 * Function0 that pops the top entry off the FragmentManager given at construction; with a null
 * manager invoke does nothing but return Unit.
 */
package app.ui;

public final class FragmentUpdateAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final androidx.fragment.app.FragmentManager fragment;

    public FragmentUpdateAction(androidx.fragment.app.FragmentManager fragmentManager) {
        super(0);
        this.fragment = fragmentManager;
    }

    @Override
    public final kotlin.Unit invoke() {
        androidx.fragment.app.FragmentManager fragment = this.fragment;
        if (fragment != null) {
            // The pop is queued and happens when the manager next runs its pending operations.
            fragment.popBackStack();
        }
        return kotlin.Unit.INSTANCE;
    }
}
