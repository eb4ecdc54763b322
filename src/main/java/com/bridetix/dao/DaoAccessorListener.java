/*
 * Callback given the shared factory right after a listener registers.
 */
package com.bridetix.dao;

public interface DaoAccessorListener {

    void notify(DaoAccessorFactory factory);

}
