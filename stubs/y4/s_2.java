/* Stand-in for kotlinx-coroutines' CoroutineScope under the short name the files use. */
package y4;

import kotlinx.coroutines.CoroutineScope;

public interface s_2 extends CoroutineScope {
}
