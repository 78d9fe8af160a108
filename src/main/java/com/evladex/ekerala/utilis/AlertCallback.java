/*
 * Listener with one callback for the positive choice and one for the negative.
 */
package com.evladex.ekerala.utilis;

public interface AlertCallback
{
    void onPositiveItemClicked();
    void onNegativeItemClicked();
}
