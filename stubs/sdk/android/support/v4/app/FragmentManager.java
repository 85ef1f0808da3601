// Stand-in for android.support.v4.app.FragmentManager: wraps the platform's android.app.FragmentManager.
package android.support.v4.app;

/**
 * Unlike the support FragmentManager, only beginTransaction is offered.
 */
public class FragmentManager {
    final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }
}
