/* Stand-in for kotlinx-coroutines' Dispatchers.Main under the short name the files use; hands on to kotlinx-coroutines-android. */
package D4;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class n_2 {
    public static final MainCoroutineDispatcher a = Dispatchers.getMain();
}
