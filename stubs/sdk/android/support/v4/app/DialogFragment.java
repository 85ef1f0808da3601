// Stand-in for android.support.v4.app.DialogFragment: the platform's android.app.DialogFragment shows the dialog.
package android.support.v4.app;

public class DialogFragment extends android.app.DialogFragment {

    public void show(FragmentManager manager, String tag) {
        show(manager.manager, tag);
    }
}
