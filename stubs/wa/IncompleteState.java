// Stand-in for kotlinx.coroutines' internal Incomplete state marker: a deferred not yet completed.
package wa;

public interface IncompleteState {
}
