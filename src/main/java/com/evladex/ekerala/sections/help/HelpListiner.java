/*
 * Callback through which a list row reports the adapter position that was tapped.
 */
package com.evladex.ekerala.sections.help;

public interface HelpListiner {
    void onRecyclerClick(int position);
}
