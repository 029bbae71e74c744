// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry here serves:
// only the members that this app calls.
package me.yokeyword.fragmentation;

/**
 * A fragment that SupportActivity can load as a root fragment.
 */
public interface ISupportFragment {
    void onSupportVisible();
}
