// Stand-in for android.support.v4.app.Fragment: the platform's android.app.Fragment does the work.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
    private boolean menuVisible = true;

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        this.menuVisible = menuVisible;
    }

    public final boolean isMenuVisible() {
        return menuVisible;
    }
}
