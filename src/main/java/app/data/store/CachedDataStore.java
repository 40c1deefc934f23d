/*
 * Behaves as AppDataStore, adding only an isInit flag that starts false.
 */
package app.data.store;

public class CachedDataStore extends AppDataStore{
    boolean isInit = false;

}
