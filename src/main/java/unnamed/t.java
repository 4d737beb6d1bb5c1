package unnamed;

import android.support.v4.app.Fragment;

/**
 * Methods that take a Fragment return a t, so calls can be chained.
 */
public abstract class t {
    public abstract t a(Fragment fragment);

    public abstract int a();

    public abstract int b();

    public abstract t b(Fragment fragment);

    public abstract t a(int i, Fragment fragment);

    public abstract t a(int i, Fragment fragment, String str);

    public abstract t c(Fragment fragment);
}
