/*
 * Keeps one process-wide listener in a static slot; set replaces it and clear empties it.
 */
package xi;

public  class ListenerHolder{
    public interface Listener{
        void onEvent();
    }
    public static Listener listener;
    public static  void  clear(){
        listener=null;
    }
    public static  void set(Listener l){
        listener=l;
    }
}
